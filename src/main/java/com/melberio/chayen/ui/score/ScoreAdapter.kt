/*
 * Displays score rows from a list of text and boolean pairs. Each row shows the text with a
 * correct icon when the boolean is true, or a pass icon otherwise. The ViewHolder keeps the row's
 * views from the binding.
 */
package com.melberio.chayen.ui.score

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melberio.chayen.R
import com.melberio.chayen.databinding.ItemScoreBinding
import kotlin.Pair

class ScoreAdapter(val list: List<Pair<String, Boolean>>) :
    RecyclerView.Adapter<ScoreAdapter.ViewHolder>() {
    class ViewHolder(view: ItemScoreBinding) :
        RecyclerView.ViewHolder(view.root) {
        val text: TextView = view.text
        val image: ImageView = view.image
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = list[position].first
        // Both branches set an icon, so a recycled row never keeps the previous row's image.
        if (list[position].second) holder.image.setImageResource(R.drawable.ic_correct)
        else holder.image.setImageResource(R.drawable.ic_pass)
    }

    /**
     * The count is the list's size, and the adapter never changes the list or sends change
     * notifications.
     */
    override fun getItemCount(): Int = list.size
}
