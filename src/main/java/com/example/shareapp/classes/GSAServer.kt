package com.example.shareapp.classes

import com.example.shareapp.callBacks.ConnectionCallBack

import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

class GSAServer(private val connectionCallBack: ConnectionCallBack) : Thread() {
    var socket: Socket? = null
    // Made here, so that close() stops the server even before run() has bound it.
    var serverSocket: ServerSocket? = ServerSocket()
    private val TAG = this.javaClass.canonicalName
    override fun run() {
        try {
            // Lets port 8080 be bound again while an earlier socket lingers in TIME_WAIT.
            serverSocket?.reuseAddress = true
            serverSocket?.bind(InetSocketAddress(8080))
            // Blocks until a peer connects; only this first connection is ever accepted.
            socket = serverSocket!!.accept()
            // Stored before the success callback fires.
            GSASocketHandler.socket = socket!!
            connectionCallBack.onConnectionSuccess()

        } catch (e: Exception) {
            // A server closed on purpose, such as on Back, reports nothing.
            if (serverSocket?.isClosed != true) connectionCallBack.onConnectionFailed()

        } finally {
            // Frees port 8080 for the next session; the accepted socket stays open.
            serverSocket?.close()
        }
    }
}
