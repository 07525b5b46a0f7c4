/*
 * Reply listing places, read from the JSON key "results".
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PlacesReply {
    @JsonProperty("results")
    public final List<Place> places = null;
}
