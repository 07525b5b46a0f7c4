/*
 * Fills a TumblrConnectView's presenter and keyboard helper from the dependency graph. attach
 * looks up both bindings plus the parent frame layout's members injector, and getDependencies
 * lists all three as members-injection dependencies. injectMembers sets the two fields before
 * delegating to the parent. attach has to run first so the bindings are non-null.
 */
package me.talroria.app.composeflow.view;

import co.renmenex.widget.CustomFrameLayout;

import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.TumblrConnectScreen;

public final class TumblrConnectView$$InjectAdapter extends Binding<TumblrConnectView> implements MembersInjector<TumblrConnectView> {
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<TumblrConnectScreen.Presenter> presenter;
  private Binding<CustomFrameLayout> supertype;

  public TumblrConnectView$$InjectAdapter() {
    // With a null provide key, this binding only injects into views that already exist and never
    // creates one.
    super(null, "members/me.talroria.app.composeflow.view.TumblrConnectView", false, TumblrConnectView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<TumblrConnectScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.TumblrConnectScreen$Presenter", TumblrConnectView.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", TumblrConnectView.class, getClass().getClassLoader());
    // Requests CustomFrameLayout's members injector so the parent's own fields are filled after
    // these two.
    supertype = (Binding<CustomFrameLayout>) linker.requestBinding("members/co.renmenex.widget.CustomFrameLayout", TumblrConnectView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(keyboardUtils);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(TumblrConnectView object) {
    object.presenter = presenter.get();
    object.keyboardUtils = keyboardUtils.get();
    supertype.injectMembers(object);
  }
}
