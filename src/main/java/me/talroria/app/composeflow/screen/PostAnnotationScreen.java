/*
 * Drives the annotation step of the compose flow, where location, link, identity and cross-posting
 * are set on a post being composed. The screen supplies a module whose single binding passes the
 * screen's persisted Facebook flag into the presenter. The presenter keeps the shared ComposeState
 * and the view's controls in step. Location, link and identity actions either write into
 * ComposeState or push another screen. The Facebook, Twitter, Tumblr and Instagram switches store
 * or clear credentials, and the Facebook and Twitter switches do this through asynchronous auth
 * callbacks that also uncheck the switch on failure. Activity lifecycle and result events are
 * forwarded to the Facebook session and the Twitter auth client, and the Done action hands the
 * state to PostCreateController.
 */
package me.talroria.app.composeflow.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Patterns;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.FacebookAuthCredsForPost;
import co.renmenex.taco.model.Link;
import co.renmenex.taco.model.TumblrAuthCredsForPost;
import co.renmenex.taco.model.TwitterAuthCredsForPost;
import co.renmenex.taco.settings.StringLocalSetting;
import co.renmenex.taco.settings.TumblrShareBlog;
import co.renmenex.taco.settings.TumblrToken;
import co.renmenex.taco.settings.TumblrTokenSecret;

import com.crashlytics.android.Crashlytics;
import com.facebook.Session;
import com.facebook.SessionState;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import dagger.Provides;

import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.helpers.PostCreateController;
import me.talroria.app.composeflow.view.PostAnnotationView;
import me.talroria.app.mainflow.view.helpers.LifecycleViewPresenter;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView;

import rx.functions.Action0;

@Layout(R.layout.compose_post_annotation_layout)
public class PostAnnotationScreen extends DefaultScopeNameBlueprintScreen {
  @Override  public Object getDaggerModule() {
    // Returns a new inner Module on each call; because it is a non-static inner class, it reads
    // this screen instance's flag.
    return new Module();
  }

  @JsonProperty("isInFacebookPublishConnect")
  Boolean isInFacebookPublishConnect = false;

  @dagger.Module(injects = {
      PostAnnotationView.class,
      PostTextOverlayFeedSmallView.class
  },
      addsTo = ComposeFlowScreen.Module.class
  )
  public class Module
  {

    @Named("isInFacebookPublishConnect")
    @Provides
    public Boolean providesIsInFacebookPublishConnect()
    {
      // Read when the presenter is built; the presenter then holds its own copy, so later changes
      // in the presenter never reach this screen's field.
      return isInFacebookPublishConnect;
    }
  }

  @Singleton
  public static class Presenter extends LifecycleViewPresenter<PostAnnotationView>
  {
    private final ComposeState composeState;
    private final PostCreateController postCreateController;
    private final ComposeFlowScreen.Presenter composeFlowPresenter;
    private final ActionBarHelper actionBarHelper;
    private final Activity activity;
    private final ClipboardManager clipboardManager;
    private final DataManager dataManager;
    private final ToastUtil toastUtil;
    private final SchedulerUtil schedulerUtil;
    private final ObjectMapper objectMapper;
    private final MetricsLogger metricsLogger;
    private final StringLocalSetting tumblrToken;
    private final StringLocalSetting tumblrSecret;
    private final StringLocalSetting tumblrShareBlog;
    /**
     * Not final: it is true only while a publish_actions request is pending. The status callback
     * uses it to tell a declined or cancelled publish grant apart from a failed read login, and
     * each outcome resets it to false.
     */
    private Boolean isInFacebookPublishConnect;

    @Inject public Presenter(LifecycleOwner lifecycleOwnerParam, ComposeState composeState,
        PostCreateController postCreateController, ComposeFlowScreen.Presenter composeFlowPresenter,
        ActionBarHelper actionBarHelper, Activity activity, ClipboardManager clipboardManager,
        DataManager dataManager, ToastUtil toastUtil,
        SchedulerUtil schedulerUtil, ObjectMapper objectMapper,
        MetricsLogger metricsLogger,
        @TumblrToken StringLocalSetting tumblrToken,
        @TumblrTokenSecret StringLocalSetting tumblrSecret,
        @TumblrShareBlog StringLocalSetting tumblrShareBlog,
        @Named("isInFacebookPublishConnect") Boolean isInFacebookPublishConnect)
    {
      super(lifecycleOwnerParam);
      this.composeState = composeState;
      this.postCreateController = postCreateController;
      this.composeFlowPresenter = composeFlowPresenter;
      this.actionBarHelper = actionBarHelper;
      this.activity = activity;
      this.clipboardManager = clipboardManager;
      this.dataManager = dataManager;
      this.toastUtil = toastUtil;
      this.schedulerUtil = schedulerUtil;
      this.objectMapper = objectMapper;
      this.metricsLogger = metricsLogger;
      this.tumblrToken = tumblrToken;
      this.tumblrSecret = tumblrSecret;
      this.tumblrShareBlog = tumblrShareBlog;
      this.isInFacebookPublishConnect = isInFacebookPublishConnect;
    }

    @Override protected void onLoad(Bundle savedInstanceState)
    {
      super.onLoad(savedInstanceState);
      setupActionBar();
      // The view is given the state first; each following update call then redraws one control
      // from the current ComposeState.
      getView().init(composeState);

      getView().updateLocationText(composeState.location);
      getView().updateLinkText(composeState.link);
      getView().updateIdentity(composeState.anonymous);

      // A share switch starts checked only when credentials are already stored, so a switch whose
      // earlier auth never finished reappears unchecked.
      getView().updateFacebookShareIsChecked(composeState.facebookShareCreds != null);
      getView().updateFacebookShare();

      getView().updateTwitterShareIsChecked(composeState.twitterShareCreds != null);
      getView().updateTwitterShare();

      getView().updateTumblrShareIsChecked(composeState.tumblrAuthCredsForPost != null);
      getView().updateTumblrShare();

      getView().updateInstagramShareIsChecked(composeState.instagramShareEnabled);
      getView().updateInstagramShare();
    }

    @Override public void dropView(PostAnnotationView view)
    {
      super.dropView(view);
    }

    private void setupActionBar()
    {
      actionBarHelper.setupComposeFlowWithTitleAndDoneAction(
          R.string.screen_title_compose_post_link, new Action0()
          {
            @Override public void call()
            {
              // Done submits the ComposeState as it stands; this presenter validates nothing
              // before handing it over.
              handleDoneClicked();
            }
          }, true
      );
    }

    private void handleDoneClicked()
    {
      postCreateController.composePost(composeState);
    }

    public void handleAddLocationClicked()
    {
      composeFlowPresenter.getComposeFlow().goTo(new LocationSearchScreen());
    }

    public void handleAddUrlClicked()
    {
      ClipData clip = clipboardManager.getPrimaryClip();
      String url = null;
      if (clip != null && clip.getItemCount() > 0) {
        ClipData.Item item = clip.getItemAt(0);
        CharSequence text = item.getText();
        if (text != null && Patterns.WEB_URL.matcher(text).matches()) {
          url = text.toString();
        }
      }
      if (url != null) {
        // A final copy, so the dialog listeners can capture the URL.
        final String s = url;
        new AlertDialog.Builder(getView().getContext())
            .setTitle("URL In Clipboard")
            .setMessage("We found a URL in your clipboard. Do you want to use it?\n\n(" + url + ")")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // On Yes, the server is asked to scrape the link, then the link is stored in
                // ComposeState and shown.
                dataManager.notifyServerToScapeLink(s);
                composeState.updateLink(new Link(s));
                getView().updateLinkText(composeState.link);
              }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // Declining, like finding no usable URL, sends the user to pick a link by hand.
                composeFlowPresenter.getComposeFlow().goTo(new LinkChooserScreen());
              }
            })
            .create()
        .show();

      } else {
        composeFlowPresenter.getComposeFlow().goTo(new LinkChooserScreen());
      }
    }

    public void handleAddIdentityClicked(boolean isChecked)
    {
      composeState.updateAnonymous(isChecked);
      getView().updateIdentity(isChecked);
    }

    @Override public void onSave(Bundle outState)
    {
      // Only the Facebook session is written into the bundle; no Twitter state is saved here.
      Session session = Session.getActiveSession();
      if (session != null) {
        Session.saveSession(session, outState);
      }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      Session session = Session.getActiveSession();
      if (session != null) {
        // Every result goes to both clients; the Twitter client exists only after doTwitterAuth
        // has run at least once.
        session.onActivityResult(activity, requestCode, resultCode, data);
      }
      if (twitterAuthClient != null) {
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
      }
    }

    @Override public void onActivityStart()
    {
      Session session = Session.getActiveSession();
      if (session != null) {
        // Added on start and removed on stop, so Facebook status changes reach the callback only
        // while the activity is started.
        session.addCallback(facebookStatusCallback);
      }
    }

    @Override public void onActivityStop()
    {
      Session session = Session.getActiveSession();
      if (session != null) {
        session.removeCallback(facebookStatusCallback);
      }
    }

    public void handleFBLogin(boolean switchChecked)
    {
      if (!switchChecked) {
        // Unchecking only drops the stored credentials; the Facebook session itself is left open.
        composeState.facebookShareCreds = null;
      } else {
        // Reset before branching so a stale flag from an earlier attempt cannot make the callback
        // read a plain read login as a refused publish request.
        isInFacebookPublishConnect = false;
        Session session = Session.getActiveSession();
        if (session == null) {
          // Tries a cached token without showing any UI; the callback is attached only if that
          // produced a session.
          Session.openActiveSessionFromCache(activity);
          session = Session.getActiveSession();
          if (session != null) {
            session.addCallback(facebookStatusCallback);
          }
        }
        // Three cases. With no session or a closed one, a full read login runs, and its callback
        // later asks for publish. With an open session lacking publish, publish is requested now
        // with the flag set. With an open session that already has publish, permissions are
        // refreshed, and the callback then stores the token.
        if (session == null || session.isClosed()) {
          openFacebookSessionForRead();
        } else if (session.isOpened() && !session.isPermissionGranted("publish_actions")) {
          isInFacebookPublishConnect = true;
          addFacebookPublishPermission(session);
        } else if (session.isOpened()) {
          session.refreshPermissions();
        }
      }
    }

    private final Session.StatusCallback facebookStatusCallback = new Session.StatusCallback() {
      @Override public void call(Session session, SessionState state, Exception exception)
      {
        // Any error ends the attempt and clears both the credentials and the switch; it is logged
        // as a cancel only when a publish request was pending.
        if (exception != null) {
          if (isInFacebookPublishConnect)
          {
            metricsLogger.logProperty(R.string.analytics_event_crosspost_linked_facebook_cancel);
            isInFacebookPublishConnect = false;
            toastUtil.showShortToastInternal("Without permission I cannot cross-post. :(");
          }
          else {
            toastUtil.showShortToastInternal("Failed to authenticate FB sharing. Try again.");
          }
          clearFacebookShareCreds();
          return;
        }

        if (session.isOpened()) {
          // A session opened from the cache reports OPENED after handleFBLogin has already asked
          // for publish_actions; that request answers with OPENED_TOKEN_UPDATED.
          if (isInFacebookPublishConnect && state == SessionState.OPENED
              && !session.isPermissionGranted("publish_actions")) {
            return;
          }
          // A declined publish_actions ends the attempt whatever the flag says.
          if (session.getDeclinedPermissions() != null && session.getDeclinedPermissions()
              .contains("publish_actions")) {
            isInFacebookPublishConnect = false;
            toastUtil.showShortToastInternal("Without permission I cannot cross-post. :(");
            clearFacebookShareCreds();
            return;
          }

          // With the flag set and still no grant, and the OPENED case already returned above, the
          // publish request has come back without the permission, so the attempt is abandoned.
          if (isInFacebookPublishConnect && !session.isPermissionGranted("publish_actions")) {
            isInFacebookPublishConnect = false;
            toastUtil.showShortToastInternal("Without permission I cannot cross-post. :(");
            clearFacebookShareCreds();
            return;
          }

          // Reached without the flag only after a read login. For example,
          // openFacebookSessionForRead completes with OPENED but no publish permission, so the
          // flag is set and publish_actions is requested. The next callback then ends at the check
          // above or at the grant below.
          if (session.isOpened() && !session.isPermissionGranted("publish_actions")) {
            isInFacebookPublishConnect = true;
            addFacebookPublishPermission(session);
          }
          // Once publish is granted, the access token is stored in ComposeState; the switch stays
          // as the user left it.
          if (session.isPermissionGranted("publish_actions")) {
            metricsLogger.logProperty(R.string.analytics_event_crosspost_linked_facebook_success);
            updateFacebookShareCreds();
            isInFacebookPublishConnect = false;
          }
        } else if (session.isClosed()) {
          // A closed session restarts the read login with the flag cleared.
          isInFacebookPublishConnect = false;
          openFacebookSessionForRead();
        }
      }
    };

    private void openFacebookSessionForRead()
    {
      List<String> permission = new ArrayList<>();
      permission.add("public_profile");
      permission.add("user_friends");
      // true lets the SDK show its login UI; the status callback is attached to the new session.
      Session.openActiveSession(activity, true, permission, facebookStatusCallback);
    }

    private void addFacebookPublishPermission(Session session)
    {
      List<String> permission = new ArrayList<>();
      permission.clear();
      permission.add("publish_actions");
      // The user's answer arrives through onActivityResult and then reaches the status callback.
      session.requestNewPublishPermissions(
          new Session.NewPermissionsRequest(activity, permission));
    }

    private void updateFacebookShareCreds()
    {
      Session session = Session.getActiveSession();
      if (session == null) {
        // Falls back to the cached session; if no usable session exists, the stored credentials
        // are left unchanged.
        Session.openActiveSessionFromCache(activity);
        session = Session.getActiveSession();
      }
      if (session != null && !session.isClosed()) {
        FacebookAuthCredsForPost creds = new FacebookAuthCredsForPost(session.getAccessToken());
        composeState.facebookShareCreds = creds;
      }
    }

    private void clearFacebookShareCreds()
    {
      composeState.facebookShareCreds = null;
      // Unlike unchecking, this also flips the switch off so the view matches the cleared state.
      getView().updateFacebookShareIsChecked(false);
    }

    public void handleLinkClear()
    {
      composeState.link = null;
      // The view is redrawn from the state after clearing, so it shows the same empty link that
      // ComposeState now holds.
      getView().updateLinkText(composeState.link);
    }

    public void handleLocationClear()
    {
      composeState.location = null;
      getView().updateLocationText(composeState.location);
    }

    /**
     * Unchecking only drops the stored credentials.
     */
    public void handleTwitterLogin(boolean switchChecked)
    {
      if (switchChecked) {
        TwitterSession activeSession =
            Twitter.getSessionManager().getActiveSession();
        // A session whose token is absent or not yet expired is first checked against the server;
        // no session or an expired token goes straight to full authorization.
        if (activeSession != null && (activeSession.getAuthToken() == null
            || !activeSession.getAuthToken().isExpired())) {
          // ensure the auth token is still ok
          // error 401s if can't use anymore
          Twitter.getApiClient()
              .getAccountService()
              .verifyCredentials(false, true, new Callback<User>() {
                @Override public void success(Result<User> userResult)
                {
                  updateTwitterShareCreds();
                }

                @Override public void failure(TwitterException e)
                {
                  String message = e.getMessage();
                  // Only the exact 401 message triggers a new authorization; any other failure
                  // clears the credentials and unchecks the switch.
                  if (!Strings.isNullOrEmpty(message) && message.equals(
                      "401 Authorization Required")) {
                    doTwitterAuth();
                  } else {
                    toastUtil.showShortToastInternal(
                        "Twitter authentication failed. Try again.");
                    clearTwitterShareCreds();
                  }
                }
              });
        } else {
          doTwitterAuth();
        }
      } else {
        composeState.twitterShareCreds = null;
      }
    }

    /**
     * Created lazily by doTwitterAuth and then reused, so onActivityResult passes results to the
     * same client that started authorization.
     */
    private TwitterAuthClient twitterAuthClient;

    private void doTwitterAuth()
    {
      if (twitterAuthClient == null) {
        twitterAuthClient = new TwitterAuthClient();
      }
      twitterAuthClient.authorize(activity, new Callback<TwitterSession>() {

        @Override public void success(Result<TwitterSession> twitterSessionResult)
        {
          metricsLogger.logProperty(R.string.analytics_event_crosspost_linked_twitter_success);
          updateTwitterShareCreds();
        }

        @Override public void failure(TwitterException e)
        {
          String message = e.getMessage();
          // This exact message is treated as the user cancelling and logged as a cancel metric;
          // any other failure is reported to Crashlytics.
          if (!Strings.isNullOrEmpty(message) && message.equals("Authorize failed.")) {
            metricsLogger.logProperty(R.string.analytics_event_crosspost_linked_twitter_cancel);
            toastUtil.showShortToastInternal(
                "Hmm...with authorization, sharing to Twitter won't work.");
          } else {
            toastUtil.showShortToastInternal(
                "Twitter authentication failed. Try again.");
            Crashlytics.logException(e);
          }
          // Both failure paths clear the credentials and uncheck the switch.
          clearTwitterShareCreds();
        }
      });
    }

    private void updateTwitterShareCreds()
    {
      TwitterSession activeSession =
          Twitter.getSessionManager().getActiveSession();
      // Copies the token and secret from the session that is active after success; with no active
      // session, the stored credentials stay as they were.
      if (activeSession != null) {
        TwitterAuthToken authToken = activeSession.getAuthToken();
        TwitterAuthCredsForPost authTokenForPost =
            new TwitterAuthCredsForPost(authToken.token, authToken.secret);
        composeState.twitterShareCreds = authTokenForPost;
      }
    }

    private void clearTwitterShareCreds()
    {
      composeState.twitterShareCreds = null;
      getView().updateTwitterShareIsChecked(false);
    }

    public void handleTumblrClick(boolean isChecked)
    {
      if (!isChecked) {
        composeState.tumblrAuthCredsForPost = null;
        return;
      }
      // All three settings must be non-empty. For example, a stored token and secret with an empty
      // blog still sends the user to TumblrConnectScreen and leaves the credentials unset.
      if (Strings.isNullOrEmpty(tumblrToken.get()) || Strings.isNullOrEmpty(tumblrSecret.get()) || Strings.isNullOrEmpty(tumblrShareBlog.get())) {
        composeFlowPresenter.getComposeFlow().goTo(new TumblrConnectScreen());
      } else {
        composeState.tumblrAuthCredsForPost = new TumblrAuthCredsForPost(tumblrToken.get(), tumblrSecret.get(), tumblrShareBlog.get());
      }
    }

    public void handleInstagramClick(boolean isChecked)
    {
      if (!isChecked) {
        composeState.instagramShareEnabled = false;
        return;
      }

      // Instagram needs no credentials, only the installed app; if the app is missing, the switch
      // is reverted and the flag stays false.
      if (isPackageInstalled("com.instagram.android", activity)) {
        composeState.instagramShareEnabled = true;
      } else {
        toastUtil.showShortToastInternal(
            "Instagram is not installed. :( Grab it in the PlayStore.");
        getView().updateInstagramShareIsChecked(false);
      }
    }

    private boolean isPackageInstalled(String packagename, Context context)
    {
      PackageManager pm = context.getPackageManager();
      try {
        // Absence shows up only as NameNotFoundException; the returned package info is discarded.
        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        return true;
      } catch (PackageManager.NameNotFoundException e) {
        return false;
      }
    }
  }
}
