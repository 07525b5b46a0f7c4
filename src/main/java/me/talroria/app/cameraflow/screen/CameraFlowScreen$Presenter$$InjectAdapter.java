/*
 * Builds CameraFlowScreen.Presenter for the graph. attach looks up the bindings for its two
 * constructor arguments and FlowOwner's member binding, and get() constructs the presenter from
 * them and then injects the inherited members. attach must run before getDependencies or get,
 * because the binding fields stay null until then.
 */
package me.talroria.app.cameraflow.screen;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.view.mortar.FlowOwner;

/**
 * A {@code javax.inject.Provider} binding for {@link CameraFlowScreen.Presenter}.
 */
public final class CameraFlowScreen$Presenter$$InjectAdapter extends Binding<CameraFlowScreen.Presenter> implements Provider<CameraFlowScreen.Presenter>, MembersInjector<CameraFlowScreen.Presenter> {
  private Binding<Parcer<Object>> parcer;
  private Binding<Provider<Activity>> activityProvider;
  private Binding<FlowOwner> supertype;

  public CameraFlowScreen$Presenter$$InjectAdapter() {
    // The true flag marks this as a singleton binding, matching @Singleton on the presenter.
    super("me.talroria.app.cameraflow.screen.CameraFlowScreen$Presenter", "members/me.talroria.app.cameraflow.screen.CameraFlowScreen$Presenter", true, CameraFlowScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", CameraFlowScreen.Presenter.class, getClass().getClassLoader());
    // Asks for a Provider of Activity rather than an Activity, so the presenter can look the
    // activity up later instead of holding one fixed instance.
    activityProvider = (Binding<Provider<Activity>>) linker.requestBinding("javax.inject.Provider<android.app.Activity>", CameraFlowScreen.Presenter.class, getClass().getClassLoader());
    // The extra false, true arguments request the superclass's member binding without requiring it
    // to have injectable members.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/me.talroria.app.mainflow.view.mortar.FlowOwner", CameraFlowScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcer);
    getBindings.add(activityProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public CameraFlowScreen.Presenter get() {
    CameraFlowScreen.Presenter result = new CameraFlowScreen.Presenter(parcer.get(), activityProvider.get());
    // The constructor runs first, and then FlowOwner's fields are filled through the supertype
    // binding.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CameraFlowScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
