/*
 * Base for one source of friends to find. It tells a screen whether the source needs a setup step
 * first, which label and action that step uses, how to load users and what to do once loading
 * ends. The activity and save hooks are empty by default, so subclasses override only what they
 * need.
 */
package me.talroria.app.followflow.screen;

import android.content.Intent;
import android.os.Bundle;

import co.renmenex.taco.model.UsersReply;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Use this class to define different types of finding friends.
 */
public abstract class FindFriendsTypeDefinition {
    /**
     * Stored for subclasses to call when setup finishes; nothing in this class calls it.
     */
    protected OnServiceInitCompleteListener onServiceInitCompleteListener;

    public void setOnServiceInitCompleteListener(OnServiceInitCompleteListener listener) {
        onServiceInitCompleteListener = listener;
    }

    public void onSave(Bundle bundle) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onActivityStart() {}
    public void onActivityStop() {}
    public void onActivityResume() {}
    public void onActivityPause() {}

    public abstract boolean doesServiceInit();
    public abstract void needsReInit();
    public abstract String getServiceInitText();
    public abstract Action0 getServiceInitAction();
    /**
     * Returns the Subscription so the caller can cancel the load before either callback fires.
     */
    public abstract Subscription startDataLoad(Action1<UsersReply> onSuccess, Action1<Throwable> onError);
    public abstract void onDataLoadFinished(boolean hasResults);

    public interface OnServiceInitCompleteListener {
        void onServiceInitComplete();
    }
}
