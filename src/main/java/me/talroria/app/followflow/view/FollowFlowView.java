/*
 * A frame layout that hosts the follow flow's screens. A ScreenConductor built on this view shows
 * each Blueprint it receives, and the injected presenter holds the view while it is attached.
 */
package me.talroria.app.followflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seltefen.urchin.util.Backable;

import flow.Flow;

import javax.inject.Inject;

import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.screen.ScreenConductor;
import me.talroria.app.mainflow.view.mortar.CanShowScreen;

import mortar.Blueprint;
import mortar.Mortar;

public class FollowFlowView extends FrameLayout implements CanShowScreen<Blueprint>, Backable {

  private final ScreenConductor<Blueprint> conductor;
  @Inject FollowFlowScreen.Presenter presenter;

  public FollowFlowView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Fields are filled from the context's Mortar scope here, before onAttachedToWindow hands this
    // view to the presenter.
    Mortar.inject(context, this);
    conductor = new ScreenConductor<>(context, this);
  }

  @Override public boolean onBack() {
    // Back goes to the conductor first. The presenter's flow goes back only if the conductor did
    // not handle it, and false means neither did.
    return conductor.onBack() || presenter.getFlow().goBack();
  }

  @Override public void showScreen(final Blueprint screen, final Flow.Direction direction) {
    this.conductor.showScreen(screen, direction);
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
