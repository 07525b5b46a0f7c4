/*
 * Dagger binding that injects the presenter field of CameraFlowView. attach resolves the presenter
 * binding by its key, getDependencies reports it to the linker, and injectMembers copies its value
 * into the view. attach has to run before injectMembers, because the presenter binding stays null
 * until then.
 */
package me.talroria.app.cameraflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.cameraflow.screen.CameraFlowScreen;

public final class CameraFlowView$$InjectAdapter extends Binding<CameraFlowView> implements MembersInjector<CameraFlowView> {
  private Binding<CameraFlowScreen.Presenter> presenter;

  public CameraFlowView$$InjectAdapter() {
    // No provide key is passed, so this binding only fills members of a view that already exists
    // and never constructs one.
    super(null, "members/me.talroria.app.cameraflow.view.CameraFlowView", false, me.talroria.app.cameraflow.view.CameraFlowView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<CameraFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.cameraflow.screen.CameraFlowScreen$Presenter", me.talroria.app.cameraflow.view.CameraFlowView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override public void injectMembers(CameraFlowView object) {
    object.presenter = presenter.get();
  }

}
