/*
 * Dagger 1 binding that builds TumblrConnectScreen.Presenter by constructor injection. attach
 * resolves one binding per constructor argument through the Linker, and getDependencies reports
 * them so the graph can link and validate them. get then reads each binding in constructor order
 * and runs the ViewPresenter superclass's members injection on the new instance. attach must run
 * before get or injectMembers, because every binding field is null until then.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;

import mortar.ViewPresenter;

public final class TumblrConnectScreen$Presenter$$InjectAdapter extends Binding<TumblrConnectScreen.Presenter> implements Provider<TumblrConnectScreen.Presenter>, MembersInjector<TumblrConnectScreen.Presenter> {
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ObjectMapper> objectMapper;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<ToastUtil> toastUtil;
  private Binding<ComposeFlowScreen.Presenter> presenter;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<StringLocalSetting> tumblrToken;
  private Binding<StringLocalSetting> tumblrSecret;
  private Binding<StringLocalSetting> tumblrShareBlog;
  private Binding<ViewPresenter> supertype;

  public TumblrConnectScreen$Presenter$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching @Singleton on Presenter, so
    // the graph keeps one instance per graph.
    super("me.talroria.app.composeflow.screen.TumblrConnectScreen$Presenter", "members/me.talroria.app.composeflow.screen.TumblrConnectScreen$Presenter", true, TumblrConnectScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    presenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    // Qualified keys have the form @annotation()/type, so the three StringLocalSetting arguments
    // resolve to three separate bindings even though they share a type.
    tumblrToken = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrToken()/co.renmenex.taco.settings.StringLocalSetting", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    tumblrSecret = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    tumblrShareBlog = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrShareBlog()/co.renmenex.taco.settings.StringLocalSetting", TumblrConnectScreen.Presenter.class, getClass().getClassLoader());
    // Requested under a members/ key, this binding only fills the ViewPresenter superclass's
    // fields and never constructs an object.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", TumblrConnectScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(actionBarHelper);
    getBindings.add(objectMapper);
    getBindings.add(schedulerUtil);
    getBindings.add(toastUtil);
    getBindings.add(presenter);
    getBindings.add(metricsLogger);
    getBindings.add(tumblrToken);
    getBindings.add(tumblrSecret);
    getBindings.add(tumblrShareBlog);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TumblrConnectScreen.Presenter get() {
    // Argument order must match the Presenter constructor exactly. The three settings share a
    // type, so swapping tumblrToken and tumblrSecret here would still compile but store
    // credentials in the wrong settings.
    TumblrConnectScreen.Presenter result = new TumblrConnectScreen.Presenter(actionBarHelper.get(), objectMapper.get(), schedulerUtil.get(), toastUtil.get(), presenter.get(), metricsLogger.get(), tumblrToken.get(), tumblrSecret.get(), tumblrShareBlog.get());
    // Members injection runs after construction, so superclass fields are filled before the
    // instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TumblrConnectScreen.Presenter object) {
    // Presenter declares no injected fields of its own, so injection is handed entirely to the
    // superclass binding.
    supertype.injectMembers(object);
  }
}
