// Stand-in for Twitter Kit (not on Maven Central; Twitter sign-in is not rebuilt).
package com.twitter.sdk.android.core;

/**
 * Holds the active session in memory.
 */
public class SessionManager<T> {

    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }

    public synchronized void clearActiveSession() {
        activeSession = null;
    }
}
