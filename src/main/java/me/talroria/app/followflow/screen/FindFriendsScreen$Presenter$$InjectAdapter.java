/*
 * Builds FindFriendsScreen.Presenter instances for Dagger. attach asks the linker for one binding
 * per constructor argument, plus a members binding for the LifecycleViewPresenter superclass.
 * getDependencies reports those bindings to the graph, and get constructs the presenter from their
 * values and then injects superclass members. attach must run before getDependencies, get or
 * injectMembers, since those methods read the binding fields it fills. The three
 * controller-factory fields resolve one identical key.
 */
package me.talroria.app.followflow.screen;

import android.view.inputmethod.InputMethodManager;

import co.renmenex.taco.state.FindFriendsScreenState;

import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.LifecycleOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.view.helpers.LifecycleViewPresenter;

/**
 * A binding for {@link FindFriendsScreen.Presenter} that supports injecting members of the type's super classes and is
 * invoked implicitly by default bindings.
 */
public final class FindFriendsScreen$Presenter$$InjectAdapter extends Binding<FindFriendsScreen.Presenter> implements Provider<FindFriendsScreen.Presenter>, MembersInjector<FindFriendsScreen.Presenter> {
  private Binding<LifecycleOwner> lifecycleOwnerParam;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<MainFlowScreen.Presenter> mainFlowPresenter;
  private Binding<InputMethodManager> inputMethodManager;
  private Binding<FindFriendsControllerFactory> findFriendsControllerFactoryForContacts;
  private Binding<FindFriendsControllerFactory> findFriendsControllerFactoryForFacebook;
  private Binding<FindFriendsControllerFactory> findFriendsControllerFactoryForTwitter;
  private Binding<FindFriendsScreenState> findFriendsScreenState;
  private Binding<FindFriendsSearchController> findFriendsSearchController;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<LifecycleViewPresenter> supertype;

  public FindFriendsScreen$Presenter$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the members/ prefix. The
    // true matches the @Singleton on Presenter, so the graph keeps one presenter instance.
    super("me.talroria.app.followflow.screen.FindFriendsScreen$Presenter", "members/me.talroria.app.followflow.screen.FindFriendsScreen$Presenter", true, FindFriendsScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each request names Presenter.class as the requester, so a linking error points at it, and
    // passes this class's loader to resolve the key.
    lifecycleOwnerParam = (Binding<LifecycleOwner>) linker.requestBinding("com.seltefen.urchin.util.LifecycleOwner", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("me.talroria.app.appwide.ActionBarOwner", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    mainFlowPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    // These three requests share one key, so they do not tell the tabs apart; the presenter itself
    // picks each tab's controller by FriendType.
    findFriendsControllerFactoryForContacts = (Binding<FindFriendsControllerFactory>) linker.requestBinding("me.talroria.app.followflow.screen.FindFriendsControllerFactory", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    findFriendsControllerFactoryForFacebook = (Binding<FindFriendsControllerFactory>) linker.requestBinding("me.talroria.app.followflow.screen.FindFriendsControllerFactory", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    findFriendsControllerFactoryForTwitter = (Binding<FindFriendsControllerFactory>) linker.requestBinding("me.talroria.app.followflow.screen.FindFriendsControllerFactory", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    findFriendsScreenState = (Binding<FindFriendsScreenState>) linker.requestBinding("co.renmenex.taco.state.FindFriendsScreenState", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    findFriendsSearchController = (Binding<FindFriendsSearchController>) linker.requestBinding("me.talroria.app.followflow.screen.FindFriendsSearchController", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", FindFriendsScreen.Presenter.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field-injection binding rather than a provider.
    // The trailing false and true let linking accept a superclass with no injectable fields and
    // treat it as library code.
    supertype = (Binding<LifecycleViewPresenter>) linker.requestBinding("members/me.talroria.app.mainflow.view.helpers.LifecycleViewPresenter", FindFriendsScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings because the object cannot be created without them.
    // The superclass binding goes into injectMembersBindings because it only applies to an
    // existing instance.
    getBindings.add(lifecycleOwnerParam);
    getBindings.add(actionBarOwner);
    getBindings.add(mainFlowPresenter);
    getBindings.add(inputMethodManager);
    getBindings.add(findFriendsControllerFactoryForContacts);
    getBindings.add(findFriendsControllerFactoryForFacebook);
    getBindings.add(findFriendsControllerFactoryForTwitter);
    getBindings.add(findFriendsScreenState);
    getBindings.add(findFriendsSearchController);
    getBindings.add(keyboardUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FindFriendsScreen.Presenter get() {
    // Arguments must follow the @Inject constructor's parameter order exactly. The three factory
    // values share one type, so swapping them would still compile.
    FindFriendsScreen.Presenter result = new FindFriendsScreen.Presenter(lifecycleOwnerParam.get(), actionBarOwner.get(), mainFlowPresenter.get(), inputMethodManager.get(), findFriendsControllerFactoryForContacts.get(), findFriendsControllerFactoryForFacebook.get(), findFriendsControllerFactoryForTwitter.get(), findFriendsScreenState.get(), findFriendsSearchController.get(), keyboardUtils.get());
    // Members are injected only after construction, so superclass @Inject fields are still unset
    // while the constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FindFriendsScreen.Presenter object) {
    // Only superclass members are injected; all of Presenter's own dependencies arrive through the
    // constructor.
    supertype.injectMembers(object);
  }

}
