/*
 * Keeps the latest Config and pushes it to the attached View through update. update runs both when
 * a config is set and when the presenter loads, so a config set before the view arrives is applied
 * once the view does arrive. Config and MenuAction are mutable holders filled by their builders,
 * and build returns the same instance, so the owner keeps references, not copies.
 * updateActionEnabled writes into the stored item and then to the view, so a later update that
 * rebuilds the menu shows the same enabled state.
 */
package me.talroria.app.appwide;

import android.content.Context;
import android.os.Bundle;

import com.seltefen.urchin.util.FontManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.Mortar;
import mortar.MortarScope;
import mortar.Presenter;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Holds the action bar config the current screen asked for and applies it to the activity. One per
 * activity graph, shared by the activity and every screen.
 */
@Singleton
public class ActionBarOwner extends Presenter<ActionBarOwner.View> {

    /**
     * The owner calls these methods only while hasView() is true.
     */
    public interface View {
        Context getMortarContext();

        void setShowHomeEnabled(boolean enabled);

        void setUpButtonEnabled(boolean enabled);

        /** A color id of 0 and a null font keep the current ones. */
        void setTitleText(String title, Action1 titleAction, int textColorResourceId, FontManager.Weight font);

        void setMenu(List<MenuAction> actionItems);

        /** 0 keeps the current background. */
        void setBackground(int backgroundResourceId);

        void updateActionEnabled(int index, boolean enabled);

        void setActionBarEnabled(boolean enabled);
    }

    private Config config;

    @Inject
    public ActionBarOwner() {
    }

    /**
     * Mortar's Presenter uses this to find the scope that the view's context belongs to.
     */
    @Override protected MortarScope extractScope(View view) {
        return Mortar.getScope(view.getMortarContext());
    }

    /**
     * Reapplies the stored config whenever a view is loaded, so a new view starts in the current
     * state.
     */
    @Override protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        update();
    }

    /**
     * Replaces any earlier config. Passing null leaves the view as it is, because update returns
     * early.
     */
    public void setConfig(Config config) {
        this.config = config;
        update();
    }

    /** Also recorded on the item, so a menu built later shows the same state. */
    public void updateActionEnabled(int index, boolean enabled) {
        // The stored flag is set only when the index is below the item count, but the view call
        // happens either way.
        if (config != null && config.actionItems != null && index < config.actionItems.size()) {
            config.actionItems.get(index).actionViewEnabled = enabled;
        }
        if (hasView()) {
            getView().updateActionEnabled(index, enabled);
        }
    }

    /** A hidden bar gets no title or menu, as its title view may not exist. */
    private void update() {
        if (!hasView() || config == null) {
            return;
        }
        View view = getView();
        view.setActionBarEnabled(config.enabled);
        if (!config.enabled) {
            return;
        }
        // Home and up are switched off for every enabled config; nothing in Config can turn them
        // on.
        view.setShowHomeEnabled(false);
        view.setUpButtonEnabled(false);
        String title = config.title;
        if (title == null) {
            // Example: a null title with titleResourceId 0 gives an empty title, while a non-zero
            // id is read through the view's context.
            title = config.titleResourceId == 0 ? "" : view.getMortarContext().getString(config.titleResourceId);
        }
        view.setTitleText(title, config.titleAction, config.textColorResourceId, null);
        view.setMenu(config.actionItems);
        view.setBackground(config.backgroundResourceId);
    }

    /**
     * Fields are package-private and default to an enabled bar with no title, no items and ids of
     * 0.
     */
    public static class Config {
        boolean enabled = true;
        String title;
        int titleResourceId;
        Action1 titleAction;
        int textColorResourceId;
        int backgroundResourceId;
        List<MenuAction> actionItems;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            /**
             * Each builder owns one Config and build returns it without copying, so any further
             * setter calls on the builder change a config that has already been handed out.
             */
            private final Config config = new Config();

            public Builder setEnabled(boolean enabled) {
                config.enabled = enabled;
                return this;
            }

            /** Takes precedence over a title resource. */
            public Builder setTitle(String title) {
                config.title = title;
                return this;
            }

            public Builder setTitleResourceId(int titleResourceId) {
                config.titleResourceId = titleResourceId;
                return this;
            }

            /** Called with the clicked title view. */
            public Builder setTitleAction(Action1 titleAction) {
                config.titleAction = titleAction;
                return this;
            }

            public Builder setTextColorResourceId(int textColorResourceId) {
                config.textColorResourceId = textColorResourceId;
                return this;
            }

            public Builder setBackgroundResourceId(int backgroundResourceId) {
                config.backgroundResourceId = backgroundResourceId;
                return this;
            }

            public Builder setActionItems(List<MenuAction> actionItems) {
                config.actionItems = actionItems;
                return this;
            }

            public Config build() {
                return config;
            }
        }
    }

    /** A menu item: an icon, or a custom action view when actionViewResourceId is not 0. */
    public static class MenuAction {
        /**
         * These are public fields, and ActionBarOwner.updateActionEnabled changes
         * actionViewEnabled on an already built item in place.
         */
        public int titleResourceId;
        public int iconResourceId;
        public int actionViewResourceId;
        /**
         * Stays true for items whose builder never sets it, such as icon items.
         */
        public boolean actionViewEnabled = true;
        public int actionViewTextColorEnabledResourceId;
        public int actionViewTextColorDisabledResourceId;
        public Action0 action;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            /**
             * As with Config, build returns this same instance rather than a copy.
             */
            private final MenuAction menuAction = new MenuAction();

            public Builder setTitleResourceId(int titleResourceId) {
                menuAction.titleResourceId = titleResourceId;
                return this;
            }

            public Builder setIconResourceId(int iconResourceId) {
                menuAction.iconResourceId = iconResourceId;
                return this;
            }

            public Builder setActionViewResourceId(int actionViewResourceId) {
                menuAction.actionViewResourceId = actionViewResourceId;
                return this;
            }

            public Builder setActionViewEnabled(boolean actionViewEnabled) {
                menuAction.actionViewEnabled = actionViewEnabled;
                return this;
            }

            public Builder setActionViewTextColorResourceIds(int enabledResourceId, int disabledResourceId) {
                menuAction.actionViewTextColorEnabledResourceId = enabledResourceId;
                menuAction.actionViewTextColorDisabledResourceId = disabledResourceId;
                return this;
            }

            public Builder setAction(Action0 action) {
                menuAction.action = action;
                return this;
            }

            public MenuAction build() {
                return menuAction;
            }
        }
    }
}
