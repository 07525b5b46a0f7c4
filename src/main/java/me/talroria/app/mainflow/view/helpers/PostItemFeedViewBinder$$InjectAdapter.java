package me.talroria.app.mainflow.view.helpers;

import android.graphics.Point;

import co.renmenex.taco.data.TacoImageLoader;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.screen.MainFlowScreen;

/**
 * A {@code Binding<PostItemFeedViewBinder>} implementation which satisfies
 * dependencies of instances of {@code PostItemFeedViewBinder}, and in turn can be
 * used to satisfy other bindings requiring instances of the same.
 */
public final class PostItemFeedViewBinder$$InjectAdapter
    extends Binding<PostItemFeedViewBinder> implements Provider<PostItemFeedViewBinder> {
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<TextLineSplitHelper> textLineSplitHelper;
  private Binding<Point> displaySize;
  private Binding<PostTextOverlaySizingHelper> postTextOverlaySizingHelper;

  public PostItemFeedViewBinder$$InjectAdapter() {
    // The arguments are the provider key, the members key, a singleton flag (true, matching
    // @Singleton) and the injected class.
    super("me.talroria.app.mainflow.view.helpers.PostItemFeedViewBinder", "members/me.talroria.app.mainflow.view.helpers.PostItemFeedViewBinder", true, PostItemFeedViewBinder.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Dependencies are requested by binary type name. Nested types use '$', as in
    // MainFlowScreen$Presenter.
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", PostItemFeedViewBinder.class, getClass().getClassLoader());
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", PostItemFeedViewBinder.class, getClass().getClassLoader());
    textLineSplitHelper = (Binding<TextLineSplitHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.TextLineSplitHelper", PostItemFeedViewBinder.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", PostItemFeedViewBinder.class, getClass().getClassLoader());
    postTextOverlaySizingHelper = (Binding<PostTextOverlaySizingHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", PostItemFeedViewBinder.class, getClass().getClassLoader());
  }

  /**
   * Invoked to collect each of the dependencies for all injected
   * members and constructor parameters.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled because all five are constructor arguments and the class has no
    // injected fields.
    getBindings.add(tacoImageLoader);
    getBindings.add(mainFlowScreenPresenter);
    getBindings.add(textLineSplitHelper);
    getBindings.add(displaySize);
    getBindings.add(postTextOverlaySizingHelper);
  }

  /**
   * Returns the fully-provisioned instance satisfying the contract for
   * {@code Provider<PostItemFeedViewBinder>}.
   */
  @Override
  public PostItemFeedViewBinder get() {
    // Argument order must match the constructor's parameter order. Change both together.
    PostItemFeedViewBinder result = new PostItemFeedViewBinder(tacoImageLoader.get(), mainFlowScreenPresenter.get(), textLineSplitHelper.get(), displaySize.get(), postTextOverlaySizingHelper.get());
    return result;
  }
}
