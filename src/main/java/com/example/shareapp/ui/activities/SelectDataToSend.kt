/*
 * Shows six selectable rows (images, videos, music, documents, apps and contacts), fills them from
 * a background coroutine and keeps what the user picks in the shared Constants.allFilesToSend
 * collection. Each category loader runs in turn, and addRow appends its row on the main thread, so
 * rows appear one by one while a non-cancellable waiting dialog covers the screen. The header
 * checkbox, the row checkboxes and the inner-screen result all change that shared collection and
 * the row models, then call updateUI to refresh the total. The handlers index rows 0 to 5
 * directly, so the add order in loadAllData fixes what each position means. The transfer button
 * starts TransferAllDataActivity only after the interstitial ad closes.
 */
package com.example.shareapp.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.shareapp.R
import com.example.shareapp.ads.AdMobManager
import com.example.shareapp.callBacks.AdCallback
import com.example.shareapp.callBacks.ItemClickCallBack
import com.example.shareapp.databinding.ActivitySelectDataToSendBinding
import com.example.shareapp.databinding.DialogWaitingBinding
import com.example.shareapp.models.MDataModel
import com.example.shareapp.models.SelectDataModel
import com.example.shareapp.ui.activities.adapters.SelectDataToSendAdapter
import com.example.shareapp.utils.Constants
import com.example.shareapp.utils.LoadAllData
import com.example.shareapp.utils.UpdateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectDataToSend : AppCompatActivity(), ItemClickCallBack {

    private lateinit var binding: ActivitySelectDataToSendBinding
    private lateinit var adapter: SelectDataToSendAdapter
    private lateinit var waitingDialog: Dialog
    /**
     * Row models shared by reference with the adapter, in load order: 0 images, 1 videos, 2 music,
     * 3 documents, 4 apps, 5 contacts.
     */
    private var mArrayList = ArrayList<SelectDataModel>()

    /**
     * Row whose inner screen was opened last, so the returned count is written to that row.
     */
    private var mediaPosition = 0
    /**
     * Kept so onDestroy can cancel the loader, which runs in its own scope rather than the
     * activity's.
     */
    private var loadJob: Job? = null

    /**
     * Each list is replaced by its loader's result and read by the matching addOrRemove method to
     * add or remove every path in it.
     */
    private var mImagesList = ArrayList<MDataModel>()
    private var mVideosList = ArrayList<MDataModel>()
    private var mAudiosList = ArrayList<MDataModel>()
    private var mDocsList = ArrayList<MDataModel>()
    private var mAppsList = ArrayList<MDataModel>()
    /**
     * Number of selected rows out of six; it starts at 6 because every row starts selected, and
     * the header checkbox is checked only at 6.
     */
    private var counter = 6
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started; an OK result's "counter" extra (default 0) becomes that row's size,
     * e.g. picking 3 videos sets row 1 to 3.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data!!
                val selectedCount = data.getIntExtra("counter", 0)
                mArrayList[mediaPosition].size = selectedCount
                // The inner screen edits allFilesToSend too, so the total is refreshed with the row.
                updateUI()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectDataToSendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdMobManager.getInstance().showAdMobBanner(this, this, binding.bannerLayout)
        AdMobManager.getInstance().loadAdMobInterstitial(this)

        // Shown before loading and dismissed only when every row exists, so no handler can index a
        // row that has not been added yet.
        showAlertDialog()

        initRecyclerView()

        binding.checkBox.setOnClickListener {
            val isChecked = binding.checkBox.isChecked

            // All rows are toggled together, so the count jumps straight to all or none.
            counter = if (isChecked) 6 else 0

            addOrRemoveImages(isChecked)
            addOrRemoveVideos(isChecked)
            addOrRemoveAudios(isChecked)
            addOrRemoveDocs(isChecked)
            addOrRemoveApps(isChecked)

            // The contacts row has no file list of its own; its selection is only the row flag
            // plus the "Contacts" marker.
            mArrayList[5].isSelected = isChecked

            if (isChecked) {
                // The contains check keeps the marker in the collection only once after repeated
                // checks.
                if (!Constants.allFilesToSend.contains("Contacts")) {
                    Constants.allFilesToSend.add("Contacts")
                }
            } else {
                Constants.allFilesToSend.remove("Contacts")
            }

            updateUI()

        }

        binding.btnTransfer.setOnClickListener {
            // The next screen opens only from the ad's close callback; finish() drops this screen
            // so Back does not return to it.
            AdMobManager.getInstance().showAdMobInterstitial(this, object : AdCallback {
                override fun onAdClose() {
                    startActivity(Intent(this@SelectDataToSend, TransferAllDataActivity::class.java))
                    finish()
                }
            })

        }
    }

    private fun showAlertDialog() {
        val dialogBinding = DialogWaitingBinding.inflate(this.layoutInflater)
        waitingDialog = Dialog(this)
        waitingDialog.setContentView(dialogBinding.root)
        // A transparent window background lets only the dialog layout's own shape show.
        waitingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        waitingDialog.setCanceledOnTouchOutside(false)
        waitingDialog.setCancelable(false)
        waitingDialog.show()
        dialogBinding.tvTop.text = "Loading Data"
        dialogBinding.tvInfo.text = "Please wait while we loading your data"
    }

    private fun initRecyclerView() {
        // The adapter holds the same mArrayList, so rows added later appear once it is notified.
        adapter = SelectDataToSendAdapter(this, mArrayList, this)
        binding.rv.apply {
            layoutManager = LinearLayoutManager(this@SelectDataToSend)
            adapter = this@SelectDataToSend.adapter
        }
        // Loading starts only after the adapter exists, because addRow notifies it.
        loadAllData()
    }

    private fun loadAllData() {
        // Loaders run one after another on the IO dispatcher, e.g. the images row is visible while
        // videos are still loading.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // load all images
            mImagesList = LoadAllData.loadAllImages(this@SelectDataToSend, true)
            addRow(
                SelectDataModel(
                    R.drawable.images,
                    "Images",
                    mImagesList,
                    Constants.selectedImagesSize, true
                )
            )

            // load all videos
            mVideosList = LoadAllData.loadAllVideos(this@SelectDataToSend, true)
            addRow(
                SelectDataModel(
                    R.drawable.videos,
                    "Videos",
                    mVideosList,
                    Constants.selectedVideosSize, true
                )
            )

            // load all audios
            mAudiosList = LoadAllData.loadAllMusic(this@SelectDataToSend, true)
            addRow(
                SelectDataModel(
                    R.drawable.music,
                    "Music",
                    mAudiosList,
                    Constants.selectedMusicSize, true
                )
            )

            // load all documents
            mDocsList = LoadAllData.loadAllDocuments(this@SelectDataToSend, true)
            addRow(
                SelectDataModel(
                    R.drawable.documents,
                    "Documents",
                    mDocsList,
                    Constants.selectedDocumentsSize, true
                )
            )

            // load all Apps
            mAppsList = LoadAllData.loadAllApps(this@SelectDataToSend, true)
            addRow(
                SelectDataModel(
                    R.drawable.apps,
                    "Apps",
                    mAppsList,
                    Constants.selectedAppsSize, true
                )
            )
            // The Contacts row carries mAppsList only to fill the constructor. Nothing reads it
            // for position 5, because the checkbox handlers treat that row through the "Contacts"
            // marker, which is queued here as the row starts selected.
            if (!Constants.allFilesToSend.contains("Contacts")) {
                Constants.allFilesToSend.add("Contacts")
            }
            addRow(
                SelectDataModel(
                    R.drawable.contacts,
                    "Contacts",
                    mAppsList,
                    0, true
                )
            )

            // After the sixth row, control returns to the main thread to dismiss the dialog and
            // show the first total.
            withContext(Dispatchers.Main) {
                waitingDialog.dismiss()
                updateUI()
            }
        }
    }

    /**
     * Rows are added on the main thread, where the list is laid out, and the adapter is told at
     * once. Switching there also ends the load once the screen is destroyed.
     */
    private suspend fun addRow(row: SelectDataModel) = withContext(Dispatchers.Main) {
        mArrayList.add(row)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the pending withContext switches, so no further rows are added to a
        // destroyed screen.
        loadJob?.cancel()
    }

    /**
     * Same pattern as the four methods below for rows 1 to 4: set the row flag, then add each path
     * unless already present, or remove it.
     */
    private fun addOrRemoveImages(isChecked: Boolean) {
        mArrayList[0].isSelected = isChecked

        for (i in 0 until mImagesList.size) {
            val filePath = mImagesList[i].filePath
            if (isChecked) {
                if (!Constants.allFilesToSend.contains(filePath)) {
                    Constants.allFilesToSend.add(filePath)
                }
            } else {
                Constants.allFilesToSend.remove(filePath)
            }
        }
    }

    private fun addOrRemoveVideos(isChecked: Boolean) {
        mArrayList[1].isSelected = isChecked

        for (i in 0 until mVideosList.size) {
            val filePath = mVideosList[i].filePath
            if (isChecked) {
                if (!Constants.allFilesToSend.contains(filePath)) {
                    Constants.allFilesToSend.add(filePath)
                }
            } else {
                Constants.allFilesToSend.remove(filePath)
            }
        }
    }

    private fun addOrRemoveAudios(isChecked: Boolean) {
        mArrayList[2].isSelected = isChecked
        for (i in 0 until mAudiosList.size) {
            val filePath = mAudiosList[i].filePath
            if (isChecked) {
                if (!Constants.allFilesToSend.contains(filePath)) {
                    Constants.allFilesToSend.add(filePath)
                }
            } else {
                Constants.allFilesToSend.remove(filePath)
            }
        }
    }

    private fun addOrRemoveDocs(isChecked: Boolean) {
        mArrayList[3].isSelected = isChecked
        for (i in 0 until mDocsList.size) {
            val filePath = mDocsList[i].filePath
            if (isChecked) {
                if (!Constants.allFilesToSend.contains(filePath)) {
                    Constants.allFilesToSend.add(filePath)
                }
            } else {
                Constants.allFilesToSend.remove(filePath)
            }
        }
    }

    private fun addOrRemoveApps(isChecked: Boolean) {
        mArrayList[4].isSelected = isChecked
        for (i in 0 until mAppsList.size) {
            val filePath = mAppsList[i].filePath
            if (isChecked) {
                if (!Constants.allFilesToSend.contains(filePath)) {
                    Constants.allFilesToSend.add(filePath)
                }
            } else {
                Constants.allFilesToSend.remove(filePath)
            }
        }
    }

    /**
     * The position is stored before launching so the result callback updates the tapped row; every
     * position above 4 opens the contacts view.
     */
    override fun onItemClick(position: Int) {
        mediaPosition = position
        when (position) {
            0 -> {
                displayMedia("Images")
            }

            1 -> {
                displayMedia("Videos")
            }

            2 -> {
                displayMedia("Audios")
            }

            3 -> {
                displayMedia("Documents")
            }

            4 -> {
                displayMedia("Apps")
            }

            else -> {
                displayMedia("Contacts")
            }
        }
    }

    /**
     * Toggles one row: contacts through the marker, other rows through UpdateData with the row's
     * list. For example, with all six selected the counter goes from 6 to 5 and the header is
     * unchecked; checking the row again brings it back to 6 and checks the header.
     */
    override fun onCheckBoxClick(position: Int) {
        if (mArrayList[position].isSelected) {
            mArrayList[position].isSelected = false
            if (position == 5) {
                Constants.allFilesToSend.remove("Contacts")
            } else {
                UpdateData.removeData(mArrayList[position].mList)
            }
            counter--
        } else {
            mArrayList[position].isSelected = true

            if (position == 5) {
                Constants.allFilesToSend.add("Contacts")
            } else {
                UpdateData.addData(mArrayList[position].mList)
            }

            counter++
        }
        checkCounter()
        updateUI()
    }

    private fun displayMedia(type: String) {
        activityLauncher.launch(Intent(this, SelectDataToSendInnerScreen::class.java).putExtra("type", type))
    }

    /**
     * Setting isChecked in code does not fire the header's click listener, so this sync does not
     * toggle every row again.
     */
    private fun checkCounter() {
        binding.checkBox.isChecked =
            counter == 6
    }

    private fun updateUI() {
        // The total counts every entry, including the "Contacts" marker, e.g. 10 image paths plus
        // the marker shows "11 files".
        binding.tvTotalData.text = "${Constants.allFilesToSend.size} files"
        adapter.notifyDataSetChanged()
    }
}
