package com.renriza.niji;

/**
 * Holds the custom permission string used for cloud-to-device messages under this package name.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.renriza.niji.permission.C2D_MESSAGE";
    }
}
