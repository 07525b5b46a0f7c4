/*
 * Dagger binding that constructs ConfigManager from four dependencies. attach requests each
 * binding from the linker by key, and getDependencies lists all four so the graph can link them.
 * get() reads an instance from each binding and passes them to the constructor in its declared
 * order. All fields are null until attach has run.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfigManager$$InjectAdapter extends Binding<ConfigManager> implements Provider<ConfigManager> {
  private Binding<TacoService> tacoService;
  private Binding<StringLocalSetting> tacoConfigSetting;
  private Binding<ObjectMapper> objectMapper;
  private Binding<AppBetaService> appBetaService;

  public ConfigManager$$InjectAdapter() {
    super("co.renmenex.taco.data.ConfigManager", "members/co.renmenex.taco.data.ConfigManager", true, ConfigManager.class);
  }

  @Override
  public void attach(Linker linker) {
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", ConfigManager.class, getClass().getClassLoader());
    // The key carries the Config qualifier as a prefix, so it resolves the StringLocalSetting
    // bound under that qualifier, matching the annotation on the constructor parameter.
    tacoConfigSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.Config()/co.renmenex.taco.settings.StringLocalSetting", ConfigManager.class, getClass().getClassLoader());
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ConfigManager.class, getClass().getClassLoader());
    appBetaService = (Binding<AppBetaService>) linker.requestBinding("co.renmenex.taco.data.AppBetaService", ConfigManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoService);
    getBindings.add(tacoConfigSetting);
    getBindings.add(objectMapper);
    getBindings.add(appBetaService);
  }

  @Override
  public ConfigManager get() {    ConfigManager result = new ConfigManager(tacoService.get(), tacoConfigSetting.get(), objectMapper.get(), appBetaService.get());
    return result;
  }
}
