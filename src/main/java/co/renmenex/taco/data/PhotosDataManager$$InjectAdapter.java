package co.renmenex.taco.data;

import android.content.ContentResolver;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that returns instances of {@code
 * PhotosDataManager}.
 */
public final class PhotosDataManager$$InjectAdapter extends Binding<PhotosDataManager>
    implements Provider<PhotosDataManager> {
  /**
   * Filled in attach(); null until the binding is linked.
   */
  private Binding<ContentResolver> contentResolver;

  public PhotosDataManager$$InjectAdapter() {
    super("co.renmenex.taco.data.PhotosDataManager", "members/co.renmenex.taco.data.PhotosDataManager", true, PhotosDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The ContentResolver is looked up by class name and must be bound elsewhere in the graph.
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", PhotosDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The resolver is the only dependency listed, since nothing is member-injected.
    getBindings.add(contentResolver);
  }

  @Override
  public PhotosDataManager get() {
    // Uses the linked resolver; the singleton flag set in the constructor lets the linker reuse
    // one instance.
    PhotosDataManager result = new PhotosDataManager(contentResolver.get());
    return result;
  }

}
