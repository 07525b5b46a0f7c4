/*
 * Creates ImageDebugScreen.Presenter for Dagger 1's object graph. attach resolves the DisplayImage
 * binding and a members binding for ViewPresenter. getDependencies reports both so the graph can
 * link them. get builds the presenter from the resolved image, then runs ViewPresenter member
 * injection on it.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.model.DisplayImage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class ImageDebugScreen$Presenter$$InjectAdapter extends Binding<ImageDebugScreen.Presenter> implements Provider<ImageDebugScreen.Presenter>, MembersInjector<ImageDebugScreen.Presenter> {
  private Binding<DisplayImage> displayImage;
  private Binding<ViewPresenter> supertype;

  public ImageDebugScreen$Presenter$$InjectAdapter() {
    super("me.talroria.app.composeflow.screen.ImageDebugScreen$Presenter", "members/me.talroria.app.composeflow.screen.ImageDebugScreen$Presenter", true, ImageDebugScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    displayImage = (Binding<DisplayImage>) linker.requestBinding("co.renmenex.taco.model.DisplayImage", ImageDebugScreen.Presenter.class, getClass().getClassLoader());
    // The trailing flags request a members binding that need not have injectable members and that
    // is marked as library.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", ImageDebugScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(displayImage);
    injectMembersBindings.add(supertype);
  }

  @Override public ImageDebugScreen.Presenter get() {
    ImageDebugScreen.Presenter result = new ImageDebugScreen.Presenter(displayImage.get());
    // Member injection runs after construction so ViewPresenter's fields are set before the
    // instance is returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ImageDebugScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
