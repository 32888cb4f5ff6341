/*
 * Sells a diamond pack through the activity-wide BillingViewModel and reports whether the sale
 * went through. The buy button sets purchaseStarted and launches the purchase. The purchase
 * LiveData observer, bound to the view lifecycle, then sets purchased, calls onSuccess and
 * dismisses. onDismiss runs however the dialog closes, and it calls onFailure only when purchased
 * was never set, so a successful sale is not also reported as a failure.
 */
package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.BillingViewModel
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Shown when the player lacks the diamonds for an unlock: it offers a diamond pack. A finished
 * purchase reports onSuccess and closes the dialog; closing it without buying reports onFailure.
 */
class DiamondPurchaseDialog : BaseDialogFragment() {

    interface OnPurchaseFinishedListener {
        fun onSuccess()
        fun onFailure()
    }

    private var onPurchaseFinishedListener: OnPurchaseFinishedListener? = null
    /**
     * Set before dismissing on success, so the onDismiss that follows skips onFailure.
     */
    private var purchased = false
    /**
     * Guards against a purchase value the shared LiveData already holds, which a new observer
     * receives at once. It also ignores a purchase started elsewhere on the screen.
     */
    private var purchaseStarted = false

    fun setOnPurchaseFinishedListener(listener: OnPurchaseFinishedListener) {
        onPurchaseFinishedListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_diamond_purchase, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing price shows as 0 in the title.
        val price = arguments?.getInt(KEY_PRICE, 0) ?: 0
        view.findViewById<AppCompatTextView>(R.id.tv_title)!!.text = getString(R.string.diamond_purchase_dialog_title, price)
        val activity = requireActivity()
        // Scoped to the activity, so this dialog sees the same billing state as the rest of that
        // screen.
        val billingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
        billingViewModel.purchaseLiveData.observe(viewLifecycleOwner, Observer { purchase ->
            // Only a purchase started from this dialog counts.
            if (purchaseStarted && purchase?.responseCode == BillingClient.BillingResponseCode.OK) {
                purchased = true
                onPurchaseFinishedListener?.onSuccess()
                dismissAllowingStateLoss()
            }
        })
        view.findViewById<View>(R.id.tv_buy)!!.setOnClickListener {
            purchaseStarted = true
            billingViewModel.purchase(activity, DIAMOND_PACK_SKU, "inapp")
        }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Reached for every way the dialog closes, including the close button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!purchased) {
            onPurchaseFinishedListener?.onFailure()
        }
    }

    companion object {
        private const val KEY_PRICE = "price"

        /** The smallest diamond pack the store sells. */
        const val DIAMOND_PACK_SKU = "0.99usd_100diamonds"

        @JvmStatic
        fun newInstance(price: Int): DiamondPurchaseDialog = DiamondPurchaseDialog().apply {
            arguments = Bundle().apply { putInt(KEY_PRICE, price) }
        }
    }
}
