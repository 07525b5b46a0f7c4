/*
 * A frame layout that hosts the screens of the authentication flow. Its ScreenConductor swaps the
 * child screen on each showScreen call. The injected presenter is bound to this view only while
 * the view is attached to a window. Back presses go to the conductor first and then to the
 * presenter's Flow.
 */
package me.talroria.app.authflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seltefen.urchin.util.Backable;

import flow.Flow;

import javax.inject.Inject;

import me.talroria.app.authflow.screen.AuthFlowScreen;
import me.talroria.app.mainflow.screen.ScreenConductor;
import me.talroria.app.mainflow.view.mortar.CanShowScreen;

import mortar.Blueprint;
import mortar.Mortar;

public class AuthFlowView extends FrameLayout implements CanShowScreen<Blueprint>, Backable {

    private final ScreenConductor<Blueprint> conductor;

    @Inject
    AuthFlowScreen.Presenter presenter;

    public AuthFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection has to come before anything uses presenter, and the presenter is resolved from
        // the Mortar scope reached through this context.
        Mortar.inject(context, this);
        conductor = new ScreenConductor<>(context, this);
    }

    @Override
    public boolean onBack() {
        // The flow's goBack runs only when the conductor did not consume the press; false means
        // neither of them handled it.
        return conductor.onBack() || presenter.getFlow().goBack();
    }

    @Override
    public void showScreen(Blueprint screen, Flow.Direction direction) {
        conductor.showScreen(screen, direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }
}
