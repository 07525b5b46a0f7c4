package me.talroria.app.mainflow.view.helpers;

import com.facebook.rebound.SpringSystem;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<PostItemFeedWithMetaBaseView>} implementation which satisfies
 * dependencies of instances of {@code PostItemFeedWithMetaBaseView}, and in turn can be
 * used to satisfy other bindings requiring instances of the same.
 */
public final class PostItemFeedWithMetaBaseView$$InjectAdapter extends Binding<PostItemFeedWithMetaBaseView> implements MembersInjector<PostItemFeedWithMetaBaseView> {
  private Binding<SpringSystem> springSystem;
  private Binding<PostItemFeedBaseView> supertype;

  public PostItemFeedWithMetaBaseView$$InjectAdapter() {
    // A null provider key means this binding only injects members into existing instances and
    // never constructs one. The false flag means it is not a singleton.
    super(null, "members/me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaBaseView", false, PostItemFeedWithMetaBaseView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    springSystem = (Binding<SpringSystem>) linker.requestBinding("com.facebook.rebound.SpringSystem", PostItemFeedWithMetaBaseView.class, getClass().getClassLoader());
    // The superclass members are requested with mustHaveInjections false, so PostItemFeedBaseView
    // need not declare any @Inject fields.
    supertype = (Binding<PostItemFeedBaseView>) linker.requestBinding("members/me.talroria.app.mainflow.view.helpers.PostItemFeedBaseView", PostItemFeedWithMetaBaseView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Invoked to collect each of the dependencies for all injected
   * members and constructor parameters.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(springSystem);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(PostItemFeedWithMetaBaseView object) {
    // This class's own field is set first, then injection is delegated up the hierarchy to
    // PostItemFeedBaseView.
    object.springSystem = springSystem.get();
    supertype.injectMembers(object);
  }
}
