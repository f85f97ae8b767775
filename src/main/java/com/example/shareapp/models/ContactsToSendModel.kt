/*
 * Serializable name-and-number pair for one contact.
 */
package com.example.shareapp.models

import java.io.Serializable

data class ContactsToSendModel(val pName: String, val pNumber: String) :Serializable
