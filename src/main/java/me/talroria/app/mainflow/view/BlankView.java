/*
 * Adds no children or behaviour of its own; beyond the constructor it only returns the injected
 * BlankScreen presenter from its getPresenter override.
 */
package me.talroria.app.mainflow.view;

import android.content.Context;
import android.util.AttributeSet;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.mainflow.screen.BlankScreen;

/**
 * An empty black screen. The black comes from black_screen_layout.
 */
public class BlankView extends CustomFrameLayout<BlankScreen.Presenter> {

  @Inject BlankScreen.Presenter presenter;

  public BlankView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public BlankScreen.Presenter getPresenter() {
    return presenter;
  }
}
