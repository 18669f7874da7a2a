/*
 * Builds the mode list from the "PayUSavedCards" argument through BankListViewModel and wires up
 * search. Each text change sets the adapter's query and turns search mode on only for non-empty
 * text. A picked mode is stored in selectedItem before showModeList is set false. The observers
 * registered at the end react to these LiveData values for as long as the view lives.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentMode
import com.payu.ui.R
import com.payu.ui.model.adapters.BankListAdapter
import com.payu.ui.viewmodel.BankListViewModel
import com.payu.ui.viewmodel.BankListViewModelFactory
import com.payu.ui.viewmodel.PaymentChargesViewModel

/** Every payment mode ("PayUSavedCards"), in search mode while a query is typed; a picked mode opens its screen. */
class BankListFragment : Fragment() {
    @JvmField var adapter: BankListAdapter? = null
    @JvmField var paymentViewModel: PaymentChargesViewModel? = null
    @JvmField var selectedItem: PaymentMode? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bank_list, container, false)
        val activity = requireActivity()
        // Scoped to the activity, so this PaymentChargesViewModel instance is shared by every
        // fragment of that activity.
        paymentViewModel = ViewModelProvider(activity).get(PaymentChargesViewModel::class.java)
        val params = HashMap<String, Any?>()
        // Null when the arguments or the list are missing; the factory gets it under the same key.
        params["PayUSavedCards"] = arguments?.getParcelableArrayList<PaymentMode>("PayUSavedCards")
        val viewModel = ViewModelProvider(this, BankListViewModelFactory(activity.application, params))
            .get(BankListViewModel::class.java)

        // selectedItem is set first, because LiveData notifies active observers of showModeList at
        // once when its value is set.
        adapter = BankListAdapter(viewModel.loadModes()) { mode ->
            selectedItem = mode
            viewModel.showModeList.value = false
        }
        val list = view.findViewById<RecyclerView>(R.id.rvPaymentModes)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        view.findViewById<EditText>(R.id.etSearchModes).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The query is set before searchModeData, so matches are already filtered when its
                // observer reacts; clearing the text turns search mode off.
                adapter?.query = s.toString()
                viewModel.searchModeData.value = !s.isNullOrEmpty()
            }
        })

        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed, even if
        // the fragment lives on.
        viewModel.searchModeData.observe(viewLifecycleOwner, AdapterRefreshObserver<Boolean>(this))
        viewModel.errorData.observe(viewLifecycleOwner, ErrorObserver<ErrorResponse>(this))
        viewModel.showModeList.observe(viewLifecycleOwner, NegativeStateObserver<Boolean>(this))
        return view
    }
}
