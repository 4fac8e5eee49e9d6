/*
 * Shows one remote image, given as a URL, in this fragment's image view. newInstance puts the URL
 * into the arguments Bundle, and once the activity is created Ion loads it into the inflated
 * layout.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.gson.Gson
import com.koushikdutta.ion.Ion
import com.renriza.niji.Model.CCSummary
import com.renriza.niji.R

/**
 * GSRecentScreenFragment shows the Ground Station robot's recent screen image loaded from a URL.
 */

class GSRecentScreenFragment: Fragment() {

    internal var rootViewDashboard: View? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_recentscreen, container, false)
        return rootViewDashboard
    }



    companion object {

        @JvmStatic
        var ARG_SCHEDULE_DATA = "gs_recentscreen_data"

        /**
         * Although the key is named for schedule data, it holds the image URL.
         */
        fun newInstance(imgUrl: String): Fragment {
            val gsob = GSRecentScreenFragment()
            val gson = Gson()

            val args = Bundle()
            args.putString(ARG_SCHEDULE_DATA, imgUrl)

            gsob.arguments = args
           
            return gsob
        }


        private fun initComponents(style: CCSummary) {


        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

         // The URL is read from the arguments, so the fragment must be created through newInstance
         // or the !! throws.
         val getSummaryData = arguments!!.getString(ARG_SCHEDULE_DATA)

        // Ion loads the URL as a bitmap off the main thread and shows the robot drawable both
        // while loading and if the load fails, so the image view is never left empty.
        Ion.with(context).load(getSummaryData)
            .withBitmap()
            .placeholder(R.drawable.robot)
            .error(R.drawable.robot)
            .intoImageView(view!!.findViewById<View>(R.id.gsRecentScreenImage) as ImageView)



    }

}
