/*
 * Runs whole transfers between the sender and receiver screens, joined by a real loopback socket
 * made with GSAServer and GSAClient. Files are written under external storage, and an app is
 * installed with a generated APK. ContactRows serves the sender's contacts and records what the
 * receiver inserts. The sender runs to its end dialog first; its files are then deleted and the
 * receiver reads the other end of the same socket, so whatever appears must have come through it.
 * Other tests send partial failures, a hand-written stream whose paths lead outside storage, and
 * cancel prompts through the same screens.
 */
package com.example.shareapp

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.example.shareapp.callBacks.ConnectionCallBack
import com.example.shareapp.classes.GSAClient
import com.example.shareapp.classes.GSAServer
import com.example.shareapp.classes.GSASocketHandler
import com.example.shareapp.models.ContactsToSendModel
import com.example.shareapp.ui.activities.ReceiveAllDataActivity
import com.example.shareapp.ui.activities.TransferAllDataActivity
import com.example.shareapp.utils.Constants
import org.junit.Assert.assertArrayEquals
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
import java.io.DataOutputStream
import java.io.File
import java.io.ObjectOutputStream
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.Socket
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    /** The contacts provider: contacts with their numbers, and the rows inserted into it. */
    class ContactRows : ContentProvider() {
        /**
         * A query on "contacts" lists every contact, using its index in contacts as its _id;
         * has_phone_number is 1 only when the contact has a number. Any other query is a phone
         * lookup: its first argument is read as that _id, so ["1"] returns the second contact's
         * number.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            if (uri.pathSegments[0] == "contacts") {
                MatrixCursor(arrayOf("_id", "display_name", "has_phone_number")).apply {
                    contacts.forEachIndexed { id, (name, number) -> addRow(arrayOf(id, name, if (number == null) 0 else 1)) }
                }
            } else {
                MatrixCursor(arrayOf("data1")).apply { addRow(arrayOf(contacts[args!![0].toInt()].second)) }
            }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Each inserted row is kept in order, and the returned Uri ends in the running count,
            // so the first insert gets id 1.
            inserted.add(values!!)
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Not on the receiver's list, though it is an ArrayList of contacts. */
    class SneakyList : ArrayList<ContactsToSendModel>()

    companion object {
        /**
         * Each test sets this before a screen reads it, so the sending and receiving phones can
         * hold different contacts.
         */
        var contacts = listOf<Pair<String, String?>>()
        val inserted = ArrayList<ContentValues>()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val storage = Environment.getExternalStorageDirectory()

    @Before
    fun reset() {
        Constants.allFilesToSend.clear()
        inserted.clear()
        // Registered under the contacts authority, so the app's contact reads and inserts land in
        // ContactRows.
        Robolectric.setupContentProvider(ContactRows::class.java, "com.android.contacts")
    }

    /** The two ends of a socket as GSAServer and GSAClient leave them: server side first. */
    private fun connect(): Pair<Socket, Socket> {
        val callBack = object : ConnectionCallBack {
            override fun onConnectionSuccess() {}
            override fun onConnectionFailed() {}
        }
        // A client started before the server listens fails to connect, so clients are retried.
        // Each one is joined, so its socket is checked only after its attempt ends.
        val server = GSAServer(callBack).apply { start() }
        var client: GSAClient
        do {
            client = GSAClient(InetAddress.getLoopbackAddress(), callBack).apply { start(); join() }
        } while (!client.socket.isConnected)
        // Joining the server waits until it has accepted, so its socket is set.
        server.join()
        return server.socket!! to client.socket
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun completed(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_info).text.toString()

    private fun receive(socket: Socket): ReceiveAllDataActivity {
        // The socket is passed to the receiver screen through GSASocketHandler before the screen
        // is built.
        GSASocketHandler.socket = socket
        val receiver = Robolectric.buildActivity(ReceiveAllDataActivity::class.java).setup().get()
        waitUntil { text(receiver, R.id.tv_receive_files_length) == "100 %" }
        return receiver
    }

    /**
     * The content is 3000 random bytes, so the byte-for-byte checks after a transfer are
     * meaningful.
     */
    private fun writeFile(path: String) = File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(Random.nextBytes(3000)) }

    @Test
    fun sendsAndReceivesTheChosenData() {
        val photo = writeFile("DCIM/a.jpg")
        val report = writeFile("Documents/b.pdf")
        val apk = File(app.filesDir, "base.apk").apply { writeBytes(Random.nextBytes(5000)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.game"
                sourceDir = apk.path
                nonLocalizedLabel = "Game"
            }
        })
        // Cy has no number.
        contacts = listOf("Ann" to "111", "Bob" to "222", "Cy" to null)
        Constants.allFilesToSend.addAll(listOf(photo.path, report.path, "com.example.game.apk", "Contacts"))
        val sent = photo.readBytes() to report.readBytes()

        val (oldEnd, newEnd) = connect()
        GSASocketHandler.socket = oldEnd
        val sender = Robolectric.buildActivity(TransferAllDataActivity::class.java).setup().get()
        waitUntil { text(sender, R.id.tv_files_sent) == "4 files sent" }
        // 3000 + 3000 + 5000 = 11000 bytes, and 11000 / 1024 ≈ 10.74, so the size shown is the two
        // files plus the APK.
        assertEquals("10.74 KB", text(sender, R.id.tv_size))
        assertEquals("All your Data has been Sent Successfully.", completed())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_done).performClick()
        assertTrue(sender.isFinishing)

        // The new phone: Ann's number is on it already, the files are not.
        photo.delete()
        // With the originals deleted, the files found afterwards are the ones the receiver wrote.
        report.delete()
        contacts = listOf("Ann" to "111")
        val receiver = receive(newEnd)
        assertEquals("4 / 4 files", text(receiver, R.id.tv_total_files_received))
        assertEquals("All your Data has been Received Successfully.", completed())
        assertArrayEquals(sent.first, photo.readBytes())
        assertArrayEquals(sent.second, report.readBytes())
        // The APK is saved under Smart Switch/Apps, named by the app's label.
        assertArrayEquals(apk.readBytes(), File(storage, "Smart Switch/Apps/Game.apk").readBytes())
        // Bob only: a raw contact, his name, his mobile number.
        assertEquals(3, inserted.size)
        assertEquals("Bob", inserted[1].getAsString("data2"))
        assertEquals("222", inserted[2].getAsString("data1"))
    }

    /** The end dialog shows the failure; Done closes it. */
    private fun failureShown() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tv_info)?.text.toString() == "Something went wrong\nPlease try again."

    private fun done() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_done).performClick()

    @Test
    fun bothEndsReportWhatWasNotSent() {
        val photo = writeFile("DCIM/a.jpg")
        // A video too large to hold as one array, and an app gone since it was chosen.
        val video = File(storage, "Movies/long.mp4").apply { parentFile!!.mkdirs() }
        // setLength makes the file Int.MAX_VALUE bytes long.
        RandomAccessFile(video, "rw").use { it.setLength(Int.MAX_VALUE.toLong()) }
        Constants.allFilesToSend.addAll(listOf(photo.path, video.path, "com.example.gone.apk"))

        val (oldEnd, newEnd) = connect()
        GSASocketHandler.socket = oldEnd
        val sender = Robolectric.buildActivity(TransferAllDataActivity::class.java).setup().get()
        waitUntil { failureShown() }
        assertEquals("1 files sent", text(sender, R.id.tv_files_sent))
        // Only the photo was sent: 3000 / 1024 ≈ 2.93 KB.
        assertEquals("2.93 KB", text(sender, R.id.tv_size))
        // The large file is removed before the receiver runs.
        video.delete()
        done()

        val receiver = receive(newEnd)
        // The receiver counts 1 of the 3 announced entries.
        assertEquals("1 / 3 files", text(receiver, R.id.tv_total_files_received))
        assertTrue(failureShown())
        done()

        // A connection that ends before the count arrives.
        val (gone, lateEnd) = connect()
        // Closing the server end at once means the receiver's stream ends before any count can be
        // read.
        gone.close()
        GSASocketHandler.socket = lateEnd
        Robolectric.buildActivity(ReceiveAllDataActivity::class.java).setup()
        waitUntil { failureShown() }
    }

    @Test
    fun receiverRefusesWhatLeadsOutside() {
        val (oldEnd, newEnd) = connect()
        val outside = File(app.filesDir, "x.txt")
        // The stream is built by hand. First comes the entry count, 5, written as an int into the
        // object stream's own bytes. Each entry is then a UTF name, a UTF path and the content as
        // a byte array.
        val out = ObjectOutputStream(oldEnd.getOutputStream())
        DataOutputStream(out).writeInt(5)
        fun entry(name: String, path: String) {
            out.writeUTF(name)
            out.writeUTF(path)
            out.writeObject(name.toByteArray())
        }
        entry("ok.txt", File(storage, "Download/ok.txt").path)
        // Only the first entry is flushed before the receiver starts; the rest are written once it
        // shows 1 / 5.
        out.flush()
        GSASocketHandler.socket = newEnd
        val receiver = Robolectric.buildActivity(ReceiveAllDataActivity::class.java).setup().get()
        // The first entry has arrived; the others are not yet written.
        waitUntil { text(receiver, R.id.tv_total_files_received) == "1 / 5 files" }
        // This path lies outside external storage.
        entry("x.txt", outside.path)
        // Resolved under Download, storage/Download/../../y.txt would land in storage's parent,
        // which is the file checked below.
        entry("../../y.txt", File(storage, "Download/y.txt").path)
        // For this app entry, Smart Switch/Apps/../../z.apk would resolve to storage/z.apk, the
        // file checked below.
        entry("../../z", "com.example.z.apk")
        out.writeUTF("Contacts")
        // The receiver may hang up as soon as it refuses the list's class.
        runCatching {
            // The contacts arrive as a subclass of ArrayList that the receiver is expected to
            // refuse, so Eve must not be inserted.
            out.writeObject(SneakyList().apply { add(ContactsToSendModel("Eve", "666")) })
            out.close()
        }

        waitUntil { text(receiver, R.id.tv_receive_files_length) == "100 %" }
        assertFalse(outside.exists())
        assertFalse(File(storage.parentFile, "y.txt").exists())
        assertFalse(File(storage, "z.apk").exists())
        // The file holds its name's bytes, which is what entry wrote as content.
        assertEquals("ok.txt", File(storage, "Download/ok.txt").readText())
        assertTrue(inserted.isEmpty())
    }

    /** The cancel icon and Back both ask first: No stays, Yes finishes. */
    private fun cancel(screen: android.app.Activity, icon: Int) {
        // The cancel icon's prompt is answered No, and the screen stays open.
        screen.findViewById<View>(icon).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_no).performClick()
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backAsksToCancel() {
        val (oldEnd, newEnd) = connect()
        GSASocketHandler.socket = newEnd
        cancel(Robolectric.buildActivity(ReceiveAllDataActivity::class.java).setup().get(), R.id.iv_cancel)
        // Cancelling the receiver closes the socket it was given.
        assertTrue(newEnd.isClosed)
        oldEnd.close()

        // The sender is cancelled with no socket set.
        GSASocketHandler.socket = null
        cancel(Robolectric.buildActivity(TransferAllDataActivity::class.java).setup().get(), R.id.iv_cancel_transfer)
    }
}
