/*
 * Carries one inbox message decoded by Gson, plus isSubmit and MessageView, which Gson matches by
 * their own field names.
 */
package com.renriza.niji.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessageInbox : Serializable {
    @SerializedName("MessageID") internal var messageID: String? = null
    @SerializedName("Message") internal var message: String? = null
    @SerializedName("MessageType") internal var messageType: String? = null
    @SerializedName("CreatedOn") internal var createdOn: String? = null
    /**
     * Nullable Boolean, so null stays distinct from false.
     */
    internal var isSubmit: Boolean? = null
    internal var MessageView: String? = null
}
