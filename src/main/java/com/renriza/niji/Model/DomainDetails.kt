/*
 * Holds connection, session and app-update settings as plain nullable Kotlin properties, all
 * starting as null.
 */
package com.renriza.niji.Model

class DomainDetails {

    var domainName: String? = null
    var apiPath: String? = null
    var accessTokenUserName: String? = null
    var accessTokenPassword: String? = null
    var sessionTocken: String? = null
    var UpadateNotificationStatus: String? = null
    var android_app_version: String? = null
    var android_app_update_message: String? = null
    /**
     * Flags, counts and versions here are stored as text, and nothing in this class converts or
     * validates them.
     */
    var android_app_force_update: String? = null
    var app_update_later_count: String? = null
    var app_update_build_version: String? = null
    var user_update_later_count: String? = null
    var last_fetching_frm_firebase: String? = null
    var firebaseUpadateFCM: String? = null
    var drawer_menu_refresh: String? = null
    var dbpmsApiPath: String? = null
}
