/*
 * Fills the eight @Inject fields of an existing ProfileBioPostsView from Dagger's object graph.
 * attach asks the Linker for one binding per dependency key. getDependencies reports all eight as
 * members-injection dependencies so the graph links them. injectMembers then copies each binding's
 * get() result into the matching field. attach must therefore run before injectMembers, or every
 * binding field is still null and injection fails with a NullPointerException.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;
import android.graphics.Point;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Acts both as the graph's binding for ProfileBioPostsView members and as the injector that writes
 * them.
 */
public final class ProfileBioPostsView$$InjectAdapter extends Binding<ProfileBioPostsView> implements MembersInjector<ProfileBioPostsView> {
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<PostItemWithBioViewBinder> postItemWithBioViewBinder;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<Point> displaySize;
  private Binding<User> meUser;
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;
  private Binding<Resources> resources;

  public ProfileBioPostsView$$InjectAdapter() {
    // The null provide key means this binding can only inject into an instance made elsewhere,
    // never construct one. false marks it as not a singleton, and the class is passed as the
    // requiredBy value.
    super(null, "members/me.talroria.app.mainflow.view.helpers.ProfileBioPostsView", false, ProfileBioPostsView.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a plain class name. ProfileBioPostsView.class is passed as the requiredBy value,
    // and this adapter's class loader is used to resolve the key.
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", ProfileBioPostsView.class, getClass().getClassLoader());
    postItemWithBioViewBinder = (Binding<PostItemWithBioViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder", ProfileBioPostsView.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", ProfileBioPostsView.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", ProfileBioPostsView.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", ProfileBioPostsView.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ProfileBioPostsView.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", ProfileBioPostsView.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", ProfileBioPostsView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing the bindings here, rather than in getBindings, marks them as needed for member
    // injection, not for construction.
    injectMembersBindings.add(tacoImageLoader);
    injectMembersBindings.add(postItemWithBioViewBinder);
    injectMembersBindings.add(metricsLogger);
    injectMembersBindings.add(displaySize);
    injectMembersBindings.add(meUser);
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(toastUtil);
    injectMembersBindings.add(resources);
  }

  @Override
  public void injectMembers(ProfileBioPostsView object) {
    // The fields are written directly, so they must stay visible to this package in
    // ProfileBioPostsView.
    object.tacoImageLoader = tacoImageLoader.get();
    object.postItemWithBioViewBinder = postItemWithBioViewBinder.get();
    object.metricsLogger = metricsLogger.get();
    object.displaySize = displaySize.get();
    object.meUser = meUser.get();
    object.dataManager = dataManager.get();
    object.toastUtil = toastUtil.get();
    object.resources = resources.get();
  }
}
