/*
 * Groups per-domain connection settings as nullable Kotlin properties, each starting null until
 * assigned.
 */
package com.renriza.niji.WearModel.GroundStation

class DomainDetails {
    var domainName:String?=null
    var apiPath:String?= null
    var sessionTocken:String?=null
    var accessTokenUserName:String?=null
    var accessTokenPassword:String?=null
    var firebaseUpadateFCM:String?=null
    var dbpmsApiPath:String?=null
}
