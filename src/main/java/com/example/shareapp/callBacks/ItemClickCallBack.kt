/*
 * Receives list positions, with row taps and checkbox taps reported separately.
 */
package com.example.shareapp.callBacks

interface ItemClickCallBack {

    fun onItemClick(position: Int)

    fun onCheckBoxClick(position: Int)

}
