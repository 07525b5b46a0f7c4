/*
 * Lets Dagger 1 build and inject PostDetailScreen.Presenter without reflection, in three phases.
 * attach asks the Linker for a binding for each of the thirteen constructor arguments, using the
 * same string keys the screen's module and the wider graph register, plus a members binding for
 * the ViewPresenter superclass. getDependencies reports those bindings so the graph can check and
 * link them. get() then builds the presenter from their current values and runs superclass member
 * injection on it. attach must run before get or injectMembers, since every field stays null until
 * then.
 */
package me.talroria.app.mainflow.screen;

import android.content.res.Resources;
import android.graphics.Point;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.composeflow.view.helpers.CommentViewController;
import me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder;
import me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaViewBinder;

import mortar.ViewPresenter;

public final class PostDetailScreen$Presenter$$InjectAdapter
    extends Binding<PostDetailScreen.Presenter>
    implements Provider<PostDetailScreen.Presenter>, MembersInjector<PostDetailScreen.Presenter> {
  /**
   * One binding per constructor parameter, filled in attach; supertype is the superclass members
   * binding and is used only by injectMembers.
   */
  private Binding<Post> post;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<CommentViewController> commentViewController;
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<MainFlowScreen.Presenter> mainFlowPresenter;
  private Binding<FeedPostWithProfileViewBinder> feedPostWithProfileViewBinder;
  private Binding<Point> displaySize;
  private Binding<PostItemFeedWithMetaViewBinder> postItemFeedWithMetaViewBinder;
  private Binding<Boolean> inheritActionBarBackground;
  private Binding<User> meUser;
  private Binding<Resources> resources;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public PostDetailScreen$Presenter$$InjectAdapter() {
    // Provided key, members key, the singleton flag (true, matching @Singleton on Presenter), and
    // the class recorded as requiring the binding.
    super("me.talroria.app.mainflow.screen.PostDetailScreen$Presenter", "members/me.talroria.app.mainflow.screen.PostDetailScreen$Presenter", true, PostDetailScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    post = (Binding<Post>) linker.requestBinding("co.renmenex.taco.model.Post", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("me.talroria.app.appwide.ActionBarOwner", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    commentViewController = (Binding<CommentViewController>) linker.requestBinding("me.talroria.app.composeflow.view.helpers.CommentViewController", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    mainFlowPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    feedPostWithProfileViewBinder = (Binding<FeedPostWithProfileViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    // Neither this adapter nor the screen's module provides Point or Resources, so they must
    // already be bound elsewhere in the graph under these exact type names.
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    postItemFeedWithMetaViewBinder = (Binding<PostItemFeedWithMetaViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaViewBinder", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    inheritActionBarBackground = (Binding<Boolean>) linker.requestBinding("@javax.inject.Named(value=inheritActionBarBackground)/java.lang.Boolean", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", PostDetailScreen.Presenter.class, getClass().getClassLoader());
    // The false argument lets the superclass have no injectable members at all; the true one marks
    // this as a library request.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", PostDetailScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor bindings go to getBindings and the supertype only to injectMembersBindings, so the
   * graph links the superclass just for member injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(post);
    getBindings.add(actionBarOwner);
    getBindings.add(commentViewController);
    getBindings.add(dataManager);
    getBindings.add(toastUtil);
    getBindings.add(mainFlowPresenter);
    getBindings.add(feedPostWithProfileViewBinder);
    getBindings.add(displaySize);
    getBindings.add(postItemFeedWithMetaViewBinder);
    getBindings.add(inheritActionBarBackground);
    getBindings.add(meUser);
    getBindings.add(resources);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override public PostDetailScreen.Presenter get() {
    // Arguments are passed by position, so this order must follow the Presenter constructor's
    // parameter list exactly.
    PostDetailScreen.Presenter result = new PostDetailScreen.Presenter(post.get(), actionBarOwner.get(), commentViewController.get(), dataManager.get(), toastUtil.get(), mainFlowPresenter.get(), feedPostWithProfileViewBinder.get(), displaySize.get(), postItemFeedWithMetaViewBinder.get(), inheritActionBarBackground.get(), meUser.get(), resources.get(), metricsLogger.get());
    // Constructor injection comes first, then the fields inherited from ViewPresenter, so the
    // constructor never sees those fields filled.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PostDetailScreen.Presenter object) {
    // Only superclass members are injected; Presenter declares no @Inject fields or methods of its
    // own.
    supertype.injectMembers(object);
  }
}
