/*
 * Connects to the billing service and turns a paid purchase into a stored unlock flag. onCreate
 * must run before the other methods, since it creates the service they call; onDestroy disconnects
 * it. The service answers through onPurchaseFinished, which rewrites the whole stored flag list
 * with one entry set.
 */
package com.calbetra.flute.music;

import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;

/**
 * Buys flutes from the store. A product bought ("flute9" is flute index 8) sets that flute's
 * entry of "boollistboolean", which MainActivity reads on resume.
 */
public class MyInAppPurchaseBilling implements BillingService.PurchaseListener {

    private Context context;
    private BillingService billingService;

    public MyInAppPurchaseBilling(Context context) {
        this.context = context;
    }

    public void onCreate() {
        billingService = new BillingService();
        billingService.connect(this);
    }

    public void purchaseBgsOfCategory(String productId) {
        billingService.purchase(productId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        billingService.handleActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        billingService.disconnect();
    }

    @Override
    public void onPurchaseFinished(String productId, boolean paid) {
        if (paid) {
            TinyDB tinyDB = new TinyDB(context);
            ArrayList<Boolean> flute_products_bols = tinyDB.getListBoolean("boollistboolean");
            // The number after "flute" minus one is the index. The stored list must already reach
            // that index, since set throws IndexOutOfBoundsException on an empty or short list. A
            // suffix that is not a number throws NumberFormatException.
            flute_products_bols.set(Integer.parseInt(productId.substring("flute".length())) - 1, true);
            tinyDB.putListBoolean("boollistboolean", flute_products_bols);
        }
    }
}
