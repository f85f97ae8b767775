/*
 * Applies a batch of models to the shared allFilesToSend list by filePath. addData skips keys
 * already present, so it never creates duplicates. removeData deletes only the first matching
 * occurrence of each key.
 */
package com.example.shareapp.utils

import com.example.shareapp.models.MDataModel
import com.example.shareapp.utils.Constants.allFilesToSend

object UpdateData {

    fun removeData(mList: ArrayList<MDataModel>) {
        for (mData in mList) {
            val fileAddress = mData.filePath
            if (allFilesToSend.contains(fileAddress)) {
                allFilesToSend.remove(fileAddress)
            }
        }
    }

    fun addData(mList: ArrayList<MDataModel>) {
        for (mData in mList) {
            val fileAddress = mData.filePath
            if (!allFilesToSend.contains(fileAddress)) {
                allFilesToSend.add(fileAddress)
            }
        }
    }

}
