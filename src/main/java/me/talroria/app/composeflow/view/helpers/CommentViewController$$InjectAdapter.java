/*
 * A dependency binding that builds CommentViewController through its constructor. attach must run
 * first: it asks the linker for the JellyTextUtils, DataManager and ToastUtil bindings by key.
 * getDependencies reports those three so the graph can link them. get pulls one instance from each
 * and passes them to the constructor in that order.
 */
package me.talroria.app.composeflow.view.helpers;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.JellyTextUtils;
import com.seltefen.urchin.util.ToastUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CommentViewController$$InjectAdapter extends Binding<CommentViewController> implements Provider<CommentViewController> {
  private Binding<JellyTextUtils> jellyTextUtils;
  private Binding<DataManager> dataManager;
  private Binding<ToastUtil> toastUtil;

  public CommentViewController$$InjectAdapter() {
    // The true argument marks the binding as a singleton, in line with the @Singleton class.
    super("me.talroria.app.composeflow.view.helpers.CommentViewController", "members/me.talroria.app.composeflow.view.helpers.CommentViewController", true, CommentViewController.class);
  }

  @Override
  public void attach(Linker linker) {
    jellyTextUtils = (Binding<JellyTextUtils>) linker.requestBinding("com.seltefen.urchin.util.JellyTextUtils", CommentViewController.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", CommentViewController.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", CommentViewController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(jellyTextUtils);
    getBindings.add(dataManager);
    getBindings.add(toastUtil);
  }

  @Override
  public CommentViewController get() {
    CommentViewController result = new CommentViewController(jellyTextUtils.get(), dataManager.get(), toastUtil.get());
    return result;
  }

}
