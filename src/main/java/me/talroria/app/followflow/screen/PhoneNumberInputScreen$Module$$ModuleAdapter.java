/*
 * Publishes the screen module's one provider method to the dependency graph. getBindings
 * registers, under the PhoneNumberState key, an adapter whose get forwards to
 * providesPhoneNumberState on the module instance it was built with. That method returns the
 * enclosing screen's field, so each lookup in this scope yields that screen's state object.
 * INJECTS names the input view as the type whose members this module may inject.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.model.PhoneNumberState;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class PhoneNumberInputScreen$Module$$ModuleAdapter extends ModuleAdapter<PhoneNumberInputScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.followflow.view.PhoneNumberInputView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PhoneNumberInputScreen$Module$$ModuleAdapter() {
    super(PhoneNumberInputScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, PhoneNumberInputScreen.Module module) {
    map.contributeProvidesBinding("co.renmenex.taco.model.PhoneNumberState", new ProvidesPhoneNumberStateProvidesAdapter(module));
  }

  /**
   * Binding for {@link PhoneNumberInputScreen.Module#providesPhoneNumberState()}.
   */
  public static final class ProvidesPhoneNumberStateProvidesAdapter extends ProvidesBinding<PhoneNumberState> implements Provider<PhoneNumberState> {
    private final PhoneNumberInputScreen.Module module;

    public ProvidesPhoneNumberStateProvidesAdapter(PhoneNumberInputScreen.Module module) {
      // The false flag leaves the binding unscoped, so get calls the module every time; the module
      // still returns the same field, so callers share one object.
      super("co.renmenex.taco.model.PhoneNumberState", false, "me.talroria.app.followflow.screen.PhoneNumberInputScreen.Module", "providesPhoneNumberState");
      this.module = module;
      setLibrary(false);
    }

    @Override public PhoneNumberState get() {
      return module.providesPhoneNumberState();
    }
  }
}
