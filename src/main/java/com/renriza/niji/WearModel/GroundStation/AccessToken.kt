/*
 * Holds an access-token result as nullable strings, with a get/set pair for every field.
 * access_token and token_type are also public JVM fields, while the other four fields can be
 * reached only through their accessors.
 */
package com.renriza.niji.WearModel.GroundStation

class AccessToken {
    @JvmField var access_token: String? = null
    @JvmField var token_type: String? = null
    private var userName: String? = null
    /**
     * This is kept as a string like the rest, so a caller must parse it before doing any time
     * arithmetic.
     */
    private var expires_in: String? = null
    private var issued: String? = null
    private var expires: String? = null

    fun getexpires(): String? {
        return expires
    }

    fun setexpires(expires: String) {
        this.expires = expires
    }

    fun getissued(): String? {
        return issued
    }

    fun setissued(issued: String) {
        this.issued = issued
    }

    fun getAccess_token(): String? {
        return access_token
    }

    fun setAccess_token(access_token: String) {
        this.access_token = access_token
    }

    fun getToken_type(): String? {
        return token_type
    }

    fun setToken_type(token_type: String) {
        this.token_type = token_type
    }

    fun getUserName(): String? {
        return userName
    }

    fun setUserName(userName: String) {
        this.userName = userName
    }

    fun getExpires_in(): String? {
        return expires_in
    }

    fun setExpires_in(expires_in: String) {
        this.expires_in = expires_in
    }
}
