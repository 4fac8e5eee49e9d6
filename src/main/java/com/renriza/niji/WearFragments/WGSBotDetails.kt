/*
 * Shows one bot's name and status on a detail screen and lets the user toggle a start/stop button.
 * newInstance packs the run-time id and the bot, serialized to JSON, into the fragment arguments.
 * onActivityCreated then reads those arguments back, wires the button and paints the title and
 * status. The isServerStatus flag is shared state: the status binding seeds it from the bot's
 * command name, and each click flips it together with the button's icon, background and label. A
 * click changes only these views and the flag.
 */
package com.renriza.niji.WearFragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearModel.GroundStation.BotList
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector

import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [WGSBotDetails.newInstance] factory method to
 * create an instance of this fragment.
 */
class WGSBotDetails : Fragment() {
    // Here Object for the ConnectionDetector class and other
    private var cd: ConnectionDetector? = null
    // Here Object for the userSavedPreferences class we can get receive data from the userSavedPreferences class
    private var userSavedPreferences: UserSavedPreferences? = null
    // create variable(here it will be false) for the Server Status
    private var isServerStatus = false
    /**
     * Filled only by getIntentDataFromBotList and dereferenced with !! in
     * bindDataToTitleAndServerStatus, so it must be parsed before binding runs.
     */
    private var mBotListData: BotList? = null
    private var rootViewDashboard: View? = null
    private var runTimeId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_bd_botdetails, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters: getIntentDataFromBotList must run before bindDataToTitleAndServerStatus, or
     * mBotListData!! throws. The listener set by btnStartAndStop reads isServerStatus only when
     * clicked, so the value seeded by the binding decides what the first click does.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        getIntentDataFromBotList()
        btnStartAndStop()
        bindDataToTitleAndServerStatus()
    }

    // Here User saved preference Data
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    private fun btnStartAndStop() {
        // This is for start and stop button functionality
        requireView().findViewById<LinearLayout>(R.id.linearLayoutBackground).setOnClickListener(object : View.OnClickListener {
            // Example: a bot bound as "Started" sets the flag true, so the first click shows the
            // start icon, the active background and "Start", then clears the flag. The next click
            // restores the stop look.
            override fun onClick(view: View) {
                // here need one condition for clicking first it will be stop and another click will be start
                if (isServerStatus) {
                    requireView().findViewById<ImageView>(R.id.iconStartAndStop).setImageResource(R.drawable.btn_start)
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutBackground).setBackgroundResource(R.drawable.curved_center_active)
                    val textView = requireView().findViewById<TextView>(R.id.statusOfButton)
                    textView.text = "Start"
                    isServerStatus = false
                } else {
                    requireView().findViewById<ImageView>(R.id.iconStartAndStop).setImageResource(R.drawable.btn_stop)
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutBackground).setBackgroundResource(R.drawable.curved_center_stop)
                    val textView = requireView().findViewById<TextView>(R.id.statusOfButton)
                    textView.text = "Stop"
                    isServerStatus = true
                }
            }
        })
    }

    // Read the run-time id and the bot data from the fragment arguments
    private fun getIntentDataFromBotList() {
        val gson = Gson()
        // Here we get data from the previous page
        val strObj = arguments!!.getString(ARG_PARAM2)
        runTimeId = arguments!!.getString(ARG_PARAM1)
        // Parse the bot data from its JSON form
        mBotListData = gson.fromJson(strObj, BotList::class.java)
    }

    // bind data to title and server status
    private fun bindDataToTitleAndServerStatus() {
        // here we get data from Botlist Page
        if (mBotListData!!.instanceName != null) {
            // When instanceName is null, the branch below shows the nonameavailable string
            // instead.
            val textView = requireView()!!.findViewById<TextView>(R.id.gsBotDetailsServerName)
            textView.text = mBotListData!!.instanceName
        } else {
            val textView = requireView().findViewById<TextView>(R.id.gsBotDetailsServerName)
            textView.text = getString(R.string.nonameavailable)
        }

        //here we get data from status data
        if (mBotListData!!.botCommandName != null && mBotListData!!.botCommandName.equals("Started", ignoreCase = false)) {
            // Matching is exact and case-sensitive, so "started" or "Started " fits no branch. In
            // that case the status text and colour keep their layout defaults and isServerStatus
            // stays at its initial false. "Started" is the only status that shows the stop button
            // and sets the flag true.
            val instanceStatus = requireView().findViewById<TextView>(R.id.gsBotDetailsServerStatus)
            instanceStatus.text = mBotListData!!.botCommandName
            val gsActive = requireView().findViewById<TextView>(R.id.gsBotDetailsServerStatus)
            gsActive.setTextColor(ContextCompat.getColor(activity!!, R.color.gs_active))
            requireView().findViewById<ImageView>(R.id.iconStartAndStop).setImageResource(R.drawable.btn_stop)
            requireView().findViewById<LinearLayout>(R.id.linearLayoutBackground).setBackgroundResource(R.drawable.curved_center_stop)
            val textView = requireView().findViewById<TextView>(R.id.statusOfButton)
            textView.text = "Stop"
            isServerStatus = true
        } else if (mBotListData!!.botCommandName != null && mBotListData!!.botCommandName.equals("Ready to Run", ignoreCase = false)) {
            // "Ready to Run" and "Stopped" get the same start button and both clear the flag. They
            // differ only in the status text colour.
            val instanceStatus = requireView().findViewById<TextView>(R.id.gsBotDetailsServerStatus)
            instanceStatus.text = mBotListData!!.botCommandName
            val gsIdle = requireView().findViewById<TextView>(R.id.gsBotDetailsServerStatus)
            gsIdle.setTextColor(ContextCompat.getColor(activity!!, R.color.gs_idle))
            requireView().findViewById<ImageView>(R.id.iconStartAndStop).setImageResource(R.drawable.btn_start)
            requireView().findViewById<LinearLayout>(R.id.linearLayoutBackground).setBackgroundResource(R.drawable.curved_center_active)
            val textView = requireView().findViewById<TextView>(R.id.statusOfButton)
            textView.text = "Start"
            isServerStatus = false
        } else if (mBotListData!!.botCommandName != null && mBotListData!!.botCommandName.equals("Stopped", ignoreCase = false)) {
            val instanceStatus = requireView().findViewById<TextView>(R.id.gsBotDetailsServerStatus)
            instanceStatus.text = mBotListData!!.botCommandName
            val gsStop = requireView().findViewById<TextView>(R.id.gsBotDetailsServerStatus)
            gsStop.setTextColor(ContextCompat.getColor(activity!!, R.color.gs_stopped))
            requireView().findViewById<ImageView>(R.id.iconStartAndStop).setImageResource(R.drawable.btn_start)
            requireView().findViewById<LinearLayout>(R.id.linearLayoutBackground).setBackgroundResource(R.drawable.curved_center_active)
            val textView = requireView().findViewById<TextView>(R.id.statusOfButton)
            textView.text = "Start"
            isServerStatus = false
        }
    }

    companion object {

        /**
         * JvmStatic exposes this as a static method to Java callers. The bot travels as a JSON
         * string because the bundle holds only simple values, and both entries are kept in the
         * arguments bundle that Android restores when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(runTimeId: String, mBotListData: BotList): WGSBotDetails {
            val botList = WGSBotDetails()
            val args = Bundle()
            args.putString(ARG_PARAM1, runTimeId)
            val gson = Gson()
            args.putString(ARG_PARAM2, gson.toJson(mBotListData))
            botList.arguments = args
            return botList
        }
    }
}

/**
 * These keys are shared by newInstance, which writes the arguments, and getIntentDataFromBotList,
 * which reads them. Changing one side without the other leaves the reader with nulls.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
