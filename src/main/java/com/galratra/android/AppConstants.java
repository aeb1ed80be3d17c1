/*
 * Holds app-wide constants: a false debug flag, port 4599, an empty argument array, and two path
 * lists filled once by instance initializers of anonymous ArrayList subclasses.
 */
package com.galratra.android;

import java.util.ArrayList;

public final class AppConstants {

    public static final Boolean DEBUG_ENABLED = false;

    public static final Integer PORT = 4599;

    public static final String[] EMPTY_ARGS = {};

    public static final ArrayList<String> cordovaPaths = new ArrayList<String>() {{
        this.add("/cordovas/android/");
        this.add("/static/cordova/");
    }};

    public static final ArrayList<String> commonPaths = new ArrayList<String>() {{
        this.add("/static/common/");
    }};
}
