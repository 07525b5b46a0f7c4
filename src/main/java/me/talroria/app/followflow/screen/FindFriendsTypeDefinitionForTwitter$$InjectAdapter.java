/*
 * Builds FindFriendsTypeDefinitionForTwitter objects for the Dagger 1 object graph and fills in
 * the members it inherits. The linker calls attach first, which fills the binding fields.
 * getDependencies, get and injectMembers all read those fields, so they only work after attach.
 * get resolves twelve constructor values and calls the constructor, then passes the new object to
 * injectMembers. injectMembers hands it to the parent class's members binding.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;
import android.content.res.Resources;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.StringLocalSetting;

import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.SuperAppActivity;

import twitter4j.TwitterFactory;

/**
 * A {@code dagger.internal.Binding<FindFriendsTypeDefinitionForTwitter>} used to create
 * instances of FindFriendsTypeDefinitionForTwitter and inject their members.
 *
 * @see MembersInjector#injectMembers
 */
public final class FindFriendsTypeDefinitionForTwitter$$InjectAdapter extends Binding<FindFriendsTypeDefinitionForTwitter> implements Provider<FindFriendsTypeDefinitionForTwitter>, MembersInjector<FindFriendsTypeDefinitionForTwitter> {
  /**
   * The three setting bindings are looked up by qualifier annotation plus type. The two
   * StringLocalSetting fields therefore resolve to different stored settings even though they
   * share a type.
   */
  private Binding<BooleanLocalSetting> isTwitterConnected;
  private Binding<StringLocalSetting> twitterToken;
  private Binding<StringLocalSetting> twitterTokenSecret;
  private Binding<ToastUtil> toastUtil;
  private Binding<DataManager> dataManager;
  private Binding<LifecycleOwner> lifecycleOwner;
  private Binding<Activity> activity;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<Resources> resources;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<SuperAppActivity> superAppActivity;
  private Binding<TwitterFactory> twitterFactory;
  /**
   * A members-only binding for the parent class. It never constructs anything; it only sets fields
   * declared on FindFriendsTypeDefinition.
   */
  private Binding<FindFriendsTypeDefinition> supertype;

  public FindFriendsTypeDefinitionForTwitter$$InjectAdapter() {
    // The provide key is the class name, and the members key is the same name with a "members/"
    // prefix. The false flag marks this binding as non-singleton, so each get call builds a new
    // instance.
    super("me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForTwitter", "members/me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForTwitter", false, FindFriendsTypeDefinitionForTwitter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must match, character for character, the qualifier and type under which some
    // module provides the setting, or the linker has nothing to resolve it to.
    isTwitterConnected = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.IsTwitterConnected()/co.renmenex.taco.settings.BooleanLocalSetting", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    twitterToken = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TwitterToken()/co.renmenex.taco.settings.StringLocalSetting", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    twitterTokenSecret = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TwitterTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    lifecycleOwner = (Binding<LifecycleOwner>) linker.requestBinding("com.seltefen.urchin.util.LifecycleOwner", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    superAppActivity = (Binding<SuperAppActivity>) linker.requestBinding("me.talroria.app.SuperAppActivity", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    twitterFactory = (Binding<TwitterFactory>) linker.requestBinding("twitter4j.TwitterFactory", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader());
    // The two extra flags are mustHaveInjections=false and library=true. The parent class may
    // declare no injectable fields, and the binding is not reported as unused.
    supertype = (Binding<FindFriendsTypeDefinition>) linker.requestBinding("members/me.talroria.app.followflow.screen.FindFriendsTypeDefinition", FindFriendsTypeDefinitionForTwitter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go into getBindings, and the parent's members binding goes into
    // injectMembersBindings. This lets the graph tell values needed to build the object apart from
    // values used only for field injection.
    getBindings.add(isTwitterConnected);
    getBindings.add(twitterToken);
    getBindings.add(twitterTokenSecret);
    getBindings.add(toastUtil);
    getBindings.add(dataManager);
    getBindings.add(lifecycleOwner);
    getBindings.add(activity);
    getBindings.add(schedulerUtil);
    getBindings.add(resources);
    getBindings.add(metricsLogger);
    getBindings.add(superAppActivity);
    getBindings.add(twitterFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for {@code FindFriendsTypeDefinitionForTwitter}.
   */
  @Override
  public FindFriendsTypeDefinitionForTwitter get() {
    // The argument order must match the constructor's parameter order. twitterToken and
    // twitterTokenSecret share a type, so swapping them here would still compile but would store
    // each value in the other's setting.
    FindFriendsTypeDefinitionForTwitter result = new FindFriendsTypeDefinitionForTwitter(isTwitterConnected.get(), twitterToken.get(), twitterTokenSecret.get(), toastUtil.get(), dataManager.get(), lifecycleOwner.get(), activity.get(), schedulerUtil.get(), resources.get(), metricsLogger.get(), superAppActivity.get(), twitterFactory.get());
    // Members are injected only after construction. Fields set through the parent binding are
    // therefore not yet available inside the constructor.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance with
   * appropriate existing instances specified in its Bindings.
   */
  @Override
  public void injectMembers(FindFriendsTypeDefinitionForTwitter object) {
    // The class itself declares no @Inject fields, so delegating to the parent's members binding
    // covers all of its member injection.
    supertype.injectMembers(object);
  }

}
