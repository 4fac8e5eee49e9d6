/*
 * Drives a screen that lets a user pick a process, a work type and a date range, loads the
 * matching claims into a list, and then allocates a chosen number of those claims to one
 * associate. Each server call goes through NetworkHelper.callDBPMS with a string tag, and every
 * reply comes back to onNetworkResponse, which uses that tag to choose what to parse and which
 * spinner or list to fill. The chain runs in order: the process list loads on start; picking a
 * process loads work types; submitting loads claims; a non-empty claims list loads associates; the
 * Allocate button sends one request per claim. The selected IDs kept in fields link these steps,
 * and the value "00" marks a placeholder row that counts as nothing selected.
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
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSTaskAllocationListAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerWorkflowAdapter
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.ImportedClaims
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_BATCHID
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_CLIENTID
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_EMPID
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_FROMDATE
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_PASSWORD
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_PROCESSID
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_PROCESSID1
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_TODATE
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_USERID
import com.renriza.niji.WebUrlHelper.Constants.Companion.DBPMS_WORKTYPEID
import com.renriza.niji.WebUrlHelper.Constants.Companion.OAUTH
import com.renriza.niji.WebUrlHelper.Constants.Companion.POST
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment registers itself as the OnNetworkResponse for every request it sends, so all
 * results, including allocation results, reach the single onNetworkResponse method below.
 */
class TaskAllocationFragment : Fragment(), OnNetworkResponse {

    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    private var clickListenerError: View.OnClickListener? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Backs the process spinner's adapter: the "Select Process" placeholder at index 0, followed
     * by the server items; spinner positions index straight into it.
     */
    private var myProcessArrayList : ArrayList<SpinnerProcess>? = ArrayList()
    /**
     * Holds only the freshly parsed server reply; it is copied into myProcessArrayList and then
     * emptied.
     */
    private var mySpinnerProcessArrayList : ArrayList<SpinnerProcess>? = null
    /**
     * Either "00" (the placeholder) or a real process ID; null until the spinner first reports a
     * selection, and submit treats null the same as "00".
     */
    private var selectedProcessID: String? = null
    private var myWorkflowArrayList : ArrayList<WorkType>? = ArrayList()
    private var mySpinnerWorkflowArrayList : ArrayList<WorkType>? = null
    /**
     * Reset to null whenever a process is chosen, so a work type picked under an earlier process
     * cannot be submitted with a new one.
     */
    private var selectedWorkflowID: String? = null
    private var taskAllocationListRecyclerView: RecyclerView? = null
    private var adapter: DBPMSTaskAllocationListAdapter? = null
    /**
     * The claims from the latest claims reply; the allocate step reads both its size and its
     * entries by index.
     */
    private var myClaimsArrayList : List<ImportedClaims>? = null
    private var mySpinnerUserRoleArrayList : ArrayList<SpinnerUserRole>? = null
    private var myUserRoleArrayList : ArrayList<SpinnerUserRole>? = ArrayList()
    private var selectedAssociateID: String? = null
    /**
     * Holds the number typed into dbpmsTANoOfTask, which is a count of claims, not an associate
     * ID.
     */
    private var allocatedAssociate: Int? = null
    /**
     * Index of the claim in the most recent allocation request; each call in the allocation loop
     * overwrites it.
     */
    private var position: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_task_allocation, container, false)
        return rootViewDashboard

    }

    /**
     * Setup runs here rather than in onCreateView because initComponents looks up widgets through
     * requireView(), which needs the inflated view to be attached to the fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initComponents()
    }

    private fun initComponents(){
        // Must run first: the network helper and preferences it creates are used by the process
        // request two steps later.
        getUserSavedPreferenceData()
        // Retry and refresh buttons on the state screens reuse the submit button's click, so they
        // repeat the full validation before the claims are requested again.
        clickListenerError = View.OnClickListener { view?.findViewById<Button>(R.id.submitButton)?.performClick() }
        datePickerFunctionality()
        // Only the process list is requested on start; work types and associates are requested
        // later, once there is a selection or a list of claims.
        mGetSpinnerProcessListFromServer()
        submitButtonFunctionality()
        submitAllocateFunctionality()
        hideKeyboardFrom(activity!!, requireView().findViewById(R.id.dbpmsTANoOfTask))
        // Shows the no-data state until the first search succeeds; clickListenerError is already
        // set, so its Refresh button works.
        showNoDataFoundMessage()

    }

    /**
     * Both the ConnectionDetector and the preferences wrap the host activity, so this must be
     * called while the fragment is attached.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    /**
     * Sends the user and client IDs from the saved preferences; the reply is handled by the
     * "GetDBPMSTAProcessList" branch of onNetworkResponse.
     */
    private fun mGetSpinnerProcessListFromServer() {

        val header: MutableMap<String, String?> = HashMap<String, String?>()
        // The OAUTH header is added only when an access token is saved, and it joins the token
        // type and token with one space; for example, type "Bearer" and token "abc" give "Bearer
        // abc". The other request builders repeat this step.
        if (userSavedPreferences!!.getDBPMSAccessToken() !== null) {
            header[OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken()!!.getToken_type()
                    .toString() + " "
                    + userSavedPreferences!!.getDBPMSAccessToken()!!.getAccess_token())
        }
        var jsonObject = JsonObject()
        try {
            jsonObject = JsonObject()
            jsonObject.addProperty(DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(DBPMS_PASSWORD, "")
            jsonObject.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
                header, jsonObject, Priority.HIGH, "GetDBPMSTAProcessList", this)
    }

    /**
     * Called only after a process reply has been parsed, so mySpinnerProcessArrayList is not null
     * here; the reply handler has already emptied myProcessArrayList, so the placeholder always
     * lands at index 0.
     */
    private fun initSpinnerProcessFunctionality() {

        val processSelect = SpinnerProcess()
        processSelect.processID = "00"
        processSelect.processName = "Select Process"
        myProcessArrayList!!.add(processSelect)
        for (i in mySpinnerProcessArrayList!!.indices){
            myProcessArrayList!!.add(mySpinnerProcessArrayList!![i])
        }
        // The adapter is given myProcessArrayList, so clearing the parse buffer leaves the
        // spinner's items as they are.
        mySpinnerProcessArrayList!!.clear()

        val spinnerProcessAdapter = SpinnerProcessAdapter(this.activity!!, myProcessArrayList!!)
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerProcess).adapter = spinnerProcessAdapter
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerProcess).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Choosing the placeholder stores "00", which the submit checks reject; only a real
            // process triggers the work-type request.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedProcessID = myProcessArrayList!![position].processID!!
                selectedWorkflowID = null

                if (myProcessArrayList!![position].processID!! != "00") {
                    mGetSpinnerWorkflowListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * Requires selectedProcessID to be set; only the process spinner calls it, after storing a
     * real ID. The reply goes to the "GetDBPMSTAWorkflowList" branch.
     */
    private fun mGetSpinnerWorkflowListFromServer() {

        val header: MutableMap<String, String?> = HashMap<String, String?>()
        if (userSavedPreferences!!.getDBPMSAccessToken() !== null) {
            header[OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken()!!.getToken_type()
                    .toString() + " "
                    + userSavedPreferences!!.getDBPMSAccessToken()!!.getAccess_token())
        }
        var jsonObject = JsonObject()
        try {
            jsonObject = JsonObject()
            jsonObject.addProperty(DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(DBPMS_PASSWORD, "")
            jsonObject.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            jsonObject.addProperty(DBPMS_PROCESSID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
                header, jsonObject, Priority.HIGH, "GetDBPMSTAWorkflowList", this)
    }

    /**
     * Follows the process spinner's pattern: the placeholder "Select Work Type" with ID "00"
     * first, then the parsed items. Each new work-type reply replaces the spinner's adapter.
     */
    private fun initSpinnerWorkflowFunctionality() {

        val workflowSelect = WorkType()
        workflowSelect.workTypeID = "00"
        workflowSelect.workTypeName = "Select Work Type"
        myWorkflowArrayList!!.add(workflowSelect)
        for (j in mySpinnerWorkflowArrayList!!.indices) {
            myWorkflowArrayList!!.add(mySpinnerWorkflowArrayList!![j])
        }
        mySpinnerWorkflowArrayList!!.clear()

        val spinnerWorkFlowAdapter = SpinnerWorkflowAdapter(this.activity!!, myWorkflowArrayList!!)
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerWorkType).adapter = spinnerWorkFlowAdapter
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerWorkType).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Stores "00" for the placeholder, and submit rejects that the same way as no
                // selection.
                selectedWorkflowID = myWorkflowArrayList!![position].workTypeID!!

                if (myWorkflowArrayList!![position].workTypeName!! == "00") {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /**
     * Both date fields are TextViews that open a picker on click, so the dates can only be entered
     * through the dialogs.
     */
    private fun datePickerFunctionality(){
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).setOnClickListener {
            openFromDatePicker()
        }
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).setOnClickListener {
            openToDatePicker()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker(){
        // Get Current Date
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        // DatePicker months count from zero, so one is added; day 5 with month index 2 shows as
        // "5/3/" and the year, with no zero padding.
        val datePickerDialog = DatePickerDialog(activity!!, object  : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text = "$dayOfMonth/${monthOfYear + 1}/$year"
            }
        }, mYear, mMonth, mDay)
        // Capping the picker at the current time stops future dates from being chosen, which
        // matches the "before now" check in submit.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Does the same as openFromDatePicker, but for the To date field.
     */
    @SuppressLint("SetTextI18n")
    private fun openToDatePicker(){
        // Get Current Date
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(activity!!, object  : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text = "$dayOfMonth/${monthOfYear + 1}/$year"
            }
        }, mYear, mMonth, mDay)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Checks run in order: a process, then a work type, then both dates, then connectivity. A
     * failed date check does nothing visible.
     */
    private fun submitButtonFunctionality(){
        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener {

            // Parsing with a ParsePosition returns null instead of throwing when the text is not a
            // date, so an empty or unparsed field gives null and the check below does not pass.
            var sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            // Null is treated as "00", so a spinner that has never reported a selection counts as
            // unselected.
            if ((selectedProcessID ?: "00") == "00"){
                Toasty.error(this.activity!!, "Please select process", Toast.LENGTH_LONG,
                        true).show()

            } else if ((selectedWorkflowID ?: "00") == "00"){
                Toasty.error(this.activity!!, "Please select workflow", Toast.LENGTH_LONG,
                        true).show()

            } else if (sdf.parse(requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString(), ParsePosition(0))?.before(Date()) == true){
                // A date picked for today parses to midnight, which is before the current time, so
                // today's date passes both checks.
                var sdf2 = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                    if (sdf2.parse(requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString(), ParsePosition(0))?.before(Date()) == true){
                        // With no connection, the no-internet state is shown and its Try Again
                        // button runs this handler again.
                        if (cd!!.isConnectedToInternet) {
                            mGetClaimsListFromServer()
                        } else {
                            showNoInternetConnection()
                        }
                    }
            }
        }
    }

    /**
     * Puts the stateful layout into its loading state first; the claims branch of
     * onNetworkResponse replaces it with content, no data or failure.
     */
    private fun mGetClaimsListFromServer() {

        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val header: MutableMap<String, String?> = HashMap<String, String?>()
        if (userSavedPreferences!!.getDBPMSAccessToken() !== null) {
            header[OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken()!!.getToken_type()
                    .toString() + " "
                    + userSavedPreferences!!.getDBPMSAccessToken()!!.getAccess_token())
        }
        var jsonObject = JsonObject()
        try {
            jsonObject = JsonObject()
            jsonObject.addProperty(DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(DBPMS_PASSWORD, "")
            jsonObject.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            // The process ID here goes under DBPMS_PROCESSID1, not the DBPMS_PROCESSID key used by
            // the work-type request.
            jsonObject.addProperty(DBPMS_PROCESSID1, selectedProcessID!!)
            jsonObject.addProperty(DBPMS_WORKTYPEID, selectedWorkflowID)
            // The dates are sent as shown with slashes changed to dashes, so "5/3/" and a year
            // becomes "5-3-" and that year.
            jsonObject.addProperty(DBPMS_FROMDATE, requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString().replace("/", "-"))
            jsonObject.addProperty(DBPMS_TODATE, requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString().replace("/", "-"))

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, WebServicesUrlHelper.GET_DBPMS_IMPORTED_CLAIMS_DATA,
                header, jsonObject, Priority.HIGH, "GetDBPMSTAClaimsList", this)
    }

    /**
     * Called with each new claims reply; it creates a fresh adapter each time rather than updating
     * the old one.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAuditInfoRecyclerView(myAuditInfoArrayList: List<ImportedClaims>){
        if (myAuditInfoArrayList.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.showAllocateLayout).visibility = View.VISIBLE
            // The pending count is the size of the reply; for example, 12 claims show "Pending
            // Task : 12".
            requireView().findViewById<TextView>(R.id.dbpmsTAShowPendingTask).text = "Pending Task : ${myAuditInfoArrayList.size}"
            taskAllocationListRecyclerView = rootViewDashboard!!.findViewById(R.id.dbpmsTaskAllocationRecyclerView) as RecyclerView
            adapter = DBPMSTaskAllocationListAdapter(this.activity!!, myAuditInfoArrayList)
            taskAllocationListRecyclerView!!.layoutManager = LinearLayoutManager(activity)
            taskAllocationListRecyclerView!!.adapter = adapter
            taskAllocationListRecyclerView!!.setHasFixedSize(true)
            // The associate list is requested again every time a non-empty claims list is bound,
            // including the refresh after each successful allocation.
            mGetSpinnerAssociateListFromServer()

        } else {
            // An empty list hides the allocate controls, so the Allocate button is unreachable
            // when no claims are available.
            requireView().findViewById<LinearLayout>(R.id.showAllocateLayout).visibility = View.GONE
        }

    }

    /**
     * The associate list depends only on the user and client, not on the selected process or
     * dates; the reply goes to the "GetDBPMSTAAssociateList" branch.
     */
    private fun mGetSpinnerAssociateListFromServer() {

        val header: MutableMap<String, String?> = HashMap<String, String?>()
        if (userSavedPreferences!!.getDBPMSAccessToken() !== null) {
            header[OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken()!!.getToken_type()
                    .toString() + " "
                    + userSavedPreferences!!.getDBPMSAccessToken()!!.getAccess_token())
        }
        var jsonObject = JsonObject()
        try {
            jsonObject = JsonObject()
            jsonObject.addProperty(DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(DBPMS_PASSWORD, "")
            jsonObject.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
                header, jsonObject, Priority.HIGH, "GetDBPMSTAAssociateList", this)
    }

    /**
     * Unlike the process and work-type lists, this list is cleared here rather than in the reply
     * handler, because each claims refresh fetches associates again.
     */
    private fun initSpinnerUserRoleFunctionality() {
        val associateSelect = SpinnerUserRole()
        associateSelect.empID = "00"
        associateSelect.userName = "Select Associate"
        myUserRoleArrayList!!.clear()
        myUserRoleArrayList!!.add(associateSelect)

        for (k in mySpinnerUserRoleArrayList!!.indices){
            myUserRoleArrayList!!.add(mySpinnerUserRoleArrayList!![k])
        }
        // The parse buffer is emptied once it has been copied into the list the adapter holds.
        mySpinnerUserRoleArrayList!!.clear()

        val spinnerUserRoleAdapter = SpinnerUserRoleAdapter(this.activity!!, myUserRoleArrayList!!)
        requireView().findViewById<Spinner>(R.id.dbpmsTASpinnerUserRole).adapter = spinnerUserRoleAdapter
        requireView().findViewById<Spinner>(R.id.dbpmsTASpinnerUserRole).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Selecting the "Select Associate" placeholder stores "00", which the Allocate
                // check rejects.
                selectedAssociateID = myUserRoleArrayList!![position].empID!!

                if (myUserRoleArrayList!![position].empID!! == "00") {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }



    /**
     * Validation order: an associate must be chosen, the count field must be non-empty, and the
     * count must be between 1 and the number of loaded claims. The keyboard is hidden after every
     * click, whatever the outcome.
     */
    private fun submitAllocateFunctionality(){
        requireView().findViewById<Button>(R.id.dbpms_btn_Allocate).setOnClickListener {
            if ((selectedAssociateID ?: "00") == "00"){
                Toasty.error(this.activity!!, "Please select any associate", Toast.LENGTH_LONG,
                        true).show()
            } else if (requireView().findViewById<EditText>(R.id.dbpmsTANoOfTask).text.isNotEmpty()){

                // parseInt reads the count typed by the user, and the upper bound compares it with
                // the claims already loaded.
                allocatedAssociate = Integer.parseInt(requireView().findViewById<EditText>(R.id.dbpmsTANoOfTask).text.toString())
                // With 5 claims loaded, a count of 3 passes and 6 or 0 are rejected.
                if (allocatedAssociate!! <= myClaimsArrayList!!.size && allocatedAssociate != 0){
                    allocateClaimsToAssociate()
                } else {
                    Toasty.error(this.activity!!, "Please allocate available claims", Toast.LENGTH_LONG,
                            true).show()
                }
            } else {
                Toasty.error(this.activity!!, "Please enter number of task to be allocate", Toast.LENGTH_LONG,
                        true).show()
            }
            hideKeyboardFrom(activity!!, requireView().findViewById(R.id.dbpmsTANoOfTask))
        }
    }

    /**
     * Sends one allocation request for each of the first N claims in list order, where N is the
     * validated count.
     */
    private fun allocateClaimsToAssociate(){
        var allocateClaims = this.allocatedAssociate
        if (allocateClaims != null) {
            // The count becomes the last index to allocate: a count of 3 becomes 2, so the loop
            // below covers indices 0, 1 and 2.
            allocateClaims = allocateClaims - 1
        }
        if (myClaimsArrayList!!.isNotEmpty()){
            // All requests are sent in a row without waiting for replies, so the replies may come
            // back in any order.
            for (i in 0..allocateClaims!!){
                mAllocateClaimsToAssociates(i)
            }

        } else {
            Toasty.error(this.activity!!, "Please allocate available claims", Toast.LENGTH_LONG,
                    true).show()
        }
    }

    /**
     * Builds one allocation request that pairs the claim's task number with the selected
     * associate's ID.
     */
    private fun mAllocateClaimsToAssociates(position: Int) {

        // The field is overwritten on each loop pass, so after the loop it holds only the last
        // index; replies are matched by their tag, not by this field.
        this.position = position
        val header: MutableMap<String, String?> = HashMap<String, String?>()
        if (userSavedPreferences!!.getDBPMSAccessToken() !== null) {
            header[OAUTH] = (userSavedPreferences!!.getDBPMSAccessToken()!!.getToken_type()
                    .toString() + " "
                    + userSavedPreferences!!.getDBPMSAccessToken()!!.getAccess_token())
        }
        var jsonObject = JsonObject()
        try {
            jsonObject = JsonObject()
            jsonObject.addProperty(DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(DBPMS_PASSWORD, "")
            jsonObject.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            jsonObject.addProperty(DBPMS_BATCHID, myClaimsArrayList!![this.position!!].getTaskNumber())
            jsonObject.addProperty(DBPMS_EMPID, selectedAssociateID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Adding the task number to the tag lets the reply handler tell apart the replies from the
        // concurrent allocation requests.
        networkHelper!!.callDBPMS(POST, WebServicesUrlHelper.POST_DBPMS_ALLOCATE_CLAIMS,
                header, jsonObject, Priority.HIGH, "GetDBPMSTAAllocateClaims " + myClaimsArrayList!![this.position!!].getTaskNumber(), this)
    }


    /**
     * Single callback for every request this fragment sends; the tag passed to callDBPMS picks the
     * branch, and only a response code of 0 is handled, except that a claims request with any
     * other code shows the failed state; other requests with other codes leave the screen as it
     * was.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply that arrives after the view is gone is ignored.
        if (view == null) return
        // Each branch expects a JSON body with a "data" field holding an array that Gson parses
        // into the matching model list.
        if (responseCode == 0 && tag == "GetDBPMSTAProcessList") {
            val wsResponse = JSONObject(response)
            // A missing or JSON-null "data" leaves the process spinner as it was.
            if (wsResponse["data"] != null && wsResponse["data"].toString() != "null") {
                val res = wsResponse["data"].toString()
                val gson = Gson()
                // Both lists are emptied before parsing, so a repeated process reply does not add
                // a second placeholder or repeat items.
                if (mySpinnerProcessArrayList != null){
                    mySpinnerProcessArrayList!!.clear()
                }
                if (myProcessArrayList != null){
                    myProcessArrayList!!.clear()
                }
                mySpinnerProcessArrayList = gson.fromJson(res, object : TypeToken<ArrayList<SpinnerProcess?>?>() {}.type) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAWorkflowList") {
            val wsResponse = JSONObject(response)
            if (wsResponse["data"] != null && wsResponse["data"].toString() != "null") {
                val res = wsResponse["data"].toString()
                val gson = Gson()
                if (mySpinnerWorkflowArrayList != null){
                    mySpinnerWorkflowArrayList!!.clear()
                }
                if (myWorkflowArrayList != null){
                    myWorkflowArrayList!!.clear()
                }
                // The work-type reply replaces both lists, so picking another process rebuilds the
                // spinner without entries from before.
                mySpinnerWorkflowArrayList = gson.fromJson(res, object : TypeToken<ArrayList<WorkType?>?>() {}.type) as ArrayList<WorkType>
                initSpinnerWorkflowFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAClaimsList") {
            val wsResponse = JSONObject(response)
            // A null "data" in the claims reply shows the no-data state, and the allocate controls
            // keep the state they were in.
            if (wsResponse["data"] == null || wsResponse["data"].toString() == "null") {
                showNoDataFoundMessage()
            } else {
                val res = wsResponse["data"].toString()
                val gson = Gson()
                // The parsed list replaces myClaimsArrayList, so the allocate count check uses the
                // newest claims.
                myClaimsArrayList = gson.fromJson(res, object : TypeToken<ArrayList<ImportedClaims?>?>() {}.type) as ArrayList<ImportedClaims>
                bindAuditInfoRecyclerView(myClaimsArrayList!!)
                // Content is shown even when the parsed list is empty; in that case
                // bindAuditInfoRecyclerView has hidden the allocate layout.
                requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
            }
        } else if (tag == "GetDBPMSTAClaimsList") {
            // This branch must come after the claims success branch: it catches only claims
            // replies with a non-zero code and shows the failed state with a Try Again button.
            showFailedMessage()
        } else if (responseCode == 0 && tag == "GetDBPMSTAAssociateList") {
            val wsResponse = JSONObject(response)
            if (wsResponse["data"] != null && wsResponse["data"].toString() != "null") {
                val res = wsResponse["data"].toString()
                val gson = Gson()
                mySpinnerUserRoleArrayList = gson.fromJson(res, object : TypeToken<ArrayList<SpinnerUserRole?>?>() {}.type) as ArrayList<SpinnerUserRole>
                initSpinnerUserRoleFunctionality()
            }
        } else if (responseCode == 0 && tag.startsWith("GetDBPMSTAAllocateClaims")) {
            val wsResponse = JSONObject(response)
            // Success is decided only by the exact responseMessage text "Allocated Success"; any
            // other text shows an error toast.
            if (wsResponse["responseMessage"] == null || wsResponse["responseMessage"].toString() != "Allocated Success") {
                Toasty.error(this.activity!!, "Allocate Failed!", Toast.LENGTH_LONG, true).show()
            } else {
                if (wsResponse["responseMessage"].toString() == "Allocated Success") {
                    Toasty.success(this.activity!!, "Allocated Success", Toast.LENGTH_LONG, true).show()
                    // Marks the claim whose task number the request's tag carries, if the list
                    // still holds it.
                    myClaimsArrayList!!.find { "GetDBPMSTAAllocateClaims " + it.getTaskNumber() == tag }?.setAllocated(true)
                    adapter!!.notifyDataSetChanged()
                    // Each successful allocation reloads the claims list, so N allocations start N
                    // refreshes, and each replaces the adapter that was just notified.
                    mGetClaimsListFromServer()
                } else {
                    Toasty.error(this.activity!!, "Allocate Failed!", Toast.LENGTH_LONG, true).show()
                }
            }
        }
    }

    /**
     * The keyboard is hidden through the window token of the given view, so the view must be
     * attached to a window.
     */
    private fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showTimeOutException() {
        // Each of these state screens uses clickListenerError for its button, which submits the
        // claims request again.
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * The Refresh button runs the submit handler again, so it works only once a process, a work
     * type and both dates are set.
     */
    private fun showNoDataFoundMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown only for claims replies with a non-zero response code, set by the onNetworkResponse
     * branch for that tag.
     */
    private fun showFailedMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown from the submit handler when ConnectionDetector reports no connection; Try Again
     * checks connectivity again.
     */
    private fun showNoInternetConnection() {

        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * The factory puts both strings into the fragment's arguments under the keys "param1" and
     * "param2".
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                TaskAllocationFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
