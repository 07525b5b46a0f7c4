/*
 * Dagger members-injection binding that fills CameraCaptureView's presenter and ToastUtil fields.
 * attach asks the linker for both bindings by key, getDependencies reports them so the graph can
 * validate and link them, and injectMembers copies each binding's current value into the view's
 * package-private fields. attach must run before injectMembers, since both binding fields are null
 * until then.
 */
package me.talroria.app.composeflow.view;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.CameraCaptureScreen;

public final class CameraCaptureView$$InjectAdapter extends Binding<CameraCaptureView> implements MembersInjector<CameraCaptureView> {
  private Binding<CameraCaptureScreen.Presenter> presenter;
  private Binding<ToastUtil> toastUtil;

  public CameraCaptureView$$InjectAdapter() {
    // A null provide key with a "members/" key means this binding only injects fields and never
    // constructs the view, which fits a view created by layout inflation.
    super(null, "members/me.talroria.app.composeflow.view.CameraCaptureView", false, CameraCaptureView.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<CameraCaptureScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.CameraCaptureScreen$Presenter", CameraCaptureView.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", CameraCaptureView.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members-injection set because they feed field injection only, not a
    // constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(toastUtil);
  }
  @Override
  public void injectMembers(CameraCaptureView object) {
    object.presenter = presenter.get();
    object.toastUtil = toastUtil.get();
  }
}
