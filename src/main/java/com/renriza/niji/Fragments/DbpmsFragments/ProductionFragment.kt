/*
 * Shows a production report screen where process, work type and associate spinners and two date
 * fields set the filters for a request, and the reply fills a table. Setup creates the helpers,
 * then requests the process and associate lists; picking a real process requests that process's
 * work types. Every request passes this fragment as its callback, and onNetworkResponse routes
 * replies by tag to spinner setup, the table builder or a state screen. The selected IDs are
 * shared by the spinner listeners, the submit checks and the report payload; they start null and
 * hold "00" for the placeholder row. Retry buttons on the state screens click submit again.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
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
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerWorkflowAdapter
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
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ph.drametor.tableview.TableView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ProductionFragment : Fragment(), OnNetworkResponse {

    /**
     * Inflated layout returned from onCreateView; the table and the adapter's context come from
     * it, while the other lookups go through the fragment's view.
     */
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    /**
     * Created in getUserSavedPreferenceData; every request goes through it with this fragment as
     * the response listener.
     */
    var networkHelper: NetworkHelper? = null
    private lateinit var tableView: TableView
    /**
     * Parsed list from the last process reply; its items are copied into myProcessArrayList behind
     * the placeholder, and then this list is emptied.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    /**
     * Backs the process spinner: index 0 is the "00" placeholder and the server items follow, so a
     * spinner position indexes this list directly.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess>? = ArrayList()
    /**
     * Parsed work types from the last reply, copied into myWorkflowArrayList and then emptied, the
     * same way as the process lists.
     */
    private var mySpinnerWorkflowArrayList: ArrayList<WorkType>? = null
    private var myWorkflowArrayList: ArrayList<WorkType>? = ArrayList()
    /**
     * Set by the process spinner listener; null until the spinner reports a selection, and "00"
     * while the placeholder is chosen.
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    /**
     * Parsed associates, copied behind the placeholder into myUserRoleArrayList, which backs the
     * associate spinner.
     */
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    private var myUserRoleArrayList: ArrayList<SpinnerUserRole>? = ArrayList()
    private var selectedAssociateID: String? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Assigned in initComponents: the retry and refresh buttons on the state screens submit the
     * report again.
     */
    private var clickListenerError: View.OnClickListener? = null

    companion object {
        /**
         * Builds the fragment with two strings stored in its arguments bundle, under keys equal to
         * ARG_PARAM1 and ARG_PARAM2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ProductionFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view.
        rootViewDashboard = inflater.inflate(R.layout.fragment_standard_reports_production, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs here rather than in onCreateView because initComponents looks up views
        // through view, which is only set after onCreateView returns.
        initComponents()
    }

    private fun initComponents() {
        // Must run first, because the connection checker, preferences and network helper it
        // creates are used by the requests below.
        getUserSavedPreferenceData()
        tableView = rootViewDashboard!!.findViewById(R.id.random_data_tableview) as TableView
        datePickerFunctionality()
        // Set before any request is sent, so each state screen shown from a reply gets a working
        // retry button.
        clickListenerError = View.OnClickListener { view?.findViewById<Button>(R.id.submitStandardReport)?.performClick() }
        // Both list requests go out together; their replies can arrive in either order, because
        // each one fills only its own spinner.
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()
        submitAllocateFunctionality()
    }

    /**
     * Creates the helpers that the requests need from the host activity.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    /**
     * Requests the process list for the stored user and client; the reply reaches
     * onNetworkResponse under the tag GetDBPMSProProcessList.
     */
    private fun mGetSpinnerProcessListFromServer() {
        val headers = HashMap<String, String>()
        // The auth header is added only when a token is stored: its type and value joined by one
        // space, so type T and token X give "T X".
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token())
        }
        val policiesPayload = JsonObject()
        try {
            policiesPayload.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            policiesPayload.addProperty(Constants.DBPMS_PASSWORD, "")
            policiesPayload.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA, headers, policiesPayload, Priority.HIGH, "GetDBPMSProProcessList", this)
    }

    /**
     * Rebuilds the process spinner from the parsed list. For a reply with items A and B, the
     * spinner list becomes placeholder, A, B, and the parsed list is emptied.
     */
    private fun initSpinnerProcessFunctionality() {
        val mySpin = SpinnerProcess()
        mySpin.processID = "00"
        mySpin.processName = "Select Process"
        myProcessArrayList!!.add(mySpin)
        for (i in 0 until mySpinnerProcessArrayList!!.size) {
            myProcessArrayList!!.add(mySpinnerProcessArrayList!![i])
        }
        mySpinnerProcessArrayList!!.clear()
        val spinnerProcessAdapter = SpinnerProcessAdapter(activity!!, myProcessArrayList!!)
        val dSpinner = view!!.findViewById<View>(R.id.dbpmsSRProcessSpinner) as Spinner
        dSpinner.adapter = spinnerProcessAdapter
        dSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Setting the adapter makes the spinner report position 0, the placeholder, so no work
            // type request goes out until a real process is picked.
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, id: Long) {
                selectedProcessID = myProcessArrayList!![position].processID!!
                // A new process drops the earlier work type choice; submit then refuses until a
                // work type from the new list is reported.
                selectedWorkflowID = null
                if (myProcessArrayList!![position].processID!! != "00") {
                    mGetSpinnerWorkflowListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    /**
     * Uses the same payload as the process request plus the selected process ID, which is set and
     * not "00" whenever the process listener calls this.
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token())
        }
        val policiesPayload = JsonObject()
        try {
            policiesPayload.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            policiesPayload.addProperty(Constants.DBPMS_PASSWORD, "")
            policiesPayload.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            policiesPayload.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST, headers, policiesPayload, Priority.HIGH, "GetDBPMSProWorkflowList", this)
    }

    /**
     * Builds the work type spinner the same way as the process spinner, placeholder first; its
     * listener only records the chosen ID.
     */
    private fun initSpinnerWorkflowFunctionality() {
        val mySpin = WorkType()
        mySpin.workTypeID = "00"
        mySpin.workTypeName = "Select Work Type"
        myWorkflowArrayList!!.add(mySpin)
        for (i in 0 until mySpinnerWorkflowArrayList!!.size) {
            myWorkflowArrayList!!.add(mySpinnerWorkflowArrayList!![i])
        }
        mySpinnerWorkflowArrayList!!.clear()
        val spinnerWorkflowAdapter = SpinnerWorkflowAdapter(activity!!, myWorkflowArrayList!!)
        val dSpinner = view!!.findViewById<View>(R.id.dbpmsSRWorkTypeSpinner) as Spinner
        dSpinner.adapter = spinnerWorkflowAdapter
        dSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, id: Long) {
                selectedWorkflowID = myWorkflowArrayList!![position].workTypeID!!
                if (myWorkflowArrayList!![position].workTypeID!! != "00") {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    /**
     * Requests the associate list once during setup; the request does not depend on the chosen
     * process.
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token())
        }
        val policiesPayload = JsonObject()
        try {
            policiesPayload.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            policiesPayload.addProperty(Constants.DBPMS_PASSWORD, "")
            policiesPayload.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA, headers, policiesPayload, Priority.HIGH, "GetDBPMSProAssociateList", this)
    }

    /**
     * Builds the associate spinner the same way, placeholder first; its "00" ID is what submit
     * rejects.
     */
    private fun initSpinnerUserRoleFunctionality() {
        val mySpin = SpinnerUserRole()
        mySpin.empID = "00"
        mySpin.userName = "Select Associate"
        myUserRoleArrayList!!.add(mySpin)
        for (i in 0 until mySpinnerUserRoleArrayList!!.size) {
            myUserRoleArrayList!!.add(mySpinnerUserRoleArrayList!![i])
        }
        mySpinnerUserRoleArrayList!!.clear()
        val spinnerUserRoleAdapter = SpinnerUserRoleAdapter(activity!!, myUserRoleArrayList!!)
        val dSpinner = view!!.findViewById<View>(R.id.dbpmsSRSpinnerUserRole) as Spinner
        dSpinner.adapter = spinnerUserRoleAdapter
        dSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, id: Long) {
                selectedAssociateID = myUserRoleArrayList!![position].empID!!
                if (myUserRoleArrayList!![position].empID!! != "00") {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    /**
     * Both date fields open a picker when tapped, and only these pickers write their text.
     */
    private fun datePickerFunctionality() {
        view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).setOnClickListener(View.OnClickListener { openFromDatePicker() })
        view!!.findViewById<TextView>(R.id.dbpmsSRToDate).setOnClickListener(View.OnClickListener { openToDatePicker() })
    }

    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker() {
        // Get Current Date
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        // The picker opens on today. The chosen date is written as day/month/year without padding;
        // the month is zero-based, so day 5 of month index 2 becomes "5/3/" followed by the year.
        val datePickerDialog = DatePickerDialog(activity!!,
                DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                    view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).text = dayOfMonth.toString() +
                            "/" + (monthOfYear + 1) + "/" + year
                }, mYear, mMonth, mDay)
        // Dates after the current moment cannot be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun openToDatePicker() {
        // Get Current Date
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        // Same as the from picker but writes the to field; each picker caps at the current time on
        // its own.
        val datePickerDialog = DatePickerDialog(activity!!,
                DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                    view!!.findViewById<TextView>(R.id.dbpmsSRToDate).text = dayOfMonth.toString() +
                            "/" + (monthOfYear + 1) + "/" + year
                }, mYear, mMonth, mDay)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Wires the submit button; the checks run in order and stop at the first missing choice, each
     * with its own error toast.
     */
    private fun submitAllocateFunctionality() {
        view!!.findViewById<Button>(R.id.submitStandardReport).setOnClickListener {
            // The selected IDs stay null until a spinner fires its first selection. A null ID is
            // treated like the "00" placeholder, so both are rejected.
            if ((selectedProcessID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true).show()
            } else if ((selectedWorkflowID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select Workflow", Toast.LENGTH_LONG, true).show()
            } else if ((selectedAssociateID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select Associate", Toast.LENGTH_LONG, true).show()
            } else {
                // The date fields' text is parsed with the pattern shown; an unpicked field does
                // not parse. The request is sent only when both parsed dates fall before the current
                // time. Otherwise nothing happens, and no message is shown.
                val eDate = SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString(), ParsePosition(0))
                // The pattern also accepts the picker's unpadded digits, since slashes separate
                // the fields.
                if (eDate?.before(Date()) == true) {
                    val eDate1 = SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(view!!.findViewById<TextView>(R.id.dbpmsSRToDate).text.toString(), ParsePosition(0))
                    if (eDate1?.before(Date()) == true) {
                        // Connectivity is checked only after the other checks pass; when offline,
                        // the no-internet screen is shown and its retry clicks submit again.
                        if (cd!!.isConnectedToInternet()) {
                            mGetTableDataFromServer()
                        } else {
                            showNoInternetConnection()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the report request with the chosen filters. The dates go out with dashes in place of
     * slashes, so "5/3/" and a year become "5-3-" and that year, still day first.
     */
    private fun mGetTableDataFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token())
        }
        val policiesPayload = JsonObject()
        try {
            policiesPayload.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            policiesPayload.addProperty(Constants.DBPMS_PASSWORD, "")
            policiesPayload.addProperty(Constants.DBPMS_SR_STARTDATE, view!!.findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString().replace("/", "-"))
            policiesPayload.addProperty(Constants.DBPMS_SR_ENDDATE, view!!.findViewById<TextView>(R.id.dbpmsSRToDate).text.toString().replace("/", "-"))
            // The team (the selected process), workflow and associate IDs are the spinner
            // selections, or "0" when a spinner has not reported one yet.
            policiesPayload.addProperty(Constants.DBPMS_SR_TEAMID, selectedProcessID ?: "0")
            policiesPayload.addProperty(Constants.DBPMS_SR_WORKFLOWID1, selectedWorkflowID ?: "0")
            policiesPayload.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            policiesPayload.addProperty(Constants.DBPMS_SR_ASSOCIATEID, selectedAssociateID ?: "0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply reaches onNetworkResponse under GetDBPMSProTableData.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_SR_PRODUCTIONDETAILS, headers, policiesPayload, Priority.HIGH, "GetDBPMSProTableData", this)
    }

    /**
     * Builds the table from the reply's data array: columnResponseData is its entry 0, the header
     * row, and jsonElement is the whole array. Headers, row labels and cells are built separately
     * and given to the adapter together.
     */
    private fun initializeData(columnResponseData: String, jsonElement: String) {
        val adapter = RandomDataTableViewAdapter(rootViewDashboard!!.context)
        val columnsChild = JSONArray(columnResponseData)
        val mColumnHeaderModelList = ArrayList<RandomDataCell>()
        // entries are read from index 1 onwards
        for (i in 0 until columnsChild.length()) {
            // Index i + 1 runs past the end on the last pass and that exception is caught, so a
            // header row of four entries yields three headers, from entries 1 to 3. Each entry's
            // value field fills the first and third constructor arguments.
            try {
                mColumnHeaderModelList.add(RandomDataCell(JSONObject(JSONArray(columnResponseData).get(i + 1).toString()).get("value"), "", JSONObject(JSONArray(columnResponseData).get(i + 1).toString()).get("value").toString()))

            } catch (e: Exception) {
                // no value
            }
        }

        val mRandomColumnItemList = ArrayList<RandomDataCell>()
        val columns = JSONArray(jsonElement)
        for (i in 0 until columns.length()) {
            // Skips the last index, so a data array of four entries gives row labels "1" to "3",
            // one for each data row after the header row.
            if (!(columns.length() == i + 1)) {
                mRandomColumnItemList.add(RandomDataCell("" + (i + 1), "", "" + (i + 1)))
            }
        }

        val mRandomCellList = ArrayList<ArrayList<RandomDataCell>>()

        // row 0 of the data holds the column headers, so rows are read from index 1
        for (i in 0 until columns.length()) {
            val mRandomItemList = ArrayList<RandomDataCell>()

            mRandomItemList.clear()
            try {
                // Row i + 1 of data; on the last pass the index is past the end, the outer catch
                // runs and continue skips adding a row.
                val mRandomItemJsonList = JSONArray(columns.get(i + 1).toString())
                // Cells come from entries 1 onward of each row, as the headers do, so entry 0 of
                // every row is left out and cell counts match header counts.
                for (j in 0 until mRandomItemJsonList.length()) {
                    try {
                        mRandomItemList.add(RandomDataCell(JSONObject(JSONArray(columns.get(i + 1).toString()).get(j + 1).toString()).get("value").toString(), "", JSONObject(JSONArray(columns.get(i + 1).toString()).get(j + 1).toString()).get("value").toString()))
                    } catch (e: Exception) {
                        // no value
                    }
                }
            } catch (e: Exception) {
                continue
            }
            try {
                mRandomCellList.add(mRandomItemList)
            } catch (e: Exception) {
                //do nothing for now
            }
        }

        // A new adapter is made for each report reply, so it replaces the earlier table contents.
        tableView.setAdapter(adapter)
        tableView.setTableViewListener(TableViewListener(tableView))
        adapter.setAllItems(mRandomCellList, mColumnHeaderModelList, mRandomColumnItemList)
    }

    /**
     * Responses are routed by the tag given to callDBPMS. Any non-zero responseCode shows the
     * failure screen; an unknown tag with code 0 is ignored, so the screen stays as it is.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply that arrives after the view is gone is ignored.
        if (view == null) return
        if (responseCode == 0 && tag == "GetDBPMSProProcessList") {
            val responseData = JSONObject(response)
            // Lists are rebuilt only when data is present and is not the text null; otherwise the
            // spinner keeps its earlier entries.
            if (!(responseData.get("data") == null || responseData.get("data").toString() == "null")) {
                val gson = Gson()
                if (mySpinnerProcessArrayList != null)
                    mySpinnerProcessArrayList!!.clear()
                // Clearing the spinner list first stops a repeated reply from adding a second
                // placeholder and duplicate items.
                if (myProcessArrayList != null)
                    myProcessArrayList!!.clear()
                // Gson reads the JSON text of data into SpinnerProcess objects; the TypeToken
                // keeps the element type that a plain class literal would lose.
                mySpinnerProcessArrayList = gson.fromJson<ArrayList<SpinnerProcess>>(responseData.get("data").toString(), object : TypeToken<ArrayList<SpinnerProcess>>() {

                }.type) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSProWorkflowList") {
            val responseData = JSONObject(response)
            if (!(responseData.get("data") == null || responseData.get("data").toString() == "null")) {
                val gson = Gson()
                if (mySpinnerWorkflowArrayList != null)
                    mySpinnerWorkflowArrayList!!.clear()
                if (myWorkflowArrayList != null)
                    // Each process selection refetches work types, and this clear keeps them from
                    // piling up. selectedWorkflowID, cleared by the process pick, stays null until
                    // the spinner reports a new selection.
                    myWorkflowArrayList!!.clear()
                mySpinnerWorkflowArrayList = gson.fromJson<ArrayList<WorkType>>(responseData.get("data").toString(), object : TypeToken<ArrayList<WorkType>>() {

                }.type) as ArrayList<WorkType>
                initSpinnerWorkflowFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSProAssociateList") {
            val responseData = JSONObject(response)
            if (!(responseData.get("data") == null || responseData.get("data").toString() == "null")) {
                val gson = Gson()
                if (mySpinnerUserRoleArrayList != null)
                    mySpinnerUserRoleArrayList!!.clear()
                if (myUserRoleArrayList != null)
                    myUserRoleArrayList!!.clear()
                mySpinnerUserRoleArrayList = gson.fromJson<ArrayList<SpinnerUserRole>>(responseData.get("data").toString(), object : TypeToken<ArrayList<SpinnerUserRole>>() {

                }.type) as ArrayList<SpinnerUserRole>
                initSpinnerUserRoleFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSProTableData") {
            val responseData = JSONObject(response)
            // A reply needs a non-null data array with at least one entry; anything else shows the
            // no-data screen.
            if (!(responseData.get("data") == null || responseData.get("data").toString() == "null")
                    && JSONArray(responseData.get("data").toString()).length() > 0) {
                // Switches the state layout from any earlier state screen back to the content.
                view!!.findViewById<StatefulLayout>(R.id.stateful).showContent()
                val columnsChild = JSONArray(responseData.get("data").toString())
                // Entry 0 of data, the header row, is passed separately; the whole array is passed
                // for the rows, which are read from entry 1.
                initializeData(columnsChild.get(0).toString(), responseData.get("data").toString())
            } else {
                showNoDataFoundMessage()
            }
        } else if (responseCode != 0) {
            showFailedMessage()
        }
    }

    private fun showTimeOutException() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }


    /**
     * Shown when the report reply has no rows; its Refresh button clicks submit again through
     * clickListenerError.
     */
    private fun showNoDataFoundMessage() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown for any non-zero response code whatever the tag, so a failed spinner list request also
     * brings up this screen.
     */
    private fun showFailedMessage() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown only from submit when the connection check fails; the list requests during setup go
     * out without this check.
     */
    private fun showNoInternetConnection() {
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {
            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }
}
