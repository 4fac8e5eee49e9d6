/*
 * Pairs a server name with its id, both nullable strings that start as null.
 */
package com.renriza.niji.WearModel.GroundStation

class ServerDetails {
    public var servername:String?= null

    public var serverid:String?= null
}
