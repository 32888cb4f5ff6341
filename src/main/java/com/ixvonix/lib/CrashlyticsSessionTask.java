/*
 * Deferred task that holds a session id, generator, start timestamp and static session data. Once
 * the provider can supply the native session component, it passes them on to prepare a Crashlytics
 * session.
 */
package com.ixvonix.lib;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public final class CrashlyticsSessionTask implements DeferredComponent.SessionDataTask {

    public final String generator;

    public final String sessionId;

    public final long timestamp;

    public final StaticSessionData sessionData;

    @Override
    public final void handle(SessionProvider sessionProvider) {
        ((NativeSessionComponent) sessionProvider.get()).prepareSession(sessionId, generator, timestamp, sessionData);
    }

    public CrashlyticsSessionTask(String sessionId, String generator, long timestamp, StaticSessionData sessionData) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.timestamp = timestamp;
        this.sessionData = sessionData;
    }
}
