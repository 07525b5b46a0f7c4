/*
 * Registers ComposeScreen.Module's single provides method with Dagger 1's object graph, under the
 * key string for List<Superlative>. The adapter's constructor passes the member-injection keys the
 * module declares. getBindings hands the graph a ProvidesSuperlativesProvidesAdapter. The graph
 * then calls attach on it to resolve ConfigManager and ComposeFlowState, and getDependencies to
 * report them. Its get builds the list by delegating to the module method.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.data.ConfigManager;
import co.renmenex.taco.model.Superlative;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ComposeFlowState;

public final class ComposeScreen$Module$$ModuleAdapter extends ModuleAdapter<ComposeScreen.Module> {
  /**
   * The "members/" prefix marks these as member-injection keys for the two views listed in the
   * module annotation's injects.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.ComposeView", "members/me.talroria.app.composeflow.view.helpers.SuperlativeStatePicker" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ComposeScreen$Module$$ModuleAdapter() {
    super(ComposeScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, ComposeScreen.Module module) {
    // Consumers find this binding only by an exact string match on this key, as with the presenter
    // adapter's superlativeList request.
    map.contributeProvidesBinding("java.util.List<co.renmenex.taco.model.Superlative>", new ProvidesSuperlativesProvidesAdapter(module));
  }

  public static final class ProvidesSuperlativesProvidesAdapter extends ProvidesBinding<List<Superlative>> implements Provider<List<Superlative>> {
    private final ComposeScreen.Module module;
    private Binding<ConfigManager> configManager;
    private Binding<ComposeFlowState> composeFlowState;

    public ProvidesSuperlativesProvidesAdapter(ComposeScreen.Module module) {
      super("java.util.List<co.renmenex.taco.model.Superlative>", false, "me.talroria.app.composeflow.screen.ComposeScreen.Module", "providesSuperlatives");
      this.module = module;
      setLibrary(false);
    }

    /**
     * attach must run before get; until then both binding fields are null and get would throw a
     * NullPointerException.
     */
    @Override public void attach(Linker linker) {
      configManager = (Binding<ConfigManager>) linker.requestBinding("co.renmenex.taco.data.ConfigManager", ComposeScreen.Module.class, getClass().getClassLoader());
      composeFlowState = (Binding<ComposeFlowState>) linker.requestBinding("me.talroria.app.appwide.ComposeFlowState", ComposeScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(configManager);
      getBindings.add(composeFlowState);
    }

    @Override public List<Superlative> get() {
      // Fresh instances are pulled from both bindings on each call, so the list always reflects
      // the compose-mode flags at that moment.
      return module.providesSuperlatives(configManager.get(), composeFlowState.get());
    }
  }
}
