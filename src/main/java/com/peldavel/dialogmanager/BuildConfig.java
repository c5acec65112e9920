package com.peldavel.dialogmanager;

@SuppressWarnings("ALL")
public final class BuildConfig {
}
