package com.galvalio.x9xtream.inAppBilling;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives MyBillingUtility's callbacks. Java, so that the platform List parameters accept both the
 * List and the MutableList call forms.
 */
public abstract class MyInappBillingListener {
    public abstract void onConnectionReady();

    public abstract void onConnectionAborted();

    public abstract void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

    public abstract void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);

    public abstract void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
