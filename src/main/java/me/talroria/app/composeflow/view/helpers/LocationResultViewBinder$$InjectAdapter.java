/*
 * A dependency binding that creates LocationResultViewBinder with its no-argument constructor. The
 * false flag means the binding is not a singleton, and get makes a new object on every call.
 */
package me.talroria.app.composeflow.view.helpers;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class LocationResultViewBinder$$InjectAdapter extends Binding<LocationResultViewBinder> implements Provider<LocationResultViewBinder> {
  public LocationResultViewBinder$$InjectAdapter() {
    super("me.talroria.app.composeflow.view.helpers.LocationResultViewBinder", "members/me.talroria.app.composeflow.view.helpers.LocationResultViewBinder", false, LocationResultViewBinder.class);
  }

  @Override
  public LocationResultViewBinder get() {
    LocationResultViewBinder result = new LocationResultViewBinder();
    return result;
  }

}
