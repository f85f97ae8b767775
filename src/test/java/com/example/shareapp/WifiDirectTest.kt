/*
 * Tests the Wi-Fi Direct pairing screen with WifiP2pManager shadowed by PeerWifiP2pManager. The
 * shadow counts discovery calls and records group removal and connect requests. It answers peer,
 * group and connection queries from the companion's values. Tests open the screen as "Old" or
 * "New" and send the peer and connection broadcasts. They then check which side listens or
 * connects on port 8080 and which screen follows: SelectDataToSend for the group owner,
 * ReceiveAllDataActivity for the client here. Failures cover a client with no server and a connect
 * request that is refused.
 */
package com.example.shareapp

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.shareapp.classes.GSASocketHandler
import com.example.shareapp.ui.activities.ConnectToWifiDirectScreen
import com.example.shareapp.ui.activities.ReceiveAllDataActivity
import com.example.shareapp.ui.activities.SelectDataToSend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiP2pManager
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Robolectric uses PeerWifiP2pManager in place of the usual WifiP2pManager shadow for this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WifiDirectTest.PeerWifiP2pManager::class])
class WifiDirectTest {
    /** Answers as the device would: an old group, the peers nearby and the connection's info. */
    @Implements(WifiP2pManager::class)
    class PeerWifiP2pManager : ShadowWifiP2pManager() {
        @Implementation
        protected fun discoverPeers(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) {
            // Discovery only counts calls; peers appear only when a test sends the peers-changed
            // broadcast.
            discoveries++
        }

        @Implementation
        protected fun requestPeers(channel: WifiP2pManager.Channel, listener: WifiP2pManager.PeerListListener) {
            // Peers are delivered at once, as a fresh copy of the list.
            listener.onPeersAvailable(WifiP2pDeviceList(ArrayList(peers)))
        }

        @Implementation
        override fun requestGroupInfo(channel: WifiP2pManager.Channel, listener: WifiP2pManager.GroupInfoListener) {
            // The group is always empty.
            listener.onGroupInfoAvailable(WifiP2pGroup())
        }

        @Implementation
        override fun removeGroup(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) {
            groupRemoved = true
        }

        @Implementation
        override fun connect(channel: WifiP2pManager.Channel, config: WifiP2pConfig, listener: WifiP2pManager.ActionListener?) {
            connectedTo = config
            // Delegating keeps the base shadow's outcome, so setNextActionFailure can make a
            // connect fail.
            super.connect(channel, config, listener)
        }

        @Implementation
        override fun requestConnectionInfo(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ConnectionInfoListener) {
            // This returns whatever info the last call to connected set.
            listener.onConnectionInfoAvailable(info)
        }
    }

    companion object {
        val peers = listOf("Pixel 8" to "02:00:00:00:00:01", "Galaxy S24" to "02:00:00:00:00:02").map { (name, address) ->
            WifiP2pDevice().apply { deviceName = name; deviceAddress = address }
        }
        var discoveries = 0
        var groupRemoved = false
        var connectedTo: WifiP2pConfig? = null
        /**
         * Not reset between tests; connected sets it before each connection broadcast.
         */
        var info = WifiP2pInfo()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        discoveries = 0
        groupRemoved = false
        connectedTo = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun closeSocket() {
        GSASocketHandler.socket?.close()
        // The socket a screen left in the shared handler is closed and cleared, so the next test
        // starts without one.
        GSASocketHandler.socket = null
    }

    private fun open(deviceType: String): ConnectToWifiDirectScreen = Robolectric.buildActivity(
        ConnectToWifiDirectScreen::class.java, Intent().putExtra("deviceType", deviceType)
    ).setup().get()

    /** The connection broadcast, with the group's info as the device gives it. */
    private fun connected(owner: Boolean) {
        info = WifiP2pInfo().apply {
            groupFormed = true
            isGroupOwner = owner
            groupOwnerAddress = InetAddress.getLoopbackAddress()
        }
        // A connected Wi-Fi P2P network info, carried by the connection broadcast.
        val networkInfo = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED
        )
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, networkInfo))
        // Idling the looper delivers the broadcast to the screen's receiver.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextScreen(): String = shadowOf(app).nextStartedActivity.component!!.className

    @Test
    fun meetsOverWifiDirect() {
        val screen = open("Old")
        assertEquals("Old one", screen.findViewById<TextView>(R.id.tv_device).text.toString())
        // Opening the screen removes any earlier group and starts one discovery behind a waiting
        // dialog.
        assertTrue(groupRemoved)
        val waiting = ShadowDialog.getLatestDialog()
        assertTrue(waiting.isShowing)
        assertEquals(1, discoveries)

        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
        waitUntil { !waiting.isShowing }
        val rows = rowsOf(screen)
        val names = rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() }
        // Names are compared as sets, so the list order is not checked.
        assertEquals(peers.map { it.deviceName }.toSet(), names.toSet())
        val second = rows[1]
        val name = names[1]
        second.findViewById<View>(R.id.button).performClick()
        // The expected address is looked up by the row's shown name, so the check holds in either
        // order; the request uses push-button setup.
        assertEquals(peers.first { it.deviceName == name }.deviceAddress, connectedTo!!.deviceAddress)
        assertEquals(WpsInfo.PBC, connectedTo!!.wps.setup)

        screen.findViewById<View>(R.id.iv_refresh).performClick()
        // Refresh starts a second discovery and shows the waiting dialog again.
        assertEquals(2, discoveries)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // This phone owns the group: it serves, and the other phone connects.
        connected(owner = true)
        // The screen's server on port 8080 is up once a plain connect succeeds; that connection
        // plays the other phone.
        waitUntil { runCatching { Socket("127.0.0.1", 8080).close() }.isSuccess }
        waitUntil { screen.isFinishing }
        assertEquals(SelectDataToSend::class.java.name, nextScreen())
        // Entries under this log tag must have been written along the way.
        assertTrue(ShadowLog.getLogsForTag("SafeDK").isNotEmpty())
    }

    @Test
    fun clientSideAndFailures() {
        // The other phone owns the group and serves: "New" connects to it and receives.
        ServerSocket(8080).use { otherPhone ->
            otherPhone.soTimeout = 10_000
            val screen = open("New")
            connected(owner = false)
            // accept waits up to 10 seconds for the screen's client. Closing the connection at
            // once is enough for the screen to move on.
            otherPhone.accept().close()
            waitUntil { screen.isFinishing }
            assertEquals(ReceiveAllDataActivity::class.java.name, nextScreen())
        }

        // Nobody serves: the client fails.
        val lonely = open("New")
        // Nothing listens on 8080 now, so the client fails, shows a toast and finishes.
        connected(owner = false)
        waitUntil { lonely.isFinishing }
        assertEquals("Something went wrong\nPlease try again", ShadowToast.getTextOfLatestToast())

        // A refused connect request.
        val refused = open("Old")
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        // BUSY makes the next connect fail through its listener.
        shadowOf(refused.getSystemService(WifiP2pManager::class.java)).setNextActionFailure(WifiP2pManager.BUSY)
        rowsOf(refused)[0].findViewById<View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
        // A refused request only shows a toast; the screen stays open for another try.
        assertFalse(refused.isFinishing)
    }
}
