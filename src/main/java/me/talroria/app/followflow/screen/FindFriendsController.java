/*
 * Controller for one find-friends tab, driven by a FindFriendsTypeDefinition set through init.
 * getView builds the list view once, initView fills it either from savedData, from a fresh load
 * started by the definition, or with a connect placeholder, and the definition calls back
 * onServiceInitComplete to rebuild it. Activity lifecycle calls and results are forwarded to the
 * definition. Call order matters: init, then getView, then initView, since initView uses both the
 * definition and the view without null checks.
 */
package me.talroria.app.followflow.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.ErrorDetail;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UsersReply;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.ActivityLifecycleListener;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import me.talroria.app.followflow.view.helpers.FindFriendsListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class FindFriendsController implements
        ActivityLifecycleListener,
        FindFriendsTypeDefinition.OnServiceInitCompleteListener,
        FindFriendsTabItem
{

    /**
     * Users kept across view rebuilds; null or empty makes initView start a new load instead.
     */
    private List<User> savedData = null;
    private final ToastUtil toastUtil;
    /**
     * Created lazily by getView and set to null by destroyView.
     */
    private FindFriendsListView findFriendsListView;
    private final FindFriendsListAdapterController findFriendsListAdapterController;
    private FindFriendsTypeDefinition findFriendsTypeDefinition;
    private final SchedulerUtil schedulerUtil;

    @Inject
    FindFriendsController(
            ToastUtil toastUtil,
            FindFriendsListAdapterController findFriendsListAdapterController,
            SchedulerUtil schedulerUtil
    )
    {
        this.toastUtil = toastUtil;
        this.findFriendsListAdapterController = findFriendsListAdapterController;
        this.schedulerUtil = schedulerUtil;
    }

    /**
     * Replaces the definition and registers this controller as its listener, so the definition can
     * trigger initView through onServiceInitComplete.
     */
    public void init(FindFriendsTypeDefinition findFriendsTypeDefinition) {
        this.findFriendsTypeDefinition = findFriendsTypeDefinition;
        this.findFriendsTypeDefinition.setOnServiceInitCompleteListener(this);
    }

    @Override public void initView() {
        // Clearing first stops repeated calls, such as from onServiceInitComplete, from appending
        // to rows already shown.
        findFriendsListAdapterController.clear();

        // When doesServiceInit() is false the list is filled, from savedData if non-empty or else
        // by a new load; when true, a connect placeholder is shown whose click runs the
        // definition's service-init action.
        if (!findFriendsTypeDefinition.doesServiceInit()) {
            findFriendsListView.setEmptyStateText("Loading items");

            if (savedData != null && !savedData.isEmpty()) {
                // Saved users are posted to the adapter through schedulerUtil on the main thread
                // instead of being set inline.
                schedulerUtil.runAction(new Action0() {
                    @Override public void call() {
                        findFriendsListAdapterController.setData(savedData);
                    }
                }, AndroidSchedulers.mainThread());
            } else {

                // The first action receives the loaded UsersReply, the second any Throwable from
                // the load.
                findFriendsTypeDefinition.startDataLoad(new Action1<UsersReply>() {
                    @Override public void call(UsersReply contactMatchReply) {
                        // A reply with a users list, even an empty one, reports whether any users
                        // came back and adds them; a null reply or null list reports false and
                        // replaces the loading text.
                        if (contactMatchReply != null && contactMatchReply.users != null) {
                            findFriendsTypeDefinition.onDataLoadFinished(!contactMatchReply.users.isEmpty());
                            findFriendsListAdapterController.add(contactMatchReply.users);
                        } else {
                            findFriendsTypeDefinition.onDataLoadFinished(false);
                            findFriendsListView.setEmptyStateText("No matches found", false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // Every failure is logged and reported to the definition as an
                        // unsuccessful load before any toast is chosen.
                        Crashlytics.logException(throwable);
                        findFriendsTypeDefinition.onDataLoadFinished(false);
                        if (throwable instanceof SuperRequestException) {
                            SuperRequestException superRequestException = (SuperRequestException) throwable;
                            // Only a SuperRequestException with at least one error detail gets a
                            // specific toast: the first detail's auth text, else its token text,
                            // else a fixed fetch-failed message, followed by needsReInit and an
                            // early return.
                            if (superRequestException != null && superRequestException.errorReply != null && superRequestException.errorReply.errorDetails != null && !superRequestException.errorReply.errorDetails.isEmpty()) {
                                ErrorDetail errorDetail = superRequestException.errorReply.errorDetails.get(0);
                                if (!Strings.isNullOrEmpty(errorDetail.auth)) {
                                    toastUtil.showShortToastInternal(errorDetail.auth);
                                } else if (!Strings.isNullOrEmpty(errorDetail.token)) {
                                    toastUtil.showShortToastInternal(errorDetail.token);
                                } else {
                                    toastUtil.showShortToastInternal("Failed to fetch friends. Please try again!");
                                }
                                findFriendsTypeDefinition.needsReInit();
                                return;
                            }
                        }
                        // Reached by any other Throwable, or a SuperRequestException without
                        // details; needsReInit is not called on this path.
                        toastUtil.showShortToastInternal("An error occurred. Please try again.!");
                    }
                });
            }
        } else {
            findFriendsListView.setFindFriendsConnectEmptyItem(findFriendsTypeDefinition.getServiceInitText());

            findFriendsListView.setOnConnectClickedListener(new FindFriendsListView.OnConnectClickedListener() {
                @Override
                public void onConnectClicked() {
                    findFriendsTypeDefinition.getServiceInitAction().call();
                }
            });
        }
    }

    @Override
    public void saveTabData() {
        // Stores what the adapter holds now so the next initView can restore the rows without
        // reloading.
        savedData = findFriendsListAdapterController.getUsers();
    }

    public List<User> getUserListData() {
        return findFriendsListAdapterController.getUsers();
    }

    public void setSavedData(List<User> savedData) {
        this.savedData = savedData;
    }

    /**
     * Unregisters from the definition, drops the view so the next getView builds a new one, and
     * clears savedData so the next initView loads again; the adapter and definition are kept.
     */
    public void destroyView() {
        findFriendsTypeDefinition.setOnServiceInitCompleteListener(null);
        findFriendsListView = null;
        savedData = null;
    }

    public void onSave(Bundle outState) {
        findFriendsTypeDefinition.onSave(outState);
    }

    /**
     * Builds the list view once and connects it to the adapter's list adapter; later calls return
     * the same view until destroyView.
     */
    @Override public ViewGroup getView(Context context) {
        if (findFriendsListView == null) {
            findFriendsListView = new FindFriendsListView(context);
            findFriendsListView.setAdapter(findFriendsListAdapterController.getListAdapter());
        }
        return findFriendsListView;
    }

    /**
     * Activity lifecycle calls and activity results are passed unchanged to the current
     * definition; onLowMemory is the one callback that does nothing.
     */
    @Override public void onActivityResume() {
        findFriendsTypeDefinition.onActivityResume();
    }

    @Override public void onActivityPause() {
        findFriendsTypeDefinition.onActivityPause();
    }

    @Override public void onActivityStart() {
        findFriendsTypeDefinition.onActivityStart();
    }

    @Override public void onActivityStop() {
        findFriendsTypeDefinition.onActivityStop();
    }

    @Override public void onLowMemory() {

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        findFriendsTypeDefinition.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Invoked by the definition registered in init; rebuilds the list for the definition's new
     * state.
     */
    @Override public void onServiceInitComplete() {
        initView();
    }
}
