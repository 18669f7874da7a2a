/*
 * Robolectric tests of the net banking details form. open() puts a PaymentModel for an HDFC Bank
 * net banking option, with charges 10.0 and 1.8, under "paymentModel" and opens the form in a
 * PaymentHostActivity. The helpers focus a field before typing into it, choose the account type
 * through the form's bottom sheet, and fill in a valid form. The tests check four things: the
 * form's first state, the checks made when focus leaves a field, what reaches
 * SdkUiInitializer.apiLayer when the user pays, and the offline path, which registers
 * NetworkManager.connectivityReceiver.
 */
package com.payu.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentType
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.view.fragments.NetBankingDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetBankingDetailsTest {

    /**
     * The default argument makes a host for each call, and a test passes its own host when it must
     * read the view model afterwards.
     */
    private fun open(host: PaymentHostActivity = host()) = host.open(NetBankingDetailsFragment().apply {
        arguments = Bundle().apply {
            putParcelable("paymentModel", PaymentModel().apply {
                paymentOption = option("HDFC Bank", PaymentType.NB).apply { setCharges(10.0, 1.8) }
            })
        }
    })

    /**
     * The Robolectric shadow gives the resource the drawable was made from, so the tests compare
     * backgrounds by resource id and not by drawable instance.
     */
    private fun Drawable?.resId() = shadowOf(this).createdFromResId

    /**
     * The field is focused first, so that focusing another field later counts as leaving this one.
     * The cast throws ClassCastException for a view that is not an EditText.
     */
    private fun NetBankingDetailsFragment.type(field: View, text: String) {
        field.requestFocus()
        (field as android.widget.EditText).setText(text)
    }

    /**
     * idle() must run between the two clicks, because requireView() throws IllegalStateException
     * until the sheet has a view.
     */
    private fun NetBankingDetailsFragment.pickAccountType(id: Int) {
        accountTypeField.performClick()
        idle()
        bottomSheet.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The IFSC is typed in lower case; the payment test expects "HDFC0001234" in the details, so
     * it is upper-cased before it is sent.
     */
    private fun NetBankingDetailsFragment.fillValid() {
        type(accountNumberField, "123456789012")
        type(ifscField, "hdfc0001234")
        type(holderNameField, "Asha Rao")
        pickAccountType(R.id.rb_savings)
    }

    @Test
    fun formOpensFocusedWithPayDisabledAndTheOptionsCharges() {
        val host = host()
        val form = open(host)
        assertTrue(form.accountNumberField.hasFocus())
        assertFalse(form.payButton.isEnabled)
        // A disabled pay button is drawn at half opacity, and it goes to 1 once the form is valid.
        assertEquals(0.5f, form.payButton.alpha)
        // These are the charges set on the option in open(), published as a pair on the shared
        // view model.
        assertEquals(Pair(10.0, 1.8), host.viewModel.charges.value)
        assertTrue(form.consentText.text.contains("HDFC Bank"))

        // Rebuilt after a screen above it, the form toggles the keyboard once for the name.
        host.open(Fragment())
        // This returns to the form, so its view is built again before the name field takes focus.
        host.back()
        form.holderNameField.requestFocus()
        assertTrue(shadowOf(host.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun fieldsAreCheckedWhenLeftAndTheAccountTypeComesFromTheSheet() {
        val form = open()
        // Five digits is too short; the edge test shows that 8 digits still fail and 9 pass.
        form.type(form.accountNumberField, "12345")
        form.holderNameField.requestFocus()
        assertEquals(View.VISIBLE, form.accountNumberError.visibility)
        assertEquals(R.drawable.payu_rounded_corner_image_red, form.accountNumberLayout.background.resId())

        // This fails because its fifth character is 1; the edge test shows that the fifth must be
        // 0.
        form.type(form.ifscField, "HDFC1001234")
        form.holderNameField.requestFocus()
        assertEquals(form.getString(R.string.payu_invalid_ifsc_code), form.ifscError.text.toString())
        assertEquals(form.resources.getColor(R.color.payu_color_de350b, null), form.ifscError.currentTextColor)
        assertEquals(R.drawable.payu_rounded_corner_image_red, form.ifscLayout.background.resId())

        // Moving focus off the name field, which is still empty, marks its layout red too.
        form.ifscField.requestFocus()
        assertEquals(R.drawable.payu_rounded_corner_image_red, form.accountHolderLayout.background.resId())

        form.pickAccountType(R.id.rb_current)
        assertEquals("Current", form.accountTypeField.text.toString())
        // Choosing a type closes the sheet, and the field shows the label of the choice.
        assertFalse(form.bottomSheet.isAdded)
        form.accountTypeField.performClick()
        idle()
        val sheet = form.bottomSheet.requireView()
        // Reopening the sheet shows the earlier choice checked.
        assertEquals(R.id.rb_current, sheet.findViewById<RadioGroup>(R.id.rg_account_type).checkedRadioButtonId)
        // The close icon dismisses the sheet without changing the choice.
        sheet.findViewById<View>(R.id.ivCloseIcon).performClick()
        idle()
        assertFalse(form.bottomSheet.isAdded)
    }

    @Test
    fun validFormPaysThroughTheApiLayerAndShowsItsAnswer() {
        val form = open()
        form.fillValid()
        assertTrue(form.payButton.isEnabled)
        assertEquals(1f, form.payButton.alpha)
        form.payButton.performClick()
        // The progress shows at once, and the details are already recorded. BaseApiLayer posts its
        // answer on the main looper, so the answer arrives only after idle().
        assertEquals(View.VISIBLE, form.ifscProgress.visibility)
        assertEquals(
            mapOf("account_holder_name" to "Asha Rao", "account_number" to "123456789012", "ifsc" to "HDFC0001234", "account_type" to "Savings"),
            SdkUiInitializer.apiLayer!!.lastPaymentDetails
        )
        idle()
        assertEquals(View.GONE, form.ifscProgress.visibility)
        assertTrue(latestMessage().contains("HDFC Bank"))
    }

    @Test
    fun offlinePayShowsNoInternetAndWatchesTheNetwork() {
        val form = open()
        form.fillValid()
        val connectivity = form.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the shadow reports the device as offline. The click then shows
        // the message, sends no details and starts watching connectivity.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        form.payButton.performClick()
        assertEquals(form.getString(R.string.payu_no_internet_connection), latestMessage())
        assertEquals(null, SdkUiInitializer.apiLayer!!.lastPaymentDetails)
        assertNotNull(NetworkManager.connectivityReceiver)
        assertTrue(shadowOf(form.requireActivity().application).registeredReceivers.any { it.broadcastReceiver === NetworkManager.connectivityReceiver })
    }

    @Test
    fun validationRuleEdges() {
        val form = open()
        // The other fields are made valid first, so the account number's length alone decides
        // whether pay is enabled.
        form.pickAccountType(R.id.rb_savings)
        form.type(form.holderNameField, "Asha")
        form.type(form.ifscField, "HDFC0001234")
        form.type(form.accountNumberField, "12345678")
        assertFalse(form.payButton.isEnabled)
        form.type(form.accountNumberField, "123456789")
        assertTrue(form.payButton.isEnabled)

        // These fail for a digit in the fourth place, a dash, and ten characters.
        for (ifsc in listOf("HDF00001234", "HDFC0-01234", "HDFC000123")) {
            form.type(form.ifscField, ifsc)
            assertFalse(ifsc, form.payButton.isEnabled)
        }
        // Letters are accepted after the 0. The error stays hidden because focus has not left the
        // field.
        form.type(form.ifscField, "HDFC0ABC123")
        assertTrue(form.payButton.isEnabled)
        assertEquals(View.GONE, form.ifscError.visibility)

        // A name of only spaces counts as empty.
        form.type(form.holderNameField, "   ")
        assertFalse(form.payButton.isEnabled)
    }
}
