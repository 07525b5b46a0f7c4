/*
 * Hands Dagger LoadMoreItemController instances built with the no-argument constructor; there are
 * no dependencies, so no linking step comes before get().
 */
package me.talroria.app.mainflow.screen.helpers;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class LoadMoreItemController$$InjectAdapter extends Binding<LoadMoreItemController> implements Provider<LoadMoreItemController> {

  public LoadMoreItemController$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so every get() yields a separate controller.
    super("me.talroria.app.mainflow.screen.helpers.LoadMoreItemController", "members/me.talroria.app.mainflow.screen.helpers.LoadMoreItemController", false, LoadMoreItemController.class);
  }

  @Override
  public LoadMoreItemController get() {
    LoadMoreItemController result = new LoadMoreItemController();
    return result;
  }

}
