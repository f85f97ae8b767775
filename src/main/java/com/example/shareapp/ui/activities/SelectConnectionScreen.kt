/*
 * Lets the user choose between a hotspot and a Wi-Fi Direct transfer, and only moves on once the
 * needed device settings are on. A tap stores the choice in connectionSelected and calls
 * openHotSpot or openWifiDirect. When Wi-Fi, location or the write-settings grant is missing, a
 * dialog sends the user to the matching system settings page through one of the result launchers.
 * Each launcher callback runs the open method again on return, so the checks repeat until they
 * pass or the user cancels the dialog.
 */
package com.example.shareapp.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.shareapp.R
import com.example.shareapp.ads.AdMobManager
import com.example.shareapp.databinding.ActivitySelectConnectionScreenBinding
import com.example.shareapp.databinding.DialogEnableWifiLocationBinding
import com.example.shareapp.utils.Utils

class SelectConnectionScreen : AppCompatActivity() {
    private lateinit var binding: ActivitySelectConnectionScreenBinding
    private lateinit var deviceType: String
    private lateinit var locationManager: LocationManager
    private lateinit var wifiManager: WifiManager
    /**
     * Holds "hotspot" or "wifiDirect" once a layout is tapped; the Wi-Fi and location launchers
     * read it to pick which flow to retry, and any value other than "hotspot" retries Wi-Fi
     * Direct.
     */
    private var connectionSelected = ""

    // Wi-Fi Launcher
    private val wifiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (connectionSelected == "hotspot") {
            openHotSpot()
        } else {
            openWifiDirect()

        }
    }

    // Location Launcher
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (connectionSelected == "hotspot") {
            openHotSpot()
        } else {
            openWifiDirect()
        }
    }

    // WRITE_SETTINGS Launcher
    private val writeSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        openHotSpot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectConnectionScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdMobManager.getInstance().showAdMobBanner(this,this,binding.bannerLayout)

        // Callers must pass a "deviceType" extra, which is asserted non-null; "New" makes the
        // hotspot flow scan for a hotspot, and any other value makes it create one.
        deviceType = intent.getStringExtra("deviceType")!!
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (deviceType == "New") {
            binding.tvBottom.text = "Select steps to transfer data from old phone"
        }

        binding.layoutHotspot.setOnClickListener {
            connectionSelected = "hotspot"
            openHotSpot()
        }
        binding.layoutWifiDirect.setOnClickListener {
            connectionSelected = "wifiDirect"
            openWifiDirect()
        }
    }

    // Function to check if location is enabled
    private fun checkIfLocationIsEnabled(): Boolean {
        // Location counts as on when either the network or the GPS provider is enabled; only when
        // both are off does this show the dialog and return false.
        if (!Utils.isNetworkEnabled(locationManager) && !Utils.isGPSEnabled(locationManager)) {
            showAlertDialog("Location", getString(R.string.enable_location), true)
            return false
        }
        return true
    }

    private fun showAlertDialog(type: String, message: String, isLocation: Boolean) {
        val dialogBinding = DialogEnableWifiLocationBinding.inflate(layoutInflater)
        val alertDialog = Dialog(this)
        alertDialog.setContentView(dialogBinding.root)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(true)
        alertDialog.show()

        dialogBinding.tvTop.text = type
        dialogBinding.tvInfo.text = message

        dialogBinding.btnCancel.setOnClickListener { alertDialog.dismiss() }
        // isLocation picks both the settings page and the launcher, so the return from either page
        // lands in a callback that retries the chosen connection.
        dialogBinding.btnEnable.setOnClickListener {
            if (isLocation) {
                locationLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else {
                wifiLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            alertDialog.dismiss()
        }
    }

    private fun openWifiDirect() {


        // Location is checked before Wi-Fi, so with both off the user is asked for location first
        // and for Wi-Fi only after coming back.
        if (checkIfLocationIsEnabled()) {
            if (wifiManager.isWifiEnabled) {
                startActivity(Intent(this, ConnectToWifiDirectScreen::class.java).putExtra("deviceType", deviceType))
            } else {
                showAlertDialog("Wifi", getString(R.string.enable_wifi), false)
            }
        }
    }


    private fun openHotSpot() {
        // A "New" device only needs Wi-Fi to scan, while any other device creates the hotspot,
        // which first needs the write-settings grant and then location.
        if (deviceType == "New") {
            if (wifiManager.isWifiEnabled) {
                startActivity(Intent(this, HotSpotScannerScreen::class.java))
            } else {
                showAlertDialog("Wifi", getString(R.string.enable_wifi), false)
            }
        } else {
            // Settings.System.canWrite exists only from API 23 (M), so older versions go straight
            // to the location check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                showSettingsDialog()
            } else {
                if (checkIfLocationIsEnabled()) {
                    startActivity(Intent(this, HotSpotCreationScreen::class.java))
                }
            }
        }
    }

    private fun showSettingsDialog() {
        val dialogBinding = DialogEnableWifiLocationBinding.inflate(layoutInflater)
        val alertDialog = Dialog(this)
        alertDialog.setContentView(dialogBinding.root)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(true)
        alertDialog.show()

        dialogBinding.btnEnable.text = "Enable"
        dialogBinding.tvTop.text = "Permission Required"
        dialogBinding.tvInfo.text = "Please Enable Write Settings Permission to continue."

        dialogBinding.btnCancel.setOnClickListener { alertDialog.dismiss() }
        dialogBinding.btnEnable.setOnClickListener {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            // The package URI opens the write-settings grant page for this app rather than the
            // general list.
            val uri = Uri.parse("package:${this.packageName}")
            intent.data = uri
            writeSettingsLauncher.launch(intent)
            alertDialog.dismiss()
        }
    }
}
