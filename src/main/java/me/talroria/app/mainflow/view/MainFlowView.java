/*
 * Hosts the main flow's screens: showScreen hands each one to a ScreenConductor that renders it
 * inside this frame. The view registers with the presenter while attached to a window and
 * unregisters on detach. The presenter is injected in the constructor, so it is ready for both.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seltefen.urchin.util.Backable;

import flow.Flow;

import javax.inject.Inject;

import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.ScreenConductor;
import me.talroria.app.mainflow.view.mortar.CanShowScreen;

import mortar.Blueprint;
import mortar.Mortar;

/**
 * Passes screens coming down from the presenter along to the conductor,
 * and forwards back events to the conductor and then the presenter's flow.
 */
public class MainFlowView extends FrameLayout implements CanShowScreen<Blueprint>, Backable {

  @Inject MainFlowScreen.Presenter presenter;
  private final ScreenConductor<Blueprint> conductor;

  public MainFlowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Mortar.inject(context, this);
    conductor = new ScreenConductor<>(context, this);
  }

  @Override public boolean onBack() {
    // The order is short-circuit: the conductor may consume back first, and only when it returns
    // false does the presenter's flow go back. The result reports whether either of them handled
    // it.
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
