/*
 * Supplies Dagger with MainMenuHelper instances from the no-argument constructor and needs no
 * dependencies.
 */
package me.talroria.app.mainflow.screen.helpers;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class MainMenuHelper$$InjectAdapter extends Binding<MainMenuHelper> implements Provider<MainMenuHelper> {

  public MainMenuHelper$$InjectAdapter() {
    // The true flag marks the binding as singleton-scoped, so one instance is shared.
    super("me.talroria.app.mainflow.screen.helpers.MainMenuHelper", "members/me.talroria.app.mainflow.screen.helpers.MainMenuHelper", true, MainMenuHelper.class);
  }

  @Override
  public MainMenuHelper get() {
    MainMenuHelper result = new MainMenuHelper();
    return result;
  }

}
