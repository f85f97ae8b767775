/*
 * Home screen with two banner ads, two choices that lead to SelectConnectionScreen, a privacy
 * policy link, and an exit dialog that replaces normal back behaviour. Each choice first shows an
 * AdMob interstitial and starts the next screen only after the ad reports closing through
 * AdCallback.
 */
package com.example.shareapp.ui.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import com.example.shareapp.ads.AdMobManager
import com.example.shareapp.ads.AppLovinManager
import com.example.shareapp.callBacks.AdCallback
import com.example.shareapp.databinding.ActivityMainBinding
import com.example.shareapp.databinding.DialogExitBinding
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout)
        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout1)

        binding.layoutNew.setOnClickListener {
            connect("New")
        }

        binding.layoutOld.setOnClickListener {
            connect("Old")
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            startActivity(Intent(this, PrivacyPolicyScreen::class.java))
        }
    }

    /**
     * deviceType is "New" or "Old", depending on the button pressed. Both branches pass it
     * unchanged as the deviceType extra, which is where SelectConnectionScreen receives the
     * choice.
     */
    private fun connect(deviceType : String) {

        if (deviceType.equals("Old")){
            AdMobManager.getInstance().showAdMobInterstitial(this, object : AdCallback{
                override fun onAdClose() {
                    startActivity(Intent(this@MainActivity, SelectConnectionScreen::class.java)
                        .putExtra("deviceType",deviceType))
                }

            })
        }else{
            AdMobManager.getInstance().showAdMobInterstitial(this, object : AdCallback{
                override fun onAdClose() {
                    startActivity(Intent(this@MainActivity, SelectConnectionScreen::class.java)
                        .putExtra("deviceType",deviceType))
                }

            })
        }
    }

    /**
     * super.onBackPressed is not called, so back never closes this screen directly, and leaving
     * goes through the dialog's Exit button. An AppLovin interstitial is shown alongside the
     * dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
        AppLovinManager.getInstance().showAppLovinInterstitialAd(this)
    }

    private fun showExitDialog() {
        val dialogBinding = DialogExitBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick Cancel,
        // Exit or Rate.
        dialog.setCancelable(false)
        dialog.show()

        dialogBinding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.tvExit.setOnClickListener {
            dialog.dismiss()
            // finishAffinity closes this activity and every activity below it in the task.
            finishAffinity()
        }
        dialogBinding.tvRate.setOnClickListener {
            try {
                // The market scheme opens a store app if one is installed. If none can handle it,
                // ActivityNotFoundException triggers the fallback to the same listing on the web.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
}
