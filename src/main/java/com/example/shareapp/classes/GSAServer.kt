package com.example.shareapp.classes

import com.example.shareapp.callBacks.ConnectionCallBack

import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

class GSAServer(private val connectionCallBack: ConnectionCallBack) : Thread() {
    var socket: Socket? = null
    var serverSocket: ServerSocket? = null
    private val TAG = this.javaClass.canonicalName
    override fun run() {
        try {
            serverSocket = ServerSocket()
            // Lets port 8080 be bound again while an earlier socket lingers in TIME_WAIT.
            serverSocket?.reuseAddress = true
            serverSocket?.bind(InetSocketAddress(8080))
            // Blocks until a peer connects; only this first connection is ever accepted.
            socket = serverSocket!!.accept()
            // Stored before the success callback fires.
            GSASocketHandler.socket = socket!!
            connectionCallBack.onConnectionSuccess()

        } catch (e: Exception) {
            connectionCallBack.onConnectionFailed()

        } finally {
            // Frees port 8080 for the next session; the accepted socket stays open.
            serverSocket?.close()
        }
    }
}
