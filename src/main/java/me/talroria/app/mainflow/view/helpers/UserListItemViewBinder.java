/*
 * Fills a UserListItemView from a User and wires its two kinds of tap. Each bind sets the texts,
 * loads the profile image or a placeholder, and tags the view with the user. It then either hides
 * the follow icon on the signed-in user's own row or shows the follow state and installs a toggle.
 * The toggle calls followContact or unfollowContact, whose failure callbacks redraw the icon only
 * while the view is still tagged with that user. Row taps open the user's profile in the follow
 * flow or in the main flow.
 */
package me.talroria.app.mainflow.view.helpers;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserMetadata;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.screen.ProfileScreen;
import me.talroria.app.topflow.MeUser;

import rx.functions.Action1;

@Singleton
public class UserListItemViewBinder {

  private final TacoImageLoader tacoImageLoader;
  private final DataManager dataManager;
  private final User meUser;
  private final MainFlowScreen.Presenter mainFlowScreenPresenter;
  private final ToastUtil toastUtil;
  private final KeyboardUtils keyboardUtils;
  private final MetricsLogger metricsLogger;
  private final FollowFlowScreen.Presenter followFlowScreenPresenter;

  @Inject
  public UserListItemViewBinder(TacoImageLoader tacoImageLoader,
                                DataManager dataManager,
                                @MeUser User meUser,
                                MainFlowScreen.Presenter mainFlowScreenPresenter,
                                FollowFlowScreen.Presenter followFlowScreenPresenter,
                                ToastUtil toastUtil,
                                KeyboardUtils keyboardUtils,
                                MetricsLogger metricsLogger) {
    this.tacoImageLoader = tacoImageLoader;
    this.dataManager = dataManager;
    this.meUser = meUser;
    this.mainFlowScreenPresenter = mainFlowScreenPresenter;
    this.followFlowScreenPresenter = followFlowScreenPresenter;
    this.toastUtil = toastUtil;
    this.keyboardUtils = keyboardUtils;
    this.metricsLogger = metricsLogger;
  }

  /**
   * Same as bind with useFollowFlow set to false, so row taps navigate through the main flow.
   */
  public void bind(final UserListItemView userListItemView, final User user) {
    bind(userListItemView, user, false);
  }

  public void bind(final UserListItemView userListItemView, final User user, final boolean useFollowFlow) {
    userListItemView.setUsername(user.username);
    userListItemView.setName(user.displayName);

    // Both the image and its uri are checked. If either is null, the row gets the placeholder
    // drawable directly.
    if (user.profileImage != null && user.profileImage.uri != null) {
      tacoImageLoader.loadRoundedProfileImageForUser(user.profileImage.uri, R.drawable.profile_round_placeholder, userListItemView.getProfileImage());
    } else {
      userListItemView.getProfileImage().setImageResource(R.drawable.profile_round_placeholder);
    }

    final UserListItemView finalView = userListItemView;
    // Marks the user this row shows, so a late follow reply touches the icon only while it does.
    userListItemView.setTag(R.id.user_list_item_view_binder_user, user);
    // Ids are compared with equals, so the own row is found even when meUser and user are
    // different objects. That row gets no follow listener.
    if (meUser.id.equals(user.id)) {
      userListItemView.hideFollowIcon();
    } else {
      // userMetadata must be non-null for every user other than the signed-in one. It is read here
      // and toggled in the listener.
      userListItemView.setFollowState(user.userMetadata.viewerFollows);
      userListItemView.setOnFollowButtonClickedListener(new UserListItemView.OnFollowButtonClickedListener() {
        @Override
        public void onFollowButtonClicked() {
          // Optimistic toggle: the flag and icon flip before the request. On success the server's
          // metadata replaces the local copy. On failure the error is logged and the flag is
          // restored.
          user.userMetadata.viewerFollows = !user.userMetadata.viewerFollows;
          finalView.setFollowState(user.userMetadata.viewerFollows);

          // The flipped value picks the request. If the flag goes from false to true,
          // followContact is called; if it goes from true to false, unfollowContact is called.
          if (user.userMetadata.viewerFollows) {
            metricsLogger.logProperty(R.string.analytics_event_user_list_follow_clicked);
            followContact(user, finalView);
          } else {
            metricsLogger.logProperty(R.string.analytics_event_user_list_unfollow_clicked);
            unfollowContact(user, finalView);
          }
        }
      });
    }

    userListItemView.setOnRowClickedListener(new UserListItemView.OnRowClickedListener() {
      @Override
      public void onRowClickedListener() {
        // Only the follow-flow path hides the keyboard, using this row as the view, before it
        // navigates.
        if (useFollowFlow) {
          keyboardUtils.hideKeyboard(userListItemView);
          followFlowScreenPresenter.getFollowFlow().goTo(new ProfileScreen(user.id));
        } else {
          mainFlowScreenPresenter.getMainFlow().goTo(new ProfileScreen(user.id));
        }
      }
    });
  }

  private void followContact(final User user, final UserListItemView view) {
    dataManager.followFriend(user.id, new Action1<UserMetadata>() {
      @Override
      public void call(UserMetadata userMetadata) {
        // The whole metadata object is replaced, so any other fields from the server are taken
        // too. The icon is not redrawn here, so it keeps the toggled state until the row is bound
        // again.
        user.userMetadata = userMetadata;
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        // false is the value the flag had before the follow tap. It is restored on the user object
        // even if the row now shows someone else, because the user object outlives the row's
        // binding.
        user.userMetadata.viewerFollows = false;
        if (view.getTag(R.id.user_list_item_view_binder_user) == user) {
          view.setFollowState(false);
        }
        Crashlytics.logException(throwable);
      }
    });
  }

  private void unfollowContact(final User user, final UserListItemView view) {
    dataManager.unfollowFriend(user.id, new Action1<UserMetadata>() {
      @Override
      public void call(UserMetadata userMetadata) {
        user.userMetadata = userMetadata;
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        // Same as the follow failure path, reversed: true restores the followed state that the
        // unfollow tap cleared.
        user.userMetadata.viewerFollows = true;
        if (view.getTag(R.id.user_list_item_view_binder_user) == user) {
          view.setFollowState(true);
        }
        Crashlytics.logException(throwable);
      }
    });
  }
}
