/*
 * Lets Dagger build EmptyListItemController with its no-argument constructor; with no dependencies
 * there is nothing to attach, and the false singleton flag makes get return a new controller on
 * each call.
 */
package me.talroria.app.mainflow.view.helpers;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class EmptyListItemController$$InjectAdapter extends Binding<EmptyListItemController> implements Provider<EmptyListItemController> {
  public EmptyListItemController$$InjectAdapter() {
    super("me.talroria.app.mainflow.view.helpers.EmptyListItemController", "members/me.talroria.app.mainflow.view.helpers.EmptyListItemController", false, EmptyListItemController.class);
  }

  @Override public EmptyListItemController get() {
    EmptyListItemController result = new EmptyListItemController();
    return result;
  }
}
