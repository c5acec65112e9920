package com.fensara.live;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
