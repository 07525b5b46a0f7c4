/*
 * Describes the follow-flow screen as a Mortar blueprint. It holds an isInSignUpFlow flag, which
 * Jackson reads and writes under the same name. The flag reaches its scope through the inner
 * Module. The nested Presenter is a singleton FlowOwner. On each load it wraps its flow in a
 * FollowFlow, and it picks the flow's first screen from the wasSuggestedUserListShow setting.
 */
package me.talroria.app.followflow.screen;

import android.app.Activity;
import android.os.Bundle;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.CountryInfo;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.WasSuggestedUserListShow;

import com.fasterxml.jackson.annotation.JsonProperty;

import dagger.Provides;

import flow.Layout;
import flow.Parcer;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.FollowFlow;
import me.talroria.app.followflow.view.FollowFlowView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.view.mortar.FlowOwner;

import mortar.Blueprint;

import rx.functions.Action1;

@Layout(R.layout.follow_flow_layout)
public class FollowFlowScreen implements Blueprint {
    /**
     * The JSON property name under which the flag is written when the screen is serialized and
     * read back.
     */
    @JsonProperty("isInSignUpFlow")
    Boolean isInSignUpFlow;

    public FollowFlowScreen() {
        // The no-argument form means the screen is outside the sign-up flow.
        this(false);
    }

    public FollowFlowScreen(Boolean isInSignUpFlow) {
        this.isInSignUpFlow = isInSignUpFlow;
    }

    @Override
    public String getMortarScopeName() {
        // The name depends only on the class. Every instance, whatever its flag, reports the same
        // scope name.
        return FollowFlowScreen.class.getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    /**
     * addsTo places this module on top of MainFlowScreen.Module's graph, and injects lists
     * FollowFlowView as the class it fills in.
     */
    @dagger.Module(
            addsTo = MainFlowScreen.Module.class,
            injects = FollowFlowView.class,
            library = true
    )
    @Singleton
    public class Module {
        @Provides @Named("isInSignUpFlow") public Boolean providesIsInSignupFlow() {
            // Returns the boxed field as is. A screen constructed with null therefore supplies
            // null to @Named("isInSignUpFlow") injections.
            return FollowFlowScreen.this.isInSignUpFlow;
        }
    }

    @Singleton
    public static class Presenter extends FlowOwner<Blueprint, FollowFlowView> {
        private final Provider<Activity> activityProvider;
        /**
         * Null until onLoad runs. getFollowFlow returns null before the first load, and each later
         * load replaces it.
         */
        private FollowFlow followFlow;
        private final DataManager dataManager;
        private final BooleanLocalSetting wasSuggestedUserListShow;

        @Inject
        public Presenter(Parcer<Object> parcer,
                         Provider<Activity> activityProvider,
                         DataManager dataManager,
                         @WasSuggestedUserListShow BooleanLocalSetting wasSuggestedUserListShow) {

            super(parcer);

            this.activityProvider = activityProvider;
            this.dataManager = dataManager;
            this.wasSuggestedUserListShow = wasSuggestedUserListShow;
        }

        @Override
        public void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // Built from the flow that FlowOwner holds, together with the activity provider, so
            // FollowFlow can look up the current activity when it needs one.
            followFlow = new FollowFlow(getFlow(), activityProvider);

            dataManager.getCountryInfo(new Action1<List<CountryInfo>>() {
                @Override
                public void call(List<CountryInfo> countryInfos) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }

        @Override
        public void dropView(FollowFlowView view) {
            super.dropView(view);
        }

        public FollowFlow getFollowFlow() {
            return followFlow;
        }

        @Override
        protected Blueprint getFirstScreen() {
            // When the suggested-user list has already been shown, the flow starts at
            // FindFriendsScreen. Otherwise, including a first visit with the setting false, it
            // starts at SuggestedUserScreen.
            return wasSuggestedUserListShow.get()
                    ? new FindFriendsScreen()
                    : new SuggestedUserScreen();
        }
    }
}
