/*
 * Builds the SuperDbHelper singleton for the Dagger object graph. attach looks up one binding per
 * constructor parameter. getDependencies hands all nine bindings to the linker so the graph can
 * check and link them. get calls each binding's get to assemble the helper. attach has to run
 * first: until it does, every field is null and get would fail.
 */
package co.renmenex.taco.database;

import android.app.Application;

import co.renmenex.taco.settings.LongLocalSetting;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SuperDbHelper$$InjectAdapter extends Binding<SuperDbHelper> implements Provider<SuperDbHelper> {
  /**
   * Each field holds the binding for one constructor argument; several share the type
   * StringLocalSetting and are told apart only by their qualifier keys.
   */
  private Binding<Application> application;
  private Binding<ObjectMapper> mapper;
  private Binding<StringLocalSetting> popularCursorParamsSetting;
  private Binding<StringLocalSetting> friendsCursorParamsSetting;
  private Binding<StringLocalSetting> meCursorParamsSetting;
  private Binding<LongLocalSetting> lastPostMetadataFetchedTime;
  private Binding<StringLocalSetting> notificationCursorParamsSetting;
  private Binding<StringLocalSetting> feedCachedIdsForFriendsSetting;
  private Binding<StringLocalSetting> feedCachedIdsForPopularSetting;

  public SuperDbHelper$$InjectAdapter() {
    // The first key is the provide key used for get; the true flag marks the binding as a
    // singleton, matching @Singleton on SuperDbHelper.
    super("co.renmenex.taco.database.SuperDbHelper", "members/co.renmenex.taco.database.SuperDbHelper", true, SuperDbHelper.class);
  }

  @Override public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", SuperDbHelper.class, getClass().getClassLoader());
    mapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", SuperDbHelper.class, getClass().getClassLoader());
    // A key of the form @Qualifier()/Type selects the StringLocalSetting bound under that
    // annotation. For example, FeedPopularCursorParams and FeedFriendsCursorParams resolve to
    // different settings even though the type is the same.
    popularCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedPopularCursorParams()/co.renmenex.taco.settings.StringLocalSetting", SuperDbHelper.class, getClass().getClassLoader());
    friendsCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedFriendsCursorParams()/co.renmenex.taco.settings.StringLocalSetting", SuperDbHelper.class, getClass().getClassLoader());
    meCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedMeCursorParams()/co.renmenex.taco.settings.StringLocalSetting", SuperDbHelper.class, getClass().getClassLoader());
    // This key resolves a LongLocalSetting, the only setting among these dependencies that is not
    // a StringLocalSetting.
    lastPostMetadataFetchedTime = (Binding<LongLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.LastPostMetadataFetchedTime()/co.renmenex.taco.settings.LongLocalSetting", SuperDbHelper.class, getClass().getClassLoader());
    notificationCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.NotificationCursorParams()/co.renmenex.taco.settings.StringLocalSetting", SuperDbHelper.class, getClass().getClassLoader());
    feedCachedIdsForFriendsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedCachedIdsForFriends()/co.renmenex.taco.settings.StringLocalSetting", SuperDbHelper.class, getClass().getClassLoader());
    feedCachedIdsForPopularSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedCachedIdsForPopular()/co.renmenex.taco.settings.StringLocalSetting", SuperDbHelper.class, getClass().getClassLoader());
  }

  /**
   * Every binding goes into getBindings because all are constructor arguments;
   * injectMembersBindings stays empty since this adapter injects no fields or methods.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(mapper);
    getBindings.add(popularCursorParamsSetting);
    getBindings.add(friendsCursorParamsSetting);
    getBindings.add(meCursorParamsSetting);
    getBindings.add(lastPostMetadataFetchedTime);
    getBindings.add(notificationCursorParamsSetting);
    getBindings.add(feedCachedIdsForFriendsSetting);
    getBindings.add(feedCachedIdsForPopularSetting);
  }

  @Override public SuperDbHelper get() {
    // Arguments must follow the constructor's parameter order exactly; swapping two
    // StringLocalSetting bindings would still compile but would wire in the wrong setting.
    SuperDbHelper result = new SuperDbHelper(application.get(), mapper.get(), popularCursorParamsSetting.get(), friendsCursorParamsSetting.get(), meCursorParamsSetting.get(), lastPostMetadataFetchedTime.get(), notificationCursorParamsSetting.get(), feedCachedIdsForFriendsSetting.get(), feedCachedIdsForPopularSetting.get());
    return result;
  }
}
