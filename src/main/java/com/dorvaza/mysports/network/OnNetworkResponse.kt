/*
 * Callback contract that hands over a response code, its response text and a tag.
 */
package com.dorvaza.mysports.network

interface OnNetworkResponse {
    fun onNetworkResponse(responseCode: Int, response: String, tag: String)
}
