/*
 * Checks the checkout screens under Robolectric. Payment modes given to PaymentHostActivity appear
 * on CheckoutPaymentOptionsFragment, View All opens BankListFragment, and each pick goes through
 * the shared view model's fragmentRequest to the screen for that mode. Each test builds the host
 * with host(), which sets an apiLayer whose merchant key and transaction id the analytics events
 * carry. Events are read back from the analytics file, one JSON object per line. A requested
 * fragment is read from fragmentRequest, and idle() is needed before reading what the host
 * actually shows.
 */
package com.payu.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.payuanalytics.analytics.model.PayUAnalytics
import com.payu.ui.view.fragments.BankListFragment
import com.payu.ui.view.fragments.CardFormFragment
import com.payu.ui.view.fragments.CheckoutPaymentOptionsFragment
import com.payu.ui.view.fragments.EmiFragment
import com.payu.ui.view.fragments.NetBankingFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutScreensTest {

    /**
     * single() fails if the host holds no checkout screen or more than one.
     */
    private fun PaymentHostActivity.checkout() =
        supportFragmentManager.fragments.filterIsInstance<CheckoutPaymentOptionsFragment>().single()

    /**
     * A missing file means no event yet and gives an empty list.
     */
    private fun PaymentHostActivity.events() =
        PayUAnalytics.file(this).takeIf { it.exists() }?.readLines().orEmpty().map { JSONObject(it) }

    @Test
    fun paymentModesShowAsQuickAndOtherOptions() {
        val host = host()
        // Backdates the load start by 2.9 seconds. The logged time reads 2 seconds, so
        // part-seconds are dropped.
        host.viewModel.pageLoadTime = System.currentTimeMillis() - 2_900
        host.viewModel.showTextData.value = "Pay 500.00"
        host.showModes(modes())
        val screen = host.checkout()
        // With four modes, the quick list holds three and the other list holds all four. View All
        // shows because one mode is left out of the quick list, and it goes away once three modes
        // all fit.
        assertEquals(3, screen.quickOptionsList!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.viewAllButton!!.visibility)
        assertEquals(4, screen.otherOptionsList!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.checkoutOptionsLayout!!.visibility)
        assertEquals("Pay 500.00", screen.summaryTitle!!.text.toString())
        val loaded = host.events().single { it.getString("event_key") == "Checkout Screen Loaded" }
        assertEquals("txn-77", loaded.getString("txnid"))
        assertEquals("merchantKey1", loaded.getString("merchant_key"))
        assertEquals("2 seconds", loaded.getString("checkout_page_load_time"))

        host.showModes(ArrayList(modes().take(3)))
        assertEquals(3, screen.quickOptionsList!!.adapter!!.itemCount)
        assertEquals(View.GONE, screen.viewAllButton!!.visibility)

        // A null mode list makes the host finish.
        host.viewModel.paymentModesList.value = null
        assertTrue(host.isFinishing)
    }

    @Test
    fun viewAllAsksForTheListOfEveryMode() {
        val host = host()
        host.showModes(modes())
        host.checkout().viewAllButton!!.performClick()
        val list = host.requested<BankListFragment>()
        // The list screen gets every mode under the PayUSavedCards key and is told to hide adding
        // a card.
        assertEquals(4, list.requireArguments().getParcelableArrayList<PaymentMode>("PayUSavedCards")!!.size)
        assertTrue(list.requireArguments().getBoolean("should_hide_add_card"))
        // Exactly two events are logged, in this order: the load and the click.
        assertEquals(listOf("Checkout Screen Loaded", "View All"), host.events().map { it.getString("event_key") })
    }

    @Test
    fun bankListSearchesAndHandsThePickedModeOn() {
        val host = host()
        host.showModes(modes())
        host.checkout().viewAllButton!!.performClick()
        // idle lets the requested BankListFragment be added before it is looked up.
        idle()
        val list = host.supportFragmentManager.fragments.filterIsInstance<BankListFragment>().single()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvPaymentModes)
        // row binds through the adapter without a layout pass, so row 0 is the first mode, Net
        // Banking.
        assertEquals("Net Banking", rows.row(0).text.toString())
        val search = list.requireView().findViewById<EditText>(R.id.etSearchModes)
        // Typing text switches the adapter to search mode. "bank" leaves two rows, a term that
        // matches nothing leaves none, and clearing the field restores all four modes.
        search.setText("bank")
        assertTrue(list.adapter!!.searchMode)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(rows.row(0).text.contains("State Bank"))
        search.setText("qqq")
        assertEquals(0, list.adapter!!.itemCount)
        search.setText("")
        assertFalse(list.adapter!!.searchMode)
        assertEquals(4, list.adapter!!.itemCount)

        // With "emi" typed, the first row is the EMI mode, and picking it requests the EMI screen.
        search.setText("emi")
        rows.row(0).performClick()
        assertEquals(PaymentType.EMI, list.selectedItem!!.type)
        host.requested<EmiFragment>()
    }

    @Test
    fun aPickActsOnceSoBackReturnsToTheListToPickAgain() {
        val host = host()
        host.showModes(modes())
        host.checkout().viewAllButton!!.performClick()
        idle()
        // A screen under another keeps no observers: they go with its view.
        assertFalse(host.viewModel.paymentModesList.hasObservers())
        // Each pick binds a row of whichever list is shown now, so after Back it clicks the list
        // the user returned to.
        fun pick(position: Int) {
            (host.shown() as BankListFragment).requireView().findViewById<RecyclerView>(R.id.rvPaymentModes).row(position).performClick()
            idle()
        }
        // Row 1 is the EMI mode, following the order of modes().
        pick(1)
        assertTrue(host.shown() is EmiFragment)
        host.back()
        assertTrue(host.shown() is BankListFragment)
        pick(0)
        val banks = host.shown() as NetBankingFragment

        // After a bank is picked its data has no observers left, and Back returns to this same
        // screen rather than moving on again.
        banks.banksRecyclerView!!.row(0).performClick()
        idle()
        assertFalse(banks.bankListViewModel!!.allBanksData.hasObservers())
        host.back()
        assertTrue(host.shown() === banks)
        // Row 2 is State Bank, the third entry of banks(). Its screen gets a PaymentModel naming
        // that bank.
        banks.banksRecyclerView!!.row(2).performClick()
        idle()
        val details = host.shown().requireArguments().getParcelable<PaymentModel>("paymentModel")!!
        assertEquals("State Bank", details.paymentOption.bankName)
        host.back()
        assertTrue(host.shown() === banks)
        // A second Back leaves the bank screen for the list it came from.
        host.back()
        assertTrue(host.shown() is BankListFragment)
    }

    @Test
    fun bankListWithoutModesShowsAndLogsItsError() {
        val host = host()
        // Opened without arguments, the list has no modes to show.
        host.open(BankListFragment())
        assertEquals(host.getString(R.string.payu_no_payment_options), latestMessage())
        // The error is also logged as the latest event.
        assertEquals("Error", host.events().last().getString("event_key"))
    }

    @Test
    fun eachModeOpensItsScreen() {
        val host = host()
        host.showModes(modes())
        val screen = host.checkout()
        // Quick row 0 is Net Banking. Its screen gets all four of that mode's options and the NB
        // type.
        screen.quickOptionsList!!.row(0).performClick()
        val netBanking = host.requested<NetBankingFragment>().requireArguments()
        assertEquals(4, netBanking.getParcelableArrayList<PaymentOption>("allBanksList")!!.size)
        assertEquals(PaymentType.NB, netBanking.get("paymentType"))

        // Other-options row 1 is the EMI mode, and its single plan is passed as emiList.
        screen.otherOptionsList!!.row(1).performClick()
        val emi = host.requested<EmiFragment>().requireArguments()
        assertEquals("HDFC Card EMI", emi.getParcelableArrayList<PaymentOption>("emiList")!!.single().bankName)

        // The UPI mode opens the card form set up for a VPA.
        host.viewModel.handleSelection(modes()[2])
        val model = host.requested<CardFormFragment>().requireArguments().getParcelable<PaymentModel>("paymentModel")!!
        assertEquals(PaymentState.VPA, model.paymentFlowState.paymentState)
        assertEquals(PaymentType.VPA, model.paymentOption.paymentType)

        val shown = host.viewModel.fragmentRequest.value
        // A null selection leaves the pending request as it was, down to the same object.
        host.viewModel.handleSelection(null)
        assertTrue(shown === host.viewModel.fragmentRequest.value)
    }
}
