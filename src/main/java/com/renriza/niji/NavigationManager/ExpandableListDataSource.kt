/*
 * Builds the drawer's map from group title to child names. The KPI names of the first one or two
 * Drawer entries become children of the leading titles, and Settings and About follow as childless
 * groups. A LinkedHashMap keeps that insertion order for display.
 */
package com.renriza.niji.NavigationManager

import android.content.Context

import com.renriza.niji.Model.GroundStationModels.DrawerMenu.Drawer

object ExpandableListDataSource {
    fun getData(context: Context, titles: ArrayList<String>, drawerDynamicList: List<Drawer>): Map<String, List<String>> {
        val expandableListDetail = LinkedHashMap<String, List<String>>()

        val arrayList = ArrayList<String>()

        for (j in titles.indices) {
            arrayList.add(titles[j])
        }
        // Settings and About are appended after the caller's titles, so their indices depend on
        // the length of titles.
        arrayList.add("Settings")
        arrayList.add("About")


        val kpi_one = ArrayList<String>()
        val kpi_two = ArrayList<String>()


        if (drawerDynamicList.isNotEmpty()) {
            val kpiNames = ArrayList<String>()
            // kpiList and each KPIName are force-unwrapped, so a null in either throws instead of
            // being skipped.
            for (i in drawerDynamicList[0].kpiList!!.indices) {
                val name = drawerDynamicList[0].kpiList!![i].KPIName!!
                kpiNames.add(name)
            }

            expandableListDetail[arrayList[0]] = kpiNames
        }

        if (drawerDynamicList.size >= 2) {
            val kpiNames = ArrayList<String>()
            for (i in drawerDynamicList[1].kpiList!!.indices) {
                val name = drawerDynamicList[1].kpiList!![i].KPIName!!
                kpiNames.add(name)
            }

            expandableListDetail[arrayList[1]] = kpiNames

        }

        // Example: titles [A, B] with two drawers yields A, B, Settings, About. Titles [A] with
        // one drawer yields A, Settings, About, because the empty lists go to indices 1 and 2. An
        // empty drawer list falls into the else branch.
        if (drawerDynamicList.size == 1) {
            expandableListDetail[arrayList[1]] = kpi_one
            expandableListDetail[arrayList[2]] = kpi_two

        } else {
            expandableListDetail[arrayList[2]] = kpi_one
            expandableListDetail[arrayList[3]] = kpi_two
        }

        return expandableListDetail
    }
}
