/*
 * Drives the whole hotspot hand-over inside one Robolectric process: the creation screen plays the
 * old phone and the scanner screen plays the new one. Two shadows save the hotspot callback and
 * the network request into companion fields, so each test can fire onStarted, onFailed or
 * onAvailable itself. Those fields are cleared before every test, and the shared socket is closed
 * after each one. The tests cover the QR round trip, the delay before joining, the meeting on port
 * 8080, and screens finishing on failure.
 */
package com.example.shareapp

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkRequest
import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.example.shareapp.classes.GSASocketHandler
import com.example.shareapp.models.HotSpotModel
import com.example.shareapp.ui.activities.HotSpotCreationScreen
import com.example.shareapp.ui.activities.HotSpotScannerScreen
import com.example.shareapp.ui.activities.ReceiveAllDataActivity
import com.example.shareapp.ui.activities.SelectDataToSend
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiManager
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration

/**
 * NATIVE graphics mode makes bitmaps keep real pixel data, which decode needs to read the QR code
 * back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HotSpotTest.HotspotWifiManager::class, HotSpotTest.RequestRecordingConnectivityManager::class])
class HotSpotTest {
    /** The device's side of the local-only hotspot, which Robolectric lacks. */
    @Implements(WifiManager::class)
    class HotspotWifiManager : ShadowWifiManager() {
        /**
         * Keeps the callback instead of starting anything, so the test decides when and how the
         * hotspot starts or fails. check throws IllegalStateException when a callback is already
         * held.
         */
        @Implementation
        protected fun startLocalOnlyHotspot(callback: WifiManager.LocalOnlyHotspotCallback, handler: Handler?) {
            // A phone refuses a second request while the app's first one is active.
            check(hotspot == null) { "Caller already has an active LocalOnlyHotspot request" }
            hotspot = callback
        }

        /**
         * Clearing the callback is what lets a later offerHotspot in the same test start again
         * without tripping the check above.
         */
        @Implementation
        protected fun stopLocalOnlyHotspot() {
            stopped = true
            hotspot = null
        }
    }

    @Implements(ConnectivityManager::class)
    class RequestRecordingConnectivityManager : ShadowConnectivityManager() {
        /**
         * Keeps only the latest request and callback; a second request overwrites the first.
         */
        @Implementation
        override fun requestNetwork(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
            requested = request to callback
            super.requestNetwork(request, callback)
        }
    }

    /**
     * Static because Robolectric creates the shadow objects itself and the tests never hold them,
     * so this is where shadows and tests meet.
     */
    companion object {
        var hotspot: WifiManager.LocalOnlyHotspotCallback? = null
        var stopped = false
        var requested: Pair<NetworkRequest, ConnectivityManager.NetworkCallback>? = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(WifiManager::class.java)

    @Before
    fun reset() {
        hotspot = null
        stopped = false
        requested = null
        // The hotspot's DHCP server is the old phone: here, this machine.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
    }

    /**
     * GSASocketHandler.socket is a static shared across screens and tests, so a connection left by
     * one test is closed and dropped before the next.
     */
    @After
    fun closeSocket() {
        GSASocketHandler.socket?.close()
        GSASocketHandler.socket = null
    }

    /**
     * Location permission comes first, since without it the screen requests no hotspot. A
     * reservation built from a WPA2 config is then delivered as the system would, and hotspot!!
     * throws if the screen never asked.
     */
    private fun offerHotspot(): HotSpotCreationScreen {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(HotSpotCreationScreen::class.java).setup().get()
        val config = SoftApConfiguration.Builder().setSsid("AndroidShare_1234")
            .setPassphrase("s3cret-key", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build()
        hotspot!!.onStarted(wifi.LocalOnlyHotspotReservation(config))
        return screen
    }

    /**
     * Copies the bitmap row by row with a stride equal to its width, binarizes it and decodes it;
     * QRCodeReader throws NotFoundException when no code is found, failing the test.
     */
    private fun decode(bitmap: Bitmap): Result {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)))
    }

    private fun scan(result: Result): HotSpotScannerScreen {
        val screen = Robolectric.buildActivity(HotSpotScannerScreen::class.java).setup().get()
        screen.handleResult(result)
        // Two seconds covers the scanner's wait between a scan and its network request, pinned in
        // the first test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return screen
    }

    @Test
    fun offersAHotspotAndJoinsItByQr() {
        val oldPhone = offerHotspot()
        val qr = (oldPhone.findViewById<ImageView>(R.id.iv_code).drawable as BitmapDrawable).bitmap
        val scanned = decode(qr)
        assertEquals(Gson().toJson(HotSpotModel("AndroidShare_1234", "s3cret-key")), scanned.text)

        val newPhone = Robolectric.buildActivity(HotSpotScannerScreen::class.java).setup().get()
        newPhone.handleResult(scanned)
        assertEquals("Connecting to Server...", newPhone.findViewById<TextView>(R.id.tv_scanning).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        // No request exists at 1900 ms, but one does 100 ms later, which places the scanner's
        // delay between 1900 and 2000 ms.
        assertNull(requested)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val (request, callback) = requested!!
        val wanted = (request.networkSpecifier as WifiNetworkSpecifier).wifiConfiguration
        // WifiNetworkSpecifier's configuration stores the SSID and key wrapped in double quotes,
        // hence the escaped quotes.
        assertEquals("\"AndroidShare_1234\"", wanted.SSID)
        assertEquals("\"s3cret-key\"", wanted.preSharedKey)

        callback.onAvailable(ShadowNetwork.newInstance(7))
        waitUntil { oldPhone.isFinishing && newPhone.isFinishing }
        // Each call pops one started intent, and the two screens finish in no fixed order, so the
        // class names are compared as a set; the second test shows the old phone's is
        // SelectDataToSend.
        val started = List(2) { shadowOf(app).nextStartedActivity.component!!.className }
        assertEquals(setOf(SelectDataToSend::class.java.name, ReceiveAllDataActivity::class.java.name), started.toSet())
    }

    @Test
    fun hotspotNeedsLocationAndBackReleasesIt() {
        Robolectric.buildActivity(HotSpotCreationScreen::class.java).setup()
        assertNull(hotspot)

        val screen = offerHotspot()
        GSASocketHandler.socket = Socket()
        screen.onBackPressed()
        assertTrue(stopped)
        assertNull(GSASocketHandler.socket)

        // Offered again, the hotspot listens on 8080 and a phone that connects is sent to.
        val again = offerHotspot()
        var phone: Socket? = null
        // Retries the connect until the creation screen's server accepts, rather than assuming it
        // listens the moment offerHotspot returns.
        waitUntil { phone = runCatching { Socket("127.0.0.1", 8080) }.getOrNull(); phone != null }
        waitUntil { again.isFinishing }
        phone!!.close()
        assertEquals(SelectDataToSend::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failuresToastAndFinish() {
        // Holding port 8080 first makes the creation screen's own listener fail; use closes it
        // afterwards, so the last part can rely on nothing listening there.
        ServerSocket(8080).use {
            val oldPhone = offerHotspot()
            waitUntil { oldPhone.isFinishing }
            assertTrue(stopped)
            assertEquals("Something went wrong\nPlease try again.", ShadowToast.getTextOfLatestToast())
        }
        // A hotspot the app still holds, or one the phone cannot start, ends the screen too.
        hotspot = object : WifiManager.LocalOnlyHotspotCallback() {}
        // The shadow's check throws on the request, and the screen ends rather than letting setup
        // fail.
        assertTrue(Robolectric.buildActivity(HotSpotCreationScreen::class.java).setup().get().isFinishing)
        hotspot = null
        val refused = Robolectric.buildActivity(HotSpotCreationScreen::class.java).setup().get()
        hotspot!!.onFailed(WifiManager.LocalOnlyHotspotCallback.ERROR_INCOMPATIBLE_MODE)
        assertTrue(refused.isFinishing)

        val json = Gson().toJson(HotSpotModel("AndroidShare_1234", "s3cret-key"))
        assertTrue(scan(Result("not the hotspot", null, null, BarcodeFormat.QR_CODE)).isFinishing)
        assertNull(requested)

        // Nobody listens on 8080 now.
        val newPhone = scan(Result(json, null, null, BarcodeFormat.QR_CODE))
        // Joining succeeds, but the connect then finds no listener, which the scanner reports with
        // the same toast before finishing.
        requested!!.second.onAvailable(ShadowNetwork.newInstance(7))
        waitUntil { newPhone.isFinishing }
        assertEquals("Something went wrong\nPlease try again.", ShadowToast.getTextOfLatestToast())
    }
}
