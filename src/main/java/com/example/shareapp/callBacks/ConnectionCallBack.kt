/*
 * Receives the connection outcome from GSAClient and GSAServer, called on their worker threads.
 */
package com.example.shareapp.callBacks

interface ConnectionCallBack {

    fun onConnectionSuccess()

    fun onConnectionFailed()

}
