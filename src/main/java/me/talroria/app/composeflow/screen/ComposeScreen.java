/*
 * Runs the screen where the user picks a superlative, writes lines of text and a signature, and
 * searches for images before moving on to RefinePostScreen. The nested Module picks one of the
 * configured superlative lists based on the compose-mode flags. The singleton Presenter holds
 * state in the shared ComposeState: onLoad restores it into the ComposeView, and dropView and the
 * Next action save the view's contents back. Image lookups go through DataManager and store their
 * results in the shared ImageResultState, and the first result is prefetched at display width.
 */
package me.talroria.app.composeflow.screen;

import android.graphics.Point;
import android.os.Bundle;

import co.renmenex.taco.data.ConfigManager;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.ImageMagicReply;
import co.renmenex.taco.model.ImageNoMagicReply;
import co.renmenex.taco.model.ImageResultState;
import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.TacoConfig;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;

import dagger.Provides;

import flow.Layout;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.composeflow.view.helpers.SuperlativeStatePicker;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Controls state for a screen where a photo is selected and superlative is chosen.
 */
@Layout(R.layout.compose_layout)
public class ComposeScreen implements Blueprint {

    /**
     * Every ComposeScreen instance returns the same scope name, the simple class name.
     */
    public String getMortarScopeName() {
        return ComposeScreen.class.getSimpleName();
    }

    public Object getDaggerModule() {
        return new ComposeScreen.Module();
    }

    /**
     * addsTo makes this module's graph a child of ComposeFlowScreen.Module's graph, which is where
     * it draws ConfigManager and ComposeFlowState from.
     */
    @dagger.Module(
        addsTo = ComposeFlowScreen.Module.class,
        injects = {
            ComposeView.class,
            SuperlativeStatePicker.class
        }
    )
    public class Module {
        @Provides
        public List<Superlative> providesSuperlatives(ConfigManager configManager, ComposeFlowState composeFlowState) {
            TacoConfig tacoConfig = configManager.getConfig();
            return composeFlowState.isProfileCompose ?
                tacoConfig.superlativeLists.profileSuperlatives :
                composeFlowState.isResponseCompose ?
                    tacoConfig.superlativeLists.responseSuperlatives :
                    tacoConfig.superlativeLists.composeSuperlatives;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<ComposeView> {

        /**
         * Holds the most recent magic image search so that a newer search can cancel it.
         */
        private Subscription lastImageSearchSubscription;
        private final Point displayPoint;
        /**
         * Holds the latest text given to searchTextChanged; a delayed search runs only if its text
         * still equals this value.
         */
        private String lastText;
        private final ComposeState composeState;
        private final ActionBarOwner actionBarOwner;
        private final ComposeFlowState composeFlowState;
        private final ActionBarHelper actionBarHelper;
        private final ComposeFlowStateHelper composeFlowStateHelper;
        private final ImageResultState imageResultState;
        private final SchedulerUtil schedulerUtil;
        private final DataManager dataManager;
        private final TacoImageLoader imageLoader;
        private final ToastUtil toastUtil;
        private final ComposeFlowScreen.Presenter composeFlowScreenPresenter;
        private final List<Superlative> superlativeList;

        @Inject
        public Presenter(final ComposeState composeState,
            final ActionBarOwner actionBarOwner,
            final ComposeFlowState composeFlowState,
            final ActionBarHelper actionBarHelper,
            final ComposeFlowStateHelper composeFlowStateHelper,
            final ImageResultState imageResultState,
            final SchedulerUtil schedulerUtil,
            final DataManager dataManager,
            final TacoImageLoader imageLoader,
            final ToastUtil toastUtil,
            final ComposeFlowScreen.Presenter composeFlowScreenPresenter,
            final List<Superlative> superlativeList,
            @TacoDisplaySize final Point displayPoint)
        {
            this.composeState = composeState;
            this.actionBarOwner = actionBarOwner;
            this.composeFlowState = composeFlowState;
            this.actionBarHelper = actionBarHelper;
            this.composeFlowStateHelper = composeFlowStateHelper;
            this.imageResultState = imageResultState;
            this.schedulerUtil = schedulerUtil;
            this.dataManager = dataManager;
            this.imageLoader = imageLoader;
            this.toastUtil = toastUtil;
            this.composeFlowScreenPresenter = composeFlowScreenPresenter;
            this.superlativeList = superlativeList;
            this.displayPoint = displayPoint;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            setupActionBar();

            // Defaults to the first entry; an empty superlative list would throw
            // IndexOutOfBoundsException here.
            if (composeState.superlative == null) {
                composeState.superlative = superlativeList.get(0);
            }

            // Bio-post content seeds the state only when no lines exist yet, so returning to the
            // screen keeps text the user already entered.
            if (composeFlowState.bioPost != null && (composeState.linesOfText == null || composeState.linesOfText.isEmpty())) {
                final String superlativeAsText = composeFlowState.bioPost.superlative;
                // The result is null when no superlative's text matches the bio post's.
                final Superlative superlative = getSuperlativeForText(superlativeAsText);
                composeFlowStateHelper.maybeUpdateComposeState(composeState, superlative);
            }

            if (composeState.linesOfText != null) {
                getView().setTexts(composeState.superlative, composeState.linesOfText, composeState.signingText);
            }

            // Profile and bio posts carry no signature, so its field is hidden.
            if (composeFlowStateHelper.isInProfileOrBioPostMode()) {
                getView().hideSignature();
            }

            // Called again because the state may have changed above, and the Next action's enabled
            // flag depends on composeState.signingText.
            setupActionBar();
            loadArtImages();
        }

        /**
         * Scans the list in order and returns the first case-sensitive exact text match, or null
         * if none matches. For example, with texts "Best" and "Funniest", the input "Funniest"
         * returns the second entry and "funniest" returns null.
         */
        private Superlative getSuperlativeForText(final String superlativeAsText) {
            Superlative returnedSuperlative = null;
            for (final Superlative superlative : superlativeList) {
                if (superlative.text.equals(superlativeAsText)) {
                    returnedSuperlative = superlative;
                    break;
                }
            }
            return returnedSuperlative;
        }

        @Override
        public void dropView(ComposeView view) {
            // Saving after super.dropView still works because the view is passed in, not read
            // through getView().
            super.dropView(view);

            // Keep what was composed so far when the view goes away.
            saveCurrentComposeState(view);
        }

        private void saveCurrentComposeState(@Nonnull final ComposeView view) {
            composeState.updateState(view.getSelectedSuperlative(), view.getLinesOfMainText(), view.getSigningText());
        }

        public void loadArtImages() {
            // A fetch happens only when no art results are cached, so a reload reuses what the
            // shared ImageResultState already holds.
            if (imageResultState.artImageResults == null || imageResultState.artImageResults.isEmpty()) {
                dataManager.fetchArtImages(
                    new Action1<ImageNoMagicReply>() {
                        @Override
                        public void call(final ImageNoMagicReply imageNoMagicReply) {
                            // Even a null or empty reply replaces the cache, so the next
                            // loadArtImages call fetches again.
                            imageResultState.artImageResults = imageNoMagicReply.images;
                            if (imageResultState.artImageResults != null && !imageResultState.artImageResults.isEmpty()) {
                                // Warms the image loader with the first result sized to the
                                // display width in pixels.
                                imageLoader.prefetchMagicImage(imageResultState.artImageResults.get(0), displayPoint.x);
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(final Throwable throwable) {
                            // Failures are only logged and the cache is left untouched, so a later
                            // load retries.
                            Crashlytics.logException(throwable);
                        }
                    }
                );
            }
        }

        public void searchTextChanged(final String magicText) {
            // A selected type < 0 means magic search; other types need no search.
            if (composeState.selectedImageType < 0) {
                // This check does not reach the scheduled callback, so the search runs even if the
                // type changes during the delay.
                lastText = magicText;

                // Only search once the text has stayed the same for the delay.
                schedulerUtil.runDelayedAction(new Action0() {
                    @Override
                    public void call() {
                        // Debounce: each call schedules its own check 300 ms later, and only a
                        // check whose text still equals lastText searches. Typing "c", "ca", "cat"
                        // quickly makes the first two checks see lastText "cat" and skip; only the
                        // third searches.
                        if (lastText.equals(magicText)) {
                            // A search still in flight is cancelled so an older reply cannot
                            // overwrite newer results.
                            if (lastImageSearchSubscription != null && !lastImageSearchSubscription.isUnsubscribed()) {
                                lastImageSearchSubscription.unsubscribe();
                            }

                            if (Strings.isNullOrEmpty(magicText)) {
                                // Empty or null text clears the results without a network call.
                                imageResultState.magicImageResults.clear();
                            } else {
                                Action1<ImageMagicReply> onNextAction = new Action1<ImageMagicReply>() {
                                    @Override
                                    public void call(final ImageMagicReply newResults) {
                                        imageResultState.magicImageResults = newResults.magicImages;
                                        if (!imageResultState.magicImageResults.isEmpty()) {
                                            imageLoader.prefetchMagicImage(imageResultState.magicImageResults.get(0), displayPoint.x);
                                        }
                                    }
                                };
                                Action1<Throwable> onErrorAction = new Action1<Throwable>() {
                                    @Override
                                    public void call(final Throwable throwable) {
                                        Crashlytics.logException(throwable);
                                    }
                                };
                                // The subscription is kept so the next accepted search can cancel
                                // this one.
                                lastImageSearchSubscription = dataManager.fetchMagicAndArtImages(lastText, onNextAction, onErrorAction);
                            }
                        }
                    }
                }, AndroidSchedulers.mainThread(), 300L);
            }
        }

        public void handleSigningNextClicked() {
            maybeGoToNextScreen();
        }

        public void maybeGoToNextScreen() {
            // Does nothing when no view is attached.
            if (getView() != null) {
                // A signature is required, except for profile and bio posts.
                if (getView().getSigningText().isEmpty() && !composeFlowStateHelper.isInProfileOrBioPostMode()) {
                    toastUtil.showShortToastInternal("Sorry you will need to add a nametag...");
                } else {
                    // The view's contents are saved before navigating so RefinePostScreen sees the
                    // current state.
                    composeState.updateState(getView().getSelectedSuperlative(), getView().getLinesOfMainText(), getView().getSigningText());
                    composeFlowScreenPresenter.getComposeFlow().goTo(new RefinePostScreen());
                }
            }
        }

        private void setupActionBar() {
            // Next is enabled once a signature exists, and always in profile or bio-post mode,
            // where no signature is needed.
            final boolean isNextEnabled = !Strings.isNullOrEmpty(composeState.signingText)
                || composeFlowStateHelper.isInProfileOrBioPostMode();
            actionBarHelper.setupComposeFlowWithTitleAndNextAction(
                composeFlowStateHelper.getTitleForComposeScreen(),
                new Action0() {
                    @Override
                    public void call() {
                        maybeGoToNextScreen();
                    }
                }, isNextEnabled
            );
        }

        public void updateActionForTextChanged(final boolean isEmpty) {
            // Enables the action at index 0 only while the text is non-empty.
            actionBarOwner.updateActionEnabled(0, !isEmpty);
        }
    }
}
