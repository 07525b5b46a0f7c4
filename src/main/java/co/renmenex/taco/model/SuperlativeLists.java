/*
 * Holds the superlative choices for the compose, profile and response contexts. It also supplies a
 * built-in set of four, which TacoConfig.createTacoConfig uses to seed a new config.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SuperlativeLists {
    /**
     * A single shared static instance; getDefaultLists puts this same object first in every list
     * it builds.
     */
    public static final Superlative DEFAULT_SUPERLATIVE =
            new Superlative("THE BEST", new Color("#FFFFFF"), new Color("#FF82BA00"));

    @JsonProperty("compose")
    public final List<Superlative> composeSuperlatives;
    @JsonProperty("profile")
    public final List<Superlative> profileSuperlatives;
    @JsonProperty("response")
    public final List<Superlative> responseSuperlatives;

    // no-arg constructor for Jackson compatibility
    public SuperlativeLists() {
        this.composeSuperlatives = null;
        this.profileSuperlatives = null;
        this.responseSuperlatives = null;
    }

    /**
     * All three fields point at the same list object, so a change made through one context shows
     * up in the other two.
     */
    public SuperlativeLists(List<Superlative> superlatives) {
        this.composeSuperlatives = superlatives;
        this.profileSuperlatives = superlatives;
        this.responseSuperlatives = superlatives;
    }

    /**
     * Builds a new ArrayList on each call, so a caller can modify its copy without affecting later
     * calls. The last three entries are also new objects each time, while the first is the shared
     * default.
     */
    public static SuperlativeLists getDefaultLists() {
        List<Superlative> list = new ArrayList<>();
        list.add(DEFAULT_SUPERLATIVE);
        list.add(new Superlative("THE WORST", new Color("#FFFFFF"), new Color("#FFEBAE00")));
        list.add(new Superlative("I LOVE", new Color("#FFFFFF"), new Color("#FFF1544C")));
        list.add(new Superlative("WE SHOULD", new Color("#FFFFFF"), new Color("#FF1DABFB")));
        return new SuperlativeLists(list);
    }
}
