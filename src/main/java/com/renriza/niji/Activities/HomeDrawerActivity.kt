/*
 * Hosts the main screen: a fragment area wrapped by a sliding drawer whose left side holds a
 * server-built navigation list and whose right side holds the notification list. onCreate chooses
 * the theme and first fragment from the persisted currentFragment key, creates the views and the
 * four in-app broadcast receivers, opens the Room database, and then requests the drawer menu and
 * the business-process filter tree. Server replies come back either through onNetworkResponse,
 * matched on the tag given to NetworkHelper, or through Ion callbacks. When a leaf of the filter
 * tree is tapped, the activity broadcasts "refresh_process_id" and receives it again itself, which
 * saves the chosen process, fetches server details and informs the wearable. State shared across
 * these paths includes userSavedPreferences, the cached filterMenuList and the dialogFilter field,
 * and the drawer and action-bar views must be found before any screen-switching method runs.
 */
package com.renriza.niji.Activities

import android.annotation.SuppressLint
import android.arch.persistence.room.Room
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.niji.Adapters.CustomExpandableListAdapter
import com.renriza.niji.Adapters.NotificationListAdapter
import com.renriza.niji.Fragments.CommandCenterFragment
import com.renriza.niji.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Interfaces.NavigationManager
import com.renriza.niji.LocalDatabase.AppDatabase
import com.renriza.niji.Manifest
import com.renriza.niji.Model.Filter
import com.renriza.niji.Model.FilterJson
import com.renriza.niji.Model.GroundStationModels.DrawerMenu.Drawer
import com.renriza.niji.Model.Notification
import com.renriza.niji.Model.ServerDetails
import com.renriza.niji.NavigationManager.ExpandableListDataSource
import com.renriza.niji.NavigationManager.FragmentNavigationManager
import com.renriza.niji.NotificationUtility.NotificationItem
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.SlidingDrawer.SimpleSideDrawer
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.TreeView.AndroidTreeView
import com.renriza.niji.TreeView.IconTreeItemHolder
import com.renriza.niji.TreeView.TreeNode
import com.renriza.niji.WearDataSharingHelper.WearDataSharing
import com.renriza.niji.WebUrlHelper.Config
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import es.dmoral.toasty.Toasty

import me.leolin.shortcutbadger.ShortcutBadger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that each NetworkHelper.call made with this as listener reports
 * back through onNetworkResponse, carrying the tag it was given ("GetDrawerMenu" or
 * "GetServerData").
 */
class HomeDrawerActivity : AppCompatActivity(), OnNetworkResponse {

    /*  Right : Notification , Left : Navigation */
    private var slide_me: SimpleSideDrawer? = null

    /**
     * Holds the tag or drawer child label of the most recently shown screen. Only the
     * screen-switching paths write it.
     */
    internal var addStackTrace: String? = null
    private var mNavigationManager: NavigationManager? = null
    private var mExpandableListView: ExpandableListView? = null
    private var tView: AndroidTreeView? = null
    private var mNavUserName: TextView? = null

    private var containerView: ViewGroup? = null
    private var mExpandableListAdapter: CustomExpandableListAdapter? = null
    /**
     * Maps each group title to its child labels, as built by ExpandableListDataSource.getData. The
     * child-click handler looks up the tapped label by the title at the group position.
     */
    private var mExpandableListData: Map<String, List<String>>? = null
    /**
     * Holds group titles in display order: one per drawer application, then "Help" only when there
     * are two or more applications, then "Settings" and "About".
     */
    private var mExpandableListTitle: ArrayList<String> = ArrayList()
    /**
     * Holds application names from the server in the same order as the first titles. The
     * child-click handler compares items[0] to items[4] with the tapped group's title to choose a
     * screen.
     */
    private var items: ArrayList<String> = ArrayList()

    /*  Top Actionbar Icons  */
    private var txtUnread: TextView? = null
    private var left_button: ImageView? = null
    private var iconFilterImag: ImageView? = null
    private var iconNotification: ImageView? = null

    private var hideTopActionBarIcons: LinearLayout? = null
    private var layout: View? = null

    /**
     * Holds the most recently built filter dialog. setProcessId dismisses it, so a filter dialog
     * has to exist before a valid process id arrives.
     */
    private var dialogFilter: android.support.v7.app.AlertDialog? = null
    private var btnDialogApply: Button? = null

    private var cd: ConnectionDetector? = null
    private var notificationRecyclerview: RecyclerView? = null

    private var db: AppDatabase? = null
    private var aClassesListAdapter: NotificationListAdapter? = null

    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Holds the last process id and name received through "refresh_process_id". A null id or "0"
     * counts as no selection.
     */
    private var selectedBusinessMapId: String? = null
    private var selectedBusinessMapName: String? = null

    /*Stateful layout*/
    private var stateful: StatefulLayout? = null
    private var clickListenerError: View.OnClickListener? = null
    var networkHelper: NetworkHelper? = null

    /**
     * Caches the filter tree after a load. While it is null, the filter icon and the
     * "open_filter_dialog" broadcast fetch it again instead of opening the dialog directly.
     */
    private var filterMenuList: List<Filter>? = null

    /**
     * Only creates the connectivity checker. It has to run before onCreate reads
     * cd.isConnectedToInternet.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
    }

    /**
     * Handles "refresh_process_id", which nodeClickListener sends when a leaf of the filter tree
     * is tapped. setProcessId runs first so an invalid id still shows its error toast. Only a
     * valid id goes on to fetch server details and send the selection to the wearable.
     * getServerDetails reads businessMapId from preferences, so it must run after setProcessId has
     * saved that value.
     */
    private val mRefreshDashboardData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            selectedBusinessMapId = intent.getStringExtra("processId")
            selectedBusinessMapName = intent.getStringExtra("processName")
            setProcessId()
            if (selectedBusinessMapId == null || selectedBusinessMapId == "0") return
            getServerDetails()
            sendProcessIdToWear()

            // Settings and About have no process-dependent content, so choosing a process from
            // either one moves the user to the Command Center.
            if (userSavedPreferences!!.currentFragment == "Settings" || userSavedPreferences!!.currentFragment == "About") {
                showCommandCenter()
            }
        }
    }

    /**
     * Handles "refresh_notif": recounts the unread badge off the main thread and rebuilds the full
     * notification list.
     */
    private val mRefreshNotificationData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
            loadNotificationListFromDatabase()
        }
    }

    private val mLogout = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logout()
        }
    }

    /**
     * Handles "open_filter_dialog" the same way as the filter icon does: it reuses the cached tree
     * when one exists and otherwise fetches it. The fetch opens the dialog by itself only in the
     * cases described in getFilterWindowData.
     */
    private val mOpenFilterDialog = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (filterMenuList != null)
                openFilterDialog(this@HomeDrawerActivity, filterMenuList!!)
            else
                getFilterWindowData()
        }
    }

    /**
     * Runs startup in a fixed order: theme, then views and receivers, then the first fragment,
     * then notifications and the database, then the server requests, then the update check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {

        userSavedPreferences = UserSavedPreferences(this)

        // setTheme has to come before super.onCreate and setContentView to take effect. Only the
        // stored key "CommandCenter" gets AppTheme; every other stored screen gets AppTheme2.
        if (userSavedPreferences!!.currentFragment == "CommandCenter")
            setTheme(R.style.AppTheme)
        else
            setTheme(R.style.AppTheme2)

        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_homedrawer)
        hideKeyboard()

        // initComponents must run before showDashboard and showCommandCenter. Those methods use
        // hideTopActionBarIcons, iconFilterImag and the static action-bar views that
        // initComponents assigns.
        getUserSavedPreferenceData()
        initComponents()
        btnClickListeners()

        // A stored "Settings" or "About" starts on the Command Center, and any other value,
        // including none, starts on the Dashboard.
        when {
            userSavedPreferences!!.currentFragment == "CommandCenter" -> showCommandCenter()
            userSavedPreferences!!.currentFragment == "Settings" -> showCommandCenter()
            userSavedPreferences!!.currentFragment == "About" -> showCommandCenter()
            else -> showDashboard()
        }

        // bindNotificationData creates db. loadData and loadNotificationListFromDatabase, whether
        // called here or later from the notification receiver, depend on it.
        bindNotificationData()
        // With no connection, neither the drawer menu nor the filter tree is requested, and the
        // drawer's stateful layout shows the no-internet state.
        if (cd!!.isConnectedToInternet) {
            getNavigationDrawerDataFromServer()
            getFilterWindowData()
        } else
            showNoInternetConnection()

        firebaseAnalytics()

        // Shows the update dialog whenever the two stored version strings differ in any way, not
        // only when the stored build is newer. The !! on fireBaseData means startup fails if that
        // data has not been saved.
        val appUpdateBuildVersion = userSavedPreferences!!.fireBaseData!!.app_update_build_version
        if (appUpdateBuildVersion != userSavedPreferences!!.fireBaseData!!.android_app_version)
            openAppUpdateDialog(this)

    }

    /**
     * Logs one SELECT_CONTENT event that carries the user id and name as item id and name. The
     * business-map user properties are set only when a business map has been saved.
     */
    private fun firebaseAnalytics() {

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, userSavedPreferences!!.userData!!.userID)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, userSavedPreferences!!.userData!!.userName)

        if (userSavedPreferences!!.businessMapId != null) {
            mFirebaseAnalytics.setUserProperty("business_map_id", userSavedPreferences!!.businessMapId)
            mFirebaseAnalytics.setUserProperty("business_map_name", userSavedPreferences!!.businessMapName)
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Wires the top-bar icons and the logout button inside the left drawer. slide_me and the icon
     * views must already be set by initComponents.
     */
    private fun btnClickListeners() {

        left_button!!.setOnClickListener {

            slide_me!!.toggleLeftDrawer()

            // Spins the icon 0 to 180 degrees around its own center over 500 ms. fillAfter is not
            // set, so the icon returns to its original angle when the animation ends.
            val animation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 500
            animation.interpolator = LinearInterpolator()
            left_button!!.startAnimation(animation)
        }

        iconNotification!!.setOnClickListener {
            slide_me!!.toggleRightDrawer()
            val animation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 500
            animation.interpolator = LinearInterpolator()
        }

        // Uses the same logic as the "open_filter_dialog" receiver: the cached tree if present,
        // otherwise a fetch.
        iconFilterImag!!.setOnClickListener {
            if (filterMenuList != null)
                openFilterDialog(this@HomeDrawerActivity, filterMenuList!!)
            else
                getFilterWindowData()
        }

        slide_me!!.animationDurationLeft = 500

        // This button clears every saved preference through clearPrefernces. logout(), which runs
        // on the "logout" broadcast, clears only the user data.
        slide_me!!.findViewById<Button>(R.id.logoutBtn).setOnClickListener {
            userSavedPreferences!!.clearPrefernces()
            Toasty.success(this@HomeDrawerActivity, R.string.success_logout_message, Toast.LENGTH_SHORT, true).show()
            val intent = Intent(this@HomeDrawerActivity, SplashScreen::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Replaces whatever is in drawerFrameLayout without adding to the back stack, so Back does not
     * return to the previous screen. Saving "Dashboard" as currentFragment makes the next launch
     * start here.
     */
    private fun showDashboard() {
        val mainBottomMenuFragment = MainBottomMenuFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout, mainBottomMenuFragment.newInstance(0, "") as Fragment, "Dashboard").commit()
        addStackTrace = "Dashboard"
        hideTopActionBarIcons!!.visibility = View.VISIBLE
        showActionbar("Dashboard")
        iconFilterImag!!.visibility = View.VISIBLE
        userSavedPreferences!!.currentFragment = "Dashboard"
    }

    /**
     * The title shown is "Command Center", but the stored key is "CommandCenter". onCreate and the
     * theme choice compare against the key.
     */
    private fun showCommandCenter() {
        val commandCenterFragment = CommandCenterFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout, commandCenterFragment.newInstance(0, "") as Fragment, "CommandCenter").commit()
        addStackTrace = "CommandCenter"
        hideTopActionBarIcons!!.visibility = View.VISIBLE
        showActionbar("Command Center")
        iconFilterImag!!.visibility = View.VISIBLE
        userSavedPreferences!!.currentFragment = "CommandCenter"
    }

    /**
     * Registers the four receivers and builds the drawer and top-bar views. Everything sits in one
     * try with an empty catch, so if any step throws, the remaining steps are skipped without
     * notice and their fields stay null.
     */
    private fun initComponents() {
        try {
            // Only senders holding the app's signature permission (this app) reach these receivers.
            registerReceiver(mOpenFilterDialog, IntentFilter("open_filter_dialog"), Manifest.permission.APP_BROADCAST, null)
            registerReceiver(mRefreshDashboardData, IntentFilter("refresh_process_id"), Manifest.permission.APP_BROADCAST, null)
            registerReceiver(mRefreshNotificationData, IntentFilter("refresh_notif"), Manifest.permission.APP_BROADCAST, null)
            registerReceiver(mLogout, IntentFilter("logout"), Manifest.permission.APP_BROADCAST, null)

            // SimpleSideDrawer supplies the left and right behind-views. Views inside them, such
            // as navUserName, navList, notificationRecyclerView and logoutBtn, are looked up
            // through slide_me rather than the activity layout.
            slide_me = SimpleSideDrawer(this)
            LayoutInflater.from(applicationContext)
            slide_me!!.setLeftBehindContentView(R.layout.left_menu)
            slide_me!!.setRightBehindContentView(R.layout.right_menu)

            left_button = findViewById(R.id.homeDrawerIcons)
            iconNotification = findViewById(R.id.iconNotification)
            iconFilterImag = findViewById(R.id.iconFilterImag)
            // Assigns the companion's static views. From here on showActionbar works; before this
            // it throws on the !!.
            customActionBarTitle = findViewById(R.id.customActionBarTitle)
            setBackground = findViewById(R.id.customActionBar)
            hideTopActionBarIcons = findViewById(R.id.hideTopActionBarIcons)
            txtUnread = findViewById(R.id.txtUnread)
            networkHelper = NetworkHelper(this)
            stateful = findViewById(R.id.statefulDrawer)

            mNavUserName = slide_me!!.findViewById(R.id.navUserName)
            val name = userSavedPreferences!!.userData!!.userName
            // The header shows the upper-cased name until addDrawerItems overwrites it with the
            // name as stored. A null userName throws here and skips nothing further, because this
            // is the last step.
            mNavUserName!!.text = name!!.toUpperCase()

        } catch (e: Exception) {
        }
    }

    /**
     * Shows the drawer's loading state and posts the user id. The Authorization value is
     * "<token_type> <access_token>" and is sent only when a token is stored. The reply arrives in
     * onNetworkResponse under the "GetDrawerMenu" tag.
     */
    private fun getNavigationDrawerDataFromServer() {
        stateful!!.showLoading()

        val params = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null)
            params[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type + " " + userSavedPreferences!!.accessToken!!.access_token

        val obj = JsonObject()
        try {
            obj.addProperty(Constants.AUTHENTICATION, "")
            obj.addProperty(Constants.USERID, userSavedPreferences!!.userData!!.userID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_DRAWER_LIST, params, obj, Priority.HIGH, "GetDrawerMenu", this)


    }

    /**
     * Copies the application names into items and the group titles, adds the fixed groups, builds
     * the child data and then binds the list. Both lists are appended to, not cleared. Example:
     * three applications A, B, C give titles [A, B, C, Help, Settings, About], while one
     * application A gives [A, Settings, About].
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun initDrawerItems(drawerMenuList: ArrayList<Drawer>) {
        // An empty filtered menu shows the no-data state instead of the list.
        if (drawerMenuList.size != 0) {
            stateful!!.showContent()
            for (i in drawerMenuList.indices) {
                items.add(drawerMenuList[i].applicationName!!)
                mExpandableListTitle.add(items[i])
            }


            // "Help" is added only for two or more applications, so the group positions of
            // Settings and About shift with the number of applications.
            if (items.size > 1) mExpandableListTitle.add("Help")
            mExpandableListTitle.add("Settings")
            mExpandableListTitle.add("About")
            mExpandableListData = ExpandableListDataSource.getData(this, items, drawerMenuList)
            mNavigationManager = FragmentNavigationManager.obtain(this)

            addDrawerItems()
        } else
            showNoDataFoundMessage()

    }

    /**
     * Binds the title list and child data to the drawer's expandable list and installs the
     * group-click and child-click handlers, which decide by position and title which screen to
     * show.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun addDrawerItems() {
        mExpandableListView = slide_me!!.findViewById(R.id.navList)
        mNavUserName = slide_me!!.findViewById(R.id.navUserName)

        try {
            // Replaces the upper-cased header name set in initComponents. A failure here is
            // ignored.
            mNavUserName!!.text = userSavedPreferences!!.userData!!.userName
        } catch (e: Exception) {
        }

        mExpandableListAdapter = CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData!!)
        mExpandableListView!!.setAdapter(mExpandableListAdapter)
        mExpandableListView!!.setOnChildClickListener { _, _, _, _, _ -> false }
        mExpandableListView!!.setGroupIndicator(null)

        // Tapping an expanded group collapses it. Otherwise each block for positions 0 to 4
        // collapses its position unless it is the tapped one. Position 0 expands. Positions 1 and
        // 2 depend on the data size: with at most three entries they open Settings and About, and
        // with more they expand position 1 and open Help at position 2. Positions 3 and 4 always
        // open Settings and About. Example: with titles [A, Settings, About] and three data
        // entries, tapping position 1 closes the drawer and shows Settings.
        mExpandableListView!!.setOnGroupClickListener { parent, v, groupPosition, id ->
            val indicator = v.findViewById<ImageView>(R.id.help_group_indicator)
            iconFilterImag!!.visibility = View.VISIBLE
            hideTopActionBarIcons!!.visibility = View.VISIBLE
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
                indicator.setImageResource(R.drawable.expand_arrow)
            } else {
                if (0 != groupPosition) {
                    parent.collapseGroup(0)
                } else {
                    parent.expandGroup(groupPosition)

                    //This is to show Up and Down Triangles on Click Action
                    indicator.setImageResource(R.drawable.collapse_arrow)
                }

                if (1 != groupPosition) {
                    parent.collapseGroup(1)
                } else {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        slide_me!!.closeLeftSide()
                        showActionbar("Settings")
                        mNavigationManager!!.showFragmentSetting("Settings")
                        userSavedPreferences!!.currentFragment = "Settings"
                    } else {
                        parent.expandGroup(groupPosition)

                        //This is to show Up and Down Triangles on Click Action
                        indicator.setImageResource(R.drawable.collapse_arrow)
                    }
                }

                if (3 != groupPosition) {
                    parent.collapseGroup(3)
                } else {
                    iconFilterImag!!.visibility = View.GONE
                    slide_me!!.closeLeftSide()
                    showActionbar("Settings")
                    mNavigationManager!!.showFragmentSetting("Settings")
                    userSavedPreferences!!.currentFragment = "Settings"
                }

                if (2 != groupPosition) {
                    parent.collapseGroup(2)
                } else {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        userSavedPreferences!!.currentFragment = "About"
                        slide_me!!.closeLeftSide()
                        showActionbar("About")
                        mNavigationManager!!.showFragmentAbout("About")
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to
                        // take effect, and translucent status is cleared so the color is drawn
                        // solid. This same step is repeated wherever a screen changes the bar
                        // colors.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val window = window
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.setStatusBarColor(ContextCompat.getColor(this@HomeDrawerActivity, R.color.bgTaskAllocation))
                            setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                        }
                    } else {
                        // Help hides the whole top icon row, while the Settings and About branches
                        // at position 1 and 2 hide only the filter icon.
                        hideTopActionBarIcons!!.visibility = View.GONE
                        slide_me!!.closeLeftSide()
                        showActionbar("Help")
                        mNavigationManager!!.showFragmentHelp("Help")
                    }
                }

                if (4 != groupPosition) {
                    parent.collapseGroup(4)
                } else {
                    // About at position 4 hides the whole top icon row, unlike the size-dependent
                    // About at position 2, which hides only the filter icon.
                    hideTopActionBarIcons!!.visibility = View.GONE
                    userSavedPreferences!!.currentFragment = "About"
                    slide_me!!.closeLeftSide()
                    showActionbar("About")
                    mNavigationManager!!.showFragmentAbout("About")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window = window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.setStatusBarColor(ContextCompat.getColor(this@HomeDrawerActivity, R.color.bgTaskAllocation))
                        setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                    }
                }
            }

            // Returning true marks the click as handled, so the list does not run its own expand
            // and collapse on top of the manual toggling above.
            return@setOnGroupClickListener true
        }

        // Looks up the tapped child's label through the group title. Children of the first
        // application pick a screen by a substring of the label. Children of the second
        // application pick by child position 0 to 5. The third to fifth applications do nothing,
        // and any other group throws IllegalArgumentException.
        mExpandableListView!!.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->

            val selectedItem = mExpandableListData!!.getValue(mExpandableListTitle[groupPosition])[childPosition]
            slide_me!!.closeLeftSide()
            hideTopActionBarIcons!!.visibility = View.VISIBLE
            addStackTrace = selectedItem
            if (items[0] == mExpandableListTitle[groupPosition]) {
                // The substrings are tested in order and the first match wins. Example: a label
                // such as "Ground Station Overview" opens the ground-station view with the
                // Dashboard title and key.
                if (selectedItem.contains("Ground Station")) {
                    iconFilterImag!!.visibility = View.VISIBLE
                    mNavigationManager!!.showFragmentGroundStationView(selectedItem)
                    parent.setItemChecked(childPosition, true)
                    showActionbar("Dashboard")
                    userSavedPreferences!!.currentFragment = "Dashboard"
                    userSavedPreferences!!.dashboardCurrentFragment = "Dashboard"

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window = window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.setStatusBarColor(ContextCompat.getColor(this@HomeDrawerActivity, R.color.bgTaskAllocation))
                        setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                    }
                } else if (selectedItem.contains("Command Center")) {
                    iconFilterImag!!.visibility = View.VISIBLE
                    mNavigationManager!!.showFragmentCommandCenter(selectedItem)
                    showActionbar(selectedItem);
                    userSavedPreferences!!.currentFragment = "CommandCenter"

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window = window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.setStatusBarColor(ContextCompat.getColor(this@HomeDrawerActivity, R.color.bgTaskAllocation))
                        setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                    }
                } else if (selectedItem.contains("Multi Factor Client")) {
                    mNavigationManager!!.showFragmentMultiFactorAuth(selectedItem)
                    showActionbar(selectedItem);
                    userSavedPreferences!!.currentFragment = "MultiFactorAuth"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window = window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.setStatusBarColor(ContextCompat.getColor(this@HomeDrawerActivity, R.color.bgTaskAllocation))
                        setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                    }
                } else if (selectedItem.contains("Virtual Resource Management")) {
                    mNavigationManager!!.showFragmentMyBuddy("VRM")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window = window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.setStatusBarColor(ContextCompat.getColor(this@HomeDrawerActivity, R.color.vrm_statusbar))
                        setBackground!!.setBackgroundColor(Color.parseColor("#1d123a"))
                    }
                    customActionBarTitle!!.text = "VRM"
                    userSavedPreferences!!.currentFragment = "VRM"
                }
            } else if (items[1] == mExpandableListTitle[groupPosition]) {
                // The child position maps directly to a screen: 0 Task Allocation, 1
                // Approve/Reject, 2 Message Broadcasting, 3 Message Inbox, 4 Standard Report, 5
                // DBPMS Dashboard. Any other position changes only the bar colors below.
                when (childPosition) {
                    0 -> {
                        userSavedPreferences!!.currentFragment = "Task Allocation"
                        mNavigationManager!!.showFragmentDBPMSTaskAllocation("Task Allocation")
                        showActionbar(selectedItem);
                    }
                    1 -> {
                        userSavedPreferences!!.currentFragment = "Approve/Reject"
                        mNavigationManager!!.showFragmentDBPMSApproveList("Approve/Reject")
                        showActionbar(selectedItem)
                    }
                    2 -> {
                        userSavedPreferences!!.currentFragment = "Message Broadcasting"
                        mNavigationManager!!.showFragmentDBPMSMessageBroadcastingList("Message Broadcasting")
                        showActionbar(selectedItem)
                    }
                    3 -> {
                        userSavedPreferences!!.currentFragment = "Message Inbox"
                        mNavigationManager!!.showFragmentDBPMSMessageInboxList("Message Inbox")
                        showActionbar(selectedItem)
                    }
                    4 -> {
                        userSavedPreferences!!.currentFragment = "Standard Report"
                        mNavigationManager!!.showFragmentDBPMSStandardReports("Standard Report")
                        showActionbar(selectedItem)
                    }
                    5 -> {
                        userSavedPreferences!!.currentFragment = "DBPMS Dashboard"
                        mNavigationManager!!.showFragmentDBPMSDashboard("DBPMS Dashboard")
                        showActionbar(selectedItem)
                    }
                }

                // This runs for every child of the second application, including positions outside
                // 0 to 5.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window = window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.setStatusBarColor(ContextCompat.getColor(this@HomeDrawerActivity, R.color.bgTaskAllocation))
                    setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                }
            } else if (items[2] == mExpandableListTitle[groupPosition]
                    || items[3] == mExpandableListTitle[groupPosition]
                    || items[4] == mExpandableListTitle[groupPosition]) {

            } else {
                throw IllegalArgumentException("Not supported fragment type")
            }

            // Returning false reports the child click as not handled, so the list's default
            // child-click handling still runs.
            false
        }
    }

    /**
     * Finds the notification list in the right drawer, registers the FCM token if it has not been
     * registered yet, opens the database, loads the badge and the list, and, if the activity was
     * launched from a notification, opens its detail screen.
     */
    private fun bindNotificationData() {
        notificationRecyclerview = slide_me!!.findViewById(R.id.notificationRecyclerView)

        val prefs = applicationContext.getSharedPreferences("ah_firebase", MODE_PRIVATE)
        // The "null" default keeps the logged message a non-null string when no token is stored.
        Log.d("token", prefs.getString("regId", "null"))
        val token = prefs.getString("regId", null)

        // Registration is attempted only when a token exists and "registerStatus" is still false.
        // registerFcm sets that flag after a response, so later launches skip it.
        if (token != null && !prefs.getBoolean("registerStatus", false))
           registerFcm()

        // Main-thread queries are allowed because loadNotificationListFromDatabase reads the DAO
        // directly on the UI thread. onDestroy closes this database.
        db = Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.DB_NAME).allowMainThreadQueries().build()

        loadData()
        loadNotificationListFromDatabase()

        val comeFrom = intent.getStringExtra("comeFrom")

        // The comparison ignores case, so "notification" also matches. The "data" extra is passed
        // on unchanged as "notificationDetails".
        if (comeFrom != null && comeFrom.equals("Notification", ignoreCase = true)) {
            val data = intent.getStringExtra("data")
            // This local intent hides the activity's own intent for the rest of the block.
            val intent = Intent(this, NotificationDetailedViewActivity::class.java)
            intent.putExtra("notificationDetails", data)
            startActivity(intent)
        }
    }

    /**
     * Posts the stored token with the device's ANDROID_ID, the user id and the business map id as
     * form fields, with a timeout of 300000 ms, which is five minutes. Null ids are sent as empty
     * strings, and the callback does not inspect the response body.
     */
    private fun registerFcm() {
        try {
            val pref = applicationContext.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

            Ion.with(this)
                    .load("POST", Config.fcmUrl)
                    .setTimeout(300000)
                    .setBodyParameter("FCMID", pref.getString("regId", ""))
                    .setBodyParameter("DeviceID", deviceId)
                    .setBodyParameter("UserID", userSavedPreferences!!.userData!!.userID ?: "")
                    .setBodyParameter("Devicetype", "Mobile")
                    .setBodyParameter("OSType", "Android")
                    .setBodyParameter("UserType", "1")
                    .setBodyParameter("BusinessMapId", userSavedPreferences!!.businessMapId ?: "")
                    .setBodyParameter("IsSuccess", "0")
                    .asString()
                    .withResponse()
                    .setCallback { e, result ->
                        // Remember the successful registration so it is not sent again
                        if (e == null && result != null)
                            pref.edit().putBoolean("registerStatus", true).apply()
                    }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads unread notifications on a background thread, then updates the launcher badge and the
     * unread label on the UI thread. The anonymous AsyncTask keeps a reference to the activity,
     * which is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private fun loadData() {
        object : AsyncTask<Void, Void, List<NotificationItem>>() {
            override fun doInBackground(vararg params: Void?): List<NotificationItem> {
                return db!!.getNotificationDao().getUnreadAll()

            }

            override fun onPostExecute(adapterCategories: List<NotificationItem>) {
                Log.d("adapterCategories", "" + adapterCategories.size)

                // A non-empty list puts its size on the launcher icon badge, and an empty list
                // removes the badge.
                if (!adapterCategories.isEmpty())
                    ShortcutBadger.applyCount(applicationContext, adapterCategories.size)
                else
                    ShortcutBadger.removeCount(applicationContext)



                if (adapterCategories.isNotEmpty()) {
                    txtUnread!!.visibility = View.VISIBLE

                    // Counts from 1 to 99 show as numbers and anything larger shows "99+".
                    // Example: 150 unread items give a badge of 150 and a label of "99+".
                    if (adapterCategories.size < 100)
                        txtUnread!!.text = "" + adapterCategories.size
                    else
                        txtUnread!!.text = "99+"

                } else
                    txtUnread!!.visibility = View.GONE

            }
        }.execute()
    }

    /**
     * Rebuilds the right-drawer list synchronously on the calling thread, inserting date header
     * rows. This local stateful hides the drawer's stateful field and refers to the right menu's
     * own layout.
     */
    private fun loadNotificationListFromDatabase() {
        val stateful = findViewById<StatefulLayout>(R.id.statefulRightMenu)
        stateful.showLoading()

        val notificationItemList = db!!.getNotificationDao().getAll()
        val notificationList = CommonHelper.ObjectMappingForNotificationList(this,
                notificationItemList!!)

        val sortedData = ArrayList<Notification>()
        // Inserts a header row (header = 1, date only) before the first item and before every item
        // whose date differs from the previous item's date, and marks a following same-date item
        // with header 0. Example: dates [D1, D1, D2] become [H(D1), n1, n2(0), H(D2), n3]. Only
        // neighboring equal dates are grouped, so the order returned by getAll decides the
        // sections. A null date throws on the !!.
        for (i in notificationList.indices) {
            val item = Notification()


            if (i - 1 != -1) {

                if (notificationList[i].getNotificationDate()!! == notificationList[i - 1].getNotificationDate()) {

                    sortedData.add(notificationList[i])
                    sortedData[sortedData.size - 1].setHeader(0)
                } else {
                    item.setNotificationDate(notificationList[i].getNotificationDate())
                    item.setHeader(1)
                    sortedData.add(item)
                    sortedData.add(notificationList[i])
                }

            } else {
                item.setNotificationDate(notificationList[i].getNotificationDate())
                item.setHeader(1)
                sortedData.add(item)
                sortedData.add(notificationList[i])
            }
        }


        // With no notifications, the list is left as it was and the right menu shows the "No
        // Notifications" image and message.
        if (sortedData.size != 0) {
            setRecyclerView(sortedData)
            stateful.showContent()
        } else
            stateful.showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata, 200, 200)
                    .message("No Notifications"))

    }

    /**
     * Builds a new adapter and layout manager on every call, replacing the previous ones, rather
     * than updating the existing adapter.
     */
    private fun setRecyclerView(dataBeanBeanList_: List<Notification>) {
        aClassesListAdapter = NotificationListAdapter(this, dataBeanBeanList_)
        val mLayoutManager = LinearLayoutManager(this)
        notificationRecyclerview!!.layoutManager = mLayoutManager
        notificationRecyclerview!!.itemAnimator = DefaultItemAnimator()
        notificationRecyclerview!!.adapter = aClassesListAdapter
        aClassesListAdapter!!.notifyDataSetChanged()
    }

    /**
     * An id that is null or "0" only shows the error toast. A valid id requires the filter dialog
     * to exist, because it is dismissed with !!. The id and name are then saved to preferences and
     * a "refresh" broadcast is sent for other listeners.
     */
    private fun setProcessId() {

        if (selectedBusinessMapId == null || selectedBusinessMapId == "0") {
            Toasty.error(this, R.string.error_selectbusiness, Toast.LENGTH_SHORT, true).show()
        } else {
            dialogFilter!!.dismiss()
            UserSavedPreferences(this).businessMapId = selectedBusinessMapId
            UserSavedPreferences(this).businessMapName = selectedBusinessMapName
            sendBroadcast(Intent("refresh"))
        }
    }

    /**
     * Sends one "=>"-joined string. Example: id 12 and name Sales give
     * "comingFromDrawer=>12=>Sales"; a null name appears as "null".
     */
    private fun sendProcessIdToWear() {
        WearDataSharing(this).sendUserDataToWear("comingFromDrawer=>$selectedBusinessMapId=>$selectedBusinessMapName")
    }

    /**
     * Builds each entry's subtree depth first before attaching it to rootNode, so a node is added
     * with all its descendants already in place. Every nested level uses the process icon, and the
     * recursion goes one call deeper per level of nesting.
     */
    private fun treeViewGenerator(nodesList: List<Filter>, rootNode: TreeNode) {

        for (i in nodesList.indices) {
            val item = TreeNode(IconTreeItemHolder.IconTreeItem(R.drawable.icon_process, nodesList[i].name, nodesList[i].key))

            if (nodesList[i].nodes != null && nodesList[i].nodes!!.size != 0)
                treeViewGenerator(nodesList[i].nodes!!, item)

            rootNode.addChild(item)
        }
    }

    /**
     * Inflates a new dialog layout each time and points the layout and containerView fields at it.
     * bindDataToFilter reads those fields, so it must run after they are set and before show. Each
     * call replaces the dialogFilter field with a new dialog.
     */
    private fun openFilterDialog(context: Context, filterList: List<Filter>) {
        val inflater: LayoutInflater?
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater!!.inflate(R.layout.dialog_vertical_filter, null)

        val listBack = layout!!.findViewById<ImageView>(R.id.filterBackIcon)
        containerView = layout!!.findViewById(R.id.container222)


        dialogFilter = android.support.v7.app.AlertDialog.Builder(this).setView(layout).create()
        // The window feature is requested before show, which is the only point where it can still
        // change.
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        listBack.setOnClickListener {
            dialogFilter!!.dismiss()
        }

        bindDataToFilter(filterList)

        dialogFilter!!.show()
    }

    /**
     * Builds the request body for the business-process call from the saved user id. The !! throws
     * if the id is null, which getFilterWindowData prevents by filling a value first.
     */
    private fun getFilterData(): FilterJson {
        val filterJson = FilterJson()
        filterJson.password = ""
        filterJson.userid = userSavedPreferences!!.userData!!.userID!!
        return filterJson
    }

    private val clickListener: View.OnClickListener = View.OnClickListener {
        Toast.makeText(this@HomeDrawerActivity, "click!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Only a node with no children, a leaf, broadcasts the selection. Tapping a branch leaves
     * expand and collapse to the tree view. Example: a leaf with id "42" and text "Billing" sends
     * processId "42" and processName "Billing" to mRefreshDashboardData.
     */
    private val nodeClickListener = TreeNode.TreeNodeClickListener { node, value ->
        val item = value as IconTreeItemHolder.IconTreeItem

        if (node.children.size == 0) {
            val intent = Intent("refresh_process_id")
            intent.putExtra("processId", item.id)
            intent.putExtra("processName", item.text)
            sendBroadcast(intent)
        }
    }

    /**
     * Shows a non-cancelable update prompt. OK opens the store page, falling back to the web page
     * when no activity handles market: links. Cancel is offered only while the user's "later"
     * count is below the allowed count. Both counts are stored as strings and toInt throws on
     * non-numeric values.
     */
    private fun openAppUpdateDialog(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.dialog_app_update, null)

        val dialogFilter = android.support.v7.app.AlertDialog.Builder(this).setView(layout).create() // its own: the filter dialog replaces the field
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dialogClb = layout!!.findViewById<TextView>(R.id.dialog_cl_btn_okay)
        val dialogClbc = layout!!.findViewById<TextView>(R.id.dialog_cl_btn_cancel)

        dialogClb.setOnClickListener {
            val appPackageName = packageName // getPackageName() from Context or Activity object
            try {
                // ActivityNotFoundException means no installed app handles the market: scheme, so
                // the same page is opened in a browser.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))

            }
            dialogFilter!!.dismiss()
        }

        // Example: allowed "3" and user "3" gives 3 <= 3, so Cancel is hidden and the prompt can
        // only be left through OK; allowed "3" and user "1" keeps Cancel visible.
        if (userSavedPreferences!!.fireBaseData!!.app_update_later_count!!.toInt() <= userSavedPreferences!!.fireBaseData!!.user_update_later_count!!.toInt())
            dialogClbc.visibility = View.GONE


        // The count starts from the stored value. Each cancel adds one, saves it back into
        // fireBaseData, then closes the dialog, so the next launch sees the higher count.
        var userCancelCount = userSavedPreferences!!.fireBaseData!!.user_update_later_count!!.toInt()

        dialogClbc.setOnClickListener {
            userCancelCount = userCancelCount + 1
            val obj = userSavedPreferences!!.fireBaseData
            obj!!.user_update_later_count = "" + userCancelCount
            userSavedPreferences!!.saveFireBaseData(obj)
            dialogFilter!!.dismiss()
        }

        dialogFilter!!.show()
        // This call follows show(), and it stops Back and outside taps from closing the dialog.
        dialogFilter!!.setCancelable(false)
    }

    /**
     * Fills missing user fields, then posts the user JSON for the business-process tree with the
     * stored token. A valid array reply is cached, and the dialog opens only if no business map is
     * saved. Any other reply loads the bundled "FilterJson" asset and always opens the dialog. A
     * transport error only prints the stack trace, and any exception thrown while building the
     * request is caught and printed too.
     */
    private fun getFilterWindowData() {
        try {
            if (userSavedPreferences!!.userData!!.authentication == null)
                userSavedPreferences!!.userData!!.authentication = "asdfasdf"

            if (userSavedPreferences!!.userData!!.userID == null)
                userSavedPreferences!!.userData!!.userID = "65"

            val gson = GsonBuilder().create()
            val myCustomArray = gson.toJson(getFilterData())
            val jsonObject = JsonParser().parse(myCustomArray) as JsonObject

            Ion.with(this)
                    .load("POST", WebServicesUrlHelper.GET_BUSINESS_PROCESS)
                    .addHeader(Constants.OAUTH, userSavedPreferences!!.accessToken!!.token_type + " " + userSavedPreferences!!.accessToken!!.access_token)
                    .addHeader("Content-Type", "application/json")
                    .setJsonObjectBody(jsonObject)
                    .asString()
                    .withResponse().setCallback { e, result ->
                        if (e != null) {
                            e!!.printStackTrace()
                        } else {
                            // The reply counts as a tree only if it is non-empty, is not the
                            // denial message, and begins with "[". The replace calls strip the
                            // JSON wrapper, so {"Message":"Authorization has been denied for this
                            // request."} reduces to the bare sentence and is rejected.
                            if (result.result.toString() != "" && result.result.toString().replace("{\"Message\":\"", "").replace(".\"}", "") != "Authorization has been denied for this request" && result.result.toString().trim().startsWith("[")) {
                                val gson = Gson()
                                filterMenuList = gson.fromJson<Any>(result.result.toString(), object : TypeToken<ArrayList<Filter>>() {}.type) as ArrayList<Filter>
                                // A business map saved as null, as an empty string, or as the text
                                // "null" all count as none.
                                if (userSavedPreferences!!.businessMapId == null || userSavedPreferences!!.businessMapId == "" || userSavedPreferences!!.businessMapId == "null")
                                    openFilterDialog(this@HomeDrawerActivity, filterMenuList!!)
                            } else {
                                val json = CommonHelper.loadJSONFromAsset(this@HomeDrawerActivity, "FilterJson")
                                val gson = Gson()
                                filterMenuList = gson.fromJson<Any>(json, object : TypeToken<ArrayList<Filter>>() {}.type) as ArrayList<Filter>
                                openFilterDialog(this@HomeDrawerActivity, filterMenuList!!)
                            }
                        }
                    }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Builds the filter tree from the top-level entries, using the client icon, and adds it to the
     * dialog's container. A top-level entry without children is left out completely. An empty list
     * adds nothing, so the dialog opens with an empty container.
     */
    private fun bindDataToFilter(myBotsUsageArrayList: List<Filter>) {
        if (myBotsUsageArrayList.isNotEmpty()) {
            val root = TreeNode.root()
            for (i in myBotsUsageArrayList.indices) {
                val name = myBotsUsageArrayList[i].name
                val key = myBotsUsageArrayList[i].key
                val item1 = IconTreeItemHolder.IconTreeItem(R.drawable.icon_client, name, key)
                val node1 = TreeNode(item1)

                if (myBotsUsageArrayList[i].nodes != null && myBotsUsageArrayList[i].nodes!!.isNotEmpty()) {
                    treeViewGenerator(myBotsUsageArrayList[i].nodes!!, node1)
                    root.addChild(node1)
                }
            }
            // Uses the context of the layout inflated by the latest openFilterDialog, and leaf
            // taps go to nodeClickListener.
            tView = AndroidTreeView(layout!!.context, root)
            tView!!.setDefaultAnimation(true)
            tView!!.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
            tView!!.setDefaultViewHolder(IconTreeItemHolder::class.java)
            tView!!.setDefaultNodeClickListener(nodeClickListener)
            containerView!!.addView(tView!!.view)
        }
    }

    /**
     * Posts the stored authentication, business map id and user id. The reply arrives in
     * onNetworkResponse under "GetServerData". The !! on authentication and userID throws before
     * the request is sent if either is null.
     */
    private fun getServerDetails() {
        val params = HashMap<String, String>()

        if (userSavedPreferences!!.accessToken != null)
            params[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type + " " + userSavedPreferences!!.accessToken!!.access_token

        val obj = JsonObject()
        try {
            obj.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData!!.authentication!!)
            obj.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            obj.addProperty(Constants.USERID, userSavedPreferences!!.userData!!.userID!!.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_SERVER_DETAILS, params, obj, Priority.HIGH, "GetServerData", this)
    }

    /**
     * Runs on the "logout" broadcast. It removes only the saved user data, shows "Authentication
     * Failed", and returns to the splash screen.
     */
    private fun logout() {
        userSavedPreferences!!.saveUserData(null)
        Toasty.error(this, "Authentication Failed", Toast.LENGTH_SHORT, true).show();
        startActivity(Intent(this, SplashScreen::class.java))
        finish()

    }

    /**
     * Closes the database and unregisters the receivers. unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, for example after
     * initComponents failed early. The first such failure skips the remaining unregisters and is
     * only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        db?.close()
        try {
            unregisterReceiver(mRefreshDashboardData)
            unregisterReceiver(mRefreshNotificationData)
            unregisterReceiver(mLogout)
            unregisterReceiver(mOpenFilterDialog)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only responseCode 0 is handled, and the tag chooses the branch. "GetServerData" saves the
     * "data" object and reloads the Dashboard if it is the current screen. "GetDrawerMenu" keeps
     * only entries whose kpiList is non-empty. "GetFilterData" caches the tree and opens the
     * dialog while no process has been selected.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0 && tag == "GetFilterData" && response != "") {
            // JSONArray throws JSONException when the reply is not a JSON array, and nothing here
            // catches it.
            if (JSONArray(response).toString() != "null") {
                val gson = Gson()
                filterMenuList = gson.fromJson<Any>(response, object : TypeToken<ArrayList<Filter>>() {}.type) as ArrayList<Filter>
                if (selectedBusinessMapId == null || selectedBusinessMapId == "" || selectedBusinessMapId == "null")
                    openFilterDialog(this, filterMenuList!!)
            }
        } else if (responseCode == 0 && tag == "GetServerData") {
            val obj = JSONObject(response)
            // A JSON null stored under "data" prints as "null", so a reply such as {"data":null}
            // is skipped here.
            if (obj.get("data") != null && obj.get("data").toString() != "null") {
                val gson = Gson()
                val json = JSONObject(response)
                userSavedPreferences!!.saveServerDetails(gson.fromJson(json.getJSONObject("data").toString(), ServerDetails::class.java))
                if (userSavedPreferences!!.currentFragment == "Dashboard")
                    showDashboard()
            }
        } else if (responseCode == 0 && tag == "GetDrawerMenu") {
            val obj = JSONObject(response)
            if (obj.get("data") != null && obj.get("data").toString() != "null") {
                val list = Gson().fromJson<Any>(obj.get("data").toString(), object : TypeToken<ArrayList<Drawer>>() {}.type) as ArrayList<Drawer>
                val drawerList = ArrayList<Drawer>()

                for (i in list.indices) {
                    // A null kpiList throws on the !!. Entries with an empty list are dropped.
                    // Example: three entries with 2, 0 and 5 KPIs leave two drawer groups.
                    if (list[i].kpiList!!.size != 0)
                        drawerList.add(list[i])
                }

                // Below Lollipop the drawer is never filled and stays in the loading state set by
                // getNavigationDrawerDataFromServer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    initDrawerItems(drawerList)
            } else
                showNoDataFoundMessage()
        }
    }

    /**
     * Does nothing when stateful was never found, for example when initComponents stopped before
     * assigning it.
     */
    private fun showNoDataFoundMessage() {
        if (stateful != null) {
            stateful!!.showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata, 200, 200)
                    .title("NO DATA")
                    .message("There are no drawer list here.")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError))
        }
    }

    private fun showNoInternetConnection() {
        if (stateful != null) {
            stateful!!.showCustom(CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 200, 200)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }

    }

    /**
     * Back closes an open left side first, then an open right side. Only when both sides are
     * closed does the default Back behavior finish the activity.
     */
    override fun onBackPressed() {
        if (this!!.slide_me!!.isLeftSideOpened)
            this!!.slide_me!!.closeLeftSide()
        else if (this!!.slide_me!!.isRightSideOpened)
            this!!.slide_me!!.closeRightSide()
        else
            super.onBackPressed()
    }


    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Static references let showActionbar be called without an activity instance. initComponents
     * assigns them, and they point at the views of the most recently created activity.
     */
    companion object {

        @SuppressLint("StaticFieldLeak")
        var setBackground: LinearLayout? = null

        @SuppressLint("StaticFieldLeak")
        var customActionBarTitle: TextView? = null

        /**
         * Always resets the bar to the shared color before setting the title. Screens with their
         * own color, such as VRM, set the title directly instead. It throws if initComponents has
         * not assigned the views.
         */
        fun showActionbar(mTitle: String) {
            setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
            customActionBarTitle!!.text = mTitle
        }
    }
}
