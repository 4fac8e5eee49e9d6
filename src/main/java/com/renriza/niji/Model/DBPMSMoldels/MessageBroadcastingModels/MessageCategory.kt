package com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels

class MessageCategory {
    /**
     * MessageID is a nullable String, so matching on it compares text, and null must be allowed.
     */
    internal var MessageID: String? = null
    internal var MessageCategoryName: String? = null
}
