/*
 * Checks the EMI and VPA payment screens under Robolectric: picking an EMI plan, choosing a tenure
 * in a bottom sheet or straight from a plan, paying, and entering a VPA. Each pay click records
 * its details on the apiLayer that the fixtures install and shows the AppUtils progress dialog.
 * After idle that dialog is gone and a message naming the choice is shown. In the EMI tests the
 * plan must be chosen before a tenure, and Pay stays disabled until a tenure is picked.
 */
package com.payu.ui

import android.app.ProgressDialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentType
import com.payu.ui.model.utils.AppUtils
import com.payu.ui.view.fragments.CardFormFragment
import com.payu.ui.view.fragments.ConsumeTouchListener
import com.payu.ui.view.fragments.EmiFragment
import com.payu.ui.view.fragments.NetBankingFragment
import com.payu.ui.view.fragments.SwallowTouchListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EmiAndVpaTest {

    private fun openEmi(host: PaymentHostActivity): EmiFragment {
        // Requests the EMI screen for the single HDFC plan. idle lets it be shown before it is
        // returned.
        host.viewModel.showEmiOptions(arrayListOf(emiPlan()), PaymentType.EMI)
        idle()
        return host.requested()
    }

    private fun EmiFragment.chooseFirstOption() {
        (requireView().findViewById<LinearLayout>(R.id.llEmiOptions).getChildAt(0) as TextView).performClick()
        idle()
    }

    @Test
    fun emiTenureIsPickedInTheSheetThenPaid() {
        val emi = openEmi(host())
        emi.chooseFirstOption()
        assertEquals("HDFC Card EMI", emi.inputField!!.text.toString())
        // While the sheet is up, the overlay shows and both touch views carry fixed listener
        // instances. Picking a tenure removes them again.
        assertTrue(emi.bottomSheet!!.isAdded)
        assertEquals(View.VISIBLE, emi.overlayView!!.visibility)
        assertSame(ConsumeTouchListener.instance, shadowOf(emi.firstTouchView).onTouchListener)
        assertSame(SwallowTouchListener.instance, shadowOf(emi.secondTouchView).onTouchListener)
        assertNotNull(emi.globalLayoutListener)

        val tenures = emi.bottomSheet!!.requireView().findViewById<RadioGroup>(R.id.rg_emi_tenure)
        // The plan's two tenures become two radio buttons, and child 1 is "6 months".
        assertEquals(2, tenures.childCount)
        tenures.getChildAt(1).performClick()
        idle()
        // Picking a tenure closes the sheet, hides the overlay, shows the tenure under the field
        // and enables Pay at full opacity.
        assertFalse(emi.bottomSheet!!.isAdded)
        assertEquals(View.GONE, emi.overlayView!!.visibility)
        assertNull(shadowOf(emi.firstTouchView).onTouchListener)
        assertEquals("6 months", emi.errorText!!.text.toString())
        assertEquals(View.VISIBLE, emi.errorText!!.visibility)
        assertTrue(emi.actionButton!!.isEnabled)
        assertEquals(1f, emi.actionButton!!.alpha)

        // Pay shows the wait dialog and hands the plan name and the tenure to the apiLayer. After
        // idle the dialog is cleared and a message naming the plan is shown.
        emi.actionButton!!.performClick()
        assertTrue(AppUtils.progressDialog!!.isShowing)
        assertEquals(mapOf("emi_option" to "HDFC Card EMI", "tenure" to "6 months"), SdkUiInitializer.apiLayer!!.lastPaymentDetails)
        idle()
        assertNull(AppUtils.progressDialog)
        assertTrue(latestMessage().contains("HDFC Card EMI"))
    }

    @Test
    fun aPlanTenureFromTheQuickOptionsIsChosenWithoutASheetAndPaid() {
        val host = host()
        // A popular plan that has its own tenures shows as a quick option on the net banking
        // screen.
        val plan = option("Bajaj EMI", PaymentType.EMI, true, option("9 months", PaymentType.EMI), option("12 months", PaymentType.EMI))
        val banks = host.open(NetBankingFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("allBanksList", arrayListOf(plan)) }
        })
        banks.requireView().findViewById<RecyclerView>(R.id.rv_quick_options).row(0).performClick()
        idle()
        val emi = host.shown() as EmiFragment
        emi.chooseFirstOption()
        // Reached from a quick option, choosing the plan opens no sheet and takes its first
        // tenure, "9 months", directly.
        assertNull(emi.bottomSheet)
        assertEquals("9 months", emi.errorText!!.text.toString())
        assertTrue(emi.actionButton!!.isEnabled)

        emi.actionButton!!.performClick()
        // Here both emi_option and tenure carry the tenure's name.
        assertEquals(mapOf("emi_option" to "9 months", "tenure" to "9 months"), SdkUiInitializer.apiLayer!!.lastPaymentDetails)
        idle()
        assertTrue(latestMessage().contains("9 months"))
    }

    @Test
    fun aScreenReCreatedWhilePayingShowsTheWaitOnItsNewActivity() {
        val controller = hostController()
        val emi = openEmi(controller.get())
        emi.chooseFirstOption()
        emi.bottomSheet!!.requireView().findViewById<RadioGroup>(R.id.rg_emi_tenure).getChildAt(0).performClick()
        idle()
        // Pay is clicked, and the activity is recreated before idle delivers the answer.
        emi.actionButton!!.performClick()
        // The answer comes once the screen is back: the wait shows on the new activity till then.
        val recreated = controller.recreate().get()
        assertTrue(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.ownerActivity === recreated })
        // AppUtils holds no dialog reference after the recreation.
        assertNull(AppUtils.progressDialog)
    }

    @Test
    fun closingTheSheetWithoutATenureKeepsPayDisabled() {
        val emi = openEmi(host())
        emi.chooseFirstOption()
        // Dismissing the sheet without a tenure hides the overlay but leaves Pay disabled and the
        // tenure text hidden.
        emi.bottomSheet!!.dismiss()
        idle()
        assertEquals(View.GONE, emi.overlayView!!.visibility)
        assertFalse(emi.actionButton!!.isEnabled)
        assertEquals(View.GONE, emi.errorText!!.visibility)
    }

    @Test
    fun vpaFormShowsTheLogoChecksTheVpaAndPays() {
        val host = host()
        // modes()[2] is the UPI mode, which opens the card form for a VPA.
        val form = host.select<CardFormFragment>(modes()[2])
        assertNotNull((form.imageView!!.drawable as BitmapDrawable).bitmap)

        val field = form.focusedView as TextView
        field.requestFocus()
        // Focus switches the field background to the highlighted drawable.
        assertEquals(R.drawable.payu_rounded_corner_image_for_edittext_highlighted, shadowOf(form.backgroundView!!.background).createdFromResId)
        // A value with no @ and handle leaves the action disabled and greyed out and the content
        // hidden.
        field.text = "asha"
        assertFalse(form.actionTextView!!.isEnabled)
        assertEquals(host.getColor(R.color.payu_color_8f9dbd), form.actionTextView!!.currentTextColor)
        assertEquals(View.GONE, form.contentLayout!!.visibility)

        // A full VPA enables the action in the primary colour and shows the content.
        field.text = "asha@okbank"
        assertTrue(form.actionTextView!!.isEnabled)
        assertEquals(host.getColor(R.color.one_payu_colorPrimary), form.actionTextView!!.currentTextColor)
        assertEquals(View.VISIBLE, form.contentLayout!!.visibility)

        // Paying hands only the VPA to the apiLayer, and the resulting message names UPI.
        form.actionTextView!!.performClick()
        assertEquals(mapOf("vpa" to "asha@okbank"), SdkUiInitializer.apiLayer!!.lastPaymentDetails)
        idle()
        assertTrue(latestMessage().contains("UPI"))
    }

    @Test
    fun invalidVpaLeftGetsTheRedBorder() {
        val host = host()
        val form = host.select<CardFormFragment>(modes()[2])
        val field = form.focusedView as TextView
        field.requestFocus()
        // A VPA that ends in @ is invalid. Moving focus away from the field marks it with the red
        // border.
        field.text = "asha@"
        form.requireView().requestFocus()
        assertEquals(R.drawable.payu_rounded_corner_image_red, shadowOf(form.backgroundView!!.background).createdFromResId)
    }
}
