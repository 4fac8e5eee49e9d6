package com.renriza.niji.Adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renriza.niji.Interfaces.ChoseAppOnClickListener
import com.renriza.niji.Model.PackageInformation
import com.renriza.niji.R

/**
 * Adapter for the list of apps in the authenticator dialog; the same object passed as mContext
 * also receives item clicks.
 */
class DialogAuthenticatorRecyclerAdapter(private val mContext: ChoseAppOnClickListener, internal var expenseGridSubcategories: MutableList<PackageInformation>) : RecyclerView.Adapter<DialogAuthenticatorRecyclerAdapter.MyViewHolder>() {
    private var context: Context? = null
    private val contactList: List<PackageInformation>
    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")


    private var contactListFiltered: List<PackageInformation>? = null
    private val listener: ChoseAppOnClickListener?

    inner class MyViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        val mExpanseView: TextView
        val imgApplicationicon: ImageView
        val convertView: View


        init {
            mExpanseView=view.findViewById<View>(R.id.title) as TextView
            imgApplicationicon=view.findViewById<View>(R.id.imgApplicationicon) as ImageView
            convertView = view.findViewById<View>(R.id.convertView) as LinearLayout

            // adapterPosition can be NO_POSITION (-1) while the view is being removed or rebound,
            // so the listener may get -1; the second argument is always false here.
            convertView.setOnClickListener { listener!!.OnClickCompletedChoosedApp(adapterPosition, false)
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_authenticator_list_item, parent, false)
        return MyViewHolder(itemView)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // An empty list binds nothing, though getItemCount already returns zero in that case.
        if (!contactListFiltered!!.isEmpty()) {
            val mInfo = contactListFiltered!![position]
            holder.mExpanseView.text = mInfo.applicationName

            holder.imgApplicationicon.setImageDrawable(mInfo.appIcon)
        }
    }

    override fun getItemCount(): Int {
        // contactListFiltered is set in init before any call reaches here, so the non-null
        // assertion holds unless it is later set to null.
        return contactListFiltered!!.size
    }

    /**
     * Both list fields refer to the list passed in, so changes made to it by the caller show up
     * here after notifyDataSetChanged.
     */
    init {
        contactList = expenseGridSubcategories
        contactListFiltered = contactList
        listener = mContext
    }
}
