/*
 * Builds FindFriendsTypeDefinitionForContacts objects for Dagger. attach looks up four constructor
 * dependencies and a members binding for the base class; get calls the constructor with those
 * values and then runs members injection. getDependencies separates bindings needed to construct
 * from the one needed only for members injection, so the graph can check both sets. attach must
 * run before get or injectMembers, since both read fields that it fills.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.settings.BooleanLocalSetting;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FindFriendsTypeDefinitionForContacts$$InjectAdapter extends Binding<FindFriendsTypeDefinitionForContacts> implements Provider<FindFriendsTypeDefinitionForContacts>, MembersInjector<FindFriendsTypeDefinitionForContacts> {
  private Binding<BooleanLocalSetting> userPhoneConfirmed;
  private Binding<DataManager> dataManager;
  private Binding<FollowFlowScreen.Presenter> followFlowScreenPresenter;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<FindFriendsTypeDefinition> supertype;

  public FindFriendsTypeDefinitionForContacts$$InjectAdapter() {
    // false marks the binding as non-singleton, so each get returns a new instance.
    super("me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForContacts", "members/me.talroria.app.followflow.screen.FindFriendsTypeDefinitionForContacts", false, FindFriendsTypeDefinitionForContacts.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the @UserPhoneConfirmed qualifier in front of the type, so it binds to that
    // particular BooleanLocalSetting and not to any unqualified one.
    userPhoneConfirmed = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.UserPhoneConfirmed()/co.renmenex.taco.settings.BooleanLocalSetting", FindFriendsTypeDefinitionForContacts.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", FindFriendsTypeDefinitionForContacts.class, getClass().getClassLoader());
    followFlowScreenPresenter = (Binding<FollowFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", FindFriendsTypeDefinitionForContacts.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", FindFriendsTypeDefinitionForContacts.class, getClass().getClassLoader());
    // The "members/" key asks for the base class's members-injection binding rather than a
    // provider of it.
    supertype = (Binding<FindFriendsTypeDefinition>) linker.requestBinding("members/me.talroria.app.followflow.screen.FindFriendsTypeDefinition", FindFriendsTypeDefinitionForContacts.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(userPhoneConfirmed);
    getBindings.add(dataManager);
    getBindings.add(followFlowScreenPresenter);
    getBindings.add(metricsLogger);
    // The base class's binding goes to the members set because it is used only by injectMembers,
    // not to construct the object.
    injectMembersBindings.add(supertype);
  }

  @Override
  public FindFriendsTypeDefinitionForContacts get() {
    // Argument order must match the @Inject constructor.
    FindFriendsTypeDefinitionForContacts result = new FindFriendsTypeDefinitionForContacts(userPhoneConfirmed.get(), dataManager.get(), followFlowScreenPresenter.get(), metricsLogger.get());
    // Construction comes first, then members injection on the finished object.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FindFriendsTypeDefinitionForContacts object) {
    // Delegates to the base class's members binding.
    supertype.injectMembers(object);
  }
}
