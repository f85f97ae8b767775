/*
 * Holds the single connected socket, with synchronized access, for the client and server threads.
 */
package com.example.shareapp.classes

import java.net.Socket

object GSASocketHandler {
    @get:Synchronized
    @set:Synchronized
    var socket: Socket? = null
}
