/*
 * Dagger binding that creates PostResponseContainer with its no-argument constructor; it has no
 * dependencies, and the false flag means the binding is not singleton-scoped.
 */
package co.renmenex.taco.data;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PostResponseContainer$$InjectAdapter extends Binding<PostResponseContainer> implements Provider<PostResponseContainer> {

  public PostResponseContainer$$InjectAdapter() {
    super("co.renmenex.taco.data.PostResponseContainer", "members/co.renmenex.taco.data.PostResponseContainer", false, PostResponseContainer.class);
  }

  @Override
  public PostResponseContainer get() {
    PostResponseContainer result = new PostResponseContainer();
    return result;
  }

}
