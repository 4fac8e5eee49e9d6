/*
 * Shows the watch dashboard: a scrolling menu of applications and their KPI entries, plus a tree
 * dialog for picking a business process. The menu is drawn at once from JSON cached in
 * UserSavedPreferences, then replaced when the drawer-list request answers through
 * onNetworkResponse. The business-process tree is fetched with Ion and cached the same way.
 * Picking a leaf in the tree broadcasts "refresh_process_id", which this activity's own receiver
 * catches to store the chosen id and name and re-request server details. UserSavedPreferences is
 * the shared state across all of this: token, cached JSON, business map id and the current
 * fragment.
 */
package com.renriza.niji.WearActivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.wearable.activity.WearableActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.Response
import com.renriza.niji.Manifest
import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WearMenuListAdapter
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearHelper.Constants
import com.renriza.niji.WearInterface.OnClickListener
import com.renriza.niji.WearModel.GroundStation.Drawer
import com.renriza.niji.WearModel.GroundStation.Filter
import com.renriza.niji.WearModel.GroundStation.FilterJson
import com.renriza.niji.WearModel.GroundStation.KpiMenuId
import com.renriza.niji.WearModel.GroundStation.ServerDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearToMobileHelper.MobileDataSharing
import com.renriza.niji.WearTreeView.AndroidTreeView
import com.renriza.niji.WearTreeView.IconTreeItemHolder
import com.renriza.niji.WearTreeView.IconTreeItemHolder.IconTreeItem
import com.renriza.niji.WearTreeView.TreeNode
import com.renriza.niji.WearTreeView.TreeNode.TreeNodeClickListener
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper
import com.renriza.niji.WearWebServiceHelper.OnNetworkResponse
import com.renriza.niji.WearWebServiceHelper.WebServicesUrl

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own callback: it is handed to NetworkHelper.call for request results and to
 * WearMenuListAdapter for row clicks.
 */
class WearDashboardActivity : WearableActivity(), OnNetworkResponse, OnClickListener {
    private var cd: ConnectionDetector? = null
    var kpiMenuIdList: java.util.ArrayList<KpiMenuId>? = java.util.ArrayList<KpiMenuId>()
    var navigationList: java.util.ArrayList<Drawer>? = java.util.ArrayList<Drawer>()
    private var layout: View? = null
    private var containerView: ViewGroup? = null
    private var tView: AndroidTreeView? = null
    private var dialogFilter: android.support.v7.app.AlertDialog? = null
    private var btnDialogApply: Button? = null
    private var aWearMenuListAdapter: WearMenuListAdapter? = null
    var networkHelper: NetworkHelper? = null
    private var selectedBusinessMapId: String? = null
    private var selectedBusinessMapName: String? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Flattened rows the adapter shows: one header row per application, followed by that
     * application's KPI rows; adapter positions index straight into this list.
     */
    val mergedMenuArray: java.util.ArrayList<Drawer>? = java.util.ArrayList<Drawer>()
    private var filterMenuList: List<Filter>? = null
    /**
     * Ensures mRefreshDashboardData is registered only once, although openFilterDialog can run
     * many times. onDestroy reads it so it never unregisters a receiver that was never registered.
     */
    private var isRefreshReceiverRegistered = false
    /**
     * Registered only inside openFilterDialog, so it hears the leaf selections broadcast by
     * nodeClickListener.
     */
    private val mRefreshDashboardData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            selectedBusinessMapId = intent.getStringExtra("processId")
            selectedBusinessMapName = intent.getStringExtra("processName")
            setProcessId()
        }
    }
    private val finishDashbard = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }
    /**
     * On "referesh_serverdetails", first forwards a screen-specific refresh through sendBroadCast,
     * then asks again for server details.
     */
    private val refereshServerDetails = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            sendBroadCast()
            getServerDetails()
        }
    }

    /**
     * getUserSavedPreferenceData must run before the three request methods, because it creates
     * userSavedPreferences and networkHelper, which they dereference with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_dashbord)
        setAmbientEnabled()
        sendMessageToMobile()
        getUserSavedPreferenceData()
        getNavigationDrawerDataFromServer()
        getServerDetails()
        getFilterWindowData()
        setFilterIconFuntionality()
        val scrollView = findViewById<View>(R.id.scrollView) as ScrollView
        CommonHelper.scrollRotaryListeners(this, scrollView)
        val recyclerView = findViewById<View>(R.id.wMenuListRecyclerView) as RecyclerView
        recyclerView.isFocusable = false
    }

    private fun sendMessageToMobile() {
        val mobileDataSharing = MobileDataSharing(this)
        mobileDataSharing.sendUserDataToWear("comingFromWearSplashScreen=>UserNotLoggedIn")
    }

    /**
     * Ids that are null or "0" are ignored. dialogFilter is assigned in openFilterDialog right
     * after the receiver that calls this method is registered. A valid id closes the dialog,
     * stores the id and name, and reloads server details for that id.
     */
    private fun setProcessId() {
        if (selectedBusinessMapId != null && selectedBusinessMapId != "0") {
            dialogFilter!!.dismiss()
            UserSavedPreferences(this).businessMapId = selectedBusinessMapId
            UserSavedPreferences(this).businessMapName = selectedBusinessMapName
            getServerDetails()
        }
    }

    private fun setFilterIconFuntionality() {
        val wearIconFilter = findViewById<View>(R.id.wearIconFilter) as RelativeLayout
        wearIconFilter.setOnClickListener {
            showTreeView()
        }
    }

    /**
     * Prefers the tree cached in filterArray. If nothing is cached and no list is held in memory,
     * it requests the tree instead. That response opens the dialog only when no business map id is
     * stored yet.
     */
    private fun showTreeView() {
        if (userSavedPreferences!!.filterArray != null && userSavedPreferences!!.filterArray != "") {
            val gson = Gson()
            filterMenuList = gson.fromJson<java.util.ArrayList<Filter>>(userSavedPreferences!!.filterArray, object : TypeToken<java.util.ArrayList<Filter?>?>() {}.getType()) as java.util.ArrayList<Filter>
        }
        if (filterMenuList != null) {
            openFilterDialog(this, filterMenuList!!)
        } else {
            getFilterWindowData()
        }
    }

    /**
     * Besides loading preferences, it creates the connection and network helpers, marks this
     * screen as current, and registers the two receivers that onDestroy unregisters.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
        userSavedPreferences!!.currentActivity = "WearDashboardScreen"
        registerReceiver(finishDashbard, IntentFilter("finish_dashboard"))
        registerReceiver(refereshServerDetails, IntentFilter("referesh_serverdetails"))
    }

    /**
     * Cache first: a stored drawer JSON is bound right away; otherwise the loader is shown until a
     * reply arrives. The request is sent in both cases. Its reply comes back under the tag
     * "GetDrawerMenu", where it replaces both the list and the cache.
     */
    private fun getNavigationDrawerDataFromServer() {
        if (userSavedPreferences!!.drawerMenuArray != null && userSavedPreferences!!.drawerMenuArray != "") {
            val gson = Gson()
            navigationList?.clear()
            navigationList = gson.fromJson<java.util.ArrayList<Drawer>>(userSavedPreferences!!.drawerMenuArray, object : TypeToken<java.util.ArrayList<Drawer?>?>() {}.getType()) as java.util.ArrayList<Drawer>
            bindMenuRecyclerView(navigationList!!)
        } else {
            val progressLoader = findViewById<View>(R.id.progressLoader) as RelativeLayout
            progressLoader.visibility = View.VISIBLE
        }
        val headers = HashMap<String, String>()
        // The header value is token_type, a space, then access_token; with token_type "T" and
        // access_token "A" it is "T A". With no stored token the request goes out without the
        // header.
        if (userSavedPreferences!!.accessToken != null) headers[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        val data = JSONObject()
        try {
            data.put(Constants.AUTHENTICATION, "")
            data.put(Constants.USERID, userSavedPreferences!!.userData!!.userID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_DRAWER_LIST, headers, data, Priority.HIGH, "GetDrawerMenu", this)
    }

    /**
     * Called from onCreate, setProcessId and the refereshServerDetails receiver. The reply comes
     * back tagged "GetServerData" and onNetworkResponse stores it with saveServerDetails.
     */
    private fun getServerDetails() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) headers[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        val data = JSONObject()
        try {
            data.put(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            // Sends whatever business map id is currently stored, so the result follows the last
            // process chosen in the tree.
            data.put(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            data.put(Constants.USERID, userSavedPreferences!!.userData.userID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_SERVER_DETAILS, headers, data, Priority.HIGH, "GetServerData", this)
    }

    /**
     * Applications with an empty kpiList are skipped. For app A with KPIs k1 and k2, the list
     * becomes [A header, k1 with fisrtPosition 1, k2 with lastPosition 2]. A single KPI gets both
     * flags. A new adapter and layout manager are attached on every call.
     */
    private fun bindMenuRecyclerView(navigationList: java.util.ArrayList<Drawer>) {
        mergedMenuArray?.clear()
        for (i in navigationList.indices) {
            if (navigationList[i].kpiList!!.size == 0) {
                continue
            }
            val drawersBean = Drawer()
            drawersBean.applicationId = navigationList[i].applicationId!!
            drawersBean.applicationName = navigationList[i].applicationName!!
            drawersBean.viewHeader = 1
            mergedMenuArray!!.add(drawersBean)
            for (j in navigationList[i].kpiList!!.indices) {
                val d = Drawer()
                // KPI rows reuse applicationId to hold the KPI id, so OnClickCompleted compares
                // header and KPI rows against the same field.
                d.applicationId = navigationList[i].kpiList!![j].KPIId!!
                d.applicationName = navigationList[i].kpiList!![j].KPIName!!
                d.viewHeader = 0
                if (j == 0) {
                    d.fisrtPosition = 1
                }
                if (j == navigationList[i].kpiList!!.size - 1) {
                    d.lastPosition = 2
                }
                mergedMenuArray!!.add(d)
            }
        }
        aWearMenuListAdapter = WearMenuListAdapter(this, mergedMenuArray, this)
        val mLayoutManager = LinearLayoutManager(this)
        val mainMenuRecyclerView = findViewById<View>(R.id.wMenuListRecyclerView) as RecyclerView
        mainMenuRecyclerView.layoutManager = mLayoutManager
        mainMenuRecyclerView.itemAnimator = DefaultItemAnimator()
        mainMenuRecyclerView.adapter = aWearMenuListAdapter
        aWearMenuListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Depth-first: each child gets the process icon, its own subtree is built first, and then it
     * is attached to rootNode, so sibling order follows the list order.
     */
    private fun treeViewGenerator(nodesList: List<Filter>, rootNode: TreeNode) {
        for (tree in nodesList.indices) {
            val node = TreeNode(IconTreeItem(R.drawable.icon_process, nodesList[tree].name, nodesList[tree].key))
            if (nodesList[tree].nodes != null && !nodesList[tree].nodes!!.isEmpty())
                treeViewGenerator(nodesList[tree].nodes!!, node)
            rootNode.addChild(node)
        }
    }

    /**
     * Inflates a fresh layout on each call, and layout and containerView are reassigned to it.
     * bindDataToFilter depends on them, so it must run after these assignments. The apply button
     * only dismisses; selection happens through leaf clicks.
     */
    private fun openFilterDialog(context: Context, filterList: List<Filter>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        layout = inflater.inflate(R.layout.dialog_vertical_filter, null)
        if (!isRefreshReceiverRegistered) {
            registerReceiver(mRefreshDashboardData, IntentFilter("refresh_process_id"), Manifest.permission.APP_BROADCAST, null)
            isRefreshReceiverRegistered = true
        }
        btnDialogApply = layout!!.findViewById<View>(R.id.dialog_cl_btn_apply) as Button
        containerView = layout!!.findViewById<View>(R.id.container222) as ViewGroup
        dialogFilter = android.support.v7.app.AlertDialog.Builder(this).setView(layout).create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        btnDialogApply!!.setOnClickListener {
            dialogFilter!!.dismiss()
        }
        bindDataToFilter(filterList)
        dialogFilter!!.show()
    }

    /**
     * Request body for the business-process call: an empty password and the stored user id.
     */
    private val filterData: FilterJson
        private get() {
            val filterJson = FilterJson()
            filterJson.password = ""
            filterJson.userid = userSavedPreferences!!.userData.userID!!
            return filterJson
        }

    /**
     * Uses Ion directly rather than NetworkHelper, so its result never reaches onNetworkResponse.
     * Errors from the request or from building it are only printed.
     */
    private fun getFilterWindowData() {
        try {
            val gson = GsonBuilder().create()
            val JsonData = gson.toJson(filterData)
            val loginObject = JsonParser().parse(JsonData) as JsonObject
            val context = this
            Ion.with(context)
                .load("POST", WebServicesUrl.GET_BUSINESS_PROCESS)
                .addHeader(Constants.OAUTH, userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token)
                .addHeader("Content-Type", "application/json")
                .setJsonObjectBody(loginObject)
                .asString().withResponse()
                .setCallback(object : FutureCallback<Response<String>?> {
                    override fun onCompleted(e: Exception?, result: Response<String>?) {
                        if (e != null) e.printStackTrace() else {
                            if (result!!.result.toString() != "") {
                                // The server answers {"Message":"..."} when the token is rejected
                                val message = result.result.toString().replace("{\"Message\":\"", "").replace(".\"}", "")
                                // A body such as {"Message":"Authorization has been denied for
                                // this request."} reduces to the compared text and is skipped.
                                // Only a body that starts with "[" is parsed as the filter array.
                                if (message != "Authorization has been denied for this request" && result.result.toString().trim().startsWith("[")) {
                                    val gson = Gson()
                                    filterMenuList = gson.fromJson<java.util.ArrayList<Filter>>(result.result.toString(), object : TypeToken<java.util.ArrayList<Filter?>?>() {}.getType()) as java.util.ArrayList<Filter>
                                    userSavedPreferences!!.filterArray = result.result.toString()
                                    // The stored id may be the literal text "null", so that case
                                    // is treated as unset as well; only then does the tree dialog
                                    // open by itself.
                                    if (userSavedPreferences!!.businessMapId == null || userSavedPreferences!!.businessMapId == "" || userSavedPreferences!!.businessMapId == "null") {
                                        openFilterDialog(context, filterMenuList!!)
                                    }
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Top-level entries get the client icon, and only those that have children are added to the
     * root; leaf-only entries do not appear. An empty list adds no tree, so the dialog's container
     * stays empty.
     */
    private fun bindDataToFilter(myBotsUsageArrayList: List<Filter>) {
        if (myBotsUsageArrayList.isNotEmpty()) {
            val root = TreeNode.root()
            for (i in myBotsUsageArrayList.indices) {
                val item = IconTreeItem(R.drawable.icon_client, myBotsUsageArrayList[i].name, myBotsUsageArrayList[i].key)
                val parent = TreeNode(item)
                if (myBotsUsageArrayList[i].nodes != null && !myBotsUsageArrayList[i].nodes!!.isEmpty()) {
                    treeViewGenerator(myBotsUsageArrayList[i].nodes!!, parent)
                    root.addChild(parent)
                }
            }
            tView = AndroidTreeView(layout!!.context, root)
            tView!!.setDefaultAnimation(true)
            tView!!.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
            tView!!.setDefaultViewHolder(IconTreeItemHolder::class.java)
            tView!!.setDefaultNodeClickListener(nodeClickListener)
            containerView!!.addView(tView!!.view)
        }
    }

    /**
     * Only nodes without children broadcast their key and text; clicks on nodes that have children
     * send nothing.
     */
    private val nodeClickListener = TreeNodeClickListener { node, value ->
        val holder = value as IconTreeItem
        if (node.children.size == 0) {
            val filterIntent = Intent("refresh_process_id")
            filterIntent.putExtra("processId", holder.id)
            filterIntent.putExtra("processName", holder.text)
            sendBroadcast(filterIntent)
        }
    }

    /**
     * A click is handled only once a business map id is stored; otherwise the tree opens so one
     * can be picked. For rows whose applicationId is "10" through "13", the activity records
     * currentFragment, which sendBroadCast reads later, and opens the matching activity. Any other
     * id does nothing.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean) {
        if (navigationList != null && kpiMenuIdList != null && mergedMenuArray != null && userSavedPreferences!!.businessMapId != null) {
            when {
                mergedMenuArray[position].applicationId == "10" -> {
                    userSavedPreferences!!.currentFragment = "GroundStation"
                    val i = Intent(this, WGroundStationActivity::class.java)
                    startActivity(i)
                }
                mergedMenuArray[position].applicationId == "11" -> {
                    userSavedPreferences!!.currentFragment = "CommandCenter"
                    val i = Intent(this, WCommandCenterActivity::class.java)
                    startActivity(i)
                }
                mergedMenuArray[position].applicationId == "12" -> {
                    userSavedPreferences!!.currentFragment = "VRM"
                    val i = Intent(this, WGSVirtualResourceActivity::class.java)
                    startActivity(i)
                }
                mergedMenuArray[position].applicationId == "13" -> {
                    userSavedPreferences!!.currentFragment = "Inbox"
                    val i = Intent(this, WDBInboxListActivity::class.java)
                    startActivity(i)
                }
            }
        } else {
            showTreeView()
        }
    }

    /**
     * Only response code 0 is handled, and only for the two tags sent by this activity. A missing
     * "data" field, or one that holds JSON null, leaves the stored values and the loader
     * unchanged.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode == 0 && tag == "GetServerData") {
            val jsonObject = JSONObject(response)
            if (jsonObject.opt("data") != null && jsonObject.opt("data").toString() != "null") {
                val gson = Gson()
                userSavedPreferences!!.saveServerDetails(gson.fromJson(jsonObject.getJSONObject("data").toString(), ServerDetails::class.java))
            }
        } else if (responseCode == 0 && tag == "GetDrawerMenu") {
            val jsonObject = JSONObject(response)
            if (jsonObject.opt("data") != null && jsonObject.opt("data").toString() != "null") {
                val gson = Gson()
                navigationList?.clear()
                navigationList = gson.fromJson<java.util.ArrayList<Drawer>>(jsonObject["data"].toString(), object : TypeToken<java.util.ArrayList<Drawer?>?>() {}.getType()) as java.util.ArrayList<Drawer>
                userSavedPreferences!!.drawerMenuArray = jsonObject["data"].toString()
                bindMenuRecyclerView(navigationList!!)
                val progressLoader = findViewById<View>(R.id.progressLoader) as RelativeLayout
                progressLoader.visibility = View.GONE
            }
        }
    }

    /**
     * Maps currentFragment "GroundStation" to "referesh_groundstation" and "CommandCenter" to
     * "referesh_commandcenter". Any other value, set by the other menu entries, sends nothing.
     */
    private fun sendBroadCast() {
        if (userSavedPreferences!!.currentFragment != null && userSavedPreferences!!.currentFragment == "GroundStation") sendBroadcast(Intent("referesh_groundstation")) else if (userSavedPreferences!!.currentFragment != null && userSavedPreferences!!.currentFragment == "CommandCenter") sendBroadcast(Intent("referesh_commandcenter"))
    }

    /**
     * mRefreshDashboardData is unregistered only if openFilterDialog registered it. Exceptions are
     * printed, not rethrown, so destruction carries on. cancelAll is reached only if every
     * unregister call succeeds.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(refereshServerDetails)
            unregisterReceiver(finishDashbard)
            if (isRefreshReceiverRegistered) unregisterReceiver(mRefreshDashboardData)
            networkHelper!!.cancelAll()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Creates a new MobileDataSharing just to call disconect each time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        MobileDataSharing(this).disconect()
    }
}
