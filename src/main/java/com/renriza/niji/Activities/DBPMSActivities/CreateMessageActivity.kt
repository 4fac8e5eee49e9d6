/*
 * Builds a form that composes a broadcast message and posts it to the DBPMS backend, filling its
 * dropdowns from lists the server returns. Setup fires three requests (process, category,
 * associate). Every reply arrives at onNetworkResponse, which routes it by request tag, parses the
 * "data" array with Gson and hands it to an init method that puts a placeholder row with id "00"
 * first and binds a spinner. Choosing a real process requests work types, and choosing a work type
 * requests queue types, so those two spinners fill in a chain. The chosen ids live in fields that
 * the submit handler checks before it builds the insert request, and a radio group decides whether
 * a queue or an associate is the target.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMessageCategoryAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMessageUserRoleAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerQueueTypedapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerWorkTypedapter
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.MessageCategory
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * Receives every network reply through OnNetworkResponse, so the tag passed with each request is
 * the only link between a call and the branch that handles its answer.
 */
class CreateMessageActivity : AppCompatActivity(), OnNetworkResponse {


    /**
     * Id of the row chosen in the process spinner, or "00" while the placeholder is chosen, and
     * null until the spinner has reported a selection. The work type and queue type requests also
     * send it.
     */
    private var selectedProcessID: String? = null
    /**
     * Category id from the category spinner; it is sent as the message category of the new
     * message.
     */
    private var selectedMessageCategorID: String? = null
    /**
     * Employee id picked in the associate spinner; submit checks it only when the message targets
     * an associate.
     */
    private var selectedAssociateID: String? = null
    /**
     * Queue id from the queue spinner; submitDataToServer sends it only for queue messages.
     */
    private var selectedQueueTypeID: String? = null
    /**
     * Work type id; the queue type request sends it as the parent id.
     */
    private var selectedWorkTypeID: String? = null
    /**
     * Holds "Queue Specific" or "Associate Specific" once a radio button is checked; while it is
     * null, submit stops with a message type error.
     */
    private var selectedOption: String? = null

    /**
     * Created in getUserSavedPreferenceData; every request method dereferences it with !!, so it
     * must be set before any of them runs.
     */
    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * Sends every request this screen makes and reports back through onNetworkResponse.
     */
    var networkHelper: NetworkHelper? = null

    /**
     * Raw list parsed from the last process reply; it is emptied once its rows are copied into the
     * display list.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    /**
     * Rows the process spinner shows: the "00" placeholder first, then the server rows, so
     * position 0 is never a real process.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess> = ArrayList()

    /**
     * Same raw and display pair as the process lists, for message categories.
     */
    private var mySpinnerMessageCategoryArrayList: ArrayList<MessageCategory>? = null
    private var myCategorArrayList: ArrayList<MessageCategory> = ArrayList()

    /**
     * Same raw and display pair, for associates shown in the user role spinner.
     */
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    private var myUserRoleArrayList: ArrayList<SpinnerUserRole> = ArrayList()

    /**
     * Same raw and display pair, for work types; it is refilled each time a real process is
     * chosen.
     */
    private var mySpinnerWorkTypeArrayList: ArrayList<WorkType>? = null
    private var myWorkTypeArrayList: ArrayList<WorkType> = ArrayList()

    /**
     * Same raw and display pair, for queue types; it is refilled each time a real work type is
     * chosen.
     */
    private var mySpinnerQueueTypeArrayList: ArrayList<QueueType>? = null
    private var myQueueTypeArrayList: ArrayList<QueueType> = ArrayList()

    private var cd: ConnectionDetector? = null

    /**
     * "1" or "0", read from the acknowledgement radio button each time submitDataToServer runs.
     */
    private var isAcknowledge: String? = null
    /**
     * "1" or "0", read from the display in inbox radio button each time submitDataToServer runs.
     */
    private var isDisplay: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_message)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Shows the up arrow, which onOptionsItemSelected turns into finish().
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        InitComponents()
    }

    /**
     * Order matters: the helper objects must exist before the three requests go out, and the
     * listeners are attached at once without waiting for any reply. The work type and queue type
     * spinners are not requested here; they load only after a process is chosen.
     */
    private fun InitComponents() {
        getUserSavedPreferenceData()

        // These three calls return before their replies arrive, so the spinners stay empty until
        // onNetworkResponse fills them.
        mGetSpinnerProcessListFromServer()
        mGetSpinnerCategoryListFromServer()
        mGetSpinnerAssociateListFromServer()



        showRadioGroupLayout()
        showEditTextFunctionality()
        datePickerFunctionality()
        submitButtonFunctionality()
    }

    /**
     * Creates the helpers that every request needs; a request method called before this would
     * throw on its !! dereference.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    /**
     * Spinner data From Server
     */
    private fun mGetSpinnerProcessListFromServer() {
        // The auth header is the token type and access token joined by a space, and is added only
        // when a token is stored. Without one, the request is still sent, just with no auth
        // header.
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken()!!.token_type + " " + userSavedPreferences!!.getDBPMSAccessToken()!!.access_token
        }
        // The body carries the user id and client id read from stored preferences.
        var loginJsonInput = JsonObject()
        try {
            loginJsonInput.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            loginJsonInput.addProperty(Constants.DBPMS_PASSWORD, "")
            loginJsonInput.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMSGProcessList" is what onNetworkResponse matches to route the reply to
        // initSpinnerProcessFunctionality.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            loginJsonInput,
            Priority.HIGH,
            "GetDBPMSMSGProcessList",
            this
        )
    }

    /**
     * Runs only after a process reply has replaced mySpinnerProcessArrayList. The caller has
     * already emptied myProcessArrayList, so the placeholder added here is the only one and sits
     * at position 0. Example: a reply with 3 processes gives a spinner of 4 rows, with positions 1
     * to 3 being real.
     */
    private fun initSpinnerProcessFunctionality() {
        var spinnerProcess = SpinnerProcess()
        spinnerProcess.processID = "00"
        spinnerProcess.processName = "Select Process"

        myProcessArrayList.add(spinnerProcess)

        for (i in mySpinnerProcessArrayList!!.indices) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }

        // The rows now live in the display list, so the raw list is emptied; the adapter only sees
        // myProcessArrayList.
        mySpinnerProcessArrayList!!.clear()
        val adapter = SpinnerMBProcessAdapter(this, myProcessArrayList)
        findViewById<Spinner>(R.id.dbpmsMBSpinnerProcess).setAdapter(adapter)
        // Android usually reports the first selection, position 0, once the adapter is set. That
        // puts "00" into selectedProcessID before the user touches anything.
        findViewById<Spinner>(R.id.dbpmsMBSpinnerProcess).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedProcessID = myProcessArrayList[position].processID!!
                // Only a real process triggers the work type request, because that request sends
                // selectedProcessID as the process id. Picking the placeholder again sends no
                // request, so the work type spinner keeps its earlier rows.
                if (myProcessArrayList[position].processID!! != "00") {
                    mGetSpinnerWorkTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        })
    }

    /**
     * Follows the same pattern as the process request, but the body sends only the client id and
     * the password field, with no user id.
     */
    private fun mGetSpinnerCategoryListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken()!!.token_type + " " + userSavedPreferences!!.getDBPMSAccessToken()!!.access_token
        }
        var loginJsonInput = JsonObject()
        try {
            loginJsonInput.addProperty(Constants.DBPMS_PASSWORD, "")
            loginJsonInput.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMSGCategoryList" routes the reply to initSpinnerCategoryFunctionality.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_CATEGORY_LIST,
            headers,
            loginJsonInput,
            Priority.HIGH,
            "GetDBPMSMSGCategoryList",
            this
        )
    }

    /**
     * Builds the category spinner the same way: placeholder "00" first, then the parsed
     * categories, with the raw list emptied afterwards.
     */
    private fun initSpinnerCategoryFunctionality() {
        var spinnerCategory = com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.MessageCategory()
        spinnerCategory.messageID = "00"
        spinnerCategory.messageCategoryName = "Select Category"

        myCategorArrayList.add(spinnerCategory)

        for (i in mySpinnerMessageCategoryArrayList!!.indices) {
            myCategorArrayList.add(mySpinnerMessageCategoryArrayList!![i])
        }

        mySpinnerMessageCategoryArrayList!!.clear()
        val adapter = SpinnerMessageCategoryAdapter(this, myCategorArrayList)
        findViewById<Spinner>(R.id.dbpmsMBSpinnerCategory).setAdapter(adapter)
        findViewById<Spinner>(R.id.dbpmsMBSpinnerCategory).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {

            // Only records the id; submit refuses "00" with a category prompt.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedMessageCategorID = myCategorArrayList[position].messageID!!
                if (myCategorArrayList[position].messageID!! != "00") {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        })


    }

    /**
     * Asks for associates using the user id and client id; the reply tag "GetDBPMSTAAssociateList"
     * leads to initSpinnerUserRoleFunctionality.
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken()!!.token_type + " " + userSavedPreferences!!.getDBPMSAccessToken()!!.access_token
        }
        var loginJsonInput = JsonObject()
        try {
            loginJsonInput.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            loginJsonInput.addProperty(Constants.DBPMS_PASSWORD, "")
            loginJsonInput.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
            headers,
            loginJsonInput,
            Priority.HIGH,
            "GetDBPMSTAAssociateList",
            this
        )
    }

    /**
     * Associate rows use empID as their id, so the placeholder's empID is "00", the value submit
     * rejects when the target is an associate.
     */
    private fun initSpinnerUserRoleFunctionality() {
        var spinnerUserRole = SpinnerUserRole()
        spinnerUserRole.empID = "00"
        spinnerUserRole.userName = "Select Associate"
        myUserRoleArrayList.add(spinnerUserRole)

        for (i in mySpinnerUserRoleArrayList!!.indices) {
            myUserRoleArrayList.add(mySpinnerUserRoleArrayList!![i])
        }

        mySpinnerUserRoleArrayList!!.clear()
        val adapter = SpinnerMessageUserRoleAdapter(this, myUserRoleArrayList)
        findViewById<Spinner>(R.id.dbpmsMBUserRoleSpinner).setAdapter(adapter)
        findViewById<Spinner>(R.id.dbpmsMBUserRoleSpinner).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedAssociateID = myUserRoleArrayList[position].empID!!
                if (myUserRoleArrayList[position].empID!! != "00") {
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        })
    }

    /**
     * Called from the process listener, so selectedProcessID has already been assigned; the !!
     * below relies on that order.
     */
    private fun mGetSpinnerWorkTypeListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken()!!.token_type + " " + userSavedPreferences!!.getDBPMSAccessToken()!!.access_token
        }
        var loginJsonInput = JsonObject()
        try {
            loginJsonInput.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            loginJsonInput.addProperty(Constants.DBPMS_PASSWORD, "")
            loginJsonInput.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            loginJsonInput.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSTAWorkTypeList" routes the reply to initSpinnerWorkTypeFunctionality, which
        // rebuilds the work type spinner each time another process is chosen.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers,
            loginJsonInput,
            Priority.HIGH,
            "GetDBPMSTAWorkTypeList",
            this
        )
    }

    /**
     * Rebuilds the work type display list from the reply. The caller has already emptied
     * myWorkTypeArrayList, so repeated process changes do not pile up old rows.
     */
    private fun initSpinnerWorkTypeFunctionality() {
        var spinnerWorkType = WorkType()
        spinnerWorkType.workTypeID = "00"
        spinnerWorkType.workTypeName = "Select Work type"

        myWorkTypeArrayList.add(spinnerWorkType)

        for (i in mySpinnerWorkTypeArrayList!!.indices) {
            myWorkTypeArrayList.add(mySpinnerWorkTypeArrayList!![i])
        }

        mySpinnerWorkTypeArrayList!!.clear()
        val adapter = SpinnerWorkTypedapter(this, myWorkTypeArrayList)
        findViewById<Spinner>(R.id.dbpmsMBWorkTypeSpinner).setAdapter(adapter)
        findViewById<Spinner>(R.id.dbpmsMBWorkTypeSpinner).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {

            // A real work type chains into the queue type request, which sends this id as the
            // parent id.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedWorkTypeID = myWorkTypeArrayList[position].workTypeID!!
                if (myWorkTypeArrayList[position].workTypeID!! != "00") {
                    mGetSpinnerQueueTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        })
    }


    /**
     * Needs both selectedProcessID and selectedWorkTypeID set. It is reached only from the work
     * type listener, after both have been assigned.
     */
    private fun mGetSpinnerQueueTypeListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken()!!.token_type + " " + userSavedPreferences!!.getDBPMSAccessToken()!!.access_token
        }
        var loginJsonInput = JsonObject()
        try {
            loginJsonInput.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            loginJsonInput.addProperty(Constants.DBPMS_PASSWORD, "")
            loginJsonInput.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            loginJsonInput.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
            // The work type id goes in as the parent id, which ties the queue list to the chosen
            // work type.
            loginJsonInput.addProperty(Constants.DBPMS_MB_PARENTID, selectedWorkTypeID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMSGQueueTypeList" leads to initSpinnerQueueTypeFunctionality.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST,
            headers,
            loginJsonInput,
            Priority.HIGH,
            "GetDBPMSMSGQueueTypeList",
            this
        )
    }

    /**
     * Unlike the other reply branches, the queue branch does not clear the display list, so this
     * method clears it first. Without that, each work type change would add another placeholder
     * and repeat the old rows.
     */
    private fun initSpinnerQueueTypeFunctionality() {
        if(myQueueTypeArrayList != null){
            myQueueTypeArrayList.clear()
        }
        var spinnerQueueType = QueueType()
        spinnerQueueType.queueID = "00"
        spinnerQueueType.queueName = "Select Queue type"

        myQueueTypeArrayList.add(spinnerQueueType)

        for (i in mySpinnerQueueTypeArrayList!!.indices) {
            myQueueTypeArrayList.add(mySpinnerQueueTypeArrayList!![i])
        }

        mySpinnerQueueTypeArrayList!!.clear()
        val adapter = SpinnerQueueTypedapter(this, myQueueTypeArrayList)
        findViewById<Spinner>(R.id.dbpmsQueueTypeSpinner).setAdapter(adapter)
        findViewById<Spinner>(R.id.dbpmsQueueTypeSpinner).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {

            // Stores the queue id; submit rejects "00" only when the target is Queue Specific.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedQueueTypeID = myQueueTypeArrayList[position].queueID!!
                if (myQueueTypeArrayList[position].queueID!! != "00") {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        })
    }


    /**
     * The checked button's label decides which block is visible and sets selectedOption, so the
     * labels must match the strings the submit handler compares against.
     */
    private fun showRadioGroupLayout() {
        findViewById<RadioGroup>(R.id.dbpmsSelectedRadioButton).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                    // checkedId is the id of the button just checked in the group; it is looked up
                    // here to read its label.
                    val rb = findViewById<View>(checkedId) as RadioButton
                    if (rb.getText() == "Queue Specific") {
                        findViewById<LinearLayout>(R.id.showQueueLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.showAssociateLayout).visibility = View.GONE

                        selectedOption = "Queue Specific"
                    }

                    // Each branch shows its own block and hides the other, so only one target
                    // block is visible at a time.
                    if (rb.getText() == "Associate Specific") {
                        findViewById<LinearLayout>(R.id.showAssociateLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.showQueueLayout).visibility = View.GONE

                        selectedOption = "Associate Specific"
                    }
                }
            })
    }


    private fun showEditTextFunctionality() {

    }

    /**
     * Both date fields open a picker when tapped, and the picker callbacks are the only shown code
     * that writes their text.
     */
    private fun datePickerFunctionality() {
        findViewById<TextView>(R.id.dbpms_MBFromDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openFromDatePicker()
            }
        })
        findViewById<TextView>(R.id.dbpms_MBToDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openToDatePicker()
            }
        })
    }

    /**
     * Opens on today's date and writes the pick as day/month/year without zero padding. Calendar
     * months start at 0, so month index 0 is written as 1 and index 11 as 12.
     */
    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day_of_month = c.get(
            Calendar.DAY_OF_MONTH
        )
        val datePickerDialog = DatePickerDialog(
            this,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                    findViewById<TextView>(R.id.dbpms_MBFromDate).text =
                        day.toString() + "/" + (month + 1) + "/" + year
                }
            }, year, month, day_of_month
        )
        // The latest date the picker allows is now, so the from date cannot be in the future.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Same picker for the to date, which submit sends as the expiry date. It has no date limit, so
     * a future expiry can be chosen, and writes into the to date field.
     */
    @SuppressLint("SetTextI18n")
    private fun openToDatePicker() {
        val c = Calendar.getInstance()
        val myear = c.get(Calendar.YEAR)
        val mmonth = c.get(Calendar.MONTH)
        val mday_of_month = c.get(
            Calendar.DAY_OF_MONTH
        )
        val datePickerDialog2 = DatePickerDialog(
            this,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                    findViewById<TextView>(R.id.dbpms_MBToDate).text =
                        day.toString() + "/" + (month + 1) + "/" + year
                }
            },
            myear,
            mmonth,
            mday_of_month
        )
        datePickerDialog2.show()
    }


    /**
     * Checks run in a fixed order and stop at the first failure with an error toast: process,
     * category, target option, message text, then the choice that belongs to the target.
     * submitDataToServer is called only when every check passes.
     */
    private fun submitButtonFunctionality() {
        findViewById<Button>(R.id.dbpmsMBSubmitButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedProcessID == null || selectedProcessID == "00"){
                    Toasty.error(this@CreateMessageActivity, "Please select Process", Toast.LENGTH_LONG, true).show()
                }else if (selectedMessageCategorID == null || selectedMessageCategorID == "00"){
                    Toasty.error(this@CreateMessageActivity, "Please select Message Category", Toast.LENGTH_LONG, true).show()
                }else if (selectedOption == null){
                    Toasty.error(this@CreateMessageActivity, "Please select Message Type", Toast.LENGTH_LONG, true).show()
                }else{
                    // Only empty text is rejected; the text is not trimmed, so a message of spaces
                    // passes.
                    if (findViewById<EditText>(R.id.dbpms_MbDetailsMessage).text.toString().isEmpty()){
                        Toasty.error(this@CreateMessageActivity, "Please enter your message", Toast.LENGTH_LONG, true).show()
                    }else{
                        // The work type and queue checks apply only to queue messages, and
                        // associate messages skip them.
                        if (selectedOption == "Queue Specific"){
                            if (selectedWorkTypeID == null || selectedWorkTypeID == "00"){
                                Toasty.error(this@CreateMessageActivity, "Please select Work Type", Toast.LENGTH_LONG, true).show()
                            }else if (selectedQueueTypeID == null || selectedQueueTypeID == "00"){
                                Toasty.error(this@CreateMessageActivity, "Please select Queue Type", Toast.LENGTH_LONG, true).show()
                            }else{
                                submitDataToServer()
                            }
                        }else if (selectedOption == "Associate Specific"){
                            // Associate messages only need a real associate; their work type and
                            // queue selections are not checked.
                            if (selectedAssociateID == null || selectedAssociateID == "00"){
                                Toasty.error(this@CreateMessageActivity, "Please select Associate", Toast.LENGTH_LONG, true).show()
                            }else{
                                submitDataToServer()
                            }
                        }
                    }
                }
            }
        })

        // Clear empties only the message text; spinners, radio buttons and dates keep their
        // values.
        findViewById<Button>(R.id.dbpmsMBclearButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.dbpms_MbDetailsMessage).text = Editable.Factory.getInstance().newEditable("")
            }
        })
    }

    /**
     * Reads the two option radio buttons into "1" or "0" flags, gathers the chosen ids, the
     * message and the date texts, and posts them under tag "GetDBPMSMSGSubmitData".
     */
    private fun submitDataToServer() {

        // isChecked is read at send time, so the flags always match the buttons when submit is
        // pressed.
        if (findViewById<RadioButton>(R.id.rbAcknowledgement).isChecked()) {
            isAcknowledge = "1"
        } else {
            isAcknowledge = "0"
        }
        if (findViewById<RadioButton>(R.id.rbDisplayMessageInInbox).isChecked()) {
            isDisplay = "1"
        } else {
            isDisplay = "0"
        }

        // Same header rule as the list requests: added only when a token is stored.
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken()!!.token_type + " " + userSavedPreferences!!.getDBPMSAccessToken()!!.access_token
        }
        var loginJsonInput = JsonObject()
        try {
            loginJsonInput.addProperty(Constants.DBPMS_PASSWORD, "")
            loginJsonInput.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            loginJsonInput.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            loginJsonInput.addProperty(Constants.DBPMS_MB_MSGCATID, selectedMessageCategorID!!)
            // The message is sent exactly as typed, untrimmed.
            loginJsonInput.addProperty(Constants.DBPMS_MB_MESSAGE, findViewById<EditText>(R.id.dbpms_MbDetailsMessage).text.toString())
            loginJsonInput.addProperty(Constants.DBPMS_MB_CREATEDBY, "1")

            loginJsonInput.addProperty(Constants.DBPMS_MB_ACKN, isAcknowledge)

            loginJsonInput.addProperty(Constants.DBPMS_MB_DISPLAY, isDisplay)

            // Both dates are sent as the text the views hold, in the day/month/year form the
            // pickers write.
            loginJsonInput.addProperty(Constants.DBPMS_MB_EXPDATE, findViewById<TextView>(R.id.dbpms_MBToDate).text.toString())
            loginJsonInput.addProperty(Constants.DBPMS_MB_EMP, if (selectedOption == "Associate Specific") selectedAssociateID else "1")
            loginJsonInput.addProperty(Constants.DBPMS_MB_ACTDATE, findViewById<TextView>(R.id.dbpms_MBFromDate).text.toString())

            loginJsonInput.addProperty(Constants.DBPMS_MB_ISEMPUPDATE, "")
            // No queue is chosen for associate specific messages, so no queue id is sent for them
            loginJsonInput.addProperty(Constants.DBPMS_MB_QUEUEID, if (selectedOption == "Associate Specific") null else selectedQueueTypeID)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply comes back to onNetworkResponse under this tag, and the last branch there
        // decides whether the screen closes.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_INSERT_MESSAGE,
            headers,
            loginJsonInput,
            Priority.HIGH,
            "GetDBPMSMSGSubmitData",
            this
        )

    }


    /**
     * OnNetworkResponse
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only responseCode 0 is handled, and any other code or unknown tag falls through with no
        // message. Each branch parses the body with org.json, where get("data") throws
        // JSONException if the key is missing; that is caught and only printed. Comparing the
        // text with "null" catches a JSON null value.
        try {
        if (responseCode == 0 && tag == "GetDBPMSMSGProcessList") {
            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse.get("data").toString() != "null") {
                val gson = Gson()
                // Both lists are emptied before parsing, so a repeated reply rebuilds the spinner
                // instead of adding to it.
                if (mySpinnerProcessArrayList != null) {
                    mySpinnerProcessArrayList?.clear()
                }
                if (myProcessArrayList != null) {
                    (myProcessArrayList as ArrayList).clear()
                }
                // Gson parses the data array into a fresh list that replaces the field; the init
                // call then copies it in after the placeholder.
                mySpinnerProcessArrayList = gson.fromJson(
                    jsonResponse.get("data").toString(),
                    object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                ) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMSGCategoryList") {
            // Same handling for categories: clear both lists, parse, rebuild the spinner.
            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse.get("data").toString() != "null") {
                val gson = Gson()
                if (mySpinnerMessageCategoryArrayList != null) {
                    mySpinnerMessageCategoryArrayList?.clear()
                }

                if (myCategorArrayList != null) {
                    (myCategorArrayList as ArrayList).clear()
                }

                mySpinnerMessageCategoryArrayList = gson.fromJson(
                    jsonResponse.get("data").toString(),
                    object : TypeToken<ArrayList<MessageCategory>>() {}.type
                ) as ArrayList<MessageCategory>

                initSpinnerCategoryFunctionality()

            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAWorkTypeList") {
            // Arrives each time a real process is chosen. Clearing both lists first means the
            // spinner shows only the work types of the latest process.
            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse.get("data").toString() != "null") {
                val gson = Gson()
                if (mySpinnerWorkTypeArrayList != null) {
                    mySpinnerWorkTypeArrayList?.clear()
                }
                if (myWorkTypeArrayList != null) {
                    (myWorkTypeArrayList as ArrayList).clear()
                }
                mySpinnerWorkTypeArrayList = gson.fromJson(
                    jsonResponse.get("data").toString(),
                    object : TypeToken<ArrayList<WorkType>>() {}.type
                ) as ArrayList<WorkType>

                initSpinnerWorkTypeFunctionality()

            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAAssociateList") {
            // Associates load once at setup through the same clear, parse and rebuild steps.
            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse.get("data").toString() != "null") {
                val gson = Gson()
                if (mySpinnerUserRoleArrayList != null) {
                    mySpinnerUserRoleArrayList?.clear()
                }
                if (myUserRoleArrayList != null) {
                    (myUserRoleArrayList as ArrayList).clear()
                }
                mySpinnerUserRoleArrayList = gson.fromJson(
                    jsonResponse.get("data").toString(),
                    object : TypeToken<ArrayList<SpinnerUserRole>>() {}.type
                ) as ArrayList<SpinnerUserRole>

                initSpinnerUserRoleFunctionality()

            }
        } else if (responseCode == 0 && tag == "GetDBPMSMSGQueueTypeList") {
            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse.get("data").toString() != "null") {
                val gson = Gson()
                // Only the raw list is cleared here; initSpinnerQueueTypeFunctionality clears the
                // display list itself.
                if (mySpinnerQueueTypeArrayList != null) {
                    mySpinnerQueueTypeArrayList?.clear()
                }


                mySpinnerQueueTypeArrayList = gson.fromJson(
                    jsonResponse.get("data").toString(),
                    object : TypeToken<ArrayList<QueueType>>() {}.type
                ) as ArrayList<QueueType>
                initSpinnerQueueTypeFunctionality()

            }
        } else if (responseCode == 0 && tag == "GetDBPMSMSGSubmitData") {
            // When data holds a value, it is shown in a toast and the screen stays open. Only a
            // missing value (null or "null") shows the success text and closes the screen.
            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse.get("data").toString() != "null") {
                Toasty.success(this@CreateMessageActivity, jsonResponse.get("data").toString(), Toast.LENGTH_SHORT, true).show()

            } else {
                Toasty.success(this@CreateMessageActivity, "Created Message Successfully!", Toast.LENGTH_SHORT, true).show()
                finish()
            }
        }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Toolbar handling
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen; any other item goes straight to the superclass.
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
            }
        }

        // Reached for the home item too, after finish() has been called.
        return super.onOptionsItemSelected(item)
    }
}
