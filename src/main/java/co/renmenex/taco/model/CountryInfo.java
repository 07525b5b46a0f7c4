/*
 * Jackson-mapped country entry holding calling code, name and country code as strings, all null
 * from the no-arg constructor.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class CountryInfo {
    @JsonProperty("callingCode")
    public final String callingCode;
    @JsonProperty("name")
    public final String name;
    @JsonProperty("countryCode")
    public final String countryCode;

    public CountryInfo() {
        this.callingCode = null;
        this.name = null;
        this.countryCode = null;
    }
}
