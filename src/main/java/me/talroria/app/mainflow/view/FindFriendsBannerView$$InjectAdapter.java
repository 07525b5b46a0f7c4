/*
 * Injects the presenter and metrics logger into FindFriendsBannerView's fields for Dagger. attach
 * looks up both by key string, getDependencies reports them as member-injection dependencies, and
 * injectMembers copies each binding's value into the view. attach must run first, because the two
 * binding fields stay null until it does.
 */
package me.talroria.app.mainflow.view;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.MainFlowScreen;

/**
 * A binding for members of :
 *     members/me.talroria.app.mainflow.view.FindFriendsBannerView
 */
public final class FindFriendsBannerView$$InjectAdapter extends Binding<FindFriendsBannerView> implements MembersInjector<FindFriendsBannerView> {
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<MetricsLogger> metricsLogger;

  public FindFriendsBannerView$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding only fills the fields of an
    // existing view and never constructs one. It is not a singleton.
    super(null, "members/me.talroria.app.mainflow.view.FindFriendsBannerView", false, FindFriendsBannerView.class);
  }

  @Override
  public void attach(Linker linker) {
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", FindFriendsBannerView.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", FindFriendsBannerView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mainFlowScreenPresenter);
    injectMembersBindings.add(metricsLogger);
  }

  @Override
  public void injectMembers(FindFriendsBannerView object) {
    object.mainFlowScreenPresenter = mainFlowScreenPresenter.get();
    object.metricsLogger = metricsLogger.get();
  }

}
