/*
 * Android build number, URL and notes, read from JSON keys that start with "android".
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Version {
    @JsonProperty("androidBuild")
    public final String buildNumber = null;

    @JsonProperty("androidUrl")
    public final String url = null;

    @JsonProperty("androidNotes")
    public final String notes = null;
}
