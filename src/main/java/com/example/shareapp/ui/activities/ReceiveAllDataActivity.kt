/*
 * Receives a batch of entries over the socket held by GSASocketHandler and saves each one, either
 * as a file under external storage or as rows in the contacts provider. A background thread reads
 * a count and then, for each entry, a name; a "Contacts" entry carries a list of contacts, and any
 * other entry carries a path and its bytes. After each saved file the progress text is updated on
 * the UI thread. At the end a dialog reports whether every entry was saved. The socket field is
 * shared by that thread and the cancel dialog, which closes it.
 */
package com.example.shareapp.ui.activities

import android.app.Dialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.appcompat.app.AppCompatActivity
import com.example.shareapp.ads.AdMobManager
import com.example.shareapp.ads.AppLovinManager
import com.example.shareapp.classes.GSASocketHandler
import com.example.shareapp.databinding.ActivityReceiveAllDataBinding
import com.example.shareapp.databinding.DialogCancelTransferBinding
import com.example.shareapp.databinding.DialogCompleteBinding
import com.example.shareapp.models.ContactsToSendModel
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.net.Socket
import kotlin.math.roundToInt

class ReceiveAllDataActivity : AppCompatActivity() {

    private val  TAG = javaClass.simpleName

    private lateinit var binding : ActivityReceiveAllDataBinding
    /**
     * Set only when showAlertDialog runs, so onDestroy must check isInitialized before touching
     * it.
     */
    private lateinit var completeDialog: Dialog

    /**
     * Written by the receive thread and closed from the cancel dialog; once it is closed, any
     * further read on the thread throws.
     */
    private var socket : Socket? = null

    /**
     * resolveClass accepts only these class names, so any other class in the stream throws
     * InvalidClassException. "[B" is the JVM name for byte[], the type that file contents arrive
     * as.
     */
    private val receivableClasses = setOf(
        "java.util.ArrayList",
        "[B",
        "java.lang.Number",
        "java.lang.Integer",
        "java.lang.Long",
        "java.lang.Boolean",
        ContactsToSendModel::class.java.name
    )

    /**
     * Canonical paths resolve ".." and symlinks before comparing. Appending the separator stops
     * base "/a/b" from matching "/a/bc". For example, base "/sdcard/x" and file "/sdcard/x/../y"
     * become "/sdcard/y", which gives false.
     */
    private fun isInside(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val path = file.canonicalPath
        return path == basePath || path.startsWith(basePath + File.separator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the thread starts, because the thread writes progress into
        // it.
        binding = ActivityReceiveAllDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdMobManager.getInstance().showAdMobBanner(this,this,binding.bannerLayout)

        ReceiveData().start()

        // Routing through onBackPressed means the back arrow also asks for confirmation before
        // leaving.
        binding.ivCancel.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The stream order must match the sender: an int count, then for each entry a UTF name
     * followed by either a contact list, or a UTF path and a byte array.
     */
    inner class ReceiveData : Thread(){
        override fun run() {
            super.run()
            socket = GSASocketHandler.socket
            // With no socket the thread ends silently: no dialog is shown and the progress text
            // never changes.
            if (socket!=null){
                try {
                    val objReader = object : ObjectInputStream(socket!!.getInputStream()) {
                        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                            if (desc.name !in receivableClasses) {
                                throw InvalidClassException(desc.name, "Unexpected class")
                            }
                            return super.resolveClass(desc)
                        }
                    }
                    // readInt goes through objReader, so the count comes from the same object
                    // stream that the later reads use.
                    val dataInputStream = DataInputStream(objReader)
                    val filesCount = dataInputStream.readInt()
                    // Counts the entries saved; an entry that fails is not counted.
                    var filesReceived = 0

                    // Each entry has its own try, so a failing entry is logged and skipped, and it
                    // is neither counted nor shown in the progress.
                    for (i in 0 until filesCount){
                        var fos : FileOutputStream ?= null
                        try {

                            val fileName = objReader.readUTF()

                            if (fileName == "Contacts"){
                                val contacts = objReader.readObject() as ArrayList<ContactsToSendModel>
                                insertAllContacts(contacts)
                                filesReceived++
                                // contacts entries don't update the progress
                                continue
                            }else{
                                val filePath = objReader.readUTF()
                                val bytes : ByteArray = objReader.readObject() as ByteArray

                                // The check is on the path, not the name; the name gets ".apk"
                                // added. For example, path "…/base.apk" with name "Foo" is saved
                                // as "Smart Switch/Apps/Foo.apk".
                                if (filePath.endsWith("apk")){
                                    val apkFileName = "$fileName.apk"
                                    val file = File(Environment.getExternalStorageDirectory(),"/Smart Switch/Apps")
                                    if(!file.exists()){
                                        file.mkdirs()
                                    }
                                    val apkFile = File(file,"/$apkFileName")
                                    // A name such as "../x" would resolve outside the Apps folder,
                                    // so it is rejected before anything is written.
                                    if (!isInside(file, apkFile)) {
                                        throw IOException("Invalid file name")
                                    }
                                    // fos is assigned before the write so that the finally block
                                    // closes it even if the write throws.
                                    fos = FileOutputStream(apkFile)
                                    fos.write(bytes)
                                }else{
                                    // The sender's folder is recreated, but only if it lies under
                                    // external storage. The file name comes from fileName, not
                                    // from the last part of the path. For example, path
                                    // "/storage/emulated/0/DCIM/a.jpg" with name "b.jpg" is saved
                                    // as DCIM/b.jpg.
                                    val folder = File(filePath).parentFile
                                    if (folder == null || !isInside(Environment.getExternalStorageDirectory(), folder)) {
                                        throw IOException("Invalid file path")
                                    }
                                    val file = File(folder,"/$fileName")
                                    if (!isInside(folder, file)) {
                                        throw IOException("Invalid file name")
                                    }
                                    // Folders are created only after both checks pass, so a
                                    // rejected path leaves no empty directories.
                                    if (!folder.exists()){
                                        folder.mkdirs()
                                    }
                                    fos = FileOutputStream(file)
                                    fos.write(bytes)
                                    // Asks the media scanner to index the new file so it shows up
                                    // in gallery-style apps.
                                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                                }
                            }

                            filesReceived++
                            runOnUiThread {
                                // Progress uses the index i+1, not filesReceived, so skipped
                                // entries still move it forward. It is rounded to two decimals:
                                // i=0 of 3 gives 1/3·10000=3333.33, which rounds to 3333, divided
                                // by 100 is 33.33.
                                var incrementLength = (((i + 1).toFloat() / filesCount.toFloat()) * 100f * 100f).roundToInt() / 100.0
                                binding.tvReceiveFilesLength.text = "$incrementLength %"
                                binding.tvTotalFilesReceived.text = "$filesReceived / $filesCount files"
                            }
                        }catch (e:Exception) {
                            e.printStackTrace()
                        }finally{
                            // fos is null for contact entries and for entries that failed before
                            // the file was opened.
                            fos?.flush()
                            fos?.close()
                        }
                    }
                    // Always shows 100 %. The dialog reports success only if every entry was
                    // saved. A count of 0 skips the loop, and 0 == 0 reports success.
                    runOnUiThread {
                        binding.tvReceiveFilesLength.text = "100 %"
                        binding.tvTotalFilesReceived.text = "$filesReceived / $filesCount files"
                        showAlertDialog(filesReceived == filesCount)

                    }
                    socket?.close()
                }catch (e: Exception){
                    // No count could be read, or the connection failed: the user is told.
                    runOnUiThread { showAlertDialog(false) }
                    socket?.close()
                }
            }




        }
    }


    /**
     * super is never called, so back cannot leave the screen without the dialog.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    /**
     * The dialog cannot be cancelled by touching outside it, so the user must pick. "Yes" closes
     * the shared socket, which makes the thread's pending reads throw, and then finishes the
     * activity.
     */
    private fun showCancelDialog() {
        val dialogBinding = DialogCancelTransferBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        dialogBinding.btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnYes.setOnClickListener {
            this.socket?.close()
            dialog.dismiss()
            finish()
        }
    }
    /**
     * Every exception here is swallowed, so a failure to show the dialog goes unreported. Each
     * call replaces completeDialog. "Done" shows an interstitial and then finishes the activity.
     */
    private fun showAlertDialog(allReceived: Boolean) {
        try {
            val dialogCompleteBinding = DialogCompleteBinding.inflate(layoutInflater)
            completeDialog = Dialog(this)
            completeDialog.setContentView(dialogCompleteBinding.root)
            completeDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            completeDialog.setCanceledOnTouchOutside(false)
            completeDialog.setCancelable(false)
            completeDialog.show()

            dialogCompleteBinding.tvInfo.text = if (allReceived) "All your Data has been Received Successfully." else "Something went wrong\nPlease try again."

            dialogCompleteBinding.tvDone.setOnClickListener {
                completeDialog.dismiss()
                AppLovinManager.getInstance().showAppLovinInterstitialAd(this)
                finish()
            }
        }catch (e:Exception){

        }
    }
    /**
     * Duplicates are matched by exact number string against numbers already on the phone, so a
     * differently formatted number counts as new. The existing list is read once, so two incoming
     * entries with the same new number are both inserted.
     */
    private fun insertAllContacts(arrayList: ArrayList<ContactsToSendModel>?) {
        if (arrayList != null) {
            val list = getExistingContactsList()
            for (i in arrayList.indices) {
                if (!list.contains(arrayList[i].pNumber)) {
                    val uri: Uri? = ContactsContract.Data.CONTENT_URI
                    // Each inserted contact gets its own new raw contact row; its name and number
                    // rows both point to that id.
                    val id: Long = getIdOfContact()
                    insertNameOfContact(uri, id, arrayList[i].pName)
                    insertNumberOfContact(uri, id, arrayList[i].pNumber)
                }
            }
        }
    }

    /**
     * Inserts an empty raw contact and reads the new row's id from the returned URI. A null URI
     * throws at the !!.
     */
    private fun getIdOfContact(): Long {
        val contentValues = ContentValues()
        val uri = contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, contentValues)
        return ContentUris.parseId(uri!!)
    }

    private fun insertNameOfContact(addContactsUri: Uri?, rawContactId: Long, displayName: String) {
        val contentValues = ContentValues()
        contentValues.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        contentValues.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
        // The whole incoming name is stored as the given name only.
        contentValues.put(StructuredName.GIVEN_NAME, displayName)
        contentResolver.insert(addContactsUri!!, contentValues)
    }

    private fun insertNumberOfContact(addContactsUri: Uri?, rawContactId: Long, phoneNumber: String) {
        val contentValues = ContentValues()
        contentValues.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        contentValues.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
        contentValues.put(Phone.NUMBER, phoneNumber)
        // Every imported number is typed as mobile, whatever its type was on the sender.
        contentValues.put(Phone.TYPE, Phone.TYPE_MOBILE)
        contentResolver.insert(addContactsUri!!, contentValues)
    }

    /**
     * For each contact whose HAS_PHONE_NUMBER is above 0, queries that contact's Phone rows by
     * contact_id and collects their NUMBER strings. A null or empty cursor gives an empty list.
     */
    private fun getExistingContactsList() : ArrayList<String>{
        val arrayList = ArrayList<String>()
        val cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    val cursor2 = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", arrayOf(id), null)!!
                    while (cursor2.moveToNext()) {
                        val number = cursor2.getString(cursor2.getColumnIndex(Phone.NUMBER))
                        arrayList.add(number)
                    }
                    cursor2.close()
                }
            }
        }
        cursor?.close()

        return arrayList
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it is not left attached to a destroyed
        // activity.
        if (this::completeDialog.isInitialized && completeDialog.isShowing) {
            completeDialog.dismiss()
        }
    }
}
