/*
 * Turns a list of Drawer items into a RecyclerView menu made of title rows and clickable child
 * rows. Each item's getViewHeader value picks its row type in getItemViewType. That type decides
 * which holder onCreateViewHolder inflates. onBindViewHolder switches on the same value, so its
 * cast matches the holder that was created. Child rows get an icon chosen by position and a
 * rounded background chosen from the item's first and last markers. Clicks on a child row go to
 * the supplied listener with the row's position.
 */
package com.renriza.niji.WearAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.niji.R;
import com.renriza.niji.WearInterface.OnClickListener;
import com.renriza.niji.WearModel.GroundStation.Drawer;

import java.util.List;

public class WearMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnClickListener onClickListener;
    /**
     * Compared against Drawer.getViewHeader(). An item must return one of these two values to get
     * a layout.
     */
    private static final int HEADER = 1;
    private static final int CHILD = 0;
    public Context mContext;
    /**
     * Held by reference, not copied. The item count and the type of every row are read from this
     * list on each call.
     */
    private List<Drawer> dataBeanBeanList;
    /**
     * Indexed by list position minus one, so the first row is expected to be a header; child rows
     * past position 5 take the last icon.
     */
    private int[] menuListIcons = new int[]{R.drawable.wear_ground_station, R.drawable.wear_command_center,
            R.drawable.wear_vrm, R.drawable.wear_vrm, R.drawable.wear_vrm};

    public WearMenuListAdapter(Context context, List<Drawer> dataBeanBeanList, OnClickListener onClickListener) {
        this.dataBeanBeanList = dataBeanBeanList;
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case CHILD:
                LayoutInflater childInflater = (LayoutInflater) viewGroup.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View childView = childInflater.inflate(R.layout.adapter_menu_list_child, viewGroup, false);
                viewHolder = new ChildViewHolder(childView);
                break;

            case HEADER:
                LayoutInflater headerInflater = (LayoutInflater) viewGroup.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View headerView = headerInflater.inflate(R.layout.adapter_menu_list_title, viewGroup, false);
                viewHolder = new TitleViewHolder(headerView);
                break;

            default:
                return null;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Position indexes this list directly, and header rows count as positions too.
        final Drawer data = dataBeanBeanList.get(position);
        int viewHeader = dataBeanBeanList.get(position).getViewHeader();
        switch (viewHeader) {

            case CHILD:
                ChildViewHolder childViewHolder = (ChildViewHolder) viewHolder;
                childViewHolder.txtNotificationMessage.setText(data.getApplicationName());
                // Position 3 uses index 2 (wear_vrm). Position 8 clamps to index 4.
                childViewHolder.wListIcon.setImageResource(menuListIcons[Math.min(position - 1, menuListIcons.length - 1)]);
                // These three checks run in order, so a later match replaces an earlier
                // background. An item flagged both first (1) and last (2) ends with the bottom
                // shape. An item with a non-null flag that matches neither value gets no
                // background set here.
                if (data.getFisrtPosition() != null && data.getFisrtPosition() == 1)
                    childViewHolder.convertView.setBackgroundResource(R.drawable.curved_top_menu);
                if (data.getFisrtPosition() == null && data.getLastPosition() == null)
                    childViewHolder.convertView.setBackgroundResource(R.drawable.curved_center_menu);
                if (data.getLastPosition() != null && data.getLastPosition() == 2)
                    childViewHolder.convertView.setBackgroundResource(R.drawable.curved_bottom_menu);

                childViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the position captured when the row was bound, with false as the
                        // second argument.
                        onClickListener.OnClickCompleted(position,false);
                    }
                });
                break;

            case HEADER:
                TitleViewHolder pageViewHolder = (TitleViewHolder) viewHolder;
                pageViewHolder.txtTitle.setText(data.getApplicationName());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the switch in onBindViewHolder, because both read the same field to
        // choose a holder type.
        return dataBeanBeanList.get(position).getViewHeader();
    }

    @Override
    public int getItemCount() {
        return dataBeanBeanList.size();
    }

    private class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView txtNotificationMessage;
        public TextView txtNotificationHeader;
        public TextView txtNotificationTime;
        public ImageView wListIcon;
        public LinearLayout convertView;
        public ChildViewHolder(View view) {
            super(view);
            txtNotificationMessage = (TextView) view.findViewById(R.id.notificationHeader);
            wListIcon = (ImageView) view.findViewById(R.id.wListIcon);
            // The clickable area and the background target is this inner layout, not the root
            // view.
            convertView=(LinearLayout) view.findViewById(R.id.convertView);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TitleViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.ada_cl_txt_title);
        }
    }
}
