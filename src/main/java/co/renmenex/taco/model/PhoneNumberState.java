/*
 * Mutable pair of phone number and country code strings for JSON, both null until assigned.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PhoneNumberState {
    @JsonProperty("phoneNumber")
    public String phoneNumber = null;
    @JsonProperty("countryCode")
    public String countryCode = null;
}
