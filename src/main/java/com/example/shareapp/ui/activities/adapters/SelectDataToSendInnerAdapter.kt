/*
 * Shows the entries of one data category as thumbnails with checkboxes, choosing the picture from
 * each MDataModel's dataType. Both the checkbox and the whole item report onCheckBoxClick with the
 * position. The callback's owner decides the new selection, and the checkbox shows it once
 * isSelected is bound again.
 */
package com.example.shareapp.ui.activities.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.shareapp.R
import com.example.shareapp.callBacks.ItemClickCallBack
import com.example.shareapp.models.MDataModel

import java.util.ArrayList

class SelectDataToSendInnerAdapter(private val context:Context,
                                   private val mList: ArrayList<MDataModel>,
                                   private val itemClickCallBack: ItemClickCallBack):RecyclerView.Adapter<SelectDataToSendInnerAdapter.ViewHolder>() {

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val iv: ImageView = itemView.findViewById(R.id.iv_item)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox_item)
        val name: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_inner,parent,false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // "Music" and "Documents" use fixed drawables, "Apps" loads the entry's icon, and any
        // other type loads the file at filePath. Only the three named types set and show fileName.
        // Matching is exact and case-sensitive.
        when(mList[position].dataType){
            "Music"-> {
                holder.name.visibility = View.VISIBLE
                holder.name.text = mList[position].fileName
                // CenterCrop runs before RoundedCorners, so the 20-pixel radius rounds the corners
                // of the cropped image rather than the original image edges.
                Glide.with(context)
                    .load(R.drawable.music)
                    .transform(CenterCrop(),RoundedCorners(20))
                    .into(holder.iv)
            }

            "Apps"->{
                holder.name.visibility = View.VISIBLE
                holder.name.text = mList[position].fileName
                Glide.with(context)
                    .load(mList[position].icon)
                    .transform(CenterCrop(),RoundedCorners(20))
                    .into(holder.iv)
            }

            "Documents"->{
                holder.name.visibility = View.VISIBLE
                holder.name.text = mList[position].fileName
                Glide.with(context)
                    .load(R.drawable.documents)
                    .transform(CenterCrop(),RoundedCorners(20))
                    .into(holder.iv)
            }

            else-> {
                Glide.with(context)
                    .load(mList[position].filePath)
                    .transform(CenterCrop(),RoundedCorners(20))
                    .into(holder.iv)

            }
        }

        // The checkbox is set from the model on every bind, which replaces whatever checked state
        // a recycled holder carried.
        holder.checkBox.isChecked = mList[position].isSelected

        // Android flips the CheckBox on screen before this listener runs; the model itself is not
        // changed here.
        holder.checkBox.setOnClickListener {
            itemClickCallBack.onCheckBoxClick(position)
        }

        // Tapping the whole item toggles the selection as well
        holder.itemView.setOnClickListener {
            itemClickCallBack.onCheckBoxClick(position)

        }
    }
}
