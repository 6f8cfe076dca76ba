package com.facebook.stetho;

import android.content.Context;

/**
 * Stand-in for Stetho (com.facebook.stetho:stetho), whose jars no registry here serves. There is
 * no Chrome inspector to attach to here, so initialising does nothing.
 */
public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
