/*
 * Supplies Dagger with a provider for FriendsDataManager. attach asks the Linker for one binding
 * per constructor dependency, getDependencies reports those same bindings so the graph can be
 * checked and linked, and get builds the manager from their current values. attach must run before
 * get, because get dereferences the binding fields that attach fills. Seven of the keys carry a
 * qualifier annotation, which is how the linker tells apart the several BooleanLocalSetting and
 * StringLocalSetting instances.
 */
package co.renmenex.taco.data;

import android.content.ContentResolver;

import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FriendsDataManager$$InjectAdapter extends Binding<FriendsDataManager> implements Provider<FriendsDataManager> {
  /**
   * Each field holds the binding the linker returned for one constructor parameter, and stays null
   * until attach runs.
   */
  private Binding<TacoService> tacoService;
  private Binding<ContentResolver> contentResolver;
  private Binding<ObjectMapper> objectMapper;
  private Binding<BooleanLocalSetting> userPhoneConfirmed;
  private Binding<StringLocalSetting> userPhoneNumberCountryCode;
  private Binding<BooleanLocalSetting> isFacebookConnected;
  private Binding<BooleanLocalSetting> isTwitterConnected;
  private Binding<StringLocalSetting> facebookToken;
  private Binding<StringLocalSetting> twitterToken;
  private Binding<StringLocalSetting> twitterTokenSecret;
  private Binding<PhoneNumberUtil> phoneNumberUtil;

  public FriendsDataManager$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key. The true flag
    // marks the binding as a singleton, so Dagger reuses the first instance get builds, matching
    // the @Singleton on FriendsDataManager.
    super("co.renmenex.taco.data.FriendsDataManager", "members/co.renmenex.taco.data.FriendsDataManager", true, FriendsDataManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", FriendsDataManager.class, getClass().getClassLoader());
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", FriendsDataManager.class, getClass().getClassLoader());
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", FriendsDataManager.class, getClass().getClassLoader());
    // Qualified keys take the form "@Annotation()/Type", and each qualifier resolves to a
    // different stored setting. Swapping two of these lines would still compile but hand the
    // manager the wrong value. FriendsDataManager.class is passed as the requiring class.
    userPhoneConfirmed = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.UserPhoneConfirmed()/co.renmenex.taco.settings.BooleanLocalSetting", FriendsDataManager.class, getClass().getClassLoader());
    userPhoneNumberCountryCode = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.UserPhoneNumberCountryCode()/co.renmenex.taco.settings.StringLocalSetting", FriendsDataManager.class, getClass().getClassLoader());
    isFacebookConnected = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.IsFacebookConnected()/co.renmenex.taco.settings.BooleanLocalSetting", FriendsDataManager.class, getClass().getClassLoader());
    isTwitterConnected = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.IsTwitterConnected()/co.renmenex.taco.settings.BooleanLocalSetting", FriendsDataManager.class, getClass().getClassLoader());
    facebookToken = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.FacebookToken()/co.renmenex.taco.settings.StringLocalSetting", FriendsDataManager.class, getClass().getClassLoader());
    twitterToken = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TwitterToken()/co.renmenex.taco.settings.StringLocalSetting", FriendsDataManager.class, getClass().getClassLoader());
    twitterTokenSecret = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TwitterTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", FriendsDataManager.class, getClass().getClassLoader());
    phoneNumberUtil = (Binding<PhoneNumberUtil>) linker.requestBinding("com.google.i18n.phonenumbers.PhoneNumberUtil", FriendsDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Lists exactly the bindings requested in attach. injectMembersBindings is left empty because
    // FriendsDataManager receives everything through its constructor.
    getBindings.add(tacoService);
    getBindings.add(contentResolver);
    getBindings.add(objectMapper);
    getBindings.add(userPhoneConfirmed);
    getBindings.add(userPhoneNumberCountryCode);
    getBindings.add(isFacebookConnected);
    getBindings.add(isTwitterConnected);
    getBindings.add(facebookToken);
    getBindings.add(twitterToken);
    getBindings.add(twitterTokenSecret);
    getBindings.add(phoneNumberUtil);
  }

  @Override
  public FriendsDataManager get() {
    // Arguments follow the constructor's parameter order. Four parameters are StringLocalSetting
    // and three are BooleanLocalSetting, so a reordering here would compile and silently pass the
    // wrong setting.
    FriendsDataManager result = new FriendsDataManager(tacoService.get(), contentResolver.get(), objectMapper.get(), userPhoneConfirmed.get(), userPhoneNumberCountryCode.get(), isFacebookConnected.get(), isTwitterConnected.get(), facebookToken.get(), twitterToken.get(), twitterTokenSecret.get(), phoneNumberUtil.get());
    return result;
  }
}
