/*
 * Fills NotificationView's injected fields for Dagger: its presenter, then the fields declared by
 * its CustomFrameLayout superclass. attach resolves both bindings, getDependencies reports both so
 * the linker can check them, and injectMembers applies them in that order. attach must run before
 * injectMembers, because both binding fields are null until it does.
 */
package me.talroria.app.mainflow.view;

import co.renmenex.widget.CustomFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.NotificationScreen;

/**
 * A binding for members of :
 *     members/me.talroria.app.mainflow.view.NotificationView
 */
public final class NotificationView$$InjectAdapter extends Binding<NotificationView> implements MembersInjector<NotificationView> {
  private Binding<NotificationScreen.Presenter> presenter;
  private Binding<CustomFrameLayout> supertype;

  public NotificationView$$InjectAdapter() {
    super(null, "members/me.talroria.app.mainflow.view.NotificationView", false, NotificationView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<NotificationScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.NotificationScreen$Presenter", NotificationView.class, getClass().getClassLoader());
    supertype = (Binding<CustomFrameLayout>) linker.requestBinding("members/co.renmenex.widget.CustomFrameLayout", NotificationView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(NotificationView object) {
    object.presenter = presenter.get();
    // Superclass fields are injected on the same object after the subclass's own presenter field
    // is set.
    supertype.injectMembers(object);
  }

}
