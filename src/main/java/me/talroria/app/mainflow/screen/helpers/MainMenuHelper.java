/*
 * Defines the fixed set of main menu entries. Each entry carries string, color and gradient
 * resources, an angle, and an optional post feed type used to show it. The singleton helper looks
 * entries up by ordinal, names the default entry and lists the entries to offer besides the
 * current one.
 */
package me.talroria.app.mainflow.screen.helpers;

import co.renmenex.taco.model.PostFeedType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
public class MainMenuHelper {

    @Inject
    public MainMenuHelper() { }

    /**
     * Indexes values() directly, so an ordinal outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException. Ordinals follow declaration order, so reordering the
     * constants changes what stored ordinals mean.
     */
    public MenuItem getMenuItemByOrdinal(int ordinal) {
        return MenuItem.values()[ordinal];
    }

    public MenuItem getDefaultMenuItem() {
        return MenuItem.FRIENDS;
    }

    /**
     * Keeps declaration order: excluding POPULAR yields FRIENDS, NEARBY, SEARCH, ME. For any
     * non-null argument the list holds four entries.
     */
    public List<MenuItem> getMenuItems(@NotNull MenuItem menuItemToExclude) {
        List<MenuItem> menuItems = new ArrayList<>();
        for (MenuItem menuItem : MenuItem.values()) {
            if (menuItem != menuItemToExclude) {
                menuItems.add(menuItem);
            }
        }
        return menuItems;
    }

    public static class Config {
        public final int backgroundColorResourceId;
        public final int textResourceId;
        public final int backgroundGradientResourceId;
        public final int crookedAngle;
        @Nullable public final PostFeedType postFeedType;

        /**
         * The text resource comes first in the parameter list even though the color field is
         * declared first; the enum constants pass their arguments in this parameter order.
         */
        public Config(int textResourceId,
                      int backgroundColorResourceId,
                      int backgroundGradientResourceId,
                      int crookedAngle,
                      @Nullable PostFeedType postFeedType) {
            this.backgroundColorResourceId = backgroundColorResourceId;
            this.textResourceId = textResourceId;
            this.backgroundGradientResourceId = backgroundGradientResourceId;
            this.crookedAngle = crookedAngle;
            this.postFeedType = postFeedType;
        }

        /**
         * Leaves postFeedType null, as NEARBY and SEARCH do.
         */
        public Config(int textResourceId,
                      int backgroundColorResourceId,
                      int backgroundGradientResourceId,
                      int crookedAngle) {
            this(textResourceId, backgroundColorResourceId, backgroundGradientResourceId, crookedAngle, null);
        }
    }

    public enum MenuItem {
        FRIENDS (new Config(R.string.floating_menu_text_friends,
                R.color.floating_menu_color_friends,
                R.drawable.floating_menu_gradient_friends,
                -2, PostFeedType.FRIENDS)),
        POPULAR (new Config(R.string.floating_menu_text_popular,
                R.color.floating_menu_color_popular,
                R.drawable.floating_menu_gradient_popular,
                1, PostFeedType.FEATURED)),
        NEARBY (new Config(R.string.floating_menu_text_nearby,
                R.color.floating_menu_color_nearby,
                R.drawable.floating_menu_gradient_nearby,
                2)),
        SEARCH (new Config(R.string.floating_menu_text_search,
                R.color.floating_menu_color_search,
                R.drawable.floating_menu_gradient_search,
                -1)),
        ME (new Config(R.string.floating_menu_text_me,
                R.color.floating_menu_color_me,
                R.drawable.floating_menu_gradient_me,
                -2, PostFeedType.ME));

        @NotNull private Config config;

        MenuItem(@NotNull Config config) {
            this.config = config;
        }

        public Config getConfig() {
            return config;
        }
    }
}
