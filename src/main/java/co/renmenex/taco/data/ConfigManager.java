/*
 * Holds one app config in memory, backed by a JSON string in a local setting. getConfig lazily
 * loads that string or falls back to a default. updateAppConfig merges the server's config into
 * the held one, saves it back and publishes it on a subject, which observeConfigChanges delivers
 * on the main thread. Both methods are synchronized on this instance, so loading and updating
 * never interleave. The remaining methods pass straight through to the two remote services.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.AppBetaInfo;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.TacoConfig;
import co.renmenex.taco.model.UserSetting;
import co.renmenex.taco.model.UserSettingReply;
import co.renmenex.taco.settings.Config;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * manages the retrieval and creation of the app config, which can change as the server changes
 * the relevant values.
 */
@Singleton public class ConfigManager {

  private final TacoService tacoService;

  private final StringLocalSetting tacoConfigSetting;

  private final PublishSubject<TacoConfig> tacoConfigChangedObservable;

  private final ObjectMapper objectMapper;

  private final AppBetaService appBetaService;

  private TacoConfig tacoConfig;

  @Inject public ConfigManager(TacoService tacoService, @Config StringLocalSetting tacoConfigSetting,
      ObjectMapper objectMapper, AppBetaService appBetaService) {
    this.tacoService = tacoService;
    this.tacoConfigSetting = tacoConfigSetting;
    this.objectMapper = objectMapper;
    this.appBetaService = appBetaService;
    this.tacoConfigChangedObservable = PublishSubject.create();
  }

  public Subscription observeConfigChanges(final Action1<TacoConfig> onNext) {
    return tacoConfigChangedObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
  }

  public synchronized TacoConfig updateAppConfig(AuthToken userToken) {
    // If no config has been loaded yet, the update starts from a fresh default rather than the
    // saved copy.
    if (tacoConfig == null) {
      tacoConfig = TacoConfig.createTacoConfig();
    }

    tacoConfig.updateConfig(tacoService.fetchConfig(userToken));
    try {
      // If serialization fails, the setting keeps its old string, so a later cold load reads the
      // older config.
      tacoConfigSetting.set(objectMapper.writeValueAsString(tacoConfig));
    } catch (JsonProcessingException e) {
      // the in-memory config is still used if it can't be saved
    }
    // Subscribers are notified even when saving failed.
    tacoConfigChangedObservable.onNext(tacoConfig);
    return tacoConfig;
  }

  /**
   * reads from the preferences, or creates a default config if there isn't any data yet
   */
  public synchronized TacoConfig getConfig() {
    // Loaded only once and then reused. A parse failure falls back to a default, which is not
    // saved until the next update.
    if (tacoConfig == null) {
      String tacoConfigAsString = tacoConfigSetting.get(null);
      if (tacoConfigAsString != null) {
        try {
          tacoConfig = objectMapper.readValue(tacoConfigAsString, TacoConfig.class);
        } catch (IOException e) {
          e.printStackTrace();
          tacoConfig = TacoConfig.createTacoConfig();
        }
      } else {
        tacoConfig = TacoConfig.createTacoConfig();
      }
    }

    return tacoConfig;
  }

  public List<AppBetaInfo> getLatestAppBetaInfo() {
    return appBetaService.fetchLatestBetaInfo();
  }

  public Superlative getSuperlativeForString(String superlativeString) {
    Superlative selectedSuperlative = null;
    TacoConfig tacoConfig = getConfig();
    for (Superlative superlative : tacoConfig.superlativeLists.composeSuperlatives) {
      // Matches ignoring case and returns the first hit, or null when no superlative matches.
      if (superlative.text.toLowerCase().equals(superlativeString.toLowerCase())) {
        selectedSuperlative = superlative;
        break;
      }
    }
    return selectedSuperlative;
  }

  public void clear() {
    // Only the stored string is cleared. The in-memory config stays, so getConfig keeps returning
    // it while this instance lives.
    tacoConfigSetting.set(null);
  }

  public UserSettingReply fetchUserSettings(AuthToken authToken) {
    return tacoService.getSettings(authToken);
  }

  public UserSetting updateUserSetting(int type, boolean newValue, AuthToken authToken) {
    return tacoService.updateSetting(authToken, type, newValue);
  }
}
