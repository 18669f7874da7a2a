package com.payu.ui.model.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentOption
import com.payu.ui.viewmodel.BankListViewModel

/** The banks that match the search query; a tap picks the bank. */
class BankAdapter(
    private val banks: List<PaymentOption>,
    private val viewModel: BankListViewModel?,
    private val searchResultsListener: SearchResultsListener
) : RecyclerView.Adapter<OptionViewHolder>() {
    private var shown: List<PaymentOption> = banks

    interface SearchResultsListener {
        fun updateSearchResults(hasNoResults: Boolean, query: String?)
    }

    /** Shows the banks whose name holds [query], ignoring case; an empty query shows them all. */
    fun filter(query: String?) {
        val text = query?.trim().orEmpty()
        shown = banks.filter { it.bankName.orEmpty().contains(text, ignoreCase = true) }
        notifyDataSetChanged()
        searchResultsListener.updateSearchResults(shown.isEmpty(), query)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(parent)

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val bank = shown[position]
        holder.bind(bank.bankName) { viewModel?.onBankSelected(bank) }
    }
}
