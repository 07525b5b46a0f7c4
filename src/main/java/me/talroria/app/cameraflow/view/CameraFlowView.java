/*
 * Hosts the camera flow's child screens inside a frame layout and hands screen changes to a
 * ScreenConductor. The presenter is injected from the context's Mortar scope in the constructor.
 * The view is given to the presenter on attach and taken back on detach. Back presses go first to
 * the conductor and, only if it does not consume them, to the presenter's Flow history.
 */
package me.talroria.app.cameraflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seltefen.urchin.util.Backable;

import flow.Flow;

import javax.inject.Inject;

import me.talroria.app.cameraflow.screen.CameraFlowScreen;
import me.talroria.app.mainflow.screen.ScreenConductor;
import me.talroria.app.mainflow.view.mortar.CanShowScreen;

import mortar.Blueprint;
import mortar.Mortar;

public class CameraFlowView extends FrameLayout implements CanShowScreen<Blueprint>, Backable {

    @Inject
    CameraFlowScreen.Presenter presenter;

    private final ScreenConductor<Blueprint> conductor;

    public CameraFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        conductor = new ScreenConductor<>(context, this);
    }

    @Override
    public boolean onBack() {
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
