package com.example.shareapp.models

/**
 * What the hotspot's QR code carries, as Gson JSON: the hotspot's SSID and its passphrase.
 */
data class HotSpotModel(val name: String, val password: String)
