/*
 * Draws one capacity cylinder from an AfteCylinder. newInstance turns the model into JSON and
 * stores it in the arguments under ARG_CAPACITY_DATA. Once the layout exists, onActivityCreated
 * parses it back and sets the ProgressView level, the fill and background colors, and the
 * capacity, actual, utilized and name labels. Each field is checked for null or empty text, with a
 * fixed fill color, a translucent default background or "0" labels as fallbacks. The fragment must
 * be created through newInstance, because onActivityCreated requires the arguments.
 */
package com.renriza.niji.Fragments

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AfteCylinder
import com.renriza.niji.ProgressBarVertical.ProgressView
import com.renriza.niji.R

class CCCapacityFragment : Fragment() {
    internal var rootViewDashboard: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_cc_capacity, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val gson = Gson()
        // arguments!! throws unless newInstance set them.
        val afteClindersObject:AfteCylinder= gson.fromJson(arguments!!.getString(
            ARG_CAPACITY_DATA),AfteCylinder::class.java)

        // Null, empty, or zero written as "0", "0.0" or "0.00" is drawn as 3 instead, so an empty
        // cylinder still shows a sliver; any other text must parse as a float or this throws.
        val setLevel : Float = if(afteClindersObject.utilized != null && afteClindersObject.utilized != "" &&
            afteClindersObject.utilized != "0" &&
            afteClindersObject.utilized!="0.00" && afteClindersObject.utilized!="0.0"){
            afteClindersObject.utilized!!.toFloat()
        }else{
            3f
        }
        // view is non-null here because onCreateView returned the inflated layout before
        // onActivityCreated runs.
        view!!.findViewById<ProgressView>(R.id.mProgressBar).setProgress(setLevel)

        // The same color sets both gradient ends, giving a solid fill, and also tints the utilized
        // label. Color.parseColor throws IllegalArgumentException on text it cannot read.
        if(afteClindersObject.fillColor != null && afteClindersObject.fillColor != ""){
            view!!.findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientEnd(
                Color.parseColor(afteClindersObject.fillColor)
            )
            view!!.findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientStart(
                Color.parseColor(afteClindersObject.fillColor)
            )
            view!!.findViewById<TextView>(R.id.idUtilized).setTextColor(
                Color.parseColor(afteClindersObject.fillColor)
            )
        }else{
            view!!.findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientStart(
                Color.parseColor("#7AB863")
            )
            view!!.findViewById<ProgressView>(R.id.mProgressBar).highlightView.setColorGradientEnd(
                Color.parseColor("#7AB863")
            )
            view!!.findViewById<TextView>(R.id.idUtilized).setTextColor(
                Color.parseColor("#7AB863")
            )
        }

        if(afteClindersObject.emptyColor != null && afteClindersObject.emptyColor != ""){
            // Inserting 50 after # adds an alpha byte, so "#a5682a" becomes "#50a5682a", a
            // translucent version of the empty color.
            val colorUPdate = afteClindersObject.emptyColor.toString().replace(
                "#",
                "#50"
            )
            view!!.findViewById<ProgressView>(R.id.mProgressBar).setColorBackground(
                Color.parseColor(colorUPdate)
            )
        }else{
            view!!.findViewById<ProgressView>(R.id.mProgressBar).setColorBackground(
                Color.parseColor("#50dddddd")
            )
        }

        if(afteClindersObject.capacity != null && afteClindersObject.capacity !=""){
            view!!.findViewById<TextView>(R.id.idCapacity).text = afteClindersObject.capacity
        }else{
            view!!.findViewById<TextView>(R.id.idCapacity).text = "0"
        }

        if(afteClindersObject.actual != null && afteClindersObject.actual !=""){
            view!!.findViewById<TextView>(R.id.idActual).text = afteClindersObject.actual
        }else{
            view!!.findViewById<TextView>(R.id.idActual).text = "0"
        }

        // The label shows the raw text, so a utilized value of "0" reads "0%" while the bar is
        // drawn at 3.
        if(afteClindersObject.utilized != null && afteClindersObject.utilized !=""){
            view!!.findViewById<TextView>(R.id.idUtilized).text = afteClindersObject.utilized+"%"
        }else{
            view!!.findViewById<TextView>(R.id.idUtilized).text = "0.0%"
        }
        // The process label becomes visible only for a name other than null, empty or a single
        // space; otherwise it keeps its layout visibility.
        if(afteClindersObject.aFTEName != null && afteClindersObject.aFTEName !=" " && afteClindersObject.aFTEName!="" ){
            view!!.findViewById<TextView>(R.id.process).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.process).text = afteClindersObject.aFTEName
        }
    }

    companion object {
        /**
         * Both newInstance and onActivityCreated use this key, so the writer and reader stay
         * matched only while it keeps one value.
         */
        @JvmStatic
        var ARG_CAPACITY_DATA="cc_capacity_data"
        /**
         * Passing the cylinder as a JSON string lets the Bundle carry it without Parcelable
         * support on AfteCylinder.
         */
        fun newInstance(mySchdule1: AfteCylinder): Fragment {
            val fragment = CCCapacityFragment()

            val gson = Gson()

            /* Bundle carrying the cylinder as JSON */
            val args = Bundle()
            args.putString(ARG_CAPACITY_DATA, gson.toJson(mySchdule1))
            fragment.arguments = args

            return fragment
        }
    }
}
