/*
 * Feeds an ExpandableListView from an ordered list of group titles and a map from each title to
 * its child labels. Group positions index titles, and child rows are looked up through the title
 * at that position, so titles and map keys must match exactly. Row views are reused when the list
 * passes one back and are inflated otherwise.
 */
package com.renriza.niji.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.renriza.niji.R

/**
 * The drawer menu: one group per title (applications, Settings, About), each with its KPI names.
 */
class CustomExpandableListAdapter(private val context: Context, private val titles: List<String>,
                                  private val data: Map<String, List<String>>) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = titles.size

    /**
     * A title with no map entry counts as zero children, so the list asks for no child rows there
     * and getChild, which throws for a missing key, is not reached for that group.
     */
    override fun getChildrenCount(groupPosition: Int): Int = data[titles[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = titles[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = data.getValue(titles[groupPosition])[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat across groups (the first child of every group is 0), which is why
     * hasStableIds reports false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.drawer_list_group, parent, false)
        view.findViewById<TextView>(R.id.listTitle).text = titles[groupPosition]
        val indicator = view.findViewById<ImageView>(R.id.help_group_indicator)
        // INVISIBLE rather than GONE keeps the arrow's space, so a group without children is laid
        // out the same as one with them.
        indicator.visibility = if (getChildrenCount(groupPosition) == 0) View.INVISIBLE else View.VISIBLE
        indicator.setImageResource(if (isExpanded) R.drawable.collapse_arrow else R.drawable.expand_arrow)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false)
        view.findViewById<TextView>(R.id.expandedListItem).text = getChild(groupPosition, childPosition) as String
        return view
    }
}
