/*
 * Lets Dagger build the annotation screen's presenter through plain constructor calls. attach
 * resolves one binding per constructor argument, plus one for the members of the
 * LifecycleViewPresenter superclass. getDependencies then reports these so the graph can link and
 * check them. get calls the constructor with each binding's current value in argument order, then
 * runs superclass member injection. attach must run before get or injectMembers, because every
 * binding field is null until it does.
 */
package me.talroria.app.composeflow.screen;

import android.app.Activity;
import android.content.ClipboardManager;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.helpers.PostCreateController;
import me.talroria.app.mainflow.view.helpers.LifecycleViewPresenter;

/**
 * Acts both as the Provider that builds a whole presenter and as the MembersInjector that fills
 * only the superclass's injected members.
 */
public final class PostAnnotationScreen$Presenter$$InjectAdapter extends Binding<PostAnnotationScreen.Presenter> implements Provider<PostAnnotationScreen.Presenter>, MembersInjector<PostAnnotationScreen.Presenter> {
  private Binding<LifecycleOwner> lifecycleOwnerParam;
  private Binding<ComposeState> composeState;
  private Binding<PostCreateController> postCreateController;
  private Binding<ComposeFlowScreen.Presenter> composeFlowPresenter;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<Activity> activity;
  private Binding<ClipboardManager> clipboardManager;
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<ObjectMapper> objectMapper;
  private Binding<MetricsLogger> metricsLogger;
  /**
   * The three StringLocalSetting bindings share one type; only the qualifier annotation in each
   * key decides which stored setting a field receives.
   */
  private Binding<StringLocalSetting> tumblrToken;
  private Binding<StringLocalSetting> tumblrSecret;
  private Binding<StringLocalSetting> tumblrShareBlog;
  private Binding<Boolean> isInFacebookPublishConnect;
  private Binding<LifecycleViewPresenter> supertype;

  public PostAnnotationScreen$Presenter$$InjectAdapter() {
    // The third argument marks the binding as singleton, matching @Singleton on Presenter, so the
    // graph keeps one instance.
    super("me.talroria.app.composeflow.screen.PostAnnotationScreen$Presenter", "members/me.talroria.app.composeflow.screen.PostAnnotationScreen$Presenter", true, PostAnnotationScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Every request names Presenter as the requiring class and uses this adapter's class loader to
    // find the binding for the key.
    lifecycleOwnerParam = (Binding<LifecycleOwner>) linker.requestBinding("com.seltefen.urchin.util.LifecycleOwner", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    postCreateController = (Binding<PostCreateController>) linker.requestBinding("me.talroria.app.composeflow.screen.helpers.PostCreateController", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    composeFlowPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    clipboardManager = (Binding<ClipboardManager>) linker.requestBinding("android.content.ClipboardManager", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    tumblrToken = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrToken()/co.renmenex.taco.settings.StringLocalSetting", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    tumblrSecret = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    tumblrShareBlog = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrShareBlog()/co.renmenex.taco.settings.StringLocalSetting", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    // Must equal the key the screen's module adapter contributes, including the Named qualifier,
    // or linking fails for this argument.
    isInFacebookPublishConnect = (Binding<Boolean>) linker.requestBinding("@javax.inject.Named(value=isInFacebookPublishConnect)/java.lang.Boolean", PostAnnotationScreen.Presenter.class, getClass().getClassLoader());
    // This members key asks only for the superclass's field injection; the extra flags let that
    // request succeed even if the superclass has nothing to inject.
    supertype = (Binding<LifecycleViewPresenter>) linker.requestBinding("members/me.talroria.app.mainflow.view.helpers.LifecycleViewPresenter", PostAnnotationScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings and superclass injection into
    // injectMembersBindings, so the linker knows what is needed to construct the object and what
    // is applied afterwards.
    getBindings.add(lifecycleOwnerParam);
    getBindings.add(composeState);
    getBindings.add(postCreateController);
    getBindings.add(composeFlowPresenter);
    getBindings.add(actionBarHelper);
    getBindings.add(activity);
    getBindings.add(clipboardManager);
    getBindings.add(dataManager);
    getBindings.add(toastUtil);
    getBindings.add(schedulerUtil);
    getBindings.add(objectMapper);
    getBindings.add(metricsLogger);
    getBindings.add(tumblrToken);
    getBindings.add(tumblrSecret);
    getBindings.add(tumblrShareBlog);
    getBindings.add(isInFacebookPublishConnect);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PostAnnotationScreen.Presenter get() {
    // Argument order must match the Presenter constructor exactly; reordering the three same-typed
    // Tumblr settings would still compile but swap their values.
    PostAnnotationScreen.Presenter result = new PostAnnotationScreen.Presenter(lifecycleOwnerParam.get(), composeState.get(), postCreateController.get(), composeFlowPresenter.get(), actionBarHelper.get(), activity.get(), clipboardManager.get(), dataManager.get(), toastUtil.get(), schedulerUtil.get(), objectMapper.get(), metricsLogger.get(), tumblrToken.get(), tumblrSecret.get(), tumblrShareBlog.get(), isInFacebookPublishConnect.get());
    // Injects after construction so superclass fields are set before the instance is returned to
    // the graph.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostAnnotationScreen.Presenter object) {
    // Only superclass members are injected here, because Presenter takes every one of its own
    // dependencies through the constructor.
    supertype.injectMembers(object);
  }
}
