/*
 * Starts a Wi-Fi hotspot, shows its SSID and password as a QR code, and then starts a GSAServer to
 * wait for a peer. On Android O and later it asks WifiManager for a local-only hotspot, but only
 * when fine location permission is granted. On older versions it reads the existing access point
 * configuration and enables it through reflected WifiManager methods. Both paths end in
 * generateQRCode, which encodes a HotSpotModel as JSON, shows the bitmap and starts the server
 * with this activity. Success opens SelectDataToSend; failure and back navigation clear
 * GSASocketHandler.socket and close the reservation on O and later.
 */
package com.example.shareapp.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.shareapp.ads.AdMobManager
import com.example.shareapp.callBacks.ConnectionCallBack
import com.example.shareapp.classes.GSAServer
import com.example.shareapp.classes.GSASocketHandler
import com.example.shareapp.databinding.ActivityHotSpotCreationScreenBinding
import com.example.shareapp.models.HotSpotModel
import com.example.shareapp.utils.QRHandler
import com.example.shareapp.utils.Utils
import com.google.gson.Gson
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class HotSpotCreationScreen : AppCompatActivity(), ConnectionCallBack {
    private val TAG = this.javaClass.simpleName
    private lateinit var binding: ActivityHotSpotCreationScreenBinding
    /**
     * Stays null until onStarted delivers a reservation; it is kept so that back and failure
     * handling can close it, which ends the hotspot.
     */
    var reservationOfHotspot: WifiManager.LocalOnlyHotspotReservation? = null
    private lateinit var wifiManager: WifiManager
    private var server: GSAServer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHotSpotCreationScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdMobManager.getInstance().showAdMobBanner(this,this,binding.bannerLayout)

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            reservationOfHotspot?.close()
            enableHotSpotForOreo()
        } else {
            enableHotSpot()
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun enableHotSpotForOreo() {
        // Without the permission this returns silently, so no QR code, server or failure toast
        // appears and the screen stays empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        try {
            wifiManager.startLocalOnlyHotspot(object : WifiManager.LocalOnlyHotspotCallback() {
                override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                    super.onStarted(reservation)
                    reservationOfHotspot = reservation
                    // The !! assertions throw if the reservation carries no configuration, so the
                    // SSID and key are never passed on as null.
                    generateQRCode(
                        reservation.wifiConfiguration!!.SSID,
                        reservation.wifiConfiguration!!.preSharedKey
                    )
                }

                override fun onStopped() {
                    super.onStopped()
                }

                // The reason code is ignored, so every failure takes the same toast, cleanup and
                // finish path.
                override fun onFailed(reason: Int) {
                    super.onFailed(reason)
                    onConnectionFailed()
                }

            }, Handler())
        } catch (e: Exception) {
            // For example, a hotspot this app asked for is still active.
            onConnectionFailed()
        }
    }

    private fun enableHotSpot() {
        // Read the current hotspot configuration via reflection
        val getWifiApConfiguration = wifiManager.javaClass.getMethod("getWifiApConfiguration")
        // The configuration is read before enabling, and it supplies the credentials that go into
        // the QR code.
        val config = getWifiApConfiguration.invoke(wifiManager) as WifiConfiguration

        // Enable the hotspot with that configuration
        val setWifiApEnabled = wifiManager.javaClass.getMethod(
            "setWifiApEnabled",
            WifiConfiguration::class.java,
            Boolean::class.javaPrimitiveType
        )
        setWifiApEnabled.invoke(wifiManager, config, true)
        if (config.SSID != null && config.preSharedKey != null) {
            generateQRCode(config.SSID, config.preSharedKey)
        } else {
            Utils.toast(this, "Something went wrong\nPlease try again")
            finish()
        }
    }

    private fun generateQRCode(ssid: String, password: String) {
        val hotSpotModel = HotSpotModel(ssid, password)
        val qrDataString = Gson().toJson(hotSpotModel)

        val qrCode = QRHandler.newInstance(this)
            .setContent(qrDataString)
            .setErrorCorrectionLevel(ErrorCorrectionLevel.Q)
            .setMargin(2)
            .getQRCode()
        binding.ivCode.setImageBitmap(qrCode)


        // The reference is kept so that onBackPressed can close the server's listening socket.
        server = GSAServer(this).apply { start() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GSASocketHandler.socket = null
            reservationOfHotspot?.close()

        }
        // This runs on every version, and the safe calls skip it when no QR code was ever
        // generated.
        server?.serverSocket?.close()

    }

    override fun onConnectionSuccess() {
        startActivity(Intent(this, SelectDataToSend::class.java))
        // Finishing removes this screen, so going back from SelectDataToSend does not return here.
        finish()
    }

    override fun onConnectionFailed() {
        // The toast and cleanup are queued for the UI thread because this can be called from a
        // callback thread.
        runOnUiThread {
            Utils.toast(this@HotSpotCreationScreen,
                "Something went wrong\nPlease try again."
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                GSASocketHandler.socket = null
                reservationOfHotspot?.close()

            }
        }
        // finish runs directly, so it can happen before the queued toast and cleanup run.
        finish()

    }
}
