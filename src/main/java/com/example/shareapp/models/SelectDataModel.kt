/*
 * Groups MDataModel items under one type, with a mutable size and selection flag.
 */
package com.example.shareapp.models

import java.util.ArrayList

class SelectDataModel(
    val image: Int,
    val type: String,
    val mList: ArrayList<MDataModel>,
    var size: Int,
    var isSelected: Boolean
)
