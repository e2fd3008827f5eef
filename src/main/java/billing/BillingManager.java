package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's one billing manager, over the Play Billing {@link BillingClient}. Every answer goes to
 * the {@link PurchaseListener} last given to {@link #startConnection}. Purchases come only from the
 * client: on a host without the Play Store it answers "billing unavailable" (3) and nothing is
 * bought.
 */
public class BillingManager {

    public static final String ONE_TIME = "ONE_TIME";
    public static final String SUBSCRIPTION = "SUBSCRIPTION";

    private final Context context;
    private BillingClient billingClient;
    public PurchaseListener listener;
    private List<SkuDetails> inAppSkuDetails;
    private List<SkuDetails> subscriptionSkuDetails;

    public BillingManager(Context context) {
        this.context = context;
        billingClient = newClient();
    }

    private BillingClient newClient() {
        return BillingClient.newBuilder(context)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
    }

    /** The client, made anew once an ended one can no longer connect. */
    private BillingClient client() {
        if (billingClient == null
                || billingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED) {
            billingClient = newClient();
        }
        return billingClient;
    }

    /**
     * Connects and reports the setup through onBillingSetupFinished; once it is OK, queries the SKU
     * details of both lists and the purchases of both types. Already connected, it queries at once.
     */
    public void startConnection(List<String> inAppIds, List<String> subscriptionIds, PurchaseListener purchaseListener) {
        listener = purchaseListener;
        final List<String> inApp = inAppIds == null ? new ArrayList<>() : new ArrayList<>(inAppIds);
        final List<String> subs = subscriptionIds == null ? new ArrayList<>() : new ArrayList<>(subscriptionIds);

        BillingClient client = client();
        if (client.isReady()) {
            query(client, inApp, subs);
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (listener != null) {
                    listener.onBillingSetupFinished(billingResult);
                }
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    query(client, inApp, subs);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // isConnected() answers false now; the next startConnection connects again.
            }
        });
    }

    private void query(BillingClient client, List<String> inAppIds, List<String> subscriptionIds) {
        client.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(inAppIds).setType(BillingClient.SkuType.INAPP).build(),
                (result, list) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        inAppSkuDetails = list;
                    }
                    if (listener != null) {
                        listener.onInAppSkuDetailsResponse(result, list);
                    }
                });
        client.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(subscriptionIds).setType(BillingClient.SkuType.SUBS).build(),
                (result, list) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        subscriptionSkuDetails = list;
                    }
                    if (listener != null) {
                        listener.onSubscriptionSkuDetailsResponse(result, list);
                    }
                });
        // Purchases are reported only from an OK answer: the listener reads an empty list as
        // "none owned", which a failed query does not tell.
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && listener != null) {
                listener.onPurchasesResponse(result, list == null ? Collections.emptyList() : list);
            }
        });
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && listener != null) {
                listener.onSubscriptionPurchasesResponse(result, list == null ? Collections.emptyList() : list);
            }
        });
    }

    /** The client's purchase updates: onPurchasesUpdated when OK, else onPurchaseError. */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (listener == null) {
            return;
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(billingResult, list);
        } else {
            listener.onPurchaseError(billingResult, list);
        }
    }

    /** Acknowledges the purchase; the answer comes through onAcknowledgePurchaseResponse. */
    public void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        client().acknowledgePurchase(params, result -> {
            if (listener != null) {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    public boolean isConnected() {
        return billingClient != null && billingClient.isReady();
    }

    /** The subscriptions' SKU details: null until the client has answered. */
    public List<SkuDetails> getSkuDetails() {
        return subscriptionSkuDetails;
    }

    /** Starts the purchase flow of a one-time product; the code goes to onPurchaseProductResponse. */
    public void purchase(Activity activity, String productId, String type) {
        int responseCode = launch(activity, productId, type);
        if (listener != null) {
            listener.onPurchaseProductResponse(responseCode);
        }
    }

    /** Starts the purchase flow of a subscription; the code goes to onSubscriptionPurchaseResponse. */
    public void launchPurchase(Activity activity, String productId, String type) {
        int responseCode = launch(activity, productId, type);
        if (listener != null) {
            listener.onSubscriptionPurchaseResponse(responseCode);
        }
    }

    /** Launches the flow for the product's loaded details; ITEM_UNAVAILABLE when none are loaded. */
    private int launch(Activity activity, String productId, String type) {
        SkuDetails details = findDetails(SUBSCRIPTION.equals(type) ? subscriptionSkuDetails : inAppSkuDetails, productId);
        if (details == null) {
            return BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
        return client().launchBillingFlow(activity, params).getResponseCode();
    }

    private static SkuDetails findDetails(List<SkuDetails> list, String productId) {
        if (list == null) {
            return null;
        }
        for (SkuDetails details : list) {
            if (details != null && details.getSku().equals(productId)) {
                return details;
            }
        }
        return null;
    }
}
