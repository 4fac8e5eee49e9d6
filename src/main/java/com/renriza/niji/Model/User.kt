/*
 * Holds one user's account record as Gson reads it from JSON. Login, creation and modification
 * dates are kept as strings, and PinState and NotifyState are raw strings too.
 */
package com.renriza.niji.Model

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("UserID") @JvmField var userID: String? = null
    @SerializedName("UserName") @JvmField var userName: String? = null
    @SerializedName("Authentication") @JvmField var authentication: String? = null
    @SerializedName("UserEmailId") @JvmField var userEmailId: String? = null
    @SerializedName("UserIP") @JvmField var userIP: String? = null
    @SerializedName("LastLoginDate") @JvmField var lastLoginDate: String? = null
    @SerializedName("CreatedDate") @JvmField var createdDate: String? = null
    @SerializedName("ModifiedDate") @JvmField var modifiedDate: String? = null
    @SerializedName("PinState") @JvmField var pinState: String? = null
    @SerializedName("NotifyState") @JvmField var notifyState: String? = null

    /**
     * Each setter only assigns its field and neither checks nor changes the value.
     */
    fun setUserID(v: String?) { userID = v }
    fun setUserName(v: String?) { userName = v }
    fun setAuthentication(v: String?) { authentication = v }
    fun setUserEmailId(v: String?) { userEmailId = v }
    fun setUserIP(v: String?) { userIP = v }
    fun setLastLoginDate(v: String?) { lastLoginDate = v }
    fun setCreatedDate(v: String?) { createdDate = v }
    fun setModifiedDate(v: String?) { modifiedDate = v }
    fun setPinState(v: String?) { pinState = v }
    fun getUserID(): String? = userID
}
