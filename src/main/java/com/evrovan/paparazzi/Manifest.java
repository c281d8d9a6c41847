/*
 * Repeats the permission string held in Constants.ACTION_PERMISSION.
 */
package com.evrovan.paparazzi;

public final class Manifest {
    public static final class permission {
        public static final String action = "com.evrovan.paparazzi.app.action";
    }
}
