/*
 * Writes message at debug level under the tag PsychologyFacts.
 */
package com.galnonia.psychologyfacts.util;

import android.util.Log;

/** Debug log. */
public final class AppLog {
    public static void log(String message) {
        Log.d("PsychologyFacts", message);
    }
}
