/*
 * Dagger adapter that builds a FindFriendsTypeDefinitionForFacebook through its constructor and
 * then injects the members declared by its superclass. The linker calls attach to resolve one
 * binding per constructor argument plus a members-only binding for FindFriendsTypeDefinition, and
 * getDependencies then reports them. get can run only after attach has filled every field: it asks
 * each constructor binding for its value and passes the new object to injectMembers.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.StringLocalSetting;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FindFriendsTypeDefinitionForFacebook$$InjectAdapter extends Binding<FindFriendsTypeDefinitionForFacebook> implements Provider<FindFriendsTypeDefinitionForFacebook>, MembersInjector<FindFriendsTypeDefinitionForFacebook> {
  private Binding<ToastUtil> toastUtil;
  private Binding<Activity> activity;
  private Binding<DataManager> dataManager;
  private Binding<StringLocalSetting> facebookToken;
  private Binding<BooleanLocalSetting> isFacebookConnected;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<FindFriendsTypeDefinition> supertype;

  public FindFriendsTypeDefinitionForFacebook$$InjectAdapter() {
    // The arguments are the provider key, the members key, a false singleton flag (so each get
    // builds a new instance), and the class that requires the bindings.
    super("me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForFacebook", "members/me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForFacebook", false, FindFriendsTypeDefinitionForFacebook.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names, and each request names
    // FindFriendsTypeDefinitionForFacebook as the class that needs the binding.
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", FindFriendsTypeDefinitionForFacebook.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", FindFriendsTypeDefinitionForFacebook.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", FindFriendsTypeDefinitionForFacebook.class, getClass().getClassLoader());
    // The "@...FacebookToken()/" prefix builds a qualified key, so this resolves the
    // StringLocalSetting bound under that qualifier and not just any StringLocalSetting; the same
    // pattern is used on the next line.
    facebookToken = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FacebookToken()/co.renmenex.taco.settings.StringLocalSetting", FindFriendsTypeDefinitionForFacebook.class, getClass().getClassLoader());
    isFacebookConnected = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.IsFacebookConnected()/co.renmenex.taco.settings.BooleanLocalSetting", FindFriendsTypeDefinitionForFacebook.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", FindFriendsTypeDefinitionForFacebook.class, getClass().getClassLoader());
    // The "members/" key asks for a binding that only injects fields of the superclass; the extra
    // flags mark it as not required to have injections and as a library binding.
    supertype = (Binding<FindFriendsTypeDefinition>) linker.requestBinding("members/me.talroria.app.followflow.screen.FindFriendsTypeDefinition", FindFriendsTypeDefinitionForFacebook.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(toastUtil);
    getBindings.add(activity);
    getBindings.add(dataManager);
    getBindings.add(facebookToken);
    getBindings.add(isFacebookConnected);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FindFriendsTypeDefinitionForFacebook get() {
    FindFriendsTypeDefinitionForFacebook result = new FindFriendsTypeDefinitionForFacebook(toastUtil.get(), activity.get(), dataManager.get(), facebookToken.get(), isFacebookConnected.get(), metricsLogger.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FindFriendsTypeDefinitionForFacebook object) {
    // Delegating to the superclass binding fills inherited injectable members.
    supertype.injectMembers(object);
  }

}
