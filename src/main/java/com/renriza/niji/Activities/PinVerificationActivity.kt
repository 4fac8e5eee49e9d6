/*
 * Checks a PIN typed into an OtpView by posting it to a PIN endpoint along with the stored user ID
 * and this device's ID, then acts on the server's reply. onCreate first reads the device ID and
 * builds the helpers, then wires the listeners. Filling the PIN, tapping submit and pressing the
 * keyboard's Done action all lead to validatePin, which checks the length and then calls
 * postUserPinToServer. The reply comes back through onNetworkResponse under the tag
 * "GetPINDetails". It stores the returned PIN record in UserSavedPreferences and then either opens
 * HomeDrawerActivity or closes the screen.
 */
package com.renriza.niji.Activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.niji.Model.GroundStationModels.GroundStation.UserPIN
import com.renriza.niji.PinView.OnOtpCompletionListener
import com.renriza.niji.PinView.OtpView
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that it can pass itself as the callback to networkHelper.call.
 */
class PinVerificationActivity : AppCompatActivity() , OnNetworkResponse {

    var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Set from ANDROID_ID in getDeviceDetails and read with !! when the request body is built, so
     * it must be filled before any PIN is posted.
     */
    private var dDEVICEUNIQUEID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_verification)
        // Must run before the listeners are wired, because every handler dereferences
        // userSavedPreferences and networkHelper with !!.
        getDeviceDetails()
        initVerifyPinComponents()
        submitButtonFunctionality()

    }

    /**
     * The lint suppression covers reading the hardware-tied ANDROID_ID below.
     */
    @SuppressLint("HardwareIds")
    private fun getDeviceDetails() {
        dDEVICEUNIQUEID = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID)
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    private fun initVerifyPinComponents() {
        // The completion callback fires once the PIN boxes are filled, so a full entry is
        // validated and sent without a button tap.
        findViewById<OtpView>(R.id.verifyPin).setOtpCompletionListener(object : OnOtpCompletionListener {
            override fun onOtpCompleted(otp: String?) {
                validatePin()
                hideKeyboard()
            }
        })
    }

    private fun submitButtonFunctionality() {
        // The Done key on the soft keyboard goes through DoneOnEditorActionListener, which hides
        // the keyboard itself before validating.
        findViewById<OtpView>(R.id.verifyPin).setOnEditorActionListener(DoneOnEditorActionListener())
        findViewById<Button>(R.id.l_btn_submit_code).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                validatePin()
                hideKeyboard()
            }
        })
        findViewById<TextView>(R.id.loginWithPassword).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rebuilds the stored PIN record field by field with forgotPassword forced to true
                // and saves it back, so every other saved field is kept as it was.
                if(userSavedPreferences!!.getUserPin() != null) {
                    val mUserPIN = UserPIN()
                    mUserPIN?.pinValidDays = userSavedPreferences!!.getUserPin().pinValidDays
                    mUserPIN?.userName = userSavedPreferences!!.getUserPin().userName
                    mUserPIN?.userEmailId = userSavedPreferences!!.getUserPin().userEmailId

                    mUserPIN?.pinState = userSavedPreferences!!.getUserPin().pinState
                    mUserPIN?.pinCreateDate = userSavedPreferences!!.getUserPin().pinCreateDate
                    mUserPIN?.userID = userSavedPreferences!!.getUserPin().userID
                    mUserPIN?.pinExpiredDate = userSavedPreferences!!.getUserPin().pinExpiredDate
                    mUserPIN?.pinExpiredIn = userSavedPreferences!!.getUserPin().pinExpiredIn
                    mUserPIN?.forgotPassword = true
                    mUserPIN?.isAlreadyPinCreated = userSavedPreferences!!.getUserPin().isAlreadyPinCreated
                    userSavedPreferences!!.saveUserPin(mUserPIN!!)
                }
                // This flag is set even when no PIN record is stored, and LoginActivity also
                // receives the extra "3".
                userSavedPreferences!!.fromForgetPin = true
                val mIntent = Intent(this@PinVerificationActivity, LoginActivity::class.java)
                mIntent.putExtra("fromForgotPin", "3")
                startActivity(mIntent)
                // Calling finish removes this screen, so pressing back from LoginActivity does not
                // return here.
                finish()
            }
        })
        // The server reply makes this link visible when its message mentions "expired".
        findViewById<TextView>(R.id.pinGenerateNew).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@PinVerificationActivity, PinGenerateActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * This is the single entry point from the completion listener, the submit button and the Done
     * key, and it shows or clears the inline error.
     */
    private fun validatePin() {
        if(newPinValidations()){
            findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
            postUserPinToServer()
        }else{
            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pinErrorText).setText("Please enter valid pin!")
        }
    }

    private fun newPinValidations(): Boolean {
        // Only a minimum length is checked: "123" is rejected and "1234" is accepted, with no
        // upper limit applied here.
        return findViewById<OtpView>(R.id.verifyPin).length() >= 4
    }

    private fun postUserPinToServer() {
        // The loader is hidden again only in onNetworkResponse for the "GetPINDetails" tag.
        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
        val newPIN = findViewById<OtpView>(R.id.verifyPin).text.toString()
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getAccessToken() != null) {
            // The header is built as token type, a space, then the token, for example "Bearer
            // abc123".
            headers[Constants.OAUTH] = userSavedPreferences!!.getAccessToken().getToken_type() + " " + userSavedPreferences!!.getAccessToken().getAccess_token()
        } else {
            // No stored token: send empty basic credentials
            headers[Constants.OAUTH] = "Basic Og=="
        }

        val jsonObjectParameters = JsonObject()
        try {
            // The old PIN is always sent as "0" and the flag as "2" when a PIN is verified from
            // this screen.
            jsonObjectParameters.addProperty(Constants.USERID,  userSavedPreferences!!.getUserData().getUserID())
            jsonObjectParameters.addProperty(Constants.NEWPIN, newPIN)
            jsonObjectParameters.addProperty(Constants.OLDPIN,  "0")
            jsonObjectParameters.addProperty(Constants.FLAG, "2")
            jsonObjectParameters.addProperty(Constants.DEVICEID, dDEVICEUNIQUEID!!)


        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag "GetPINDetails" lets onNetworkResponse tell this reply apart from other calls
        // that report to the same callback.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.PIN_URL, headers, jsonObjectParameters,
            Priority.HIGH, "GetPINDetails", this)
    }

    /**
     * A responseCode of 0 is the only code handled as a returned body, and any other value shows
     * the generic error. The PIN field is cleared in every case, so the user must retype.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (tag == "GetPINDetails") {
            hideKeyboard()
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
            findViewById<OtpView>(R.id.verifyPin).setText("")
            if (responseCode == 0) {
                val mJsonObject = JSONObject(response)
                // The comparison is exact, so "success" in lower case falls through to the error
                // branch.
                if (mJsonObject.has("responseMessage") && mJsonObject.get("responseMessage")
                        .toString() == "Success"
                ) {
                    val g = Gson()
                    val mJsonObjectData = mJsonObject.getJSONObject("data")
                    // The "data" object is mapped by Gson into a UserPIN, which replaces the
                    // stored record.
                    val mUserPIN = g.fromJson(
                        mJsonObjectData.toString(),
                        UserPIN::class.java
                    )
                    userSavedPreferences!!.saveUserPin(mUserPIN)
                    findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE

                        // When the stored current activity is "SplashScreen", the app opens the
                        // home screen. Otherwise the screen just closes and returns to whatever
                        // launched it, and the marker is cleared to "" on both paths.
                        if (userSavedPreferences!!.getCurrentActivity() == "SplashScreen") {
                            userSavedPreferences!!.setCurrentActivity("")
                            startActivity(Intent(this, HomeDrawerActivity::class.java))
                            finish()
                        } else {
                            userSavedPreferences!!.setCurrentActivity("")
                            finish()
                        }

                } else {
                    findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                    // The server's own message is shown when it has one, so the text can differ
                    // between failures.
                    if(mJsonObject.has("responseMessage")) {
                        findViewById<TextView>(R.id.pinErrorText)
                            .setText(mJsonObject.get("responseMessage").toString())
                    }else {
                        findViewById<TextView>(R.id.pinErrorText)
                            .setText("Something went wrong, please try again.")
                    }
                    // The substring check is case-sensitive: "PIN expired" shows the generate-new
                    // link, while "Expired" does not.
                    if(mJsonObject.has("responseMessage") && mJsonObject.get("responseMessage").toString().contains("expired")){
                        findViewById<TextView>(R.id.pinGenerateNew).visibility = View.VISIBLE
                    }
                }
            } else {
                findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pinErrorText)
                    .setText("Something went wrong, please try again.")
            }
        }
    }

    /**
     * Called after validation and again when a reply arrives, so the keyboard is not left covering
     * the result.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Returns true to consume the Done action, and any other action returns false so the default
     * handling still applies.
     */
    inner class DoneOnEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                validatePin()
                return true
            }
            return false
        }
    }

}
