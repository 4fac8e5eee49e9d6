package com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels

class WorkType {
    /**
     * Both fields start null, so callers must not assume an ID exists for any name.
     */
    internal var WorkTypeName: String? = null
    internal var WorkTypeID: String? = null
}
