/*
 * Single-method listener for reacting when an ad is closed.
 */
package com.example.shareapp.callBacks

interface AdCallback {

    fun onAdClose()

}
