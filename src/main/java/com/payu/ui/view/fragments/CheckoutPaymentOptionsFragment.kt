/*
 * Shows the checkout's payment options: a horizontal row of at most three quick options and a
 * vertical list of the other options, both built from an activity-scoped PaymentChargesViewModel.
 * onCreateView binds the views, obtains the view model and registers three observers on its
 * LiveData. Each observer receives this fragment and works through its public fields, so the
 * fields are null until onCreateView has run. The checkout layout starts hidden and is revealed by
 * PaymentModeListObserver. Tapping "view all" logs an analytics event and asks the view model to
 * show BankListFragment with the complete quick-options list.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.ui.R
import com.payu.ui.model.adapters.QuickOptionsAdapter
import com.payu.ui.model.models.PaymentModesState
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.viewmodel.PaymentChargesViewModel

class CheckoutPaymentOptionsFragment : Fragment(), View.OnClickListener {

    /**
     * Each view field is assigned in onCreateView and stays null before then, so callers reach
     * them with safe calls.
     */
    var quickOptionsList: RecyclerView? = null
    var otherOptionsList: RecyclerView? = null
    var checkoutOptionsLayout: RelativeLayout? = null
    var viewAllButton: TextView? = null
    @JvmField var summaryTitle: TextView? = null
    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance.
     */
    var viewModel: PaymentChargesViewModel? = null
    var quickOptionsLayout: LinearLayout? = null
    var otherOptionsLayout: LinearLayout? = null
    var unlockSavedLayout: RelativeLayout? = null

    /**
     * Hides the unlock-saved banner, shows the quick row and caps it at three entries. For
     * example, five modes show the first three and the view-all button, while exactly three show
     * all three and hide the button.
     */
    fun showPaymentModes(data: PaymentModesState) {
        unlockSavedLayout?.visibility = View.GONE
        quickOptionsList?.visibility = View.VISIBLE
        val modes = data.paymentModes
        // data.paymentModes must be non-null here, or the !! throws a NullPointerException.
        val quickList: ArrayList<PaymentMode>? = if (modes!!.size > 3) {
            viewAllButton?.visibility = View.VISIBLE
            modes.take(3) as ArrayList<PaymentMode>
        } else {
            viewAllButton?.visibility = View.GONE
            modes
        }
        // A new adapter replaces the old one on every call, so the row always reflects only the
        // latest state.
        quickOptionsList?.adapter =
            QuickOptionsAdapter(context, viewModel, quickList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.checkout_payment_options, container, false)
        val checkoutOptions = view.findViewById<NestedScrollView>(R.id.svCheckoutOptions)
        quickOptionsLayout = view.findViewById(R.id.ll_quick_options)
        otherOptionsLayout = view.findViewById(R.id.ll_other_options)
        unlockSavedLayout = view.findViewById(R.id.rlUnlockSavedOptions)
        quickOptionsList = view.findViewById(R.id.rv_quick_options)
        // Quick options scroll sideways; the other-options list below uses the default vertical
        // layout.
        quickOptionsList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        otherOptionsList = view.findViewById(R.id.rv_other_options)
        otherOptionsList?.layoutManager = LinearLayoutManager(context)
        checkoutOptionsLayout = view.findViewById(R.id.rlCheckoutOptions)
        viewAllButton = view.findViewById(R.id.tvViewAll)
        viewAllButton?.setOnClickListener(this)
        // Stays hidden until PaymentModeListObserver receives a non-null list.
        checkoutOptionsLayout?.visibility = View.GONE
        summaryTitle = view.findViewById(R.id.tv_si_summary_title)

        activity?.apply {
            // Without an activity the fragment throws instead of running without a view model. The
            // observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
            // not when the fragment is.
            viewModel = ViewModelProvider(this).get(PaymentChargesViewModel::class.java)
            // Subscribe to the emitted state
            viewModel?.paymentModes?.observe(viewLifecycleOwner,
                CheckoutOptionsObserver(this@CheckoutPaymentOptionsFragment)
            )
            viewModel?.paymentModesList?.observe(viewLifecycleOwner,
                PaymentModeListObserver(this@CheckoutPaymentOptionsFragment)
            )
            viewModel?.showTextData?.observe(viewLifecycleOwner,
                ShowTextObserver(this@CheckoutPaymentOptionsFragment)
            )
        } ?: throw Exception("Invalid Activity")

        return view
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvViewAll -> {
                activity?.apply {
                    // The event is only logged while the activity is alive; the navigation below
                    // runs either way.
                    if (!isDestroyed && !isFinishing) {
                        AnalyticsUtils.trackEvent(
                            AnalyticsUtils.AnalyticsEventSender,
                            this.applicationContext,
                            "View All",
                            "Quick Options",
                            false
                        )
                    }
                }

                // Takes the unabridged list from the LiveData rather than the three shown, and
                // yields null if no PaymentModesState has been emitted yet.
                val paymentModes = (viewModel?.paymentModes?.value as? PaymentModesState)?.paymentModes
                viewModel?.showFragment(BankListFragment().apply {
                    arguments = Bundle().apply {
                        this.putParcelableArrayList("PayUSavedCards", paymentModes)
                        // Tells BankListFragment not to offer adding a card from this entry
                        // point.
                        putBoolean("should_hide_add_card", true)
                    }
                }, null)
            }
        }
    }
}
