/*
 * Handles the completion of an Ion string request. Errors are only printed. A result whose text
 * contains the expected marker sets "registerStatus" to true in the given preferences, written
 * synchronously with commit.
 */
package com.renriza.niji.Activities

import android.content.SharedPreferences
import android.util.Log

import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response

internal class RegisterFcmCallback<T>(private val pref : SharedPreferences) : FutureCallback<Response<String>> {

    override fun onCompleted(e: Exception?, response: Response<String>?) {
        if (e != null) {
            e.printStackTrace()
        } else if (response != null) {
            Log.d("resultFCM", response.result.toString())
            // The body is matched by substring, so any result text containing the marker counts.
            // Otherwise the stored flag is left unchanged.
            if(response.result!=null && response.result.toString().contains("Successflly")){
                val editor = pref.edit()
                editor.putBoolean("registerStatus", true)
                editor.commit()
            }

        }
    }
}
