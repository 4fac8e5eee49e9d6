/*
 * Signs a user in and sends the result to a paired wear device. onCreate gathers build and device
 * identifiers, then fetches a fresh access token with Ion when none is stored or the stored one's
 * helper-computed remaining value is under 2. The login button and the keyboard Done key both run
 * validateCredentials, which checks field lengths and connectivity, then posts a JSON body of
 * credentials and device details through NetworkHelper. If no token is stored yet, it first
 * requests one and posts from that callback. NetworkHelper answers through onNetworkResponse,
 * keyed by a string tag, which saves the user and routes to PIN setup or the home drawer.
 */
package com.renriza.niji.Activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.androidnetworking.common.Priority
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Helper.CustomProgressDialog
import com.renriza.niji.Model.AccessToken
import com.renriza.niji.Model.User
import com.renriza.niji.Model.UserWearModel
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WearDataSharingHelper.WearDataSharing
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.zenlaro.sharetowear.TeleportClient
import com.dorvaza.mysports.network.OnNetworkResponse
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Implementing OnNetworkResponse lets this activity be passed to NetworkHelper as the receiver, so
 * every server reply comes back to onNetworkResponse with the tag given at request time.
 */
class LoginActivity : AppCompatActivity(), OnNetworkResponse {

    // Internet Detector
    var cd: ConnectionDetector? = null

    /**
     * Its text is sent as both the email and the username in the login body.
     */
    private var l_Ed_EmailId: EditText? = null
    private var edtPassword: EditText? = null
    var networkHelper: NetworkHelper? = null

    // Shared Pref
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Device details are filled once by getDeviceDetails, and each is unwrapped with !! when the
     * login body is built, so all must be set before a login post.
     */
    private var dMODEL: String? = null
    private var dDEVICE: String? = null
    private var dDEVICEID: String? = null
    private var dMANUFACTURER: String? = null
    private var dPLATFORMTYPE: String? = null
    private var dOSVERSION: String? = null
    private var dSERIAL: String? = null
    private var dPRODUCT: String? = null
    /**
     * This value is sent under two keys, DEVICEUNIQUEID and DEVICEID.
     */
    private var dDEVICEUNIQUEID: String? = null
    private var sIPAddress: String? = null
    /**
     * This dialog is shown only by postUserLoginDetailsToServer, and onNetworkResponse dismisses
     * it for every tag.
     */
    var pDialog: Dialog? = null


    var mTeleportClient: TeleportClient? = null


    /*---------THIS METHOD CONTAINS ACTIVITY CREATION COMPONENTS AND METHOD CALLS GOES HERE---------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The teleport client is created before initComponents; the wear sends later build their
        // own WearDataSharing objects instead.
        wearComunicationComponents()
        // This must run before the token check below because it creates userSavedPreferences,
        // which that check dereferences with !!.
        initComponents()
        getDeviceDetails()
        if (userSavedPreferences!!.accessToken == null) {
            getAccessToken()
        } else {
            // The stored expiry string goes to the helper. A result below 2, such as 1 or 0,
            // triggers a new token request; 2 or more keeps the stored token.
            val sessionExpiredTime = CommonHelper.findSessionExpiredTime(userSavedPreferences!!.accessToken!!.getexpires()!!)
            if (2 > sessionExpiredTime!!) {
                getAccessToken()
            }
        }

    }
    private fun wearComunicationComponents() {
        mTeleportClient = TeleportClient(this)
    }


    /**
     * Binds both input fields, routes Done on the password field and clicks on the login button
     * into validation, and creates the connectivity, preference and network helpers that later
     * methods unwrap with !!.
     */
    private fun initComponents() {

        l_Ed_EmailId = findViewById<EditText>(R.id.l_Ed_EmailId)
        edtPassword = findViewById<EditText>(R.id.l_Ed_Password)
        edtPassword!!.setOnEditorActionListener(DoneOnEditorActionListener())
        cd = ConnectionDetector(this@LoginActivity)
        userSavedPreferences = UserSavedPreferences(this@LoginActivity)
        val btnLogin = findViewById<Button>(com.renriza.niji.R.id.l_btn_submit)
        btnLogin!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                validateCredentials()
                // This runs on every click after validateCredentials returns, whether validation
                // passed or failed, so the wear start-activity message is always sent.
                sendRequestToOpenActivity()
            }
        })
        networkHelper = NetworkHelper(this@LoginActivity)
    }


    private fun getDeviceDetails() {
        try {
            dMODEL = Build.MODEL
            dDEVICE = Build.DEVICE
            dDEVICEID = Build.ID
            dMANUFACTURER = Build.MANUFACTURER
            dPLATFORMTYPE = Build.TYPE
            // Build.VERSION.BASE_OS exists only from API 23 (M), so older devices report the fixed
            // text "Android" instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dOSVERSION = Build.VERSION.BASE_OS
            } else {
                dOSVERSION = "Android"
            }
            dSERIAL = Build.SERIAL
            dPRODUCT = Build.PRODUCT
            dDEVICEUNIQUEID = Settings.Secure.getString(contentResolver,
                    Settings.Secure.ANDROID_ID)
            // The address comes from CommonHelper.getIPAddress(true). Any exception in this block
            // leaves the remaining fields null.
            sIPAddress = CommonHelper.getIPAddress(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun validateCredentials() {
        val emailId = l_Ed_EmailId!!.text.toString()
        val emailId1 = l_Ed_EmailId!!.text.toString()
        val password = edtPassword!!.text.toString()

        // Each field must be longer than 2 characters. For example, "ab" shows the credentials
        // error, while "abc" goes on to the connectivity check.
        if (emailId.length > 2 && password.length > 2 && emailId1.length > 2) {

            if (cd!!.isConnectedToInternet) {
                // Posting login data to server.
                postUserLoginDetailsToServer()
            } else {
                Toasty.error(applicationContext, R.string.error_nointernetconnection, Toast.LENGTH_LONG).show()
            }
        } else {
            Toasty.error(applicationContext, R.string.error_usercredentials, Toast.LENGTH_LONG).show()
        }
    }


    inner class DoneOnEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only IME_ACTION_DONE is consumed. Returning false for other actions leaves them to
            // the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before validation so the progress dialog and any toast
                // are not covered.
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                validateCredentials()
                return true
            }
            return false
        }
    }


    private fun postUserLoginDetailsToServer() {

        // The dialog is shown before the request starts and stays up until onNetworkResponse runs.
        pDialog = CustomProgressDialog.showCustomDialog(this@LoginActivity)
        pDialog!!.show()
        // The pattern gives a timestamp with milliseconds and a numeric zone offset. Locale.US
        // keeps digits and separators in a fixed form whatever the device language.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val currentDate = Date()
        val formattedDate = sdf.format(currentDate)
        System.out.println(formattedDate)
        val headerParams = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            // With a stored token the header is the token type, a space, then the access token.
            // For example, type "bearer" and token "xyz" give "bearer xyz".
            headerParams.put(Constants.OAUTH, userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token)

        } else {
            headerParams.put(Constants.OAUTH, "Basic Og==")
        }

        val paramsJson = JsonObject()
        try {
            paramsJson.addProperty(Constants.EMAIL, l_Ed_EmailId!!.text.toString())
            paramsJson.addProperty(Constants.USERNAME, l_Ed_EmailId!!.text.toString())
            paramsJson.addProperty(Constants.PASSWORD, edtPassword!!.text.toString())
            paramsJson.addProperty(Constants.DEVICEUNIQUEID, dDEVICEUNIQUEID!!)
            paramsJson.addProperty(Constants.PLATFORMTYPE, dPLATFORMTYPE!!)
            paramsJson.addProperty(Constants.DEVICEOSVERSION, dOSVERSION!!)
            paramsJson.addProperty(Constants.DEVICEMODEL, dMODEL!!)
            paramsJson.addProperty(Constants.DEVICESERIAL, dSERIAL!!)
            paramsJson.addProperty(Constants.DEVICEMANUFACTURER, dMANUFACTURER!!)
            paramsJson.addProperty(Constants.CREATEDDATE, sdf.format(currentDate))
            paramsJson.addProperty(Constants.DEVICEID, dDEVICEUNIQUEID!!)
            paramsJson.addProperty(Constants.USERIP, sIPAddress!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // With no stored token, getAccessToken1 fetches one and posts the login from its callback,
        // reusing the body built here with the new token's header. Otherwise the post goes out at once.
        if (userSavedPreferences!!.accessToken == null) {
            getAccessToken1(Constants.POST, WebServicesUrlHelper.LOGIN_URL, headerParams, paramsJson, Priority.IMMEDIATE, "GetLoginDetails", this)

        } else {
            networkHelper!!.postLogin(Constants.POST, WebServicesUrlHelper.LOGIN_URL, headerParams, paramsJson, Priority.IMMEDIATE, "GetLoginDetails", this)
        }
    }

    /**
     * Requests a password-grant token as a form-encoded POST, using the username and password held
     * in the saved fireBaseData. On a transport error only the stack trace is printed and nothing
     * is stored.
     */
    private fun getAccessToken() {

        //****************** Get Server Auth Token**********************//
        Ion.with(this@LoginActivity)
                .load(WebServicesUrlHelper.GETACCESSTOKEN)
                .setHeader(Constants.OAUTH, "Basic Og==")
                .setHeader("Content-Type", "application/x-www-form-urlencoded")
                .setBodyParameter(Constants.GRANTTYPE, "password")
                .setBodyParameter(Constants.UNAME, userSavedPreferences!!.fireBaseData!!.accessTokenUserName!!)
                .setBodyParameter(Constants.PSWD, userSavedPreferences!!.fireBaseData!!.accessTokenPassword!!)
                .asString()
                .setCallback(object : FutureCallback<String> {
                    override fun onCompleted(e: Exception?, resultString: String?) {
                        // do stuff with the result or error
                        if (e != null) {
                            e.printStackTrace()
                        } else {
                            if (resultString != null) {
                                // A reply containing "incorrect" is treated as a failed grant, so
                                // no token is saved.
                                if (!resultString.contains("incorrect")) {
                                    // Gson maps the reply into AccessToken. The ".expires" and
                                    // ".issued" values are then read with JSONObject and set on
                                    // the token explicitly before it is saved.
                                    val token = Gson().fromJson<AccessToken>(resultString.toString(), AccessToken::class.java)
                                    val jsobj = JSONObject(resultString.toString())
                                    token.setexpires(jsobj.getString(".expires"))
                                    token.setissued(jsobj.getString(".issued"))
                                    userSavedPreferences!!.saveAccessToken(token)
                                    val headerParams = HashMap<String, String>()
                                    headerParams.put(Constants.OAUTH, userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token)
                                    Log.e("  Session Token  :", "Session Token Saved")
                                } else {
                                    Log.e("  Error Request Tag  :", "Session Token Failed")
                                }
                            }

                        }

                    }
                })

    }

    /**
     * Sends the same token request as getAccessToken, but without the "incorrect" check. On
     * success it saves the token and then posts the login through NetworkHelper.
     */
    private fun getAccessToken1(callType: Int, url: String, headerParams: Map<String, String>, params: JsonObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {

        //****************** Get Server Auth Token**********************//

        Ion.with(this@LoginActivity)
                .load(WebServicesUrlHelper.GETACCESSTOKEN)
                .setHeader(Constants.OAUTH, "Basic Og==")
                .setHeader("Content-Type", "application/x-www-form-urlencoded")
                .setBodyParameter(Constants.GRANTTYPE, "password")
                .setBodyParameter(Constants.UNAME, userSavedPreferences!!.fireBaseData!!.accessTokenUserName!!)
                .setBodyParameter(Constants.PSWD, userSavedPreferences!!.fireBaseData!!.accessTokenPassword!!)
                .asString()
                .setCallback(object : FutureCallback<String> {
                    override fun onCompleted(e: Exception?, resultString: String?) {
                        // do stuff with the result or error
                        if (e != null) {
                            // On a transport error the trace is printed, no login request is made,
                            // and the progress dialog is closed with an error message.
                            e.printStackTrace()
                            pDialog?.dismiss()
                            Toasty.error(this@LoginActivity, R.string.error_timeout, Toast.LENGTH_SHORT, true).show()
                        } else {
                            if (resultString != null) {
                                try {
                                val token = Gson().fromJson<AccessToken>(resultString.toString(), AccessToken::class.java)
                                val jsobj = JSONObject(resultString.toString())
                                token.setexpires(jsobj.getString(".expires"))
                                token.setissued(jsobj.getString(".issued"))
                                userSavedPreferences!!.saveAccessToken(token)
                                val tokenHeaderParams = HashMap<String, String>()
                                tokenHeaderParams.put(Constants.OAUTH, userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token)
                                Log.e("  Session Token  :", "Session Token Saved")
                                // The login is posted with the header built from the new token and
                                // the params received by this method.
                                networkHelper!!.postLogin(Constants.POST, WebServicesUrlHelper.LOGIN_URL, tokenHeaderParams, params, Priority.IMMEDIATE, "GetLoginDetails", this@LoginActivity)
                                } catch (ex: JSONException) {
                                    Log.e("  Error Request Tag  :", "Session Token Failed")
                                    pDialog?.dismiss()
                                    Toasty.error(this@LoginActivity, R.string.error_timeout, Toast.LENGTH_SHORT, true).show()
                                }
                            }

                        }

                    }
                })

    }


    /**
     * Posts an empty JSON body at HIGH priority and tags the reply "GetDBPMSLoginDetails". It
     * sends the stored token as the auth header, or only "Content-Length: 0" when no token exists.
     */
    private fun postDBPMSUserLoginDetailsToServer() {

        val headerParams = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headerParams.put(Constants.OAUTH, userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token)

        } else {
            headerParams.put("Content-Length", "0")
        }

        val paramsJson = JsonObject()
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.DBPMS_LOGIN_URL, headerParams, paramsJson, Priority.HIGH, "GetDBPMSLoginDetails", this)
    }


    /*---------THIS METHOD CALLED BACK FROM NETWORKEIMG INTERFACE FOR HANDLING THE API RESPONSE---------------*/
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // The dialog is dismissed before the tag is checked, so any reply clears it, including
        // failures.
        pDialog?.dismiss()
        when (tag) {
            "GetLoginDetails" -> if (responseCode == 0) {

                val jsobj = JSONObject(response)

                // A responseStatus of "Failed" means the server rejected the credentials; any
                // other status is treated as success.
                if (jsobj.get("responseStatus").toString() != "Failed") {
                    try {

                        // Save the User Id;
                        userSavedPreferences!!.userId = jsobj.getJSONObject("data").get("UserID").toString()
                        postDBPMSUserLoginDetailsToServer()

                        // The User is built from the "data" object, but its authentication value
                        // comes from the top-level "Authentication" key.
                        val userObj = Gson().fromJson<User>(jsobj.getJSONObject("data").toString(), User::class.java)
                        userObj.authentication = jsobj.get("Authentication").toString()
                        userSavedPreferences!!.saveUserData(userObj)

                        // Setting the business id as empty in the shared pref.
                        UserSavedPreferences(this@LoginActivity).businessMapId = ""
                        // Both the dashboard and current fragment are set to "CommandCenter", so
                        // the home screen opens on that view after login.
                        userSavedPreferences!!.setDashboardCurrentFragment("CommandCenter")
                        userSavedPreferences!!.currentFragment = "CommandCenter"
                        val userWearModel = UserWearModel()

                        userWearModel.Authentication = userObj.authentication
                        // This reads userData back from preferences, so saveUserData above must
                        // have run first.
                        sendUserDataToWear()
                        Toasty.success(this@LoginActivity, R.string.success_login_message, Toast.LENGTH_SHORT, true).show()
                        // get returns Any and == uses equals, so this branch is taken only when
                        // the JSON value is the string "0", not the number 0.
                        if (jsobj.getJSONObject("data").get("PinState") == "0") {
                            val i = Intent(this@LoginActivity, PinGenerateActivity::class.java)
                            i.putExtra("fromForgotPin", "0")
                            startActivity(i)
                            finish()
                        } else if (intent.getStringExtra("fromForgotPin") != null && intent.getStringExtra("fromForgotPin") == "3") {
                            val i = Intent(this@LoginActivity, PinGenerateActivity::class.java)
                            i.putExtra("fromForgotPin", "3")
                            startActivity(i)
                            finish()
                            userSavedPreferences!!.setFromForgetPin(false)
                        } else {
                            // An existing PIN with no forgot-pin request goes straight to the home
                            // drawer. Every branch calls finish so back navigation skips this
                            // screen.
                            startActivity(Intent(this@LoginActivity, HomeDrawerActivity::class.java))
                            finish()
                        }


                    } catch (e: Exception) {
                        // Any parse or storage failure is logged to Crashlytics and shown as a
                        // toast with the raw exception text.
                        Crashlytics.logException(e)
                        Toasty.error(this@LoginActivity, "" + e, Toast.LENGTH_SHORT, true).show()
                    }

                } else {
                    Toasty.error(this@LoginActivity, R.string.error_usercredentials, Toast.LENGTH_SHORT, true).show()

                }
            } else {
                Toasty.error(this@LoginActivity, R.string.error_timeout, Toast.LENGTH_SHORT, true).show()

            }
            "GetDBPMSLoginDetails" -> if (responseCode == 0) {
                pDialog?.dismiss()
                userSavedPreferences!!.setDBPMSUserId("1")
                userSavedPreferences!!.setDBPMSClientId("1")
            }
        }
    }


    private fun sendUserDataToWear() {
        val wearDataSharing = WearDataSharing(this@LoginActivity)
        // The message is the marker "comingFromMobileLoginActivity=>" followed by the Gson JSON of
        // the saved user.
        wearDataSharing.sendUserDataToWear("comingFromMobileLoginActivity=>" + Gson().toJson(userSavedPreferences!!.userData))


    }

    private fun sendRequestToOpenActivity() {
        val wearDataSharing = WearDataSharing(this@LoginActivity)
        // This sends only the marker with "clickedFromLoginScreen" and no user data.
        wearDataSharing.sendStartActivityMessage("comingFromMobileLoginActivity=>clickedFromLoginScreen")
    }


}
