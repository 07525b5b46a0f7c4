/*
 * Dagger members-injection binding for SearchBarView. attach looks up the KeyboardUtils binding
 * through the linker, getDependencies reports it as a members dependency, and injectMembers
 * assigns its instance to the view's keyboardUtils field. attach must run before injectMembers, or
 * the binding field is still null.
 */
package co.renmenex.widget;

import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SearchBarView$$InjectAdapter extends Binding<SearchBarView> implements MembersInjector<SearchBarView> {
  private Binding<KeyboardUtils> keyboardUtils;

  public SearchBarView$$InjectAdapter() {
    // A null provide key with the members key means this binding only injects fields into an
    // existing view and does not construct one; the false argument marks it as not a singleton.
    super(null, "members/co.renmenex.widget.SearchBarView", false, co.renmenex.widget.SearchBarView.class);
  }

  @Override public void attach(Linker linker) {
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", co.renmenex.widget.SearchBarView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(keyboardUtils);
  }

  @Override public void injectMembers(SearchBarView object) {
    object.keyboardUtils = keyboardUtils.get();
  }
}
