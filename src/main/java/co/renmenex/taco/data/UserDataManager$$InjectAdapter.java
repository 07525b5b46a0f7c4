/*
 * Lets a Dagger object graph build UserDataManager. attach looks up one binding from the Linker
 * for each of the thirteen constructor parameters, getDependencies reports those bindings to the
 * graph, and get calls each binding and passes the results to the UserDataManager constructor.
 * attach must run before get or getDependencies, because until then every binding field is null.
 */
package co.renmenex.taco.data;

import android.telephony.TelephonyManager;

import co.renmenex.taco.data.helpers.CursorParamsSettingsHelper;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.ImageFileHelper;
import com.seltefen.urchin.util.ImageProcessingHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.Binding} for {@code UserDataManager}.
 */
public final class UserDataManager$$InjectAdapter extends Binding<UserDataManager> implements Provider<UserDataManager> {

    /**
     * Each field holds the binding for one UserDataManager constructor parameter; attach sets them
     * all, and get reads them in constructor order.
     */
    private Binding<TacoService> tacoService;
    private Binding<StringLocalSetting> userSetting;
    private Binding<StringLocalSetting> authSetting;
    private Binding<ObjectMapper> objectMapper;
    private Binding<TelephonyManager> telephonyManager;
    private Binding<ImageFileHelper> imageFileHelper;
    private Binding<ImageProcessingHelper> imageProcessingHelper;
    private Binding<BooleanLocalSetting> profileCreated;
    private Binding<CursorParamsSettingsHelper> cursorParamsSettingsHelper;
    private Binding<BooleanLocalSetting> wasSuggestedUserListShow;
    private Binding<StringLocalSetting> tumblrToken;
    private Binding<StringLocalSetting> tumblrSecret;
    private Binding<StringLocalSetting> tumblrShareBlog;

    /**
     * Injectable constructor for {@code UserDataManager}.
     */
    public UserDataManager$$InjectAdapter() {
        // The first key names what this binding provides and the second its members-injection key.
        // The true argument marks the binding as a singleton, to match @Singleton on
        // UserDataManager.
        super("co.renmenex.taco.data.UserDataManager", "members/co.renmenex.taco.data.UserDataManager", true, UserDataManager.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // A plain key is the fully qualified type name. A qualified key puts the qualifier
        // annotation in front, as "@Qualifier()/" plus the type. The five StringLocalSetting
        // parameters and the two BooleanLocalSetting parameters differ only by that prefix, so
        // each prefix must match the annotation on the matching constructor parameter, or the
        // wrong setting gets injected.
        tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", UserDataManager.class, getClass().getClassLoader());
        userSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.UserCredentials()/co.renmenex.taco.settings.StringLocalSetting", UserDataManager.class, getClass().getClassLoader());
        authSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.AuthCredentials()/co.renmenex.taco.settings.StringLocalSetting", UserDataManager.class, getClass().getClassLoader());
        objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", UserDataManager.class, getClass().getClassLoader());
        telephonyManager = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", UserDataManager.class, getClass().getClassLoader());
        imageFileHelper = (Binding<ImageFileHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageFileHelper", UserDataManager.class, getClass().getClassLoader());
        imageProcessingHelper = (Binding<ImageProcessingHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageProcessingHelper", UserDataManager.class, getClass().getClassLoader());
        profileCreated = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.ProfileCreated()/co.renmenex.taco.settings.BooleanLocalSetting", UserDataManager.class, getClass().getClassLoader());
        cursorParamsSettingsHelper = (Binding<CursorParamsSettingsHelper>) linker.requestBinding("co.renmenex.taco.data.helpers.CursorParamsSettingsHelper", UserDataManager.class, getClass().getClassLoader());
        wasSuggestedUserListShow = (Binding<BooleanLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.WasSuggestedUserListShow()/co.renmenex.taco.settings.BooleanLocalSetting", UserDataManager.class, getClass().getClassLoader());
        tumblrToken = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrToken()/co.renmenex.taco.settings.StringLocalSetting", UserDataManager.class, getClass().getClassLoader());
        tumblrSecret = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrTokenSecret()/co.renmenex.taco.settings.StringLocalSetting", UserDataManager.class, getClass().getClassLoader());
        tumblrShareBlog = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrShareBlog()/co.renmenex.taco.settings.StringLocalSetting", UserDataManager.class, getClass().getClassLoader());
    }

    /**
     * Used internally by {@code dagger.ObjectGraph} to enumerate the
     * dependencies of the binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All thirteen bindings are listed as provision dependencies. injectMembersBindings stays
        // empty because UserDataManager receives everything through its constructor and has no
        // injected fields.
        getBindings.add(tacoService);
        getBindings.add(userSetting);
        getBindings.add(authSetting);
        getBindings.add(objectMapper);
        getBindings.add(telephonyManager);
        getBindings.add(imageFileHelper);
        getBindings.add(imageProcessingHelper);
        getBindings.add(profileCreated);
        getBindings.add(cursorParamsSettingsHelper);
        getBindings.add(wasSuggestedUserListShow);
        getBindings.add(tumblrToken);
        getBindings.add(tumblrSecret);
        getBindings.add(tumblrShareBlog);
    }

    /**
     * Returns a fully injected instance of {@code UserDataManager}.
     */
    @Override
    public UserDataManager get() {
        // The argument order must match the UserDataManager constructor exactly. Several arguments
        // share a type, so swapping two of them still compiles but hands a constructor parameter
        // the wrong setting.
        UserDataManager result = new UserDataManager(tacoService.get(), userSetting.get(), authSetting.get(), objectMapper.get(), telephonyManager.get(), imageFileHelper.get(), imageProcessingHelper.get(), profileCreated.get(), cursorParamsSettingsHelper.get(), wasSuggestedUserListShow.get(), tumblrToken.get(), tumblrSecret.get(), tumblrShareBlog.get());
        return result;
    }

}
