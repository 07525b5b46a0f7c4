/*
 * App configuration read from JSON: superlative lists, a version record and a banner flag.
 * createTacoConfig seeds the built-in superlatives, and updateConfig overwrites this object's
 * fields in place with another config's values.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TacoConfig {
    @JsonProperty("superlatives")
    public SuperlativeLists superlativeLists;

    @JsonProperty("version")
    public Version version;

    @JsonProperty("showFindFriendsBanner")
    public boolean showFindFriendsBanner;

    // no-arg constructor for Jackson compatibility
    public TacoConfig() {
        // Jackson's path leaves superlativeLists null rather than filling in the defaults.
        this(null);
    }

    private TacoConfig(SuperlativeLists superlativeLists) {
        this.superlativeLists = superlativeLists;
        this.version = null;
        this.showFindFriendsBanner = false;
    }

    public static TacoConfig createTacoConfig() {
        return new TacoConfig(SuperlativeLists.getDefaultLists());
    }

    public void updateConfig(TacoConfig tacoConfig) {
        // Copies references, nulls included. A config whose JSON lacked "superlatives" therefore
        // replaces the default lists with null.
        this.superlativeLists = tacoConfig.superlativeLists;
        this.version = tacoConfig.version;
        this.showFindFriendsBanner = tacoConfig.showFindFriendsBanner;
    }
}
