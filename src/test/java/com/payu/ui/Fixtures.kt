package com.payu.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.BaseApiLayer
import com.payu.base.models.PayUPaymentParams
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

fun option(name: String, type: PaymentType, popular: Boolean = false, vararg sub: PaymentOption) =
    PaymentOption(name, type).apply {
        isPopular = popular
        if (sub.isNotEmpty()) optionList = arrayListOf(*sub)
    }

fun emiPlan() = option("HDFC Card EMI", PaymentType.EMI, false, option("3 months", PaymentType.EMI), option("6 months", PaymentType.EMI))

fun banks() = arrayListOf(
    option("HDFC Bank", PaymentType.NB, true), option("ICICI Bank", PaymentType.NB, true),
    option("State Bank", PaymentType.NB), option("UPI", PaymentType.VPA)
)

fun modes() = arrayListOf(
    PaymentMode("Net Banking", PaymentType.NB, banks()),
    PaymentMode("EMI", PaymentType.EMI, arrayListOf(emiPlan())),
    PaymentMode("UPI", PaymentType.VPA, arrayListOf(option("UPI", PaymentType.VPA))),
    PaymentMode("More Banks", PaymentType.NB, arrayListOf(option("Canara Bank", PaymentType.NB)))
)

/** The host with the apiLayer stand-in set, as a host app would hand it in. */
fun hostController(): ActivityController<PaymentHostActivity> {
    SdkUiInitializer.apiLayer = BaseApiLayer(PayUPaymentParams("merchantKey1", "txn-77"))
    return Robolectric.buildActivity(PaymentHostActivity::class.java).setup()
}

fun host() = hostController().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Asks the host, through the shared view model, to show [fragment], and returns it once shown. */
fun <T : Fragment> PaymentHostActivity.open(fragment: T): T {
    viewModel.showFragment(fragment, null)
    supportFragmentManager.executePendingTransactions()
    idle()
    return fragment
}

inline fun <reified T : Fragment> PaymentHostActivity.requested(): T = viewModel.fragmentRequest.value!!.first as T

/** The screen that the host shows now. */
fun PaymentHostActivity.shown(): Fragment = supportFragmentManager.findFragmentById(android.R.id.content)!!

/** Presses Back, as the user does. */
fun PaymentHostActivity.back() {
    onBackPressedDispatcher.onBackPressed()
    idle()
}

/** Picks [mode] as the screens do, and returns the screen that the host then shows. */
inline fun <reified T : Fragment> PaymentHostActivity.select(mode: PaymentMode): T {
    viewModel.handleSelection(mode)
    idle()
    return requested()
}

/** The text of the last message shown. */
fun latestMessage(): String =
    ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message).text.toString()

/** Binds the list's row at [position] through its adapter, as the list would show it. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.row(position: Int): TextView {
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView as TextView
}
