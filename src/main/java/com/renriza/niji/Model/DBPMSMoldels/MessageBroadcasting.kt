/*
 * Carries one broadcast message as Gson maps it from JSON. The acknowledge, expiry and display
 * flags stay raw strings, and Serializable lets the object travel whole.
 */
package com.renriza.niji.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessageBroadcasting : Serializable {
    @SerializedName("MessageID") internal var messageID: String? = null
    @SerializedName("Message") internal var message: String? = null
    @SerializedName("MessageType") internal var messageType: String? = null
    /**
     * Gson reads this from the JSON key status, the field's own name.
     */
    internal var status: Int? = null
    @SerializedName("IsAcknowledge") internal var isAcknowledge: String? = null
    @SerializedName("IsEmpUpdate") internal var isEmpUpdate: String? = null
    @SerializedName("ExpiryDate") internal var expiryDate: String? = null
    @SerializedName("DisplayAlways") internal var displayAlways: String? = null
}
