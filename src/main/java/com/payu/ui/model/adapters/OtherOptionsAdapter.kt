/*
 * Shows each payment mode by name in an OptionViewHolder row. A tap hands that mode to the view
 * model's handleSelection, and does nothing when no view model was given.
 */
package com.payu.ui.model.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.ui.viewmodel.PaymentChargesViewModel

/** Every payment mode; a tap opens the mode's screen. */
class OtherOptionsAdapter(
    private val viewModel: PaymentChargesViewModel?,
    private val modes: List<PaymentMode>
) : RecyclerView.Adapter<OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(parent)

    override fun getItemCount() = modes.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val mode = modes[position]
        // The lambda captures this position's mode, so a recycled row acts on whichever mode it
        // was last bound to.
        holder.bind(mode.name) { viewModel?.handleSelection(mode) }
    }
}
