package com.example.shareapp.ads

import android.app.Activity
import android.widget.LinearLayout

/**
 * Stand-in for the AppLovin ad network, which is not rebuilt here: banners stay empty and an
 * interstitial shows nothing.
 */
class AppLovinManager private constructor() {

    fun showAppLovinBanner(activity: Activity, layout: LinearLayout) {}

    fun showAppLovinInterstitialAd(activity: Activity) {}

    companion object {
        private val instance = AppLovinManager()

        @JvmStatic
        fun getInstance(): AppLovinManager = instance
    }
}
