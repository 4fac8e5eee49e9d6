/*
 * Shows notifications in a RecyclerView that mixes date title rows with notification rows,
 * choosing the row type from each item's header value. A notification row's background comes from
 * its opened flag. Tapping a row clears that flag in memory, loads the stored NotificationItem by
 * id from the Room database, sets its status to 0 and writes it back on a background task, then
 * opens the detailed view with the item as JSON. The adapter builds its own database instance in
 * the constructor and closes it when the adapter is detached.
 */
package com.renriza.niji.Adapters;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renriza.niji.Activities.NotificationDetailedViewActivity;
import com.renriza.niji.LocalDatabase.AppDatabase;
import com.renriza.niji.Model.Notification;
import com.renriza.niji.NotificationUtility.NotificationItem;
import com.renriza.niji.R;

import java.util.List;
import java.util.Objects;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Notification> notifications;

    /**
     * View-type codes that getHeader() values are matched against in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int CHILD = 0;
    private static final int HEADER = 1;

    public Context mContext;
    AppDatabase db;

    public NotificationListAdapter(Context mContext, List<Notification> notifications) {
        this.notifications = notifications;
        this.mContext = mContext;
        // allowMainThreadQueries is what lets updateNotification read the row synchronously from
        // the click handler on the UI thread; Room would otherwise throw on that read.
        db = Room.databaseBuilder(mContext,
                AppDatabase.class, AppDatabase.DB_NAME).allowMainThreadQueries().build();
    }

    @Override
    public int getItemViewType(int position) {
        // The header field doubles as the view type, so 1 yields a date title row and 0 a
        // notification row.
        return notifications.get(position).getHeader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        switch (viewType) {
            case CHILD:
                view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_notification_list_child, parent, false);
                return new ChildViewHolder(view);

            case HEADER:
                view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_notification_list_title, parent, false);
                return new TitleViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Notification notification = notifications.get(position);
        switch (notifications.get(position).getHeader()) {
            case HEADER:

                TitleViewHolder tvh = (TitleViewHolder) holder;
                tvh.txtTitle.setText(notification.getNotificationDate());
                break;

            case CHILD:

                final ChildViewHolder itemControllerChild = (ChildViewHolder) holder;
                itemControllerChild.txtNotificationHeader.setText(notification.getNotificatioTitle());
                itemControllerChild.txtNotificationMessage.setText(notification.getNotificationMessage());
                itemControllerChild.txtNotificationTime.setText(notification.getNotificationTime());

                // The background is recomputed on every bind rather than kept by the recycled
                // view: an opened value of 1 gives white, and any other value gives the
                // list_item_title color.
                if (1 == (notification.isOpened())) {
                    itemControllerChild.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    itemControllerChild.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_title));
                }
                itemControllerChild.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notification.setOpened(0);
                        itemControllerChild.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        // Rebinds every visible row, so each background is recomputed from its
                        // item's opened value.
                        notifyDataSetChanged();
                        // The id is held as a string, so requireNonNull throws
                        // NullPointerException when it is absent and parseInt throws
                        // NumberFormatException for non-numeric text, both before the database is
                        // touched.
                        updateNotification(Integer.parseInt(Objects.requireNonNull(notification.getNotificationId())));
                    }
                });
                break;
        }
    }

    /**
     * The read and the status change run on the calling thread, and only the write runs in
     * doInBackground. onPostExecute runs back on the main thread, so the detail screen is started
     * only after updateAll has finished.
     */
    private void updateNotification(int notificationId) {
        NotificationItem item = new NotificationItem();
        final NotificationItem finalNotificationItem = db.getNotificationDao().getNotification(notificationId);
        finalNotificationItem.setNotifyStatus(0);
        new AsyncTask<NotificationItem, Void, Void>() {
            @Override
            protected Void doInBackground(NotificationItem... params) {
                NotificationItem item = params[0];
                db.getNotificationDao().updateAll(item);
                return null;

            }

            @Override
            protected void onPostExecute(Void aVoid) {

                Gson gson = new Gson();
                Intent intent = new Intent(mContext, NotificationDetailedViewActivity.class);
                // The item is passed as a Gson JSON string under the notificationDetails key, so
                // the receiving activity has to read that key and parse the string back into a
                // NotificationItem.
                intent.putExtra("notificationDetails", gson.toJson(finalNotificationItem));
                mContext.startActivity(intent);
            }
        }.execute(finalNotificationItem);


    }

    @Override
    public int getItemCount() {
        // Title rows count as items too, so this is the number of notifications plus the number of
        // date separators in the list.
        return notifications.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Each list refresh sets a new adapter, so the replaced adapter closes its own database.
        db.close();
    }


    //ViewHolder for child notification
    private class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView txtNotificationHeader;
        public TextView txtNotificationMessage;
        public TextView txtNotificationTime;
        /**
         * The row's LinearLayout is both the view whose background is painted and the click target
         * that opens the detailed view.
         */
        public LinearLayout convertView;

        public ChildViewHolder(View v) {
            super(v);
            txtNotificationHeader = (TextView) v.findViewById(R.id.notificationHeader);
            txtNotificationMessage = (TextView) v.findViewById(R.id.txtNotificationMessage);
            txtNotificationTime = (TextView) v.findViewById(R.id.notificationTime);

            convertView = (LinearLayout) v.findViewById(R.id.convertView);
        }
    }

    //ViewHolder for separator between notifications of different date
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the notification date string of the header item that marks the start of that
         * date's group.
         */
        public TextView txtTitle;

        public TitleViewHolder(View v) {
            super(v);
        txtTitle = (TextView) v.findViewById(R.id.ada_cl_txt_title);
    }
  }

}
