package com.payu.ui.model.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode

/** Every payment mode; in search mode each row also names the mode's options. */
class BankListAdapter(
    private val modes: List<PaymentMode>,
    private val onModePicked: (PaymentMode) -> Unit
) : RecyclerView.Adapter<OptionViewHolder>() {
    @JvmField
    var searchMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(parent)

    override fun getItemCount() = modes.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val mode = modes[position]
        val label = if (searchMode) {
            mode.name + mode.optionDetail.orEmpty().joinToString(", ", "\n") { it.bankName.orEmpty() }
        } else {
            mode.name
        }
        holder.bind(label) { onModePicked(mode) }
    }
}
