/*
 * Links the phone and the watch through one TeleportClient. It sends messages and handles replies
 * that start with a source tag, then updates UserSavedPreferences and sends broadcasts so that
 * screens refresh or close. Incoming text has the form tag=>payload, with more parts possible; the
 * handler splits it on "=>" and routes by the first part. The client and the preferences are
 * created once in the constructor and shared by every method.
 */
package com.renriza.niji.WearToMobileHelper

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.renriza.niji.WearActivities.WearSplashScreen
import com.renriza.niji.WearModel.GroundStation.User
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.zenlaro.sharetowear.TeleportClient

class MobileDataSharing(context: Context){

    lateinit var context: Context

    private var mTeleportClient: TeleportClient?

    private var userSavedPreferences: UserSavedPreferences?

    init {
        this.context = context
        mTeleportClient = TeleportClient(context)
        userSavedPreferences = UserSavedPreferences(context)
    }

    // To connect tele portclient
    fun connect(){
        mTeleportClient!!.connect()
    }

    // To close teleportclient
    fun disconect(){
        mTeleportClient!!.disconnect()
    }

    // To send data from mobile to wear
    fun sendUserDataToWear(shareData: String){
        // The reply handler is installed before the message is sent, and connect is called only
        // after sendMessage.
        mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient!!.sendMessage(shareData, null)
        mTeleportClient!!.connect()
    }

    // To send start activity message from mobile to wear
    fun sendStartActivityMessage() {
        mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient!!.sendMessage("startActivity",null)
        mTeleportClient!!.connect()
    }


    inner class ShowToastFromOnGetMessageTask : TeleportClient.OnGetMessageTask() {
        override fun onPostExecute(path: String) {
            // For example, "comingFromDrawer=>42=>Orders" becomes saveProcessId("42", "Orders"). A
            // drawer message with fewer than three parts makes the indexing throw. Unknown tags
            // change nothing, but a fresh handler is still installed below.
            if (path.split("=>")[0] == "comingFromMobileSplashScreen") {
                saveUserDataToSharedPreferences(path)
            } else if (path.split("=>")[0]  == "comingFromMobileLoginActivity") {
                saveUserDataToSharedPreferences(path)
            } else if(path.split("=>")[0] == "comingFromDrawer"){
                var processId = path.split("=>")[1]
                var processName = path.split("=>")[2]
                saveProcessId(processId,processName)
            }
            mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        }
    }

    // To save userData in the sharedPreference
    private fun saveUserDataToSharedPreferences(userData: String){
        // The two marker payloads reset the stored user. If the dashboard is the current activity,
        // the code clears the activity name, reopens WearSplashScreen with FLAG_ACTIVITY_CLEAR_TOP
        // and then broadcasts finish_dashboard.
        if(userData.split("=>")[1] == "UserNotLoggedIn" || userData.split("=>")[1] == "clickedFromLoginScreen"){
            userSavedPreferences!!.saveUserData(null)
            if(userSavedPreferences!!.userData != null){
                sendBroadCastToSplashScreen()
            }
            if(userSavedPreferences!!.currentActivity.equals("WearSplashScreen")){
                userSavedPreferences!!.currentActivity = "WearSplashScreen"
            } else if(userSavedPreferences!!.currentActivity.equals("WearDashboardScreen")){
                userSavedPreferences!!.currentActivity = ""
                val intent = Intent(context, WearSplashScreen::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                sendBroadCastToFinishDashbard()
            }
        } else{
            // The user is parsed and saved only when none is stored, so a later login message does
            // not replace an existing user.
            if(userSavedPreferences!!.userData == null){
                val gson = Gson()
                // Only the text between the first and second "=>" is parsed, so JSON that contains
                // "=>" would be cut short there.
                userSavedPreferences!!.saveUserData(gson.fromJson(userData.split("=>")[1], User::class.java))
                sendBroadCastToSplashScreen()
            }
        }
    }

    private fun saveProcessId(processId: String, processName: String){
        // The count alternates between "1" and "2". The first drawer message only sets it to "1";
        // the next one stores the id and name, sets "2" and broadcasts referesh_serverdetails; the
        // one after that sets "1" again. So only every second message is applied.
        if(userSavedPreferences!!.processIdReceivedCount == "1"){
            userSavedPreferences!!.businessMapId = processId
            userSavedPreferences!!.businessMapName = processName
            userSavedPreferences!!.processIdReceivedCount = "2"
            val intent = Intent("referesh_serverdetails")
            context.sendBroadcast(intent)
        } else{
            userSavedPreferences!!.processIdReceivedCount = "1"
        }
    }

    /**
     * These are plain broadcasts with no extras, so receivers can match only on the action string.
     */
    private fun sendBroadCastToSplashScreen(){
        val intent = Intent("refresh_splash_screen")
        context.sendBroadcast(intent)
    }

    private fun sendBroadCastToFinishDashbard(){
        val intent = Intent("finish_dashboard")
        context.sendBroadcast(intent)
    }
}
