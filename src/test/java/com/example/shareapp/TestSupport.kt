package com.example.shareapp

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: sockets and loaders finish on their own threads. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    var ok = false
    while (!ok && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        ok = done()
        if (!ok) Thread.sleep(20)
    }
    assertTrue("timed out", ok)
}

/** Lays out the screen's list (R.id.rv) and gives its rows, as a person would see them. */
fun rowsOf(screen: Activity): List<View> {
    val rv = screen.findViewById<RecyclerView>(R.id.rv)
    rv.measure(0, 0)
    rv.layout(0, 0, 320, 2000)
    return List(rv.childCount) { rv.getChildAt(it) }
}
