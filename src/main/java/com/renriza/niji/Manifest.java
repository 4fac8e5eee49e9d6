package com.renriza.niji;

/**
 * Holds the custom permission strings under this package name: cloud-to-device messages, and the
 * signature permission that guards the app's own broadcasts (declared in AndroidManifest.xml).
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.renriza.niji.permission.C2D_MESSAGE";
        public static final String APP_BROADCAST = "com.renriza.niji.permission.APP_BROADCAST";
    }
}
