/*
 * Works in one of two setups, chosen by the constructor. With modes, each row is a payment mode
 * that goes to handleSelection. With options, the rows are the options plus one trailing
 * saved-options row. In that setup a tap always reports onOptionCharges first, then EMI options go
 * to openEmiOptions and the others to onBankSelected.
 */
package com.payu.ui.model.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.viewmodel.BankListViewModel
import com.payu.ui.viewmodel.PaymentChargesViewModel

/**
 * Quick payment options: payment modes, whose tap opens the mode's screen, or a bank list's
 * options with a last "saved options" entry, whose taps go to a [QuickOptionsListener]; a tapped
 * bank is picked as in the bank list.
 */
class QuickOptionsAdapter(
    private val context: Context?,
    private val viewModel: PaymentChargesViewModel?,
    private val modes: List<PaymentMode>?
) : RecyclerView.Adapter<OptionViewHolder>() {
    private var options: List<PaymentOption> = emptyList()
    private var listener: QuickOptionsListener? = null

    private var bankListViewModel: BankListViewModel? = null

    /**
     * Passes null modes to the primary constructor, which sends onBindViewHolder into the options
     * branches.
     */
    constructor(context: Context?, options: List<PaymentOption>, listener: QuickOptionsListener, bankListViewModel: BankListViewModel?) : this(context, null, null) {
        this.options = options
        this.listener = listener
        this.bankListViewModel = bankListViewModel
    }

    interface QuickOptionsListener {
        fun openEmiOptions(option: PaymentOption)
        fun onSavedOptionsClick()
        fun onOptionCharges(option: PaymentOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(parent)

    /**
     * With modes, the count is their size; otherwise it is one more than the options, so 3 options
     * give 4 rows, with position 3 the saved-options row.
     */
    override fun getItemCount() = modes?.size ?: (options.size + 1)

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // Copied to a local val so that, once the null check below passes, the click lambdas can
        // call it without a nullable call.
        val listener = listener
        when {
            modes != null -> modes[position].let { mode -> holder.bind(mode.name) { viewModel?.handleSelection(mode) } }
            // With null modes and no listener, which only the primary constructor allows, rows are
            // left unbound.
            listener == null -> {}
            position == options.size -> holder.bind(context?.getString(R.string.payu_saved_options)) { listener.onSavedOptionsClick() }
            else -> options[position].let { option ->
                holder.bind(option.bankName) {
                    listener.onOptionCharges(option)
                    if (option.paymentType == PaymentType.EMI) listener.openEmiOptions(option) else bankListViewModel?.onBankSelected(option)
                }
            }
        }
    }
}
