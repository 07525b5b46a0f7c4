/*
 * Jackson-mapped link with url, title, description, object type, site name, thumbnail image and
 * integer status.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class Link {
    @JsonProperty("url")
    public final String url;

    @JsonProperty("title")
    public final String title;

    @JsonProperty("description")
    public final String description;

    @JsonProperty("objectType")
    public final String objectType;

    @JsonProperty("siteName")
    public final String siteName;

    @JsonProperty("thumbnailURL")
    public final RemoteImage thumbnailURL;

    @JsonProperty("status")
    public final int status;

    public Link() {
        this(null);
    }

    /**
     * Builds a link from its url alone; every other field stays null and status stays 0 until
     * filled, and the no-arg form passes a null url.
     */
    public Link(String url) {
        this.url = url;
        this.title = null;
        this.description = null;
        this.objectType = null;
        this.siteName = null;
        this.thumbnailURL = null;
        this.status = 0;
    }

    @Override
    public String toString() {
        // Returns just the url, or null when none was set.
        return this.url;
    }
}
