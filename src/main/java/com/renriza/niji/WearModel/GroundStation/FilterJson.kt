/*
 * Carries a userid and password pair, both starting as empty strings rather than null.
 */
package com.renriza.niji.WearModel.GroundStation

class FilterJson {
     var userid: String?=""
     var password: String?=""
}
