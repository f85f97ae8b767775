/*
 * Renders each SelectDataModel as a row with a Glide-loaded image, its type as the title, a file
 * count and a checkbox. Row taps and checkbox taps go separately to ItemClickCallBack with the
 * bound position. The adapter never changes mList itself, so the checkbox only shows a new
 * isSelected value after the owner updates the model and the row is bound again.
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
import com.example.shareapp.R
import com.example.shareapp.callBacks.ItemClickCallBack
import com.example.shareapp.models.SelectDataModel

import java.util.ArrayList

class SelectDataToSendAdapter(private val context: Context,
                              private val mList:ArrayList<SelectDataModel>,
                              private val itemClickCallBack:ItemClickCallBack):RecyclerView.Adapter<SelectDataToSendAdapter.ViewHolder>() {

    /**
     * The views are looked up once per holder and reused on every later bind of that holder.
     */
    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val iv: ImageView = itemView.findViewById(R.id.iv_select_data)
        val tvName: TextView = itemView.findViewById(R.id.tv_name_select_data)
        val tvTotalFiles: TextView = itemView.findViewById(R.id.tv_total_files_select_data)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox_select_data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_select_data,parent,false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Glide.with(context).load(mList[position].image).into(holder.iv)
        holder.tvName.text = mList[position].type
        // Visibility is set in both branches because holders are recycled: a row reused from the
        // "Contacts" entry would otherwise keep its count hidden.
        if(mList[position].type == "Contacts"){
            holder.tvTotalFiles.visibility = View.GONE
        }
        else{
            holder.tvTotalFiles.visibility = View.VISIBLE
        }
        // The text is set even when the count is hidden; a size of 12 shows "12 files".
        holder.tvTotalFiles.text = "${mList[position].size} files"
        holder.checkBox.isChecked = mList[position].isSelected

        holder.itemView.setOnClickListener {
            itemClickCallBack.onItemClick(position)
        }

        holder.checkBox.setOnClickListener {
            itemClickCallBack.onCheckBoxClick(position)
        }
    }
}
