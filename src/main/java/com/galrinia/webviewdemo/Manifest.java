/*
 * Declares a permission name as a string constant.
 */
package com.galrinia.webviewdemo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="canlitv.tvizle.dunyatv.permission.C2D_MESSAGE";
    }
}
