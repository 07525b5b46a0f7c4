/*
 * Describes a profile screen for one user, with an optional bio post, and the presenter that
 * drives it. The screen's two ids are serialized as JSON properties and name its scope. They are
 * handed out by an inner module, so every view and the presenter in that scope see the same UserId
 * and PostId. On load the presenter wires a list controller to the view and rebuilds the action
 * bar whenever the controller reports a title. A follow button flips the viewer's follow state at
 * once, then rolls it back and shows a toast if the server call fails.
 */
package me.talroria.app.mainflow.screen;

import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UserMetadata;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.composeflow.view.helpers.TwoColumnPostRecentItemView;
import me.talroria.app.mainflow.screen.helpers.ProfileListController;
import me.talroria.app.mainflow.view.ProfileView;
import me.talroria.app.mainflow.view.helpers.PostItemFeedSmallView;
import me.talroria.app.mainflow.view.helpers.PostItemWithBioView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayBioView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView;
import me.talroria.app.mainflow.view.helpers.ProfileBioPostsView;
import me.talroria.app.mainflow.view.helpers.ProfileStatsView;

import mortar.ViewPresenter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.profile_layout)
public class ProfileScreen extends DefaultScopeNameBlueprintScreen {
    @JsonProperty("UserId")
    private UserId userId;
    @JsonProperty("BioPostId")
    private PostId bioPostId;    //may be null to indicate that there is not Bio Post associated with the User

    /**
     * Leaves both ids null so Jackson can fill the annotated fields; userId must be set before
     * getMortarScopeName or hashCode runs, since both dereference it.
     */
    public ProfileScreen() {
        this(null);
    }

    public ProfileScreen(UserId userId) {
        this.userId = userId;
    }

    public ProfileScreen(UserId userId, PostId bioPostId) {
        this.userId = userId;
        this.bioPostId = bioPostId;
    }

    @Override
    public String getMortarScopeName() {
        // Appending the user id gives each profile its own scope name, so profiles of two
        // different users do not share one scope.
        return super.getMortarScopeName() + userId.toString();
    }

    @Override
    public int hashCode() {
        // Screens with equal user ids hash alike regardless of bioPostId.
        return userId.toString().hashCode();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @dagger.Module(addsTo = MainFlowScreen.Module.class,
            injects = { ProfileView.class, ProfileBioPostsView.class, ProfileStatsView.class, TwoColumnPostRecentItemView.class, PostItemWithBioView.class, PostTextOverlayBioView.class, PostItemFeedSmallView.class, PostTextOverlayFeedSmallView.class }
    )
    @Singleton
    public class Module {
        @Provides
        public UserId providesUserId() {
            return userId;
        }

        @Provides
        public PostId providesBioPostId() {
            return bioPostId;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<ProfileView> {
        private final DataManager dataManager;
        private final ActionBarHelper actionBarHelper;
        private final ToastUtil toastUtil;
        private final ProfileListController profileListController;
        private final UserId userId;
        private final PostId bioPostId;  //see above for null legality
        private final MetricsLogger metricsLogger;

        @Inject
        public Presenter(final DataManager dataManager,
                         final ActionBarHelper actionBarHelper,
                         final ToastUtil toastUtil,
                         final ProfileListController profileListController,
                         final UserId userId,
                         final PostId bioPostId,
                         final MetricsLogger metricsLogger
        ) {
            this.profileListController = profileListController;
            this.dataManager = dataManager;
            this.actionBarHelper = actionBarHelper;
            this.toastUtil = toastUtil;
            this.userId = userId;
            this.bioPostId = bioPostId;
            this.metricsLogger = metricsLogger;
        }

        @Override
        protected void onLoad(final Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // track event via metrics logger
            metricsLogger.logProperty(R.string.analytics_event_profile_viewed);

            // initialize list
            profileListController.setOnUpdateTitleListener(new ProfileListController.OnUpdateTitleListener() {
                @Override
                public void onUpdateTitle(String displayName, User user) {
                    // Receives the name to show and the loaded user from the controller; a
                    // non-null user switches the bar to the follow layout.
                    updateActionBar(displayName, user);
                }
            });
            // The view gets the controller's adapter first, and the controller then gets the
            // view's list plus both ids; the listener set above already routes its titles to
            // updateActionBar, and a blank title-only bar is set afterwards.
            getView().init(profileListController.getListAdapter());
            profileListController.init(getView().getProfileList(), userId, bioPostId);   //Pass data to ProfileListController

            // configure action bar
            updateActionBar("", null);
        }

        @Override
        public void dropView(final ProfileView view) {
            // Releases the controller's hold on the list first, before the base class clears its
            // own view reference.
            profileListController.dropView();
            super.dropView(view);
        }

        private void updateActionBar(final String title, final User user) {
            // A null user means no profile data is available yet, so only the title is shown; a
            // space is appended in both branches, e.g. an empty title becomes " ".
            if(user == null) {
                actionBarHelper.setupActionBarWithTitleOnly(title + " ",
                        R.color.screen_title_text_color_black,
                        R.color.screen_title_background_white);
            } else {
                // The button image reflects viewerFollows at the time of this call; each state
                // change calls updateActionBar again to rebuild both the bar and its click action.
                actionBarHelper.setupTitleWithSingleRightImageAction(title + " ",
                        R.color.screen_title_text_color_black,
                        R.color.screen_title_background_white,
                        user.userMetadata.viewerFollows ? R.drawable.profile_followed_button : R.drawable.profile_follow_button,
                        R.string.action_bar_follow_unfollow,
                        new Action0() {
                            @Override
                            public void call() {
                                // The click reads the shared user.userMetadata flag, not a
                                // captured copy, so it acts on the latest state after earlier
                                // taps.
                                if (user.userMetadata.viewerFollows) {
                                    metricsLogger.logProperty(R.string.analytics_event_profile_unfollow_clicked);
                                    // Optimistic update: with viewerFollows true, a tap sends the
                                    // unfollow request, then sets the flag false and redraws with
                                    // profile_follow_button without waiting; if the request fails,
                                    // the error callback shows a toast, sets the flag back to true
                                    // and redraws with profile_followed_button.
                                    dataManager.unfollowFriend(user.id, new Action1<UserMetadata>() {
                                                @Override
                                                public void call(final UserMetadata userMetadata) {
                                                    // nothing to do on success
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(final Throwable throwable) {
                                                    toastUtil.showShortToastInternal("Unfollow operation failed. Try again.");
                                                    // Restores the state the tap had replaced, since the
                                                    // bar already shows the optimistic one.
                                                    user.userMetadata.viewerFollows = true;
                                                    updateActionBar(title, user);
                                                }
                                            }
                                    );
                                    user.userMetadata.viewerFollows = false;
                                    updateActionBar(title, user);
                                } else {
                                    metricsLogger.logProperty(R.string.analytics_event_profile_follow_clicked);
                                    dataManager.followFriend(user.id, new Action1<UserMetadata>() {
                                                @Override
                                                public void call(final UserMetadata userMetadata) {
                                                    // nothing to do on success
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(final Throwable throwable) {
                                                    toastUtil.showShortToastInternal("Follow operation failed. Try again.");
                                                    // A failed follow mirrors the unfollow rollback,
                                                    // returning the flag to false and redrawing the
                                                    // follow button.
                                                    user.userMetadata.viewerFollows = false;
                                                    updateActionBar(title, user);
                                                }
                                            }
                                    );
                                    // Set after the request is issued, as in the unfollow branch,
                                    // so the redraw shows the followed button immediately.
                                    user.userMetadata.viewerFollows = true;
                                    updateActionBar(title, user);
                                }
                            }
                        }
                );
            }
        }
    }
}
