/*
 * Finds nearby Wi-Fi Direct peers, shows their names in a list, and connects to the one the user
 * taps. Once a group forms, the device that owns the group starts a GSAServer and the other device
 * starts a GSAClient that points at the owner's address. Both get this activity as their
 * ConnectionCallBack, which opens the next screen or closes this one. peersList and
 * devicesArrayList must stay in step, because a tapped row position is used as an index into
 * peersList. startSearchingDevices must run in onCreate before onResume registers the receiver it
 * builds.
 */
package com.example.shareapp.ui.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.shareapp.R
import com.example.shareapp.ads.AppLovinManager
import com.example.shareapp.callBacks.ConnectionCallBack
import com.example.shareapp.callBacks.ItemClickCallBack
import com.example.shareapp.classes.GSAClient
import com.example.shareapp.classes.GSAServer
import com.example.shareapp.databinding.ActivityConnectToWifiDirectScreenBinding
import com.example.shareapp.receivers.BroadCastReceiver
import com.example.shareapp.ui.activities.adapters.WifiDirectAdapter
import com.example.shareapp.utils.Utils
import com.safedk.android.utils.Logger
import java.net.InetAddress

/**
 * Implements ConnectionCallBack so that the receiver, server and client it creates can report back
 * to it.
 */
class ConnectToWifiDirectScreen : AppCompatActivity(), ConnectionCallBack {
    private val TAG = javaClass.simpleName
    private lateinit var binding: ActivityConnectToWifiDirectScreenBinding
    private lateinit var waitingDialog: Dialog
    private lateinit var deviceType: String
    private lateinit var adapter: WifiDirectAdapter
    private lateinit var wifiP2pManager: WifiP2pManager
    private lateinit var wifiP2PChannel: WifiP2pManager.Channel
    private lateinit var broadCastReceiver: BroadCastReceiver
    private lateinit var intentFilter: IntentFilter
    /**
     * Each element matches the name at the same index in devicesArrayList; sendRequest relies on
     * this pairing.
     */
    private val peersList = ArrayList<WifiP2pDevice>()
    /**
     * The adapter keeps this same list instance, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private var devicesArrayList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectToWifiDirectScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws if the extra is missing; onConnectionSuccess later compares this value
        // with "Old".
        deviceType = intent.getStringExtra("deviceType")!!

        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout)
        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout1)

        // For example, "Old" is shown as "Old one".
        binding.tvDevice.text = "$deviceType one"

        initializeRv()

        startSearchingDevices()

        binding.ivRefresh.setOnClickListener {
            scanDevices()
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initializeRv() {
        adapter = WifiDirectAdapter(this, devicesArrayList, object : ItemClickCallBack {
            override fun onItemClick(position: Int) {
                sendRequest(position)
            }

            // Checkbox clicks are ignored on this screen.
            override fun onCheckBoxClick(position: Int) {}
        })
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
    }

    private fun startSearchingDevices() {
        wifiP2pManager = getSystemService(WIFI_P2P_SERVICE) as WifiP2pManager
        // No channel listener is given, so loss of the framework channel is not reported here.
        wifiP2PChannel = wifiP2pManager.initialize(this, mainLooper, null)
        // Must run after the manager and channel above are assigned, because it uses both.
        disconnectWifiDirect()
        // This activity is passed twice, as the Context and as the ConnectionCallBack.
        broadCastReceiver = BroadCastReceiver(this, wifiP2pManager, wifiP2PChannel, this)
        intentFilter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }
        scanDevices()
    }

    private fun showAlertDialog() {
        // Each scan creates a new Dialog and overwrites the field, so later dismiss calls reach
        // only the newest one.
        waitingDialog = Dialog(this).apply {
            setContentView(R.layout.dialog_waiting)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            show()
        }
    }

    private fun scanDevices() {
        // The waiting dialog stays open until updatePeerList gets a changed peer list and
        // dismisses it, or until the search fails. Back still cancels it, but a tap outside does
        // not.
        showAlertDialog()
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A successful call only starts discovery; the peer list itself arrives later through the
        // peers-changed broadcast.
        wifiP2pManager.discoverPeers(wifiP2PChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
            }

            override fun onFailure(reason: Int) {
                waitingDialog.dismiss()
                Utils.toast(this@ConnectToWifiDirectScreen, "Failed")
            }
        })
    }

    private fun sendRequest(pos: Int) {
        // pos is an adapter row index, so it is valid only while peersList matches the rows being
        // shown.
        val device: WifiP2pDevice = peersList[pos]
        val config = WifiP2pConfig().apply {
            deviceAddress = device.deviceAddress
            // PBC is push-button setup, so no PIN is exchanged.
            wps.setup = WpsInfo.PBC
        }

        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // onSuccess only means the request was accepted; the result arrives later through the
        // connection-changed broadcast.
        wifiP2pManager.connect(wifiP2PChannel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
            }

            override fun onFailure(reason: Int) {
                Utils.toast(this@ConnectToWifiDirectScreen, "Failed")
            }
        })
    }

    // Removes any existing Wi-Fi Direct group before a new search starts.
    private fun disconnectWifiDirect() {
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The callback receives null when no group exists, and in that case nothing is removed.
        wifiP2pManager.requestGroupInfo(wifiP2PChannel) { group ->
            if (group != null) {
                wifiP2pManager.removeGroup(
                    wifiP2PChannel,
                    object : WifiP2pManager.ActionListener {
                        override fun onSuccess() {
                        }

                        override fun onFailure(reason: Int) {
                        }
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered in onResume and unregistered in onPause, so broadcasts are
        // handled only while the screen is in the foreground.
        registerReceiver(broadCastReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(broadCastReceiver)
    }

    val updatePeerList = WifiP2pManager.PeerListListener { peers ->
        if (peers.deviceList != peersList) {
            peersList.clear()
            peersList.addAll(peers.deviceList)
            devicesArrayList.clear()
            peers.deviceList.forEach { device ->
                devicesArrayList.add(device.deviceName)
            }
            // waitingDialog is already set at this point, because onCreate calls scanDevices
            // before any peer list can arrive.
            waitingDialog.dismiss()
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Nothing happens until a group has formed. The owner then starts a server, and the other side
     * connects to groupOwnerAddress as a client.
     */
    val updateConnection: WifiP2pManager.ConnectionInfoListener =
        WifiP2pManager.ConnectionInfoListener { wifiP2pInfo ->
            if (wifiP2pInfo.groupFormed) {
                val groupOwnerAddress: InetAddress = wifiP2pInfo.groupOwnerAddress
                if (wifiP2pInfo.isGroupOwner) {
                    val host = GSAServer(this)
                    host.start()
                } else {
                    val client = GSAClient(groupOwnerAddress, this)
                    client.start()
                }
            }
        }

    /**
     * A deviceType of "Old" opens SelectDataToSend, and any other value opens
     * ReceiveAllDataActivity; either way, this screen closes.
     */
    override fun onConnectionSuccess() {
        if (deviceType == "Old") {
            safedkStartActivity(
                this, Intent(this, SelectDataToSend::class.java)
            )
            finish()
        } else {
            safedkStartActivity(
                this, Intent(this, ReceiveAllDataActivity::class.java)
            )
            finish()
        }
    }

    override fun onConnectionFailed() {
        // Only the toast is posted to the UI thread, so it can be shown when this is called from
        // another thread.
        runOnUiThread {
            Utils.toast(this, "Something went wrong\nPlease try again")
        }
        finish()
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(
            activity: ConnectToWifiDirectScreen,
            intent: Intent?
        ) {
            // Logs a fixed message on every call, before the null check.
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/example/shareapp/ui/activities/ConnectToWifiDirectScreen;->startActivity(Landroid/content/Intent;)V")
            // A null intent starts nothing and returns quietly.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
