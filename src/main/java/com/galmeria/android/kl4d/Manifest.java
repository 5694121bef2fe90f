/*
 * Declares a nested class holding one custom permission name as a constant.
 */
package com.galmeria.android.kl4d;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.iconmobi.android.aesmata.permission.C2D_MESSAGE";
    }
}
