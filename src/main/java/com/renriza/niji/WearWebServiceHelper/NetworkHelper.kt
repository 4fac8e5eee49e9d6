/*
 * Sends HTTP requests through the AndroidNetworking library after checking connectivity and a
 * stored access token, and reports the outcome to an OnNetworkResponse listener as a status code,
 * a text body or error detail, and the request tag. call and callDBPMS each check their own saved
 * token. If it exists and findSessionExpiredTime on its expiry gives at least 2, the request goes
 * straight to sendGet or postCall. Otherwise a token request is posted first, the new token is
 * saved in UserSavedPreferences, and the original call is run again with an Authorization header
 * built from that token. Requests carry the caller's tag so cancel can drop them.
 */
package com.renriza.niji.WearWebServiceHelper

import android.content.Context
import android.util.Log
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ConnectionQuality
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interceptors.HttpLoggingInterceptor
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearModel.GroundStation.AccessToken
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import org.json.JSONObject

class NetworkHelper(context: Context) {
    /**
     * Status codes handed to the listener as responseCode: 0 for success, 1 for failure, 2 when
     * there is no connection.
     */
    var responseSuccess = 0
    var responseFailed = 1
    var responseNoInternet = 2
    /**
     * Request kinds for call and callDBPMS; any callType other than GET is sent as a POST.
     */
    var GET = 1
    var POST = 2
    lateinit var cd: ConnectionDetector
    lateinit var gson: Gson
    lateinit var context: Context
    /**
     * Holds both saved tokens and the credentials for the main token; it is set in init, and the
     * !! reads below depend on that.
     */
    private var userSavedPreferences: UserSavedPreferences? = null

    init {
        this.cd = ConnectionDetector(context)
        this.gson = Gson()
        this.context = context
        userSavedPreferences = UserSavedPreferences(this.context)
        // Each new helper sets the library's request logging to BASIC again.
        AndroidNetworking.enableLogging(HttpLoggingInterceptor.Level.BASIC)
    }

    /**
     * Entry point for requests under the main token. A missing token, or a findSessionExpiredTime
     * result below 2, routes through findSessionExpiredOrNot, which calls back here after a
     * refresh. On that retry headerParams is replaced by a map holding only the Authorization
     * entry, so any other caller headers are dropped.
     */
    fun call(callType: Int, url: String, headerParams: Map<String, String>, params: JSONObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        if (cd.isConnectedToInternet) {
            if (callType == GET) {
                // Example: a result of 5 sends the GET at once, while a result of 1 fetches a new
                // token first.
                if (userSavedPreferences!!.accessToken != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.accessToken!!.getexpires()!!)!! >= 2) {
                    this.sendGet(url, headerParams, params, priority, tag, onNetworkResponse)
                } else {
                    findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            } else {
                if (userSavedPreferences!!.accessToken != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.accessToken!!.getexpires()!!)!! >= 2) {
                    this.postCall(url, headerParams, params, priority, tag, onNetworkResponse)
                } else {
                    findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            }

        } else {
            // Nothing is sent; the listener gets responseNoInternet (2) with a fixed message.
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
        }
    }

    /**
     * Posts the user name and password from fireBaseData as form fields to GETACCESSTOKEN; each is
     * read with !!, so a null fireBaseData or credential throws before any request is made.
     */
    private fun findSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<String, String>, params: JSONObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {

        val map = HashMap<String, String>()
        map[Constants.OAUTH] = "Basic Og=="
        Log.e("Session Expired  :", "")
        val map2 = HashMap<String, String>()
        map2[Constants.GRANTTYPE] = "password"
        map2[Constants.UNAME] = userSavedPreferences!!.fireBaseData!!.accessTokenUserName!!
        map2[Constants.PSWD] = userSavedPreferences!!.fireBaseData!!.accessTokenPassword!!
        AndroidNetworking.post(WebServicesUrl.GETACCESSTOKEN)
                .addBodyParameter(map2)
                .addHeaders(map)
                .setTag(tag)
                .setPriority(priority)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        // The expiry and issue times are copied from the raw keys ".expires" and
                        // ".issued" after Gson parsing; getString throws if either key is absent.
                        val token = gson.fromJson(response.toString(), AccessToken::class.java)
                        token.setexpires(response.getString(".expires"))
                        token.setissued(response.getString(".issued"))
                        // The token is saved before the retry so call finds it. If its expiry
                        // still gives findSessionExpiredTime below 2, call starts another refresh.
                        userSavedPreferences!!.saveAccessToken(token)
                        val map1 = HashMap<String, String>()
                        map1[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.getToken_type() + " " + userSavedPreferences!!.accessToken!!.getAccess_token()
                        // The retry keeps the same callType, priority and tag; the token request
                        // shares that tag, so cancel(tag) also stops a refresh in progress.
                        call(callType, url, map1, params, priority, tag, onNetworkResponse)
                    }

                    // On a token failure the error is logged and reported with responseFailed.
                    override fun onError(error: ANError) {
                        Log.e("NetworkError", error.message)
                        onNetworkResponse.onNetworkResponse(responseFailed, error.errorDetail, tag)
                    }
                })

        if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.EXCELLENT) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.POOR) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.UNKNOWN) {

        }

    }

    /**
     * Sends params as a JSON body with exactly the given headers and skips the response cache. It
     * makes no connectivity or token check of its own and adds no Authorization header. On success
     * the listener gets the raw body string.
     */
    fun postCall(url: String, headerParams: Map<String, String>, params: JSONObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        AndroidNetworking.post(url)
                .addHeaders(headerParams)
                .addJSONObjectBody(params)
                .doNotCacheResponse()
                .setTag(tag)
                .setPriority(priority)
                .build()
                .getAsString(object : StringRequestListener {
                    override fun onResponse(response: String) {
                        Log.e("  Request Tag  :", tag)
                        Log.e("  RequestAPI   :", url)
                        Log.e("  Response     :", response)
                        Log.e("  Parameters     :", params.toString())
                        onNetworkResponse.onNetworkResponse(responseSuccess, response, tag)
                    }

                    // On failure the listener gets errorDetail, the library's error category,
                    // rather than the server's response body.
                    override fun onError(error: ANError) {
                        Log.e("  Error Request Tag  :", tag)
                        Log.e("  Error RequestAPI   :", url)
                        Log.e("  Error Network      :", error.errorDetail)
                        onNetworkResponse.onNetworkResponse(responseFailed, error.errorDetail, tag)
                    }
                })

        if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.EXCELLENT) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.POOR) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.UNKNOWN) {

        }
    }

    /**
     * Same flow as call, but it uses the separately stored DBPMS token and refreshes through
     * findDBPMSSessionExpiredOrNot.
     */
    fun callDBPMS(callType: Int, url: String, headerParams: Map<String, String>, params: JSONObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        if (cd.isConnectedToInternet) {
            if (callType == GET) {
                // Same rule as for the main token: a findSessionExpiredTime result of 2 or more
                // means the saved token is used as it is.
                if (userSavedPreferences!!.dbpmsAccessToken != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.dbpmsAccessToken!!.getexpires()!!)!! >= 2) {
                    this.sendGet(url, headerParams, params, priority, tag, onNetworkResponse)
                } else {
                    findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            } else {
                if (userSavedPreferences!!.dbpmsAccessToken != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.dbpmsAccessToken!!.getexpires()!!)!! >= 2) {
                    this.postCall(url, headerParams, params, priority, tag, onNetworkResponse)
                } else {
                    findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            }

        } else {
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
        }
    }

    /**
     * The GET counterpart of postCall: params go as query parameters, and the reply is reported
     * the same way.
     */
    private fun sendGet(url: String, headerParams: Map<String, String>, params: JSONObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        val request = AndroidNetworking.get(url).addHeaders(headerParams)
        // Each JSON value is converted with toString, so a nested object or array is sent as its
        // JSON text in a single query parameter.
        for (key in params.keys()) request.addQueryParameter(key, params.get(key).toString())
        request.doNotCacheResponse()
                .setTag(tag)
                .setPriority(priority)
                .build()
                .getAsString(object : StringRequestListener {
                    override fun onResponse(response: String) {
                        onNetworkResponse.onNetworkResponse(responseSuccess, response, tag)
                    }

                    override fun onError(error: ANError) {
                        onNetworkResponse.onNetworkResponse(responseFailed, error.errorDetail, tag)
                    }
                })
    }

    /**
     * Fetches a DBPMS token from GETDBPMSACCESSTOKEN with fixed form credentials and no
     * Authorization header, then retries the request through callDBPMS.
     */
    private fun findDBPMSSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<String, String>, params: JSONObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {

        val map = HashMap<String, String>()
        Log.e("Session Expired  :", "")
        val map2 = HashMap<String, String>()
        map2[Constants.GRANTTYPE] = "password"
        map2[Constants.UNAME] = "YOUR_USERNAME"
        map2[Constants.PSWD] = "YOUR_PASSWORD"
        AndroidNetworking.post(WebServicesUrl.GETDBPMSACCESSTOKEN)
                .addBodyParameter(map2)
                .setTag(tag)
                .setPriority(priority)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        val token = gson.fromJson(response.toString(), AccessToken::class.java)
                        token.setexpires(response.getString(".expires"))
                        token.setissued(response.getString(".issued"))
                        // Stored in the DBPMS slot, so the main token is left unchanged.
                        userSavedPreferences!!.saveDBPMSAccessToken(token)
                        val map1 = HashMap<String, String>()
                        map1[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.getToken_type() + " " + userSavedPreferences!!.dbpmsAccessToken!!.getAccess_token()
                        Log.e("Request API   :", url)
                        callDBPMS(callType, url, map1, params, priority, tag, onNetworkResponse)
                    }

                    override fun onError(error: ANError) {
                        Log.e("NetworkError", error.message)
                        onNetworkResponse.onNetworkResponse(responseFailed, error.errorDetail, tag)
                    }
                })

        if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.EXCELLENT) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.POOR) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.UNKNOWN) {

        }
    }

    /**
     * Posts fixed token credentials with a Basic header and reports the JSON reply as a string.
     * The request is tagged with context instead of tag, so cancel(tag) does not reach it,
     * although the listener still receives tag.
     */
    fun getCall(url: String, headerParams: Map<String, String>, params: Map<String, String>, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        AndroidNetworking.post("https://services.example/demo/token")
                .addHeaders("Authorization", "Basic Og==")
                .addBodyParameter("grant_type", "password")
                .addBodyParameter("UserName", "YOUR_USERNAME")
                .addBodyParameter("Password", "YOUR_PASSWORD")
                .setTag(this.context)
                .doNotCacheResponse()
                .setPriority(priority)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        if (context != null) {
                            onNetworkResponse.onNetworkResponse(responseSuccess, response.toString(), tag)
                        }
                    }

                    override fun onError(error: ANError) {
                        if (context != null) {
                            onNetworkResponse.onNetworkResponse(responseFailed, error.errorDetail, tag)
                        }
                    }
                })

        if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.EXCELLENT) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.POOR) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.UNKNOWN) {

        }
    }

    /**
     * Cancels all requests pending in the library, not only the ones this helper started.
     */
    fun cancelAll() {
        AndroidNetworking.cancelAll()
    }

    /**
     * Cancels the requests tagged with this string, including a token refresh started on their
     * behalf.
     */
    fun cancel(tag: String) {
        AndroidNetworking.cancel(tag)
    }
}
