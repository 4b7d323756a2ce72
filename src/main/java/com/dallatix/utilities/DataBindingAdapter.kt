/*
 * Turns a list into RecyclerView rows, each inflated from one data-binding layout and given its
 * item through setVariable, with an optional click callback per row.
 */
package com.dallatix.utilities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Shows items in the binding layout layoutId, each set as the binding variable variableId. */
class DataBindingAdapter<T>(
    private val layoutId: Int,
    private val variableId: Int,
    private val items: List<T>,
    private val disableClick: Boolean = false,
    private val clickListener: (View, Int, T) -> Unit
) : RecyclerView.Adapter<DataBindingAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.setVariable(variableId, item)
        // Runs the pending bindings now, so the row shows this item before it is drawn instead of
        // on a later frame.
        holder.binding.executePendingBindings()
        // With disableClick no listener is set; otherwise the callback gets the clicked view, the
        // position at bind time and the item.
        if (!disableClick) holder.itemView.setOnClickListener { clickListener(it, position, item) }
    }
}
