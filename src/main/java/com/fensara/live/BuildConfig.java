package com.fensara.live;

public final class BuildConfig {
}
