/*
 * Defines a transitional screen that turns a post hash into a post detail view. The screen carries
 * postHash, userHash and displayName, and its inner Module exposes them as named Strings to the
 * presenter. On load, the presenter either asks DataManager for the post and replaces itself with
 * a PostDetailScreen, or logs and goes back when there is no hash or the fetch fails.
 */
package me.talroria.app.mainflow.screen;

import android.os.Bundle;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.Post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.Jog;

import dagger.Provides;

import flow.Layout;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.LoadingView;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.functions.Action1;

@Layout(R.layout.loading_view_layout)
public class LoadingScreen implements Blueprint {

  private static final String TAG = LoadingScreen.class.getSimpleName();

  /**
   * Jackson writes and reads these fields under the given property names, and each one may be
   * null.
   */
  @JsonProperty("postHash")
  @Nullable final String postHash;
  @JsonProperty("userHash")
  @Nullable final String userHash;
  @JsonProperty("displayName")
  @Nullable final String displayName;

  public LoadingScreen(final String postHash, final String userHash, final String displayName) {
    this.postHash = postHash;
    this.userHash = userHash;
    this.displayName = displayName;
  }

  /**
   * Creates a screen with all three values null, which the presenter treats as having no data and
   * immediately goes back.
   */
  LoadingScreen() {
    this(null, null, null);
  }

  @Override
  public String getMortarScopeName() {
    // Every instance returns "LoadingScreen", whatever hashes it carries.
    return LoadingScreen.class.getSimpleName();
  }

  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      addsTo = MainFlowScreen.Module.class,
      injects = LoadingView.class
  )
  public class Module {
    @Provides @Named("postHash") public String providesPostHash() {
      return postHash;
    }

    @Provides @Named("userHash") public String providesUserHash() {
      return userHash;
    }

    @Provides @Named("displayName") public String provideDisplayName() {
      return displayName;
    }
  }

  @Singleton
  public static class Presenter extends ViewPresenter<LoadingView> {

    private final String postHash;
    private final String userHash;
    private final String displayName;
    private final DataManager data;
    private final MainFlowScreen.Presenter mainFlowPresenter;

    @Inject
    public Presenter(
        @Nullable @Named("postHash") final String postHash,
        @Nullable @Named("userHash") final String userHash,
        @Nullable @Named("displayName") final String displayName,
        final DataManager data,
        final MainFlowScreen.Presenter mainFlowPresenter) {

      this.postHash = postHash;
      this.userHash = userHash;
      this.displayName = displayName;
      this.data = data;
      this.mainFlowPresenter = mainFlowPresenter;
    }

    @Override
    protected void onLoad(final Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);

      // Only postHash decides the path: a screen with a null postHash but a userHash still goes
      // back.
      if (postHash != null) {
        loadPost(postHash, userHash, displayName);
      } else {
        Jog.e(TAG, "No actionable data provided");
        mainFlowPresenter.getMainFlow().goBack();
      }
    }

    private void loadPost(final String postHash, final String userHash, final String displayName) {
      data.fetchPost(postHash, new Action1<Post>() {
        @Override
        public void call(final Post post) {
          // Runs when DataManager delivers the post, and the main flow switches to a
          // PostDetailScreen built from it.
          mainFlowPresenter.getMainFlow().replaceTo(new PostDetailScreen(post));
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Jog.e(TAG, "Error fetching post", throwable);
          // When the fetch fails, the error is logged with its throwable and the user is sent
          // back, the same as in the no-hash case.
          mainFlowPresenter.getMainFlow().goBack();
        }
      });
    }
  }
}
