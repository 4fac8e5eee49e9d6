/*
 * Gson-mapped work type paired with its produtivity value; the annotation key keeps that same
 * spelling.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class WorktypeProductivity {
    @SerializedName("WorkType") internal var workType: String? = null
    @SerializedName("Produtivity") internal var produtivity: String? = null
}
