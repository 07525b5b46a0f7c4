/*
 * Supplies PostContainer instances to the Dagger 1 runtime graph. The constructor registers the
 * provision key. attach looks up one binding per constructor argument by key string, and
 * getDependencies reports those same eight bindings so the graph can link them. get pulls a value
 * from each binding and calls the PostContainer constructor. attach must run before get, because
 * the binding fields stay null until it does.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.data.helpers.CursorParamsSettingsHelper;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostContainer$$InjectAdapter extends Binding<PostContainer> implements Provider<PostContainer> {
  /**
   * One binding per PostContainer constructor parameter; each is null until attach assigns it.
   */
  private Binding<CursorParamsSettingsHelper> cursorParamsSettingsHelper;
  private Binding<StringLocalSetting> popularCursorParamsSetting;
  private Binding<StringLocalSetting> friendsCursorParamsSetting;
  private Binding<StringLocalSetting> meCursorParamsSetting;
  private Binding<StringLocalSetting> featuredCursorParamsSetting;
  private Binding<ObjectMapper> objectMapper;
  private Binding<StringLocalSetting> feedCachedIdsPopularSetting;
  private Binding<StringLocalSetting> feedCachedIdsFriendsSetting;

  public PostContainer$$InjectAdapter() {
    // Passes the provide key, the members-injection key, true so the runtime keeps a single
    // instance, and the class itself as the requirer.
    super("co.renmenex.taco.data.PostContainer", "members/co.renmenex.taco.data.PostContainer", true, PostContainer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    cursorParamsSettingsHelper = (Binding<CursorParamsSettingsHelper>) linker.requestBinding("co.renmenex.taco.data.helpers.CursorParamsSettingsHelper", PostContainer.class, getClass().getClassLoader());
    // A qualified key has the form @Qualifier()/type, which keeps the six StringLocalSetting
    // bindings distinct; the qualifier in each string must match the annotation on the matching
    // constructor parameter.
    popularCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedPopularCursorParams()/co.renmenex.taco.settings.StringLocalSetting", PostContainer.class, getClass().getClassLoader());
    friendsCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedFriendsCursorParams()/co.renmenex.taco.settings.StringLocalSetting", PostContainer.class, getClass().getClassLoader());
    meCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedMeCursorParams()/co.renmenex.taco.settings.StringLocalSetting", PostContainer.class, getClass().getClassLoader());
    featuredCursorParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedFeaturedCursorParams()/co.renmenex.taco.settings.StringLocalSetting", PostContainer.class, getClass().getClassLoader());
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PostContainer.class, getClass().getClassLoader());
    feedCachedIdsPopularSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedCachedIdsForPopular()/co.renmenex.taco.settings.StringLocalSetting", PostContainer.class, getClass().getClassLoader());
    feedCachedIdsFriendsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FeedCachedIdsForFriends()/co.renmenex.taco.settings.StringLocalSetting", PostContainer.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependencies of this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding requested in attach is listed as a get-time dependency; nothing is
    // member-injected, so injectMembersBindings is left untouched.
    getBindings.add(cursorParamsSettingsHelper);
    getBindings.add(popularCursorParamsSetting);
    getBindings.add(friendsCursorParamsSetting);
    getBindings.add(meCursorParamsSetting);
    getBindings.add(featuredCursorParamsSetting);
    getBindings.add(objectMapper);
    getBindings.add(feedCachedIdsPopularSetting);
    getBindings.add(feedCachedIdsFriendsSetting);
  }

  /**
   * Returns an instance of {@link co.renmenex.taco.data.PostContainer}
   * with its dependencies injected.
   */
  @Override
  public PostContainer get() {
    // Argument order mirrors the PostContainer constructor: helper, then the four cursor settings
    // (popular, friends, me, featured), then the mapper, then the popular and friends cached-id
    // settings. Swapping two same-typed settings would still compile but would wire the wrong
    // values.
    PostContainer result = new PostContainer(cursorParamsSettingsHelper.get(), popularCursorParamsSetting.get(), friendsCursorParamsSetting.get(), meCursorParamsSetting.get(), featuredCursorParamsSetting.get(), objectMapper.get(), feedCachedIdsPopularSetting.get(), feedCachedIdsFriendsSetting.get());
    return result;
  }

}
