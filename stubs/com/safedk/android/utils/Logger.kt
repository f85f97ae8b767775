package com.safedk.android.utils

import android.util.Log

/**
 * Stand-in for the ad SDK's logger, which no registry serves: it logs through android.util.Log.
 */
object Logger {
    @JvmStatic
    fun d(message: String) {
        Log.d("SafeDK", message)
    }
}
