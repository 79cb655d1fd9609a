/*
 * Holds one permission-name string constant in a nested permission class.
 */
package com.wellaza.YouLoseMe;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.ndwb.yyb.openadsdk.permission.TT_PANGOLIN";
    }
}
