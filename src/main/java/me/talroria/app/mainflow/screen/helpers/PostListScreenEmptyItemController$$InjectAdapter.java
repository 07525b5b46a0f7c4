/*
 * Provides Dagger with a new PostListScreenEmptyItemController from the no-argument constructor on
 * each get(), since the false flag leaves the binding unscoped and there are no dependencies to
 * resolve.
 */
package me.talroria.app.mainflow.screen.helpers;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PostListScreenEmptyItemController$$InjectAdapter extends Binding<PostListScreenEmptyItemController> implements Provider<PostListScreenEmptyItemController> {

  public PostListScreenEmptyItemController$$InjectAdapter() {
    super("me.talroria.app.mainflow.screen.helpers.PostListScreenEmptyItemController", "members/me.talroria.app.mainflow.screen.helpers.PostListScreenEmptyItemController", false, PostListScreenEmptyItemController.class);
  }

  @Override
  public PostListScreenEmptyItemController get() {
    PostListScreenEmptyItemController result = new PostListScreenEmptyItemController();
    return result;
  }

}
