package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * Every field is nullable and starts null, so a missing key in the source data leaves null rather
 * than a default such as false.
 */
class UserPIN {
    var UserID: String? = null
    var UserName: String? = null
    var UserEmailId: String? = null
    var PinCreateDate: String? = null
    var PinState: String? = null
    var PinExpiredDate: String? = null
    var PinExpiredIn: String? = null
    var PinValidDays: String? = null
    var isAlreadyPinCreated: Boolean? = null
    var forgotPassword: Boolean? = null
}
