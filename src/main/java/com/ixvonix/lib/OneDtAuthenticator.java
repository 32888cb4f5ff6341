/*
 * Receives one DT results and records them on the IgniteManager. An error sets the manager's error
 * flag. An empty value takes the same error path and is also reported as an event. A non-empty
 * value is encrypted and stored in preferences, then parsed into an entity that is kept on the
 * manager and given to its listener. When the manager is null, both callbacks do nothing.
 */
package com.ixvonix.lib;

import android.text.TextUtils;
import android.util.Pair;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;

public final class OneDtAuthenticator implements OneDtListener {
    /**
     * The callback is built with this instance, so it can call back into the authenticator.
     */
    public com.digitalturbine.ignite.authenticator.callbacks.b callback;
    public IgniteManager manager;
    public IIgniteServiceAPI service;

    public OneDtAuthenticator(IIgniteServiceAPI iIgniteServiceAPI, IgniteManager igniteManager) {
        this.manager = igniteManager;
        this.callback = new com.digitalturbine.ignite.authenticator.callbacks.b(this);
        this.service = iIgniteServiceAPI;
    }

    @Override
    public final void onOneDtError(String str) {
        IgniteManager igniteManager = this.manager;
        if (igniteManager != null) {
            String str2 = "IgniteManager";
            String str3 = "%s : on one dt error";
            IgniteLogger.debug(str3, "OneDTAuthenticator");
            // This class only ever sets the error flag to true; it never clears it.
            igniteManager.oneDtError.set(true);
            if (igniteManager.listener != null) {
                IgniteLogger.error("%s : on one dt error : %s", str2, str);
            }
        }
    }

    @Override
    public final void onOneDtReceived(String str) {
        IgniteManager igniteManager = this.manager;
        if (igniteManager != null) {
            String str2 = "IgniteManager";
            String str3 = "%s : on one dt error";
            String str4 = "One DT is empty";
            String str5 = "%s : on one dt error : %s";
            // TextUtils.isEmpty treats null and "" alike, so both return here before anything is
            // stored or parsed.
            if (TextUtils.isEmpty(str)) {
                IgniteLogger.debug(str3, "OneDTAuthenticator");
                igniteManager.oneDtError.set(true);
                if (igniteManager.listener != null) {
                    IgniteLogger.error(str5, str2, str4);
                }
                IgniteEvent rawErrorEvent = IgniteEvent.RAW_ONE_DT_ERROR;
                IgniteError initError = IgniteError.FAILED_INIT_ENCRYPTION;
                EventReporter.report(rawErrorEvent, "error_code", "received empty one dt from the service");
                return;
            }
            OneDtStorage storage = igniteManager.oneDtStorage;
            IgniteEvent encryptionEvent = IgniteEvent.ENCRYPTION_EXCEPTION;
            storage.getClass();
            try {
                // The encryptor returns a pair, and both parts are saved as a two-element JSON
                // array under the odt key. The save uses apply, so the preference write is
                // asynchronous.
                Pair a = storage.encryptor.encrypt(str);
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(a.first).put(a.second);
                storage.preferences.edit().putString("odt", jSONArray.toString()).apply();
            } catch (IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                EventReporter.reportError(encryptionEvent, ErrorInfo.fromException(e, IgniteError.FAILED_STORE_ENCRYPTED_DATA));
            } catch (Exception e2) {
                EventReporter.reportError(encryptionEvent, ErrorInfo.fromException(e2, IgniteError.FAILED_STORE_ENCRYPTED_DATA));
            }
            igniteManager.oneDtParser.getClass();
            // The parsed entity goes onto the manager and, if a listener exists, onto it too. The
            // listener is cast to DefaultIgniteListener, so any other listener type throws
            // ClassCastException.
            OneDtEntity entity = igniteManager.oneDtEntity = BufferAllocator.parse(str);
            IgniteListener listener = igniteManager.listener;
            if (listener != null) {
                DefaultIgniteListener defaultListener = (DefaultIgniteListener) listener;
                IgniteLogger.debug("%s : setting one dt entity", "IgniteManager");
                defaultListener.oneDtEntity = entity;
            }
        }
    }
}
