/*
 * Supplies CursorParamsSettingsHelper instances to the Dagger object graph. attach resolves the
 * ObjectMapper binding, getDependencies reports it to the linker, and get builds a helper from it.
 * attach must run before get, because get reads the binding that attach fills.
 */
package co.renmenex.taco.data.helpers;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CursorParamsSettingsHelper$$InjectAdapter extends Binding<CursorParamsSettingsHelper>
    implements Provider<CursorParamsSettingsHelper> {
  private Binding<ObjectMapper> objectMapper;

  public CursorParamsSettingsHelper$$InjectAdapter() {
    // The true argument marks this binding as a singleton, matching the class's @Singleton.
    super("co.renmenex.taco.data.helpers.CursorParamsSettingsHelper", "members/co.renmenex.taco.data.helpers.CursorParamsSettingsHelper", true, CursorParamsSettingsHelper.class);
  }

  @Override public void attach(Linker linker) {
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", CursorParamsSettingsHelper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(objectMapper);
  }

  @Override public CursorParamsSettingsHelper get() {
    CursorParamsSettingsHelper result = new CursorParamsSettingsHelper(objectMapper.get());
    return result;
  }
}
