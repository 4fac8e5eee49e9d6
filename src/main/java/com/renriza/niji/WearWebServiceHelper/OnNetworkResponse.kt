/*
 * Callback receiving a status code, body or error text, and tag.
 */
package com.renriza.niji.WearWebServiceHelper

public interface OnNetworkResponse {
    fun onNetworkResponse(responseCode: Int, response: String, tag: String)
}
