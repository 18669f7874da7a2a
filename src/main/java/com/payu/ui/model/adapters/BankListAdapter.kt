/*
 * Lists payment modes in a RecyclerView; the fragment sets query as text is typed and turns
 * searchMode on or off. Setting query refilters matches at once, while shown chooses matches or
 * every mode on each read. Turning searchMode on or off therefore changes nothing on screen until
 * the caller refreshes the data set.
 */
package com.payu.ui.model.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode

/**
 * Every payment mode; in search mode only those whose name or an option's name holds [query],
 * ignoring case, each row also naming the mode's options.
 */
class BankListAdapter(
    private val modes: List<PaymentMode>,
    private val onModePicked: (PaymentMode) -> Unit
) : RecyclerView.Adapter<OptionViewHolder>() {
    @JvmField
    var searchMode = false
    private var matches = modes

    var query = ""
        set(value) {
            field = value
            // A mode matches on its own name or on any option's bankName, with a null name counted
            // as empty. An empty query therefore matches every mode.
            matches = modes.filter { mode ->
                (listOf(mode.name) + mode.optionDetail.orEmpty().map { it.bankName }).any { it.orEmpty().contains(value, ignoreCase = true) }
            }
        }

    private val shown get() = if (searchMode) matches else modes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(parent)

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val mode = shown[position]
        val label = if (searchMode) {
            // In search mode, a mode "Cards" with options Visa and Amex reads "Cards\nVisa, Amex";
            // the prefix is added even when the list is empty.
            mode.name + mode.optionDetail.orEmpty().joinToString(", ", "\n") { it.bankName.orEmpty() }
        } else {
            mode.name
        }
        holder.bind(label) { onModePicked(mode) }
    }
}
