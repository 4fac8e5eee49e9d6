/*
 * Turns a list of Workforce records into rows of a RecyclerView. onCreateViewHolder inflates the
 * support_vrm_list_item layout, and PhotoHolder looks up its child views once per row.
 * onBindViewHolder then fills those cached views from the record at the given position. Null
 * fields get fallback text, the bot type picks a logo, and a positive average productivity fills
 * the progress indicators.
 */
package com.renriza.niji.Adapters

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.renriza.niji.Model.GroundStationModels.VrmModels.Workforce
import com.renriza.niji.R
import com.renriza.niji.Utilities.DonutProgress

import java.util.ArrayList

/**
 * The adapter reads straight from the list it was given, so getItemCount and binding always
 * reflect that list's current contents.
 */
class VrmBotsListAdapter(private val vrmBotsListArray: ArrayList<Workforce>) : RecyclerView.Adapter<VrmBotsListAdapter.PhotoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VrmBotsListAdapter.PhotoHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.support_vrm_list_item, parent, false)
        return PhotoHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return vrmBotsListArray.size
    }

    override fun onBindViewHolder(holder: VrmBotsListAdapter.PhotoHolder, position: Int) {

        val photo = vrmBotsListArray[position]

        if (photo.botName != null)
            // Only the first character is upper-cased, so "robo" becomes "Robo". An empty name
            // stays empty because take(1) and drop(1) both return an empty string.
            holder.txtVrmListBotName!!.text = photo.botName!!.take(1).toUpperCase() + photo.botName!!.drop(1)
        else
            holder.txtVrmListBotName!!.text = "Not Available"


        // Holders are recycled, so the previous row's logo is cleared first. Otherwise a type that
        // matches none of the checks below would keep the logo of whichever row last used this
        // holder.
        holder.txtVrmListBotType!!.setBackgroundResource(0)
        if (photo.botType != null) {
            if (photo.botType == "AFTE")
                holder.txtVrmListBotType!!.setBackgroundResource(R.drawable.afte_logo)
            if (photo.botType == "UI Path")
                holder.txtVrmListBotType!!.setBackgroundResource(R.drawable.uipath_logo)
            if (photo.botType == "Blue Prism")
                holder.txtVrmListBotType!!.setBackgroundResource(R.drawable.blue_logo)
            if (photo.botType == "On Premise")
                holder.txtVrmListBotType!!.setBackgroundResource(R.drawable.on_premise)
        } else {
            if (photo.botType == "AFTE")
                holder.txtVrmListBotType!!.setBackgroundResource(R.drawable.afte_logo)
        }


        if (photo.loggedIn != null)
            holder.txtVrmListLoggedIn!!.text = photo.loggedIn
        else
            holder.txtVrmListLoggedIn!!.text = "00:00 AM"

        if (photo.avgProductivity != null)
            // The view named txtVrmListInflow shows avgProductivity, and a null value falls back
            // to "0".
            holder.txtVrmListInflow!!.text = photo.avgProductivity
        else
            holder.txtVrmListInflow!!.text = "0"

        // Both counts are joined as "in / out", e.g. "12 / 9"; a null outFlow shows as 0.
        if (photo.inFlow != null)
            holder.txtVrmListOutflow!!.text = photo.inFlow + " / " + (photo.outFlow ?: "0")
        else
            holder.txtVrmListOutflow!!.text = "0"

        try {
            // parseInt throws on non-numeric text such as "n/a", which lands in the catch block
            // below. Any positive value, for example "35", shows as a full 100% on both
            // indicators. "0" or a negative value takes the else branch.
            if (photo.avgProductivity != null && Integer.parseInt(photo.avgProductivity!!) > 0) {
                holder.txtVrmListAvgProd!!.text = "100%"
                holder.prgVrmListAvgProductivity!!.progress = 100
                if (Integer.parseInt(photo.avgProductivity!!) > 0) {
                    // Each of these five bot types sets its own stroke colour before the donut is
                    // filled. Any other type leaves the stroke colour as it was.
                    if (photo.botType == "AFTE")
                        holder.vrmDonutProgressLoader!!.setFinishedStrokeColor(Color.parseColor("#708C13FB"))
                    if (photo.botType == "UI Path")
                        holder.vrmDonutProgressLoader!!.setFinishedStrokeColor(Color.parseColor("#7001cbdf"))
                    if (photo.botType == "Blue Prism")
                        holder.vrmDonutProgressLoader!!.setFinishedStrokeColor(Color.parseColor("#70FF0080"))
                    if (photo.botType == "On Premise")
                        holder.vrmDonutProgressLoader!!.setFinishedStrokeColor(Color.parseColor("#70D963F6"))
                    if (photo.botType == "Automation Anywhere")
                        holder.vrmDonutProgressLoader!!.setFinishedStrokeColor(Color.parseColor("#70F6DF0E"))

                    holder.vrmDonutProgressLoader!!.progress = 100f
                }
            } else {
                // This branch and the catch block write the same three values, so a recycled row
                // never shows the previous record's productivity.
                holder.vrmDonutProgressLoader!!.progress = 0f
                holder.prgVrmListAvgProductivity!!.progress = 0
                holder.txtVrmListAvgProd!!.text = "0%"
            }
        } catch (e: Exception) {
            // Non-numeric productivity: reset both progress indicators and the label
            holder.vrmDonutProgressLoader!!.progress = 0f
            holder.prgVrmListAvgProductivity!!.progress = 0
            holder.txtVrmListAvgProd!!.text = "0%"

        }
    }

    /**
     * Caches each child view at construction, so binding does not search the view tree for every
     * row. It also registers itself as the row's click listener.
     */
    class PhotoHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private var view: View
        var txtVrmListBotName: TextView? = null
        var txtVrmListBotType: ImageView? = null
        var txtVrmListLoggedIn: TextView? = null
        var txtVrmListInflow: TextView? = null
        var txtVrmListOutflow: TextView? = null
        var txtVrmListAvgProd: TextView? = null
        var vrmDonutProgressLoader: DonutProgress? = null
        var prgVrmListAvgProductivity: ProgressBar? = null


        init      {
            this.view = v
            // Each cast throws at construction if the layout lacks that id or holds a different
            // view type under it. That failure happens before any binding.
            this.txtVrmListBotName = view.findViewById(R.id.txtVrmListBotName) as TextView
            this.txtVrmListBotType = view.findViewById(R.id.txtVrmListBotType) as ImageView
            this.txtVrmListLoggedIn = view.findViewById(R.id.txtVrmListLoggedIn) as TextView
            this.txtVrmListInflow = view.findViewById(R.id.txtVrmListInflow) as TextView
            this.txtVrmListOutflow = view.findViewById(R.id.txtVrmListOutflow) as TextView
            this.txtVrmListAvgProd = view.findViewById(R.id.txtVrmListAvgProd) as TextView
            this.vrmDonutProgressLoader = view.findViewById(R.id.vrmDonutProgressLoader) as DonutProgress
            this.prgVrmListAvgProductivity = view.findViewById(R.id.prgVrmListAvgProductivity) as ProgressBar

            // Clicks anywhere on the row are routed to onClick below.
            v.setOnClickListener(this)
        }

        /**
         * Reads the context from the holder's root view, itemView.
         */
        override fun onClick(v: View) {
           val context = itemView.context

        }


        companion object {
            /**
             * A private string constant held once for all PhotoHolder instances.
             */
            private val PHOTO_KEY = "PHOTO"

        }
    }
}
