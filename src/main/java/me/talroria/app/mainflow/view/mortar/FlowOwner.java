package me.talroria.app.mainflow.view.mortar;

import android.os.Bundle;
import android.view.View;

import flow.Backstack;
import flow.Flow;
import flow.Parcer;

import mortar.Blueprint;
import mortar.ViewPresenter;

/**
 * Owns a Flow and shows its current screen on the view. The backstack is saved with the presenter's
 * state through the parcer and restored from it, so getFirstScreen is only used for a fresh flow.
 */
public abstract class FlowOwner<S extends Blueprint, V extends View & CanShowScreen<S>>
        extends ViewPresenter<V> implements Flow.Listener {

    private static final String FLOW_KEY = "flow_backstack";

    private final Parcer<Object> parcer;
    private Flow flow;

    protected FlowOwner(Parcer<Object> parcer) {
        this.parcer = parcer;
    }

    @Override public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The flow is built once per presenter; a later view just gets the current screen.
        if (flow == null) {
            Backstack backstack;
            if (savedInstanceState != null && savedInstanceState.containsKey(FLOW_KEY)) {
                backstack = Backstack.from(savedInstanceState.getParcelable(FLOW_KEY), parcer);
            } else {
                backstack = Backstack.fromUpChain(getFirstScreen());
            }
            flow = new Flow(backstack, this);
        }
        showScreen(flow.getBackstack(), null);
    }

    @Override protected void onSave(Bundle outState) {
        super.onSave(outState);
        if (flow != null) {
            outState.putParcelable(FLOW_KEY, flow.getBackstack().getParcelable(parcer));
        }
    }

    @Override public void go(Backstack backstack, Flow.Direction direction, Flow.Callback callback) {
        showScreen(backstack, direction);
        callback.onComplete();
    }

    /** Null until the first onLoad. */
    public Flow getFlow() {
        return flow;
    }

    protected abstract S getFirstScreen();

    /** Without a view the screen is shown by the next onLoad. A null direction means no move. */
    @SuppressWarnings("unchecked")
    private void showScreen(Backstack backstack, Flow.Direction direction) {
        V view = getView();
        if (view != null) {
            view.showScreen((S) backstack.current().getScreen(), direction);
        }
    }
}
