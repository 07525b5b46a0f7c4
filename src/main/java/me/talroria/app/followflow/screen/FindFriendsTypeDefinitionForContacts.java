/*
 * Address-book source for finding friends. The setup step is offered only while the user's phone
 * is not confirmed; running it logs a click and moves the follow flow to phone number input. Data
 * loading matches friends through DataManager, and the end of loading logs whether any match came
 * back.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.UserPhoneConfirmed;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import javax.inject.Inject;

import me.talroria.app.R;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class FindFriendsTypeDefinitionForContacts extends FindFriendsTypeDefinition {
    private final BooleanLocalSetting userPhoneConfirmed;
    private final DataManager dataManager;
    private final FollowFlowScreen.Presenter followFlowScreenPresenter;
    private final MetricsLogger metricsLogger;

    @Inject
    public FindFriendsTypeDefinitionForContacts(@UserPhoneConfirmed BooleanLocalSetting userPhoneConfirmed, DataManager dataManager, FollowFlowScreen.Presenter followFlowScreenPresenter, MetricsLogger metricsLogger) {
        this.userPhoneConfirmed = userPhoneConfirmed;
        this.dataManager = dataManager;
        this.followFlowScreenPresenter = followFlowScreenPresenter;
        this.metricsLogger = metricsLogger;
    }

    @Override
    public void needsReInit() {}

    @Override
    public boolean doesServiceInit() {
        // Example: once the setting holds true, this returns false and the screen skips the setup
        // step.
        return !userPhoneConfirmed.get();
    }

    @Override
    public String getServiceInitText() {
        return "Search Address Book";
    }

    @Override
    public Action0 getServiceInitAction() {
        // A new action is built on each call; it reads the presenter's follow flow only when run,
        // not when built.
        return new Action0() {
            @Override
            public void call() {
                metricsLogger.logProperty(R.string.analytics_event_find_friends_address_book_clicked);
                followFlowScreenPresenter.getFollowFlow().goTo(new PhoneNumberInputScreen());
            }
        };
    }

    @Override
    public Subscription startDataLoad(Action1<UsersReply> onSuccess, Action1<Throwable> onError) {
        // Hands back DataManager's own subscription so the caller can cancel the match.
        return dataManager.matchFriends(onSuccess, onError);
    }

    @Override
    public void onDataLoadFinished(boolean hasResults) {
        // Logs one event under the same key, with a zero or non-zero value chosen by hasResults.
        metricsLogger.logProperty(R.string.analytics_event_find_friends_address_book_connected, R.string.analytics_params_find_friends_connected_key,
                hasResults ? R.string.analytics_params_find_friends_connected_value_non_zero : R.string.analytics_params_find_friends_connected_value_zero);
    }
}
