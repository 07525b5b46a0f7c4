/*
 * Dagger binding that fills the injected fields of ProfilePictureCaptureView: the presenter, a
 * ToastUtil and a Point for the display size. attach looks up each binding by key, getDependencies
 * lists all four so the linker can resolve them, and injectMembers copies their values into the
 * view. Members declared on the CustomLinearLayout superclass are injected through a separate
 * supertype binding, after the view's own fields.
 */
package me.talroria.app.cameraflow.view;

import android.graphics.Point;

import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen;

public final class ProfilePictureCaptureView$$InjectAdapter extends Binding<ProfilePictureCaptureView> implements MembersInjector<ProfilePictureCaptureView> {
  private Binding<ProfilePictureCaptureScreen.Presenter> presenter;
  private Binding<ToastUtil> toastUtil;
  private Binding<Point> displaySize;
  private Binding<CustomLinearLayout> supertype;

  public ProfilePictureCaptureView$$InjectAdapter() {
    super(null, "members/me.talroria.app.cameraflow.view.ProfilePictureCaptureView", false, me.talroria.app.cameraflow.view.ProfilePictureCaptureView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<ProfilePictureCaptureScreen.Presenter>) linker.requestBinding("me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen$Presenter", me.talroria.app.cameraflow.view.ProfilePictureCaptureView.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", me.talroria.app.cameraflow.view.ProfilePictureCaptureView.class, getClass().getClassLoader());
    // The Point binding is looked up by its bare class name as the key.
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", me.talroria.app.cameraflow.view.ProfilePictureCaptureView.class, getClass().getClassLoader());
    // Requested as a members binding of the superclass, with injections not required and marked as
    // a library binding.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", me.talroria.app.cameraflow.view.ProfilePictureCaptureView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(toastUtil);
    injectMembersBindings.add(displaySize);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ProfilePictureCaptureView object) {
    object.presenter = presenter.get();
    object.toastUtil = toastUtil.get();
    object.displaySize = displaySize.get();
    // Delegates to the superclass binding so fields declared in CustomLinearLayout are injected
    // too, after this class's own fields have been set.
    supertype.injectMembers(object);
  }

}
