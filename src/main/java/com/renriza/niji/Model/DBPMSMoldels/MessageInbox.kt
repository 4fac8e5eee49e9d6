package com.renriza.niji.Model.DBPMSMoldels

import java.io.Serializable

/**
 * Serializable; isSubmit is a nullable Boolean, so null is distinct from false.
 */
class MessageInbox : Serializable {
    internal var MessageID: String? = null
    internal var Message: String? = null
    internal var MessageType: String? = null
    internal var CreatedOn: String? = null
    internal var isSubmit: Boolean? = null
    internal var MessageView: String? = null
}
