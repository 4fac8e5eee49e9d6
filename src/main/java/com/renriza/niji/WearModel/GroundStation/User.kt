package com.renriza.niji.WearModel.GroundStation

/**
 * UserID and Authentication have public setters; every other field is only set inside this class
 * or by reflection, as Gson does when parsing a User.
 */
class User {

    // User ID
    var UserID: String? = null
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
    var Authentication: String? = null
        set


}
