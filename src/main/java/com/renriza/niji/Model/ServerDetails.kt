/*
 * Holds a server's name and id, both null until set.
 */
package com.renriza.niji.Model

class ServerDetails {
    var servername: String? = null
    var serverid: String? = null
}
