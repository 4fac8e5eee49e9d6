package com.renriza.niji.Model.DBPMSMoldels

import java.io.Serializable

/**
 * Serializable, so renaming or retyping fields can break previously serialized instances; status
 * is the only Int.
 */
class MessageBroadcasting : Serializable {
    internal var MessageID: String? = null
    internal var Message: String? = null
    internal var MessageType: String? = null
    internal var status: Int? = null
    internal var IsAcknowledge: String? = null
    internal var IsEmpUpdate: String? = null
    internal var ExpiryDate: String? = null
    internal var DisplayAlways: String? = null
}
