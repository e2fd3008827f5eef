package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Hears the answers of {@link BillingManager}, one method per answer. */
public interface PurchaseListener {

    /** The connection's setup finished (OK or not). */
    void onBillingSetupFinished(BillingResult billingResult);

    /** The one-time ("inapp") purchases owned, after an OK query. */
    void onPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);

    /** The SKU details of the one-time products. */
    void onInAppSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list);

    /** The response code of launching a subscription's purchase flow. */
    void onSubscriptionPurchaseResponse(int responseCode);

    /** A purchase update that is not OK (e.g. 1: the user cancelled). */
    void onPurchaseError(@NonNull BillingResult billingResult, @Nullable List<Purchase> list);

    /** The response code of launching a one-time product's purchase flow. */
    void onPurchaseProductResponse(int responseCode);

    /** An OK purchase update: the purchases just made. */
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list);

    /** The SKU details of the subscriptions. */
    void onSubscriptionSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list);

    /** The subscription ("subs") purchases owned, after an OK query. */
    void onSubscriptionPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);

    /** The answer to {@link BillingManager#acknowledgePurchase(Purchase)}. */
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
