/*
 * Stand-in for Google Play's in-app billing service, which is not rebuilt here. No store can be
 * reached, so every purchase is answered unpaid; only a test's own call to answerPaid(true) makes
 * it answer paid.
 */
package com.android.vending.billing;

import android.content.Intent;

public class BillingService {

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    private static boolean paid = false;
    private PurchaseListener listener;

    /** For tests alone. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public void connect(PurchaseListener listener) {
        this.listener = listener;
    }

    public void purchase(String productId) {
        if (listener != null) {
            listener.onPurchaseFinished(productId, paid);
        }
    }

    /** The stand-in opens no store screen, so no result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disconnect() {
        listener = null;
    }
}
