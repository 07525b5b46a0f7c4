/*
 * Dagger binding that injects ProfilePictureConfirmView's presenter and display-size Point, then
 * the members of its CustomLinearLayout superclass. attach resolves the three bindings from the
 * linker, getDependencies hands them over as member-injection dependencies, and injectMembers
 * assigns the values. attach has to run first, because every binding field is null before it.
 */
package me.talroria.app.cameraflow.view;

import android.graphics.Point;

import co.renmenex.widget.CustomLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.cameraflow.screen.ProfilePictureConfirmScreen;

public final class ProfilePictureConfirmView$$InjectAdapter extends Binding<ProfilePictureConfirmView> implements MembersInjector<ProfilePictureConfirmView> {
  private Binding<ProfilePictureConfirmScreen.Presenter> presenter;
  private Binding<Point> displaySize;
  private Binding<CustomLinearLayout> supertype;

  public ProfilePictureConfirmView$$InjectAdapter() {
    super(null, "members/me.talroria.app.cameraflow.view.ProfilePictureConfirmView", false, me.talroria.app.cameraflow.view.ProfilePictureConfirmView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<ProfilePictureConfirmScreen.Presenter>) linker.requestBinding("me.talroria.app.cameraflow.screen.ProfilePictureConfirmScreen$Presenter", me.talroria.app.cameraflow.view.ProfilePictureConfirmView.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", me.talroria.app.cameraflow.view.ProfilePictureConfirmView.class, getClass().getClassLoader());
    // Superclass members binding, requested with injections not required and as a library binding.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", me.talroria.app.cameraflow.view.ProfilePictureConfirmView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(displaySize);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ProfilePictureConfirmView object) {
    object.presenter = presenter.get();
    object.displaySize = displaySize.get();
    // Runs after the view's own fields are set and fills the fields declared on
    // CustomLinearLayout.
    supertype.injectMembers(object);
  }

}
