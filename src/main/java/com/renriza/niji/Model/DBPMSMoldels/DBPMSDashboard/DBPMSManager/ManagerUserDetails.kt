/*
 * Wraps a single nullable string value, with no JSON key annotation.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class ManagerUserDetails {

    internal var value: String? = null

}
