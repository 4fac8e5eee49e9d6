/*
 * Declares the screen-switching contract: one method per screen, each taking the title string to
 * show, and the implementing class decides how that screen is displayed and what the title is used
 * for.
 */
package com.renriza.niji.Interfaces

interface NavigationManager {

    fun showFragmentCommandCenter(title: String)
    fun showFragmentHelp(title: String)
    fun showFragmentAbout(title: String)
    fun showFragmentMyBuddy(title: String)
    fun showFragmentMultiFactorAuth(title: String)
    fun showFragmentSetting(title: String)
    fun showFragmentDBPMSDashboard(title: String)
    fun showFragmentDBPMSMessageBroadcastingList(title: String)
    fun showFragmentDBPMSTaskAllocation(title: String)
    fun showFragmentDBPMSStandardReports(title: String)
    fun showFragmentDBPMSApproveList(title: String)
    fun showFragmentDBPMSMessageInboxList(title: String)
    fun showFragmentGroundStationView(title: String)


}
