/*
 * Sends HTTP requests through Ion and AndroidNetworking and reports each outcome to an
 * OnNetworkResponse listener as a status code, a text message and the caller's tag. call and
 * callDBPMS first check connectivity. They then read a saved token's expiry from
 * UserSavedPreferences: if enough time is left, the request goes out at once through sendGet or
 * postCall. Otherwise a refresh method fetches a new token, saves it and re-enters the same
 * dispatcher with a new authorization header. The two flows keep separate tokens in preferences,
 * and every reply arrives later in a library callback rather than as a return value.
 */
package com.renriza.niji.WebUrlHelper

import android.content.Context
import android.util.Log

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ConnectionQuality
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Model.AccessToken
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.dorvaza.mysports.network.OnNetworkResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

class NetworkHelper(context: Context) {
    /**
     * Holds the saved tokens and the credentials used to refresh them; it is set once in init and
     * read with !! everywhere, so every method relies on it being non-null.
     */
    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * Request kind codes compared with callType; in call and callDBPMS any value other than GET
     * takes the POST path.
     */
    var GET = 1
    var POST = 2

    /**
     * Status codes passed as the first argument of OnNetworkResponse, so listeners can tell a
     * failed request from a missing connection.
     */
    var responseSuccess = 0
    var responseFailed = 1
    var responseNoInternet = 2

    lateinit var cd: ConnectionDetector
    lateinit var gson: Gson
    lateinit var context: Context

    /**
     * The connection detector and preferences are built from the given context before any request
     * can run, and logging is switched on for every AndroidNetworking request made afterwards.
     */
    init {
        cd = ConnectionDetector(context)
        gson = Gson()
        this.context = context
        userSavedPreferences = UserSavedPreferences(this.context)
        AndroidNetworking.enableLogging()
    }

    /**
     * Decides whether to send now or refresh first. For a GET, the value
     * CommonHelper.findSessionExpiredTime returns for the saved expiry must be at least 2; any
     * other callType needs only 0. For example, a result of 1 sends a POST at once but sends a GET
     * through findSessionExpiredOrNot. With no saved token, both kinds refresh first. The !! on
     * the expiry and on the result throw if either is null.
     */
    fun call(callType: Int, url: String, headerParams: Map<String, String>, params: JsonObject,
             priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        // Without a connection no request or refresh is attempted, and the listener gets
        // responseNoInternet straight away.
        if (cd.isConnectedToInternet) {
            if (callType == GET) {
                if (userSavedPreferences!!.accessToken != null) {
                    val sessionTimeRemain: Int? = CommonHelper.findSessionExpiredTime(userSavedPreferences!!.accessToken!!.getexpires()!!)
                    if (sessionTimeRemain!! >= 2) {
                        sendGet(url, headerParams, params, priority, tag, onNetworkResponse)
                    } else {
                        findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                    }
                } else {
                    findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            } else if (userSavedPreferences!!.accessToken != null) {
                val sessionTimeRemain = CommonHelper.findSessionExpiredTime(userSavedPreferences!!.accessToken!!.getexpires()!!)
                if (sessionTimeRemain!! >= 0) {
                    postCall(url, headerParams, params, priority, tag, onNetworkResponse)
                } else {
                    findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            } else {
                findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
            }
        } else {
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
        }
    }

    /**
     * This method fetches a new password-grant token, saves it, then calls call() again with it.
     * If the saved token still reads as expired, the refresh and retry repeat with no limit. On
     * rejected credentials the caller's listener is never invoked; other failures report responseFailed.
     */
    fun findSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<String, String>, params: JsonObject,
                                priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {

        // The token request is form-encoded with a password grant; the user name and password come
        // from the saved fireBaseData, and the !! calls throw before anything is sent if those are
        // missing.
        Ion.with(context)
                .load(WebServicesUrlHelper.GETACCESSTOKEN)
                .setHeader(Constants.OAUTH, "Basic Og==")
                .setHeader("Content-Type", "application/x-www-form-urlencoded")
                .setBodyParameter(Constants.GRANTTYPE, "password")
                .setBodyParameter(Constants.UNAME, userSavedPreferences!!.fireBaseData!!.accessTokenUserName!!)
                .setBodyParameter(Constants.PSWD, userSavedPreferences!!.fireBaseData!!.accessTokenPassword!!)
                .asString()
                .setCallback { e, response ->
                    if (e != null) {
                        e.printStackTrace()
                        onNetworkResponse.onNetworkResponse(responseFailed, e.toString(), tag)
                    } else if (response != null) {
                        // A body that contains the word incorrect is treated as rejected
                        // credentials and is only logged.
                        if (!response.contains("incorrect")) {
                            try {
                                // The body is read twice: Gson fills the AccessToken, then
                                // JSONObject reads the .expires and .issued fields by name; if
                                // either field is missing, getString throws and the listener gets
                                // responseFailed.
                                val responseLogin = gson.fromJson(response.toString(), AccessToken::class.java)
                                try {
                                    val jsonObject = JSONObject(response.toString())
                                    responseLogin.setexpires(jsonObject.getString(".expires"))
                                    responseLogin.setissued(jsonObject.getString(".issued"))
                                    // The local time at which the token arrived is stored with it,
                                    // as day-month-year followed by hours, minutes and seconds.
                                    val localTime = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(Date())
                                    responseLogin.setlocalTime(localTime)
                                    // The token must be saved before the header is built, because
                                    // the header below reads it back from preferences.
                                    userSavedPreferences!!.saveAccessToken(responseLogin)

                                    val apiHeaderTerrainData = HashMap<String, String>()
                                    // The header value is the token type, a space and the access
                                    // token, all read back from preferences; this map replaces the
                                    // caller's headerParams on the retry.
                                    apiHeaderTerrainData[Constants.OAUTH] = userSavedPreferences!!.accessToken.getToken_type() + " " + userSavedPreferences!!.accessToken.getAccess_token()
                                    // call checks the newly saved expiry again, so the request is
                                    // sent only once the new token passes that check.
                                    call(callType, url, apiHeaderTerrainData, params, priority, tag, onNetworkResponse)
                                    Log.e("  Session Token  :", tag)
                                    Log.e("  Request Tag  :", tag)
                                    Log.e("  RequestAPI   :", url)
                                } catch (o: Exception) {
                                    onNetworkResponse.onNetworkResponse(responseFailed, o.toString(), tag)
                                }
                            } catch (e1: Exception) {
                                onNetworkResponse.onNetworkResponse(responseFailed, e1.toString(), tag)
                            }

                        } else {
                            Log.e("  Error Request Tag  :", tag)
                        }
                    }
                }
    }
    /**
     * Posts params as a JSON body with just the caller's authorization header, and skips the
     * connectivity and token checks that call performs.
     */
    fun postLogin(callType: Int, url: String, headerParams: Map<String, String>, params: JsonObject,
                  priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        Ion.with(context)
                .load(url)
                .setHeader(Constants.OAUTH, headerParams[Constants.OAUTH])
                .setJsonObjectBody(params)
                .asString()
                .setCallback { e, response ->
                    if (e != null) {
                        e.printStackTrace()
                        onNetworkResponse.onNetworkResponse(responseFailed, e.toString(), tag)
                    } else if (response != null) {
                        // A body that is exactly the authorization-denied message is reported as
                        // responseFailed. Any other body, including one with extra
                        // text around it, is passed on as a success.
                        if (response.replace("{\"Message\": \"Authorization has been denied for this request.\"}", "") != "")
                            onNetworkResponse.onNetworkResponse(responseSuccess, response, tag)
                        else
                            onNetworkResponse.onNetworkResponse(responseFailed, response, tag)
                    }
                }

    }

    /**
     * Every non-null body is reported as responseSuccess whatever its content, and transport
     * errors are printed and reported as responseFailed.
     */
    fun postCall(url: String, headerParams: Map<out String?, String?>?, params: JsonObject, priority: Priority,
                 tag: String, onNetworkResponse: OnNetworkResponse) {
        Ion.with(context)
                .load(url)
                .setHeader(Constants.OAUTH, headerParams?.get(Constants.OAUTH))
                .setJsonObjectBody(params)
                .asString()
                .setCallback { e, response ->
                    if (e != null) {
                        e.printStackTrace()
                        onNetworkResponse.onNetworkResponse(responseFailed, e.toString(), tag)
                    } else if (response != null) {
                        // Tag and url are logged at error level for every successful reply, not
                        // only for failures.
                        Log.e("  Request Tag  :", tag)
                        Log.e("  RequestAPI   :", url)
                        onNetworkResponse.onNetworkResponse(responseSuccess, response, tag)
                    }
                }

    }

    /**
     * The GET counterpart of postCall: params go as query parameters, and the reply is reported
     * the same way.
     */
    private fun sendGet(url: String, headerParams: Map<out String?, String?>?, params: JsonObject, priority: Priority,
                        tag: String, onNetworkResponse: OnNetworkResponse) {
        // The header is set before the query is built, and the request is sent only after the loop
        // has added every parameter.
        val request = Ion.with(context).load("GET", url).setHeader(Constants.OAUTH, headerParams?.get(Constants.OAUTH))
        // Each member of params becomes a query parameter, so params {"id":"5"} turns url into
        // url?id=5; asString throws for a member that is a nested object, before anything is sent.
        for ((key, value) in params.entrySet()) request.addQuery(key, value.asString)
        request.asString()
                .setCallback { e, response ->
                    if (e != null) {
                        e.printStackTrace()
                        onNetworkResponse.onNetworkResponse(responseFailed, e.toString(), tag)
                    } else if (response != null) {
                        onNetworkResponse.onNetworkResponse(responseSuccess, response, tag)
                    }
                }
    }

    /**
     * Routes requests the way call does, but uses the separately saved dbpms token and its own
     * refresher. Here both GET and other calls need a remaining time of at least 2, so a result of
     * 1 refreshes before a POST as well.
     */
    fun callDBPMS(callType: Int, url: String, headerParams: Map<out String?, String?>?, params: JsonObject,
                  priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        // Without a connection the listener gets responseNoInternet and no dbpms refresh is
        // attempted.
        if (cd.isConnectedToInternet) {
            if (callType == GET) {
                if (userSavedPreferences!!.dbpmsAccessToken != null) {
                    val sessionTimeRemain = CommonHelper.findSessionExpiredTime(userSavedPreferences!!.dbpmsAccessToken!!.getexpires()!!)
                    if (sessionTimeRemain!! >= 2) {
                        sendGet(url, headerParams, params, priority, tag, onNetworkResponse)
                    } else {
                        findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                    }
                } else {
                    findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            } else if (userSavedPreferences!!.dbpmsAccessToken != null) {
                val sessionTimeRemain = CommonHelper.findSessionExpiredTime(userSavedPreferences!!.dbpmsAccessToken!!.getexpires()!!)
                if (sessionTimeRemain!! >= 2) {
                    postCall(url, headerParams, params, priority, tag, onNetworkResponse)
                } else {
                    findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            } else {
                findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
            }
        } else {
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
        }
    }

    /**
     * This method refreshes the dbpms token with fixed credentials. The new token is saved before
     * callDBPMS is re-entered with it, and a failure is logged and reported as responseFailed.
     */
    private fun findDBPMSSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<out String?, String?>?, params: JsonObject,
                                             priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        val header = HashMap<String, String>()
        Log.e("Session Expired  :", "")
        val getHeader = HashMap<String, String>()
        // Despite the map's name, the grant type and credentials travel as form body fields, under
        // the same keys the other refresh uses.
        getHeader[Constants.GRANTTYPE] = "password"
        getHeader[Constants.UNAME] = "sample_user"
        getHeader[Constants.PSWD] = "PASSWORD_PLACEHOLDER"
        // The refresh request carries the caller's tag and priority, so it can be cancelled
        // through AndroidNetworking like any other request.
        AndroidNetworking.post(WebServicesUrlHelper.GETDBPMSACCESSTOKEN)
                .addBodyParameter(getHeader)
                .setTag(tag)
                .setPriority(priority)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {

                        // Unlike the other refresh, this path does no check for rejected
                        // credentials and stores no local time; getString throws if .expires or
                        // .issued is missing from the reply.
                        val dbpmsAccessToken = gson.fromJson(response.toString(), AccessToken::class.java)
                        dbpmsAccessToken.setexpires(response.getString(".expires"))

                        dbpmsAccessToken.setissued(response.getString(".issued"))
                        // The dbpms token has to be saved first, because the header below reads it
                        // back from preferences rather than from dbpmsAccessToken.
                        userSavedPreferences!!.saveDBPMSAccessToken(dbpmsAccessToken)

                        val apiHeaderTerrainData = HashMap<String, String>()
                        apiHeaderTerrainData[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.getToken_type() + " " + userSavedPreferences!!.dbpmsAccessToken.getAccess_token()
                        Log.e("Request API   :", url)
                        // Re-entering callDBPMS runs the connectivity and expiry checks again, now
                        // against the new token.
                        callDBPMS(callType, url, apiHeaderTerrainData, params, priority, tag, onNetworkResponse)
                    }

                    override fun onError(anError: ANError) {
                        Log.e("NetworkError", anError.message.toString())
                        // The library's errorDetail becomes the message, and the message text is
                        // also logged under NetworkError.
                        onNetworkResponse.onNetworkResponse(responseFailed, anError.errorDetail, tag)
                    }
                })
        // connection quality is read but not acted upon
        if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.EXCELLENT) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.POOR) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.UNKNOWN) {
        }
    }

    /**
     * Requests a token with a GET, sending the grant type and credentials as query parameters
     * under a fixed authorization header. The reply is passed to the listener as raw JSON text,
     * with no token saved. The request is tagged with the context and bypasses the response cache.
     */
    fun getCall(url: String, headerParams: Map<String, String>, params: Map<String, String>, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        val `as` = AndroidNetworking.get("https://iot-services.example/token").addHeaders("Authorization", "Basic Og==")
                .addQueryParameter("grant_type", "password")
                .addQueryParameter("UserName", "sample_user")
                .addQueryParameter("Password", "PASSWORD_PLACEHOLDER")
                .setTag(context as Context)
                .doNotCacheResponse()
                .setPriority(priority)
        `as`.build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                // context is a non-null lateinit property, so once init has run this check always
                // passes and the listener is called.
                if (context != null) {
                    onNetworkResponse.onNetworkResponse(responseSuccess, response.toString(), tag)
                }
            }

            // Errors are reported as responseFailed with the library's errorDetail as the message.
            override fun onError(anError: ANError) {
                if (context != null) {
                    onNetworkResponse.onNetworkResponse(responseFailed, anError.errorDetail, tag)
                }
            }
        })
        // connection quality is read but not acted upon
        if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.EXCELLENT) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.POOR) {
        } else if (AndroidNetworking.getCurrentConnectionQuality() == ConnectionQuality.UNKNOWN) {
        }
    }

    /**
     * Cancels every pending AndroidNetworking request, including dbpms refreshes and getCall; the
     * Ion requests made by postCall, sendGet, postLogin and findSessionExpiredOrNot go through a
     * different library and are not touched.
     */
    fun cancelAll() {
        AndroidNetworking.cancelAll()
    }
}
