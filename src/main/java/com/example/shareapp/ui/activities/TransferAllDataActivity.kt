/*
 * Sends a list of selected entries over an already-open socket and shows progress and a result
 * dialog. onCreate starts the TransferData worker thread. The worker takes the socket from
 * GSASocketHandler and writes the entry count. For each entry in Constants.allFilesToSend it then
 * writes a name and a serialized payload: either the contact list built by retrieveContacts or the
 * full bytes of a file or app package. After each file it posts progress to the UI thread, and at
 * the end it posts the completion dialog and closes the stream and socket. The socket field is
 * shared, because the cancel dialog closes it from the UI thread.
 */
package com.example.shareapp.ui.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.ContactsContract
import androidx.appcompat.app.AppCompatActivity
import com.example.shareapp.ads.AdMobManager
import com.example.shareapp.callBacks.AdCallback
import com.example.shareapp.classes.GSASocketHandler
import com.example.shareapp.databinding.ActivityTransferAllDataBinding
import com.example.shareapp.databinding.DialogCancelTransferBinding
import com.example.shareapp.databinding.DialogCompleteBinding
import com.example.shareapp.models.ContactsToSendModel
import com.example.shareapp.utils.Constants
import com.example.shareapp.utils.Utils
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.ObjectOutputStream
import java.net.Socket

class TransferAllDataActivity : AppCompatActivity() {
    private val TAG = javaClass.simpleName

    private lateinit var binding: ActivityTransferAllDataBinding

    private lateinit var completeDialog: Dialog
    private lateinit var cancelDialog: Dialog

    /**
     * Set by the worker thread. It is closed either by the worker when the loop ends or by the
     * cancel dialog's Yes button.
     */
    private var socket: Socket? = null
    /**
     * Running total of sent file lengths in bytes. It is only changed inside runOnUiThread blocks,
     * so only the UI thread reads and writes it.
     */
    private var totalDataSent: Long = 0
    // Counts the entries written in full; an entry that fails is not counted.
    private var filesSent = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransferAllDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdMobManager.getInstance().showAdMobBanner(this, this, binding.bannerLayout)
        // The interstitial is loaded now so it is ready to show when the user taps Done on the
        // completion dialog.
        AdMobManager.getInstance().loadAdMobInterstitial(this)

        // The transfer begins as soon as the screen is created, without waiting for any user
        // input.
        TransferData().start()
        binding.ivCancelTransfer.setOnClickListener {
            onBackPressed()
        }
    }

    @SuppressLint("Range")
    private fun retrieveContacts(): ArrayList<ContactsToSendModel> {
        val list = ArrayList<ContactsToSendModel>()

        val cr = contentResolver
        // Contacts are read in ascending display-name order, so the list that is sent keeps that
        // order.
        val cur = cr.query(
            ContactsContract.Contacts.CONTENT_URI, null, null, null,
            ContactsContract.Contacts.DISPLAY_NAME + " ASC"
        )

        if ((cur?.count ?: 0) > 0) {
            var phone = ""
            while (cur != null && cur.moveToNext()) {
                // A contact without phone rows must not get the previous contact's number.
                phone = ""
                val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                val name = cur.getString(
                    cur.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME
                    )
                )
                // Contacts whose HAS_PHONE_NUMBER is 0 are skipped and never added to the list.
                if (cur.getInt(
                        cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER
                        )
                    ) > 0
                ) {
                    val pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id), null
                    )
                    // Each phone row overwrites phone, so a contact with numbers A and then B is
                    // sent with B only.
                    while (pCur!!.moveToNext()) {
                        phone = pCur.getString(
                            pCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            )
                        )
                    }
                    list.add(ContactsToSendModel(name, phone))
                    pCur.close()
                }
            }
        }
        cur?.close()
        return list
    }

    /**
     * Back, and the cancel icon that calls this, never leave the screen directly; they only open
     * the confirmation dialog.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    private fun showCancelDialog() {
        val dialogBinding = DialogCancelTransferBinding.inflate(layoutInflater)
        cancelDialog = Dialog(this@TransferAllDataActivity)
        cancelDialog.setContentView(dialogBinding.root)
        cancelDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelDialog.setCanceledOnTouchOutside(false)
        cancelDialog.setCancelable(false)
        cancelDialog.show()

        dialogBinding.btnNo.setOnClickListener {
            cancelDialog.dismiss()
        }
        dialogBinding.btnYes.setOnClickListener {
            // Closing the socket makes the worker thread's next write throw, and the per-entry
            // catch absorbs that exception.
            socket?.close()
            cancelDialog.dismiss()
            finish()
        }
    }

    private fun showAlertDialog(allSent: Boolean) {
        // Any exception while building or showing the dialog is swallowed, so if this fails the
        // user sees nothing.
        try {
            val dialogBinding = DialogCompleteBinding.inflate(layoutInflater)
            completeDialog = Dialog(this@TransferAllDataActivity)
            completeDialog.setContentView(dialogBinding.root)
            completeDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            completeDialog.setCanceledOnTouchOutside(false)
            completeDialog.setCancelable(false)
            completeDialog.show()
            dialogBinding.tvInfo.text = if (allSent) "All your Data has been Sent Successfully." else "Something went wrong\nPlease try again."

            dialogBinding.tvDone.setOnClickListener {
                completeDialog.dismiss()
                // finish waits for the interstitial's close callback, so the screen stays open
                // until the ad is closed.
                AdMobManager.getInstance().showAdMobInterstitial(this@TransferAllDataActivity,
                    object : AdCallback {
                        override fun onAdClose() {
                            finish()
                        }
                    })
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Showing dialogs are dismissed before the activity goes away, which avoids a
        // leaked-window error. The isInitialized checks cover the case where a dialog was never
        // created.
        if (::completeDialog.isInitialized && completeDialog.isShowing) {
            completeDialog.dismiss()
        }
        if (::cancelDialog.isInitialized && cancelDialog.isShowing) {
            cancelDialog.dismiss()
        }
    }

    inner class TransferData : Thread() {
        override fun run() {
            super.run()
            val objectOutputStream: ObjectOutputStream

            try {
                socket = GSASocketHandler.socket
                // With no socket the thread ends silently: no dialog appears and the screen stays
                // as it was first drawn.
                if (socket == null) return
                objectOutputStream = ObjectOutputStream(socket?.getOutputStream())
                val dataOutputStream = DataOutputStream(objectOutputStream)

                // The count goes through a DataOutputStream that wraps the object stream, so it is
                // sent as block data at the head of the object stream, before any entry.
                dataOutputStream.writeInt(Constants.allFilesToSend.size)
            } catch (e: Exception) {
                // If the header cannot be written, nothing else is attempted: the socket is closed
                // and the user is told.
                runOnUiThread { showAlertDialog(false) }
                socket?.close()
                return
            }

            for (i in Constants.allFilesToSend.indices) {
                var file: File? = null
                var name : String
                try {
                    // The literal entry "Contacts" is a marker, not a path. It sends only a name
                    // and the contact list, without the entry string that file entries carry.
                    if (Constants.allFilesToSend[i] == "Contacts") {
                        val list = retrieveContacts()
                        name = "Contacts"
                        objectOutputStream.writeUTF(name)
                        objectOutputStream.writeObject(list)
                        filesSent++
                    } else {
                        val filePath = Constants.allFilesToSend[i]
                        if (filePath.endsWith(".apk")) {
                            // An entry ending in .apk stands for an installed app. The text before
                            // .apk is its package name, which is used to find the package file and
                            // a display name.
                            val appPackageName = Utils.getTextBefore(filePath, ".apk")
                            file = Utils.getApkFile(this@TransferAllDataActivity, appPackageName)
                            name = Utils.getAppName(this@TransferAllDataActivity, appPackageName)
                        } else {
                            file = File(Constants.allFilesToSend[i])
                            name = file.name
                        }

                        try {
                            if (file != null) {
                                // The whole file is read into one array sized from its length,
                                // which is why a large file can raise OutOfMemoryError.
                                val size = file.length().toInt()
                                val bytes = ByteArray(size)
                                val bis = BufferedInputStream(FileInputStream(file))
                                bis.use { it.read(bytes, 0, bytes.size) }
                                // Each file entry goes out in this order: name, then the original
                                // entry string, then the byte array.
                                objectOutputStream.writeUTF(name)
                                objectOutputStream.writeUTF(Constants.allFilesToSend[i])
                                objectOutputStream.writeObject(bytes)
                                filesSent++
                            }
                        } catch (e: java.lang.OutOfMemoryError) {
                            // Nothing of a file too large to buffer is written, so it is neither
                            // counted nor shown as sent.
                            continue
                        }

                        runOnUiThread {
                            val size = Constants.allFilesToSend.size
                            binding.progressBar.max = size
                            // Progress follows entry position, not the number sent. After the
                            // third entry it shows 3 even if an earlier file failed.
                            binding.progressBar.progress = i + 1
                            totalDataSent += file!!.length()
                            binding.tvSize.text = Utils.getSizeInString(totalDataSent)
                            binding.tvFilesSent.text = "$filesSent files sent"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        objectOutputStream.flush()
                        // reset clears the stream's table of objects already written. Each entry
                        // is then serialized in full, and earlier byte arrays are no longer held
                        // by the stream. This also runs after the OutOfMemoryError continue,
                        // because the finally block runs then too.
                        objectOutputStream.reset()
                    } catch (ignore: Exception) { }
                }
            }

            try {
                runOnUiThread {
                    // This sets the bar to the full count, since the contacts entry does not
                    // update it.
                    binding.progressBar.progress = Constants.allFilesToSend.size
                    binding.tvSize.text = Utils.getSizeInString(totalDataSent)
                    binding.tvFilesSent.text = "$filesSent files sent"
                    // Success requires every entry to be counted. With 5 entries and 4 sent, the
                    // failure text is shown.
                    showAlertDialog(filesSent == Constants.allFilesToSend.size)
                }
                // These closes run on the worker thread and can happen before the posted UI block
                // runs; that block touches only views and filesSent.
                objectOutputStream.close()
                socket?.close()
            } catch (ignore: Exception) { }
        }
    }
}
