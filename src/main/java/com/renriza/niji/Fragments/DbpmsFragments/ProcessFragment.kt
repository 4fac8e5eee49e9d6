/*
 * Builds a report screen where the user picks a process, work type, queue type, associate and a
 * date range, then fetches a table of process details and shows it in a TableView. Every server
 * call goes through NetworkHelper.callDBPMS with this fragment as the callback and a string tag,
 * and onNetworkResponse dispatches on that tag, so the tag a request sends must match the one
 * checked there exactly. The process and associate lists load as soon as the view is set up.
 * Choosing a process requests work types, and choosing a work type requests queue types; each
 * reply rebuilds the next spinner with a "00" placeholder first. The chosen IDs live in fields
 * that the submit button checks before posting them with the dates, while empty or failed results
 * swap the StatefulLayout to a message screen.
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
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.StandardReportAdapters.SRSpinnerQueueTypedapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerWorkflowAdapter
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ph.drametor.tableview.TableView

/**
 * These hold the same strings that newInstance writes literally as its Bundle keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Each callDBPMS call in this class passes this fragment as the callback, so every reply arrives
 * in onNetworkResponse.
 */
class ProcessFragment : Fragment(), OnNetworkResponse {
    /**
     * Read only by the submit handler, to choose between requesting the table and showing the
     * no-internet screen.
     */
    private var cd: ConnectionDetector? = null
    /**
     * Each spinner uses two lists. This "my…" list is the one bound to the adapter: the "00"
     * placeholder first, then the server items. The matching "mySpinner…" list holds the parsed
     * reply and is emptied once its items have been copied across.
     */
    private var myProcessArrayList : ArrayList<SpinnerProcess>? = ArrayList()
    private var myWorkflowArrayList : ArrayList<WorkType>? = ArrayList()
    private var myQueueTypeArrayList: ArrayList<QueueType>? = ArrayList()
    private var myUserRoleArrayList: ArrayList<SpinnerUserRole>? = ArrayList()
    /**
     * Stays null until the first successful reply of its kind, and is then replaced by a freshly
     * parsed list on every later reply.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var mySpinnerWorkflowArrayList: ArrayList<WorkType>? = null
    private var mySpinnerQueueTypeArrayList: ArrayList<QueueType>? = null
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    /**
     * Each selected ID is null until its spinner reports a selection, and "00" while the
     * placeholder is chosen; the submit check treats both cases as nothing selected.
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedQueueTypeID: String? = null
    private var selectedAssociateID: String? = null
    /**
     * Every state screen's button shares this listener. It only switches the stateful layout back
     * to its content and sends no new request.
     */
    private var clickListenerError: View.OnClickListener? = null
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Kept from onCreateView; initComponents finds the table in it, and initializeData takes the
     * adapter's context from it.
     */
    private var rootViewDashboard: View? = null
    /**
     * Assigned in initComponents. initializeData uses it only after a table reply, which can come
     * only after initComponents has run.
     */
    private lateinit var tableView: TableView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_standard_reports_process, container, false)
        return rootViewDashboard
    }

    /**
     * initComponents runs here rather than in onCreateView because its helpers call view!!, which
     * is set only after onCreateView has returned the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents() {
        // This must come first, since every request method below dereferences
        // userSavedPreferences!! and networkHelper!!.
        getUserSavedPreferenceData()
        clickListenerError = View.OnClickListener {
            view?.findViewById<StatefulLayout>(R.id.stateful)?.showContent()
        }
        tableView = rootViewDashboard!!.findViewById<View>(R.id.random_data_tableview) as TableView
        datePickerFunctionality()
        // Only the process and associate lists are requested up front. Work types and queue types
        // wait for a process and a work type to be chosen.
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()
        submitAllocateFunctionality()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)
        // activity!! throws if the fragment is not attached at this point.
        networkHelper = NetworkHelper(activity!!)
    }

    private fun mGetSpinnerProcessListFromServer() {
        val headers = HashMap<String, String>()

        // The authorization header is added only when a token is stored; otherwise the request
        // goes out with an empty header map.
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {

            // The header value is the token type and the access token joined by a single space.
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }

        val inputData = JsonObject()
        try {
            inputData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            inputData.addProperty(Constants.DBPMS_PASSWORD, "")
            inputData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // The tag "GetDBPMSPFProcessList" routes the reply to the first branch of
        // onNetworkResponse.
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            inputData,
            Priority.HIGH, "GetDBPMSPFProcessList", this
        )
    }

    /**
     * The caller has already emptied myProcessArrayList, so the rebuilt list is the placeholder
     * plus the latest reply, with no leftovers from earlier replies.
     */
    private fun initSpinnerProcessFunctionality() {
        val mySdd = SpinnerProcess()
        mySdd.processID = "00"
        mySdd.processName = "Select Process"
        myProcessArrayList!!.add(mySdd)

        for (i in mySpinnerProcessArrayList!!.indices) {
            myProcessArrayList!!.add(mySpinnerProcessArrayList!![i])
        }
        // After copying, the parsed list is emptied; from then on only myProcessArrayList holds
        // the items.
        mySpinnerProcessArrayList!!.clear()


        // A new adapter and listener are attached on each reply, replacing whatever the spinner
        // had before.
        val adapter = SpinnerProcessAdapter(activity!!, myProcessArrayList!!)
        view!!.findViewById<Spinner>(R.id.dbpmsSRProcessSpinner).adapter = adapter
        view!!.findViewById<Spinner>(R.id.dbpmsSRProcessSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position indexes myProcessArrayList, which the adapter shows, so position 0 is
                // always the "00" placeholder.
                selectedProcessID = myProcessArrayList!![position].processID!!
                // Any selection, the placeholder included, clears the work type and queue type
                // IDs, so submit requires both to be picked again after the process changes.
                selectedWorkflowID = null
                selectedQueueTypeID = null
                // The placeholder sends no request, so selectedProcessID is never "00" or null
                // when mGetSpinnerWorkflowListFromServer reads it.
                if (myProcessArrayList!![position].processID!! != "00") {
                    mGetSpinnerWorkflowListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * This is called only from the process listener after a real process is chosen, which is what
     * makes selectedProcessID!! non-null here.
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {

            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }

        val inputData = JsonObject()
        try {
            inputData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            inputData.addProperty(Constants.DBPMS_PASSWORD, "")
            inputData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            inputData.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // The reply is tagged "GetDBPMSTAWorkflowList", which onNetworkResponse maps to
        // initSpinnerWorkflowFunctionality.
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers,
            inputData,
            Priority.HIGH,
            "GetDBPMSTAWorkflowList",
            this
        )
    }

    /**
     * This follows the same pattern as the process spinner: the caller clears myWorkflowArrayList,
     * then the placeholder with ID "00" goes first, followed by the parsed work types.
     */
    private fun initSpinnerWorkflowFunctionality() {
        val mySdd = WorkType()
        mySdd.workTypeID = "00"
        mySdd.workTypeName = "Select Work Type"
        myWorkflowArrayList!!.add(mySdd)

        for (i in mySpinnerWorkflowArrayList!!.indices) {
            myWorkflowArrayList!!.add(mySpinnerWorkflowArrayList!![i])
        }
        mySpinnerWorkflowArrayList!!.clear()


        val adapter = SpinnerWorkflowAdapter(activity!!, myWorkflowArrayList!!)
        view!!.findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner).adapter = adapter
        view!!.findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedWorkflowID = myWorkflowArrayList!![position].workTypeID!!
                // Only a real work type triggers the queue request, so the placeholder never
                // sends "00" as the parent.
                if (myWorkflowArrayList!![position].workTypeID!! != "00") {
                    mGetSpinnerQueueTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * Both parent IDs come from the two spinners above. This runs only after a real work type is
     * chosen, and that in turn needs a real process, so neither !! can meet a null.
     */
    private fun mGetSpinnerQueueTypeListFromServer() {
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {

            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }

        val inputData = JsonObject()
        try {
            inputData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            inputData.addProperty(Constants.DBPMS_PASSWORD, "")
            inputData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            inputData.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
            inputData.addProperty(Constants.DBPMS_MB_PARENTID, selectedWorkflowID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // The reply is tagged "GetDBPMSMSGQueueTypeList", and it is the only list reply that shows
        // the no-data screen when its data is missing.
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST,
            headers,
            inputData,
            Priority.HIGH,
            "GetDBPMSMSGQueueTypeList",
            this
        )
    }

    private fun initSpinnerQueueTypeFunctionality() {
        // Unlike the other spinners, the queue type list is emptied here rather than in
        // onNetworkResponse; either way, each reply starts from an empty list.
        if (myQueueTypeArrayList != null) {
            myQueueTypeArrayList!!.clear()
        }

        val mySdd = QueueType()
        mySdd.queueID = "00"
        mySdd.queueName = "Select Queue type"
        myQueueTypeArrayList!!.add(mySdd)

        for (i in mySpinnerQueueTypeArrayList!!.indices) {
            myQueueTypeArrayList!!.add(mySpinnerQueueTypeArrayList!![i])
        }
        mySpinnerQueueTypeArrayList!!.clear()


        val adapter = SRSpinnerQueueTypedapter(activity!!, myQueueTypeArrayList!!)
        view!!.findViewById<Spinner>(R.id.dbpmsSRQueueType).adapter = adapter

        view!!.findViewById<Spinner>(R.id.dbpmsSRQueueType).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // This stores "00" for the placeholder, which submit rejects with its queue type
                // message.
                selectedQueueTypeID = myQueueTypeArrayList!![position].queueID!!
                if (myQueueTypeArrayList!![position].queueID!! != "00") {
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * The associate list does not depend on any selection, so it loads once, alongside the process
     * list.
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {

            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }

        val inputData = JsonObject()
        try {
            inputData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            inputData.addProperty(Constants.DBPMS_PASSWORD, "")
            inputData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // The reply is tagged "GetDBPMSTAAssociateList", which fills the user role spinner.
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
            headers,
            inputData,
            Priority.HIGH,
            "GetDBPMSTAAssociateList",
            this
        )
    }

    /**
     * The caller empties myUserRoleArrayList first; the placeholder's empID "00" marks no
     * associate chosen.
     */
    private fun initSpinnerUserRoleFunctionality() {
        val mySdd = SpinnerUserRole()
        mySdd.empID = "00"
        mySdd.userName = "Select Associate"
        myUserRoleArrayList!!.add(mySdd)

        for (i in mySpinnerUserRoleArrayList!!.indices) {
            myUserRoleArrayList!!.add(mySpinnerUserRoleArrayList!![i])
        }
        mySpinnerUserRoleArrayList!!.clear()


        val adapter = SpinnerUserRoleAdapter(activity!!, myUserRoleArrayList!!)
        view!!.findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole).adapter = adapter
        view!!.findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // selectedAssociateID takes the empID of the chosen row, and "00" while the
                // placeholder is selected.
                selectedAssociateID = myUserRoleArrayList!![position].empID!!
                if (myUserRoleArrayList!![position].empID!! != "00") {
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * Tapping either date field opens its own picker. The picked value lives only in the field's
     * text, which submit and the table request read back later.
     */
    private fun datePickerFunctionality() {
        view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).setOnClickListener {
            openFromDatePicker()
        }

        view!!.findViewById<TextView>(R.id.dbpmsSRToDate).setOnClickListener {
            openToDatePicker()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        // The picker opens on today's date. The month is zero-based, so it is shown plus one: day
        // 7 with monthOfYear 2 is written as 7/3/ followed by the year.
        val datePickerDialog = DatePickerDialog(
            activity!!, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                // Display Selected date in TextView
                view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).text = dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
            }, year, month, day
        )
        // Setting maxDate to now keeps the user from picking a future day.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun openToDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        // This is the same as openFromDatePicker, but it writes to the "to" date field.
        val datePickerDialog = DatePickerDialog(
            activity!!, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                // Display Selected date in TextView
                view!!.findViewById<TextView>(R.id.dbpmsSRToDate).text = dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
            }, year, month, day
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * The checks run in order and stop at the first failure: process, work type, queue type,
     * associate, from date, to date, and then connectivity.
     */
    private fun submitAllocateFunctionality() {

        view!!.findViewById<Button>(R.id.submitStandardReport).setOnClickListener {
            // The elvis operator maps null to "00", so a spinner that never reported a selection
            // fails the same way as its placeholder.
            if ((selectedProcessID ?: "00").equals("00")) {
                Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true).show()
            } else if ((selectedWorkflowID ?: "00").equals("00")) {
                Toasty.error(activity!!, "Please select Workflow", Toast.LENGTH_LONG, true).show()
            } else if ((selectedQueueTypeID ?: "00").equals("00")) {
                Toasty.error(activity!!, "Please select Queue type", Toast.LENGTH_LONG, true).show()
            } else if ((selectedAssociateID ?: "00").equals("00")) {
                Toasty.error(activity!!, "Please select Associate", Toast.LENGTH_LONG, true).show()
            } else if ((SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString(), ParsePosition(0)))?.before(Date()) == true
            ) {
                // Each date's text is parsed with dd/MM/yyyy; parse with a ParsePosition returns
                // null on unparseable text. A picked day parses to its midnight, so even today
                // counts as before now. If either date is null or not before now, the click does
                // nothing and shows no message.
                if ((SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(view!!.findViewById<TextView>(R.id.dbpmsSRToDate).text.toString(), ParsePosition(0)))?.before(Date()) == true
                ) {
                    // A missing connection shows the no-internet screen instead of sending the
                    // request.
                    if (cd!!.isConnectedToInternet) {
                        mGetTableDataFromServer()
                    } else {
                        showNoInternetConnection()
                    }
                }
            }
        }
    }

    /**
     * The body reuses the validated IDs and the two date texts exactly as they are shown in the
     * fields.
     */
    private fun mGetTableDataFromServer() {
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {

            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }

        val inputData = JsonObject()
        try {
            inputData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            inputData.addProperty(Constants.DBPMS_PASSWORD, "")
            // Slashes become dashes, so a field showing 7/3/ and a year is sent as 7-3- and the
            // same year; day and month are not zero-padded.
            inputData.addProperty(Constants.DBPMS_SR_FROMDATE, view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString().replace("/", "-"))
            inputData.addProperty(Constants.DBPMS_SR_TODATE, view!!.findViewById<TextView>(R.id.dbpmsSRToDate).text.toString().replace("/", "-"))
            // The team ID field carries the selected process ID.
            inputData.addProperty(Constants.DBPMS_SR_TEAMID, selectedProcessID)
            inputData.addProperty(Constants.DBPMS_SR_ASSOCIATEID, selectedAssociateID)
            inputData.addProperty(Constants.DBPMS_SR_WORKTYPEID, selectedWorkflowID)
            inputData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // Tagged "GetDBPMSPFTableData": a reply with code 0 builds the table, and any other code
        // shows the failed screen.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_SR_PROCESSDETAILS, headers, inputData, Priority.HIGH, "GetDBPMSPFTableData",this)
    }

    /**
     * columnResponseData is one row object whose keys become the column headers, and jsonElement
     * is the full array of row objects. For data [{"a":1,"b":2},{"a":3,"b":4}], this gives headers
     * a and b, row headers "1" and "2", and cell IDs "0-0" and "1-0" in the first row, then "0-1"
     * and "1-1" in the second.
     */
    @Throws(JSONException::class)
    private fun initializeData(columnResponseData: String, jsonElement: String) {
        val tableViewAdapter = RandomDataTableViewAdapter(rootViewDashboard!!.context)
        val jsonObject = JSONObject(columnResponseData)
        val iterator = jsonObject.keys()

        val headerColumnCellList = ArrayList<RandomDataCell>()
        while (iterator.hasNext()) {
            val key = iterator.next()

            // Each header cell uses the key as both its ID and its content.
            headerColumnCellList.add(RandomDataCell(key, "", key))
        }

        val rowHeaderCellList = ArrayList<RandomDataCell>()
        val jArray = JSONArray(jsonElement)
        val length = jArray.length()
        // Row headers are numbered from 1 up to the row count, one for each element of the array.
        for (i in 1..length) {
            rowHeaderCellList.add(RandomDataCell(i.toString() + "", "", i.toString() + ""))
        }

        val rowCellsList = ArrayList<ArrayList<RandomDataCell>>()
        for (idx in 0 until jArray.length()) {
            val rowCells = ArrayList<RandomDataCell>()
            rowCells.clear()
            val responseData = jArray.get(idx).toString()
            val rowObject = JSONObject(responseData)
            val keys = rowObject.keys()


            // Cells follow each row's own key order, so a row lines up under the headers only when
            // its keys come in the same order as the header row's and none are missing.
            while (keys.hasNext()) {
                var cellValue = rowObject.get(keys.next())

                // The cell ID is its column index, taken as the row's size before adding, followed
                // by a dash and the row index.
                rowCells.add(
                    RandomDataCell(
                        cellValue,
                        "",
                        rowCells.size.toString() + "-" + idx
                    )
                )
            }
            rowCellsList.add(rowCells)
        }

        // The adapter and listener are attached before setAllItems hands over the three lists that
        // fill the table.
        tableView.adapter = tableViewAdapter
        val tableViewListener = TableViewListener(this.tableView)
        tableView.tableViewListener = tableViewListener
        tableViewAdapter.setAllItems(rowCellsList, headerColumnCellList, rowHeaderCellList)
    }

    companion object {

        /**
         * The two strings are stored under the literal keys "param1" and "param2", which match
         * ARG_PARAM1 and ARG_PARAM2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProcessFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * A response code of 0 is treated as success. Any other code on the table request shows the
     * failed screen; any other code on the other requests, or an unknown tag, is ignored.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply that arrives after the view is gone is ignored.
        if (view == null) return
        // Every success branch first checks that "data" is present and not JSON null, then hands
        // off to its builder.
        if (responseCode == 0 && tag == "GetDBPMSPFProcessList") {
            val root = JSONObject(response)
            // A JSON null data value prints as the text "null", which the second test catches.
            if (root.get("data") != null && root.get("data").toString() != "null") {            //Fetch data from JsonArray
                val gson = Gson()
                // Clearing the old lists before parsing means initSpinnerProcessFunctionality
                // rebuilds from empty instead of appending to the previous items.
                mySpinnerProcessArrayList?.clear()
                myProcessArrayList?.clear()
                // Gson builds a new ArrayList typed by the TypeToken, which the cast then exposes
                // as the field's list type.
                mySpinnerProcessArrayList = gson.fromJson<Any>(root.get("data").toString(), object : TypeToken<java.util.ArrayList<SpinnerProcess>>() {}.type) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAWorkflowList") {
            val root = JSONObject(response)
            if (root.get("data") != null && root.get("data").toString() != "null") {            //Fetch data from JsonArray
                val gson = Gson()
                mySpinnerWorkflowArrayList?.clear()
                myWorkflowArrayList?.clear()
                mySpinnerWorkflowArrayList = gson.fromJson<Any>(root.get("data").toString(), object : TypeToken<ArrayList<WorkType>>() {}.type) as ArrayList<WorkType>
                initSpinnerWorkflowFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMSGQueueTypeList") {
            val root = JSONObject(response)
            if (root.get("data") != null && root.get("data").toString() != "null") {            //Fetch data from JsonArray
                val gson = Gson()
                mySpinnerQueueTypeArrayList?.clear()
                // myQueueTypeArrayList is not cleared here, because
                // initSpinnerQueueTypeFunctionality clears it itself.
                mySpinnerQueueTypeArrayList = gson.fromJson<Any>(root.get("data").toString(), object : TypeToken<ArrayList<QueueType>>() {}.type) as ArrayList<QueueType>
                initSpinnerQueueTypeFunctionality()
            } else {
                // A missing queue type list shows the no-data screen. The other list branches
                // leave the screen as it is in that case.
                showNoDataFoundMessage()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAAssociateList") {
            val root = JSONObject(response)
            if (root.get("data") != null && root.get("data").toString() != "null") {            //Fetch data from JsonArray
                val gson = Gson()
                mySpinnerUserRoleArrayList?.clear()
                myUserRoleArrayList?.clear()
                mySpinnerUserRoleArrayList = gson.fromJson<Any>(root.get("data").toString(), object : TypeToken<ArrayList<SpinnerUserRole>>() {}.type) as ArrayList<SpinnerUserRole>
                initSpinnerUserRoleFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSPFTableData") {
            val root = JSONObject(response)
            if (root.get("data") != null && root.get("data").toString() != "null") {            //Fetch data from JsonArray
                // Content is shown before the empty check, so an empty array ends up on the
                // no-data screen rather than the content.
                view?.findViewById<StatefulLayout>(R.id.stateful)!!.showContent()
                // The first element of the data array supplies the column names. An empty array
                // shows the no-data screen.
                val dataArray = JSONArray(root.get("data").toString())
                // Returning here keeps initializeData from reading element 0 of an empty array.
                if (dataArray.length() == 0) {
                    showNoDataFoundMessage()
                    return
                }
                // The first row's object text is passed as the column source, while the whole data
                // array is passed for the rows.
                val tableHeader = dataArray.get(0).toString()
                val data = root.get("data").toString()
                initializeData(tableHeader, data)
            } else {
                showNoDataFoundMessage()
            }
        } else if (tag == "GetDBPMSPFTableData") {
            showFailedMessage()
        }
    }

    /*
     *State messages shown in the stateful layout:
     *Timeout Exception
     *No data
     *Failed request
     *No Internet exception
     */
    private fun showTimeOutException() {

        // The layout is looked up again in each show method; if the view or layout is absent,
        // nothing is shown.
        if (view?.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view?.findViewById<StatefulLayout>(R.id.stateful)!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * This is shown for a missing or empty table reply and for a missing queue type list; its
     * Refresh button only returns the layout to its content.
     */
    private fun showNoDataFoundMessage() {
        if (view?.findViewById<StatefulLayout>(R.id.stateful) != null) {

            view?.findViewById<StatefulLayout>(R.id.stateful)!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * This is reached only from a non-zero response code on the table request.
     */
    private fun showFailedMessage() {

        if (view?.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view?.findViewById<StatefulLayout>(R.id.stateful)!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * This is shown by the submit handler when ConnectionDetector reports no internet, so no
     * request is sent.
     */
    private fun showNoInternetConnection() {

        if (view?.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view?.findViewById<StatefulLayout>(R.id.stateful)!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

}
