/*
 * Shows one compose step: a square preview of the composed image with its text overlay, above
 * action rows for location, link, identity and four share toggles. Child views are bound from the
 * layout and services are injected into fields. onFinishInflate then sizes the image container to
 * half the display width, and init fills the preview from a ComposeState using that same width.
 * Clicks and check changes are forwarded to the presenter. The public update methods set each
 * row's text, icon, switch state and clear listener.
 */
package me.talroria.app.composeflow.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.taco.model.Link;
import co.renmenex.taco.model.Place;
import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.Strings;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.PostAnnotationScreen;
import me.talroria.app.composeflow.view.helpers.ActionRowItemView;
import me.talroria.app.mainflow.view.helpers.PostItemSizing;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;
import me.talroria.app.topflow.TacoDisplaySize;

public class PostAnnotationView
        extends CustomLinearLayout<PostAnnotationScreen.Presenter>
{

    @InjectView(R.id.post_link_image)
    ImageView postImage;

    @InjectView(R.id.post_link_add_location_container)
    ActionRowItemView addLocationTextView;

    @InjectView(R.id.post_link_add_url_container)
    ActionRowItemView addLinkTextView;

    @InjectView(R.id.post_link_add_identity)
    ActionRowItemView addIdentitySwitch;

    @InjectView(R.id.image_container)
    FrameLayout imageContainer;

    @InjectView(R.id.post_text_overlay)
    PostTextOverlayFeedSmallView superTextOverlay;

    @InjectView(R.id.post_link_twitter_share_container)
    ActionRowItemView twitterShareContainer;

    @InjectView(R.id.post_link_fb_share_container)
    ActionRowItemView fbShareContainer;

    @InjectView(R.id.post_link_tumblr_share_container)
    ActionRowItemView tumblrShareContainer;

    @InjectView(R.id.post_link_instagram_share_container)
    ActionRowItemView instagramShareContainer;

    @Inject
    PostTextOverlaySizingHelper postTextOverlaySizingHelper;

    @Inject
    PostAnnotationScreen.Presenter presenter;

    /**
     * Only its x is read, as the width from which the preview square's side is derived.
     */
    @Inject
    @TacoDisplaySize
    Point displaySize;

    @Inject
    Activity activity;

    // our sizes
    private int widthHeightPx;

    public PostAnnotationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public PostAnnotationScreen.Presenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Side of the square preview, half the display width using integer division: an x of 1080
        // gives 540, and 1081 also gives 540. The side stays 0 until this runs, and displaySize
        // must already be injected here or this line throws.
        widthHeightPx = this.displaySize.x / 2;

        // The container's current params object is changed in place to a widthHeightPx square; the
        // layout must supply params for this container or this throws.
        ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
        params.width = widthHeightPx;
        params.height = widthHeightPx;

        // A check change on the identity row reports the new state straight to the presenter,
        // alongside the click handler onAddLinkIdentity.
        addIdentitySwitch.setOnCheckChangedListener(new ActionRowItemView.OnCheckChangedListener()
        {
            @Override
            public void onCheckChanged(boolean isChecked)
            {
                presenter.handleAddIdentityClicked(isChecked);
            }
        });
    }

    /**
     * Fills the preview from composeState: the image URI, then the overlay's lines, superlative
     * and signing text. One PostItemSizing computed for widthHeightPx serves all three calls, so
     * the text scales with the square. Call only after onFinishInflate; before it the width is
     * still 0. composeState.superlative must be non-null, since its text and theme are read
     * directly.
     */
    public void init(ComposeState composeState)
    {
        // set photo
        this.postImage.setImageURI(Uri.parse(composeState.imageUri));

        // get text sizing
        PostItemSizing sizing = this.postTextOverlaySizingHelper.getSizingForWidth(widthHeightPx);

        // set overlay text
        this.superTextOverlay.setLineText(composeState.linesOfText, composeState.theme, sizing);

        // set superlative
        this.superTextOverlay.setSuperlative(composeState.superlative.text, composeState.superlative.theme, sizing);

        // set signing text
        this.superTextOverlay.setSigningText(composeState.signingText, composeState.theme, sizing);
    }

    @OnClick(R.id.post_link_add_location_container)
    public void onAddLocationContainerClicked()
    {
        this.presenter.handleAddLocationClicked();
    }

    @OnClick(R.id.post_link_add_url_container)
    public void onAddUrlContainerClicked()
    {
        this.presenter.handleAddUrlClicked();
    }

    @OnClick(R.id.post_link_add_identity)
    public void onAddLinkIdentity()
    {
        // Sends the presenter the inverse of the switch's current state, the state it would move
        // to; the switch itself is not flipped here.
        this.presenter.handleAddIdentityClicked(!addIdentitySwitch.isSwitchChecked());
    }

    @OnClick(R.id.post_link_twitter_share_container)
    public void onTwitterShareClicked()
    {
        // Only flips the switch locally and makes no presenter call; handleTwitterLogin is reached
        // only through the listener installed by updateTwitterShare.
        twitterShareContainer.setSwitch(!twitterShareContainer.isSwitchChecked());
    }

    @OnClick(R.id.post_link_fb_share_container)
    public void onFBShareClicked()
    {
        // The same local toggle as the other share rows; handleFBLogin is called only from the
        // listener set in updateFacebookShare.
        fbShareContainer.setSwitch(!fbShareContainer.isSwitchChecked());
    }

    @OnClick(R.id.post_link_tumblr_share_container)
    public void onTumblrShareClicked()
    {
        tumblrShareContainer.setSwitch(!tumblrShareContainer.isSwitchChecked());
    }

    @OnClick(R.id.post_link_instagram_share_container)
    public void onInstagramShareClicked()
    {
        instagramShareContainer.setSwitch(!instagramShareContainer.isSwitchChecked());
    }

    /**
     * A null place resets the row to its add state and removes the right-icon listener. Otherwise
     * the row shows the place name with a cancel icon, and clicking that icon asks the presenter
     * to clear the location.
     */
    public void updateLocationText(Place location)
    {
        if (location == null)
        {
            this.addLocationTextView.setLeftIcon(R.drawable.action_location_icon);
            this.addLocationTextView.setText(R.string.post_link_add_location);
            this.addLocationTextView.setRightIcon(R.drawable.action_add);
            this.addLocationTextView.setOnRightIconClickedListener(null);
        }
        else
        {
            this.addLocationTextView.setLeftIcon(R.drawable.action_location_selected_icon);
            this.addLocationTextView.setText(location.name);
            this.addLocationTextView.setRightIcon(R.drawable.action_cancel);
            this.addLocationTextView.setOnRightIconClickedListener(new ActionRowItemView.OnRightIconClickedListener()
            {
                @Override
                public void onIconClicked()
                {
                    presenter.handleLocationClear();
                }
            });
        }
    }

    public void updateLinkText(Link link)
    {
        // A link with a null or empty url counts as no link, so a non-null Link alone does not
        // move the row to its selected state.
        if (link == null || Strings.isNullOrEmpty(link.url))
        {
            this.addLinkTextView.setLeftIcon(R.drawable.action_link_icon);
            this.addLinkTextView.setText(R.string.post_link_add_url);
            this.addLinkTextView.setRightIcon(R.drawable.action_add);
            this.addLinkTextView.setOnRightIconClickedListener(null);
        }
        else
        {
            this.addLinkTextView.setLeftIcon(R.drawable.action_link_selected_icon);
            // The row displays link.toString(), not the url field itself.
            this.addLinkTextView.setText(link.toString());
            this.addLinkTextView.setRightIcon(R.drawable.action_cancel);
            this.addLinkTextView.setOnRightIconClickedListener(new ActionRowItemView.OnRightIconClickedListener()
            {
                @Override
                public void onIconClicked()
                {
                    presenter.handleLinkClear();
                }
            });
        }
    }

    public void updateIdentity(boolean isSelected)
    {
        // Switch, label, margin and icon are all set on every call; the left icon follows
        // isSelected, using the selected icon for true and the plain one for false.
        addIdentitySwitch.setSwitch(isSelected);
        addIdentitySwitch.setText(R.string.post_link_add_identity);
        addIdentitySwitch.updateLeftIconMarginTo15();

        if (isSelected)
        {
            addIdentitySwitch.setLeftIcon(R.drawable.action_identity_selected_icon);
        }
        else
        {
            addIdentitySwitch.setLeftIcon(R.drawable.action_identity_icon);
        }
    }

    /** Facebook Share **/

    public void updateFacebookShare() {
        // The label is a fixed literal rather than a string resource, unlike the location, link
        // and identity rows.
        fbShareContainer.setText("Facebook?");

        // Matches the icon to whatever state the switch already has, before any check change
        // arrives.
        updateFacebookShareIcon(fbShareContainer.isSwitchChecked());

        // On each check change the icon is updated first, then the presenter receives the new
        // state.
        fbShareContainer.setOnCheckChangedListener(new ActionRowItemView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                updateFacebookShareIcon(isChecked);
                presenter.handleFBLogin(isChecked);
            }
        });
    }

    private void updateFacebookShareIcon(boolean isChecked) {
        if (isChecked) fbShareContainer.setLeftIcon(R.drawable.ic_facebook_share_active);
        else fbShareContainer.setLeftIcon(R.drawable.ic_facebook_share);
    }

    /**
     * Sets the switch and the icon directly, without relying on a check-change callback, so the
     * icon matches the given state either way.
     */
    public void updateFacebookShareIsChecked(boolean isChecked) {
        fbShareContainer.setSwitch(isChecked);
        updateFacebookShareIcon(isChecked);
    }

    /** Twitter Share **/

    public void updateTwitterShare() {
        twitterShareContainer.setText("Twitter?");

        updateTwitterShareIcon(twitterShareContainer.isSwitchChecked());
        // Twitter's left icon gets a margin of 10, while identity and Instagram use 15; Facebook
        // and Tumblr make no margin call.
        twitterShareContainer.updateLeftIconMarginTo10();

        twitterShareContainer.setOnCheckChangedListener(new ActionRowItemView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                updateTwitterShareIcon(isChecked);
                presenter.handleTwitterLogin(isChecked);
            }
        });
    }

    private void updateTwitterShareIcon(boolean isChecked) {
        if (isChecked) twitterShareContainer.setLeftIcon(R.drawable.ic_twitter_share_active);
        else twitterShareContainer.setLeftIcon(R.drawable.ic_twitter_share);
    }

    public void updateTwitterShareIsChecked(boolean isChecked) {
        twitterShareContainer.setSwitch(isChecked);
        updateTwitterShareIcon(isChecked);
    }

    /** Tumblr Share **/

    public void updateTumblrShare() {
        tumblrShareContainer.setText("Tumblr?");
        // As with the other share rows, the icon first mirrors the switch's current state and
        // later follows each check change.
        updateTumblrShareIcon(tumblrShareContainer.isSwitchChecked());

        tumblrShareContainer.setOnCheckChangedListener(new ActionRowItemView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                updateTumblrShareIcon(isChecked);
                // handleTumblrClick receives the new checked state, not a toggle request.
                presenter.handleTumblrClick(isChecked);
            }
        });
    }

    private void updateTumblrShareIcon(boolean isChecked) {
        if (isChecked) tumblrShareContainer.setLeftIcon(R.drawable.ic_tumblr_share_active);
        else tumblrShareContainer.setLeftIcon(R.drawable.ic_tumblr_share);
    }

    public void updateTumblrShareIsChecked(boolean isChecked) {
        tumblrShareContainer.setSwitch(isChecked);
        updateTumblrShareIcon(isChecked);
    }

    /** Instagram Share **/

    public void updateInstagramShare() {
        instagramShareContainer.setText("Instagram?");
        // Instagram sets the margin before the icon, whereas Twitter sets the icon first.
        instagramShareContainer.updateLeftIconMarginTo15();

        updateInstagramShareIcon(instagramShareContainer.isSwitchChecked());

        instagramShareContainer.setOnCheckChangedListener(new ActionRowItemView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                updateInstagramShareIcon(isChecked);
                presenter.handleInstagramClick(isChecked);
            }
        });
    }

    private void updateInstagramShareIcon(boolean isChecked) {
        if (isChecked) instagramShareContainer.setLeftIcon(R.drawable.ic_instagram_share_active);
        else instagramShareContainer.setLeftIcon(R.drawable.ic_instagram_share);
    }

    /**
     * For state that comes from the presenter: the switch and icon are set together so they cannot
     * disagree.
     */
    public void updateInstagramShareIsChecked(boolean isChecked) {
        instagramShareContainer.setSwitch(isChecked);
        updateInstagramShareIcon(isChecked);
    }
}
