/*
 * Shows the privacy policy layout with two AppLovin banners. The back icon acts like the system
 * back button and returns to the screen that opened it.
 */
package com.example.shareapp.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.shareapp.ads.AppLovinManager
import com.example.shareapp.databinding.ActivityPrivacyPolicyScreenBinding

class PrivacyPolicyScreen : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacyPolicyScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppLovinManager.getInstance().showAppLovinBanner(this,binding.bannerLayout)
        AppLovinManager.getInstance().showAppLovinBanner(this,binding.bannerLayout1)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
}
