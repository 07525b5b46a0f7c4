/*
 * Dagger binding that constructs FindFriendsController. attach resolves bindings for ToastUtil,
 * FindFriendsListAdapterController and SchedulerUtil, getDependencies lists them as constructor
 * dependencies, and get builds a controller from their current values. attach must have run before
 * get, or the binding fields are null.
 */
package me.talroria.app.followflow.screen;

import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class that injects members for FindFriendsController
 */
public final class FindFriendsController$$InjectAdapter extends Binding<FindFriendsController> implements Provider<FindFriendsController> {

    private Binding<ToastUtil> toastUtil;
    private Binding<FindFriendsListAdapterController> findFriendsListAdapterController;
    private Binding<SchedulerUtil> schedulerUtil;

    public FindFriendsController$$InjectAdapter() {
        // The provide key lets this adapter create instances; false means it is not a singleton
        // binding, and get constructs a new controller on each call.
        super(
                "me.talroria.app.followflow.screen.FindFriendsController",
                "members/me.talroria.app.followflow.screen.FindFriendsController",
                false,
                FindFriendsController.class
        );
    }

    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified class name, requested on behalf of FindFriendsController
        // for error reporting, using this adapter's class loader.
        toastUtil =
                (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", FindFriendsController.class, getClass().getClassLoader());
        findFriendsListAdapterController =
                (Binding<FindFriendsListAdapterController>) linker.requestBinding(
                        "me.talroria.app.followflow.screen.FindFriendsListAdapterController", FindFriendsController.class,
                        getClass().getClassLoader()
                );
        schedulerUtil =
                (Binding<SchedulerUtil>) linker.requestBinding(
                        "com.seltefen.urchin.util.SchedulerUtil",
                        FindFriendsController.class,
                        getClass().getClassLoader()
                );
    }

    /**
     * All three go into getBindings because they feed the constructor; injectMembersBindings is
     * left untouched since the controller has no injected fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(toastUtil);
        getBindings.add(findFriendsListAdapterController);
        getBindings.add(schedulerUtil);
    }

    @Override
    public FindFriendsController get() {
        // Arguments are passed in the constructor's order: toast util, list adapter controller,
        // scheduler util.
        FindFriendsController result =
                new FindFriendsController(toastUtil.get(), findFriendsListAdapterController.get(), schedulerUtil.get()
                );
        return result;
    }

}
