/*
 * Turns SettingsModule's provider methods into Dagger 1 bindings. getBindings contributes one
 * binding per key; when the graph links, each binding's attach asks the Linker for its dependency,
 * getDependencies reports it, and get calls the matching module method with the resolved value.
 * SharedPreferences is built from the Application, and each of the 27 setting bindings from that
 * one SharedPreferences, so all settings share one preferences store. Every binding is a
 * singleton, so each provider method runs at most once per graph.
 */
package co.renmenex.taco.settings;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Registers the SharedPreferences binding and one setting binding per qualifier of
 * {@link SettingsModule}. Each key is "@qualifier()/type" and must equal what consumers request.
 */
public final class SettingsModule$$ModuleAdapter extends ModuleAdapter<SettingsModule> {
  /**
   * The module declares no entry points of its own.
   */
  private static final String[] INJECTS = { };
  /**
   * No static fields to inject.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Includes no other modules.
   */
  private static final Class<?>[] INCLUDES = { };

  public SettingsModule$$ModuleAdapter() {
    // Not complete: Application is bound elsewhere, and the graph this module joins must supply
    // it. Library: bindings no one requests are not reported as unused.
    super(SettingsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Builds the module with its no-argument constructor; the bindings below call provider methods
   * on the instance passed to getBindings.
   */
  @Override public SettingsModule newModule() {
    return new SettingsModule();
  }

  @Override public void getBindings(BindingsGroup map, SettingsModule module) {
    // The key string here is what requests are matched against; each adapter also carries the same
    // key, and the two must stay identical.
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvidesSharedPreferencesProvidesAdapter(module));
    // Eighteen StringLocalSetting bindings follow, told apart only by their qualifier; the "()" is
    // the qualifier annotation with no members.
    map.contributeProvidesBinding("@co.renmenex.taco.settings.UserCredentials()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesUserCredentialsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.AuthCredentials()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesAuthCredentialsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.Config()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesConfigProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.FeedPopularCursorParams()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesFeedPopularCursorParamsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.FeedFriendsCursorParams()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesFeedFriendsCursorParamsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.FeedMeCursorParams()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesFeedMeCursorParamsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.FeedFeaturedCursorParams()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesFeedFeaturedCursorParamsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.NotificationCursorParams()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesNotificationCursorParamsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.FeedCachedIdsForFriends()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesFeedCachedIdsForFriendsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.FeedCachedIdsForPopular()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesFeedCachedIdsForPopularProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.FacebookToken()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesFacebookTokenProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.TwitterToken()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesTwitterTokenProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.TwitterTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesTwitterTokenSecretProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.TumblrToken()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesTumblrTokenProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.TumblrTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesTumblrTokenSecretProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.TumblrShareBlog()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesTumblrShareBlogProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.UserPhoneNumberCountryCode()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesUserPhoneNumberCountryCodeProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.GcmId()/co.renmenex.taco.settings.StringLocalSetting", new ProvidesGcmIdProvidesAdapter(module));
    // Five BooleanLocalSetting bindings; an unset one reads false.
    map.contributeProvidesBinding("@co.renmenex.taco.settings.ProfileCreated()/co.renmenex.taco.settings.BooleanLocalSetting", new ProvidesProfileCreatedProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.WasSuggestedUserListShow()/co.renmenex.taco.settings.BooleanLocalSetting", new ProvidesWasSuggestedUserListShowProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.UserPhoneConfirmed()/co.renmenex.taco.settings.BooleanLocalSetting", new ProvidesUserPhoneConfirmedProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.IsFacebookConnected()/co.renmenex.taco.settings.BooleanLocalSetting", new ProvidesIsFacebookConnectedProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.IsTwitterConnected()/co.renmenex.taco.settings.BooleanLocalSetting", new ProvidesIsTwitterConnectedProvidesAdapter(module));
    // Four LongLocalSetting bindings; an unset one reads 0.
    map.contributeProvidesBinding("@co.renmenex.taco.settings.LastPostMetadataFetchedTime()/co.renmenex.taco.settings.LongLocalSetting", new ProvidesLastPostMetadataFetchedTimeProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.GcmExpirationTime()/co.renmenex.taco.settings.LongLocalSetting", new ProvidesGcmExpirationTimeProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.LastAPILocationUpdateTimeMs()/co.renmenex.taco.settings.LongLocalSetting", new ProvidesLastAPILocationUpdateTimeMsProvidesAdapter(module));
    map.contributeProvidesBinding("@co.renmenex.taco.settings.AppVersion()/co.renmenex.taco.settings.LongLocalSetting", new ProvidesAppVersionProvidesAdapter(module));
  }

  /**
   * Provides the one SharedPreferences that every setting binding depends on.
   */
  public static final class ProvidesSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final SettingsModule module;
    private Binding<Application> application;

    public ProvidesSharedPreferencesProvidesAdapter(SettingsModule module) {
      // The true flag makes it a singleton, so all settings share one instance; the module class
      // and method name only describe the binding.
      super("android.content.SharedPreferences", true, "co.renmenex.taco.settings.SettingsModule", "providesSharedPreferences");
      this.module = module;
      // Matches the module's library flag, so this binding is not reported if nothing requests it.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Application is not bound in this module, so linking fails unless another module in the
      // graph supplies it.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", SettingsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported so the graph links Application before this binding is used.
      getBindings.add(application);
    }

    @Override public SharedPreferences get() {
      // Runs the module method; the singleton flag keeps the result for later requests.
      return module.providesSharedPreferences(application.get());
    }
  }

  /**
   * Shared part of the setting bindings: all are singletons that depend only on the
   * SharedPreferences binding above. Subclasses name the key and call their provider method.
   */
  abstract static class SettingProvidesAdapter<T> extends ProvidesBinding<T> implements Provider<T> {
    /**
     * The instance passed to getBindings; every subclass calls its provider method on it.
     */
    final SettingsModule module;
    /**
     * Null until attach; a subclass's get dereferences it, so get must not run before linking.
     */
    Binding<SharedPreferences> preferences;

    SettingProvidesAdapter(String key, SettingsModule module, String method) {
      // key is the full qualified key and method the provider method's name; true makes each
      // setting a singleton.
      super(key, true, "co.renmenex.taco.settings.SettingsModule", method);
      this.module = module;
      // Same library flag as the module.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the very key the SharedPreferences binding is contributed under.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The only dependency; subclasses add none and only override get.
      getBindings.add(preferences);
    }
  }

  /**
   * Pattern for each setting below: the key passed to super repeats the getBindings entry, the
   * method string names the provider method, and get calls that method with the shared
   * SharedPreferences.
   */
  public static final class ProvidesUserCredentialsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesUserCredentialsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.UserCredentials()/co.renmenex.taco.settings.StringLocalSetting", module, "providesUserCredentials");
    }

    @Override public StringLocalSetting get() {
      // Called once; the singleton binding then hands the same StringLocalSetting to every
      // injection point.
      return module.providesUserCredentials(preferences.get());
    }
  }

  /**
   * Differs from the adapter above only in its qualifier and provider method; both strings must
   * change together with the getBindings entry.
   */
  public static final class ProvidesAuthCredentialsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesAuthCredentialsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.AuthCredentials()/co.renmenex.taco.settings.StringLocalSetting", module, "providesAuthCredentials");
    }

    @Override public StringLocalSetting get() {
      return module.providesAuthCredentials(preferences.get());
    }
  }

  /**
   * The Config qualifier keys this setting apart from every other StringLocalSetting, though all
   * of them share one SharedPreferences.
   */
  public static final class ProvidesConfigProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesConfigProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.Config()/co.renmenex.taco.settings.StringLocalSetting", module, "providesConfig");
    }

    @Override public StringLocalSetting get() {
      return module.providesConfig(preferences.get());
    }
  }

  /**
   * One of five CursorParams qualifiers, each its own binding and its own singleton.
   */
  public static final class ProvidesFeedPopularCursorParamsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesFeedPopularCursorParamsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.FeedPopularCursorParams()/co.renmenex.taco.settings.StringLocalSetting", module, "providesFeedPopularCursorParams");
    }

    @Override public StringLocalSetting get() {
      return module.providesFeedPopularCursorParams(preferences.get());
    }
  }

  /**
   * Renaming the provider method means updating the method string here as well as the call in get;
   * the string only describes the binding.
   */
  public static final class ProvidesFeedFriendsCursorParamsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesFeedFriendsCursorParamsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.FeedFriendsCursorParams()/co.renmenex.taco.settings.StringLocalSetting", module, "providesFeedFriendsCursorParams");
    }

    @Override public StringLocalSetting get() {
      return module.providesFeedFriendsCursorParams(preferences.get());
    }
  }

  /**
   * The key's type part names the concrete StringLocalSetting, so a request for another type with
   * this qualifier does not match.
   */
  public static final class ProvidesFeedMeCursorParamsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesFeedMeCursorParamsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.FeedMeCursorParams()/co.renmenex.taco.settings.StringLocalSetting", module, "providesFeedMeCursorParams");
    }

    @Override public StringLocalSetting get() {
      return module.providesFeedMeCursorParams(preferences.get());
    }
  }

  /**
   * Same shape as the other cursor-params adapters; only the qualifier and provider method differ.
   */
  public static final class ProvidesFeedFeaturedCursorParamsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesFeedFeaturedCursorParamsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.FeedFeaturedCursorParams()/co.renmenex.taco.settings.StringLocalSetting", module, "providesFeedFeaturedCursorParams");
    }

    @Override public StringLocalSetting get() {
      return module.providesFeedFeaturedCursorParams(preferences.get());
    }
  }

  /**
   * Like the feed ones, a StringLocalSetting under its own qualifier.
   */
  public static final class ProvidesNotificationCursorParamsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesNotificationCursorParamsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.NotificationCursorParams()/co.renmenex.taco.settings.StringLocalSetting", module, "providesNotificationCursorParams");
    }

    @Override public StringLocalSetting get() {
      return module.providesNotificationCursorParams(preferences.get());
    }
  }

  /**
   * Paired with the FeedCachedIdsForPopular binding below; each qualifier yields an independent
   * setting instance.
   */
  public static final class ProvidesFeedCachedIdsForFriendsProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesFeedCachedIdsForFriendsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.FeedCachedIdsForFriends()/co.renmenex.taco.settings.StringLocalSetting", module, "providesFeedCachedIdsForFriends");
    }

    @Override public StringLocalSetting get() {
      return module.providesFeedCachedIdsForFriends(preferences.get());
    }
  }

  public static final class ProvidesFeedCachedIdsForPopularProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesFeedCachedIdsForPopularProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.FeedCachedIdsForPopular()/co.renmenex.taco.settings.StringLocalSetting", module, "providesFeedCachedIdsForPopular");
    }

    /**
     * Gets the same SharedPreferences as every other setting.
     */
    @Override public StringLocalSetting get() {
      return module.providesFeedCachedIdsForPopular(preferences.get());
    }
  }

  /**
   * Resolved only when something requests the FacebookToken qualifier; with library set, leaving
   * it unrequested is not an error.
   */
  public static final class ProvidesFacebookTokenProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesFacebookTokenProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.FacebookToken()/co.renmenex.taco.settings.StringLocalSetting", module, "providesFacebookToken");
    }

    @Override public StringLocalSetting get() {
      return module.providesFacebookToken(preferences.get());
    }
  }

  /**
   * Twitter's token and secret are two separate bindings, each its own singleton.
   */
  public static final class ProvidesTwitterTokenProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesTwitterTokenProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.TwitterToken()/co.renmenex.taco.settings.StringLocalSetting", module, "providesTwitterToken");
    }

    @Override public StringLocalSetting get() {
      return module.providesTwitterToken(preferences.get());
    }
  }

  /**
   * Key and provider method both carry the Secret suffix; keep them matched with the getBindings
   * entry.
   */
  public static final class ProvidesTwitterTokenSecretProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesTwitterTokenSecretProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.TwitterTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", module, "providesTwitterTokenSecret");
    }

    @Override public StringLocalSetting get() {
      return module.providesTwitterTokenSecret(preferences.get());
    }
  }

  /**
   * First of three Tumblr settings, each a StringLocalSetting under its own qualifier.
   */
  public static final class ProvidesTumblrTokenProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesTumblrTokenProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.TumblrToken()/co.renmenex.taco.settings.StringLocalSetting", module, "providesTumblrToken");
    }

    @Override public StringLocalSetting get() {
      return module.providesTumblrToken(preferences.get());
    }
  }

  /**
   * Mirrors the Twitter secret adapter under the TumblrTokenSecret qualifier.
   */
  public static final class ProvidesTumblrTokenSecretProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesTumblrTokenSecretProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.TumblrTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", module, "providesTumblrTokenSecret");
    }

    @Override public StringLocalSetting get() {
      return module.providesTumblrTokenSecret(preferences.get());
    }
  }

  /**
   * Like the token bindings, resolved from the shared SharedPreferences.
   */
  public static final class ProvidesTumblrShareBlogProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesTumblrShareBlogProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.TumblrShareBlog()/co.renmenex.taco.settings.StringLocalSetting", module, "providesTumblrShareBlog");
    }

    @Override public StringLocalSetting get() {
      return module.providesTumblrShareBlog(preferences.get());
    }
  }

  /**
   * A StringLocalSetting like the others; the qualifier name is used exactly as written in the
   * key.
   */
  public static final class ProvidesUserPhoneNumberCountryCodeProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesUserPhoneNumberCountryCodeProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.UserPhoneNumberCountryCode()/co.renmenex.taco.settings.StringLocalSetting", module, "providesUserPhoneNumberCountryCode");
    }

    @Override public StringLocalSetting get() {
      return module.providesUserPhoneNumberCountryCode(preferences.get());
    }
  }

  /**
   * Last StringLocalSetting binding; the Boolean ones follow.
   */
  public static final class ProvidesGcmIdProvidesAdapter extends SettingProvidesAdapter<StringLocalSetting> {
    public ProvidesGcmIdProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.GcmId()/co.renmenex.taco.settings.StringLocalSetting", module, "providesGcmId");
    }

    @Override public StringLocalSetting get() {
      return module.providesGcmId(preferences.get());
    }
  }

  /**
   * First BooleanLocalSetting: the key's type part changes to BooleanLocalSetting, and an unset
   * value reads false through the setting.
   */
  public static final class ProvidesProfileCreatedProvidesAdapter extends SettingProvidesAdapter<BooleanLocalSetting> {
    public ProvidesProfileCreatedProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.ProfileCreated()/co.renmenex.taco.settings.BooleanLocalSetting", module, "providesProfileCreated");
    }

    @Override public BooleanLocalSetting get() {
      return module.providesProfileCreated(preferences.get());
    }
  }

  /**
   * The qualifier's name is used as it stands in both the key and the provider method.
   */
  public static final class ProvidesWasSuggestedUserListShowProvidesAdapter extends SettingProvidesAdapter<BooleanLocalSetting> {
    public ProvidesWasSuggestedUserListShowProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.WasSuggestedUserListShow()/co.renmenex.taco.settings.BooleanLocalSetting", module, "providesWasSuggestedUserListShow");
    }

    @Override public BooleanLocalSetting get() {
      return module.providesWasSuggestedUserListShow(preferences.get());
    }
  }

  /**
   * Boolean like the one above; remove on the setting makes it read false again.
   */
  public static final class ProvidesUserPhoneConfirmedProvidesAdapter extends SettingProvidesAdapter<BooleanLocalSetting> {
    public ProvidesUserPhoneConfirmedProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.UserPhoneConfirmed()/co.renmenex.taco.settings.BooleanLocalSetting", module, "providesUserPhoneConfirmed");
    }

    @Override public BooleanLocalSetting get() {
      return module.providesUserPhoneConfirmed(preferences.get());
    }
  }

  /**
   * Boolean setting under IsFacebookConnected; the FacebookToken string setting is a separate
   * binding.
   */
  public static final class ProvidesIsFacebookConnectedProvidesAdapter extends SettingProvidesAdapter<BooleanLocalSetting> {
    public ProvidesIsFacebookConnectedProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.IsFacebookConnected()/co.renmenex.taco.settings.BooleanLocalSetting", module, "providesIsFacebookConnected");
    }

    @Override public BooleanLocalSetting get() {
      return module.providesIsFacebookConnected(preferences.get());
    }
  }

  /**
   * Last Boolean binding; the Long ones follow.
   */
  public static final class ProvidesIsTwitterConnectedProvidesAdapter extends SettingProvidesAdapter<BooleanLocalSetting> {
    public ProvidesIsTwitterConnectedProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.IsTwitterConnected()/co.renmenex.taco.settings.BooleanLocalSetting", module, "providesIsTwitterConnected");
    }

    @Override public BooleanLocalSetting get() {
      return module.providesIsTwitterConnected(preferences.get());
    }
  }

  /**
   * First LongLocalSetting: the type part of the key becomes LongLocalSetting, and an unset value
   * reads 0.
   */
  public static final class ProvidesLastPostMetadataFetchedTimeProvidesAdapter extends SettingProvidesAdapter<LongLocalSetting> {
    public ProvidesLastPostMetadataFetchedTimeProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.LastPostMetadataFetchedTime()/co.renmenex.taco.settings.LongLocalSetting", module, "providesLastPostMetadataFetchedTime");
    }

    @Override public LongLocalSetting get() {
      return module.providesLastPostMetadataFetchedTime(preferences.get());
    }
  }

  /**
   * Long setting; a null passed to its set throws when unboxed.
   */
  public static final class ProvidesGcmExpirationTimeProvidesAdapter extends SettingProvidesAdapter<LongLocalSetting> {
    public ProvidesGcmExpirationTimeProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.GcmExpirationTime()/co.renmenex.taco.settings.LongLocalSetting", module, "providesGcmExpirationTime");
    }

    @Override public LongLocalSetting get() {
      return module.providesGcmExpirationTime(preferences.get());
    }
  }

  /**
   * Long setting whose qualifier ends in Ms; the value is stored as given, with no conversion.
   */
  public static final class ProvidesLastAPILocationUpdateTimeMsProvidesAdapter extends SettingProvidesAdapter<LongLocalSetting> {
    public ProvidesLastAPILocationUpdateTimeMsProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.LastAPILocationUpdateTimeMs()/co.renmenex.taco.settings.LongLocalSetting", module, "providesLastAPILocationUpdateTimeMs");
    }

    @Override public LongLocalSetting get() {
      return module.providesLastAPILocationUpdateTimeMs(preferences.get());
    }
  }

  /**
   * Last binding contributed by getBindings; a new setting needs a getBindings entry, an adapter
   * like this one and the module's provider method.
   */
  public static final class ProvidesAppVersionProvidesAdapter extends SettingProvidesAdapter<LongLocalSetting> {
    public ProvidesAppVersionProvidesAdapter(SettingsModule module) {
      super("@co.renmenex.taco.settings.AppVersion()/co.renmenex.taco.settings.LongLocalSetting", module, "providesAppVersion");
    }

    @Override public LongLocalSetting get() {
      return module.providesAppVersion(preferences.get());
    }
  }
}
