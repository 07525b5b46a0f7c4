package me.talroria.app.composeflow.view;

import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.LinkChooserScreen;

public final class LinkChooserView$$InjectAdapter extends Binding<LinkChooserView> implements MembersInjector<LinkChooserView> {
  private Binding<LinkChooserScreen.Presenter> presenter;
  private Binding<KeyboardUtils> keyboardUtils;

  public LinkChooserView$$InjectAdapter() {
    // A null provide key and the "members/" key make this a members-only binding, and false marks
    // it as not a singleton.
    super(null, "members/me.talroria.app.composeflow.view.LinkChooserView", false, LinkChooserView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Bindings are looked up by fully qualified name, with '$' for nested types, so renaming or
    // moving a type must change these keys.
    presenter = (Binding<LinkChooserScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.LinkChooserScreen$Presenter", LinkChooserView.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", LinkChooserView.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed to inject the members.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(keyboardUtils);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(LinkChooserView object) {
    object.presenter = presenter.get();
    object.keyboardUtils = keyboardUtils.get();
  }

}
