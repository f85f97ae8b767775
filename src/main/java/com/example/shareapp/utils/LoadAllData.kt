/*
 * Builds lists of MDataModel entries for five categories. Images, videos and audio come from their
 * MediaStore collections, documents from the generic files collection, and apps from the package
 * manager. The media loaders key each entry by its DATA file path. The app loader keys each entry
 * by package name plus ".apk", so allFilesToSend holds two kinds of key. Each loader runs on its
 * own and needs no other loader called first. All of them read and may append to the same
 * Constants list.
 */
package com.example.shareapp.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import com.example.shareapp.models.MDataModel
import com.example.shareapp.utils.Constants.allFilesToSend
import com.example.shareapp.utils.Constants.selectedAppsSize
import com.example.shareapp.utils.Constants.selectedDocumentsSize
import com.example.shareapp.utils.Constants.selectedImagesSize
import com.example.shareapp.utils.Constants.selectedMusicSize
import com.example.shareapp.utils.Constants.selectedVideosSize
import java.io.File

/**
 * Each loader lists one category, marks entries whose key is already in allFilesToSend as
 * selected, and stores the listed count in the matching Constants field. With addToList, only keys
 * not yet there are queued, so loading again queues nothing twice.
 */
object LoadAllData {

    /**
     * Queries every row of the external images collection with no selection and no sort order, so
     * rows come in the provider's default order. Unlike the video, music and document loaders,
     * this one writes its count after the cursor block, so a null cursor resets selectedImagesSize
     * to 0.
     */
    fun loadAllImages(context: Context, addToList: Boolean): ArrayList<MDataModel> {
        val mUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val mList: ArrayList<MDataModel> = ArrayList()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
        )

        val cursor: Cursor? = context.contentResolver.query(
            mUri, projection, null, null, null
        )
        cursor?.let {
            while (it.moveToNext()) {
                val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val dataPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                // SIZE is read as text, and a null value becomes "0", so every model gets a
                // non-null size string.
                val size = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)) ?: "0"
                // contains scans the ArrayList linearly, so a pass over n rows with m queued keys
                // costs about n·m comparisons.
                val isSelected = allFilesToSend.contains(dataPath)
                mList.add(MDataModel("Images", name, dataPath, null, size, isSelected))
                // When addToList is true and two rows share one DATA path, the first row queues
                // it. The second row then sees isSelected as true and is not queued again, though
                // both rows still appear in mList.
                if (addToList && !isSelected)
                    allFilesToSend.add(dataPath)
            }
            cursor.close()
        }
        // This counts listed rows, not selected ones. For example, 120 images with 30 already
        // queued still store 120.
        selectedImagesSize = mList.size

        return mList
    }

    /**
     * Same steps as loadAllImages, but over the external video collection with the "Videos" label.
     */
    fun loadAllVideos(context: Context, addToList: Boolean): ArrayList<MDataModel> {
        val mUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val mList: ArrayList<MDataModel> = ArrayList()
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
        )

        val cursor: Cursor? = context.contentResolver.query(
            mUri,
            projection,
            null,
            null,
            null
        )
        cursor?.let {
            while (it.moveToNext()) {
                val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                val dataPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                val size = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)) ?: "0"
                val isSelected = allFilesToSend.contains(dataPath)
                mList.add(MDataModel("Videos", name, dataPath, null, size, isSelected))
                if (addToList && !isSelected)
                    allFilesToSend.add(dataPath)
            }
            // The count is set inside the cursor block, so a null cursor leaves the previous
            // selectedVideosSize unchanged.
            selectedVideosSize = mList.size
            cursor.close()
        }
        return mList
    }

    /**
     * Same steps over the external audio collection, with one difference: rows are kept only when
     * their file exists on disk.
     */
    fun loadAllMusic(context: Context, addToList: Boolean): ArrayList<MDataModel> {
        val mUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val mList: ArrayList<MDataModel> = ArrayList()
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
        )

        val cursor: Cursor? = context.contentResolver.query(
            mUri,
            projection,
            null,
            null,
            null
        )
        cursor?.let {
            while (it.moveToNext()) {
                val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                val dataPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val size = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)) ?: "0"
                val isSelected = allFilesToSend.contains(dataPath)
                // Only tracks whose DATA path exists on disk are listed and queued, so
                // selectedMusicSize can be lower than the cursor's row count.
                val mFile = File(dataPath)
                if (mFile.exists()) {
                    mList.add(MDataModel("Music", name, dataPath, null, size, isSelected))
                    if (addToList && !isSelected)
                        allFilesToSend.add(dataPath)
                }
            }
            // Set inside the cursor block, so a null cursor leaves the previous value in place.
            selectedMusicSize = mList.size
            cursor.close()
        }
        return mList
    }

    fun loadAllDocuments(context: Context, addToList: Boolean): ArrayList<MDataModel> {
        // The "external" files collection spans every indexed file on shared storage, media or
        // not, so the selection below narrows it.
        val mUri: Uri = MediaStore.Files.getContentUri("external")
        val mList: ArrayList<MDataModel> = ArrayList()

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
        )

        // The constant is concatenated into the clause, so no selection arguments are needed. Only
        // rows whose MEDIA_TYPE equals MEDIA_TYPE_NONE are returned, which leaves out files the
        // store classified as image, audio or video.
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE

        val cursor: Cursor? = context.contentResolver.query(
            mUri, projection, selection, null, null
        )
        cursor?.let {
            while (it.moveToNext()) {
                val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                val dataPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                val size = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)) ?: "0"
                // Rows with a null display name are skipped entirely and never counted or queued.
                if (name != null) {
                    // The suffix test is case-sensitive and covers only these four endings. So
                    // "notes.txt" is listed, while "Report.PDF" and "sheet.xls" are not.
                    if (name.endsWith(".pdf") || name.endsWith(".txt") || name.endsWith(".docx") || name.endsWith(".xlsx")) {
                        val isSelected = allFilesToSend.contains(dataPath)
                        mList.add(MDataModel("Documents", name, dataPath, null, size, isSelected))
                        if (addToList && !isSelected)
                            allFilesToSend.add(dataPath)
                    }
                }
            }
            // Counts only documents that passed the name filter. It is set inside the cursor
            // block, so a null cursor keeps the old value.
            selectedDocumentsSize = mList.size
            cursor.close()
        }

        return mList
    }

    /**
     * Lists installed packages that lack FLAG_SYSTEM and whose source file can be resolved. Unlike
     * the media loaders, there is no cursor: the count is always rewritten, even when the list is
     * empty.
     */
    fun loadAllApps(context: Context, addToList: Boolean): ArrayList<MDataModel> {
        val appsList: ArrayList<MDataModel> = ArrayList()
        val pm: PackageManager = context.packageManager
        val packages: List<ApplicationInfo> = pm.getInstalledApplications(
            PackageManager.GET_META_DATA
                    or PackageManager.GET_SHARED_LIBRARY_FILES
                    or PackageManager.GET_UNINSTALLED_PACKAGES
        )

        for (appInfo in packages) {
            // skip system apps
            if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                continue
            }

            val pName = appInfo.packageName
            // getApkFile returns null when the package name cannot be resolved, and such apps are
            // left out of the list and the count.
            val sourceFile: File? = Utils.getApkFile(context, pName)
            if (sourceFile != null) {
                val icon: Drawable = context.packageManager.getApplicationIcon(appInfo.packageName)

                // The key is the package name plus ".apk", for example "pkg" becomes "pkg.apk",
                // not the sourceFile path. Selection state for apps therefore matches only keys
                // written in this form.
                val isSelected = allFilesToSend.contains(appInfo.packageName + ".apk")
                // The size string is sourceFile.length() in bytes. File.length gives 0 when the
                // path does not exist.
                appsList.add(
                    MDataModel(
                        "Apps", appInfo.loadLabel(
                            pm
                        ).toString(), appInfo.packageName + ".apk", icon, sourceFile.length().toString(), isSelected
                    )
                )
                if (addToList && !isSelected)
                    allFilesToSend.add(appInfo.packageName + ".apk")
            }
        }
        selectedAppsSize = appsList.size
        return appsList
    }

}
