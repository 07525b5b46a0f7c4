package me.talroria.app.topflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.topflow.screen.TopFlowScreen;

/**
 * A Binding implementation for TopFlowView.
 */
public final class TopFlowView$$InjectAdapter extends Binding<TopFlowView> implements MembersInjector<TopFlowView> {
  private Binding<TopFlowScreen.Presenter> presenter;

  public TopFlowView$$InjectAdapter() {
    // The provide key is null because the view is created with a Context in code, not by the
    // graph. Only its fields are injected.
    super(null, "members/me.talroria.app.topflow.view.TopFlowView", false, TopFlowView.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    presenter = (Binding<TopFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.topflow.screen.TopFlowScreen$Presenter", TopFlowView.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is needed only for field injection, so it is not listed as a get-dependency.
    injectMembersBindings.add(presenter);
  }

  /**
   * Injects any members of {@code object} that are annotated with {@code @Inject}.
   */
  @Override public void injectMembers(TopFlowView object) {
    // No superclass injection follows, because FrameLayout has no @Inject members. Only the
    // presenter field is set.
    object.presenter = presenter.get();
  }
}
