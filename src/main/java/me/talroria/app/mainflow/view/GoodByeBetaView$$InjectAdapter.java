/*
 * Fills GoodByeBetaView's injected fields for Dagger, covering four of the view's own dependencies
 * plus whatever its CustomFrameLayout superclass declares. attach resolves the four keys and a
 * members-only binding for the superclass, and getDependencies reports all five so the linker can
 * check them. injectMembers sets the subclass fields before delegating to the superclass binding.
 * attach has to run before injectMembers, because every binding field is null until it does.
 */
package me.talroria.app.mainflow.view;

import android.app.Activity;

import co.renmenex.taco.model.User;
import co.renmenex.widget.CustomFrameLayout;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.GoodByeBetaScreen;

/**
 * A binding for members of :
 *     members/me.talroria.app.mainflow.view.GoodByeBetaView
 */
public final class GoodByeBetaView$$InjectAdapter extends Binding<GoodByeBetaView> implements MembersInjector<GoodByeBetaView> {
  private Binding<GoodByeBetaScreen.Presenter> presenter;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<Activity> activity;
  private Binding<User> user;
  private Binding<CustomFrameLayout> supertype;

  public GoodByeBetaView$$InjectAdapter() {
    super(null, "members/me.talroria.app.mainflow.view.GoodByeBetaView", false, GoodByeBetaView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<GoodByeBetaScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.GoodByeBetaScreen$Presenter", GoodByeBetaView.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", GoodByeBetaView.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", GoodByeBetaView.class, getClass().getClassLoader());
    user = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", GoodByeBetaView.class, getClass().getClassLoader());
    // The superclass is requested by its "members/" key with two extra flags, so it resolves to a
    // field injector for CustomFrameLayout rather than to a provider.
    supertype = (Binding<CustomFrameLayout>) linker.requestBinding("members/co.renmenex.widget.CustomFrameLayout", GoodByeBetaView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(metricsLogger);
    injectMembersBindings.add(activity);
    injectMembersBindings.add(user);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GoodByeBetaView object) {
    object.presenter = presenter.get();
    object.metricsLogger = metricsLogger.get();
    object.activity = activity.get();
    object.user = user.get();
    supertype.injectMembers(object);
  }

}
