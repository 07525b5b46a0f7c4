/*
 * Container view for the compose flow that hosts child screens through a ScreenConductor and gives
 * Flow a place to show them. The presenter is injected through Mortar at construction and follows
 * the view's attach and detach. Back presses go to the conductor before the presenter's Flow
 * history.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seltefen.urchin.util.Backable;

import flow.Flow;

import javax.inject.Inject;

import me.talroria.app.composeflow.screen.ComposeFlowScreen;
import me.talroria.app.mainflow.screen.ScreenConductor;
import me.talroria.app.mainflow.view.mortar.CanShowScreen;

import mortar.Blueprint;
import mortar.Mortar;

public class ComposeFlowView extends FrameLayout implements CanShowScreen<Blueprint>, Backable {
    @Inject ComposeFlowScreen.Presenter presenter;

    private final ScreenConductor<Blueprint> conductor;

    public ComposeFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        // The conductor gets this view as its container and is created once per view; it is final
        // and never replaced.
        conductor = new ScreenConductor<>(context, this);
    }

    @Override public boolean onBack() {
        // Short-circuit: Flow pops a screen only when the conductor does not consume back; false
        // means neither handled it.
        return conductor.onBack() || presenter.getFlow().goBack();
    }

    @Override public void showScreen(Blueprint screen, Flow.Direction direction) {
        conductor.showScreen(screen, direction);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }
}
