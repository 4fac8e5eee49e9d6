/*
 * Lets the user pick a process, an associate, a downtime type and a date range, then fetches
 * matching records from the DBPMS server and lists them. Setup requests the process and associate
 * lists, and each reply arrives in onNetworkResponse, where its tag picks the branch that parses
 * the data array with Gson and fills one spinner. Choosing a real associate sends the
 * downtime-type request, so that spinner fills only after an associate is picked. Submit checks
 * the three chosen IDs and both dates before posting the list request. Its reply either binds the
 * RecyclerView or switches the StatefulLayout to a no-data or failure screen, and tapping a row
 * opens a details screen for that record.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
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
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Activities.DBPMSActivities.ApproveRejectDetailsActivity
import com.renriza.niji.Adapters.DbpmsAdapters.ApproveRejectAdapters.SpinnerDownTimeAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSTaskApproveListAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.niji.Interfaces.OnClickListenerForApproveList
import com.renriza.niji.Model.DBPMSMoldels.ApproveReject
import com.renriza.niji.Model.DBPMSMoldels.ApproveRejectModels.DownTimeType
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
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

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ApproveRejectFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ApproveRejectFragment : Fragment(), OnClickListenerForApproveList, OnNetworkResponse {

    private var rootViewDashboard: View? = null

    /**
     * Raw lists parsed from the latest process, associate and downtime-type replies; each init
     * method copies its entries into the matching display list below and then empties the raw
     * list.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    private var mySpinnerDownTimeTypeArrayList: ArrayList<DownTimeType>? = null
    /**
     * Lists that back the three spinners. Index 0 is the placeholder with ID "00", so a spinner
     * position maps straight to an index here and position 0 means nothing is chosen.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess>? = ArrayList()
    private var myUserRoleArrayList: ArrayList<SpinnerUserRole>? = ArrayList()
    private var myDownTimeTypeArrayList: ArrayList<DownTimeType>? = ArrayList()
    /**
     * IDs of the current spinner choices. They are null until a spinner has a selection and "00"
     * while its placeholder is chosen, and the submit check rejects both cases.
     */
    private var selectedProcessID: String? = null
    private var selectedAssociateID: String? = null
    private var selectedDownTimeTypeID: String? = null
    /**
     * Records from the last successful list reply; row clicks index into this list, so it must be
     * the same list the adapter was built from.
     */
    private var myAuditInfoArrayList: List<ApproveReject>? = null
    private var adapter: DBPMSTaskApproveListAdapter? = null


    /**
     * Connectivity check, consulted only before the list request; the three spinner requests are
     * sent without it.
     */
    private var cd: ConnectionDetector? = null
    /**
     * Sends every request and reports back through onNetworkResponse with the tag passed to
     * callDBPMS.
     */
    var networkHelper: NetworkHelper? = null


    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * Shared by the buttons on the state screens: it clicks Submit, so Retry and Refresh rerun the
     * same validation and request.
     */
    private var clickListenerError: View.OnClickListener? = null

    /**
     * Only inflates the layout; all wiring waits for onActivityCreated, when the activity needed
     * by the dialogs, adapters and network helper is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_approve_or_reject, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so view is non-null for the many view!! lookups made during
        // setup.
        initComponents()
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ApproveRejectFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ApproveRejectFragment().apply {
                // Stores both strings under the literal keys param1 and param2, the same values as
                // ARG_PARAM1 and ARG_PARAM2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    private fun initComponents() {

        // Must run first, because the two requests below dereference userSavedPreferences and
        // networkHelper.
        getUserSavedPreferenceData()
        datePickerFunctionality()

        // Both requests go out together; each reply fills only its own spinner, so the order in
        // which they return does not matter.
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()

        // Jumps to the top after 600 ms, once the layout has had time to settle.
        view!!.findViewById<NestedScrollView>(R.id.nestedScrollView).postDelayed(Runnable
         {  view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.fullScroll(View.FOCUS_UP) } , 600)

        // Assigned before showNoDataFoundMessage below, so the Refresh button on the first no-data
        // screen already has a listener.
        clickListenerError = View.OnClickListener {
            view?.findViewById<Button>(R.id.submitButtonApprvRjct)?.performClick()
        }
        submitButtonFunctionality()
        // The list area starts on the no-data screen and keeps it until a list request succeeds.
        showNoDataFoundMessage()
    }


    /**
     * Builds the helpers from the hosting activity; activity!! throws if the fragment is not
     * attached.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    /**
     * Each date field opens its own picker when tapped, and the chosen date is written into the
     * field's text. Submit later parses and sends that text.
     */
    private fun datePickerFunctionality() {
        //Set date pickers on click events
        view!!.findViewById<TextView>(R.id.dbpms_TApprvRjctFromDate).setOnClickListener { openFromDatePicker()}

        view!!.findViewById<TextView>(R.id.dbpms_ApprvRjctToDate).setOnClickListener{  openToDatePicker()}

    }

    //open dialog and set current date to date picker method
    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker() {
        // The dialog opens on today's date.
        val calendar = Calendar.getInstance()
        val yy = calendar.get(Calendar.YEAR)
        val mm = calendar.get(Calendar.MONTH)
        val dd = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { _, year, month, day ->

            val fromDateView: TextView =
                    view!!.findViewById<TextView>(R.id.dbpms_TApprvRjctFromDate)

            // DatePicker months are zero-based, hence month + 1. For example, day 5 of month index
            // 2 is written as 5/3/ followed by the year, with no zero padding.
            fromDateView.text = day.toString() + "/" + (month + 1) + "/" + year
        }, yy, mm, dd)
        val dp = datePicker.datePicker

        // Blocks future days, so any date picked is today or earlier.
        dp.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    //open dialog and set current date to date picker method
    @SuppressLint("SetTextI18n")
    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val yy = calendar.get(Calendar.YEAR)
        val mm = calendar.get(Calendar.MONTH)
        val dd = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { _, year, month, day ->

            val toDateView: TextView =
                    view!!.findViewById<TextView>(R.id.dbpms_ApprvRjctToDate)

            // Writes the same unpadded d/M/yyyy text as the from field.
            toDateView.text = day.toString() + "/" + (month + 1) + "/" + year
        }, yy, mm, dd)
        val dp = datePicker.datePicker

        dp.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    //api get task process type from server
    private fun mGetSpinnerProcessListFromServer() {

        // The header under Constants.OAUTH is added only when a token is stored. Its value is the
        // token type, a space and the access token; for example, type Bearer gives "Bearer "
        // followed by the token.
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null)
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().token_type + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token

        val params = JsonObject()

        try {
            params.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            params.addProperty(Constants.DBPMS_PASSWORD, "")
            params.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag GetDBPMSARProcessList is what routes the reply to the process branch of
        // onNetworkResponse.
        networkHelper!!.callDBPMS(
                Constants.POST, WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
                headers, params, Priority.HIGH, "GetDBPMSARProcessList", this
        )

    }

    /**
     * Builds the process spinner from mySpinnerProcessArrayList, which onNetworkResponse has just
     * filled after clearing myProcessArrayList.
     */
    private fun initSpinnerProcessFunctionality() {

        val defaultOne = SpinnerProcess()
        defaultOne.processID = "00"
        defaultOne.processName = "Select Process"
        // The placeholder goes in first so that position 0 means no process. For example, a reply
        // with two processes gives three rows.
        myProcessArrayList!!.add(defaultOne)

        for (i in mySpinnerProcessArrayList!!.indices) {
            myProcessArrayList!!.add(mySpinnerProcessArrayList!![i])
        }

        // The raw list is emptied once its entries are copied; from here on the display list holds
        // them.
        mySpinnerProcessArrayList!!.clear()

        val spinnerProcessAdapter = SpinnerProcessAdapter(
            activity!!,
            myProcessArrayList!!
        )

        // Setting the adapter makes position 0, the placeholder, the initial selection.
        view!!.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerProcess).adapter = spinnerProcessAdapter
        view!!.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerProcess).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                // Only the ID is kept; submit reads it later.
                selectedProcessID = myProcessArrayList!![position].processID!!
                val selectedItemText = myProcessArrayList!![position].processID!!
                if (selectedItemText != "00") {

                } else {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }


    }

    //api get associate list from server
    private fun mGetSpinnerAssociateListFromServer() {

        // Uses the same credentials body as the process request; only the URL and the reply tag
        // differ.
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null) headers[Constants.OAUTH] =
            userSavedPreferences!!.getDBPMSAccessToken().token_type + " " +
                    userSavedPreferences!!.getDBPMSAccessToken().access_token

        val params = JsonObject()

        try {
            params.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            params.addProperty(Constants.DBPMS_PASSWORD, "")
            params.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        networkHelper!!.callDBPMS(
                Constants.POST, WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
                headers, params, Priority.HIGH, "GetDBPMSARAssociateList", this
        )

    }

    /**
     * Fills the associate spinner the same way as the process spinner: the "00" placeholder at
     * index 0, then the parsed associates.
     */
    private fun initSpinnerUserRoleFunctionality() {

        val defaultOne = SpinnerUserRole()
        defaultOne.empID = "00"
        defaultOne.userName = "Select Associate"
        myUserRoleArrayList!!.add(defaultOne)


        for (i in mySpinnerUserRoleArrayList!!.indices) {
            myUserRoleArrayList!!.add(mySpinnerUserRoleArrayList!![i])
        }

        mySpinnerUserRoleArrayList!!.clear()

        //    Spinner Drop down elements

        val spinnerUserRoleAdapter = SpinnerUserRoleAdapter(
                activity!!,
                myUserRoleArrayList!!
        )

        view!!.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerUserRole).adapter = spinnerUserRoleAdapter
        view!!.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerUserRole).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                selectedAssociateID = myUserRoleArrayList!![position].empID!!
                val selectedItemText = myUserRoleArrayList!![position].empID!!
                // Each pick of a real associate requests the downtime types again, so the type
                // spinner is rebuilt. Picking the placeholder leaves the type spinner as it was.
                if (selectedItemText != "00") {
                    mGetSpinnerDownTimeTypeListFromServer()

                } else {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }

    }

    //api get downtime type list from server
    private fun mGetSpinnerDownTimeTypeListFromServer() {

        // The body carries only the user and client credentials, not the chosen associate.
        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null) headers[Constants.OAUTH] =
            userSavedPreferences!!.getDBPMSAccessToken().token_type + " " +
                    userSavedPreferences!!.getDBPMSAccessToken().access_token

        val params = JsonObject()

        try {
            params.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            params.addProperty(Constants.DBPMS_PASSWORD, "")
            params.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.callDBPMS(
                Constants.POST, WebServicesUrlHelper.POST_DBPMS_AR_DOWNTIMETYPE,
                headers, params, Priority.HIGH, "GetDBPMSARDownTimeList", this
        )

    }

    /**
     * Rebuilds the type spinner. onNetworkResponse clears myDownTimeTypeArrayList first, so
     * repeated associate picks do not stack placeholders or duplicate types.
     */
    private fun initSpinnerDownTimeTypeFunctionality() {

        val defaultOne = DownTimeType()
        defaultOne.dtid = "00"
        defaultOne.downtimereason = "Select type"
        myDownTimeTypeArrayList!!.add(defaultOne)


        for (i in mySpinnerDownTimeTypeArrayList!!.indices) {
            myDownTimeTypeArrayList!!.add(mySpinnerDownTimeTypeArrayList!![i])
        }

        mySpinnerDownTimeTypeArrayList!!.clear()
        //    Spinner Drop down elements

        val spinnerDownTimeAdapter = SpinnerDownTimeAdapter(
            activity!!, myDownTimeTypeArrayList!!)

        // A new adapter puts the spinner back on the placeholder, so any earlier type choice has
        // to be made again.
        view!!.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerType).adapter = spinnerDownTimeAdapter
        view!!.findViewById<Spinner>(R.id.dbpmsApprvRjctSpinnerType).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                selectedDownTimeTypeID = myDownTimeTypeArrayList!![position].dtid!!
                val selectedItemText = myDownTimeTypeArrayList!![position].dtid!!
                if (selectedItemText != "00") {

                } else {

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }


    }



    /**
     * Creates a new adapter for every successful list reply. The fragment itself is the row-click
     * listener, so clicks come back to OnClickCompletedForApproveList.
     */
    private fun bindAuditInfoRecyclerView() {

        adapter = DBPMSTaskApproveListAdapter(this,myAuditInfoArrayList!!)
        view!!.findViewById<RecyclerView>(R.id.dbpmsApproveRejectRecyclerView).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.dbpmsApproveRejectRecyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.dbpmsApproveRejectRecyclerView).setHasFixedSize(true)

        // Scrolls back to the top once the new rows are laid out.
        view!!.findViewById<NestedScrollView>(R.id.nestedScrollView).postDelayed(Runnable
        {  view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.fullScroll(View.FOCUS_UP) } , 600)
    }



    private fun submitButtonFunctionality() {

        // The checks run in the order process, associate, type, so only the first missing choice
        // is reported.
        view!!.findViewById<Button>(R.id.submitButtonApprvRjct).setOnClickListener {


            // A null id (its spinner not yet loaded) is treated like the "00" placeholder, so
            // both are rejected.
            if ((selectedProcessID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true).show()
                return@setOnClickListener
            } else if ((selectedAssociateID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select associate", Toast.LENGTH_LONG, true).show()
                return@setOnClickListener
            } else if ((selectedDownTimeTypeID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select type", Toast.LENGTH_LONG, true).show()
                return@setOnClickListener
            } else {


                // The text must be in d/M/yyyy form as written by the date pickers; an unpicked
                // field fails to parse and no request is sent.
                val targetSsc = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                // Parsing starts at position 0. A null result or a date that is not before now
                // skips the request. Because the pickers stop at today, a picked date parses to
                // its midnight, which is already before now.
                if (targetSsc.parse(view!!.findViewById<TextView>(R.id.dbpms_TApprvRjctFromDate).text as String, ParsePosition(0))?.before(Date()) == true) {


                val targetSsc1 = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                // The to date must pass the same test, and only then is connectivity checked.
                if (targetSsc1.parse(view!!.findViewById<TextView>(R.id.dbpms_ApprvRjctToDate).text as String, ParsePosition(0))?.before(Date()) == true) {

                    // Without a connection, the list area shows the no-internet screen and no
                    // request is sent.
                    if (cd!!.isConnectedToInternet) {
                        mGetListFromServer()

                    } else {
                        showNoInternetConnection()
                    }

                } else {
                }
                }
            }


        }
    }


    private fun mGetListFromServer() {

        val headers = HashMap<String, String>()

        if (userSavedPreferences!!.getDBPMSAccessToken() != null) headers[Constants.OAUTH] =
            userSavedPreferences!!.getDBPMSAccessToken().token_type + " " +
                    userSavedPreferences!!.getDBPMSAccessToken().access_token

        // Besides the credentials, the body carries the three chosen IDs and both date strings
        // exactly as the fields show them, with no reformatting.
        val params = JsonObject()

        try {
            params.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            params.addProperty(Constants.DBPMS_PASSWORD, "")
            params.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())

            params.addProperty(
                    Constants.DBPMS_EMPID_CPE,
                    selectedAssociateID
            )
            params.addProperty(
                Constants.DBPMS_AR_PROCESSID,
                selectedProcessID
            )
            params.addProperty(
                Constants.DBPMS_DOWNTIME,
                selectedDownTimeTypeID
            )
            params.addProperty(
                Constants.DBPMS_AR_FROMDATE,
                view!!.findViewById<TextView>(R.id.dbpms_TApprvRjctFromDate).getText().toString()
            )

            params.addProperty(
                Constants.DBPMS_AR_TODATE,
                view!!.findViewById<TextView>(R.id.dbpms_ApprvRjctToDate).getText().toString()
            )


        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // This is the only request whose failure is shown to the user.
        networkHelper!!.callDBPMS(
                Constants.POST, WebServicesUrlHelper.POST_DBPMS_AR_LIST,
                headers, params, Priority.HIGH, "GetDBPMSARBindDownTimeGridList", this
        )

    }


    /**
     * position indexes myAuditInfoArrayList, which lines up with the rows because the adapter was
     * built from that list. The record goes to the details screen under the key
     * passApproveDetails.
     */
    override fun OnClickCompletedForApproveList(position: Int, flag: Boolean) {
        val intent = Intent(activity, ApproveRejectDetailsActivity::class.java)
        intent.putExtra("passApproveDetails", myAuditInfoArrayList!![position])
        startActivity(intent)
    }


    /**
     * Only responseCode 0 carries data; any other code on the list request shows the failure
     * state, other tags are ignored, and the timeout state is never shown from here.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        // Replies can arrive after the view is gone; without this return, the view!! lookups in
        // every branch would throw.
        if (view == null) return

        if (responseCode == 0 && tag == "GetDBPMSARProcessList") {

            val jsonResponse = JSONObject(response)
            // For a JSON null, org.json returns JSONObject.NULL, whose toString is "null", so an
            // explicit null data field is skipped just like an empty reply.
            if (jsonResponse.get("data") != null && jsonResponse["data"].toString() != "null") {
                val gson = Gson()
                mySpinnerProcessArrayList?.clear()
                // Both lists are cleared so that a repeated reply adds neither a second
                // placeholder nor duplicate processes. The TypeToken keeps the element type at
                // runtime, so Gson builds SpinnerProcess objects.
                myProcessArrayList?.clear()

                // Converting JSON Array to ArrayList with GSON
                mySpinnerProcessArrayList = gson.fromJson<Any>(jsonResponse["data"].toString(), object : TypeToken<ArrayList<SpinnerProcess>>() {}.type) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if(responseCode == 0 && tag == "GetDBPMSARDownTimeList") {

            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse["data"].toString() != "null") {
                val gson = Gson()
                // Only the display list is cleared; the raw list is replaced outright by the new
                // parse.
                myDownTimeTypeArrayList?.clear()

                // Converting JSON Array to ArrayList with GSON
                mySpinnerDownTimeTypeArrayList =
                    gson.fromJson<Any>(jsonResponse["data"].toString(), object : TypeToken<ArrayList<DownTimeType>>() {}.type) as ArrayList<DownTimeType>
                initSpinnerDownTimeTypeFunctionality()
            }


        }else if (responseCode == 0 && tag == "GetDBPMSTAClaimsList") {

        }else if(responseCode == 0 && tag == "GetDBPMSARAssociateList") {

            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse["data"].toString() != "null") {
                // Gson builds SpinnerUserRole objects, and the associate spinner is then filled
                // from them.
                val gson = Gson()
                // Converting JSON Array to ArrayList with GSON
                mySpinnerUserRoleArrayList = gson.fromJson<Any>(jsonResponse["data"].toString(), object : TypeToken<ArrayList<SpinnerUserRole>>() {}.type) as ArrayList<SpinnerUserRole>
                initSpinnerUserRoleFunctionality()
            }
        }else if(responseCode == 0 && tag == "GetDBPMSARBindDownTimeGridList") {

            val jsonResponse = JSONObject(response)
            if (jsonResponse.get("data") != null && jsonResponse["data"].toString() != "null") {
                val gson = Gson()
                // Content is shown before parsing, so the list replaces whichever state screen was
                // showing.
                view!!.findViewById<StatefulLayout>(R.id.stateful).showContent()
                // Converting JSON Array to ArrayList with GSON
                myAuditInfoArrayList = gson.fromJson<Any>(jsonResponse["data"].toString(), object : TypeToken<ArrayList<ApproveReject>>() {}.type) as ArrayList<ApproveReject>
                bindAuditInfoRecyclerView()
            }else{
                // A null data field on a successful reply shows the no-data screen, while the
                // previous list and adapter stay in place behind it.
                showNoDataFoundMessage()
            }
        } else if (tag == "GetDBPMSARBindDownTimeGridList") {
            // A non-zero code for the list request shows the failure screen; failures of the
            // spinner requests leave those spinners unfilled and show no message.
            showFailedMessage()
        }
    }


    /**
     * Builds the timeout screen; its Try Again button reuses clickListenerError.
     */
    private fun showTimeOutException() {

        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {

            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.ic_timeout, 150, 150)
                .title("OPERATION TIMED OUT!")
                .message("A communication error occurred: \"Operation timed out\"")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
        }

    }


    //show no data layout message method
    private fun showNoDataFoundMessage() {

        // Refresh clicks Submit, so it refetches only when all three choices and both dates pass
        // the checks.
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {

            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.ic_nodata, 150, 150)
                .title("NO DATA")
                .message("There are no claim's available here")
                .buttonText("Refresh")
                .buttonClickListener(clickListenerError))

        }
    }


    //show failed layout message method
    private fun showFailedMessage() {

        // Try Again resubmits the current choices through the same checks.
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {

            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.ic_failed, 150, 150)
                .title("Failed!")
                .message("Something went wrong, please try again")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
        }
    }


    //show no internet connection layout message method
    private fun showNoInternetConnection() {

        // Try Again resubmits, and the connectivity check runs again before anything is sent.
        if (view!!.findViewById<StatefulLayout>(R.id.stateful) != null) {

            view!!.findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                .image(R.drawable.icon_nointernet, 150, 150)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
        }

    }


}
