/*
 * Holds a user id and password as nullable strings.
 */
package com.renriza.niji.Model

class FilterJson {
    var userid: String? = null
    var password: String? = null
}
