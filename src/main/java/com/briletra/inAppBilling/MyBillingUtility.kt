/*
 * Wraps a Google Play Billing client in one lazily created instance and forwards each asynchronous
 * result to a single optional listener. Callers set the listener and call startConnection. After
 * onConnectionReady they can query product details using the companion's param builders, launch a
 * purchase flow, query owned purchases and acknowledge them. Results of a launched flow and
 * results of both purchase queries all reach the listener through onPurchasesUpdated, so that
 * callback alone does not say which request produced them. isConnected reflects the most recent
 * setup or disconnect event.
 */
package com.briletra.inAppBilling

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.inAppBilling.MyInappBillingListener

class MyBillingUtility private constructor(activity: Activity) {
    companion object {
        const val PRODUCT_YEARLY = "com.briletra.yearly"
        const val PRODUCT_ONE_TIME = "com.briletra.one_time"

        /**
         * Holds the one instance that getInstance hands out; it is assigned only on the first
         * call.
         */
        private var instance: MyBillingUtility? = null

        /**
         * Builds a details query for exactly one subscription product id; getInAppProduct below
         * does the same for one-time products. Pass the result to queryProductDetailsAsync.
         */
        fun getSubsProduct(productId: String): QueryProductDetailsParams {
            return QueryProductDetailsParams.newBuilder()
                .setProductList(
                    arrayListOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()
        }

        fun getInAppProduct(productId: String): QueryProductDetailsParams {
            return QueryProductDetailsParams.newBuilder()
                .setProductList(
                    arrayListOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()
        }

        /**
         * The first call builds the instance with its activity. Later calls return that same
         * instance and ignore their argument, so the billing client stays built on the first
         * activity.
         */
        fun getInstance(activity: Activity): MyBillingUtility {
            if (instance == null) instance = MyBillingUtility(activity)
            return instance!!
        }
    }

    /**
     * Receives the outcome of flows started by launchBillingFlow; the purchase list may be null.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->
            myInappBillingListener?.onPurchasesUpdated(billingResult, purchases)
        }

    /**
     * Both purchase queries share this callback, so SUBS and INAPP results arrive as separate
     * onPurchasesUpdated calls in whatever order they complete.
     */
    private val purchasesResponseListener =
        PurchasesResponseListener { billingResult: BillingResult, purchases: MutableList<Purchase> ->
            myInappBillingListener?.onPurchasesUpdated(billingResult, purchases)
        }

    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        myInappBillingListener?.onAcknowledgePurchaseResponse(billingResult)
    }
    /**
     * The listener is read when each callback fires, not when a request is made. While it is null,
     * results are dropped, and a listener set later still receives responses to requests that are
     * already pending.
     */
    private var myInappBillingListener: MyInappBillingListener? = null

    fun setMyInappBillingListener(listener: MyInappBillingListener?) {
        myInappBillingListener = listener
    }

    /**
     * Property initializers run in declaration order, so purchasesUpdatedListener is already
     * assigned when this builder reads it.
     */
    private val billingClient = BillingClient.newBuilder(activity)
        .setListener(purchasesUpdatedListener).enablePendingPurchases().build()

    /**
     * Becomes true only when setup reports OK; it is set back to false when setup fails or the
     * service disconnects.
     */
    var isConnected = false

    fun queryProductDetailsAsync(params: QueryProductDetailsParams?) {
        // params must be non-null; the response code and the product list are passed to the
        // listener unchanged.
        billingClient.queryProductDetailsAsync(params!!) { billingResult, productDetailsList ->
            MyUtils.log("queryProductDetailsAsync response $billingResult  $productDetailsList")
            myInappBillingListener?.onProductDetailsResponse(
                billingResult,
                productDetailsList
            )
        }
    }

    fun queryPurchasesSubsAsync() {
        val params =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params, purchasesResponseListener)
    }

    fun queryPurchasesInAppsAsync() {
        val params =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params, purchasesResponseListener)
    }

    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails): Int {
        MyUtils.log("launchBillingFlow $productDetails productDetails.productType ${productDetails.productType}")
        // One-time products need only their details. Any other type is treated as a subscription
        // and needs an offer token, which is taken from the first entry of
        // subscriptionOfferDetails. For example, a subscription with two offers is bought with
        // offer 0.
        val productDetailsParamsList = if (productDetails.productType == BillingClient.ProductType.INAPP) {
            //For InApp
            arrayListOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        } else {
            arrayListOf(
                //For subscriptions
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.subscriptionOfferDetails?.get(0)?.offerToken!!)
                    .build()
            )
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        // This is only the launch's response code; the purchase outcome arrives later through
        // purchasesUpdatedListener.
        return billingResult.responseCode
    }

    fun acknowledgePurchase(acknowledgePurchaseParams: AcknowledgePurchaseParams?) {
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams!!,
            acknowledgePurchaseResponseListener
        )
    }

    /**
     * Builds acknowledge params from the purchase token; the result comes back through
     * onAcknowledgePurchaseResponse.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        acknowledgePurchase(
            AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
        )
    }

    /**
     * Setup completes asynchronously. Queries and flow launches should wait for onConnectionReady,
     * which fires only when setup returns OK.
     */
    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    isConnected = true
                    myInappBillingListener?.onConnectionReady()
                } else isConnected = false
            }

            // The listener is notified before the flag is cleared, so isConnected still holds its
            // previous value inside onConnectionAborted.
            override fun onBillingServiceDisconnected() {
                myInappBillingListener?.onConnectionAborted()
                isConnected = false
            }
        })
    }
}
