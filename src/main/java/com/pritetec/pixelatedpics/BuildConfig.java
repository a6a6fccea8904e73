package com.pritetec.pixelatedpics;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
