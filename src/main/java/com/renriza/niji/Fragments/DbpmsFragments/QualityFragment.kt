/*
 * Drives an audit screen made of three chained spinners, two date fields and a submit button that
 * loads rows into a RecyclerView inside a StatefulLayout. Each request goes through
 * NetworkHelper.callDBPMS with a string tag and this fragment as the callback. onNetworkResponse
 * parses the reply's "data" field with Gson and hands the list to the init method matching that
 * tag. The selected IDs are fields shared by the spinner listeners, the submit checks and the
 * request bodies, and picking a process resets the later IDs.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSQualityAuditInfoAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerQueueTypedapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerWorkTypedapter
import com.renriza.niji.Model.DBPMSMoldels.AuditInfo
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle keys for fragment arguments, private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Quality page of the DBPMS dashboard. Process loads work types, and work type loads queue types;
 * with the from and to dates picked, submit lists the audit information per process (total
 * audited, number of errors, error percentage). Every server reply comes back through
 * onNetworkResponse and is routed by its request tag.
 */
class QualityFragment : Fragment(), OnNetworkResponse {
    /**
     * Created in getUserSavedPreferenceData; only the submit handler asks it about connectivity.
     */
    private var cd: ConnectionDetector? = null
    /**
     * Sends every request of this page and is built from the activity, so it exists only once
     * initComponents has run.
     */
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var rootViewDashboard: View? = null
    /**
     * Each selected ID stays null until its spinner reports a choice; "00" means the placeholder
     * is chosen, and the submit checks treat null and "00" the same.
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedQueueTypeID: String? = null
    /**
     * Display lists behind the spinners: index 0 is a placeholder with ID "00", the server items
     * follow it, so a spinner position is also a list index.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess> = ArrayList()
    private var myWorkTypeArrayList: ArrayList<WorkType> = ArrayList()
    private var myQueueTypeArrayList: ArrayList<QueueType> = ArrayList()
    /**
     * Null until the first audit reply; afterwards a list that may be empty.
     */
    private var myAuditInfoArrayList: ArrayList<AuditInfo>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_quality, container, false)
        return rootViewDashboard
    }

    /**
     * Setup runs here because it reads the fragment's view, which is set once onCreateView has
     * returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents() {
        // Order matters: the preferences and network helper must exist before
        // mGetSpinnerProcessListFromServer sends the first request. The other two calls only
        // attach listeners.
        getUserSavedPreferenceData()
        datePickerFunctionality()
        mGetSpinnerProcessListFromServer()
        submitButtonFunctionality()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)
        // activity!! throws if the fragment has no activity, so setup fails at once rather than
        // leaving a null helper.
        networkHelper = NetworkHelper(activity!! as Context)
    }

    /**
     * Header and body every DBPMS call of this page starts with: the stored DBPMS token, if any,
     * and the DBPMS user id, an empty password and the client id.
     */
    private fun dbpmsHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // With no stored token the returned map is empty, so the request carries no authorization
        // header.
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }
        return headers
    }

    private fun dbpmsBody(): JsonObject {
        val inputData = JsonObject()
        inputData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
        inputData.addProperty(Constants.DBPMS_PASSWORD, "")
        inputData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        return inputData
    }

    private fun mGetSpinnerProcessListFromServer() {
        // The reply arrives in onNetworkResponse under this tag. The tags there must match these
        // strings exactly, or a successful reply matches no branch and nothing happens.
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            dbpmsHeaders(), dbpmsBody(), Priority.HIGH, "GetDBPMSQFProcessList", this
        )
    }

    private fun initSpinnerProcessFunctionality(serverList: ArrayList<SpinnerProcess>) {
        // Clearing first lets a repeated reply rebuild the list instead of adding a second
        // placeholder.
        myProcessArrayList.clear()
        val mySdd = SpinnerProcess()
        mySdd.processID = "00"
        mySdd.processName = "Select Process"
        myProcessArrayList.add(mySdd)
        myProcessArrayList.addAll(serverList)

        // A new adapter and listener replace the old ones on each reply. When the spinner reports
        // its selection at position 0, the placeholder, the later IDs are reset and no request is
        // sent.
        val spinner = view!!.findViewById<Spinner>(R.id.qfProcessSpinner)
        spinner.adapter = SpinnerMBProcessAdapter(activity!! as Context, myProcessArrayList as List<SpinnerProcess>)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedProcessID = myProcessArrayList[position].processID
                // Resetting both later IDs stops submit from pairing a new process with a work
                // type or queue of the old one, even while those spinners still show the old
                // items.
                selectedWorkflowID = null
                selectedQueueTypeID = null
                // Only a real process loads its work types, so "00" is never sent to the server.
                if (selectedProcessID != "00") {
                    mGetSpinnerWorkTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    private fun mGetSpinnerWorkTypeListFromServer() {
        // Starts from the common body and adds the chosen process. The !! holds because this runs
        // only after a process other than "00" was picked.
        val inputData = dbpmsBody()
        try {
            inputData.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            dbpmsHeaders(), inputData, Priority.HIGH, "GetDBPMSQFWorkTypeList", this
        )
    }

    private fun initSpinnerWorkTypeFunctionality(serverList: ArrayList<WorkType>) {
        myWorkTypeArrayList.clear()
        val mySdd = WorkType()
        mySdd.workTypeID = "00"
        mySdd.workTypeName = "Select Work Type"
        myWorkTypeArrayList.add(mySdd)
        myWorkTypeArrayList.addAll(serverList)

        val spinner = view!!.findViewById<Spinner>(R.id.qfWorkTypeSpinner)
        spinner.adapter = SpinnerWorkTypedapter(activity!! as Context, myWorkTypeArrayList as List<WorkType>)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedWorkflowID = myWorkTypeArrayList[position].workTypeID
                // Position 0 stores "00", which submit rejects, so the placeholder cannot reach
                // the audit request.
                if (selectedWorkflowID != "00") {
                    mGetSpinnerQueueTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    private fun mGetSpinnerQueueTypeListFromServer() {
        val inputData = dbpmsBody()
        try {
            // Queue lookup uses the MB process and parent keys; the work type is the parent.
            inputData.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
            inputData.addProperty(Constants.DBPMS_MB_PARENTID, selectedWorkflowID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST,
            dbpmsHeaders(), inputData, Priority.HIGH, "GetDBPMSQFQueueTypeList", this
        )
    }

    private fun initSpinnerQueueTypeFunctionality(serverList: ArrayList<QueueType>) {
        myQueueTypeArrayList.clear()
        val mySdd = QueueType()
        mySdd.queueID = "00"
        mySdd.queueName = "Select Queue type"
        myQueueTypeArrayList.add(mySdd)
        myQueueTypeArrayList.addAll(serverList)

        val spinner = view!!.findViewById<Spinner>(R.id.qfQueueSpinner)
        spinner.adapter = SpinnerQueueTypedapter(activity!! as Context, myQueueTypeArrayList as List<QueueType>)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // No request follows a queue choice; the ID is read only at submit.
                selectedQueueTypeID = myQueueTypeArrayList[position].queueID
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    private fun datePickerFunctionality() {
        // Both fields share openDatePicker and differ only in the id it writes back to.
        view!!.findViewById<TextView>(R.id.qfFromDate).setOnClickListener { openDatePicker(R.id.qfFromDate) }
        view!!.findViewById<TextView>(R.id.qfToDate).setOnClickListener { openDatePicker(R.id.qfToDate) }
    }

    /**
     * Writes the picked day as d/M/yyyy into the TextView with the given id; days after today
     * cannot be picked.
     */
    @SuppressLint("SetTextI18n")
    private fun openDatePicker(textViewId: Int) {
        // The dialog opens on today's date each time, not on the day already shown in the field.
        val cal = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            activity!! as Context, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                view!!.findViewById<TextView>(textViewId).text = dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Checks run in spinner order, then the dates; only the first failing field gets a message.
     */
    private fun submitButtonFunctionality() {
        view!!.findViewById<Button>(R.id.qfSubmit).setOnClickListener {
            // A date field counts as unpicked only while its text is empty.
            val fromDate = view!!.findViewById<TextView>(R.id.qfFromDate).text.toString()
            val toDate = view!!.findViewById<TextView>(R.id.qfToDate).text.toString()
            if (selectedProcessID == null || selectedProcessID == "00") {
                Toasty.error(activity!! as Context, "Please select process", Toast.LENGTH_LONG, true).show()
            } else if (selectedWorkflowID == null || selectedWorkflowID == "00") {
                Toasty.error(activity!! as Context, "Please select work type", Toast.LENGTH_LONG, true).show()
            } else if (selectedQueueTypeID == null || selectedQueueTypeID == "00") {
                Toasty.error(activity!! as Context, "Please select queue type", Toast.LENGTH_LONG, true).show()
            } else if (fromDate.isEmpty() || toDate.isEmpty()) {
                Toasty.error(activity!! as Context, "Please select from and to date", Toast.LENGTH_LONG, true).show()
            } else if (cd!!.isConnectedToInternet) {
                mGetAuditInformationListFromServer(fromDate, toDate)
            } else {
                showNoInternetConnection()
            }
        }
    }

    private fun mGetAuditInformationListFromServer(fromDate: String, toDate: String) {
        // The loading state stays until onNetworkResponse shows content, the error toast or the
        // no-data view.
        view?.findViewById<StatefulLayout>(R.id.qfStateful)!!.showLoading()
        val inputData = dbpmsBody()
        try {
            // Slashes become hyphens, so picker text "9/3/2021" is sent as "9-3-2021".
            inputData.addProperty(Constants.DBPMS_SR_FROMDATE, fromDate.replace("/", "-"))
            inputData.addProperty(Constants.DBPMS_SR_TODATE, toDate.replace("/", "-"))
            // The three IDs added here already passed the submit checks, so none of them is null
            // or "00".
            inputData.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            inputData.addProperty(Constants.DBPMS_WORKTYPEID, selectedWorkflowID)
            inputData.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_QF_AUDITINFORMATIONLIST,
            dbpmsHeaders(), inputData, Priority.HIGH, "GetDBPMSQFAuditInformationList", this
        )
    }

    private fun bindAuditInfoRecyclerView() {
        // A new LinearLayoutManager and adapter are attached on every non-empty audit reply,
        // replacing the previous rows.
        view?.findViewById<StatefulLayout>(R.id.qfStateful)!!.showContent()
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.qfAuditRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = DBPMSQualityAuditInfoAdapter(activity!! as Context, myAuditInfoArrayList!!)
    }

    /**
     * Only responseCode 0 is handled, routed by its tag. A JSON null "data" (read as the string
     * "null") leaves the spinners as they are and shows no data for the audit list.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A null view means the layout is gone, so nothing can be updated. Failed spinner requests
        // are ignored without a message; only the audit request leaves its loading state and shows
        // a toast.
        if (responseCode != 0 || view == null) {
            if (view != null && tag == "GetDBPMSQFAuditInformationList") {
                view?.findViewById<StatefulLayout>(R.id.qfStateful)?.showContent()
                Toasty.error(activity!! as Context, "Could not load audit information, please try again", Toast.LENGTH_LONG, true).show()
            }
            return
        }
        // JSONObject throws JSONException if a successful reply is not a JSON object, and this
        // method does not catch it.
        val root = JSONObject(response)
        // A missing "data" key is treated like JSON null. For an array, toString gives JSON text
        // that Gson can parse back into a list.
        val data = if (root.has("data")) root.get("data").toString() else "null"
        val gson = Gson()
        if (tag == "GetDBPMSQFProcessList" && data != "null") {
            initSpinnerProcessFunctionality(gson.fromJson<ArrayList<SpinnerProcess>>(data, QualityFragmentSpinnerProcessList().type))
        } else if (tag == "GetDBPMSQFWorkTypeList" && data != "null") {
            initSpinnerWorkTypeFunctionality(gson.fromJson<ArrayList<WorkType>>(data, QualityFragmentWorkTypeList().type))
        } else if (tag == "GetDBPMSQFQueueTypeList" && data != "null") {
            initSpinnerQueueTypeFunctionality(gson.fromJson<ArrayList<QueueType>>(data, QualityFragmentQueueTypeList().type))
        } else if (tag == "GetDBPMSQFAuditInformationList") {
            // A null data becomes an empty list, so a reply with data [] and one with data null
            // both end in the no-data view.
            myAuditInfoArrayList = if (data != "null") gson.fromJson<ArrayList<AuditInfo>>(data, QualityFragmentAuditInfoList().type) else ArrayList()
            if (myAuditInfoArrayList!!.isNotEmpty()) {
                bindAuditInfoRecyclerView()
            } else {
                showNoDataFoundMessage()
            }
        }
    }

    /*
     *State messages shown in the stateful layout:
     *No data
     *No Internet exception
     */
    private fun showNoDataFoundMessage() {
        // Replaces whatever state the layout shows, including the loading view started by submit.
        view?.findViewById<StatefulLayout>(R.id.qfStateful)?.showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_nodata, 150, 150)
                .title("NO DATA")
                .message("There is no audit information for this selection")
        )
    }

    private fun showNoInternetConnection() {
        // Called before any request is made, so an offline submit never shows the loading view.
        view?.findViewById<StatefulLayout>(R.id.qfStateful)?.showCustom(
            CustomStateOptions()
                .image(R.drawable.icon_nointernet, 150, 150)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
        )
    }
}
