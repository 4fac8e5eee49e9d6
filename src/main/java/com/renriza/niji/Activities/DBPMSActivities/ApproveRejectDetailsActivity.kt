/*
 * Shows one approval request passed in through the intent, lets the user choose approve or reject
 * with a radio group, and posts that choice with remarks to a web service. onCreate sets up the
 * toolbar and then runs setup in a fixed order: preferences and connection detector, then view
 * binding with the radio listener, then the button listeners. The radio listener writes
 * selectedOption, which both button handlers check before sending. The request callback closes the
 * screen only when the response has a non-null "data" member.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.Toast

import com.google.gson.JsonObject
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.Response
import com.renriza.niji.Model.DBPMSMoldels.ApproveReject
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_approve_reject_details.*

class ApproveRejectDetailsActivity : AppCompatActivity() {

    // "1" for approve, "0" for reject
    private var selectedOption: String? = null
    // Created in getUserSavedPreferenceData and read with !! when the request body is built, so it
    // must be set before any button can send.
    private var userSavedPreferences: UserSavedPreferences? = null
    // Assigned in getUserSavedPreferenceData; being lateinit, reading it before InitComponents
    // runs throws UninitializedPropertyAccessException.
    private lateinit var cd: ConnectionDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approve_reject_details)
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar; the up arrow
        // reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        InitComponents()

    }

    // Preferences are created before the listeners that can start a request.
    private fun InitComponents() {

        getUserSavedPreferenceData()
        bindReasonDetails()
        submitButtonFunctionality()

    }

    private fun bindReasonDetails() {

        // A missing extra, or one of another type, makes this cast throw, and the activity fails
        // to start.
        val mResponseData = intent.getSerializableExtra("passApproveDetails") as ApproveReject

        userIdTextDetails.text = mResponseData.associate
        reasonTextDetails.text = mResponseData.downtimereason
        dbpmsApproveStartDate.text = mResponseData.starttime
        dbpmsApproveEndDate.text = mResponseData.endtime

        // selectedOption stays null until a button is checked; the match is on the label text, so
        // a label other than "Approve" or "Reject" keeps the previous value.
        dbpmsSelectedRadioButton.setOnCheckedChangeListener { group, checkedId ->
            val radio = findViewById<View>(checkedId) as RadioButton
            if(radio.text == "Approve") {
                selectedOption = "1"
            }
            if(radio.text == "Reject") {
                selectedOption = "0"
            }
        }

    }

    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(this@ApproveRejectDetailsActivity)
        userSavedPreferences = UserSavedPreferences(this@ApproveRejectDetailsActivity)

    }

    private fun submitButtonFunctionality() {

        dbpmsAppReDetailsApproveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Checks run in order: option first, then remarks. For example, with Approve
                // checked and empty remarks, only "Please enter your remarks" is shown and nothing
                // is sent.
                if(selectedOption == null) {
                    Toasty.error(this@ApproveRejectDetailsActivity, "Please select your option", Toast.LENGTH_LONG, true).show()
                } else if(dbpms_ApprvRjctDetailsRemarks.text.length == 0) {
                    Toasty.error(this@ApproveRejectDetailsActivity, "Please enter your remarks", Toast.LENGTH_LONG, true).show()
                } else {
                    mUpdateDownTimeApprove()
                }

            }

        })

        // Runs the same checks and the same request as the approve button; the value sent comes
        // from the radio group, not from which button was pressed.
        dbpmsAppReDetailsRejectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if(selectedOption == null) {
                    Toasty.error(this@ApproveRejectDetailsActivity, "Please select your option", Toast.LENGTH_LONG, true).show()
                } else if(dbpms_ApprvRjctDetailsRemarks.text.length == 0) {
                    Toasty.error(this@ApproveRejectDetailsActivity, "Please enter your remarks", Toast.LENGTH_LONG, true).show()
                } else {
                    mUpdateDownTimeApprove()
                }

            }

        })

    }

    private fun mUpdateDownTimeApprove() {

        // Form-encoded POST; the options field carries "1" or "0" from selectedOption, which the
        // click checks ensure is non-null here.
        Ion.with(this)
                .load("POST", WebServicesUrlHelper.POST_DBPMS_AR_UPDATE_DETAILS)
                .setBodyParameter(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
                .setBodyParameter(Constants.DBPMS_PASSWORD, userSavedPreferences!!.authenticationId)
                .setBodyParameter(Constants.DBPMS_CLIENTID, "1")
                .setBodyParameter(Constants.DBPMS_AR_DET_DID, (intent.getSerializableExtra("passApproveDetails") as ApproveReject).dtid)
                .setBodyParameter(Constants.DBPMS_EMPID, "1")
                .setBodyParameter(Constants.DBPMS_AR_DET_REMARKS, dbpms_ApprvRjctDetailsRemarks.text.toString())
                .setBodyParameter(Constants.DBPMS_AR_DET_OPTIONS, selectedOption)
                .asJsonObject()
                .withResponse().setCallback(object : FutureCallback<Response<JsonObject>> {

                    override fun onCompleted(e: Exception?, result: Response<JsonObject>?) {

                        // On a network or parse failure the stack trace is printed and an error
                        // toast is shown; the screen stays open.
                        if(e != null) {
                            e.printStackTrace()
                            Toasty.error(this@ApproveRejectDetailsActivity, "Update failed, please try again", Toast.LENGTH_LONG, true).show()
                        } else {

                            // JsonNull.toString() yields "null", so {"data":null} fails this test
                            // the same way as a missing key, and no toast is shown.
                            if((result!!.result.get("data") != null) &&
                                    (result!!.result.get("data")
                                            .toString() != "null"))
                            {
                                Toasty.success(this@ApproveRejectDetailsActivity, "Updated successfully", Toast.LENGTH_LONG, true).show()
                                finish()
                            }

                        }

                    }
                })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        // The screen is finished on up navigation, and the event is still passed to super.
        if(id == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

}
