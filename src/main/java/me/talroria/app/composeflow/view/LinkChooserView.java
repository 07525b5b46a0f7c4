/*
 * Hosts an in-app browser. When the address bar fires its search action, the typed text becomes a
 * URL, loads in the WebView, and the presenter is told to switch its action bar to done. The
 * WebView client writes the URL of each followed link and each finished page back into the address
 * bar. Mortar injects the presenter and keyboard helper in the constructor. Views are bound in
 * onFinishInflate, and attaching or detaching binds or releases the presenter and shows or hides
 * the keyboard.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltefen.urchin.util.ClearableEditText;
import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.LinkUtils;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.screen.LinkChooserScreen;

import mortar.Mortar;

public class LinkChooserView extends LinearLayout {

    private static final String TAG = LinkChooserView.class.getSimpleName();

    @Inject LinkChooserScreen.Presenter presenter;
    @Inject KeyboardUtils keyboardUtils;

    private ClearableEditText addressBar;
    private WebView mainWebview;

    public LinkChooserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Injection runs in the constructor so presenter and keyboardUtils are set before
        // onFinishInflate or any attach callback reads them.
        Mortar.inject(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        addressBar = ClearableEditText.class.cast(findViewById(R.id.browser_address_bar));
        addressBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled; any other action skips straight to returning
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && addressBar.getText() != null) {
                    String url = addressBar.getText().toString();
                    if (LinkUtils.isUrl(url)) {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                        }
                        Jog.v(TAG, String.format("Going to url %s", url));
                    }
                    else {
                        // Not a URL: treat the text as a search query
                        url = String.format("https://www.google.com/search?q=%s", Uri.encode(url));
                    }

                    presenter.updateActionBarToDone();
                    mainWebview.setVisibility(View.VISIBLE);
                    mainWebview.loadUrl(url);
                    addressBar.hideKeyboard(keyboardUtils);
                }
                // Returning false even after loading lets the editor still run its default
                // handling for the action.
                return false;
            }
        });

        mainWebview = WebView.class.cast(findViewById(R.id.main_webview));
        // The page stays hidden until the first submitted address makes it visible.
        mainWebview.setVisibility(View.INVISIBLE);
        mainWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow the link itself; this callback only
                // mirrors the new URL into the address bar.
                addressBar.setText(new SpannableString(url));
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Jog.e(TAG, "Error loading view");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skipping the update while the bar has focus keeps a late page finish from
                // overwriting text the user is typing.
                if (!addressBar.isFocused()) {
                    addressBar.setText(new SpannableString(url));
                }
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding here and dropping in onDetachedFromWindow ties the presenter's view reference to
        // the window lifetime.
        presenter.takeView(this);
        addressBar.showKeyboard(keyboardUtils);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
        addressBar.hideKeyboard(keyboardUtils);
    }

    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean didHandle = false;
        // Back steps through WebView history first; only when there is none does LinearLayout
        // decide whether the key is handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mainWebview.canGoBack()) {
            mainWebview.goBack();
            didHandle = true;
        }
        else {
            didHandle = super.onKeyDown(keyCode, event);
        }

        return didHandle;
    }

    //
    // Public
    //

    public ClearableEditText getAddressBar() {
        return addressBar;
    }
}
