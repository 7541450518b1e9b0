/*
 * Shows one subscription pack passed in the launching intent and sells it through Play billing.
 * onCreate fills the labels, wires the buttons and registers a listener on MyBillingUtility before
 * starting its connection; once the connection is ready, owned subscriptions are queried so an
 * earlier purchase can be picked up. Pressing the store button asks for the pack's product
 * details, and that response opens the billing flow. Purchase, acknowledgement and failure results
 * come back through the same listener. Every success path ends in playstorePurchaseSuccess, which
 * marks the user premium and restarts from SpActivity.
 */
package com.galvalio.x9xtream.inAppBilling

import android.graphics.Color
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.databinding.ActivityAboutPackBinding
import com.galvalio.x9xtream.start.SpActivity
import com.briletra.inAppBilling.MyBillingUtility

class AboutPackActivity : BaseActivity() {
    lateinit var binding: ActivityAboutPackBinding
    private var pack: Pack? = null
    var myBillingUtility: MyBillingUtility? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutPackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.window.statusBarColor = Color.BLACK
        // Without a pack in the extras, onCreate stops here, so neither button gets a listener and
        // no billing connection is opened.
        val pack = Pack.fromBundle(intent.extras) ?: return
        // With a duration of 30 and a price of 4.99, the labels read "<duration text> - 30 days"
        // and "<price text> - 4.99 USD".
        binding.tvDuration.text = getString(R.string.duration) + " - " + pack.duration + " days"
        binding.tvPrice.text = getString(R.string.price) + " - " + pack.price + " USD"
        binding.tvDes.text = pack.des

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnPlaystore.setOnClickListener {
            // The pack captured here is the local one read from the extras, so the purchase
            // targets the pack this screen shows.
            this.buyWithPlaystore(pack)
        }

        // The listener is registered only when no utility is held yet, and its handlers close over
        // the local pack for their sku checks.
        if (myBillingUtility == null) {
            myBillingUtility = MyBillingUtility.getInstance(this)
            myBillingUtility!!.setMyInappBillingListener(object : MyInappBillingListener() {
                // Runs once the billing connection is up, so an already owned subscription can be
                // found before the user buys again.
                override fun onConnectionReady() {
                    MyUtils.log("querying... " + pack.sku)
                    myBillingUtility?.queryPurchasesSubsAsync()
                }

                override fun onConnectionAborted() {
                    ToastUtils.systemToast(this@AboutPackActivity, getString(R.string.disconnected_from_playstore))
                }

                override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
                    MyUtils.log("onPurchasesUpdated list | isNull " + (purchases == null) + " | size " + purchases?.size + " | " + purchases)
                    // A null or empty list is ignored, and no failure is reported from this
                    // handler.
                    if (purchases != null && purchases.isNotEmpty()) {
                        for (purchase in purchases) {
                            for (purchaseProductId in purchase.skus) {
                                // Any purchased item counts, whatever its product id, and this
                                // check repeats once for each product id in a purchase; only the
                                // pending branch compares against this pack's sku.
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {// item is purchased
                                    // An acknowledged purchase unlocks premium at once, while an
                                    // unacknowledged one is acknowledged first and unlocks only
                                    // when onAcknowledgePurchaseResponse reports success.
                                    if (purchase.isAcknowledged) {
                                        playstorePurchaseSuccess()
                                    } else {
                                        //not acknowledged yet, acknowledge it
                                        myBillingUtility?.acknowledgePurchase(purchase)
                                    }
                                } else if (purchaseProductId == pack.sku &&
                                    purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                                    playstorePurchasePending()
                                }
                            }
                        }
                    }
                }

                override fun onProductDetailsResponse(billingResult: BillingResult?, skuDetailsList: MutableList<ProductDetails>?) {
                    MyUtils.log("onSkuDetailsResponse $skuDetailsList")
                    // The flow opens only for an OK response with at least one product, and only
                    // the first entry is used, since buyWithPlaystore asks for a single sku.
                    if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                        // Get the first item from the list
                        val skuDetails: ProductDetails = skuDetailsList[0]
                        // Launch the billing flow to view the purchase dialogue screen
                        myBillingUtility!!.launchBillingFlow(this@AboutPackActivity, skuDetails)
                    } else if (billingResult != null) {
                        // The store could not offer the pack (unavailable, disconnected...): the purchase fails.
                        onPurchaseFailure(billingResult.responseCode)
                    }
                }

                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    MyUtils.log("onAcknowledgePurchaseResponse $responseCode")
                    // ITEM_ALREADY_OWNED is treated like OK, so a purchase the store already holds
                    // still unlocks premium; any other code leads to the failure toast.
                    if (responseCode == BillingClient.BillingResponseCode.OK ||
                        responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        playstorePurchaseSuccess()
                    } else {
                        onPurchaseFailure(responseCode)
                    }
                }
            })
        }
        // The listener has to be set before this call so that its onConnectionReady can react to
        // the new connection.
        myBillingUtility?.startConnection()
    }

    private fun buyWithPlaystore(pack: Pack) {
        // Only starts the details query; the purchase dialog opens later from
        // onProductDetailsResponse, and nothing happens if the utility is null.
        myBillingUtility?.queryProductDetailsAsync(MyBillingUtility.getSubsProduct(pack.sku))
    }

    //called when purchase is unsuccessful(any reason)
    fun onPurchaseFailure(code: Int = -100) {
        MyUtils.log("onPurchaseFailure")
        // Maps a billing response code to a message; for example, code 1 shows "You cancelled the
        // operation". A code that is not listed, including the default of -100, falls to the else
        // branch.
        val msg = when (code) {
            6 -> "Some error"
            1 -> "You cancelled the operation"
            3 -> "Billing unavailable"
            4 -> "Item unavailable"
            -2 -> "Your device does not support this feature"
            8 -> "You do not own this item"
            -3 -> "Service timeout. Please check your internet connection."
            -1 -> "Service disconnected, try later."
            else -> ""
        }
        ToastUtils.systemToast(this, msg)
    }

    //called when purchase is made successful
    fun playstorePurchaseSuccess() {
        MyUtils.log("onPurchaseSuccessful")
        ToastUtils.systemToast(this, getString(R.string.you_are_a_premium_member))
        // The flag is written before SpActivity starts, so the next screen sees the premium state,
        // and finishAffinity then closes this activity and those beneath it in the task so back
        // does not return here.
        prefsX.isPremiumUser = true
        SpActivity.launch(this)
        finishAffinity()
    }

    fun playstorePurchasePending() {
        ToastUtils.systemToast(
            this,
            "Your payment is pending, " +
                    " you will be a Premium Member once your payment is processed and passed."
        )
    }

}
