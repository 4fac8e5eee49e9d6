package com.renriza.niji.WearTreeView

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One row of the process filter tree: the node's icon and name, indented by its depth.
 */
class IconTreeItemHolder(context: Context) : TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem>(context) {

    override fun createNodeView(node: TreeNode, value: IconTreeItem): View {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        val icon = ImageView(context)
        icon.setImageResource(value.icon)
        row.addView(icon, LinearLayout.LayoutParams(padding * 3, padding * 3))
        val text = TextView(context)
        text.text = value.text
        text.setPadding(padding, 0, 0, 0)
        row.addView(text)
        return row
    }

    /** icon is a drawable resource; id is the process (business map) key. */
    class IconTreeItem(var icon: Int, var text: String?, var id: String?)
}
