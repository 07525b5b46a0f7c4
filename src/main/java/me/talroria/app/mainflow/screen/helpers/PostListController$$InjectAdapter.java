/*
 * Builds PostListController instances for Dagger by resolving a FeedPostWithProfileViewBinder
 * binding and a User binding and passing their values to the constructor.
 */
package me.talroria.app.mainflow.screen.helpers;

import co.renmenex.taco.model.User;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder;

public final class PostListController$$InjectAdapter extends Binding<PostListController> implements Provider<PostListController> {
  private Binding<FeedPostWithProfileViewBinder> feedPostWithProfileViewBinder;
  private Binding<User> meUser;

  public PostListController$$InjectAdapter() {
    super("me.talroria.app.mainflow.screen.helpers.PostListController", "members/me.talroria.app.mainflow.screen.helpers.PostListController", false, PostListController.class);
  }

  @Override
  public void attach(Linker linker) {
    feedPostWithProfileViewBinder = (Binding<FeedPostWithProfileViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder", PostListController.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", PostListController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are listed as get-bindings because the constructor needs their values; there are no
    // members to inject.
    getBindings.add(feedPostWithProfileViewBinder);
    getBindings.add(meUser);
  }

  @Override
  public PostListController get() {
    // The controller is unscoped, so every call builds a new one from the two bindings' current
    // values.
    PostListController result = new PostListController(feedPostWithProfileViewBinder.get(), meUser.get());
    return result;
  }

}
