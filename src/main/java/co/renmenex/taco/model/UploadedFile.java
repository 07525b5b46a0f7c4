/*
 * Describes an uploaded file by its path and file name, both read from JSON.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class UploadedFile {
    @JsonProperty("path")
    public final String path = null;
    @JsonProperty("fileName")
    public final String fileName = null;
}
