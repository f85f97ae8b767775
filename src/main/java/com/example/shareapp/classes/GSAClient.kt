/*
 * Connects to the peer's port 8080 on a background thread and reports the result through
 * ConnectionCallBack. The connected socket is shared through GSASocketHandler.
 */
package com.example.shareapp.classes

import com.example.shareapp.callBacks.ConnectionCallBack

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class GSAClient(
    val address: InetAddress,
    private val connectionCallBack: ConnectionCallBack
) : Thread() {

    val TAG = this.javaClass.simpleName
    var socket: Socket = Socket()

    override fun run() {
        try {
            // Any failure, including the 500 ms timeout, lands in the catch.
            socket.connect(InetSocketAddress(address.hostAddress, 8080), 500)

            // Stored before the success callback so that its handler can read it.
            GSASocketHandler.socket = socket
            connectionCallBack.onConnectionSuccess()

        } catch (e: Exception) {

            connectionCallBack.onConnectionFailed()
        }
    }
}
