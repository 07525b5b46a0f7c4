/*
 * Supplies Dagger with ImageProxyHelper instances built from the Uri bound under the name
 * "tacoBaseUri". attach resolves that binding, getDependencies reports it, and get passes its
 * value to the constructor.
 */
package co.renmenex.taco.data;

import android.net.Uri;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageProxyHelper$$InjectAdapter extends Binding<ImageProxyHelper> implements Provider<ImageProxyHelper> {
  private Binding<Uri> baseUri;

  public ImageProxyHelper$$InjectAdapter() {
    // The false flag turns off singleton caching, so every get call builds a new ImageProxyHelper.
    super("co.renmenex.taco.data.ImageProxyHelper", "members/co.renmenex.taco.data.ImageProxyHelper", false, ImageProxyHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    baseUri = (Binding<Uri>) linker.requestBinding("@javax.inject.Named(value=tacoBaseUri)/android.net.Uri", ImageProxyHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(baseUri);
  }

  @Override
  public ImageProxyHelper get() {
    ImageProxyHelper result = new ImageProxyHelper(baseUri.get());
    return result;
  }
}
