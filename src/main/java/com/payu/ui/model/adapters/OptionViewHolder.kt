/*
 * Builds each row in code as one full-width TextView with equal padding on every side, so no
 * layout file is needed. bind replaces both the text and the click action, since RecyclerView
 * reuses holders.
 */
package com.payu.ui.model.adapters

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of a payment list: one line of text that can be tapped. */
class OptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * 12dp converted to pixels for the screen density, for example 36px at density 3.
     */
    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
    setPadding(padding, padding, padding, padding)
}) {
    val text = itemView as TextView

    fun bind(label: CharSequence?, onClick: () -> Unit) {
        text.text = label
        itemView.setOnClickListener { onClick() }
    }
}
