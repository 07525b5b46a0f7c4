/*
 * Dagger binding that builds a fresh CommentContainer through its no-argument constructor on each
 * get() call. It requests no other bindings.
 */
package co.renmenex.taco.data;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class CommentContainer$$InjectAdapter extends Binding<CommentContainer> implements Provider<CommentContainer> {

  public CommentContainer$$InjectAdapter() {
    super("co.renmenex.taco.data.CommentContainer", "members/co.renmenex.taco.data.CommentContainer", false, CommentContainer.class);
  }

  @Override
  public CommentContainer get() {    CommentContainer result = new CommentContainer();
    return result;
  }
}
