package com.example.shareapp.ads

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.example.shareapp.callBacks.AdCallback

/**
 * Stand-in for the AdMob ad network, which is not rebuilt here: banners stay empty, and an
 * interstitial shows nothing and reports itself closed at once, so the step after it still runs.
 */
class AdMobManager private constructor() {

    fun showAdMobBanner(activity: Activity, context: Context, layout: LinearLayout) {}

    fun loadAdMobInterstitial(activity: Activity) {}

    fun showAdMobInterstitial(activity: Activity, adCallback: AdCallback) {
        adCallback.onAdClose()
    }

    companion object {
        private val instance = AdMobManager()

        @JvmStatic
        fun getInstance(): AdMobManager = instance
    }
}
