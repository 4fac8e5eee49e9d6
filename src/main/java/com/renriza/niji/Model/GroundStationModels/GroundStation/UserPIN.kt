/*
 * Holds one user's PIN record as Gson fills it from JSON. Every mapped value stays a nullable
 * String as received, with no parsing.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class UserPIN {
    @SerializedName("UserID") var userID: String? = null
    @SerializedName("UserName") var userName: String? = null
    @SerializedName("UserEmailId") var userEmailId: String? = null
    @SerializedName("PinCreateDate") var pinCreateDate: String? = null
    @SerializedName("PinState") var pinState: String? = null
    @SerializedName("PinExpiredDate") var pinExpiredDate: String? = null
    @SerializedName("PinExpiredIn") @JvmField var pinExpiredIn: String? = null
    @SerializedName("PinValidDays") var pinValidDays: String? = null
    var isAlreadyPinCreated: Boolean? = null
    var forgotPassword: Boolean? = null
    fun getPinExpiredIn(): String? = pinExpiredIn
}
