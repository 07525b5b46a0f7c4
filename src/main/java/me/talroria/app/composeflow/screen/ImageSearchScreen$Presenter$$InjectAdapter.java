/*
 * Supplies ImageSearchScreen.Presenter instances to the Dagger 1 object graph. The linker first
 * calls attach, which looks up one binding for each constructor dependency plus a members binding
 * for the mortar ViewPresenter superclass. getDependencies then reports those bindings so the
 * graph can check and link them. get reads a value from each dependency binding, calls the
 * constructor, and runs the new object through injectMembers, which only delegates to the
 * superclass binding.
 */
package me.talroria.app.composeflow.screen;

import android.graphics.Point;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.ImageResultState;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.appwide.ComposeState;

import mortar.ViewPresenter;

/**
 * A {@code Binding<ImageSearchScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link ImageSearchScreen.Presenter#Presenter(me.talroria.app.appwide.ActionBarOwner, co.renmenex.taco.data.TacoImageLoader, co.renmenex.taco.data.DataManager, android.graphics.Point, co.renmenex.taco.model.ImageResultState, com.seltefen.urchin.util.ToastUtil, me.talroria.app.composeflow.screen.ComposeFlowScreen.Presenter, me.talroria.app.appwide.ActionBarHelper, me.talroria.app.appwide.ComposeState)}.</li>
 * <li>Injecting the superclass's injectable members.</li>
 * </ul>
 */
public final class ImageSearchScreen$Presenter$$InjectAdapter extends Binding<ImageSearchScreen.Presenter> implements Provider<ImageSearchScreen.Presenter>, MembersInjector<ImageSearchScreen.Presenter> {
  /**
   * These dependency bindings stay null until attach runs; get dereferences each one, so calling
   * get before attach throws a NullPointerException.
   */
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<DataManager> dataManager;
  private Binding<Point> displaySize;
  private Binding<ImageResultState> imageResultState;
  private Binding<ToastUtil> toastUtil;
  private Binding<ComposeFlowScreen.Presenter> composeFlowPresenter;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ComposeState> composeState;
  /**
   * Members binding for the ViewPresenter superclass, used only by injectMembers and never for
   * construction.
   */
  private Binding<ViewPresenter> supertype;

  public ImageSearchScreen$Presenter$$InjectAdapter() {
    // Passes the provide key, the members key, true to make the binding a singleton (matching the
    // @Singleton on the presenter), and the presenter class as the object that requires it.
    super("me.talroria.app.composeflow.screen.ImageSearchScreen$Presenter", "members/me.talroria.app.composeflow.screen.ImageSearchScreen$Presenter", true, ImageSearchScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request uses the fully qualified class name as the key and names the presenter class as
    // the requester, so an unresolved key is reported against the presenter.
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("me.talroria.app.appwide.ActionBarOwner", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    imageResultState = (Binding<ImageResultState>) linker.requestBinding("co.renmenex.taco.model.ImageResultState", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    composeFlowPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", ImageSearchScreen.Presenter.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false and library true, so a superclass that declares no
    // injected members still links without error.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", ImageSearchScreen.Presenter.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings while the superclass goes into
    // injectMembersBindings, keeping what creation needs apart from what member injection needs.
    getBindings.add(actionBarOwner);
    getBindings.add(tacoImageLoader);
    getBindings.add(dataManager);
    getBindings.add(displaySize);
    getBindings.add(imageResultState);
    getBindings.add(toastUtil);
    getBindings.add(composeFlowPresenter);
    getBindings.add(actionBarHelper);
    getBindings.add(composeState);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ImageSearchScreen.Presenter get() {
    // Arguments follow the exact parameter order of the Presenter constructor; changing that
    // constructor means changing this call and the fields requested in attach.
    ImageSearchScreen.Presenter result = new ImageSearchScreen.Presenter(actionBarOwner.get(), tacoImageLoader.get(), dataManager.get(), displaySize.get(), imageResultState.get(), toastUtil.get(), composeFlowPresenter.get(), actionBarHelper.get(), composeState.get());
    // Member injection runs after construction, so superclass members are set before the instance
    // is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ImageSearchScreen.Presenter object) {
    // Only the superclass members are injected, since the presenter itself is fully set up through
    // its constructor.
    supertype.injectMembers(object);
  }
}
