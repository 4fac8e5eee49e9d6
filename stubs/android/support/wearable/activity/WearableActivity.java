// Stand-in for Wearable Support (android.support.wearable.activity): not served here; a plain Activity.
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {
    /** This host has no ambient mode, so there is nothing to switch on. */
    public final void setAmbientEnabled() {
    }
}
