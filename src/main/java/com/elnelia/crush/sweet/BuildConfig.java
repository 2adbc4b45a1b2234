package com.elnelia.crush.sweet;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
