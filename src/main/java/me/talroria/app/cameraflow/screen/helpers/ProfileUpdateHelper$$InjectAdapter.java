/*
 * Supplies ProfileUpdateHelper instances to Dagger without reflection. attach resolves a binding
 * for each of the five constructor arguments, and getDependencies hands them to the graph. get
 * then builds a new helper from their current values. There is no members-injection step, because
 * the helper has no injected fields and no superclass of its own.
 */
package me.talroria.app.cameraflow.screen.helpers;

import android.app.Activity;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.screen.MainFlowScreen;

public final class ProfileUpdateHelper$$InjectAdapter extends Binding<ProfileUpdateHelper> implements Provider<ProfileUpdateHelper> {
    private Binding<Activity> activity;
    private Binding<DataManager> dataManager;
    private Binding<ToastUtil> toastUtil;
    private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
    private Binding<MetricsLogger> metricsLogger;

    public ProfileUpdateHelper$$InjectAdapter() {
        // false marks the binding unscoped, so each get() creates a fresh helper with its own
        // in-flight dialog state.
        super("me.talroria.app.cameraflow.screen.helpers.ProfileUpdateHelper", "members/me.talroria.app.cameraflow.screen.helpers.ProfileUpdateHelper", false, ProfileUpdateHelper.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Keys are fully qualified type names, and each must be bound in the graph this adapter is
        // linked into or linking fails.
        activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", ProfileUpdateHelper.class, getClass().getClassLoader());
        dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ProfileUpdateHelper.class, getClass().getClassLoader());
        toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", ProfileUpdateHelper.class, getClass().getClassLoader());
        mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", ProfileUpdateHelper.class, getClass().getClassLoader());
        metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", ProfileUpdateHelper.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings are construction dependencies, so the members set stays empty.
        getBindings.add(activity);
        getBindings.add(dataManager);
        getBindings.add(toastUtil);
        getBindings.add(mainFlowScreenPresenter);
        getBindings.add(metricsLogger);
    }

    @Override
    public ProfileUpdateHelper get() {
        // Argument order matches the ProfileUpdateHelper constructor.
        ProfileUpdateHelper result = new ProfileUpdateHelper(activity.get(), dataManager.get(), toastUtil.get(), mainFlowScreenPresenter.get(), metricsLogger.get());
        return result;
    }
}
