/*
 * Defines the web-link step of the compose flow, shown with the dark_safari layout, with a module
 * that extends the compose-flow module and injects LinkChooserView. The singleton presenter sets
 * up the action bar on load, and both its cancel action and the done action set by
 * updateActionBarToDone run handleDoneClicked. That method reads the view's address bar and either
 * shows a toast and goes back, or, for text starting with "http" that Uri.parse accepts, reports
 * the link to DataManager, stores it in ComposeState and goes back.
 */
package me.talroria.app.composeflow.screen;

import android.net.Uri;
import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.Link;

import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.view.LinkChooserView;

import mortar.ViewPresenter;

import rx.functions.Action0;

@Layout(R.layout.dark_safari)
public class LinkChooserScreen extends DefaultScopeNameBlueprintScreen {

  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      addsTo = ComposeFlowScreen.Module.class,
      injects = LinkChooserView.class
  )
  public class Module {
  }

  @Singleton
  public static class Presenter extends ViewPresenter<LinkChooserView> {

    private final ComposeFlowScreen.Presenter composeFlowPresenter;
    private final ToastUtil toastUtil;
    private final ComposeState composeState;
    private final ActionBarHelper actionBarHelper;
    private final DataManager dataManager;

    @Inject
    public Presenter(ComposeFlowScreen.Presenter composeFlowPresenter, ToastUtil toastUtil, ComposeState composeState,
      ActionBarHelper actionBarHelper, DataManager dataManager) {
      this.composeFlowPresenter = composeFlowPresenter;
      this.toastUtil = toastUtil;
      this.composeState = composeState;
      this.actionBarHelper = actionBarHelper;
      this.dataManager = dataManager;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      setupActionBar();
    }


    @Override
    public void dropView(LinkChooserView view) {
      super.dropView(view);
    }


    private void setupActionBar() {
      // Cancel does not just go back; it runs the same handler as done, so text already in the
      // address bar is still submitted.
      actionBarHelper.setupComposeFlowWithTitleAndCancelAction(R.string.screen_title_find_weblink, new Action0() {
        @Override
        public void call() {
          handleDoneClicked();
        }
      });
    }

    public void updateActionBarToDone() {
      actionBarHelper.setupComposeFlowWithTitleAndDoneAction(R.string.screen_title_find_weblink, new Action0() {
        @Override
        public void call() {
          handleDoneClicked();
        }
      }, true);
    }

    public void handleDoneClicked() {
      // The view or its context can be missing when the action fires; like every other branch
      // here, this one still returns to the previous screen.
      if (getView() == null || getView().getContext() == null) {
        toastUtil.showShortToastInternal("No view - just going back");
        composeFlowPresenter.getComposeFlow().goBack();
      } else if (getView().getAddressBar().getText() == null) {
        toastUtil.showShortToastInternal("No valid url entered - just going back");
        composeFlowPresenter.getComposeFlow().goBack();
      } else {
        String addressBarString = getView().getAddressBar().getText().toString();
        // The prefix test accepts both http and https; text typed without a scheme is rejected.
        if (Strings.isNullOrEmpty(addressBarString) || !addressBarString.startsWith("http")) {
          toastUtil.showShortToastInternal("No valid url entered - just going back");
          composeFlowPresenter.getComposeFlow().goBack();
        } else {
          Uri linkUri;
          try {
            // Any exception from parsing is treated as invalid input: show a toast, go back, and
            // return before anything is stored.
            linkUri = Uri.parse(addressBarString);
          } catch (Exception e) {
            toastUtil.showShortToastInternal("No valid url entered - just going back");
            composeFlowPresenter.getComposeFlow().goBack();
            return;
          }

          // The parsed URI's string form, not the raw text, is sent to the server call and stored
          // in the new Link.
          dataManager.notifyServerToScapeLink(linkUri.toString());
          composeState.updateLink(new Link(linkUri.toString()));
          // Going back happens only after the link is stored in ComposeState.
          composeFlowPresenter.getComposeFlow().goBack();
        }
      }
    }
  }
}
