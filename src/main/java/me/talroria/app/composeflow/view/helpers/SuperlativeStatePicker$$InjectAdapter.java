/*
 * Dagger members injector for SuperlativeStatePicker, covering its six injected fields. attach
 * asks the linker for one binding per field by key, getDependencies reports all six as members
 * dependencies so the graph links them, and injectMembers copies each binding's value into the
 * matching package-private field. attach must run before injectMembers, because the binding fields
 * are null until then.
 */
package me.talroria.app.composeflow.view.helpers;

import android.graphics.Point;

import co.renmenex.taco.model.Superlative;

import com.facebook.rebound.SpringSystem;
import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import me.talroria.app.composeflow.screen.helpers.SuperlativeStyler;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;

/**
 * A binding representing an object's inject() method.
 */
public final class SuperlativeStatePicker$$InjectAdapter extends Binding<SuperlativeStatePicker> implements MembersInjector<SuperlativeStatePicker> {
  private Binding<SpringSystem> springSystem;
  private Binding<SuperlativeStyler> styler;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<List<Superlative>> superlativeList;
  private Binding<PostTextOverlaySizingHelper> postTextOverlaySizingHelper;
  private Binding<Point> displaySize;

  public SuperlativeStatePicker$$InjectAdapter() {
    // The null first argument means no provide key: this binding fills fields of an existing
    // picker and is not a singleton.
    super(null, "members/me.talroria.app.composeflow.view.helpers.SuperlativeStatePicker", false, SuperlativeStatePicker.class);
  }

  @Override
  public void attach(Linker linker) {
    springSystem = (Binding<SpringSystem>) linker.requestBinding("com.facebook.rebound.SpringSystem", SuperlativeStatePicker.class, getClass().getClassLoader());
    styler = (Binding<SuperlativeStyler>) linker.requestBinding("me.talroria.app.composeflow.screen.helpers.SuperlativeStyler", SuperlativeStatePicker.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", SuperlativeStatePicker.class, getClass().getClassLoader());
    // Generic types are keyed by their full type string, so a provider must be registered under
    // exactly this key.
    superlativeList = (Binding<List<Superlative>>) linker.requestBinding("java.util.List<co.renmenex.taco.model.Superlative>", SuperlativeStatePicker.class, getClass().getClassLoader());
    postTextOverlaySizingHelper = (Binding<PostTextOverlaySizingHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", SuperlativeStatePicker.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", SuperlativeStatePicker.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left untouched, since the picker is never constructed through this binding.
    injectMembersBindings.add(springSystem);
    injectMembersBindings.add(styler);
    injectMembersBindings.add(keyboardUtils);
    injectMembersBindings.add(superlativeList);
    injectMembersBindings.add(postTextOverlaySizingHelper);
    injectMembersBindings.add(displaySize);
  }

  @Override
  public void injectMembers(SuperlativeStatePicker object) {
    // Each get() returns the value of the binding linked in attach; the fields are filled in the
    // same order they were requested.
    object.springSystem = springSystem.get();
    object.styler = styler.get();
    object.keyboardUtils = keyboardUtils.get();
    object.superlativeList = superlativeList.get();
    object.postTextOverlaySizingHelper = postTextOverlaySizingHelper.get();
    object.displaySize = displaySize.get();
  }

}
