// Stand-in for the share-to-wear data layer (com.zenlaro.sharetowear): not served here; the app's background receiver of messages.
package com.zenlaro.sharetowear;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

/** While created, the subclass receives every message path sent by a TeleportClient. */
public abstract class TeleportService extends Service {
    OnGetMessageTask task;

    @Override
    public void onCreate() {
        super.onCreate();
        TeleportClient.serviceStarted(this);
    }

    @Override
    public void onDestroy() {
        TeleportClient.serviceStopped(this);
        super.onDestroy();
    }

    public void setOnGetMessageTask(OnGetMessageTask task) {
        TeleportClient.serviceTaskSet(this, task);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract static class OnGetMessageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... paths) {
            return paths[0];
        }
    }
}
