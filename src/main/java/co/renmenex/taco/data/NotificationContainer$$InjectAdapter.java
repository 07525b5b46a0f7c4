/*
 * Builds the shared NotificationContainer for Dagger's runtime graph. attach asks the Linker for
 * the two constructor dependencies, getDependencies reports them for graph checks, and get passes
 * their current values to the constructor. attach has to run before get, because both binding
 * fields stay null until it does.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.data.helpers.CursorParamsSettingsHelper;
import co.renmenex.taco.settings.StringLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that returns instances of {@code
 * NotificationContainer}.
 */
public final class NotificationContainer$$InjectAdapter extends Binding<NotificationContainer>
    implements Provider<NotificationContainer> {
  private Binding<StringLocalSetting> notificationParamsSetting;
  private Binding<CursorParamsSettingsHelper> cursorParamsSettingsHelper;

  public NotificationContainer$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a true flag marking the
    // binding singleton (matching @Singleton on the class), and the class that requires it.
    super("co.renmenex.taco.data.NotificationContainer", "members/co.renmenex.taco.data.NotificationContainer", true, NotificationContainer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key puts the qualifier annotation ahead of the type name, so only the StringLocalSetting
    // bound under @NotificationCursorParams satisfies it.
    notificationParamsSetting = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.NotificationCursorParams()/co.renmenex.taco.settings.StringLocalSetting", NotificationContainer.class, getClass().getClassLoader());
    cursorParamsSettingsHelper = (Binding<CursorParamsSettingsHelper>) linker.requestBinding("co.renmenex.taco.data.helpers.CursorParamsSettingsHelper", NotificationContainer.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(notificationParamsSetting);
    getBindings.add(cursorParamsSettingsHelper);
  }

  @Override
  public NotificationContainer get() {
    // Each call builds a new instance from whatever the two linked bindings hand back.
    NotificationContainer result = new NotificationContainer(notificationParamsSetting.get(), cursorParamsSettingsHelper.get());
    return result;
  }

}
