/*
 * Shows a status report screen. At start it asks the server for the process and associate lists
 * and fills two spinners with them. The work type list is fetched only after a real process is
 * picked. Pressing submit checks the selections and both dates, then posts them all to get the
 * report table. Every request goes through NetworkHelper with this fragment as the listener, and
 * onNetworkResponse routes each reply by its tag string to a spinner builder or the table builder.
 * Error, empty and offline states are drawn in the stateful layout, each with a button that
 * presses submit again.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerWorkflowAdapter
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.TableView.RandomDataCell
import com.renriza.niji.TableView.RandomDataTableViewAdapter
import com.renriza.niji.TableView.TableViewListener
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_standard_reports_status.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ph.drametor.tableview.TableView

/**
 * Replies to all four requests come back through onNetworkResponse on this same instance, so the
 * view must already exist when a reply is handled.
 */
@Suppress("NAME_SHADOWING")
class StatusFragment : Fragment(), OnNetworkResponse {
    /**
     * Connectivity is checked only when submit passes its selection and date checks.
     */
    private var cd: ConnectionDetector? = null
    /**
     * Shared by all the state screens. It simulates a tap on the submit button, so a retry repeats
     * the validation and the request.
     */
    private var clickListenerError: View.OnClickListener? = null
    /**
     * Null until onCreateView runs. It is used for view lookup and as the context of the table
     * adapter.
     */
    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * These display lists hold a "00" placeholder at index 0, followed by the server items. The
     * same list object is handed to the spinner adapter, and the item listener indexes it by
     * spinner position, so the positions match only while its order is kept.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess>? = ArrayList()
    private var myWorkflowArrayList: ArrayList<WorkType>? = ArrayList()
    private var myUserRoleArrayList: ArrayList<SpinnerUserRole>? = ArrayList()
    var networkHelper: NetworkHelper? = null

    /**
     * Each holds the ID of the spinner item reported as selected. It stays null until a selection
     * is reported, and "00" marks the placeholder; submit rejects both.
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedAssociateID: String? = null

    /**
     * Staging lists. Each is replaced by the Gson parse of a reply, copied after the placeholder,
     * then cleared.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var mySpinnerWorkflowArrayList: ArrayList<WorkType>? = null
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null

    /**
     * Assigned in initComponents; initializeData relies on it already being set.
     */
    private lateinit var tableView: TableView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_standard_reports_status, container, false)
        // The returned view becomes the fragment's view, which the synthetic view properties and
        // the view check in onNetworkResponse rely on.
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both the view and the activity exist at this point, which initComponents needs for its
        // activity!! calls and the synthetic views.
        initComponents()
    }

    private fun initComponents() {
        // Runs first because every request builder below uses userSavedPreferences and
        // networkHelper.
        getUserSavedPreferenceData()
        tableView = rootViewDashboard!!.findViewById(R.id.random_data_tableview)
        // Assigned before any request goes out, so any state screen shown later has a working
        // button.
        clickListenerError = View.OnClickListener { submitStandardReport.performClick() }
        datePickerFunctionality()
        // The process and associate requests go out together. Their replies may arrive in either
        // order, since each is routed by its own tag.
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()
        submitAllocateFunctionality()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // activity!! throws if the fragment is not attached.
        networkHelper = NetworkHelper(activity!!)
    }

    private fun mGetSpinnerProcessListFromServer() {
        val headers = java.util.HashMap<String, String>()
        // The auth header is added only when a token object is stored. Its value is the token
        // type, a space, then the access token; for example, type "Bearer" with token "abc" gives
        // "Bearer abc".
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers.put(
                Constants.OAUTH, userSavedPreferences!!.dbpmsAccessToken.token_type + " "
                        + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }
        // The body identifies the user and client from the saved preferences.
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This tag string must match the one checked in onNetworkResponse. Changing it on only one
        // side leaves the reply unhandled.
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers, jsonObject, Priority.HIGH, "GetDBPMSSRProcessList", this
        )
    }

    /**
     * Called only after onNetworkResponse has cleared myProcessArrayList, so repeated replies
     * never stack extra placeholders or duplicate items.
     */
    private fun initSpinnerProcessFunctionality() {
        val selectProcess = SpinnerProcess()
        selectProcess.processID = "00"
        selectProcess.processName = "Select Process"
        // With the placeholder first, a reply of two processes gives a list of three, and spinner
        // position 1 is the first server process.
        myProcessArrayList!!.add(selectProcess)
        var i = 0
        while (i < mySpinnerProcessArrayList!!.size) {
            myProcessArrayList!!.add(mySpinnerProcessArrayList!![i])
            i++
        }
        // After the copy, the display list holds the only copy of the items.
        mySpinnerProcessArrayList!!.clear()
        val customAdapter = SpinnerProcessAdapter(activity!!, myProcessArrayList!!)
        // Each reply installs a new adapter, so any earlier selection is replaced by whatever the
        // spinner reports next.
        dbpmsSRProcessSpinner.adapter = customAdapter

        dbpmsSRProcessSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedProcessID = myProcessArrayList!![position].processID!!
                // Changing the process forgets the work type. A work type picked under the
                // previous process therefore cannot be submitted until one is picked again.
                selectedWorkflowID = null
                // Choosing the placeholder sends no request, and the work type spinner keeps its
                // previous contents.
                if (myProcessArrayList!![position].processID!! != "00") {
                    mGetSpinnerWorkflowListFromServer()
                } else {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * Reached only from a non-placeholder process selection, so selectedProcessID is set here and
     * the !! does not throw on that path.
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val headers = java.util.HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers.put(
                Constants.OAUTH, userSavedPreferences!!.dbpmsAccessToken.token_type + " "
                        + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // The chosen process ID is what scopes the work type list the server returns.
            jsonObject.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply comes back tagged "GetDBPMSSRWorkflowList" and is parsed into WorkType items.
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers, jsonObject, Priority.HIGH, "GetDBPMSSRWorkflowList", this
        )
    }

    /**
     * Same rebuild pattern as the process spinner: the placeholder "00" first, then the staged
     * server items.
     */
    private fun initSpinnerWorkflowFunctionality() {
        val selectWorkflow = WorkType()
        selectWorkflow.workTypeID = "00"
        selectWorkflow.workTypeName = "Select Work Type"
        myWorkflowArrayList!!.add(selectWorkflow)
        var i = 0
        while (i < mySpinnerWorkflowArrayList!!.size) {
            myWorkflowArrayList!!.add(mySpinnerWorkflowArrayList!![i])
            i++
        }
        mySpinnerWorkflowArrayList!!.clear()
        val customAdapter = SpinnerWorkflowAdapter(activity!!, myWorkflowArrayList!!)
        dbpmsSRWorkTypeSpinner.adapter = customAdapter
        dbpmsSRWorkTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Stored only for the submit check and the table request; no other request depends
                // on it.
                selectedWorkflowID = myWorkflowArrayList!![position].workTypeID!!
                if (myWorkflowArrayList!![position].workTypeID!! != "00") {

                } else {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * Same body as the process request, sent to a different endpoint under its own tag.
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val headers = java.util.HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers.put(
                Constants.OAUTH, userSavedPreferences!!.dbpmsAccessToken.token_type + " "
                        + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
            headers, jsonObject, Priority.HIGH, "GetDBPMSSRAssociateList", this
        )
    }

    /**
     * Same rebuild pattern, keyed by empID instead of a process or work type ID.
     */
    private fun initSpinnerUserRoleFunctionality() {
        val selectAssociate = SpinnerUserRole()
        selectAssociate.empID = "00"
        selectAssociate.userName = "Select Associate"
        myUserRoleArrayList!!.add(selectAssociate)
        var i = 0
        while (i < mySpinnerUserRoleArrayList!!.size) {
            myUserRoleArrayList!!.add(mySpinnerUserRoleArrayList!![i])
            i++
        }
        mySpinnerUserRoleArrayList!!.clear()
        val customAdapter = SpinnerUserRoleAdapter(activity!!, myUserRoleArrayList!!)
        dbpmsSRSpinnerUserRole.adapter = customAdapter
        dbpmsSRSpinnerUserRole.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Sent later as the associate ID in the table request.
                selectedAssociateID = myUserRoleArrayList!![position].empID!!
                if (myUserRoleArrayList!![position].empID!! != "00") {

                } else {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * The text that each dialog writes into its field is read back by the submit checks and by the
     * table request.
     */
    private fun datePickerFunctionality() {
        dbpmsSRFromDate.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate.setOnClickListener { openToDatePicker() }
    }

    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker() {
        // The dialog opens on the current day.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(
            activity!!,
            DatePickerDialog.OnDateSetListener
            { _, year, month, dayOfMonth ->
                dbpmsSRFromDate.text = dayOfMonth.toString() + "/" + (month + 1) + "/" + year
            }, year, month, day
        )
        // Days after now cannot be picked.
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    @SuppressLint("SetTextI18n")
    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(
            activity!!,
            DatePickerDialog.OnDateSetListener
            { _, year, month, dayOfMonth ->
                dbpmsSRToDate.text = dayOfMonth.toString() + "/" + (month + 1) + "/" + year
            }, year, month, day
        )
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    private fun submitAllocateFunctionality() {
        // Submit only validates and requests; it does not switch the stateful layout to a loading
        // state.
        submitStandardReport.setOnClickListener {
            // The checks run in order, and only the first failing one shows a message. An ID that
            // was never set is null and is rejected like "00".
            if ((selectedProcessID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true).show()
            } else if ((selectedWorkflowID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select Workflow", Toast.LENGTH_LONG, true).show()
            } else if ((selectedAssociateID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select Associate", Toast.LENGTH_LONG, true).show()
            } else if (SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dbpmsSRFromDate.text.toString(), ParsePosition(0))?.before
                    (Date()) != true
            ) {

            } else if (SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dbpmsSRToDate.text.toString(), ParsePosition(0))?.before
                    (Date()) != true
            ) {

            } else if (cd!!.isConnectedToInternet) {
                // Reached only when all three IDs are real, both dates parse and fall before now,
                // and the device reports a connection.
                mGetTableDataFromServer()
            } else {
                // The offline screen's button presses submit again, so the retry re-checks
                // connectivity.
                showNoInternetConnection()
            }
        }
    }

    /**
     * Sends every selection plus both date texts. The reply is handled under the tag
     * "GetDBPMSSRTableData".
     */
    private fun mGetTableDataFromServer() {
        val headers = java.util.HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers.put(
                Constants.OAUTH, userSavedPreferences!!.dbpmsAccessToken.token_type + " "
                        + userSavedPreferences!!.dbpmsAccessToken.access_token
            )
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            // The dates are sent in the same day/month/year order, with only the slashes turned
            // into dashes, e.g. "7/3/<year>" becomes "7-3-<year>".
            jsonObject.addProperty(
                Constants.DBPMS_SR_STARTDATE,
                dbpmsSRFromDate.text.toString().replace("/", "-")
            )
            jsonObject.addProperty(
                Constants.DBPMS_SR_ENDDATE,
                dbpmsSRToDate.text.toString().replace("/", "-")
            )
            // The process ID goes under the TEAMID key and the associate ID under the FTID key.
            jsonObject.addProperty(Constants.DBPMS_SR_TEAMID, selectedProcessID)
            jsonObject.addProperty(Constants.DBPMS_SR_WORKFLOWID, selectedWorkflowID)
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_SR_FTID, selectedAssociateID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_SR_STATUSDETAILS,
            headers, jsonObject, Priority.HIGH, "GetDBPMSSRTableData", this
        )
    }

    /**
     * columnResponseData is the first element of the data array and rowResponseData is the whole
     * array. Within every row array, element 0 is skipped and each later element is an object
     * whose "value" becomes a cell.
     */
    private fun initializeData(columnResponseData: String, rowResponseData: String) {
        val adapter = RandomDataTableViewAdapter(rootViewDashboard!!.context)
        val jSonArray = JSONArray(columnResponseData)
        val columnHeaderList = java.util.ArrayList<RandomDataCell>()
        // The loop reads index i+1, so the last pass runs off the end and its exception is
        // swallowed. A header array of length 4 gives 3 column headers, from elements 1 to 3.
        for (i in 0 until jSonArray.length()) {
            try {
                columnHeaderList.add(
                    RandomDataCell(
                        JSONObject(JSONArray(columnResponseData)[i + 1].toString())["value"],
                        "",
                        JSONObject(JSONArray(columnResponseData)[i + 1].toString())["value"].toString()
                    )
                )
            } catch (e: Exception) {

            }
        }
        // Row headers are 1-based counters, one fewer than the data array length. A data array of
        // 3 gives "1" and "2", matching the two data rows.
        val rowHeaderList = java.util.ArrayList<RandomDataCell>()
        val jSonArray1 = JSONArray(rowResponseData)
        for (i in 0 until jSonArray1.length()) {
            if (!(jSonArray1.length() == i + 1)) {
                rowHeaderList.add(RandomDataCell((i + 1).toString(), "", (i + 1).toString()))
            } else {

            }
        }
        val dataList = java.util.ArrayList<java.util.ArrayList<RandomDataCell>>()
        // Index 0 of the data array holds the header row, so data rows start at 1
        for (i in 0 until jSonArray1.length()) {
            // Built per row. The last j reads past the end and is swallowed, so a row array of
            // length m yields m-1 cells.
            val dataCellList = java.util.ArrayList<RandomDataCell>()
            dataCellList.clear()
            try {
                for (j in 0 until JSONArray(jSonArray1[i + 1].toString()).length()) {
                    try {
                        dataCellList.add(
                            RandomDataCell(
                                JSONObject(
                                    JSONArray(jSonArray1[i + 1].toString())[j + 1].toString()
                                )["value"].toString(),
                                "",
                                JSONObject(
                                    JSONArray(jSonArray1[i + 1].toString())[j + 1].toString()
                                )["value"].toString()
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
                // The outer loop's last pass reads past the data array. The exception skips this
                // add, so the row count matches the row headers.
                dataList.add(dataCellList)
            } catch (e: Exception) {

            }
        }
        // Each table reply builds a new adapter, which replaces the previous table.
        tableView.adapter = adapter
        tableView.tableViewListener = TableViewListener(tableView)
        adapter.setAllItems(dataList, columnHeaderList, rowHeaderList)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply that arrives after the view is gone is ignored.
        if (view == null) return
        // Only responses with code 0 are handled; any other code on the table request shows the
        // failed screen, and any other code on the other requests, or an unknown tag, leaves the
        // screen unchanged.
        if (responseCode == 0 && tag == "GetDBPMSSRProcessList") {
            val jsonObject = JSONObject(response)
            // A JSON null in "data" prints as "null", so this string comparison is what skips it.
            if (jsonObject["data"] != null && jsonObject["data"].toString() != "null") {
                val gson = Gson()
                // Both lists are cleared before parsing. Without clearing the display list, each
                // reply would append another placeholder and another copy of the items.
                mySpinnerProcessArrayList?.clear()
                myProcessArrayList?.clear()
                val listType = object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                // Gson maps each element of the "data" array into a SpinnerProcess, which the init
                // method then copies after the placeholder.
                mySpinnerProcessArrayList = gson.fromJson<Any>(jsonObject["data"].toString(), listType) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSSRWorkflowList") {
            val jsonObject = JSONObject(response)
            if (jsonObject["data"] != null && jsonObject["data"].toString() != "null") {
                val gson = Gson()
                mySpinnerWorkflowArrayList?.clear()
                myWorkflowArrayList?.clear()
                val listType = object : TypeToken<ArrayList<WorkType>>() {}.type
                // Same as the process reply, parsing WorkType items for the work type spinner.
                mySpinnerWorkflowArrayList = gson.fromJson<Any>(jsonObject["data"].toString(), listType) as ArrayList<WorkType>
                initSpinnerWorkflowFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSSRAssociateList") {
            val jsonObject = JSONObject(response)
            if (jsonObject["data"] != null && jsonObject["data"].toString() != "null") {
                val gson = Gson()
                mySpinnerUserRoleArrayList?.clear()
                myUserRoleArrayList?.clear()
                val listType = object : TypeToken<ArrayList<SpinnerUserRole>>() {}.type
                // Same as the process reply, parsing SpinnerUserRole items for the associate
                // spinner.
                mySpinnerUserRoleArrayList = gson.fromJson<Any>(jsonObject["data"].toString(), listType) as ArrayList<SpinnerUserRole>
                initSpinnerUserRoleFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSSRTableData") {
            val jsonObject = JSONObject(response)
            // Unlike the spinner responses, this also treats an empty string and an empty array as
            // no data.
            if (jsonObject["data"] != null && jsonObject["data"].toString() != "" && jsonObject["data"].toString() != "null"
                    && JSONArray(jsonObject["data"].toString()).length() > 0) {
                // The content is shown first, then filled by initializeData.
                stateful.showContent()
                // Element 0 of data feeds the column headers, and the whole data array feeds the
                // rows.
                initializeData(JSONArray(jsonObject["data"].toString())[0].toString(), jsonObject["data"].toString())
            } else {
                // Reached when "data" is missing in value, blank, JSON null or an empty array.
                showNoDataFoundMessage()
            }
        } else if (tag == "GetDBPMSSRTableData") {
            // Only the table request shows a failure screen for a non-zero code.
            showFailedMessage()
        }
    }

    /**
     * Draws a timeout state whose button presses submit again.
     */
    private fun showTimeOutException() {
        if (stateful != null) {
            stateful.showCustom(
                CustomStateOptions().image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!").message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again").buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Replaces the stateful layout's content with a no-data state. Refresh presses submit again.
     */
    private fun showNoDataFoundMessage() {
        if (stateful != null) {
            stateful.showCustom(
                CustomStateOptions().image(R.drawable.ic_nodata, 150, 150).title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh").buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Shown for a non-zero code on the table request. Its button presses submit again.
     */
    private fun showFailedMessage() {
        if (stateful != null) {
            stateful.showCustom(
                CustomStateOptions().image(R.drawable.ic_failed, 150, 150).title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again").buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Shown from submit when the connection check fails.
     */
    private fun showNoInternetConnection() {
        if (stateful != null) {
            stateful.showCustom(
                CustomStateOptions().image(R.drawable.icon_nointernet, 150, 150).title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again").buttonClickListener(clickListenerError)
            )
        }
    }

    companion object {

        /**
         * Stores the two strings in the arguments bundle under "param1" and "param2".
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            StatusFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
