/*
 * Ties a Mortar view presenter to the activity's LifecycleOwner: it registers itself in onLoad and
 * unregisters in onExitScope, and its six callbacks are empty here.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seltefen.urchin.util.ActivityLifecycleListener;
import com.seltefen.urchin.util.LifecycleOwner;

import mortar.ViewPresenter;

/**
 * A view presenter that hears the activity's lifecycle from its first load until its scope ends.
 * Subclasses override the calls they need.
 */
public class LifecycleViewPresenter<V extends View> extends ViewPresenter<V>
        implements ActivityLifecycleListener {

    protected final LifecycleOwner lifecycleOwner;

    public LifecycleViewPresenter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // Runs after super.onLoad; onLoad runs again for each view this presenter takes, and each
        // run calls register.
        lifecycleOwner.register(this);
    }

    @Override protected void onExitScope() {
        // Unregistering before super.onExitScope stops lifecycle calls from reaching a presenter
        // whose scope is ending.
        lifecycleOwner.unregister(this);
        super.onExitScope();
    }

    @Override public void onActivityResume() {
    }

    @Override public void onActivityPause() {
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override public void onActivityStart() {
    }

    @Override public void onActivityStop() {
    }

    @Override public void onLowMemory() {
    }
}
