/*
 * Holds one time-and-value pair; only the time field carries a JSON key annotation.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class HourlyProduction {

    @SerializedName("Time") internal var time: String? = null
    internal var value: String? = null
}
