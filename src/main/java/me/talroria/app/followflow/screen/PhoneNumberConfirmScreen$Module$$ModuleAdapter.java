/*
 * Contributes one binding to a Dagger object graph: the PhoneNumberState key is served by a
 * provider that calls providesPhoneNumberState on the module instance passed to getBindings. The
 * constructor hands ModuleAdapter the module class, the single injectable type and empty
 * static-injection and include lists.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.model.PhoneNumberState;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link PhoneNumberConfirmScreen.Module}.
 *
 * @see dagger.internal.ModuleAdapter
 */
public final class PhoneNumberConfirmScreen$Module$$ModuleAdapter extends ModuleAdapter<PhoneNumberConfirmScreen.Module> {
  /**
   * The members/ prefix makes this a members-injection key, so the graph can inject the fields of
   * PhoneNumberConfirmView.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.followflow.view.PhoneNumberConfirmView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PhoneNumberConfirmScreen$Module$$ModuleAdapter() {
    super(PhoneNumberConfirmScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, PhoneNumberConfirmScreen.Module module) {
    map.contributeProvidesBinding("co.renmenex.taco.model.PhoneNumberState", new ProvidesPhoneNumberStateProvidesAdapter(module));
  }

  /**
   * A provides adapter from {@link PhoneNumberConfirmScreen.Module#providesPhoneNumberState()} method.
   */
  public static final class ProvidesPhoneNumberStateProvidesAdapter extends ProvidesBinding<PhoneNumberState>
      implements Provider<PhoneNumberState> {
    private final PhoneNumberConfirmScreen.Module module;

    public ProvidesPhoneNumberStateProvidesAdapter(PhoneNumberConfirmScreen.Module module) {
      super("co.renmenex.taco.model.PhoneNumberState", false, "me.talroria.app.followflow.screen.PhoneNumberConfirmScreen.Module", "providesPhoneNumberState");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public PhoneNumberState get() {
      // The module method runs on every request, and nothing here caches the result, which matches
      // the false singleton flag passed above.
      return module.providesPhoneNumberState();
    }
  }
}
