package com.privaria.project.ime_zn;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
