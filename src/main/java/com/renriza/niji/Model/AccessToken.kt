/*
 * Holds the fields of an access-token response as nullable strings, with paired get/set methods,
 * and none of them is parsed or checked here.
 */
package com.renriza.niji.Model

class AccessToken {
    @JvmField var access_token: String? = null
    @JvmField var token_type: String? = null
    private var expires_in: String? = null
    private var userName: String? = null
    private var issued: String? = null
    private var expires: String? = null
    private var localTime: String? = null

    fun getlocalTime(): String? = localTime
    /**
     * Setters take a non-null String, so once set a field cannot be cleared back to null through
     * them.
     */
    fun setlocalTime(localTime: String) { this.localTime = localTime }

    fun getexpires(): String? = expires
    fun setexpires(expires: String) { this.expires = expires }

    fun getissued(): String? = issued
    fun setissued(issued: String) { this.issued = issued }

    fun getAccess_token(): String? = access_token
    fun setAccess_token(access_token: String) { this.access_token = access_token }

    fun getToken_type(): String? = token_type
    fun setToken_type(token_type: String) { this.token_type = token_type }

    fun getUserName(): String? = userName
    fun setUserName(userName: String) { this.userName = userName }

    fun getExpires_in(): String? = expires_in
    fun setExpires_in(expires_in: String) { this.expires_in = expires_in }
}
