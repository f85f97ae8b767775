/*
 * Lists plain strings, one row per entry, with the text in tvName and a button. A button press
 * reports the row's position through onItemClick, so the owner can look up mArrayList at that
 * index. Rows are built with view binding instead of findViewById.
 */
package com.example.shareapp.ui.activities.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.shareapp.callBacks.ItemClickCallBack
import com.example.shareapp.databinding.ItemviewWifiDirectBinding

import java.util.ArrayList

class WifiDirectAdapter(private val context: Context,
                        private val mArrayList : ArrayList<String> ,
                        private val itemClickCallBack: ItemClickCallBack) : RecyclerView.Adapter<WifiDirectAdapter.MViewHolder>(){

    inner class MViewHolder(val binding: ItemviewWifiDirectBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {

        val binding = ItemviewWifiDirectBinding.inflate(LayoutInflater.from(context),parent,false)
        return  MViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    /**
     * The lint suppression permits capturing the bind-time position in the click listener below.
     */
    override fun onBindViewHolder(holder: MViewHolder, @SuppressLint("RecyclerView") position: Int) {

        holder.binding.tvName.text = mArrayList[position]

        holder.binding.button.setOnClickListener {
            itemClickCallBack.onItemClick(position)
        }

    }

}
