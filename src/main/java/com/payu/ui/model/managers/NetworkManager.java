package com.payu.ui.model.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.payu.ui.model.utils.AppUtils;

/** Watches for the network to come back after a payment was tried offline. */
public final class NetworkManager {

    /** The receiver registered by the last offline payment try, or null. */
    public static ConnectivityReceiver connectivityReceiver;

    private NetworkManager() {
    }

    /** Unregisters itself once the network is back. */
    public static class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppUtils.INSTANCE.isNetworkAvailable(context)) {
                context.getApplicationContext().unregisterReceiver(this);
                if (connectivityReceiver == this) {
                    connectivityReceiver = null;
                }
            }
        }
    }
}
