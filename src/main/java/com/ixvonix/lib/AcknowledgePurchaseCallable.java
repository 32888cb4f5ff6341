/*
 * Acknowledges a purchase synchronously on the calling thread and reports the outcome only through
 * the listener, so call() always returns null. It reads the service handle, package name and
 * library version string from the billing client. It then sends the purchase token in one remote
 * call, together with a bundle carrying that version.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {
    public final com.android.billingclient.api.a billingClient;
    public final AcknowledgeParams params;
    public final AcknowledgeListener listener;

    public AcknowledgePurchaseCallable(com.android.billingclient.api.a aVar, AcknowledgeParams acknowledgeParams, AcknowledgeListener acknowledgeListener) {
        this.billingClient = aVar;
        this.params = acknowledgeParams;
        this.listener = acknowledgeListener;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.a aVar = this.billingClient;
        AcknowledgeParams acknowledgeParams = this.params;
        AcknowledgeListener acknowledgeListener = this.listener;
        aVar.getClass();
        Bundle zzd;
        try {
            zze zzeVar = aVar.h;
            String packageName = aVar.g.getPackageName();
            String str = acknowledgeParams.purchaseToken;
            String str2 = aVar.c;
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", str2);
            zzd = zzeVar.zzd(9, packageName, str, bundle);
        } catch (Exception e) {
            zzb.zzk("BillingClient", "Error acknowledge purchase!", e);
            acknowledgeListener.onAcknowledgeResponse(com.android.billingclient.api.f.j);
            return null;
        }
        // The response code and debug message are pulled out of the returned bundle and copied
        // into a c.a builder. The result that builder produces is what the listener receives.
        int responseCode = zzb.zzb(zzd, "BillingClient");
        String debugMessage = zzb.zzf(zzd, "BillingClient");
        com.android.billingclient.api.c.a a = com.android.billingclient.api.c.a();
        a.a = responseCode;
        a.b = debugMessage;
        acknowledgeListener.onAcknowledgeResponse(a.a());
        return null;
    }
}
