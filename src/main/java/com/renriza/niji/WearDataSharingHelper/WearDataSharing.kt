/*
 * Exchanges string messages through a TeleportClient, using a "tag=>payload" format. Each send
 * installs a message handler, queues the message and then connects. When an incoming message is
 * tagged comingFromWearSplashScreen and its payload is UserNotLoggedIn, the saved user data is
 * serialised with Gson and sent back tagged comingFromMobileSplashScreen.
 */
package com.renriza.niji.WearDataSharingHelper

import android.content.Context
import com.google.gson.Gson
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.zenlaro.sharetowear.TeleportClient

class WearDataSharing(context: Context) {

    lateinit var context: Context
    private var mTeleportClient: TeleportClient? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    init {
        this.context = context
        mTeleportClient = TeleportClient(context)
        userSavedPreferences = UserSavedPreferences(context)

    }


    fun sendUserDataToWear(shareData: String) {
        // A new handler is set before each send, so any reply is handled by
        // ShowToastFromOnGetMessageTask.
        mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient!!.sendMessage(shareData, null)
        mTeleportClient!!.connect()

    }

    fun connect() {
        mTeleportClient!!.connect()
    }

    fun disCconnect() {
        mTeleportClient!!.disconnect()
    }

    fun sendStartActivityMessage(startActivity: String) {
        mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())
        mTeleportClient!!.sendMessage(startActivity, null)
        mTeleportClient!!.connect()
    }


    private fun requestingUserLoggedInOrNot(userData: String) {
        // Requires at least one "=>" in the text; without it, newString[1] throws
        // IndexOutOfBoundsException.
        val newString = userData.split("=>")

        if (newString[1] == "UserNotLoggedIn") {
            // If no user data is saved, the request is left unanswered.
            if (userSavedPreferences!!.userData != null) {
                sendUserDataToWear("comingFromMobileSplashScreen=>" +
                        Gson().toJson(userSavedPreferences!!.userData))
            }

        }

    }

    /**
     * Runs for each received message, which arrives as path.
     */
    inner class ShowToastFromOnGetMessageTask : TeleportClient.OnGetMessageTask() {
        override fun onPostExecute(path: String) {
            val receivedString = path.split("=>")
            if (receivedString[0] == "comingFromWearSplashScreen") {
                requestingUserLoggedInOrNot(path)
            }
            // A new handler is installed after every message, so the next incoming message is also
            // handled.
            mTeleportClient!!.setOnGetMessageTask(ShowToastFromOnGetMessageTask())

        }
    }

}
