package me.talroria.app.topflow.view;

import co.renmenex.widget.CustomFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.topflow.screen.LogOutScreen;

/**
 * A Binding implementation for LogOutView.
 */
public final class LogOutView$$InjectAdapter extends Binding<LogOutView> implements MembersInjector<LogOutView> {
  private Binding<LogOutScreen.Presenter> presenter;
  private Binding<CustomFrameLayout> supertype;

  public LogOutView$$InjectAdapter() {
    // The provide key is null because the view has no @Inject constructor. The graph can inject
    // its fields but never create it.
    super(null, "members/me.talroria.app.topflow.view.LogOutView", false, LogOutView.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    presenter = (Binding<LogOutScreen.Presenter>) linker.requestBinding("me.talroria.app.topflow.screen.LogOutScreen$Presenter", LogOutView.class, getClass().getClassLoader());
    // The false and true arguments make injection of CustomFrameLayout's members optional rather
    // than a link error.
    supertype = (Binding<CustomFrameLayout>) linker.requestBinding("members/co.renmenex.widget.CustomFrameLayout", LogOutView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both the presenter and the superclass are members-injection dependencies, since neither
    // feeds a constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any members of {@code object} that are annotated with {@code @Inject}.
   */
  @Override public void injectMembers(LogOutView object) {
    // The subclass field is assigned before the superclass members are injected.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
