/*
 * Describes the compose-flow screen as a Mortar blueprint that carries the flow's state in four
 * fields, which Jackson can write and read under the property names given. getDaggerModule hands
 * out a Module that reads those fields, so the screen's object graph injects the very objects this
 * instance holds. The Presenter builds a ComposeFlow on each load, starts location updates there
 * and stops them when its view is dropped.
 */
package me.talroria.app.composeflow.screen;

import android.app.Activity;
import android.os.Bundle;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.ImageResultState;

import com.fasterxml.jackson.annotation.JsonProperty;

import dagger.Provides;

import flow.Layout;
import flow.Parcer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ComposeFlow;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.view.ComposeFlowView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.view.mortar.FlowOwner;

import mortar.Blueprint;

@Layout(R.layout.compose_flow_layout)
public class ComposeFlowScreen implements Blueprint {
  /**
   * Serialized as composeResponseState rather than under the field name, so renaming the property
   * changes the key that saved screens are read back from.
   */
  @JsonProperty("composeResponseState") ComposeFlowState composeFlowState;
  @JsonProperty("composeState")         ComposeState composeState;
  @JsonProperty("imageResultState")     ImageResultState imageResultState;
  @JsonProperty("capturedImage")        DisplayImage capturedImage;

  public ComposeFlowScreen() {
    this(new ComposeFlowState());
  }

  /**
   * Only the flow state comes from the caller; the other three state objects always start out as
   * new, empty instances.
   */
  public ComposeFlowScreen(@Nonnull ComposeFlowState composeFlowState) {
    this.composeFlowState = composeFlowState;
    this.composeState = new ComposeState();
    this.imageResultState = new ImageResultState();
    this.capturedImage = new DisplayImage();
  }

  /**
   * Every instance returns the same name, so all ComposeFlowScreen instances share one scope name.
   */
  @Override public String getMortarScopeName() {
    return ComposeFlowScreen.class.getSimpleName();
  }

  @Override public Object getDaggerModule() {
    return new Module();
  }

  @Singleton public static class Presenter extends FlowOwner<Blueprint, ComposeFlowView> {
    private final Provider<Activity> activityProvider;
    private final DataManager dataManager;
    /**
     * Null until the first onLoad, so getComposeFlow returns null before then.
     */
    private ComposeFlow composeFlow;

    @Inject
    public Presenter(Parcer<Object> parcer,
        Provider<Activity> activityProvider,
        DataManager dataManager) {
      super(parcer);
      this.activityProvider = activityProvider;
      this.dataManager = dataManager;
    }

    @Override public void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      // Built after super.onLoad and rebuilt on each load, replacing any earlier ComposeFlow.
      this.composeFlow = new ComposeFlow(getFlow(), activityProvider);
      dataManager.maybeStartLocationUpdates();
    }

    @Override public void dropView(ComposeFlowView view) {
      super.dropView(view);
      // Counterpart to the start call in onLoad, tied to the view's removal rather than to the
      // presenter's lifetime.
      dataManager.maybeStopLocationUpdates();
    }

    public ComposeFlow getComposeFlow() {
      return composeFlow;
    }

    @Override protected Blueprint getFirstScreen() {
      return new ComposeScreen();
    }
  }

  @dagger.Module(injects = ComposeFlowView.class,
                 addsTo = MainFlowScreen.Module.class,
                 library = true)
  @Singleton public class Module {
    @Provides
    public ComposeFlowState providesComposeReturnState() {
      return composeFlowState;
    }

    @Provides
    public ComposeState providesComposeState() {
      return composeState;
    }

    @Provides @Nonnull
    public ImageResultState providesImageResultState() {
      return imageResultState;
    }

    @Provides @Nullable @Named("capturedImage")
    public DisplayImage capturedImage() {
      return capturedImage;
    }
  }
}
