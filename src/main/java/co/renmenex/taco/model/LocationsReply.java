/*
 * Jackson-mapped reply holding one success flag under success, false until deserialization sets
 * it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class LocationsReply {

    @JsonProperty("success")
    public boolean success;

    public LocationsReply() {
        success = false;
    }
}
