/*
 * Shows an inventory dashboard. The user narrows the data with three chained spinners (process,
 * then work type, then queue type) and a from/to date range. A submit tap sends five POST
 * requests, whose replies fill four count fields and four AnyChart charts. Every request goes
 * through NetworkHelper.callDBPMS with a string tag, and onNetworkResponse routes each reply by
 * that tag to the method that parses it. The selected IDs live in shared fields that the submit
 * check and the request bodies read. The ageing and trend replies are also kept as raw JSON text,
 * so two grid icons can hand them to detail activities.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.data.Set
import com.anychart.enums.Anchor
import com.anychart.enums.HoverMode
import com.anychart.enums.LabelsOverlapMode
import com.anychart.enums.MarkerType
import com.anychart.enums.Orientation
import com.anychart.enums.ScaleStackMode
import com.anychart.enums.TooltipDisplayMode
import com.anychart.enums.TooltipPositionMode
import com.anychart.graphics.vector.Stroke
import com.anychart.scales.Linear
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Activities.DBPMSActivities.InventoryAgeingGridActivity
import com.renriza.niji.Activities.DBPMSActivities.InventoryTrendGridActivity
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerQueueTypedapter
import com.renriza.niji.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerWorkTypedapter
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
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

/**
 * These Bundle keys have the same text as the ones newInstance writes.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class InventoryFragment : Fragment(), OnNetworkResponse {
    /**
     * Tracks whether the filter panel is open. showFilterOptions toggles it, and picking a real
     * process forces it to true. It starts as null and is set to false at the end of
     * initComponents, so the first icon tap opens the panel.
     */
    private var isVisibleFilterLayout: Boolean? = null
    /**
     * Created in getUserSavedPreferenceData; every request method dereferences it, so that method
     * must run first.
     */
    var networkHelper: NetworkHelper? = null
    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    /**
     * The IDs picked in the three spinners. Each is null until its list has loaded and "00" while
     * its placeholder is selected.
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedQueueTypeID: String? = null
    /**
     * The raw list parsed from the server reply. Its items are copied into myProcessArrayList
     * behind a placeholder, and then it is emptied.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    /**
     * The list the process spinner actually shows: the placeholder at index 0, then the server
     * items, so a spinner position indexes it directly.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess> = ArrayList()
    private var mySpinnerWorkTypeArrayList: ArrayList<WorkType>? = null
    private var myWorkTypeArrayList: ArrayList<WorkType> = ArrayList()
    private var mySpinnerQueueTypeArrayList: ArrayList<QueueType>? = null
    private var myQueueTypeArrayList: ArrayList<QueueType> = ArrayList()
    /**
     * Each bind method looks its chart view up again. The old reference is kept only so its
     * previous chart can be cleared first.
     */
    private var anyChartInflowVsOutFlowView: AnyChartView? = null
    private var anyChartAgeingTrendView: AnyChartView? = null
    private var anyChartInflowOutFlowTrendView: AnyChartView? = null
    private var anyChartOutflowPercentageView: AnyChartView? = null
    /**
     * The raw "data" JSON of the last ageing reply, passed to InventoryAgeingGridActivity. It is
     * null when the last reply had no data, and then the ageing grid icon does nothing.
     */
    private var arrayListForAgeing : String?=null
    /**
     * The raw "data" JSON of the last inflow/outflow trend reply, passed to
     * InventoryTrendGridActivity; it is null after a reply without data.
     */
    private var arrayListForTrend : String?=null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_inventory, container, false)
        return rootViewDashboard
    }

    /**
     * Wiring happens here, after onCreateView, because initComponents reaches widgets through
     * getView() and needs the host activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initComponents()


    }

    /**
     * Order matters: the helpers must exist before mGetSpinnerProcessListFromServer sends the
     * first request.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        filterButtonFunctionality()
        datePickerFunctionality()
        mGetSpinnerProcessListFromServer()
        submitButtonFunctionality()


        isVisibleFilterLayout = false;
        getView()!!.findViewById<ScrollView>(R.id.nestedScrollView).scrollTo(0, 0)

    }

    /**
     * Installs the two grid-icon handlers. It runs on each submit that sends requests, replacing
     * the earlier listeners. Each handler reads its stored JSON at click time, so it passes
     * whatever the latest reply left there.
     */
    private fun gridButtonFunctionality() {
        getView()!!.findViewById<ImageView>(R.id.dbpmsIFAgeingGrid).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(arrayListForAgeing!=null){
                    startActivity(Intent(activity!!, InventoryAgeingGridActivity::class.java).putExtra("arrayListForAgeing",arrayListForAgeing))
                }
            }

        })

        getView()!!.findViewById<ImageView>(R.id.dbpmsIFInflowGrid).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(arrayListForTrend!=null){
                    startActivity(Intent(activity!!, InventoryTrendGridActivity::class.java).putExtra("arrayListForTrend",arrayListForTrend))
                }

            }

        })

    }

    /**
     * Builds the connection checker, the preferences wrapper and the network helper from the host
     * activity; activity!! throws if the fragment is not attached.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    //Filter Option
    private fun filterButtonFunctionality() {

        getView()!!.findViewById<ImageView>(R.id.filterOptionIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showFilterOptions()

            }
        })
    }

    /**
     * Flips the filter panel between VISIBLE and GONE and swaps the icon between the up and down
     * arrows to match. A null flag falls into the else branch, which hides the panel.
     */
    private fun showFilterOptions() {

        if (isVisibleFilterLayout == false) {
            isVisibleFilterLayout = true;
            getView()!!.findViewById<LinearLayout>(R.id.filterOptionLayout).visibility =
                View.VISIBLE;
            getView()!!.findViewById<ImageView>(R.id.filterOptionIcon)
                .setBackgroundResource(R.drawable.icon_arrow_up_white);
        } else {
            isVisibleFilterLayout = false;
            getView()!!.findViewById<LinearLayout>(R.id.filterOptionLayout).visibility =
                View.GONE;
            getView()!!.findViewById<ImageView>(R.id.filterOptionIcon)
                .setBackgroundResource(R.drawable.icon_arrow_down_white);
        }
    }

    //Api Call Functionality
    private fun mGetSpinnerProcessListFromServer() {
        // The authorization header is added only when a token is saved. It holds the token type
        // and the access token joined by one space, so type T and token A give "T A".
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            // The body carries the user ID, an empty password field and the client ID.
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )

        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        // The reply comes back through onNetworkResponse with the tag GetDBPMSIFProcessList.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSIFProcessList",
            this
        )
    }

    /**
     * Rebuilds the process spinner from the freshly parsed list: a placeholder with ID "00" first,
     * then every server item, after which the source list is emptied. onNetworkResponse clears
     * myProcessArrayList before calling this, so a second reply does not stack a second
     * placeholder.
     */
    private fun initSpinnerProcessFunctionality() {

        val checkbox_Name_Obj = SpinnerProcess()
        checkbox_Name_Obj.processID = "00"
        checkbox_Name_Obj.processName = "Select Process"
        myProcessArrayList.add(checkbox_Name_Obj)

        for (i in 0 until mySpinnerProcessArrayList!!.size) {
            myProcessArrayList.add(mySpinnerProcessArrayList!!.get(i))
        }
        mySpinnerProcessArrayList!!.clear()

        val dbpmsSpinnerProcessAdapter =
            SpinnerMBProcessAdapter(activity!!, myProcessArrayList)
        getView()!!.findViewById<Spinner>(R.id.dbpmsInventorySpinnerProcess)
            .setAdapter(dbpmsSpinnerProcessAdapter)

        getView()!!.findViewById<Spinner>(R.id.dbpmsInventorySpinnerProcess)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                    // Android's Spinner reports position 0 once after an adapter is set. That
                    // first callback stores "00" here rather than leaving the ID null.
                    selectedProcessID = myProcessArrayList.get(position).processID!!
                    // Any selection, the placeholder included, resets the work type and queue IDs.
                    // The submit check then requires them to be chosen again for this process.
                    selectedWorkflowID = null
                    selectedQueueTypeID = null
                    // A real process fetches its work types and forces the filter panel open, so
                    // the dependent spinners are visible.
                    if (myProcessArrayList.get(position).processID!! != "00") {
                        mGetSpinnerWorkflowListFromServer()

                        isVisibleFilterLayout = true;
                        getView()!!.findViewById<LinearLayout>(R.id.filterOptionLayout).visibility =
                            View.VISIBLE;
                        getView()!!.findViewById<ImageView>(R.id.filterOptionIcon)
                            .setBackgroundResource(R.drawable.icon_arrow_up_white);
                    }

                }

                override fun onNothingSelected(arg0: AdapterView<*>) {

                }
            })

    }

    /**
     * Requests the work types of selectedProcessID. It is called only from the process listener
     * after a real ID has been stored, which the !! on that field relies on.
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )
            jsonObject.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)

        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSIFWorkTypeList",
            this
        )
    }

    /**
     * Rebuilds the work type spinner in the same way as the process spinner. The display list is
     * cleared in onNetworkResponse just before this runs, not here.
     */
    private fun initSpinnerWorkTypeFunctionality() {

        val checkbox_Name_Obj = WorkType()
        checkbox_Name_Obj.workTypeID = "00"
        checkbox_Name_Obj.workTypeName = "Select Work Type"
        myWorkTypeArrayList.add(checkbox_Name_Obj)

        for (i in 0 until mySpinnerWorkTypeArrayList!!.size) {
            myWorkTypeArrayList.add(mySpinnerWorkTypeArrayList!!.get(i))
        }
        mySpinnerWorkTypeArrayList!!.clear()

        val spinnerWorkTypeAdapter =
            SpinnerWorkTypedapter(activity!!, myWorkTypeArrayList)
        getView()!!.findViewById<Spinner>(R.id.dbpmsInventorySpinnerWorkType)
            .setAdapter(spinnerWorkTypeAdapter)

        getView()!!.findViewById<Spinner>(R.id.dbpmsInventorySpinnerWorkType)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                    // A real work type triggers the queue type request for the current process and
                    // work type pair.
                    selectedWorkflowID = myWorkTypeArrayList.get(position).workTypeID!!
                    if (myWorkTypeArrayList.get(position).workTypeID!! != "00") {

                        mGetSpinnerQueueTypeListFromServer()
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            })
    }

    /**
     * Requests the queue types for the current process and work type. The work type goes under the
     * parent-ID key, and both IDs must be set because of the !!.
     */
    private fun mGetSpinnerQueueTypeListFromServer() {
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )
            jsonObject.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_MB_PARENTID, selectedWorkflowID!!)

        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST,
            headers, jsonObject, Priority.HIGH, "GetDBPMSIFQueueTypeList", this
        )
    }

    /**
     * Unlike the other two spinner builders, this one clears its own display list before adding
     * the placeholder.
     */
    private fun initSpinnerQueueTypeFunctionality() {

        myQueueTypeArrayList.clear();
        val checkbox_Name_Obj = QueueType()
        checkbox_Name_Obj.queueID = "00"
        checkbox_Name_Obj.queueName = "Select Queue type"
        myQueueTypeArrayList.add(checkbox_Name_Obj);

        for (i in 0 until mySpinnerQueueTypeArrayList!!.size) {
            myQueueTypeArrayList.add(mySpinnerQueueTypeArrayList!!.get(i))
        }
        mySpinnerQueueTypeArrayList!!.clear()

        val spinnerQueueTypeAdapter =
            SpinnerQueueTypedapter(activity!!, myQueueTypeArrayList)
        getView()!!.findViewById<Spinner>(R.id.dbpmsInventorySpinnerQueueType)
            .setAdapter(spinnerQueueTypeAdapter)

        getView()!!.findViewById<Spinner>(R.id.dbpmsInventorySpinnerQueueType)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                    // Only stores the ID; the submit check and the later request bodies read it.
                    selectedQueueTypeID = myQueueTypeArrayList.get(position).queueID!!
                    if (myQueueTypeArrayList.get(position).queueID!! != "00") {

                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {

                }
            }
            )
    }

    //DatePicker functionality
    private fun datePickerFunctionality() {


        // Both date fields open a picker. The chosen date is written back as text, and that text
        // is what the submit check parses and the requests send.
        getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openFromDatePicker()
            }

        })

        getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openToDatePicker()

            }

        })

    }

    /**
     * Opens a picker that starts on today and is capped at the current moment, so no future day
     * can be chosen. The picker's month is zero-based, hence month + 1. Day 5 of month index 2 in
     * year Y is written as "5/3/Y", with no zero padding.
     */
    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            activity!!,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).setText(
                    dayOfMonth.toString() + "/" + (month + 1) + "/" + year
                )
            }, year, month, day
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * The same picker as openFromDatePicker, writing to the to-date field.
     */
    @SuppressLint("SetTextI18n")
    private fun openToDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            activity!!,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).setText(
                    dayOfMonth.toString() + "/" + (month + 1) + "/" + year
                )
            }, year, month, day
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    //Submit Button Functionality
    private fun submitButtonFunctionality() {
        getView()!!.findViewById<TextView>(R.id.submitButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each ID is "00" while its spinner shows the placeholder. An ID that is still
                // null, because no list has loaded yet, is treated the same as the placeholder.
                if (selectedProcessID == null || selectedProcessID == "00") {
                    Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true)
                        .show()
                } else if (selectedWorkflowID == null || selectedWorkflowID == "00") {
                    Toasty.error(activity!!, "Please select work type", Toast.LENGTH_LONG, true)
                        .show()
                } else if (selectedQueueTypeID == null || selectedQueueTypeID == "00") {
                    Toasty.error(activity!!, "Please select queue type", Toast.LENGTH_LONG, true)
                        .show()
                } else if (SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(
                        getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString(), ParsePosition(0)
                    )?.before(Date()) != true
                ) {
                } else if (SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(
                        getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString(), ParsePosition(0)
                    )?.before(Date()) != true
                ) {
                } else {
                    // This branch is reached only when both date texts parse as dd/MM/yyyy into a
                    // moment earlier than now. parse with a ParsePosition returns null instead of
                    // throwing, so an empty or unreadable field makes the test null != true and
                    // lands in an empty branch. Offline, nothing is sent and no message is shown.
                    if (cd!!.isConnectedToInternet) {
                        // The five requests go out together, and their replies may arrive in any
                        // order; each one is bound through its own tag.
                        mGetQualityImportedDetailsFromServer()
                        mGetInventoryInflowVsOutflow()
                        mGetAgeingTrendDataFromServer()
                        mGetInventoryInflowOutflowTrend()
                        mGetInventoryProductionAchieved()
                        // The grid icons respond only after this first runs, that is, after a
                        // submit that sent requests.
                        gridButtonFunctionality();
                    }
                }
            }
        })

    }


    /**
     * Requests the opening, inflow, outflow and pending counts for the full filter. Dates are sent
     * with slashes turned into dashes, so "D/M/Y" becomes "D-M-Y".
     */
    private fun mGetQualityImportedDetailsFromServer() {
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            jsonObject.addProperty(Constants.DBPMS_WORKTYPEID, selectedWorkflowID)
            jsonObject.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_INVENTORYCOUNT,
            headers, jsonObject, Priority.HIGH, "GetDBPMSIFImportedData", this
        )
    }

    /**
     * Expects a JSON array and fills the four count fields from its first object only. An empty
     * array leaves the previously shown values in place, and get throws JSONException when a key
     * is absent.
     */
    @SuppressLint("SetTextI18n")
    private fun bindImportedData(response: String) {
        val jsonArray = JSONArray(response)
        if (jsonArray.length() != 0) {
            // Each field re-parses element 0 into a new JSONObject, so all four read the same
            // source object.
            getView()!!.findViewById<TextView>(R.id.dbpmsIFOpenValue).setText(JSONObject(jsonArray.get(0).toString()).get("opening").toString())
            getView()!!.findViewById<TextView>(R.id.dbpmsIFInflowValue).setText(JSONObject(jsonArray.get(0).toString()).get("inflow").toString())
            getView()!!.findViewById<TextView>(R.id.dbpmsIFOutflowValue).setText(JSONObject(jsonArray.get(0).toString()).get("outflow").toString())
            getView()!!.findViewById<TextView>(R.id.dbpmsIfPendingValue).setText(JSONObject(jsonArray.get(0).toString()).get("pending").toString())

        }
    }


    /**
     * Unlike the counts request, this sends "0" for the work type and queue instead of the
     * selected IDs. Its catch covers any Exception.
     */
    private fun mGetInventoryInflowVsOutflow() {
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            jsonObject.addProperty(Constants.DBPMS_WORKTYPEID, "0")
            jsonObject.addProperty(Constants.DBPMS_MB_QUEUEID, "0")
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_INFLOWVSOUTFLOW,
            headers, jsonObject, Priority.HIGH, "GetDBPMSIFInflowVsOutflow", this
        )

    }

    /**
     * Draws a combined line-and-column chart from an array of objects with Date, inflow, pending
     * and outflow fields. The previous chart is cleared, and the view is made APIlib's active
     * AnyChartView so the chart built next attaches to it.
     */
    private fun bindInflowVsOutFlowTrendChart(resInflowVsOutFlowTrend: String){
        if (anyChartInflowVsOutFlowView != null) {
            anyChartInflowVsOutFlowView!!.clear();
        }
        anyChartInflowVsOutFlowView = rootViewDashboard!!.findViewById(R.id.any_chart_inflow_vs_outflow_view) as AnyChartView
        anyChartInflowVsOutFlowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_inflow_vs_outflow_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartInflowVsOutFlowView)
        val cartesian = AnyChart.cartesian()

        //data reading
        var jsonArrayInflowVsOutFlowTrend = JSONArray(resInflowVsOutFlowTrend)

        cartesian.animation(true)
        cartesian.title().enabled(false)



        // Values of the series on the primary y scale are stacked.
        cartesian.yScale().stackMode(ScaleStackMode.VALUE);

        // A second linear scale is fixed at 0 to 1000 with ticks every 250, giving 0, 250, 500,
        // 750 and 1000. It is attached to a y axis at index 1 on the left.
        var secondYScale : Linear = Linear.instantiate(   );

        secondYScale.minimum(0);
        secondYScale.maximum(1000);
        secondYScale.ticks("{ interval: 250 }");

        cartesian.yAxis(1.0 ).orientation( Orientation.LEFT).scale( secondYScale);

        cartesian.xAxis(0).labels().rotation( 280);


        //data processing

        val seriesData: MutableList<DataEntry> = ArrayList()
        // Each object becomes a row with x = Date, value = inflow, value2 = 0, value3 = pending
        // and value4 = outflow. For {Date: d, inflow: 12, pending: 5, outflow: 7}, the row is (d,
        // 12, 0, 5, 7).
        for (i in 0 until jsonArrayInflowVsOutFlowTrend.length()) {

            seriesData.add(
                CustomDataEntry(
                    JSONObject(jsonArrayInflowVsOutFlowTrend.get(i).toString()).getString("Date"),
                    JSONObject(jsonArrayInflowVsOutFlowTrend.get(i).toString()).getDouble("inflow"),
                    0,
                    JSONObject(jsonArrayInflowVsOutFlowTrend.get(i).toString()).getDouble("pending"),
                    JSONObject(jsonArrayInflowVsOutFlowTrend.get(i).toString()).getDouble("outflow")
                )
            )

        }
        val set = Set.instantiate()
        set.data(seriesData)

        // The four mappings each pick one field from the same data set. value drives the Inventory
        // line, and value2, value3 and value4 drive the three column series.
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Mapping = set.mapAs("{ x: 'x', value: 'value2' }")
        val series3Mapping = set.mapAs("{ x: 'x', value: 'value3' }")
        val series4Mapping = set.mapAs("{ x: 'x', value: 'value4' }")



        cartesian.column(series2Mapping)

        cartesian.crosshair( true );


        // The line is the only named series. On hover it shows a circle marker of size 4 and a
        // tooltip anchored to the right of the point.
        var series1 = cartesian.line(series1Mapping);
        series1.name("Inventory")
        series1.markers(true)


        series1.hovered().markers().enabled(true);
        series1.hovered().markers().type(MarkerType.CIRCLE)
            .fill("#35D6AC")
            .size(4.0);
        series1
            .tooltip()
            .position( "right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX( 5.0)
            .offsetY( 5.0)
            ;

        cartesian.column(series3Mapping);


        cartesian.column(series4Mapping);


        anyChartInflowVsOutFlowView!!.setChart(cartesian);


    }

    /**
     * A data row with x, a main value and three extra named fields, value2 to value4. The mapAs
     * strings in bindInflowVsOutFlowTrendChart refer to these fields by name.
     */
    private inner class CustomDataEntry(
        x: String,
        value: Number,
        value2: Number,
        value3: Number,
        value4: Number
    ) :
        ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3)
            setValue("value4", value4)
        }
    }

    /**
     * Requests the ageing buckets for the full filter, including the selected work type and queue.
     */
    private fun mGetAgeingTrendDataFromServer() {
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            jsonObject.addProperty(Constants.DBPMS_WORKTYPEID, selectedWorkflowID)
            jsonObject.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_AGEINGDATA,
            headers, jsonObject, Priority.HIGH, "GetDBPMSIFAgeingTrend", this
        )

    }

    /**
     * Builds a column chart with two series over the same Range labels, one from each object's
     * Value and one from its Sort, both read as integers. For [{Range: "r", Value: 8, Sort: 1}],
     * the label r gets a column of 8 and a column of 1.
     */
    private fun bindAgeingTrendChart(ageingResponse: String) {
        if (anyChartAgeingTrendView != null) {
            anyChartAgeingTrendView!!.clear();
        }
        anyChartAgeingTrendView = rootViewDashboard!!.findViewById(R.id.any_chart_anyChartAgeingTrendView_view) as AnyChartView
        anyChartAgeingTrendView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_anyChartAgeingTrendView_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartAgeingTrendView)


        //data processing
        var ageingTrendArray = JSONArray(ageingResponse)

        val cartesian = AnyChart.column()
        // create labels and rotate them to 280 degrees
        cartesian.xAxis(0).labels().rotation( 280);

        val jasonArrayForRange = ArrayList<DataEntry>();
        val jasonArrayForSort = ArrayList<DataEntry>();


        for (i in 0 until ageingTrendArray.length()) {
            jasonArrayForRange.add(ValueDataEntry( JSONObject(ageingTrendArray.get(i).toString()).getString("Range"),
                JSONObject(ageingTrendArray.get(i).toString()).getInt("Value")));

            jasonArrayForSort.add(ValueDataEntry(
                JSONObject(ageingTrendArray.get(i).toString()).getString("Range"),
                JSONObject(ageingTrendArray.get(i).toString()).getInt("Sort")));

        }

        cartesian.column(jasonArrayForRange).color("#7CC4FB");
        cartesian.column(jasonArrayForSort).color("#F769BC");

        // The y scale starts at zero rather than at the smallest value.
        cartesian.yScale().minimum(0.0);

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT);
        // Hovering highlights every series at the same x, and the tooltip is placed at the point.
        cartesian.interactivity().hoverMode(HoverMode.BY_X);

       anyChartAgeingTrendView!!.setChart(cartesian);
    }


    /**
     * Like the inflow-versus-outflow request, this sends "0" for the work type and queue.
     */
    private fun mGetInventoryInflowOutflowTrend() {
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            jsonObject.addProperty(Constants.DBPMS_WORKTYPEID,"0")
            jsonObject.addProperty(Constants.DBPMS_MB_QUEUEID, "0")
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_INFLOWOUTFLOWTREND,
            headers, jsonObject, Priority.HIGH, "GetDBPMSIFInflowOutflowTrend", this
        )


    }

    /**
     * Draws three lines from a nested reply: an outer array of inner arrays, each inner array
     * holding objects with a value field. Positions 0, 1 and 2 of an inner array supply the x
     * label and two numbers.
     */
    private fun bindInflowOutFlowTrendChart(resInflowOutFlow: String) {

        if (anyChartInflowOutFlowTrendView != null) {
            anyChartInflowOutFlowTrendView!!.clear();
        }
        anyChartInflowOutFlowTrendView = rootViewDashboard!!.findViewById(R.id.any_chart_InflowOutFlowTrend_view) as AnyChartView
        anyChartInflowOutFlowTrendView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_InflowOutFlowTrend_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartInflowOutFlowTrendView)
        val cartesian = AnyChart.line()

        //Data Reading
        var jsonArrayInflowOutFlowTrend = JSONArray(resInflowOutFlow)

         cartesian.animation(true)

         cartesian.padding(10.0, 20.0, 5.0, 20.0)

         // The crosshair shows a y label, and its y stroke is set to a null stroke.
         cartesian.crosshair().enabled(true)
         cartesian.crosshair().yLabel(true)
            .yStroke(null as Stroke?, null, null, null as String?, null)


         cartesian.tooltip().positionMode(TooltipPositionMode.POINT)

         cartesian.xAxis(0).labels()
            .padding(5.0, 5.0, 5.0, 5.0)


        val seriesData = ArrayList<DataEntry>()
        val seriesData2 = ArrayList<DataEntry>()

        try {
            var i = 0
            // i is incremented before use, so outer element 0 is never read. With four outer
            // elements, indexes 1, 2 and 3 are read, then get(4) throws and the break ends the
            // loop.
            while (i < jsonArrayInflowOutFlowTrend.length()) {
                try {
                    // reading starts at index 1 and stops at the first entry that cannot be read
                    var jsonArray = JSONArray(jsonArrayInflowOutFlowTrend.get(++i).toString())

                    // Each row gets x = inner[0].value as text, value = inner[1].value and value2
                    // = inner[2].value as longs, and value3 = 0.
                    seriesData.add(CustomDataEntry1(JSONObject(jsonArray.get(0).toString()).getString("value"),
                        JSONObject(jsonArray.get(1).toString()).getLong("value"),
                        JSONObject(jsonArray.get(2).toString()).getLong("value"),
                        0))
                }catch (e: Exception){
                    break
                }
            }
        }catch (e: Exception){}

        val set = Set.instantiate()
        set.data(seriesData)
        // series3 draws value, series2 draws value2 and series1 draws value3; the variable numbers
        // run opposite to the field names.
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Mapping = set.mapAs("{ x: 'x', value: 'value2' }")
        val series3Mapping = set.mapAs("{ x: 'x', value: 'value3' }")



        val series3 = cartesian.line(series1Mapping)
        series3.markers( true);
        series3.legendItem().enabled(false)
        series3.color( "#ED466E")
        series3.hovered().markers().enabled( true);
        series3.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0);
        series3.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY( 5.0);

        //Series2
        var series2 = cartesian.line(series2Mapping);
        series2.color("#FFCF64")
        series2.markers(true);
        series2.legendItem().enabled(false)
        series2.hovered().markers().enabled(true);
        series2.hovered().markers()
            .type( MarkerType.CIRCLE)
            .size( 4.0);
        series2.tooltip()
            .position( "right")
            .anchor( Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0);

        //Series3

        var series1 = cartesian.line(series3Mapping);
        series1.color("#17D69B")
        series1.markers( true);
        series1.legendItem().enabled(false)
        series1.hovered().markers().enabled(true);
        series1.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0);
        series1.tooltip()
            .position( "right")
            .anchor( Anchor.LEFT_CENTER)
            .offsetX( 5.0)
            .offsetY( 5.0);

        cartesian.legend().enabled(true);
        cartesian.legend().fontSize(13.0);
        cartesian.legend()
            .padding(0.0, 0.0, 10.0, 0.0);

        anyChartInflowOutFlowTrendView!!.setChart(cartesian);


    }

    /**
     * A row with x, a main value and the named fields value2 and value3 that the trend chart's
     * mappings read.
     */
    private inner class CustomDataEntry1(
        x: String,
        value: Number,
        value2: Number,
        value3: Number
         ) :
        ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3);
        }
    }
    /**
     * Requests the production-achieved data for the full filter; the reply feeds
     * bindProductionAchieved.
     */
    private fun mGetInventoryProductionAchieved() {
        val headers: HashMap<String?, String?> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                getView()!!.findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            jsonObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            jsonObject.addProperty(Constants.DBPMS_WORKTYPEID,selectedWorkflowID)
            jsonObject.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonObject.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.dbpmsClientId
            )
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_PRODUCTIONACHIEVED,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSIFProductionAchieved",
            this
        )


    }

    /**
     * Builds a horizontal bar chart from a reply shaped as an array of two parallel arrays. The
     * first holds label objects and the second holds value objects, matched by position.
     */
    private fun bindProductionAchieved(responseProductionAchieved: String) {
        if (anyChartOutflowPercentageView != null) {
            anyChartOutflowPercentageView!!.clear();
        }
        anyChartOutflowPercentageView = rootViewDashboard!!.findViewById(R.id.any_chart_OutflowPercentage_view) as AnyChartView
        anyChartOutflowPercentageView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_OutflowPercentage_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartOutflowPercentageView)
        val cartesian = AnyChart.bar()

        //data reading
        var jsonArraySeriesData = JSONArray(responseProductionAchieved)

        cartesian.animation(true);
        cartesian.padding(10.0, 20.0, 5.0, 20.0);

        cartesian.yScale().stackMode(ScaleStackMode.VALUE);


        // Axis labels show the absolute value in the locale's number format, so -1200 reads as
        // 1,200 in an English locale.
        cartesian.yAxis(0).labels().format("function() {\n" + "    return Math.abs(this.value).toLocaleString();\n" + "  }");

        cartesian.xAxis(0.0).overlapMode(LabelsOverlapMode.ALLOW_OVERLAP);

        cartesian.interactivity().hoverMode(HoverMode.BY_X);

        // Tooltips also show the absolute value; the span placed before it has no text.
        cartesian.tooltip()
            .title(false)
            .separator(false)
            .displayMode(TooltipDisplayMode.SEPARATED)
            .positionMode(TooltipPositionMode.POINT)
            .useHtml(true)
            .fontSize(10.0)
            .offsetX(5.0)
            .offsetY(0.0)
            .format("function() {\n" +
                    "      return '<span style=\"color: #D9D9D9\"></span>' + Math.abs(this.value).toLocaleString();\n" +
                    "    }")


        val seriesData = ArrayList<DataEntry>()

        // These hold the current label and value text while each row is built.
        var s : String = ""
        var so : String = ""
        // One try wraps the whole loop, so a missing second array, a short row or a value that
        // toFloat cannot parse stops the loop and keeps the rows added so far. For
        // [[{value:"A"},{value:"B"}],[{value:"3"},{value:"x"}]], only (A, 3.0) is kept.
        try {
            // Loops over every column of the first inner array. For i, the label is read from inner
            // array 0 at position i, and the value from inner array 1 at position i.
            for (i in 0 until JSONArray(jsonArraySeriesData.get(0).toString()).length()) {

                s = JSONObject(JSONArray(jsonArraySeriesData.get(0).toString()).get(i).toString()).getString("value")
                    .toString()

                so = JSONObject(JSONArray(jsonArraySeriesData.get(1).toString()).get(i).toString()).getString("value")
                    .toString()

                seriesData.add(
                    CustomDataEntry2(
                        s,
                        so.toFloat()
                    )
                )

            }
        }catch (e : Exception){}

        val set = Set.instantiate()
        set.data(seriesData)
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")


        val series1 = cartesian.bar(series1Mapping);

        series1.legendItem().enabled(false);
        series1.color("#F0466D");
        series1.tooltip()
            .position("left")
            .anchor(Anchor.LEFT_CENTER);

        cartesian.legend().enabled(true);
        cartesian.legend().inverted(true);
        cartesian.legend().fontSize(13.0);
        cartesian.legend()
            .padding(0.0, 0.0, 20.0, 0.0);

        anyChartOutflowPercentageView!!.setChart(cartesian)


    }

    /**
     * A row that stores its number both as value and as value2.
     */
    private inner class CustomDataEntry2(
        x: String,
        value: Number) :
        ValueDataEntry(x, value) {
        init {
            setValue("value2", value);
        }
    }
    /**
     * Handles a reply only when responseCode is 0 and the tag is known. Each branch parses the
     * body as an object and goes on only when "data" is neither JSON null nor empty text. get
     * throws JSONException when the key is missing, and no catch here handles it.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply that arrives after the view is gone is ignored.
        if (getView() == null) return
        if (responseCode == 0 && tag.equals("GetDBPMSIFProcessList")) {
            val reader = JSONObject(response)
            // A JSON null in "data" prints as "null", which is why the string comparison rejects
            // it.
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {
                val gson = Gson()
                if (mySpinnerProcessArrayList != null) {
                    mySpinnerProcessArrayList!!.clear()
                }
                // Empties the display list before the rebuild so a second placeholder is not
                // added.
                myProcessArrayList.clear()
                val listType =
                    object : TypeToken<ArrayList<SpinnerProcess?>?>() {}.type
                // Gson builds the typed list from the data text, using the TypeToken's captured
                // generic type.
                mySpinnerProcessArrayList =
                    gson.fromJson<Any>(reader.get("data").toString(), listType) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSIFWorkTypeList")) {
            val reader = JSONObject(response)
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {
                val gson = Gson()
                if (mySpinnerWorkTypeArrayList != null) {
                    mySpinnerWorkTypeArrayList!!.clear()
                }
                // Emptied here for the same reason as the process list.
                myWorkTypeArrayList.clear()
                val listType =
                    object : TypeToken<ArrayList<WorkType?>?>() {}.type
                mySpinnerWorkTypeArrayList =
                    gson.fromJson<Any>(reader.get("data").toString(), listType) as ArrayList<WorkType>
                initSpinnerWorkTypeFunctionality()
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSIFQueueTypeList")) {
            val reader = JSONObject(response)
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {
                val gson = Gson()
                if (mySpinnerQueueTypeArrayList != null) {
                    mySpinnerQueueTypeArrayList!!.clear()
                }

                // The queue type display list is cleared inside initSpinnerQueueTypeFunctionality
                // instead.
                val listType =
                    object : TypeToken<ArrayList<QueueType?>?>() {}.type
                mySpinnerQueueTypeArrayList =
                    gson.fromJson<Any>(reader.get("data").toString(), listType) as ArrayList<QueueType>
                initSpinnerQueueTypeFunctionality()
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSIFImportedData")) {
            val reader = JSONObject(response)
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {
                bindImportedData(reader.get("data").toString())


            }

        } else if (responseCode == 0 && tag.equals("GetDBPMSIFInflowVsOutflow")) {
            val reader = JSONObject(response)
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {

                bindInflowVsOutFlowTrendChart(reader.get("data").toString())
            }
        }  else if (responseCode == 0 && tag.equals("GetDBPMSIFAgeingTrend")) {
            val reader = JSONObject(response)
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {

                bindAgeingTrendChart(reader.get("data").toString())
                // The raw text is stored only after the chart binds. If binding throws, the
                // previous value stays.
                arrayListForAgeing = reader.get("data").toString()

            }else{
                // A reply without data clears the stored JSON, so the ageing grid icon stops
                // opening the grid.
                arrayListForAgeing = null
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSIFInflowOutflowTrend")) {
            val reader = JSONObject(response)
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {

                bindInflowOutFlowTrendChart(reader.get("data").toString())
                arrayListForTrend = reader.get("data").toString()

            }else{
                // A reply without data clears the stored JSON, so the trend grid icon stops
                // opening the grid.
                arrayListForTrend = null
            }
        }
        else if (responseCode == 0 && tag.equals("GetDBPMSIFProductionAchieved")) {
            val reader = JSONObject(response)
            if (reader.get("data") != null && reader.get("data").toString() != "null" && reader.get(
                    "data"
                ).toString() != ""
            ) {

                bindProductionAchieved(reader.get("data").toString())
            }
        }
    }

    /**
     * Stores the two parameters in the arguments Bundle under "param1" and "param2".
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InventoryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
