/*
 * Jackson-mapped description of a beta build: id, platform, build version and download link, read
 * from capitalized JSON keys.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppBetaInfo {
    @JsonProperty("Id")
    public final String id;

    @JsonProperty("Platform")
    public final String platform;

    @JsonProperty("BuildVersion")
    public final String version;

    @JsonProperty("DownloadLink")
    public final String downloadLink;

    /**
     * Sets every final field to null so Jackson can construct the object before filling the
     * annotated fields.
     */
    public AppBetaInfo() {
        this.id = null;
        this.platform = null;
        this.version = null;
        this.downloadLink = null;
    }
}
