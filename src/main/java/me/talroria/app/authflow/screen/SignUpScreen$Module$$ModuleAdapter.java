/*
 * Registers the sign-up screen's module with the dependency graph. It declares that the module can
 * inject SignUpView and contributes one binding, for SignUpState. That binding's provider calls
 * back into the module instance it was given. The module instance is supplied from outside rather
 * than created here, so every value it provides comes from the screen that instance belongs to.
 */
package me.talroria.app.authflow.screen;

import co.renmenex.taco.state.SignUpState;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class SignUpScreen$Module$$ModuleAdapter extends ModuleAdapter<SignUpScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.authflow.view.SignUpView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public SignUpScreen$Module$$ModuleAdapter() {
    super(SignUpScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, SignUpScreen.Module module) {
    // Keyed by the fully qualified class name, which must match the key SignUpScreen.Presenter's
    // adapter requests for its SignUpState argument.
    map.contributeProvidesBinding("co.renmenex.taco.state.SignUpState", new ProvidesSignUpStateProvidesAdapter(module));
  }

  public static final class ProvidesSignUpStateProvidesAdapter extends ProvidesBinding<SignUpState> implements Provider<SignUpState> {
    private final SignUpScreen.Module module;

    public ProvidesSignUpStateProvidesAdapter(SignUpScreen.Module module) {
      // The false argument makes the binding non-singleton, so each get() calls
      // providesSignUpState again; that method returns the same screen field each time.
      super("co.renmenex.taco.state.SignUpState", false, "me.talroria.app.authflow.screen.SignUpScreen.Module", "providesSignUpState");
      this.module = module;
      setLibrary(false);
    }

    @Override public SignUpState get() {
      return module.providesSignUpState();
    }
  }
}
