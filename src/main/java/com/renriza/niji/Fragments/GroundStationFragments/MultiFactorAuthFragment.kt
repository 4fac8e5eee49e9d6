package com.renriza.niji.Fragments.GroundStationFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Activities.DialogActivity
import com.renriza.niji.Adapters.DialogAuthenticatorRecyclerAdapter
import com.renriza.niji.Adapters.TwoFactOAuthBotsListRecyclerAdapter
import com.renriza.niji.Helper.CommonHelper
import com.renriza.niji.Interfaces.ChoseAppOnClickListener
import com.renriza.niji.Interfaces.OnClickListener
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotList
import com.renriza.niji.Model.PackageInformation
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import java.io.BufferedReader
import java.io.InputStreamReader

import org.json.JSONException
import org.json.JSONObject

/**
 * Argument keys for bundles passed to this fragment.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MultiFactorAuthFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MultiFactorAuthFragment : Fragment(), OnClickListener, ChoseAppOnClickListener, OnNetworkResponse {
    /**
     * A click on a bot row opens the list of installed apps to choose from.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean) {
        showListofApps()
    }

    private var listener: OnClickListener? = null
    private var rootView: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var mAdapter: TwoFactOAuthBotsListRecyclerAdapter? = null
    private var mDAdapter: DialogAuthenticatorRecyclerAdapter? = null
    private var listView: RecyclerView? = null
    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null
    var gsBotListArrayList: ArrayList<BotList>? = null
    private var clickListenerError: View.OnClickListener? = null
    private var rV_AuthenticationAppList: RecyclerView? = null
    private var btnDialogApply:Button? =null
    private var layout: View? = null
    private var dialogFilter: AlertDialog? = null
    private var containerView: ViewGroup? = null
    var filteredApplications: ArrayList<ApplicationInfo>? = null
    var mPackageInfoList: ArrayList<PackageInformation>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater!!.inflate(R.layout.fragment_multi_factor_auth, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The receiver is registered on the activity, so onDestroy must unregister it from the
        // same activity; a "refresh" broadcast reloads the list only while the saved current
        // fragment is "MultiFactorAuth".
        activity!!.registerReceiver(mRefreshVRMData, IntentFilter("refresh"))
        getUserSavedPreferenceData()
        // rootView must be inflated before this runs; the search box and StatefulLayout are looked
        // up through view, which is only non-null after onCreateView returns.
        InitComponents(rootView!!)
        checkInternetConnection()
        setSearchViewFunctionality()
        listener = this
    }

    private val mRefreshVRMData = object : BroadcastReceiver() {
        override
        fun onReceive(context: Context, intent: Intent) {
            if (view == null) return
            if (userSavedPreferences!!.currentFragment == "MultiFactorAuth") {
                getGroundStationBotList()
            } else if (!cd!!.isConnectedToInternet) {
                showNoInternetConnection()
            }
        }
    }

    /**
     * The retry listener is built first because every error state below hands it to its button; it
     * re-checks connectivity on each tap.
     */
    private fun checkInternetConnection() {
        clickListenerError = View.OnClickListener {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotList()
            } else {
                showFailedMessage()
            }
        }
        // Loading starts only when a business map id is saved and not empty; otherwise the screen
        // keeps its initial layout and nothing is requested.
        if (userSavedPreferences!!.businessMapId != null) {
            if (userSavedPreferences!!.businessMapId.length != 0) {
                if (cd!!.isConnectedToInternet) {
                    getGroundStationBotList()
                } else {
                    showNoInternetConnection()
                }
            }
        }
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }


    private fun InitComponents(view: View) {
        listView = view.findViewById(R.id.botLocationRecyclerview) as RecyclerView

    }


    private fun setupBotsLocationListView(botsLocationList: List<BotList>) {
        mAdapter = TwoFactOAuthBotsListRecyclerAdapter(this, botsLocationList)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        listView!!.layoutManager = LinearLayoutManager(activity)
        listView!!.adapter = mAdapter
        listView!!.setHasFixedSize(true)
    }

    /**
     * The loading state is shown before the request so the result handler can replace it with
     * content or an error state.
     */
    private fun getGroundStationBotList() {
        (view!!.findViewById(R.id.stateful) as StatefulLayout).showLoading()
        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()
        // The header value has the form "<token_type> <access_token>", for example "Bearer
        // abc123"; without a saved token the request goes out with no auth header.
        if (userSavedPreferences!!.accessToken != null)
            headers.put(Constants.OAUTH, "${userSavedPreferences!!.accessToken.token_type} ${userSavedPreferences!!.accessToken.access_token}")
        val jsonParams = JsonObject()
        try {
            // Each !! throws a NullPointerException, not a JSONException, when a saved field is
            // missing, so the catch below does not cover it.
            jsonParams.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            jsonParams.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonParams.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            jsonParams.addProperty(Constants.GETSERVERNAME, userSavedPreferences!!.serverDetails.servername!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag string must match the one checked in onNetworkResponse, or the reply is ignored.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_GROUNDSTATION_BOTLIST, headers, jsonParams, Priority.HIGH, "GetMultiAuthData", (this as OnNetworkResponse))
    }


    /**
     * Only replies with the "GetMultiAuthData" tag are handled, which is the tag passed in
     * getGroundStationBotList; responseCode 0 renders the data, and any other code shows the
     * failed state with its retry button.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (view == null) return
        when (responseCode) {
            0 -> if (tag == "GetMultiAuthData") {
                val responseObject = JSONObject(response)
                // Any "Authentication" value other than the exact text "Authentication Failed"
                // counts as success; that exact text sends the logout broadcast instead of
                // rendering anything.
                if (responseObject.get("Authentication") != "Authentication Failed") {

                    // The null check alone is not enough, because org.json stores a JSON null as a
                    // sentinel whose toString() is "null"; comparing the text catches that case
                    // and shows the no-data state.
                    if (responseObject.get("data") != null && responseObject.get("data").toString() != "null") {
                        // The TypeToken keeps the generic element type, so Gson builds BotList
                        // objects rather than maps; an empty array still reaches the adapter and
                        // shows empty content, not the no-data state.
                        gsBotListArrayList = Gson().fromJson(responseObject.get("data").toString(), object : TypeToken<ArrayList<BotList>>() {}.type)
                        setupBotsLocationListView(gsBotListArrayList!!)
                        (view!!.findViewById(R.id.stateful) as StatefulLayout).showContent()
                    } else {
                        showNoDataFoundMessage()
                    }
                } else {
                    CommonHelper.sendLogoutBroadCastReceiver(activity!!)
                }
            }
            else -> if (tag == "GetMultiAuthData") {
                showFailedMessage()
            }
        }
    }

    private fun showTimeOutException() {
        (view!!.findViewById(R.id.stateful) as StatefulLayout)
                .showCustom(CustomStateOptions()
                        .image(R.drawable.ic_timeout, 200, 200)
                        .title("OPERATION TIMED OUT!")
                        .message("A communication error occurred: \"Operation timed out\"")
                        .buttonText("Try Again")
                        .buttonClickListener(clickListenerError))
    }

    private fun showNoDataFoundMessage() {
        (view!!.findViewById(R.id.stateful) as StatefulLayout)
                .showCustom(CustomStateOptions()
                        .image(R.drawable.ic_nodata, 200, 200)
                        .title("NO DATA")
                        .message("There are no bot list here, please refresh it")
                        .buttonText("Refresh")
                        .buttonClickListener(clickListenerError))
    }

    private fun showFailedMessage() {
        (view!!.findViewById(R.id.stateful) as StatefulLayout)
                .showCustom(CustomStateOptions()
                        .image(R.drawable.ic_failed, 200, 200)
                        .title("Failed!")
                        .message("Something went wrong, please try again")
                        .buttonText("Try Again")
                        .buttonClickListener(clickListenerError))
    }


    private fun showNoInternetConnection() {
        (view!!.findViewById(R.id.stateful) as StatefulLayout)
                .showCustom(CustomStateOptions()
                        .image(R.drawable.icon_nointernet, 200, 200)
                        .title("NO INTERNET")
                        .message("You are not connected to Internet, please try later")
                        .buttonText("Try Again")
                        .buttonClickListener(clickListenerError))
    }

    private fun setSearchViewFunctionality() {
        (view!!.findViewById(R.id.action_search) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            // Filtering relies on mAdapter, which exists only after the first successful list
            // load; text typed earlier is not applied.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                mAdapter?.filter?.filter(cs)
                mAdapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(arg0: Editable) {

            }
        })
    }

    /**
     * Delay in milliseconds before DialogActivity is launched: 5000 ms, so 5 seconds.
     */
    private val splashTime: Int = 5000

    override fun OnClickCompletedChoosedApp(position: Int, flag: Boolean) {
        // Position indexes mPackageInfoList, so it must be the same list the dialog adapter was
        // built from in showListofApps.
        val intent = activity!!.packageManager.getLaunchIntentForPackage("" + mPackageInfoList!!.get(position).packageName)
        // getLaunchIntentForPackage returns null for packages with no launcher activity.
        if (intent != null) {
            startActivity(intent)
            openDialog()
        }
    }

    private fun ChecWhetherAppisOpenedOrNot() {
        try {
            val process: Process = Runtime.getRuntime().exec(arrayOf("logcat", "-d"))
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            val log: StringBuilder = StringBuilder()
            val separator = System.getProperty("line.separator")
            // the loop only ends when the null at the end of the log fails the non-null line and is caught below
            do {
                val line: String = bufferedReader.readLine()
                if (line != null) {
                    log.append(line).append(separator)
                    var log1 = log.toString()
                    Toast.makeText(activity,log1,Toast.LENGTH_LONG).show()
                }
            } while (true)

        } catch (ex: Exception) {
            Toast.makeText(activity, ex.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Rebuilds both lists from scratch on each call, so positions from an earlier dialog do not
     * carry over.
     */
    fun showListofApps() {
        val pm: PackageManager = activity!!.packageManager
        //get a list of installed apps.
        val packages: List<ApplicationInfo> = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        mPackageInfoList = ArrayList()
        filteredApplications = ArrayList()

        for (applicationInfo in packages) {
            // Packages whose name contains any of these fragments are left out of the dialog; filteredApplications
            // and mPackageInfoList get the same entries in the same order.
            if (!applicationInfo.packageName.contains("com.samsung")
                    && !applicationInfo.packageName.contains("com.monotype")
                    && !applicationInfo.packageName.contains("com.android")
                    && !applicationInfo.packageName.contains("com.sec")) {

                filteredApplications!!.add(applicationInfo)
                val packageInfo = PackageInformation()
                packageInfo.applicationName = applicationInfo.loadLabel(pm).toString()
                packageInfo.packageName = applicationInfo.packageName
                packageInfo.appIcon = getAppIconByPackageName(applicationInfo.packageName)
                mPackageInfoList!!.add(packageInfo)
            }
            // Logging runs for every installed package, including the ones the filter leaves out.
            Log.d("", "Installed package :" + applicationInfo.loadLabel(pm))
            Log.d("", "Source dir : " + applicationInfo.sourceDir)
        }
        val context = activity!!
        openAuthAppListDialog(context, mPackageInfoList!!)
    }

    private fun openDialog() {
        // The Handler is created on the calling thread's looper, so this must be called from a
        // thread with a looper, such as the main thread.
        val appContext = activity!!.applicationContext
        Handler().postDelayed(Runnable {
            val intent = Intent(appContext, DialogActivity::class.java)
            // NEW_TASK is needed because the start goes through the application context;
            // CLEAR_TASK replaces the existing task with the dialog activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        }, splashTime.toLong())
    }


    private fun openAuthAppListDialog(context: Context, authenticatorListArry: MutableList<PackageInformation>) {
        layout = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_list_authentication_app, null)
        btnDialogApply = layout!!.findViewById(R.id.dialog_cl_btn_apply) as Button
        containerView = layout!!.findViewById(R.id.container222) as ViewGroup
        rV_AuthenticationAppList = layout!!.findViewById(R.id.rV_AuthenticationAppList) as RecyclerView
        mDAdapter = DialogAuthenticatorRecyclerAdapter(this, authenticatorListArry)
        rV_AuthenticationAppList!!.layoutManager = LinearLayoutManager(activity)
        rV_AuthenticationAppList!!.adapter = mDAdapter
        rV_AuthenticationAppList!!.setHasFixedSize(true)

        // Window settings are applied after create() and before show(); the transparent background
        // lets the custom layout's own shape show, and WRAP_CONTENT sizes the dialog to it.
        dialogFilter = AlertDialog.Builder(activity!!).setView(layout).create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        btnDialogApply!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
            }

        })
        bindDataToAuthenticationAppList()
        dialogFilter!!.show()
    }

    private fun bindDataToAuthenticationAppList() {

    }

    /**
     * Falls back to the app's launcher icon when the package is not found, so the returned
     * drawable is never null.
     */
    fun getAppIconByPackageName(packageName: String): Drawable {
        var drawable: Drawable
        try {
            drawable = activity!!.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            drawable = ContextCompat.getDrawable(activity!!, R.mipmap.ic_launcher)!!
        }

        return drawable
    }
    override fun onDestroy() {
        super.onDestroy()
        try {
            // The receiver is a non-null val, so this check always passes; the catches cover
            // unregistering a receiver the activity does not hold.
            if (mRefreshVRMData != null)
                activity!!.unregisterReceiver(mRefreshVRMData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * The two strings are stored in the arguments bundle under "param1" and "param2".
         */
        @JvmStatic fun newInstance(param1: String, param2: String) =
                MultiFactorAuthFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
