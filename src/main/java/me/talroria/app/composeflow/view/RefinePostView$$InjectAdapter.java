/*
 * Fills a RefinePostView's injected fields from the dependency graph. The linker first calls
 * attach, which looks up one binding per field by key, plus one for the parent class's members.
 * getDependencies then reports all of them as members-injection dependencies, and injectMembers
 * reads each binding's value into the matching field before passing the object to the parent
 * binding. attach must run before injectMembers, because the binding fields stay null until it
 * does.
 */
package me.talroria.app.composeflow.view;

import android.graphics.Point;

import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.ImageFileHelper;
import com.seltefen.urchin.util.ImageProcessingHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.RefinePostScreen;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;

public final class RefinePostView$$InjectAdapter extends Binding<RefinePostView> implements MembersInjector<RefinePostView> {
  private Binding<Point> displaySize;
  private Binding<ImageFileHelper> imageFileHelper;
  private Binding<ImageProcessingHelper> imageProcessingHelper;
  private Binding<PostTextOverlaySizingHelper> postTextOverlaySizingHelper;
  private Binding<RefinePostScreen.Presenter> presenter;
  private Binding<CustomLinearLayout> supertype;

  public RefinePostView$$InjectAdapter() {
    // The null provide key means this binding can only inject members into a view that already
    // exists and never constructs one; RefinePostView.class is recorded as the class that requires
    // these dependencies.
    super(null, "members/me.talroria.app.composeflow.view.RefinePostView", false, RefinePostView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<RefinePostScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.RefinePostScreen$Presenter", RefinePostView.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", RefinePostView.class, getClass().getClassLoader());
    postTextOverlaySizingHelper = (Binding<PostTextOverlaySizingHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", RefinePostView.class, getClass().getClassLoader());
    imageProcessingHelper = (Binding<ImageProcessingHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageProcessingHelper", RefinePostView.class, getClass().getClassLoader());
    imageFileHelper = (Binding<ImageFileHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageFileHelper", RefinePostView.class, getClass().getClassLoader());
    // The "members/" key asks for the parent layout's members injector rather than a provided
    // instance, so fields declared in CustomLinearLayout get filled as well.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", RefinePostView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because no constructor arguments are injected; every
    // dependency here is either a field or the parent's members.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(displaySize);
    injectMembersBindings.add(postTextOverlaySizingHelper);
    injectMembersBindings.add(imageProcessingHelper);
    injectMembersBindings.add(imageFileHelper);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(RefinePostView object) {
    object.presenter = presenter.get();
    object.displaySize = displaySize.get();
    object.postTextOverlaySizingHelper = postTextOverlaySizingHelper.get();
    object.imageProcessingHelper = imageProcessingHelper.get();
    object.imageFileHelper = imageFileHelper.get();
    // The parent's fields are injected last, after this class's own five fields have been set.
    supertype.injectMembers(object);
  }
}
