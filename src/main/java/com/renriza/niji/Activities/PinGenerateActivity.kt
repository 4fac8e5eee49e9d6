/*
 * Lets the user choose a PIN by typing it into two OTP-style views and then posts it to the PIN
 * service. Validation runs when the confirm view completes, when submit is tapped, or on an editor
 * done action. It checks the new PIN, then the confirm PIN, then whether they are equal, and
 * reports the first failure in one shared error text view. When all checks pass, a JSON request
 * carrying the user id, device id and an intent-derived flag goes through NetworkHelper under the
 * tag "GetPINDetails". onNetworkResponse then stores the returned PIN and opens the home screen.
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

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class PinGenerateActivity : AppCompatActivity(), OnNetworkResponse {
    var cd: ConnectionDetector? = null
    /**
     * This is the Android ID read in getDeviceDetails and sent as the device id.
     * postUserPinToServer asserts that it is non-null.
     */
    private var dDEVICEUNIQUEID: String? = null
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * getDeviceDetails must run before any listener can fire, because the posting path
     * dereferences the preferences, helper and device id with !!.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_pin)
        getDeviceDetails()
        initNewPinComponents()
        submitButtonFunctionality()
    }

    /**
     * Creates the helpers and reads the hardware identifier that the request path relies on;
     * reading ANDROID_ID is why the lint warning is suppressed.
     */
    @SuppressLint("HardwareIds")
    private fun getDeviceDetails() {
        dDEVICEUNIQUEID =
            Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this@PinGenerateActivity)
        networkHelper = NetworkHelper(this)
    }

    /**
     * Only the confirm view gets a completion listener. Finishing the new-PIN view alone triggers
     * nothing, while finishing the confirm view validates both views.
     */
    private fun initNewPinComponents() {

        val confirmPinView = findViewById<OtpView>(R.id.confirmPassword)

        confirmPinView.setOtpCompletionListener(object : OnOtpCompletionListener {
            override fun onOtpCompleted(otp: String) {
                Log.d("onOtpCompleted=>", otp)
                validatePin()
            }
        })

    }

    private fun submitButtonFunctionality() {
        val l_btn_submit_code = findViewById<Button>(R.id.l_btn_submit_code)
        l_btn_submit_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                validatePin()
                hideKeyboard()
            }
        })
    }

    /**
     * The checks run in a fixed order and the first failure sets the message. For example, a new
     * PIN of "123" reports the new-pin error even when the confirm PIN is also short. Only when
     * all three checks pass is the PIN posted.
     */
    private fun validatePin() {
        if (newPinValidations()) {
            findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
            if (confirmPinValidations()) {
                findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                if (newAndConfirmPinMatched()) {
                    findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                    postUserPinToServer()
                } else {
                    findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.pinErrorText).text =
                        "New pin and confirm pin not matched!"
                }
            } else {
                findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pinErrorText).text = "Please enter valid confirm pin!"
            }
        } else {
            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pinErrorText).text = "Please enter valid new pin!"
        }
    }

    /**
     * The new PIN must have at least four characters and must not be exactly "0000". For example,
     * "1234" passes while "0000" and "123" fail. "00000" passes because only that exact string is
     * rejected.
     */
    private fun newPinValidations(): Boolean {
        val validDetails: Boolean
        if (findViewById<OtpView>(R.id.newPassword).length() >= 4) {
            if (findViewById<OtpView>(R.id.newPassword).text.toString() != "0000")
                validDetails = true
            else
                validDetails = false
        } else
            validDetails = false

        return validDetails
    }

    /**
     * Only the length is checked here. Whether the contents match is left to
     * newAndConfirmPinMatched.
     */
    private fun confirmPinValidations(): Boolean {
        val validDetails: Boolean
        if (findViewById<OtpView>(R.id.confirmPassword).length() >= 4)
            validDetails = true
        else
            validDetails = false

        return validDetails
    }

    /**
     * The texts are compared exactly, so a matching confirm PIN also meets the new-PIN rules.
     */
    private fun newAndConfirmPinMatched(): Boolean {
        val validDetails: Boolean
        if (findViewById<OtpView>(R.id.newPassword).text.toString() == findViewById<OtpView>(R.id.confirmPassword).text.toString())
            validDetails = true
        else
            validDetails = false
        return validDetails
    }

    /**
     * Shows the loader, which is hidden again only when a response tagged "GetPINDetails" arrives.
     */
    private fun postUserPinToServer() {
        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
        hideKeyboard()
        val newPin = findViewById<OtpView>(R.id.newPassword).text.toString()
        val headers = HashMap<String, String>()
        // Uses the saved token type and access token when a token is stored, and otherwise falls
        // back to a fixed Basic header value.
        headers[Constants.OAUTH] = if (userSavedPreferences!!.accessToken != null) {
            userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token

        } else {
            "Basic Og=="
        }
        val flag: String
        // The flag is "3" only when the launching intent carries a fromForgotPin extra equal to
        // "3". A missing extra or any other value gives "0".
        if (getIntent().getStringExtra("fromForgotPin") != null && intent.getStringExtra("fromForgotPin") == "3")
            flag = "3"
        else
            flag = "0"
        val requestJson = JsonObject()
        try {
            requestJson.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            requestJson.addProperty(Constants.NEWPIN, newPin)
            // The old PIN is always sent as "0" from this screen.
            requestJson.addProperty(Constants.OLDPIN, "0")
            requestJson.addProperty(Constants.FLAG, flag)
            requestJson.addProperty(Constants.DEVICEID, dDEVICEUNIQUEID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // The "GetPINDetails" tag is how onNetworkResponse picks out this reply.
        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.PIN_URL, headers, requestJson,
            Priority.HIGH, "GetPINDetails", this
        )
    }

    /**
     * A response code of 0 is treated as a completed call. The body must be JSON with a
     * responseMessage field, and only "Success" goes on to parse "data" into UserPIN. Any other
     * message leaves the screen as it is, with the loader hidden.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (tag == "GetPINDetails") {
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
            if (responseCode == 0) {
                val jsonObject = JSONObject(response)
                val responseMessageString = jsonObject.get("responseMessage").toString()
                if (responseMessageString == "Success") {
                    val pin = Gson().fromJson(jsonObject.getJSONObject("data").toString(), UserPIN::class.java)
                    userSavedPreferences!!.saveUserPin(pin)
                    // Clears the forgot-PIN state once a new PIN has been saved.
                    userSavedPreferences!!.fromForgetPin = false
                    val intent = Intent(this, HomeDrawerActivity::class.java)
                    startActivity(intent)
                    // Finishing removes this screen, so pressing back from home does not return to
                    // PIN entry.
                    finish()

                }
            } else {
                // Any non-zero code is shown as a timeout, whatever its actual cause.
                findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pinErrorText).text = "Connection timeout, please try again "
            }
        }
    }

    /**
     * Hides the soft keyboard for this activity's window, so repeated calls leave it hidden.
     */
    private fun hideKeyboard() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Treats the editor done action like submit: it hides the keyboard for the view's window,
     * validates, and returns true to consume the event. Other actions return false, so default
     * handling continues.
     */
    inner class DoneOnEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            val hideKey: Boolean
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm: InputMethodManager =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                validatePin()
                hideKey = true
            } else {
                hideKey = false
            }

            return hideKey
        }
    }
}
