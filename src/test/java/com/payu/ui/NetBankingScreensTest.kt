/*
 * Robolectric tests of NetBankingFragment, the bank list screen. openBanks() gives the screen a
 * list under "allBanksList" with type NB. The tests check the list and its title, the quick
 * options row, search filtering, and the VPA header. Navigation is checked by reading, through
 * host.requested<T>(), the fragment the screen asked the host to open, together with its
 * arguments. The charges a choice puts on host.viewModel are checked too.
 */
package com.payu.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.view.fragments.BankListFragment
import com.payu.ui.view.fragments.CardFormFragment
import com.payu.ui.view.fragments.EmiFragment
import com.payu.ui.view.fragments.NetBankingDetailsFragment
import com.payu.ui.view.fragments.NetBankingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetBankingScreensTest {

    private fun PaymentHostActivity.openBanks(banks: ArrayList<PaymentOption>) = open(NetBankingFragment().apply {
        arguments = Bundle().apply {
            putParcelableArrayList("allBanksList", banks)
            putSerializable("paymentType", PaymentType.NB)
        }
    })

    /**
     * This finds the quick options row by id in the fragment's view on each access.
     */
    private val NetBankingFragment.quickOptions get() = requireView().findViewById<RecyclerView>(R.id.rv_quick_options)

    @Test
    fun banksShowUnderTheirTitleWithPopularOnesAsQuickOptions() {
        // This reaches the screen through the checkout options with the first mode.
        val screen = host().select<NetBankingFragment>(modes()[0])
        assertEquals(4, screen.banksRecyclerView!!.adapter!!.itemCount)
        assertEquals("State Bank", screen.banksRecyclerView!!.row(2).text.toString())
        assertEquals("All Banks", screen.allBanksTitle!!.text.toString())
        // Popular banks come first in list order, and a "Saved options" entry closes the row.
        assertEquals(listOf("HDFC Bank", "ICICI Bank", "Saved options"), (0..2).map { screen.quickOptions.row(it).text.toString() })
        assertEquals(View.VISIBLE, screen.addNewCardHeader!!.visibility)
        assertEquals("UPI", screen.savedOptionDetailsText!!.text.toString())
        assertEquals(View.VISIBLE, screen.searchViewLayout!!.visibility)
    }

    @Test
    fun searchFiltersByNameShowsNoResultsAndClearRestoresTheList() {
        val screen = host().openBanks(banks())
        // Passing false filters as the user types, with no submit. The lower-case query matching
        // "ICICI Bank" shows that the match ignores case.
        screen.searchView!!.setQuery("icici", false)
        assertEquals(1, screen.banksRecyclerView!!.adapter!!.itemCount)
        assertEquals("ICICI Bank", screen.banksRecyclerView!!.row(0).text.toString())
        assertEquals(View.VISIBLE, screen.searchCloseButton!!.visibility)

        // A query that matches nothing hides the list, and the error text repeats the query.
        screen.searchView!!.setQuery("zzz", false)
        assertEquals(View.GONE, screen.banksRecyclerView!!.visibility)
        assertEquals(View.VISIBLE, screen.searchErrorLayout!!.visibility)
        assertTrue(screen.searchErrorText!!.text.contains("zzz"))

        // Clearing the search empties the query, hides the close button and restores all four
        // banks.
        screen.searchCloseButton!!.performClick()
        assertEquals(View.VISIBLE, screen.banksRecyclerView!!.visibility)
        assertEquals(View.GONE, screen.searchErrorLayout!!.visibility)
        assertEquals(4, screen.banksRecyclerView!!.adapter!!.itemCount)
        assertEquals(View.GONE, screen.searchCloseButton!!.visibility)
        assertEquals("", screen.searchView!!.query.toString())
    }

    @Test
    fun pickedBankOpensItsDetailsAndTheHeaderOpensTheVpaForm() {
        val host = host()
        val screen = host.openBanks(banks())
        // Picking a bank asks for its details form with the bank under "paymentModel".
        screen.banksRecyclerView!!.row(1).performClick()
        val bank = host.requested<NetBankingDetailsFragment>().requireArguments().getParcelable<PaymentModel>("paymentModel")!!
        assertEquals("ICICI Bank", bank.paymentOption.bankName)

        // The header asks for the card form, opened in the VPA state with the UPI option.
        screen.addNewCardHeader!!.performClick()
        val vpa = host.requested<CardFormFragment>().requireArguments().getParcelable<PaymentModel>("paymentModel")!!
        assertEquals(PaymentState.VPA, vpa.paymentFlowState.paymentState)
        assertEquals("UPI", vpa.paymentOption.bankName)
    }

    @Test
    fun quickOptionsOpenEmiPlansBanksSavedOptionsAndUpdateCharges() {
        val host = host()
        // The modes go on the view model first, so the saved options entry has them to pass on.
        host.showModes(modes())
        val ownPlans = emiPlan().apply { isPopular = true; setCharges(12.5, 2.25) }
        val plainEmi = option("Axis EMI", PaymentType.EMI, true)
        val screen = host.openBanks(arrayListOf(ownPlans, plainEmi, option("HDFC Bank", PaymentType.NB, true)))

        // A plan with its own tenures puts its charges on the view model and opens EMI with those
        // tenures under "emiList".
        screen.quickOptions.row(0).performClick()
        assertEquals(Pair(12.5, 2.25), host.viewModel.charges.value)
        val tenures = host.requested<EmiFragment>().requireArguments().getParcelableArrayList<PaymentOption>("emiList")!!
        assertEquals(listOf("3 months", "6 months"), tenures.map { it.bankName })

        // An EMI option without tenures opens EMI with the EMI plans in list order.
        screen.quickOptions.row(1).performClick()
        val plans = host.requested<EmiFragment>().requireArguments().getParcelableArrayList<PaymentOption>("emiList")!!
        assertEquals(listOf("HDFC Card EMI", "Axis EMI"), plans.map { it.bankName })

        screen.quickOptions.row(2).performClick()
        val bank = host.requested<NetBankingDetailsFragment>().requireArguments().getParcelable<PaymentModel>("paymentModel")!!
        assertEquals("HDFC Bank", bank.paymentOption.bankName)

        // The saved options entry passes the modes given to showModes under "PayUSavedCards".
        screen.quickOptions.row(3).performClick()
        val saved = host.requested<BankListFragment>().requireArguments().getParcelableArrayList<PaymentMode>("PayUSavedCards")!!
        assertEquals(modes().map { it.name }, saved.map { it.name })
    }

    @Test
    fun offersComeBeforeBanksAndNoVpaOptionHidesTheHeader() {
        val host = host()
        // An offers list takes the place of the banks. The title reads "Offers" and search is
        // hidden.
        val offers = host.open(NetBankingFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("allBanksList", banks())
                putParcelableArrayList("offersList", arrayListOf(PayUOfferDetails("10% off with HDFC")))
            }
        })
        assertEquals("Offers", offers.allBanksTitle!!.text.toString())
        assertEquals("10% off with HDFC", offers.banksRecyclerView!!.row(0).text.toString())
        assertEquals(View.GONE, offers.searchViewLayout!!.visibility)

        // Without a VPA option the header is hidden. Comparing by identity shows that clicking it
        // makes no new fragment request.
        val screen = host.openBanks(arrayListOf(option("HDFC Bank", PaymentType.NB)))
        assertEquals(View.GONE, screen.addNewCardHeader!!.visibility)
        val shown = host.viewModel.fragmentRequest.value
        screen.addNewCardHeader!!.performClick()
        assertTrue(shown === host.viewModel.fragmentRequest.value)
    }
}
