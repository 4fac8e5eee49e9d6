package com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels

class QueueType {
    /**
     * QueueID and QueueName both start null, so a list entry may carry neither value.
     */
    internal var QueueID: String? = null
    internal var QueueName: String? = null
}
