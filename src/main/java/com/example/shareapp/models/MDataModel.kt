/*
 * Describes one file entry; isSelected is mutable, so selection changes the existing object.
 */
package com.example.shareapp.models

import android.graphics.drawable.Drawable

data class MDataModel(
    val dataType: String,
    val fileName: String,
    val filePath: String,
    val icon: Drawable?,
    val fileLength: String,
    var isSelected: Boolean
)
