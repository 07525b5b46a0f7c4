/*
 * Builds ActionBarOwner configs for the screen layouts and hands each one to
 * ActionBarOwner.setConfig, which replaces the previous config and applies it right away if a view
 * is attached. Every public method funnels into setup, which fills one Config. Menu items come
 * from three builders: text actions with a fixed disabled color, plain icons, and image action
 * views. The compose-flow layouts share a white title, a black background and one text action at
 * menu index 0, which is the index that ActionBarOwner.updateActionEnabled expects for them.
 */
package me.talroria.app.appwide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;

import rx.functions.Action0;

/**
 * The action bar layouts the screens use, each built as an ActionBarOwner config. Text actions
 * (Next, Done, Cancel, Skip) are action views whose enabled state can change later through
 * ActionBarOwner.updateActionEnabled with their menu index.
 */
public class ActionBarHelper {

    /**
     * Used both for the compose title and for the enabled text of its action, so the two match.
     */
    private static final int COMPOSE_TEXT_COLOR = R.color.screen_title_text_color_white;

    private final ActionBarOwner actionBarOwner;

    @Inject
    public ActionBarHelper(ActionBarOwner actionBarOwner) {
        this.actionBarOwner = actionBarOwner;
    }

    /**
     * With enabled set to false, ActionBarOwner only hides the bar and skips the title, menu and
     * background.
     */
    public void hideActionBar() {
        actionBarOwner.setConfig(ActionBarOwner.Config.builder().setEnabled(false).build());
    }

    /**
     * No menu items are passed, so the config's item list is null.
     */
    public void setupActionBarWithTitleOnly(String title, int textColorResourceId, int backgroundResourceId) {
        setup(title, 0, textColorResourceId, backgroundResourceId, null);
    }

    public void setupActionBarWithTitleOnly(int titleResourceId, int textColorResourceId, int backgroundResourceId) {
        setup(null, titleResourceId, textColorResourceId, backgroundResourceId, null);
    }

    /** Next is item 0, so the compose screens can enable it as the text changes. */
    public void setupComposeFlowWithTitleAndNextAction(int titleResourceId, Action0 action, boolean enabled) {
        setupComposeFlow(titleResourceId, textAction(R.string.action_bar_next, action, enabled, COMPOSE_TEXT_COLOR));
    }

    public void setupComposeFlowWithTitleAndDoneAction(int titleResourceId, Action0 action, boolean enabled) {
        setupComposeFlow(titleResourceId, textAction(R.string.action_bar_done, action, enabled, COMPOSE_TEXT_COLOR));
    }

    public void setupComposeFlowWithTitleAndCancelAction(int titleResourceId, Action0 action) {
        setupComposeFlow(titleResourceId, textAction(R.string.action_bar_cancel, action, true, COMPOSE_TEXT_COLOR));
    }

    /**
     * A null title with a title resource id of 0 makes ActionBarOwner show an empty string as the
     * title.
     */
    public void setupComposeFlowWithNoTitleAndCancelAction(Action0 action) {
        setupComposeFlow(0, textAction(R.string.action_bar_cancel, action, true, COMPOSE_TEXT_COLOR));
    }

    public void setupTitleWithSingleRightIcon(int titleResourceId, int textColorResourceId, int backgroundResourceId,
            int iconResourceId, int itemTitleResourceId, Action0 action) {
        setup(null, titleResourceId, textColorResourceId, backgroundResourceId,
                Collections.singletonList(iconAction(iconResourceId, itemTitleResourceId, action)));
    }

    /** Skip on the left of the right icon, both in the menu. */
    public void setupTitleWithLeftAndRightIcon(int titleResourceId, int textColorResourceId, int backgroundResourceId,
            int rightIconResourceId, int rightItemTitleResourceId, Action0 rightAction, Action0 leftAction,
            int leftItemTitleResourceId) {
        // Insertion order sets the menu indexes: Skip is 0 and the icon is 1, and
        // updateActionEnabled addresses items by these indexes.
        List<ActionBarOwner.MenuAction> items = new ArrayList<>(2);
        // Uses the screen's own title color for the text, not the compose color.
        items.add(textAction(leftItemTitleResourceId, leftAction, true, textColorResourceId));
        items.add(iconAction(rightIconResourceId, rightItemTitleResourceId, rightAction));
        setup(null, titleResourceId, textColorResourceId, backgroundResourceId, items);
    }

    /** The image is shown at its own size in an action view, not as a menu icon. */
    public void setupTitleWithSingleRightImageAction(String title, int textColorResourceId, int backgroundResourceId,
            int imageResourceId, int itemTitleResourceId, Action0 action) {
        setup(title, 0, textColorResourceId, backgroundResourceId,
                Collections.singletonList(imageAction(imageResourceId, itemTitleResourceId, action)));
    }

    /**
     * Built exactly like setupTitleWithSingleRightImageAction: the spinner resource goes through
     * imageAction as the image.
     */
    public void setupTitleWithSingleRightSpinner(String title, int textColorResourceId, int backgroundResourceId,
            int spinnerResourceId, int itemTitleResourceId, Action0 action) {
        setup(title, 0, textColorResourceId, backgroundResourceId,
                Collections.singletonList(imageAction(spinnerResourceId, itemTitleResourceId, action)));
    }

    private void setupComposeFlow(int titleResourceId, ActionBarOwner.MenuAction action) {
        setup(null, titleResourceId, COMPOSE_TEXT_COLOR, R.color.screen_title_background_black,
                Collections.singletonList(action));
    }

    /**
     * Pass either title or titleResourceId. ActionBarOwner uses title when it is non-null and the
     * resource id otherwise.
     */
    private void setup(String title, int titleResourceId, int textColorResourceId, int backgroundResourceId,
            List<ActionBarOwner.MenuAction> items) {
        actionBarOwner.setConfig(ActionBarOwner.Config.builder()
                .setTitle(title)
                .setTitleResourceId(titleResourceId)
                .setTextColorResourceId(textColorResourceId)
                .setBackgroundResourceId(backgroundResourceId)
                .setActionItems(items)
                .build());
    }

    /** Enabled, the text has the title's color. */
    private ActionBarOwner.MenuAction textAction(int titleResourceId, Action0 action, boolean enabled,
            int textColorResourceId) {
        // The disabled color is always action_bar_action_text_disabled; only the enabled color
        // depends on the caller.
        return ActionBarOwner.MenuAction.builder()
                .setTitleResourceId(titleResourceId)
                .setActionViewResourceId(R.layout.action_bar_text_action)
                .setActionViewEnabled(enabled)
                .setActionViewTextColorResourceIds(textColorResourceId, R.color.action_bar_action_text_disabled)
                .setAction(action)
                .build();
    }

    /**
     * Sets no action view, so the item is shown as a menu icon and its enabled flag stays at the
     * default of true.
     */
    private ActionBarOwner.MenuAction iconAction(int iconResourceId, int titleResourceId, Action0 action) {
        return ActionBarOwner.MenuAction.builder()
                .setTitleResourceId(titleResourceId)
                .setIconResourceId(iconResourceId)
                .setAction(action)
                .build();
    }

    /**
     * Sets both the icon id and the image action view layout. The non-zero action view id is what
     * makes the item a custom view.
     */
    private ActionBarOwner.MenuAction imageAction(int imageResourceId, int titleResourceId, Action0 action) {
        return ActionBarOwner.MenuAction.builder()
                .setTitleResourceId(titleResourceId)
                .setIconResourceId(imageResourceId)
                .setActionViewResourceId(R.layout.action_bar_image_action)
                .setAction(action)
                .build();
    }
}
