/*
 * Supplies the singleton TacoImageLoader to a Dagger 1 object graph. attach looks up the four
 * constructor dependencies by string key, getDependencies reports them so the graph links them
 * first, and get builds the loader from their values. get must not run before attach, since the
 * fields stay null until then.
 */
package co.renmenex.taco.data;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Singleton binding for TacoImageLoader. Written out because the reflective binding would key the
 * @Named base Uri differently from the module's provider.
 */
public final class TacoImageLoader$$InjectAdapter extends Binding<TacoImageLoader> implements Provider<TacoImageLoader> {
  private Binding<Application> application;
  private Binding<ContentResolver> contentResolver;
  private Binding<PhotosDataManager> photosDataManager;
  private Binding<Uri> baseUri;

  public TacoImageLoader$$InjectAdapter() {
    // Arguments are the provide key, the members-injection key, the singleton flag (true, so the
    // graph keeps one loader) and the class that requires this binding.
    super("co.renmenex.taco.data.TacoImageLoader", "members/co.renmenex.taco.data.TacoImageLoader", true, TacoImageLoader.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", TacoImageLoader.class, getClass().getClassLoader());
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", TacoImageLoader.class, getClass().getClassLoader());
    photosDataManager = (Binding<PhotosDataManager>) linker.requestBinding("co.renmenex.taco.data.PhotosDataManager", TacoImageLoader.class, getClass().getClassLoader());
    // Must equal, character for character, the key the module's named Uri provider is contributed
    // under, or this request finds no binding when the graph links.
    baseUri = (Binding<Uri>) linker.requestBinding("@javax.inject.Named(value=tacoBaseUri)/android.net.Uri", TacoImageLoader.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(contentResolver);
    getBindings.add(photosDataManager);
    getBindings.add(baseUri);
  }

  @Override
  public TacoImageLoader get() {
    // Argument order matches the TacoImageLoader constructor.
    return new TacoImageLoader(application.get(), contentResolver.get(), photosDataManager.get(), baseUri.get());
  }
}
