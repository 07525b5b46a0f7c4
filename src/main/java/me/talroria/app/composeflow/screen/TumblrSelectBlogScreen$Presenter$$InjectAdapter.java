/*
 * Builds TumblrSelectBlogScreen.Presenter instances and injects their members for the Dagger
 * graph. attach must run first: it asks the Linker for one binding per constructor argument, plus
 * a members binding for the ViewPresenter supertype, and stores them in fields that stay null
 * until then. getDependencies reports those bindings so the graph can be checked. get then pulls
 * one value from each binding, constructs the presenter and runs member injection through the
 * supertype binding.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.settings.StringLocalSetting;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;

import mortar.ViewPresenter;

/**
 * A {@code Binding<TumblrSelectBlogScreen.Presenter>} of {@code TumblrSelectBlogScreen.Presenter}
 * used to inject members on instances of {@code TumblrSelectBlogScreen.Presenter}.
 */
public final class TumblrSelectBlogScreen$Presenter$$InjectAdapter extends Binding<TumblrSelectBlogScreen.Presenter>
    implements Provider<TumblrSelectBlogScreen.Presenter>, MembersInjector<TumblrSelectBlogScreen.Presenter> {
  /**
   * Each of the first six fields holds the resolved binding for the constructor parameter in the
   * same position, and attach fills them all; supertype is used only for member injection.
   */
  private Binding<List<String>> blogNames;
  private Binding<ToastUtil> toastUtil;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ComposeFlowScreen.Presenter> presenter;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<StringLocalSetting> tumblrShareBlog;
  private Binding<ViewPresenter> supertype;

  public TumblrSelectBlogScreen$Presenter$$InjectAdapter() {
    // Registers both a provision key and a members key for the presenter, and the true flag makes
    // the binding a singleton, matching the Singleton annotation on Presenter.
    super("me.talroria.app.composeflow.screen.TumblrSelectBlogScreen$Presenter", "members/me.talroria.app.composeflow.screen.TumblrSelectBlogScreen$Presenter", true, TumblrSelectBlogScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    blogNames = (Binding<List<String>>) linker.requestBinding("@javax.inject.Named(value=blogNames)/java.util.List<java.lang.String>", TumblrSelectBlogScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", TumblrSelectBlogScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", TumblrSelectBlogScreen.Presenter.class, getClass().getClassLoader());
    presenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", TumblrSelectBlogScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", TumblrSelectBlogScreen.Presenter.class, getClass().getClassLoader());
    // The qualifier in this key comes from the TumblrShareBlog annotation on the constructor
    // parameter, so it selects the StringLocalSetting bound under that qualifier rather than an
    // unqualified one.
    tumblrShareBlog = (Binding<StringLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.TumblrShareBlog()/co.renmenex.taco.settings.StringLocalSetting", TumblrSelectBlogScreen.Presenter.class, getClass().getClassLoader());
    // The two extra flags let this members binding resolve even when ViewPresenter declares no
    // injectable members, and mark it as a library binding.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", TumblrSelectBlogScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Bindings added to getBindings are the ones get needs, and injectMembersBindings holds the
    // one injectMembers needs; the linker uses this split to validate each path separately.
    getBindings.add(blogNames);
    getBindings.add(toastUtil);
    getBindings.add(actionBarHelper);
    getBindings.add(presenter);
    getBindings.add(metricsLogger);
    getBindings.add(tumblrShareBlog);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TumblrSelectBlogScreen.Presenter get() {
    // Arguments are fetched in the same order as the Presenter constructor's parameters, each from
    // the binding that attach resolved for that key.
    TumblrSelectBlogScreen.Presenter result =
        new TumblrSelectBlogScreen.Presenter(blogNames.get(),
            toastUtil.get(),
            actionBarHelper.get(),
            presenter.get(),
            metricsLogger.get(),
            tumblrShareBlog.get());
    // Member injection runs after construction, so any fields declared on ViewPresenter are filled
    // before the presenter is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(
      TumblrSelectBlogScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
