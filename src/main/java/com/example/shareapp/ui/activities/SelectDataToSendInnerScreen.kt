/*
 * Shows a three-column grid of one kind of media, chosen by the "type" extra, and lets the user
 * pick items to send. The items are loaded on an IO coroutine and handed to the adapter on the
 * main thread. Each pick or unpick sets the item's isSelected flag and adds or removes its path in
 * the shared allFilesToSend collection, so picks made here remain in it after the screen closes.
 * The top checkbox selects or clears every item and is kept in step with the per-item flags.
 * Leaving the screen by any route returns RESULT_OK with the selection count.
 */
package com.example.shareapp.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.example.shareapp.ads.AppLovinManager
import com.example.shareapp.callBacks.ItemClickCallBack
import com.example.shareapp.databinding.ActivitySelectDataToSendInnerScreenBinding
import com.example.shareapp.models.MDataModel
import com.example.shareapp.ui.activities.adapters.SelectDataToSendInnerAdapter
import com.example.shareapp.utils.Constants.allFilesToSend
import com.example.shareapp.utils.LoadAllData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectDataToSendInnerScreen : AppCompatActivity(),ItemClickCallBack {
    lateinit var adapter: SelectDataToSendInnerAdapter
    private val mList = ArrayList<MDataModel>()
    private lateinit var binding:ActivitySelectDataToSendInnerScreenBinding
    /**
     * Count of selected items, returned to the caller as the "counter" extra;
     * checkIfAllItemsSelected recounts it from the isSelected flags.
     */
    private var counter = 0
    private lateinit var dataType: String
    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        binding = ActivitySelectDataToSendInnerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout)
        AppLovinManager.getInstance().showAppLovinBanner(this, binding.bannerLayout1)
        // The "type" extra is required, since the !! throws when it is absent; it is also the
        // title and picks the loader in loadMedia.
        dataType = intent.getStringExtra("type")!!
        binding.tvTop.text = dataType
        initRV()
        loadMedia()
        binding.checkBoxTop.setOnClickListener {
            changeSelection(binding.checkBoxTop.isChecked)
        }
        binding.btnDone.setOnClickListener {
            onBackPressed()
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
    private fun initRV(){
        adapter = SelectDataToSendInnerAdapter(this,mList,this)
        binding.rv.layoutManager = GridLayoutManager(this,3)
        binding.rv.adapter = adapter
    }
    private fun loadMedia(){
        // Loading runs off the main thread into a list of its own. mList, which the adapter reads,
        // is filled back on Main, where the adapter is notified.
        CoroutineScope(Dispatchers.IO).launch {
            val loaded = ArrayList<MDataModel>()
            // A type that matches no branch loads nothing, so the grid stays empty.
            when (dataType) {
                "Images" -> {
                    loaded.addAll(LoadAllData.loadAllImages(this@SelectDataToSendInnerScreen,false))
                }
                "Videos" -> {
                    loaded.addAll(LoadAllData.loadAllVideos(this@SelectDataToSendInnerScreen,false))
                }
                "Documents" -> {
                    loaded.addAll(LoadAllData.loadAllDocuments(this@SelectDataToSendInnerScreen,false))
                }
                "Apps" -> {
                    loaded.addAll(LoadAllData.loadAllApps(this@SelectDataToSendInnerScreen,false))
                }
                "Audios" -> {
                    loaded.addAll(LoadAllData.loadAllMusic(this@SelectDataToSendInnerScreen,false))
                }
            }
            withContext(Dispatchers.Main){
                mList.addAll(loaded)
                adapter.notifyDataSetChanged()
                // Syncs the top checkbox with the loaded flags; with an empty list 0 equals 0, so
                // the box ends up checked.
                checkIfAllItemsSelected()
            }
        }
    }
    private fun changeSelection(isCheck:Boolean) {
        for (i in mList.indices) {
            mList[i].isSelected = isCheck
            val filePath = mList[i].filePath

            if (isCheck) {
                // Paths already in allFilesToSend are skipped, so an item selected before is
                // neither added nor counted twice.
                if (!allFilesToSend.contains(filePath)) {
                    allFilesToSend.add(filePath)
                    ++counter
                }
            } else {
                // Unchecking removes every listed path and lowers counter once per item, whether
                // or not the path was present.
                allFilesToSend.remove(filePath)
                --counter
            }
        }
        adapter.notifyDataSetChanged()
    }
    override fun onCheckBoxClick(position:Int) {
        if (mList[position].isSelected) {
            mList[position].isSelected = false
            allFilesToSend.remove(mList[position].filePath)
            --counter
        } else{
            mList[position].isSelected = true
            allFilesToSend.add(mList[position].filePath)
            ++counter
        }
        // This recount replaces the increment or decrement just made, so counter always matches
        // the flags after a single tap.
        checkIfAllItemsSelected()
        adapter.notifyItemChanged(position)
    }
    fun checkIfAllItemsSelected() {
        counter = 0
        for (i in mList.indices) {
            if (mList[i].isSelected) {
                ++counter
            }
        }
        // For example, 5 items with 3 selected gives counter 3, so the box is unchecked; it is
        // checked only when all 5 are selected.
        if (counter == mList.size) {
            binding.checkBoxTop.isChecked = true
        } else {
            binding.checkBoxTop.isChecked = false
        }
    }
    /**
     * Done, the back arrow and the system back action all end here, so every exit returns
     * RESULT_OK with the current counter.
     */
    override fun onBackPressed(){
        selectAndContinue()
    }
    private fun selectAndContinue(){
        val resultIntent = Intent()
        resultIntent.putExtra("counter", counter)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
    override fun onItemClick(position:Int) {

    }
}
