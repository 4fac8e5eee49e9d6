// Stand-in for the AndroidTreeView library's view builder (not in the tree): an expandable vertical list of node rows.
package com.renriza.niji.TreeView;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AndroidTreeView {
    private final Context context;
    private final TreeNode root;
    private boolean animate;
    private int containerStyle;
    private Class<? extends TreeNode.BaseNodeViewHolder<?>> holderClass;
    private TreeNode.TreeNodeClickListener clickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public void setDefaultAnimation(boolean animate) {
        this.animate = animate;
    }

    public void setDefaultContainerStyle(int style) {
        containerStyle = style;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder<?>> holderClass) {
        this.holderClass = holderClass;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        clickListener = listener;
    }

    public View getView() {
        Context c = containerStyle != 0 ? new ContextThemeWrapper(context, containerStyle) : context;
        ScrollView scroll = new ScrollView(c);
        LinearLayout list = box(c);
        addChildren(c, list, root);
        scroll.addView(list);
        return scroll;
    }

    private LinearLayout box(Context c) {
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        // Expansion here animates through a platform LayoutTransition; the library's default
        // animation is its own expand and collapse animation.
        if (animate) box.setLayoutTransition(new LayoutTransition());
        return box;
    }

    /**
     * Rows for the whole tree are built up front, hidden in collapsed boxes; the library adds a
     * node's child rows only when that node is expanded.
     */
    private void addChildren(Context c, LinearLayout parent, TreeNode node) {
        int indent = (int) (16 * c.getResources().getDisplayMetrics().density);
        for (TreeNode child : node.getChildren()) {
            View row = rowView(c, child);
            LinearLayout childBox = box(c);
            childBox.setPadding(indent, 0, 0, 0);
            childBox.setVisibility(View.GONE);
            addChildren(c, childBox, child);
            row.setOnClickListener(v -> {
                if (!child.isLeaf())
                    childBox.setVisibility(childBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (clickListener != null) clickListener.onClick(child, child.getValue());
            });
            parent.addView(row);
            parent.addView(childBox);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View rowView(Context c, TreeNode node) {
        if (holderClass != null) {
            try {
                TreeNode.BaseNodeViewHolder holder = holderClass.getConstructor(Context.class).newInstance(c);
                return holder.createNodeView(node, node.getValue());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        TextView text = new TextView(c);
        text.setText(String.valueOf(node.getValue()));
        return text;
    }
}
