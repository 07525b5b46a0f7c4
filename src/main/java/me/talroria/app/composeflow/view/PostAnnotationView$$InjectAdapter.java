/*
 * Injects the four dependency fields of a PostAnnotationView and then the members of its
 * CustomLinearLayout superclass. attach asks the Linker for one binding per field plus a members
 * binding for the superclass. getDependencies reports all five as members-injection dependencies.
 * injectMembers copies each binding's value into the view and then hands the view to the
 * superclass binding. attach must run before injectMembers, because every binding field is null
 * until then and get() would throw.
 */
package me.talroria.app.composeflow.view;

import android.app.Activity;
import android.graphics.Point;

import co.renmenex.widget.CustomLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.PostAnnotationScreen;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;

/**
 * Injected members:
 * Point PostAnnotationView.displaySize [injected field]
 * PostTextOverlaySizingHelper PostAnnotationView.postTextOverlaySizingHelper [injected field]
 * PostAnnotationScreen.Presenter PostAnnotationView.presenter [injected field]
 * Activity PostAnnotationView.activity [injected field]
 * Dependencies:
 * Activity android.app.Activity [used by me.talroria.app.composeflow.view.PostAnnotationView PostAnnotationView.activity]
 * CustomLinearLayout members/co.renmenex.widget.CustomLinearLayout [used by me.talroria.app.composeflow.view.PostAnnotationView supertype]
 * Point android.graphics.Point [used by me.talroria.app.composeflow.view.PostAnnotationView PostAnnotationView.displaySize]
 * Presenter me.talroria.app.composeflow.screen.PostAnnotationScreen$Presenter [used by me.talroria.app.composeflow.view.PostAnnotationView PostAnnotationView.presenter]
 * PostTextOverlaySizingHelper me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper [used by me.talroria.app.composeflow.view.PostAnnotationView PostAnnotationView.postTextOverlaySizingHelper]
 */
public final class PostAnnotationView$$InjectAdapter extends Binding<PostAnnotationView>
    implements MembersInjector<PostAnnotationView> {
  /**
   * Each binding is resolved in attach and holds the value source for the view field of the same
   * name.
   */
  private Binding<Point> displaySize;
  private Binding<PostTextOverlaySizingHelper> postTextOverlaySizingHelper;
  private Binding<PostAnnotationScreen.Presenter> presenter;
  private Binding<Activity> activity;
  /**
   * Members binding for CustomLinearLayout, used only to fill the superclass's own fields after
   * this class's four are set.
   */
  private Binding<CustomLinearLayout> supertype;

  public PostAnnotationView$$InjectAdapter() {
    // No provide key is passed, so this binding only fills the fields of an existing view and is
    // never asked to construct one; it is not a singleton.
    super(null, "members/me.talroria.app.composeflow.view.PostAnnotationView", false, PostAnnotationView.class);
  }

  @Override 
  public void attach(Linker linker) {
    // Each field's binding is looked up by its type's key, with PostAnnotationView named as the
    // requester so that link errors can point at it.
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", PostAnnotationView.class, getClass().getClassLoader());
    postTextOverlaySizingHelper = (Binding<PostTextOverlaySizingHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", PostAnnotationView.class, getClass().getClassLoader());
    presenter = (Binding<PostAnnotationScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.PostAnnotationScreen$Presenter", PostAnnotationView.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", PostAnnotationView.class, getClass().getClassLoader());
    // The two extra flags ask for a members binding that need not declare injections of its own
    // and may come from a library module.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", PostAnnotationView.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are reported; getBindings stays empty because nothing
    // here is constructor-injected.
    injectMembersBindings.add(displaySize);
    injectMembersBindings.add(postTextOverlaySizingHelper);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(activity);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(PostAnnotationView object) {
    object.displaySize = displaySize.get();
    object.postTextOverlaySizingHelper = postTextOverlaySizingHelper.get();
    object.presenter = presenter.get();
    object.activity = activity.get();
    // The superclass goes last, so its injected members are filled after this class's fields.
    supertype.injectMembers(object);
  }

}
