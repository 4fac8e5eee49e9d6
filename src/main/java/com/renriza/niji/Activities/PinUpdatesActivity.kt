/*
 * Lets the user change their secure PIN. On creation it reads the device id and the saved PIN
 * expiry, makes completing the confirm-PIN field press submit, and attaches the submit handler.
 * Submit runs a chain of field checks, each showing its own message in pinErrorText when it fails.
 * Only when all pass does it post the old and new PIN through NetworkHelper. The reply arrives in
 * onNetworkResponse under the tag GetPINDetails, which saves the returned PIN data and closes the
 * screen on success. bindDetails must run before any submit, because posting relies on the
 * preferences, helper and device id it sets.
 */
package com.renriza.niji.Activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.niji.Model.GroundStationModels.GroundStation.UserPIN
import com.renriza.niji.PinView.OnOtpCompletionListener
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse
import kotlinx.android.synthetic.main.activity_update_pin.*

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class PinUpdatesActivity : AppCompatActivity(), OnNetworkResponse {

    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Filled from ANDROID_ID in bindDetails and sent as the device id field; the non-null
     * assertion when posting relies on bindDetails having run first.
     */
    private var dDEVICEUNIQUEID: String? = null
    var cd: ConnectionDetector? =null
    var networkHelper : NetworkHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_pin)

        bindDetails()
        initConfirmPinComponents()
        submitButtonFunctionality()

    }

    /**
     * Lint flags reading ANDROID_ID as a hardware identifier, so that warning is suppressed here.
     */
    @SuppressLint("HardwareIds")
    private fun bindDetails() {
        dDEVICEUNIQUEID = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this@PinUpdatesActivity)
        networkHelper = NetworkHelper(this@PinUpdatesActivity)
        // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend past the screen bounds.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The expiry line appears only when both a saved PIN and its expiry text exist, shown as
        // the expiry followed by ", update your secure PIN". In every other case the label is
        // blanked.
        if (userSavedPreferences!!.getUserPin() != null) {
            if (userSavedPreferences!!.getUserPin().getPinExpiredIn() != null) {
                    myPinExpiredIn.setText(userSavedPreferences!!.getUserPin().getPinExpiredIn() + ", update your secure PIN")
            }
            else {
                myPinExpiredIn.setText("")
            }
        }
        else {
            myPinExpiredIn.setText("")
        }
    }

    private fun initConfirmPinComponents() {
        // Once the last confirm digit is entered, this runs the same click handler as tapping
        // submit, so validation starts without a separate tap.
        confirmPin.setOtpCompletionListener(object : OnOtpCompletionListener{
            override fun onOtpCompleted(otp: String?) {
                l_btn_submit_code.performClick()
            }

        })
    }

    private fun submitButtonFunctionality() {
        l_btn_submit_code.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                hideKeyboard()
                // Checks run in a fixed order: old PIN length, new PIN, confirm length, new equals
                // confirm, new differs from old. Only the first failure's message is shown, and
                // the error text is hidden after each passing step.
                if(oldPinValidations()) {
                    pinErrorText.visibility = View.GONE
                    if(newPinValidations()) {
                        pinErrorText.visibility = View.GONE
                        if (confirmPinValidations()) {
                            pinErrorText.visibility = View.GONE
                            if (newAndConfirmPinMatched()) {
                                pinErrorText.visibility = View.GONE
                                // newAndOldPinDiffer returns true when the two PINs differ, so
                                // this branch posts only when the new PIN is not the old one.
                                if (newAndOldPinDiffer()) {
                                    pinErrorText.visibility = View.GONE
                                    postUserPinToServer()
                                }
                                else{
                                    pinErrorText.visibility = View.VISIBLE
                                    pinErrorText.setText("Old pin and new pin should not same")
                                }
                            }
                            else {
                                pinErrorText.visibility = View.VISIBLE
                                pinErrorText.setText("New pin and confirm pin not matched!")
                            }
                        }
                        else {
                            pinErrorText.visibility = View.VISIBLE
                            pinErrorText.setText("Please enter valid confirm pin!")
                        }
                    }
                    else {
                        pinErrorText.visibility = View.VISIBLE
                        pinErrorText.setText("Please enter valid new pin!")
                    }
                }
                else {
                    pinErrorText.visibility = View.VISIBLE
                    pinErrorText.setText("Please enter valid old pin!")
                }
            }
        })
    }

    private fun oldPinValidations() : Boolean {
        // There is only a minimum length of 4, with no upper bound, so a 6-digit entry passes.
        return oldPin.length() >= 4
    }

    private fun newPinValidations() : Boolean {
        // Rejects anything shorter than 4 and the exact text "0000"; "00000" passes because the
        // comparison is an exact string match.
        return !(newPin.length() < 4 || newPin.text.toString() == "0000")
    }

    private fun confirmPinValidations() : Boolean {
        return confirmPin.length() >= 4
    }

    private fun newAndConfirmPinMatched() : Boolean {
        return newPin.text.toString() == confirmPin.text.toString()
    }

    private fun newAndOldPinDiffer() : Boolean {
        return newPin.text.toString() != oldPin.text.toString()
    }

    private fun postUserPinToServer() {
        progressLoader.visibility = View.VISIBLE
        var newPintoServer = newPin.text.toString()
        var oldPin = oldPin.text.toString()
        var header: HashMap<String, String> = HashMap()
        // With a saved token the header is token type, a space, then the access token, for example
        // "Bearer abc". Without a token, a fixed Basic value is used.
        if (userSavedPreferences!!.getAccessToken() != null) {
            header[Constants.OAUTH] =
                userSavedPreferences!!.getAccessToken().getToken_type() + " " + userSavedPreferences!!.getAccessToken()
                    .getAccess_token()
        }
        else {
            header[Constants.OAUTH] = "Basic Og=="
        }
        val jo = JsonObject()
        try {
            jo.addProperty(Constants.USERID,userSavedPreferences!!.getUserData().getUserID())
            jo.addProperty(Constants.NEWPIN,newPintoServer)
            jo.addProperty(Constants.OLDPIN,oldPin)
            jo.addProperty(Constants.FLAG,"1")
            jo.addProperty(Constants.DEVICEID,dDEVICEUNIQUEID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetPINDetails" must match the branch in onNetworkResponse, and the response is
        // routed back to this activity.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.PIN_URL,
            header,
            jo,
            Priority.HIGH,
            "GetPINDetails",
            this@PinUpdatesActivity
        )
    }

    /**
     * Only the GetPINDetails tag is handled. For it the loader is always hidden first, whatever
     * the outcome.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        when (tag) {
            "GetPINDetails" -> {
                progressLoader.visibility = View.GONE
                // Only a response code of 0 is parsed; any other code just leaves the loader
                // hidden with no message.
                if (responseCode == 0) {
                    val jo = JSONObject(response)
                    // Success requires responseMessage to be exactly "Success". Any other message
                    // is shown to the user as the error text.
                    if (jo.get("responseMessage").toString() == "Success") {
                        pinErrorText.visibility = View.GONE
                        // The data object is stored as the new UserPIN, which replaces the expiry
                        // that bindDetails reads the next time this screen opens.
                        val pinData = Gson().fromJson(jo.getJSONObject("data").toString(), UserPIN::class.java)
                        userSavedPreferences!!.saveUserPin(pinData)
                        finish()
                    }
                    else{
                        pinErrorText.visibility = View.VISIBLE
                        pinErrorText.setText(jo.get("responseMessage").toString())
                    }
                }
            }
        }
    }

    private fun hideKeyboard() {
        val iMM: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow hides the soft keyboard and leaves it hidden if it already is.
        iMM.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

}
