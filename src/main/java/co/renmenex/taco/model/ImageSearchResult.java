/*
 * Jackson-mapped pair of RemoteImage values for one search hit, the full image under imageURL and
 * a thumbnail under thumbnailURL.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageSearchResult {
    @JsonProperty("imageURL")
    public RemoteImage fullUrl;

    @JsonProperty("thumbnailURL")
    public RemoteImage thumbnailUrl;

    public ImageSearchResult() {
        this.fullUrl = null;
        this.thumbnailUrl = null;
    }
}
