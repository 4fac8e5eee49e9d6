// Stand-in for the share-to-wear data layer (com.zenlaro.sharetowear): not served here; phone and watch share one process, so messages travel over an in-process bus.
package com.zenlaro.sharetowear;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A message path sent by one client goes to the task of every other connected client that has one
 * and to the app's TeleportService subclass (started from its manifest entry when not running).
 * A task runs once (AsyncTask), so it is dropped after use until the receiver sets a new one;
 * messages that find no receiver wait until one sets a task.
 */
public class TeleportClient {
    private static final List<TeleportClient> connected = new ArrayList<>();
    private static final List<Object[]> waitingForClient = new ArrayList<>();
    private static final List<String> waitingForService = new ArrayList<>();
    private static TeleportService service;
    private static Class<?> serviceClass;
    private static boolean serviceLookedUp;
    private static Context application;

    private final Context context;
    private OnGetMessageTask task;

    public TeleportClient(Context context) {
        this.context = context;
    }

    public void connect() {
        synchronized (TeleportClient.class) {
            sameProcess(context);
            if (!connected.contains(this)) connected.add(this);
            takeWaiting();
        }
    }

    public void disconnect() {
        synchronized (TeleportClient.class) {
            connected.remove(this);
        }
    }

    public void setOnGetMessageTask(OnGetMessageTask task) {
        synchronized (TeleportClient.class) {
            sameProcess(context);
            this.task = task;
            if (connected.contains(this)) takeWaiting();
        }
    }

    public void sendMessage(String path, byte[] payload) {
        synchronized (TeleportClient.class) {
            sameProcess(context);
            boolean delivered = false;
            for (TeleportClient client : new ArrayList<>(connected)) {
                if (client != this && client.task != null) {
                    client.run(path);
                    delivered = true;
                }
            }
            if (!delivered) waitingForClient.add(new Object[]{this, path});
            if (service != null && service.task != null) {
                runOnService(path);
            } else if (findService(context) != null) {
                waitingForService.add(path);
                if (service == null) context.startService(new Intent(context, serviceClass));
            }
        }
    }

    private void takeWaiting() {
        if (task == null) return;
        for (Object[] message : waitingForClient) {
            if (message[0] != this) {
                waitingForClient.remove(message);
                run((String) message[1]);
                return;
            }
        }
    }

    private void run(String path) {
        OnGetMessageTask current = task;
        task = null;
        current.execute(path);
    }

    /** A new Application means a new process (as between tests): forget the old one's clients and messages. */
    private static void sameProcess(Context context) {
        Context app = context.getApplicationContext();
        if (app == application) return;
        application = app;
        connected.clear();
        waitingForClient.clear();
        waitingForService.clear();
        service = null;
        serviceClass = null;
        serviceLookedUp = false;
    }

    static synchronized void serviceStarted(TeleportService started) {
        sameProcess(started);
        service = started;
    }

    static synchronized void serviceStopped(TeleportService stopped) {
        if (service == stopped) service = null;
    }

    static synchronized void serviceTaskSet(TeleportService target, TeleportService.OnGetMessageTask task) {
        target.task = task;
        if (service == target && task != null && !waitingForService.isEmpty()) {
            runOnService(waitingForService.remove(0));
        }
    }

    private static void runOnService(String path) {
        TeleportService.OnGetMessageTask current = service.task;
        service.task = null;
        current.execute(path);
    }

    /** The first service in the app's manifest whose class extends TeleportService, or null. */
    private static Class<?> findService(Context context) {
        if (!serviceLookedUp) {
            serviceLookedUp = true;
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
                for (ServiceInfo s : info.services == null ? new ServiceInfo[0] : info.services) {
                    try {
                        Class<?> cls = Class.forName(s.name);
                        if (TeleportService.class.isAssignableFrom(cls)) {
                            serviceClass = cls;
                            break;
                        }
                    } catch (ClassNotFoundException ignored) {
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return serviceClass;
    }

    /** Receives one message path: doInBackground hands it on, the subclass's onPostExecute handles it. */
    public abstract static class OnGetMessageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... paths) {
            return paths[0];
        }
    }
}
