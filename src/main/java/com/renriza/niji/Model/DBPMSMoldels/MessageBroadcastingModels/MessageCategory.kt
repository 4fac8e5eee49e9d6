/*
 * Gson-mapped message category holding a MessageID and a category name, both nullable strings.
 */
package com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels

import com.google.gson.annotations.SerializedName

class MessageCategory {
    @SerializedName("MessageID") internal var messageID: String? = null
    @SerializedName("MessageCategoryName") internal var messageCategoryName: String? = null
}
