/*
 * Builds the VPA form from the "paymentModel" argument and keeps its views in public fields, since
 * the observers and BitmapFetcher receive the fragment itself. Text changes, focus changes and
 * taps on the action text go to CardFormViewModel. That view model's LiveData values drive the
 * background, the action state, the details' visibility and keyboard hiding. A payment error
 * appears as a message dialog.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.payu.base.models.PaymentModel
import com.payu.ui.R
import com.payu.ui.model.utils.AppUtils
import com.payu.ui.viewmodel.BankListViewModelFactory
import com.payu.ui.viewmodel.CardFormViewModel

/** The VPA form ("paymentModel"): the option's logo, the VPA field and its action. */
class CardFormFragment : Fragment() {
    @JvmField var backgroundView: View? = null
    @JvmField var actionTextView: TextView? = null
    @JvmField var contentLayout: View? = null
    @JvmField var focusedView: View? = null
    @JvmField var imageView: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_card_form, container, false)
        val paymentModel = arguments?.getParcelable<PaymentModel>("paymentModel")
        imageView = view.findViewById(R.id.ivVpaLogo)
        actionTextView = view.findViewById(R.id.tvVpaAction)
        contentLayout = view.findViewById(R.id.llVpaDetails)
        val vpaField = view.findViewById<EditText>(R.id.etVpa)
        backgroundView = vpaField
        focusedView = vpaField

        // The model reaches the factory under "paymentModel" and is null when the argument is
        // missing.
        val viewModel = ViewModelProvider(this, BankListViewModelFactory(requireActivity().application, mapOf("paymentModel" to paymentModel)))
            .get(CardFormViewModel::class.java)
        vpaField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including one that empties the field, sends the whole current text.
            override fun afterTextChanged(s: Editable?) = viewModel.onVpaChanged(s.toString())
        })
        vpaField.setOnFocusChangeListener { _, hasFocus -> viewModel.onFocusChanged(hasFocus) }
        actionTextView?.setOnClickListener { viewModel.pay() }
        // The logo is requested at once, but only when SdkUiInitializer.apiLayer is set; otherwise
        // the image view keeps its layout content.
        BitmapFetcher(this).fetch(paymentModel?.paymentOption)

        viewModel.background.observe(viewLifecycleOwner, BackgroundResourceObserver(this))
        viewModel.actionEnabled.observe(viewLifecycleOwner, ButtonStateObserver<Boolean>(this))
        viewModel.detailsVisible.observe(viewLifecycleOwner, DetailVisibilityObserver(this))
        viewModel.hideKeyboard.observe(viewLifecycleOwner, SoftInputFocusObserver(this))
        // showMessage does nothing once the activity is null, finishing or destroyed, so a late
        // error shows no dialog.
        viewModel.paymentError.observe(viewLifecycleOwner) { AppUtils.showMessage(it.errorMessage, R.drawable.payu_cards, activity) }
        return view
    }
}
