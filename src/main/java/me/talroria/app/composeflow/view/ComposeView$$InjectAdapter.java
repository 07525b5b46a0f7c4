/*
 * Fills ComposeView's injected fields using Dagger's runtime binding model. The linker calls
 * attach first, which resolves one binding per field by key, plus a members binding for the
 * CustomRelativeLayout superclass. getDependencies then reports all seven as members-injection
 * dependencies so the graph can validate them. injectMembers reads each binding, assigns the value
 * straight into the view's package-visible field, and finally delegates to the superclass binding.
 * attach must run before the other two methods, because every binding field is null until then.
 */
package me.talroria.app.composeflow.view;

import android.graphics.Point;

import co.renmenex.widget.CustomRelativeLayout;

import com.facebook.rebound.SpringSystem;
import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.ComposeFlowStateHelper;
import me.talroria.app.composeflow.screen.ComposeScreen;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;

/**
 * Dagger members injector for ComposeView.
 */
public final class ComposeView$$InjectAdapter extends Binding<ComposeView> implements MembersInjector<ComposeView> {
  /**
   * Each of these fields holds the resolved binding for the ComposeView field of the same name,
   * and each stays null until attach runs.
   */
  private Binding<ComposeScreen.Presenter> presenter;
  private Binding<Point> displaySize;
  private Binding<SpringSystem> springSystem;
  private Binding<ComposeFlowStateHelper> composeFlowStateHelper;
  private Binding<PostTextOverlaySizingHelper> postTextOverlaySizingHelper;
  private Binding<KeyboardUtils> keyboardUtils;
  /**
   * Members binding for the superclass, so fields declared on CustomRelativeLayout are injected as
   * well.
   */
  private Binding<CustomRelativeLayout> supertype;

  public ComposeView$$InjectAdapter() {
    // The provides key is null and only a members key is given, so this binding injects an
    // existing ComposeView and never constructs one; the false marks it unscoped.
    super(null, "members/me.talroria.app.composeflow.view.ComposeView", false, ComposeView.class);
  }

  @Override 
  public void attach(Linker linker) {
    presenter = (Binding<ComposeScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeScreen$Presenter", ComposeView.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ComposeView.class, getClass().getClassLoader());
    springSystem = (Binding<SpringSystem>) linker.requestBinding("com.facebook.rebound.SpringSystem", ComposeView.class, getClass().getClassLoader());
    composeFlowStateHelper = (Binding<ComposeFlowStateHelper>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowStateHelper", ComposeView.class, getClass().getClassLoader());
    postTextOverlaySizingHelper = (Binding<PostTextOverlaySizingHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", ComposeView.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", ComposeView.class, getClass().getClassLoader());
    // The extra false and true flags relax the checks for the superclass: it need not declare
    // injectable fields of its own, and it is treated as a library binding.
    supertype = (Binding<CustomRelativeLayout>) linker.requestBinding("members/co.renmenex.widget.CustomRelativeLayout", ComposeView.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled because this adapter never provides ComposeView itself, so
    // getBindings is left untouched.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(displaySize);
    injectMembersBindings.add(springSystem);
    injectMembersBindings.add(composeFlowStateHelper);
    injectMembersBindings.add(postTextOverlaySizingHelper);
    injectMembersBindings.add(keyboardUtils);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(ComposeView object) {
    // Each get() returns whatever the resolved binding supplies, so the providing module's scoping
    // decides whether the instance is shared.
    object.presenter = presenter.get();
    object.displaySize = displaySize.get();
    object.springSystem = springSystem.get();
    object.composeFlowStateHelper = composeFlowStateHelper.get();
    object.postTextOverlaySizingHelper = postTextOverlaySizingHelper.get();
    object.keyboardUtils = keyboardUtils.get();
    // Superclass fields are filled last, after this class's own six fields.
    supertype.injectMembers(object);
  }

}
