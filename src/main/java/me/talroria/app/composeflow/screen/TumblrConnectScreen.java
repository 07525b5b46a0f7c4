/*
 * Defines a compose-flow screen where the user enters a Tumblr email and password to link their
 * account. The Presenter keeps the action bar's done button disabled until both fields have text.
 * A tap runs doTumblrAuth on an IO scheduler, which requests an xAuth access token and stores the
 * token and secret in local settings. It then signs a user-info request with them to read the
 * account's blogs. Results return to the main thread through renableFieldsOnError, which restores
 * input, or handleSuccessfulAuth, which stores a single blog or opens blog selection.
 */
package me.talroria.app.composeflow.screen;

import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.model.tumblr.TumblrBlog;
import co.renmenex.taco.model.tumblr.TumblrUserResponseContainer;
import co.renmenex.taco.settings.StringLocalSetting;
import co.renmenex.taco.settings.TumblrShareBlog;
import co.renmenex.taco.settings.TumblrToken;
import co.renmenex.taco.settings.TumblrTokenSecret;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import flow.Layout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.composeflow.view.TumblrConnectView;

import mortar.ViewPresenter;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@Layout(R.layout.tumblr_connect_layout)
public class TumblrConnectScreen extends DefaultScopeNameBlueprintScreen {
    /**
     * addsTo extends the ComposeFlowScreen module's graph, so this screen's scope can inject
     * TumblrConnectView using parent bindings such as ComposeFlowScreen.Presenter.
     */
    @dagger.Module(
            addsTo = ComposeFlowScreen.Module.class,
            injects = {TumblrConnectView.class}
    )
    public class Module {}
    @Override public Object getDaggerModule() {
        return new Module();
    }
    @Singleton
    public static class Presenter extends ViewPresenter<TumblrConnectView> {
        private final ActionBarHelper actionBarHelper;
        private final ObjectMapper objectMapper;
        private final SchedulerUtil schedulerUtil;
        private final ToastUtil toastUtil;
        /**
         * The parent compose-flow presenter, whose flow is used for navigation once a blog is
         * known.
         */
        private final ComposeFlowScreen.Presenter presenter;
        private final MetricsLogger metricsLogger;
        /**
         * These hold the OAuth access token, its secret and the chosen blog name. doTumblrAuth
         * writes the first two and handleSuccessfulAuth writes the third.
         */
        private final StringLocalSetting tumblrToken;
        private final StringLocalSetting tumblrSecret;
        private final StringLocalSetting tumblrShareBlog;

        @Inject
        public Presenter(ActionBarHelper actionBarHelper, ObjectMapper objectMapper, SchedulerUtil schedulerUtil,
                         ToastUtil toastUtil, ComposeFlowScreen.Presenter presenter, MetricsLogger metricsLogger,
                         @TumblrToken StringLocalSetting tumblrToken,
                         @TumblrTokenSecret StringLocalSetting tumblrSecret,
                         @TumblrShareBlog StringLocalSetting tumblrShareBlog) {

            this.actionBarHelper = actionBarHelper;
            this.objectMapper = objectMapper;
            this.schedulerUtil = schedulerUtil;
            this.toastUtil = toastUtil;
            this.presenter = presenter;
            this.metricsLogger = metricsLogger;
            this.tumblrToken = tumblrToken;
            this.tumblrSecret = tumblrSecret;
            this.tumblrShareBlog = tumblrShareBlog;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The done button starts disabled; checkIfActionShouldBeEnabled switches it on once
            // both fields have text.
            updateActionBar(false);
            getView().enableInputFieldsAndShowKeyboard();
        }

        /**
         * Rebuilds the whole action bar on each call. isEnabled picks the light or dark done icon,
         * and the click action captures it, so a tap while disabled does nothing.
         */
        private void updateActionBar(final boolean isEnabled) {
            actionBarHelper.setupTitleWithSingleRightImageAction("Connect Tumblr",
                    R.color.screen_title_text_color_white, R.color.screen_title_background_blue,
                    isEnabled ? R.drawable.ic_action_done : R.drawable.ic_action_done_dark,
                    R.string.action_bar_done, new Action0() {
                        @Override
                        public void call() {
                            if (isEnabled) {
                                // Field values are read at tap time, not when the bar was built.
                                doTumblrAuth(getView().getEmail(), getView().getPassword());

                                // Replacing the done icon with a spinner also replaces the click
                                // action. Repeated taps then only show a toast and do not start a
                                // second login. renableFieldsOnError restores the button.
                                actionBarHelper.setupTitleWithSingleRightSpinner("Connect Tumblr",
                                        R.color.screen_title_text_color_white, R.color.screen_title_background_blue,
                                        R.drawable.spinner, R.string.action_bar_done, new Action0() {
                                            @Override
                                            public void call() {
                                                toastUtil.showShortToastInternal("hold on, we are already precessing the login.");
                                            }
                                        });
                            }
                        }
                    });
        }

        public void checkIfActionShouldBeEnabled() {
            // Both fields must be non-null and non-empty; a filled email with an empty password
            // keeps the button disabled.
            if (Strings.isNullOrEmpty(getView().getPassword()) || Strings.isNullOrEmpty(getView().getEmail())) {
                updateActionBar(false);
            } else {
                updateActionBar(true);
            }
        }

        public void doTumblrAuth(final String email, final String password) {
            // Fields are locked before the background work starts, so their values cannot change
            // during the request.
            getView().disableInputFieldsAndHideKeyboard();

            // All network work runs on Schedulers.io(). Any UI change from inside it goes through
            // renableFieldsOnError or handleSuccessfulAuth, which move back to the main thread.
            schedulerUtil.runAction(new Action0() {
                @Override
                public void call() {
                    // One client serves both the token request and the user-info request. The
                    // finally block shuts it down on every exit path.
                    DefaultHttpClient client = new DefaultHttpClient();
                    try {
                    // The tumblr.api.uri system property can replace the base URI; otherwise the
                    // token endpoint is on the www host.
                    HttpPost request = new HttpPost(System.getProperty("tumblr.api.uri", "https://www.tumblr.com/") + "oauth/access_token");

                    CommonsHttpOAuthConsumer consumer = new CommonsHttpOAuthConsumer(
                            "YOUR_TUMBLR_CONSUMER_KEY", "YOUR_TUMBLR_CONSUMER_SECRET");

                    // xAuth client_auth mode exchanges the username and password directly for an
                    // access token, with no browser redirect.
                    List<BasicNameValuePair> params = Arrays.asList(
                            new BasicNameValuePair("x_auth_username", email),
                            new BasicNameValuePair("x_auth_password", password),
                            new BasicNameValuePair("x_auth_mode", "client_auth")
                    );
                    UrlEncodedFormEntity entity;
                    try {
                        // UTF-8 is supported on every Java platform, so the catch below is not
                        // expected to run.
                        entity = new UrlEncodedFormEntity(params, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException("wtf");
                    }
                    // The form body is set before signing because OAuth 1.0 signatures cover
                    // form-encoded body parameters.
                    request.setEntity(entity);

                    try {
                        // At this point no token is set, so the signature uses only the consumer
                        // key and secret.
                        consumer.sign(request);
                    } catch (OAuthMessageSignerException e) {
                        e.printStackTrace();
                    } catch (OAuthExpectationFailedException e) {
                        e.printStackTrace();
                    } catch (OAuthCommunicationException e) {
                        e.printStackTrace();
                    }

                    HttpResponse response = null;
                    InputStream data = null;
                    try {
                        response = client.execute(request);
                        // A protocol or IO failure here re-enables input, shows the exception
                        // message and stops.
                        data = response.getEntity().getContent();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        renableFieldsOnError("Error: " + e.getMessage());
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        renableFieldsOnError("Error: " + e.getMessage());
                        return;
                    }

                    String responseString;
                    try {
                        // The body is read before the status is checked, so the else branch can
                        // show an error response as it came back.
                        responseString = convertToString(data);
                    } catch (Exception e) {
                        renableFieldsOnError("Error: " + e.getMessage());
                        return;
                    }

                    // Only HTTP 200 counts as success; any other status shows the raw response
                    // body as a toast.
                    if (response != null && response.getStatusLine().getStatusCode() == 200) {

                        // The form-encoded body is parsed by position, so the token must come
                        // first and the secret second. For example,
                        // oauth_token=abc&oauth_token_secret=def gives the token abc and the
                        // secret def.
                        String[] splitResponse = responseString.split("&");
                        String accessToken = splitResponse[0].split("=")[1];
                        String accessTokenSecret = splitResponse[1].split("=")[1];

                        // Credentials are saved before the user-info check, so they stay stored
                        // even if the blog lookup below fails.
                        tumblrToken.set(accessToken);
                        tumblrSecret.set(accessTokenSecret);

                        // Switching the consumer to the user's token makes the next signature an
                        // authorized user request.
                        consumer.setTokenWithSecret(accessToken, accessTokenSecret);

                        try {
                            // The api host is used by default; the same tumblr.api.uri property
                            // also replaces this base.
                            HttpGet req = new HttpGet(System.getProperty("tumblr.api.uri", "http://api.tumblr.com/") + "v2/user/info");
                            consumer.sign(req);
                            HttpResponse response2 = client.execute(req);

                            final String jsonString = convertToString(response2.getEntity().getContent());
                            // Jackson maps the JSON into the container; a parse or network failure
                            // falls through to the catch below, which shows its message.
                            TumblrUserResponseContainer tumblrUserResponseContainer = objectMapper.readValue(
                                    jsonString, TumblrUserResponseContainer.class);

                            // Each level of response.user.blogs is null-checked, and an empty blog
                            // list also counts as failure.
                            if (tumblrUserResponseContainer.response != null &&
                                tumblrUserResponseContainer.response.user != null &&
                                tumblrUserResponseContainer.response.user.blogs != null &&
                                !tumblrUserResponseContainer.response.user.blogs.isEmpty()) {

                                handleSuccessfulAuth(tumblrUserResponseContainer.response.user.blogs);

                            } else {
                                renableFieldsOnError("No blogs where returned for this account. " +
                                        "Need to have at least one blog.");
                            }
                        } catch (Exception e) {
                            renableFieldsOnError("Error: " + e.getMessage());
                        }
                    } else {
                        // all other repsonses are treated as error messages.
                        renableFieldsOnError(responseString);
                    }
                    } finally {
                        // Shutting down the connection manager here runs for every exit, including
                        // the early returns above.
                        client.getConnectionManager().shutdown();
                    }
                }
            }, Schedulers.io());
        }

        /**
         * Copies the stream in 4096-byte chunks until read returns -1.
         */
        private static String convertToString(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            // The bytes are decoded with the platform's default charset.
            return out.toString();
        }

        /**
         * Callers run on the IO scheduler, so the UI work is posted to the main thread.
         */
        private void renableFieldsOnError(final String message) {
            schedulerUtil.runAction(new Action0() {
                @Override
                public void call() {
                    // The button is re-enabled without rechecking the fields.
                    updateActionBar(true);
                    toastUtil.showShortToastInternal(message);
                    getView().enableInputFieldsAndShowKeyboard();
                }
            }, AndroidSchedulers.mainThread());
        }

        /**
         * Navigation and settings writes are posted to the main thread; callers pass a non-empty
         * list.
         */
        private void handleSuccessfulAuth(final List<TumblrBlog> blogs) {
            schedulerUtil.runAction(new Action0() {
                @Override
                public void call() {
                    // With exactly one blog, it is logged, stored as the share blog and the flow
                    // resets to PostAnnotationScreen. With two or more, the user chooses a blog on
                    // TumblrSelectBlogScreen.
                    if (blogs.size() == 1) {
                        metricsLogger.logProperty(R.string.analytics_event_crosspost_linked_tumblr_success);

                        tumblrShareBlog.set(blogs.get(0).name);
                        presenter.getComposeFlow().resetTo(new PostAnnotationScreen());
                    } else {
                        presenter.getComposeFlow().goTo(new TumblrSelectBlogScreen(blogs));
                    }
                }
            }, AndroidSchedulers.mainThread());
        }
    }
}
