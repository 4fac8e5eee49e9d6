/*
 * Gson-mapped per-queue counts of inflow, outflow and pending work, each read from its capitalized
 * JSON key as a nullable string.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class InflowOutflow {
    @SerializedName("QueueName") internal var queueName: String? = null
    @SerializedName("Inflow") internal var inflow: String? = null
    @SerializedName("Outflow") internal var outflow: String? = null
    @SerializedName("Pending") internal var pending: String? = null
}
