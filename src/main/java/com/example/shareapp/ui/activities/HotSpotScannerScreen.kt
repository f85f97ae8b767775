/*
 * Scans a QR code holding a Wi-Fi network's name and password, joins that network, then opens a
 * client connection to the device serving it. The scanner view passes its result to handleResult,
 * which waits 2000 ms, parses the JSON into HotSpotModel and chooses a join path by Android
 * version. Both paths end in startClient, which builds a GSAClient with this screen as its
 * ConnectionCallBack. Success opens ReceiveAllDataActivity and failure shows a toast, and both
 * close this screen.
 */
package com.example.shareapp.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.format.Formatter
import androidx.annotation.RequiresApi
import com.example.shareapp.R
import com.example.shareapp.ads.AppLovinManager
import com.example.shareapp.callBacks.ConnectionCallBack
import com.example.shareapp.classes.GSAClient
import com.example.shareapp.databinding.ActivityHotSpotScannerScreenBinding
import com.example.shareapp.models.HotSpotModel
import com.example.shareapp.utils.Utils
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import androidx.appcompat.app.AppCompatActivity
import java.net.InetAddress
import me.dm7.barcodescanner.zxing.ZXingScannerView

class HotSpotScannerScreen : AppCompatActivity(), ZXingScannerView.ResultHandler,
    ConnectionCallBack {

    private val TAG = this.javaClass.simpleName
    private lateinit var wifiManager: WifiManager
    private lateinit var waitingDialog: Dialog

    private lateinit var binding: ActivityHotSpotScannerScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHotSpotScannerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout)
        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout1)
        // wifiManager is used by the pre-Q join path and by startClient, so it must be set before
        // the scanner can deliver a result.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        startScanner()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun startScanner() {
        // Only QR codes are decoded, so other barcodes in view produce no result.
        binding.scanner.setFormats(listOf(BarcodeFormat.QR_CODE))
        binding.scanner.setAutoFocus(true)
    }

    override fun handleResult(rawResult: Result?) {
        runOnUiThread {
            binding.tvScanning.text = "Connecting to Server..."
        }
        val handler = Handler()
        handler.postDelayed({
            try {
                // The QR text must be JSON that maps onto HotSpotModel. A null result, unparsable
                // text or a failed join throws, and the screen reports the failure and closes.
                val result = Gson().fromJson(rawResult!!.text, HotSpotModel::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    connectToWifiForAndroidQ(result)
                } else {
                    connectToWifi(result)
                }
            } catch (e: Exception) {
                onConnectionFailed()
            }
        }, 2000)
    }

    private fun showAlertDialog() {
        waitingDialog = Dialog(this)
        waitingDialog.setContentView(R.layout.dialog_waiting)
        waitingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        waitingDialog.setCanceledOnTouchOutside(false)
        waitingDialog.setCancelable(true)
        waitingDialog.show()
    }

    /**
     * From Android Q the network is requested through a WifiNetworkSpecifier, and the system asks
     * the user to confirm. Nothing further happens here until onAvailable fires.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun connectToWifiForAndroidQ(result: HotSpotModel) {
        val manager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(result.name)
            .setWpa2Passphrase(result.password)
            .build()
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Binding the process sends this app's new sockets over the joined network, so the
                // socket that GSAClient opens goes to the hotspot and not to another default
                // network.
                manager.bindProcessToNetwork(network)
                startClient()
            }
        }
        manager.requestNetwork(networkRequest, callback)
    }

    private fun connectToWifi(result: HotSpotModel) {
        val conf = WifiConfiguration()
        // WifiConfiguration expects the SSID and passphrase in literal quotes, so a name MyHot is
        // stored as "MyHot" with the quote marks.
        conf.SSID = String.format("\"%s\"", result.name)
        conf.preSharedKey = String.format("\"%s\"", result.password)
        val networkId = wifiManager.addNetwork(conf)
        // The device drops the current network, enables the new one with disableOthers set to
        // true, then reconnects, so it moves to the scanned network.
        wifiManager.disconnect()
        wifiManager.enableNetwork(networkId, true)
        wifiManager.reconnect()
        // The 3000 ms delay gives association and DHCP time before startClient reads the server
        // address. It is posted, so the main thread is not blocked meanwhile.
        Handler().postDelayed({ startClient() }, 3000)
    }

    internal fun startClient() {
        try {
            // The target is the DHCP server of the current Wi-Fi network. formatIpAddress turns
            // the packed little-endian int into text, so 0x0101A8C0 becomes 192.168.1.1.
            val ip = Formatter.formatIpAddress(wifiManager.dhcpInfo.serverAddress)
            try {
                val inetAddress = InetAddress.getByName(ip)
                val gsaClient = GSAClient(inetAddress, this)
                gsaClient.start()
            } catch (e: Exception) {
                e.printStackTrace()
                // After any failure here the method calls itself again and reads the DHCP address
                // anew on each attempt.
                startClient()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This runs through the ConnectionCallBack handed to GSAClient. The receive screen takes over,
     * and this screen finishes, so back does not return to the scanner.
     */
    override fun onConnectionSuccess() {
        startActivity(Intent(this, ReceiveAllDataActivity::class.java))
        finish()
    }

    override fun onConnectionFailed() {
        // runOnUiThread lets the toast show even when this callback arrives on another thread.
        // finish is called either way.
        runOnUiThread {
            Utils.toast(this, "Something went wrong\nPlease try again.")
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only while the screen is in the foreground. The result handler is set
        // again on each resume so scans reach handleResult.
        binding.scanner.startCamera()
        binding.scanner.setResultHandler(this)
    }

    override fun onPause() {
        super.onPause()
        binding.scanner.stopCamera()
    }
}
