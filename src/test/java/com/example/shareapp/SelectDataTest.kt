/*
 * Drives the data-selection screens against a fake media store and a fake package list, both
 * refilled before every test. MediaRows answers each media query from the shared rows list, and
 * its gate lets a test hold a query while loading is under way. Tests open SelectDataToSend, wait
 * for its loading dialog to close, then check category rows, totals and the shared
 * Constants.allFilesToSend queue as boxes are ticked, inner screens return counts, or the loaders
 * run directly. The queue and the companion lists outlive a test, so phoneContent clears them
 * first.
 */
package com.example.shareapp

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.shareapp.ui.activities.SelectDataToSend
import com.example.shareapp.ui.activities.SelectDataToSendInnerScreen
import com.example.shareapp.ui.activities.TransferAllDataActivity
import com.example.shareapp.utils.Constants
import com.example.shareapp.utils.LoadAllData
import com.example.shareapp.utils.UpdateData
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
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class SelectDataTest {
    /** The media store's rows: _ID, DISPLAY_NAME, DATA, SIZE, by the table the Uri names. */
    class MediaRows : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val table = uri.pathSegments[1]
            asked.add(table)
            // The table is recorded before waiting, so a test can see that a query has begun while
            // it is still blocked.
            gate.await()
            return MatrixCursor(projection).apply {
                // The _ID is the row's index within its own table, counting from 0.
                rows.filter { it.first == table }.forEachIndexed { i, (_, name, path) ->
                    addRow(arrayOf(i, name, path, File(path).length().toString()))
                }
            }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Each entry holds a table, a display name (null allowed) and an absolute path, in the
         * order added.
         */
        val rows = ArrayList<Triple<String, String?, String>>()
        /** The tables queried, in order; a query waits until the gate opens. */
        val asked = CopyOnWriteArrayList<String>()
        /**
         * A count of 0 lets await return at once; a test swaps in a count of 1 to hold every query
         * until it calls countDown.
         */
        var gate = CountDownLatch(0)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val storage = Environment.getExternalStorageDirectory()

    /**
     * The file's content is its own relative path, so it has a nonzero size. With create false,
     * only the row exists, like a media entry whose file is gone. The absolute path is returned,
     * the form the queue stores.
     */
    private fun file(table: String, path: String, create: Boolean = true): String {
        val file = File(storage, path)
        if (create) {
            file.parentFile!!.mkdirs()
            file.writeText(path)
        }
        rows.add(Triple(table, file.name, file.path))
        return file.path
    }

    /**
     * The package's sourceDir points at a small file written here. Its label is the last dot
     * segment, so "com.example.game" shows as "game".
     */
    private fun install(packageName: String, flags: Int) {
        val apk = File(storage, "$packageName.bin").apply { writeText(packageName) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                this.flags = flags
                sourceDir = apk.path
                nonLocalizedLabel = packageName.substringAfterLast('.')
            }
        })
        // Robolectric keeps icons apart from the package; a phone answers with the app's icon.
        shadowOf(app.packageManager).setApplicationIcon(packageName, ColorDrawable(Color.GREEN))
    }

    @Before
    fun phoneContent() {
        Constants.allFilesToSend.clear()
        rows.clear()
        asked.clear()
        gate = CountDownLatch(0)
        // Registered under the "media" authority so the loaders' media queries reach MediaRows.
        Robolectric.setupContentProvider(MediaRows::class.java, "media")
        file("images", "DCIM/a.jpg"); file("images", "DCIM/b.jpg")
        file("video", "Movies/c.mp4")
        // Only d.mp3 exists on disk; gone.mp3 is a row without a file, and the tests expect it to
        // be left out.
        file("audio", "Music/d.mp3"); file("audio", "Music/gone.mp3", create = false)
        file("file", "Documents/e.pdf"); file("file", "Documents/f.txt")
        // Of the seven document rows, the tests expect only e.pdf, f.txt, g.docx and h.xlsx to be
        // listed.
        file("file", "Documents/g.docx"); file("file", "Documents/h.xlsx")
        file("file", "Documents/i.PDF"); file("file", "Documents/j.zip")
        rows.add(Triple("file", null, File(storage, "Documents/nameless.pdf").path))
        install("com.example.game", 0)
        // One plain app and one flagged FLAG_SYSTEM; only the first is expected among the apps.
        install("com.android.system", ApplicationInfo.FLAG_SYSTEM)
        // This app's own package is listed too, making the Apps count 2.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.GREEN))
    }

    /**
     * The waiting dialog's title is checked first, so the dialog being waited on is the loading
     * one.
     */
    private fun open(): SelectDataToSend {
        val screen = Robolectric.buildActivity(SelectDataToSend::class.java).setup().get()
        val waiting = ShadowDialog.getLatestDialog()
        assertEquals("Loading Data", waiting.findViewById<TextView>(R.id.tv_top).text.toString())
        waitUntil { !waiting.isShowing }
        return screen
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun total(screen: Activity) = screen.findViewById<TextView>(R.id.tv_total_data).text.toString()

    @Test
    fun choosesWhatToSend() {
        val screen = open()
        val rows = rowsOf(screen)
        assertEquals(listOf("Images", "Videos", "Music", "Documents", "Apps", "Contacts"), rows.map { it.text(R.id.tv_name_select_data) })
        // Only the first five rows show a file count; Contacts is left out of this check.
        assertEquals(listOf("2 files", "1 files", "1 files", "4 files", "2 files"), rows.take(5).map { it.text(R.id.tv_total_files_select_data) })
        assertTrue(rows.all { it.findViewById<CheckBox>(R.id.checkBox_select_data).isChecked })
        // 2 + 1 + 1 + 4 + 2 (the game and this app), and Contacts.
        assertEquals("11 files", total(screen))
        assertTrue(Constants.allFilesToSend.containsAll(listOf("com.example.game.apk", "Contacts")))

        val master = screen.findViewById<CheckBox>(R.id.check_box)
        // Unticking the master box clears every row, and ticking it again restores all 11 entries.
        master.performClick()
        assertEquals("0 files", total(screen))
        assertTrue(rowsOf(screen).none { it.findViewById<CheckBox>(R.id.checkBox_select_data).isChecked })
        master.performClick()
        assertEquals("11 files", total(screen))

        // Row 1 is Videos with one file, so 11 becomes 10 and the master box clears. Row 5 is
        // Contacts, which is one queue entry, so unticking it gives 9.
        rowsOf(screen)[1].findViewById<View>(R.id.checkBox_select_data).performClick()
        assertEquals("10 files", total(screen))
        assertFalse(master.isChecked)
        rowsOf(screen)[5].findViewById<View>(R.id.checkBox_select_data).performClick()
        assertEquals("9 files", total(screen))
        assertFalse(Constants.allFilesToSend.contains("Contacts"))
        // Re-ticking both rows restores 11, and with every row ticked the master box turns on
        // again.
        rowsOf(screen)[1].findViewById<View>(R.id.checkBox_select_data).performClick()
        rowsOf(screen)[5].findViewById<View>(R.id.checkBox_select_data).performClick()
        assertEquals("11 files", total(screen))
        assertTrue(master.isChecked)

        screen.findViewById<View>(R.id.btn_transfer).performClick()
        assertEquals(TransferAllDataActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosesItemsOfOneCategory() {
        val screen = open()
        // Started intents are handed back in order, so the first read is the Music request (type
        // "Audios") and the second is the Images request.
        rowsOf(screen)[2].performClick()
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("Audios", request.getStringExtra("type"))
        rowsOf(screen)[0].performClick()
        val images = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("Images", images.getStringExtra("type"))

        // The Images intent is reused to start the inner screen.
        val inner = Robolectric.buildActivity(SelectDataToSendInnerScreen::class.java, images).setup().get()
        waitUntil { rowsOf(inner).size == 2 }
        assertEquals(3, (inner.findViewById<RecyclerView>(R.id.rv).layoutManager as GridLayoutManager).spanCount)
        val top = inner.findViewById<CheckBox>(R.id.checkBox_top)
        assertTrue(top.isChecked)
        // Tapping an image deselects it: 11 drops to 10 and the top box clears. The top box then
        // selects both images (11), and a second tap drops both (9). Ticking image 1's own box
        // brings the queue back to 10.
        rowsOf(inner)[0].performClick()
        assertEquals(10, Constants.allFilesToSend.size)
        assertFalse(top.isChecked)
        top.performClick()
        assertEquals(11, Constants.allFilesToSend.size)
        top.performClick()
        assertEquals(9, Constants.allFilesToSend.size)
        rowsOf(inner)[1].findViewById<View>(R.id.checkBox_item).performClick()
        assertEquals(10, Constants.allFilesToSend.size)
        inner.findViewById<View>(R.id.btn_done).performClick()
        assertTrue(inner.isFinishing)
        // The counter returned is the number of images still selected, here 1.
        assertEquals(1, shadowOf(inner).resultIntent.getIntExtra("counter", -1))

        // Passing the result back sets the Images row to the returned counter and the total to 1 +
        // 1 + 1 + 4 + 2 + 1 = 10.
        shadowOf(screen).receiveResult(images, shadowOf(inner).resultCode, shadowOf(inner).resultIntent)
        assertEquals("1 files", rowsOf(screen)[0].text(R.id.tv_total_files_select_data))
        assertEquals("10 files", total(screen))

        val music = Robolectric.buildActivity(SelectDataToSendInnerScreen::class.java, request).setup().get()
        waitUntil { rowsOf(music).size == 1 }
        assertEquals("d.mp3", rowsOf(music)[0].text(R.id.tv_name))
        // Leaving by the back icon still returns a count: 1 for the one selected track.
        music.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(1, shadowOf(music).resultIntent.getIntExtra("counter", -1))
    }

    @Test
    fun leavingWhileLoadingStopsTheLoad() {
        // With the gate closed, the first media query (images) blocks.
        gate = CountDownLatch(1)
        val screen = Robolectric.buildActivity(SelectDataToSend::class.java).setup()
        waitUntil { "images" in asked }
        // The activity is destroyed while that query is blocked. The gate then opens, and the
        // looper gets about 300 ms (ten rounds of 30 ms) to run anything still pending.
        screen.pause().stop().destroy()
        gate.countDown()
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        // No later table was queried after the screen was gone.
        assertEquals(listOf("images"), asked)
    }

    @Test
    fun loadersListAndMarkTheirCategory() {
        val selected = File(storage, "Music/d.mp3").path
        // A path queued before loading comes back marked selected and is counted in
        // selectedMusicSize.
        Constants.allFilesToSend.add(selected)
        val music = LoadAllData.loadAllMusic(app, false)
        assertEquals(listOf(selected), music.map { it.filePath })
        assertTrue(music[0].isSelected)
        assertEquals(1, Constants.selectedMusicSize)

        Constants.allFilesToSend.clear()
        // With true, each listed document's path is queued while the items themselves stay
        // unselected, as the checks below expect.
        val documents = LoadAllData.loadAllDocuments(app, true)
        // Loaded again, as when the screen opens anew, nothing is queued twice.
        LoadAllData.loadAllDocuments(app, true)
        assertEquals(listOf("e.pdf", "f.txt", "g.docx", "h.xlsx"), documents.map { it.fileName })
        assertEquals(documents.map { it.filePath }, Constants.allFilesToSend)
        assertFalse(documents.any { it.isSelected })

        // Apps appear as the package name plus ".apk" in filePath and as their label in fileName.
        val apps = LoadAllData.loadAllApps(app, false)
        assertTrue(apps.any { it.filePath == "com.example.game.apk" })
        assertFalse(apps.any { it.filePath == "com.android.system.apk" })
        assertEquals("game", apps.first { it.filePath == "com.example.game.apk" }.fileName)

        // The documents are already queued, so adding them again keeps 4 entries. Removing the
        // first three leaves only h.xlsx's path.
        UpdateData.addData(documents)
        assertEquals(4, Constants.allFilesToSend.size)
        UpdateData.removeData(ArrayList(documents.take(3)))
        assertEquals(listOf(documents[3].filePath), Constants.allFilesToSend)
    }
}
