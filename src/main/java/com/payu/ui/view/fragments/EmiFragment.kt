/*
 * Adds one OptionViewHolder row for each entry of the "emiList" argument; a tapped row writes its
 * bankName into the input field and tells EmiViewModel. The fragment is the listener of
 * BottomSheetFragment. When a sheet's view exists, the fragment hides the keyboard and fills the
 * sheet's radio group with the selected option's tenures. Each tenure tap records the choice and
 * dismisses the sheet. The observers registered at the end receive this fragment and react to the
 * view model's LiveData.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.payu.base.models.PaymentOption
import com.payu.ui.R
import com.payu.ui.model.adapters.OptionViewHolder
import com.payu.ui.model.widgets.BottomSheetFragment
import com.payu.ui.viewmodel.BankListViewModelFactory
import com.payu.ui.viewmodel.EmiViewModel

/**
 * The EMI options ("emiList"): one is chosen, then its tenure in a bottom sheet (an option with no
 * tenures is the tenure itself), then Pay.
 */
class EmiFragment : Fragment(), BottomSheetFragment.BottomSheetListener {
    @JvmField var actionButton: Button? = null
    @JvmField var bottomSheet: BottomSheetFragment? = null
    @JvmField var container: LinearLayout? = null
    @JvmField var inputField: EditText? = null
    @JvmField var errorText: TextView? = null
    @JvmField var overlayLayout: View? = null
    @JvmField var overlayView: View? = null
    @JvmField var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    @JvmField var firstTouchView: View? = null
    @JvmField var secondTouchView: View? = null
    /**
     * Kept so that onSheetCreated, which the sheet calls later, reaches the same view model; it is
     * null before onCreateView.
     */
    private var viewModel: EmiViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_emi, parent, false)
        overlayLayout = view
        container = view.findViewById(R.id.llEmiContent)
        inputField = view.findViewById(R.id.etEmiOption)
        errorText = view.findViewById(R.id.tvEmiTenure)
        actionButton = view.findViewById(R.id.btnEmiPay)
        overlayView = view.findViewById(R.id.vEmiOverlay)
        val optionsLayout = view.findViewById<LinearLayout>(R.id.llEmiOptions)
        firstTouchView = inputField
        secondTouchView = actionButton

        // The factory gets an empty map, so options reach the view model only through
        // onOptionSelected when a row is tapped.
        val viewModel = ViewModelProvider(this, BankListViewModelFactory(requireActivity().application, emptyMap()))
            .get(EmiViewModel::class.java)
        this.viewModel = viewModel
        arguments?.getParcelableArrayList<PaymentOption>("emiList")?.forEach { option ->
            val row = OptionViewHolder(optionsLayout)
            row.bind(option.bankName) {
                inputField?.setText(option.bankName)
                viewModel.onOptionSelected(option)
            }
            optionsLayout.addView(row.itemView)
        }
        actionButton?.setOnClickListener { viewModel.pay() }

        viewModel.payEnabled.observe(viewLifecycleOwner, EnabledStateObserver(this))
        viewModel.hideKeyboard.observe(viewLifecycleOwner, FocusKeyboardHideObserver(this))
        viewModel.bottomSheetLayout.observe(viewLifecycleOwner, LayoutDialogObserver(this))
        viewModel.paymentResult.observe(viewLifecycleOwner, ModelDisplayObserver(this))
        viewModel.tenureText.observe(viewLifecycleOwner, NonEmptyTextObserver(this))
        viewModel.overlayVisible.observe(viewLifecycleOwner, OverlayVisibilityObserver(this))
        viewModel.progress.observe(viewLifecycleOwner, ProgressObserver<Boolean>(this))
        return view
    }

    /** Keeps the keyboard hidden under the sheet. */
    override fun adjustInputMode() {
        // This changes the activity's window, not the sheet's, so the hidden-keyboard mode lasts
        // after the sheet closes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /** Lists the chosen option's tenures; a picked one closes the sheet, and so does the overlay. */
    override fun onSheetCreated(view: View, bottomSheet: BottomSheetFragment) {
        // Adds no tenures if the sheet is created before onCreateView has set the view model.
        val viewModel = viewModel ?: return
        val tenures = view.findViewById<RadioGroup>(R.id.rg_emi_tenure)
        // With no selected option or no optionList, the radio group stays empty.
        viewModel.selectedOption?.optionList?.forEach { tenure ->
            tenures.addView(RadioButton(view.context).apply {
                // Each button gets a fresh id so that the RadioGroup can track which one is
                // checked.
                id = View.generateViewId()
                text = tenure.bankName
                setOnClickListener {
                    viewModel.onTenureSelected(tenure)
                    // The tenure is recorded before the dismiss, so it is already set when
                    // ON_DESTROY later calls onSheetClosed.
                    bottomSheet.dismiss()
                }
            })
        }
        // ON_DESTROY fires however the sheet closes, whether or not a tenure was picked, so
        // onSheetClosed runs once for each sheet.
        bottomSheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) viewModel.onSheetClosed()
        })
    }
}
