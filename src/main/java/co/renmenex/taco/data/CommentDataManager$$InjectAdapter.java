/*
 * Dagger binding for CommentDataManager. attach asks the linker for the TacoService and
 * CommentContainer bindings, getDependencies reports both so the graph can link them, and get()
 * passes their instances to the constructor. attach must run before get(), because both fields are
 * null until then. The true flag in the super call matches the class's singleton annotation.
 */
package co.renmenex.taco.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CommentDataManager$$InjectAdapter extends Binding<CommentDataManager> implements Provider<CommentDataManager> {
  private Binding<TacoService> tacoService;
  private Binding<CommentContainer> commentContainer;

  public CommentDataManager$$InjectAdapter() {
    super("co.renmenex.taco.data.CommentDataManager", "members/co.renmenex.taco.data.CommentDataManager", true, CommentDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", CommentDataManager.class, getClass().getClassLoader());
    commentContainer = (Binding<CommentContainer>) linker.requestBinding("co.renmenex.taco.data.CommentContainer", CommentDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoService);
    getBindings.add(commentContainer);
  }

  @Override
  public CommentDataManager get() {    CommentDataManager result = new CommentDataManager(tacoService.get(), commentContainer.get());
    return result;
  }
}
