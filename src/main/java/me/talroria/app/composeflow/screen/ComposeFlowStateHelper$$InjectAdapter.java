/*
 * Constructs ComposeFlowStateHelper for Dagger from four graph bindings. attach resolves each
 * constructor dependency by key, getDependencies lists them all as provision dependencies, and get
 * passes their current values to the constructor. The helper has no injected fields or injected
 * superclass, so nothing is injected after construction, and attach must run before get.
 */
package me.talroria.app.composeflow.screen;

import android.content.res.Resources;
import android.graphics.Point;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.mainflow.view.helpers.TextLineSplitHelper;

/**
 * A binding to inject constructor and fields of type {@link ComposeFlowStateHelper}.
 */
public final class ComposeFlowStateHelper$$InjectAdapter extends Binding<ComposeFlowStateHelper> implements Provider<ComposeFlowStateHelper> {
  private Binding<Point> displaySize;
  private Binding<Resources> resources;
  private Binding<ComposeFlowState> composeFlowState;
  private Binding<TextLineSplitHelper> textLineSplitHelper;

  public ComposeFlowStateHelper$$InjectAdapter() {
    // The true marks it a singleton, matching @Singleton on the helper, so the whole graph shares
    // one instance and, with it, one ComposeFlowState.
    super("me.talroria.app.composeflow.screen.ComposeFlowStateHelper", "members/me.talroria.app.composeflow.screen.ComposeFlowStateHelper", true, ComposeFlowStateHelper.class);
  }

  @Override 
  public void attach(Linker linker) {
    // Requested by plain type, with no qualifier in the key.
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ComposeFlowStateHelper.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", ComposeFlowStateHelper.class, getClass().getClassLoader());
    // Resolves to the Module's provider, which returns the screen's composeFlowState field.
    composeFlowState = (Binding<ComposeFlowState>) linker.requestBinding("me.talroria.app.appwide.ComposeFlowState", ComposeFlowStateHelper.class, getClass().getClassLoader());
    textLineSplitHelper = (Binding<TextLineSplitHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.TextLineSplitHelper", ComposeFlowStateHelper.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The injectMembers set is left empty because nothing is injected after construction.
    getBindings.add(displaySize);
    getBindings.add(resources);
    getBindings.add(composeFlowState);
    getBindings.add(textLineSplitHelper);
  }

  @Override 
  public ComposeFlowStateHelper get() {
    ComposeFlowStateHelper result = new ComposeFlowStateHelper(displaySize.get(), resources.get(), composeFlowState.get(), textLineSplitHelper.get());
    return result;
  }

}
