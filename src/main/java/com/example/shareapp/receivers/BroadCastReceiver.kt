/*
 * Turns Wi-Fi Direct broadcasts into WifiP2pManager requests whose results go to listeners taken
 * from ConnectToWifiDirectScreen. A peers-changed broadcast triggers a peer request, and a
 * connection change to connected triggers a connection-info request. Other actions are ignored.
 */
package com.example.shareapp.receivers

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pManager

import androidx.core.app.ActivityCompat

import com.example.shareapp.ui.activities.ConnectToWifiDirectScreen

class BroadCastReceiver(
    private val context: Context,
    private val wifiP2pManager: WifiP2pManager,
    private val channel: WifiP2pManager.Channel,
    private val connectToWifiDirectScreen: ConnectToWifiDirectScreen
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Assumes a non-null intent; a null one throws here.
        val action = intent!!.action
        if (action == WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION) {
            // Without fine location permission, no peer request is made and the broadcast is
            // dropped silently.
            if (ActivityCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            wifiP2pManager.requestPeers(
                channel,
                connectToWifiDirectScreen.updatePeerList
            )

        } else if (action == WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION) {

            // The !! throws if a connection broadcast lacks network info.
            val networkInfo = intent.getParcelableExtra<NetworkInfo>(
                WifiP2pManager.EXTRA_NETWORK_INFO
            )!!
            // Disconnects make no request, so the screen is not told of them here.
            if (networkInfo.isConnected) {
                wifiP2pManager.requestConnectionInfo(
                    channel,
                    connectToWifiDirectScreen.updateConnection
                )
            }
        }
    }

}
