/*
 * Builds ProfilePictureCaptureScreen.Presenter. attach resolves six constructor dependencies by
 * key plus mortar.ViewPresenter's member binding, getDependencies reports them for graph checks,
 * and get() constructs the presenter and then injects the inherited members. The CameraState and
 * ComposeState keys are the ones CameraFlowScreen's module adapter contributes. The
 * CameraFlowScreen$Presenter key matches that presenter's own adapter. As a result, this presenter
 * shares state and navigation with the enclosing camera-flow scope.
 */
package me.talroria.app.cameraflow.screen;

import android.graphics.Point;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.cameraflow.state.CameraState;

import mortar.ViewPresenter;

/**
 * A {@code javax.inject.Provider} binding for {@link ProfilePictureCaptureScreen.Presenter}.
 */
public final class ProfilePictureCaptureScreen$Presenter$$InjectAdapter extends Binding<ProfilePictureCaptureScreen.Presenter> implements Provider<ProfilePictureCaptureScreen.Presenter>, MembersInjector<ProfilePictureCaptureScreen.Presenter> {
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<CameraFlowScreen.Presenter> identityFlowScreenPresenter;
  private Binding<CameraState> cameraState;
  private Binding<ComposeState> composeState;
  private Binding<Point> displaySize;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public ProfilePictureCaptureScreen$Presenter$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching @Singleton on the presenter.
    super("me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen$Presenter", "members/me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen$Presenter", true, ProfilePictureCaptureScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", ProfilePictureCaptureScreen.Presenter.class, getClass().getClassLoader());
    // This key must be spelled exactly as CameraFlowScreen's presenter adapter registers it,
    // including the $ separator.
    identityFlowScreenPresenter = (Binding<CameraFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.cameraflow.screen.CameraFlowScreen$Presenter", ProfilePictureCaptureScreen.Presenter.class, getClass().getClassLoader());
    cameraState = (Binding<CameraState>) linker.requestBinding("me.talroria.app.cameraflow.state.CameraState", ProfilePictureCaptureScreen.Presenter.class, getClass().getClassLoader());
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", ProfilePictureCaptureScreen.Presenter.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ProfilePictureCaptureScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", ProfilePictureCaptureScreen.Presenter.class, getClass().getClassLoader());
    // The false, true arguments request the superclass member binding without requiring it to have
    // injectable members.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", ProfilePictureCaptureScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(actionBarHelper);
    getBindings.add(identityFlowScreenPresenter);
    getBindings.add(cameraState);
    getBindings.add(composeState);
    getBindings.add(displaySize);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override public ProfilePictureCaptureScreen.Presenter get() {
    // The argument order must follow the presenter constructor: action bar helper, parent
    // presenter, camera state, compose state, display size, metrics logger.
    ProfilePictureCaptureScreen.Presenter result = new ProfilePictureCaptureScreen.Presenter(actionBarHelper.get(), identityFlowScreenPresenter.get(), cameraState.get(), composeState.get(), displaySize.get(), metricsLogger.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfilePictureCaptureScreen.Presenter object) {
    // Only ViewPresenter's members are injected here, because all of this presenter's own
    // dependencies arrive through the constructor.
    supertype.injectMembers(object);
  }
}
