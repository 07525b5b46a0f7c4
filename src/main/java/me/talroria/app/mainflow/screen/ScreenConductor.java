package me.talroria.app.mainflow.screen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seltefen.urchin.util.Backable;

import flow.Flow;
import flow.Layouts;

import me.talroria.app.mainflow.view.mortar.CanShowScreen;

import mortar.Blueprint;
import mortar.Mortar;
import mortar.MortarScope;

/**
 * Shows one screen at a time in the container. Each screen's view is inflated in a child scope of
 * the context's scope, and that scope is destroyed when the next screen replaces it.
 */
public class ScreenConductor<S extends Blueprint> implements CanShowScreen<S> {

    private final Context context;
    private final ViewGroup container;
    private View currentView;

    public ScreenConductor(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    @Override public void showScreen(S screen, Flow.Direction direction) {
        MortarScope scope = Mortar.getScope(context);
        if (currentView != null) {
            MortarScope oldChildScope = Mortar.getScope(currentView.getContext());
            // A screen whose scope is already showing stays as it is.
            if (oldChildScope.getName().equals(screen.getMortarScopeName())) {
                return;
            }
            container.removeView(currentView);
            scope.destroyChild(oldChildScope);
        }
        MortarScope childScope = scope.requireChild(screen);
        currentView = Layouts.createView(childScope.createContext(context), screen);
        container.addView(currentView);
    }

    /** The current screen's view gets the back press if it is Backable. */
    public boolean onBack() {
        return currentView instanceof Backable && ((Backable) currentView).onBack();
    }
}
