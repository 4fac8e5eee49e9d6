// Stand-in for Fabric (io.fabric.sdk.android): not served here; only logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) Log.i("Fabric", "kit " + kit.getClass().getName());
    }
}
