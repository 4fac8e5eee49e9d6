/*
 * Gson-mapped queue entry pairing a QueueID with its queue name string.
 */
package com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels

import com.google.gson.annotations.SerializedName

class QueueType {
    @SerializedName("QueueID") internal var queueID: String? = null
    @SerializedName("QueueName") internal var queueName: String? = null
}
