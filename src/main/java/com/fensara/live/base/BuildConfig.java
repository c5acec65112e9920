package com.fensara.live.base;

public final class BuildConfig {
}
