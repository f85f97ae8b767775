/*
 * Robolectric checks of the home screen and the screens it leads to. Each test launches
 * MainActivity through the launcher intent, then clicks views and reads the intents it started.
 * The two side layouts open SelectConnectionScreen with deviceType New or Old. Back opens a dialog
 * that cancels, rates or exits, and the privacy link opens a screen whose back button finishes it.
 */
package com.example.shareapp

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.example.shareapp.ui.activities.MainActivity
import com.example.shareapp.ui.activities.PrivacyPolicyScreen
import com.example.shareapp.ui.activities.SelectConnectionScreen
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity {
        // Started as the launcher starts it: from the manifest's MAIN/LAUNCHER entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The !! on the launch intent fails the test when the manifest has no launcher entry,
        // since getLaunchIntentForPackage then returns null.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun startsAndChoosesASide() {
        val activity = launch()
        val root = activity.findViewById<View>(android.R.id.content)
        assertTrue(root.findViewById<View>(R.id.banner_layout) is LinearLayout)
        assertTrue(root.findViewById<View>(R.id.banner_layout1) is LinearLayout)
        for ((id, side) in listOf(R.id.layout_new to "New", R.id.layout_old to "Old")) {
            activity.findViewById<View>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass sees only its
            // own click's intent.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(SelectConnectionScreen::class.java.name, next.component!!.className)
            assertEquals(side, next.getStringExtra("deviceType"))
        }
    }

    @Test
    fun backShowsTheExitDialog() {
        val activity = launch()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so a back press or an outside touch alone cannot dismiss it; only its
        // buttons can.
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // The dialog that the second back press shows is the one whose rate and exit buttons are
        // tried below.
        val rateDialog = ShadowDialog.getLatestDialog()
        // No store app: the https page opens instead.
        shadowOf(app).checkActivities(true)
        // With checkActivities on, starting an intent that nothing resolves throws instead of
        // being recorded, so only a registered viewer can be started.
        for (page in listOf("https://play.google.com/store/apps/details", "market://details")) {
            // An app that takes this page; the store app comes second, and then wins.
            val view = Intent(Intent.ACTION_VIEW, Uri.parse("$page?id=${app.packageName}"))
            shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = page; name = "Viewer" }
            })
            rateDialog.findViewById<TextView>(R.id.tv_rate).performClick()
            // Only the data URI is compared, which tells the https page apart from the market one.
            assertEquals(view.data, shadowOf(activity).nextStartedActivity.data)
        }
        assertTrue(rateDialog.isShowing)

        rateDialog.findViewById<TextView>(R.id.tv_exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeOpensThePrivacyPolicy() {
        val home = launch()
        home.findViewById<View>(R.id.tv_privacy_policy).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PrivacyPolicyScreen::class.java.name, opened.component!!.className)
        // Built from the very intent the home screen started, so the policy screen sees whatever
        // extras it was given.
        val activity = Robolectric.buildActivity(PrivacyPolicyScreen::class.java, opened).setup().get()
        val policy = activity.findViewById<TextView>(R.id.tv_policy)
        assertEquals(activity.getString(R.string.privacy_policy_text), policy.text.toString())
        assertTrue(policy.isShown)
        assertTrue(activity.findViewById<View>(R.id.banner_layout) is LinearLayout)
        assertTrue(activity.findViewById<View>(R.id.banner_layout1) is LinearLayout)
        activity.findViewById<View>(R.id.iv_back).performClick()
        // Runs any work posted by the back click before the finishing check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
