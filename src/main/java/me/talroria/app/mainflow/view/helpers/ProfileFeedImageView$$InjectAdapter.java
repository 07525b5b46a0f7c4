/*
 * Fills the single displaySize field of an existing ProfileFeedImageView from Dagger's object
 * graph. attach requests the Point binding, getDependencies reports it for member injection, and
 * injectMembers assigns its value. attach must run first, or the binding is still null.
 */
package me.talroria.app.mainflow.view.helpers;

import android.graphics.Point;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ProfileFeedImageView$$InjectAdapter extends Binding<ProfileFeedImageView> implements MembersInjector<ProfileFeedImageView> {
  private Binding<Point> displaySize;

  public ProfileFeedImageView$$InjectAdapter() {
    // The null provide key limits this binding to injecting members, and false marks it as not a
    // singleton.
    super(null, "members/me.talroria.app.mainflow.view.helpers.ProfileFeedImageView", false, ProfileFeedImageView.class);
  }

  @Override
  public void attach(Linker linker) {
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ProfileFeedImageView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(displaySize);
  }

  @Override
  public void injectMembers(ProfileFeedImageView object) {
    object.displaySize = displaySize.get();
  }
}
