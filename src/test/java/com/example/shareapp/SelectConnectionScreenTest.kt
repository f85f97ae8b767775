/*
 * Robolectric checks of the screen where the user picks hotspot or Wi-Fi Direct. Before each test,
 * location, Wi-Fi and the write-settings permission are all turned on; a test then turns one off,
 * opens the screen with a deviceType extra and clicks a choice. It reads either the next activity
 * started or the prompt dialog shown. enable clicks the prompt's button, expects a settings page
 * started for a result, applies the fix and returns RESULT_OK, after which the screen retries the
 * choice.
 */
package com.example.shareapp

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.example.shareapp.ui.activities.ConnectToWifiDirectScreen
import com.example.shareapp.ui.activities.HotSpotCreationScreen
import com.example.shareapp.ui.activities.HotSpotScannerScreen
import com.example.shareapp.ui.activities.SelectConnectionScreen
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SelectConnectionScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun location(on: Boolean) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both providers move together, so the outcome holds whichever provider the screen checks.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
    }

    private fun canWrite(allowed: Boolean) {
        // Sets the write-settings app op for this app's uid and package; MODE_ERRORED stands for
        // denied.
        val mode = if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
    }

    private fun open(deviceType: String): SelectConnectionScreen = Robolectric.buildActivity(
        SelectConnectionScreen::class.java, Intent().putExtra("deviceType", deviceType)
    ).setup().get()

    /**
     * Pops the next started intent; it returns null when nothing was started, which the prompt
     * test relies on.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Before
    fun phoneReady() {
        location(true)
        wifi.isWifiEnabled = true
        canWrite(true)
    }

    @Test
    fun picksAConnection() {
        val newPhone = open("New")
        assertEquals("Select steps to transfer data from old phone",
            newPhone.findViewById<TextView>(R.id.tv_bottom).text.toString())
        newPhone.findViewById<View>(R.id.layout_hotspot).performClick()
        // For New, Hotspot leads to the scanner; for Old, to the creation screen, so the same
        // layout opens opposite sides of the QR exchange.
        assertEquals(HotSpotScannerScreen::class.java.name, next(newPhone).component!!.className)
        newPhone.findViewById<View>(R.id.layout_wifi_direct).performClick()
        val direct = next(newPhone)
        assertEquals(ConnectToWifiDirectScreen::class.java.name, direct.component!!.className)
        // Only the Wi-Fi Direct intent is checked for the forwarded deviceType.
        assertEquals("New", direct.getStringExtra("deviceType"))

        val oldPhone = open("Old")
        oldPhone.findViewById<View>(R.id.layout_hotspot).performClick()
        assertEquals(HotSpotCreationScreen::class.java.name, next(oldPhone).component!!.className)
    }

    /** Clicks Enable on the latest dialog, checks the page it opens, and answers it with [fix] done. */
    private fun enable(activity: Activity, action: String, fix: () -> Unit): Intent {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_enable).performClick()
        assertFalse(dialog.isShowing)
        // The page must be started for a result; a plain start leaves this null and the next line
        // throws.
        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, page.intent.action)
        // The fix is applied before the result is delivered, so the retry that the result triggers
        // sees the new state.
        fix()
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, null)
        return page.intent
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun writeSettingsPrompt() {
        canWrite(false)
        val oldPhone = open("Old")
        oldPhone.findViewById<View>(R.id.layout_hotspot).performClick()
        assertEquals("Permission Required", dialogText(R.id.tv_top))
        val page = enable(oldPhone, Settings.ACTION_MANAGE_WRITE_SETTINGS) {
            canWrite(true)
        }
        // The write-settings page is addressed to this app through a package: URI.
        assertEquals(Uri.parse("package:${app.packageName}"), page.data)
        // There is no second click here: the returned result alone starts the creation screen.
        assertEquals(HotSpotCreationScreen::class.java.name, next(oldPhone).component!!.className)
    }

    @Test
    fun locationAndWifiPrompts() {
        location(false)
        val activity = open("Old")
        activity.findViewById<View>(R.id.layout_wifi_direct).performClick()
        assertEquals("Location", dialogText(R.id.tv_top))
        assertEquals(app.getString(R.string.enable_location), dialogText(R.id.tv_info))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Cancel closes the prompt and starts nothing.
        assertTrue(shadowOf(activity).nextStartedActivity == null)

        // Old, Hotspot: location is asked for too; coming back retries the hotspot.
        activity.findViewById<View>(R.id.layout_hotspot).performClick()
        enable(activity, Settings.ACTION_LOCATION_SOURCE_SETTINGS) { location(true) }
        assertEquals(HotSpotCreationScreen::class.java.name, next(activity).component!!.className)

        // Location is back on by now, so only Wi-Fi is missing and the Wi-Fi prompt shows instead.
        wifi.isWifiEnabled = false
        activity.findViewById<View>(R.id.layout_wifi_direct).performClick()
        assertEquals("Wifi", dialogText(R.id.tv_top))
        assertEquals(app.getString(R.string.enable_wifi), dialogText(R.id.tv_info))
        enable(activity, Settings.ACTION_WIFI_SETTINGS) { wifi.isWifiEnabled = true }
        val direct = next(activity)
        assertEquals(ConnectToWifiDirectScreen::class.java.name, direct.component!!.className)
        assertEquals("Old", direct.getStringExtra("deviceType"))

        // New, Hotspot: only Wi-Fi is needed.
        wifi.isWifiEnabled = false
        location(false)
        val newPhone = open("New")
        newPhone.findViewById<View>(R.id.layout_hotspot).performClick()
        assertEquals("Wifi", dialogText(R.id.tv_top))
        enable(newPhone, Settings.ACTION_WIFI_SETTINGS) { wifi.isWifiEnabled = true }
        // Location is still off, yet the scanner opens once Wi-Fi is on, so a new phone's hotspot
        // path never asks for location.
        assertEquals(HotSpotScannerScreen::class.java.name, next(newPhone).component!!.className)
    }
}
