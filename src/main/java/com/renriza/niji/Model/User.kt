package com.renriza.niji.Model

/**
 * All fields are nullable strings, so numeric or date values stay unparsed text.
 */
class User {
    var UserID: String? = null
    var UserName: String? = null
    var Authentication: String? = null
    var UserEmailId: String? = null
    var UserIP: String? = null
    var LastLoginDate: String? = null
    var CreatedDate: String? = null
    var ModifiedDate: String? = null
    var PinState: String? = null
    var NotifyState: String? = null
}
