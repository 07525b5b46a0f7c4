/*
 * Wires ImageResultController for Dagger 1. attach asks the Linker for one binding per constructor
 * argument. getDependencies reports those same nine bindings to the graph. get builds a controller
 * from their current values. attach has to run before get, because the fields stay null until it
 * does.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.app.Activity;
import android.graphics.Point;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.ImageResultState;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.ComposeFlowStateHelper;

/**
 * Each field holds the binding for one constructor parameter and is named after that parameter in
 * ImageResultController.
 */
public final class ImageResultController$$InjectAdapter extends Binding<ImageResultController> implements Provider<ImageResultController> {
  private Binding<ComposeState> composeState;
  private Binding<ImageResultState> imageResultState;
  private Binding<DisplayImage> capturedImage;
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<DataManager> dataManager;
  private Binding<ImageResultGalleryController> imageResultGalleryController;
  private Binding<ComposeFlowStateHelper> composeFlowStateHelper;
  private Binding<Point> displaySize;
  private Binding<Activity> activity;

  public ImageResultController$$InjectAdapter() {
    // The first key is the one other bindings request to obtain a controller, and the second is
    // its members-injection key. false marks the binding as not a singleton, so each get call
    // constructs a new instance.
    super("me.talroria.app.composeflow.screen.helpers.ImageResultController", "members/me.talroria.app.composeflow.screen.helpers.ImageResultController", false, ImageResultController.class);
  }

  @Override
  public void attach(Linker linker) {
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", ImageResultController.class, getClass().getClassLoader());
    imageResultState = (Binding<ImageResultState>) linker.requestBinding("co.renmenex.taco.model.ImageResultState", ImageResultController.class, getClass().getClassLoader());
    // The key carries the @Named qualifier, so only a DisplayImage bound under the name
    // capturedImage satisfies it, matching the qualified constructor parameter.
    capturedImage = (Binding<DisplayImage>) linker.requestBinding("@javax.inject.Named(value=capturedImage)/co.renmenex.taco.model.DisplayImage", ImageResultController.class, getClass().getClassLoader());
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", ImageResultController.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ImageResultController.class, getClass().getClassLoader());
    imageResultGalleryController = (Binding<ImageResultGalleryController>) linker.requestBinding("me.talroria.app.composeflow.screen.helpers.ImageResultGalleryController", ImageResultController.class, getClass().getClassLoader());
    composeFlowStateHelper = (Binding<ComposeFlowStateHelper>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowStateHelper", ImageResultController.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ImageResultController.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", ImageResultController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(composeState);
    getBindings.add(imageResultState);
    getBindings.add(capturedImage);
    getBindings.add(tacoImageLoader);
    getBindings.add(dataManager);
    getBindings.add(imageResultGalleryController);
    getBindings.add(composeFlowStateHelper);
    getBindings.add(displaySize);
    getBindings.add(activity);
  }

  @Override
  public ImageResultController get() {
    // The argument order must match the constructor's parameter list exactly.
    ImageResultController result = new ImageResultController(composeState.get(), imageResultState.get(), capturedImage.get(), tacoImageLoader.get(), dataManager.get(), imageResultGalleryController.get(), composeFlowStateHelper.get(), displaySize.get(), activity.get());
    return result;
  }
}
