/*
 * Provides the settings screen: it inflates the settings layout and, once the host activity
 * exists, wires the PIN-update links, shows the stored process name and PIN expiry, and binds a
 * notification switch. Toggling the switch posts to the PIN web service through NetworkHelper with
 * a notify flag and a request tag. The reply comes back to onNetworkResponse, which picks the
 * branch by that tag. On success it rebuilds the stored User with the new notifyState, saves it
 * and shows a toast. The helper fields are created in disableNotificationFuntionality, so that
 * must run before any toggle or reply is handled.
 */
package com.renriza.niji.Fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.JsonObject
import com.renriza.niji.Activities.PinUpdatesActivity
import com.renriza.niji.Model.User
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty

import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 *
 */
class SettingsFragment : Fragment(), OnNetworkResponse {


    /**
     * These three stay null until onActivityCreated runs disableNotificationFuntionality; later
     * code dereferences them with !!, so it relies on that setup having already happened.
     */
    var cd:ConnectionDetector?=null
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * Holds the inflated root, which is the same view that the later view!! calls return.
     */
    internal var rootViewDashboard: View? = null
    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootViewDashboard = inflater.inflate(R.layout.fragment_setting, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both calls read view!!, which is non-null here because onActivityCreated runs after
        // onCreateView has returned the layout.
        initComponents()
        disableNotificationFuntionality()
    }

    private fun disableNotificationFuntionality() {
        // Built before the reads below and before the switch listener is attached, because the
        // request builders and onNetworkResponse use it with !!.
        userSavedPreferences = UserSavedPreferences(activity as Context?)
        cd = ConnectionDetector(activity as Context?)
        networkHelper = NetworkHelper(activity!! as Context)
        // If no process name is stored, a fixed prompt is shown instead.
        if (userSavedPreferences!!.businessMapName!=null) {
            view!!.findViewById<TextView>(R.id.gsSelectedProcessName).text = userSavedPreferences!!.businessMapName
        } else{
            view!!.findViewById<TextView>(R.id.gsSelectedProcessName).text = "Please select your process name"
        }
        // The switch starts checked only when a stored user exists and its notifyState is "0". For
        // example, notifyState "1" or no stored user leaves it unchecked. The state is set before
        // the listener below is attached, so it sends no request on load.
        view!!.findViewById<Switch>(R.id.disableNotificationSwitch).isChecked= userSavedPreferences!!.userData!=null && userSavedPreferences!!.userData.notifyState == "0"
        // Checked sends NOTIFYFLAG "0", which is the enable request, and unchecked sends
        // NOTIFYFLAG "1". A checked switch therefore matches notifyState "0".
        view!!.findViewById<Switch>(R.id.disableNotificationSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sendRequestToEnableNotification()
            } else {
                sendRequestToDisableNotification()
            }
            // The local flag is saved right away, before the server answers. The stored User's
            // notifyState changes only later, on a successful reply.
            userSavedPreferences!!.setDisableNotification(isChecked)
        }
        if ((userSavedPreferences!!.userPin) != null) {
            view!!.findViewById<TextView>(R.id.myPinExpiredIn).text = userSavedPreferences!!.userPin.pinExpiredIn
        } else {
            view!!.findViewById<TextView>(R.id.myPinExpiredIn).text =""
        }
        // The filter dialog is not opened here; the row broadcasts the action "open_filter_dialog"
        // for a receiver registered elsewhere in the app.
        view!!.findViewById<LinearLayout>(R.id.openFilterDialog).setOnClickListener {
            val intent_open_filter_dialog = Intent("open_filter_dialog")
            activity!!.sendBroadcast(intent_open_filter_dialog)
        }
    }

    /**
     * Builds the authorization header and JSON body, then posts to PIN_URL. Both PIN fields are
     * "0", FLAG is "4" and NOTIFYFLAG is "1". The tag "SetDisableNotifications" is what routes the
     * reply in onNetworkResponse.
     */
    private fun sendRequestToDisableNotification() {
        val headerMap: HashMap<String, String> = HashMap()

        if((userSavedPreferences!!.accessToken)!=null){
            // The header is token_type, a space, then access_token; for example "Bearer" and "abc"
            // give "Bearer abc". Without a stored token, a fixed Basic value is sent.
            headerMap[Constants.OAUTH] = (userSavedPreferences!!).accessToken.token_type + " " + (userSavedPreferences!!).accessToken.access_token
        }else{
            headerMap[Constants.OAUTH] = "Basic Og=="
        }
        val requestBodyBeanLogin = JsonObject()
        try {
            requestBodyBeanLogin.addProperty(Constants.USERID, (userSavedPreferences!!.userData.userID))
            requestBodyBeanLogin.addProperty(Constants.NEWPIN, "0")
            requestBodyBeanLogin.addProperty(Constants.OLDPIN, "0")
            requestBodyBeanLogin.addProperty(Constants.FLAG, "4")
            requestBodyBeanLogin.addProperty(Constants.NOTIFYFLAG, "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(Constants.POST,
                WebServicesUrlHelper.PIN_URL,
                headerMap, requestBodyBeanLogin, Priority.HIGH, "SetDisableNotifications", this)
    }

    /**
     * Same request as the disable path, except that NOTIFYFLAG is "0" and the tag is
     * "SetEnableNotifications".
     */
    private fun sendRequestToEnableNotification() {
        val headerMap: HashMap<String, String> = HashMap()
        if((userSavedPreferences!!.accessToken)!=null){
            headerMap[Constants.OAUTH] = (userSavedPreferences!!).accessToken.token_type + " " + (userSavedPreferences!!).accessToken.access_token
        }else{
            headerMap[Constants.OAUTH] = "Basic Og=="
        }
        val requestBodyBeanLogin = JsonObject()
        try {
            requestBodyBeanLogin.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            requestBodyBeanLogin.addProperty(Constants.NEWPIN, "0")
            requestBodyBeanLogin.addProperty(Constants.OLDPIN, "0")
            requestBodyBeanLogin.addProperty(Constants.FLAG, "4")
            requestBodyBeanLogin.addProperty(Constants.NOTIFYFLAG, "0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(Constants.POST,
                WebServicesUrlHelper.PIN_URL,
                headerMap, requestBodyBeanLogin, Priority.HIGH, "SetEnableNotifications", this)
    }

    private fun initComponents() {
        // The row and its forward arrow each open PinUpdatesActivity, so tapping either has the
        // same effect.
        view!!.findViewById<LinearLayout>(R.id.pinUpdate).setOnClickListener {

            val intent = Intent(activity as Context?, PinUpdatesActivity::class.java)
            startActivity(intent)
        }
        view!!.findViewById<ImageView>(R.id.pinUpdateForward).setOnClickListener {
            val intent = Intent(activity as Context?, PinUpdatesActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * A request counts as successful only when responseCode is 0 and the body's "responseMessage"
     * equals "Success" exactly. Any other code or message shows the generic error toast.
     * JSONObject throws if the body is not valid JSON or the key is missing.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (tag.equals("SetEnableNotifications")) {
            if(responseCode==0){
                val jsonObject1 = JSONObject(response)
                var status = jsonObject1.get("responseMessage")
                if (status.toString().equals("Success")) {
                    val userD: User = User()
                    userD.setAuthentication(userSavedPreferences!!.userData.authentication)
                    userD.setCreatedDate(userSavedPreferences!!.userData.createdDate);
                    userD.setLastLoginDate(userSavedPreferences!!.userData.lastLoginDate)
                    userD.setModifiedDate(userSavedPreferences!!.userData.modifiedDate)
                    userD.setPinState(userSavedPreferences!!.userData.pinState)
                    userD.setUserEmailId(userSavedPreferences!!.userData.userEmailId)
                    userD.setUserID(userSavedPreferences!!.userData.userID)
                    userD.setUserIP(userSavedPreferences!!.userData.userIP)
                    userD.setUserName(userSavedPreferences!!.userData.userName)
                    userD.notifyState = "0"
                    userSavedPreferences!!.saveUserData(userD)
                    // If the fragment is detached when the reply arrives, the toast is skipped,
                    // but the user data has already been saved.
                    Toasty.success(activity ?: return,R.string.success_notification, Toast.LENGTH_SHORT,true).show()
                } else {
                    Toasty.error(activity ?: return,R.string.stfErrorMessage, Toast.LENGTH_SHORT,true).show()
                }
            }else{
                Toasty.error(activity ?: return,R.string.stfErrorMessage, Toast.LENGTH_SHORT,true).show()
            }
        } else if (tag.equals("SetDisableNotifications")) {
            if(responseCode==0){
                val jsonObject1 = JSONObject(response)
                var status = jsonObject1.get("responseMessage")
                if (status.toString().equals("Success")) {
                    val userD: User = User()
                    userD.setAuthentication(userSavedPreferences!!.userData.authentication)
                    userD.setCreatedDate(userSavedPreferences!!.userData.createdDate);
                    userD.setLastLoginDate(userSavedPreferences!!.userData.lastLoginDate)
                    userD.setModifiedDate(userSavedPreferences!!.userData.modifiedDate)
                    userD.setPinState(userSavedPreferences!!.userData.pinState)
                    userD.setUserEmailId(userSavedPreferences!!.userData.userEmailId)
                    userD.setUserID(userSavedPreferences!!.userData.userID)
                    userD.setUserIP(userSavedPreferences!!.userData.userIP)
                    userD.setUserName(userSavedPreferences!!.userData.userName)
                    // notifyState "1" records that notifications are disabled, so the next load
                    // shows the switch unchecked.
                    userD.notifyState = "1"
                    userSavedPreferences!!.saveUserData(userD)
                    // A successful disable reports the error_notification message in Toasty's
                    // error style.
                    Toasty.error(activity ?: return,R.string.error_notification, Toast.LENGTH_SHORT,true).show()
                } else {
                    Toasty.error(activity ?: return,R.string.stfErrorMessage, Toast.LENGTH_SHORT,true).show()
                }
            }else{
                Toasty.error(activity ?: return,R.string.stfErrorMessage, Toast.LENGTH_SHORT,true).show()
            }
        }
    }


    companion object {
        /**
         * Factory method that creates a new instance of this fragment
         * with an empty arguments bundle.
         *
         * @return A new instance of fragment SettingsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SettingsFragment().apply {
                    arguments = Bundle().apply {
                    }
                }
    }
}
