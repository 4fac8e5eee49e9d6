package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

/**
 * UserID and Authentication have public setters; every other field is only set inside this class
 * or by reflection, as Gson does when parsing a User.
 */
class User {

    // User ID
    @SerializedName("UserID") var userID: String? = null
        set

    // User Name
    var UserName: String? = null
        private set

    // User Email
    var UserEmailId: String? = null
        private set

    // Created Date
    var CreatedDate: String? = null
        private set

    // Last Login
    var LastLoginDate: String? = null
        private set

    // Modified Date
    var ModifiedDate: String? = null
        private set

    // User IP
    var UserIP: String? = null
        private set

    // User Authentication
    @SerializedName("Authentication") var authentication: String? = null
        set


}
