/*
 * Dagger binding that fills the displaySize field of a NotificationItemView that already exists.
 * It never constructs the view: attach resolves the Point binding, and injectMembers then copies
 * its value into the view passed in.
 */
package me.talroria.app.mainflow.view.helpers;

import android.graphics.Point;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's dependencies.
 */
public final class NotificationItemView$$InjectAdapter extends Binding<NotificationItemView> implements MembersInjector<NotificationItemView> {
  private Binding<Point> displaySize;

  public NotificationItemView$$InjectAdapter() {
    // The null provide key and false singleton flag mean this binding serves only members
    // injection, under the members/ key named here.
    super(null, "members/me.talroria.app.mainflow.view.helpers.NotificationItemView", false, NotificationItemView.class);
  }

  @Override 
  public void attach(Linker linker) {
    // attach must run before injectMembers, because displaySize stays null until the linker
    // resolves it.
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", NotificationItemView.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Point goes into the members-injection set because it is written into a field, not passed
    // to a constructor.
    injectMembersBindings.add(displaySize);
  }

  @Override 
  public void injectMembers(NotificationItemView object) {
    object.displaySize = displaySize.get();
  }

}
