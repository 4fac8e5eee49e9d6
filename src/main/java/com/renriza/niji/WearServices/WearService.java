/*
 * Receives messages through TeleportService and, when the login screen reports a click, advances a
 * stored start flag, opening the splash screen on the second such message. Each handled message
 * installs a fresh StartActivityTask so that the next message is processed too.
 */
package com.renriza.niji.WearServices;

import android.content.Intent;

import com.renriza.niji.WearActivities.WearSplashScreen;
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences;
import com.zenlaro.sharetowear.TeleportService;

public class WearService extends TeleportService {
    @Override
    public void onCreate() {
        super.onCreate();
        setOnGetMessageTask(new StartActivityTask());
    }


    public class StartActivityTask extends TeleportService.OnGetMessageTask {
        @Override
        protected void onPostExecute(String result) {
            // Messages have the form path=>event; only path comingFromMobileLoginActivity with
            // event clickedFromLoginScreen acts.
            String path = result.split("=>")[0];
            if (path.equals("comingFromMobileLoginActivity")) {
                String clickEvent = result.split("=>")[1];
                if (clickEvent.equals("clickedFromLoginScreen")) {
                    requestToOpenWearApp();
                }
            }
            setOnGetMessageTask(new StartActivityTask());
        }
    }

    private void requestToOpenWearApp() {
        UserSavedPreferences mUserSavedPreferences = new UserSavedPreferences(getApplicationContext());
        // The "2" check runs first, so "1" becomes "2" without launching; the next message
        // launches and stores "3".
        if (mUserSavedPreferences.getStartFromActivity().equals("2")) {
            Intent startIntent = new Intent(getBaseContext(), WearSplashScreen.class);
            // A service context has no activity task, so NEW_TASK is needed to start an activity.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mUserSavedPreferences.setStartFromActivity("3");
            startActivity(startIntent);
        }

        if (mUserSavedPreferences.getStartFromActivity().equals("1")) {
            mUserSavedPreferences.setStartFromActivity("2");

        }

    }
}
