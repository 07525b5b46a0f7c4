/*
 * Tells the Twitter definition's service-init listener that login finished, for a token exchange
 * that has completed. The listener is read without a null check, so the scheduler of this action
 * must verify it is set, as TwitterTokenExchangeAction does.
 */
package me.talroria.app.followflow.screen;

import rx.functions.Action0;

class ServiceInitCompleteAction implements Action0 {
    final TwitterTokenExchangeAction parent;

    ServiceInitCompleteAction(TwitterTokenExchangeAction o) {
        parent = o;
    }

    public void call() {

        parent.twitter.onServiceInitCompleteListener.onServiceInitComplete();
    }
}
