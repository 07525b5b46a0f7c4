/*
 * The root view of the top flow: it injects its presenter from the context's Mortar scope, shows
 * child screens in an inner container through a ScreenConductor, and registers with the presenter
 * only while attached.
 */
package me.talroria.app.topflow.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.seltefen.urchin.util.Backable;

import flow.Flow;

import javax.inject.Inject;

import me.talroria.app.mainflow.screen.ScreenConductor;
import me.talroria.app.mainflow.view.mortar.CanShowScreen;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.Blueprint;
import mortar.Mortar;

public class TopFlowView extends FrameLayout implements CanShowScreen<Blueprint>, Backable
{
    @Inject TopFlowScreen.Presenter presenter;

    private final FrameLayout container;
    private final ScreenConductor<Blueprint> conductor;

    public TopFlowView(Context context)
    {
        super(context);
        // Injection must happen here, before the view is attached, because onAttachedToWindow uses
        // presenter.
        Mortar.inject(context, this);
        container = new FrameLayout(context);
        conductor = new ScreenConductor<>(context, container);
        addView(container);
    }

    @Override
    public boolean onBack() {
        // The current child screen handles back first, and flow history is popped only when the
        // conductor returns false.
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
        // Dropping the view on detach keeps the presenter from holding this view after it leaves
        // the window.
        presenter.dropView(this);
    }
}
