/*
 * Dagger members injector for ResponseTextWithArrowItemView. attach asks the linker for a Point
 * binding, getDependencies reports it so the graph links it, and injectMembers writes its value
 * into the view's displaySize field; attach must run before injectMembers, since the binding field
 * is null until then.
 */
package me.talroria.app.composeflow.view.helpers;

import android.graphics.Point;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's inject() method.
 */
public final class ResponseTextWithArrowItemView$$InjectAdapter extends Binding<ResponseTextWithArrowItemView> implements MembersInjector<ResponseTextWithArrowItemView> {
  private Binding<Point> displaySize;

  public ResponseTextWithArrowItemView$$InjectAdapter() {
    // The null first argument means there is no provide key, so this binding only fills fields of
    // an existing view and never constructs one.
    super(null, "members/me.talroria.app.composeflow.view.helpers.ResponseTextWithArrowItemView", false, ResponseTextWithArrowItemView.class);
  }

  @Override
  public void attach(Linker linker) {
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ResponseTextWithArrowItemView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(displaySize);
  }

  @Override
  public void injectMembers(ResponseTextWithArrowItemView object) {
    object.displaySize = displaySize.get();
  }

}
