/*
 * Jackson-mapped wrapper around the CountryInfo list under the countries key, null until
 * deserialization sets it.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class CountryListReply {
    @JsonProperty("countries")
    public List<CountryInfo> countries;

    public CountryListReply() {
        this.countries = null;
    }
}
