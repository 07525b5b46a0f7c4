package me.talroria.app.composeflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.LocationSearchScreen;

/**
 * Dagger members injector for LocationSearchView. Only the presenter field is injected here;
 * ButterKnife binds the layout views separately.
 */
public final class LocationSearchView$$InjectAdapter extends Binding<LocationSearchView> implements MembersInjector<LocationSearchView> {
  private Binding<LocationSearchScreen.Presenter> presenter;

  public LocationSearchView$$InjectAdapter() {
    super(null, "members/me.talroria.app.composeflow.view.LocationSearchView", false, LocationSearchView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key is the nested Presenter's binary name, with '$', and must match the type's actual
    // name.
    presenter = (Binding<LocationSearchScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.LocationSearchScreen$Presenter", LocationSearchView.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed to inject the members.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(LocationSearchView object) {
    // Called when the view is injected in its constructor, so presenter is set before
    // onFinishInflate uses it.
    object.presenter = presenter.get();
  }

}
