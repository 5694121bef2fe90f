package com.galmeria.android.kl4d;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
