/*
 * Gson-mapped work type entry pairing a name with its WorkTypeID string.
 */
package com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels

import com.google.gson.annotations.SerializedName

class WorkType {
    @SerializedName("WorkTypeName") internal var workTypeName: String? = null
    @SerializedName("WorkTypeID") internal var workTypeID: String? = null
}
