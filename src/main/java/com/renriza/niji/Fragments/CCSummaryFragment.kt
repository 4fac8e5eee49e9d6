/*
 * Displays one CCSummary as a titled card. newInstance turns the summary into JSON and stores it
 * in the fragment's arguments. onCreateView inflates the layout, and onActivityCreated parses the
 * JSON back and writes the main title, five label and value pairs and a total row into their
 * TextViews. The fragment must be built through newInstance, because onActivityCreated
 * force-unwraps the arguments.
 */
package com.renriza.niji.Fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson
import com.renriza.niji.Model.CCSummary
import com.renriza.niji.R

class CCSummaryFragment : Fragment() {

    companion object {
        /**
         * Key under which newInstance stores the JSON and onActivityCreated reads it back.
         */
        @JvmStatic
        var ARG_SCHEDULE_DATA = "cc_summary_data"

        fun newInstance(mySchdule1: CCSummary): Fragment {
            val fragment = CCSummaryFragment()
            val gson = Gson()
            val bundle = Bundle()
            // Saving JSON text keeps the summary as a single String entry in the arguments bundle,
            // which the framework keeps when it recreates the fragment.
            bundle.putString(CCSummaryFragment.ARG_SCHEDULE_DATA, gson.toJson(mySchdule1))
            fragment.arguments = bundle
            return fragment
        }
    }

    internal var rootViewDashboard: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_cc_summary, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val gson = Gson()
        // This runs after onCreateView, so view is the inflated layout and each findViewById below
        // looks inside it.
        val summaryData = gson.fromJson(arguments!!.getString(ARG_SCHEDULE_DATA), CCSummary::class.java)
        view!!.findViewById<TextView>(R.id.ccMainTitle).setText(summaryData.titleMain)
        view!!.findViewById<TextView>(R.id.ccSubTitle1).setText(summaryData.subTitle1)
        view!!.findViewById<TextView>(R.id.ccSubTitleValue1).setText(summaryData.subtitleVal1)
        view!!.findViewById<TextView>(R.id.ccSubTitle2).setText(summaryData.subTitle2)
        view!!.findViewById<TextView>(R.id.ccSubTitleValue2).setText(summaryData.subtitleVal2)
        view!!.findViewById<TextView>(R.id.ccSubTitle3).setText(summaryData.subTitle3)
        view!!.findViewById<TextView>(R.id.ccSubTitleValue3).setText(summaryData.subtitleVal3)
        view!!.findViewById<TextView>(R.id.ccSubTitle4).setText(summaryData.subTitle4)
        view!!.findViewById<TextView>(R.id.ccSubTitleValue4).setText(summaryData.subtitleVal4)
        view!!.findViewById<TextView>(R.id.ccSubTitle5).setText(summaryData.subTitle5)
        view!!.findViewById<TextView>(R.id.ccSubTitleValue5).setText(summaryData.subtitleVal5)
        // The total row takes its value from subtitleTotalPending.
        view!!.findViewById<TextView>(R.id.ccSubTitleTotal).setText(summaryData.subTitleTotal)
        view!!.findViewById<TextView>(R.id.ccSubTitleTotalValue).setText(summaryData.subtitleTotalPending)
    }


}
