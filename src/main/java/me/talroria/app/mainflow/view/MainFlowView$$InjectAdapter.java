/*
 * Injects MainFlowView's single presenter field for Dagger. attach resolves the presenter binding
 * by key, getDependencies reports it, and injectMembers copies its current value into the view.
 * attach must run before injectMembers, because the binding field is null until then.
 */
package me.talroria.app.mainflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.MainFlowScreen;

/**
 * A binding for members of :
 *     members/me.talroria.app.mainflow.view.MainFlowView
 */
public final class MainFlowView$$InjectAdapter extends Binding<MainFlowView> implements MembersInjector<MainFlowView> {
  private Binding<MainFlowScreen.Presenter> presenter;

  public MainFlowView$$InjectAdapter() {
    super(null, "members/me.talroria.app.mainflow.view.MainFlowView", false, MainFlowView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", MainFlowView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(MainFlowView object) {
    // Takes the binding's value at injection time, and the view keeps that instance.
    object.presenter = presenter.get();
  }

}
