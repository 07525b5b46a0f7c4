package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.mainflow.screen.LoadingScreen;

/**
 * Shown while the post a notification opened is fetched. The progress indicator comes from
 * loading_view_layout; the presenter starts the fetch when it takes this view.
 */
public class LoadingView extends CustomFrameLayout<LoadingScreen.Presenter> {

  @Inject LoadingScreen.Presenter presenter;

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public LoadingScreen.Presenter getPresenter() {
    return presenter;
  }
}
