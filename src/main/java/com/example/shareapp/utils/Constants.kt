/*
 * Process-wide mutable state: one item count per category plus the shared queue of keys to send.
 */
package com.example.shareapp.utils

object Constants {
    var selectedImagesSize = 0
    var selectedVideosSize = 0
    var selectedMusicSize = 0
    var selectedDocumentsSize = 0
    var selectedAppsSize = 0

    var allFilesToSend: ArrayList<String> = ArrayList()
}
