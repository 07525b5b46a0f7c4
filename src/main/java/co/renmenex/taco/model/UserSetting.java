/*
 * One user setting read from JSON: a numeric type, a description and whether it is switched on.
 * The JSON key "on" maps to enabled.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserSetting {
    @JsonProperty("type")
    public final int type;
    @JsonProperty("description")
    public final String description;
    @JsonProperty("on")
    public final boolean enabled;

    // No-arg constructor for Jackson compatibility.
    public UserSetting(){
        this.type = 0;
        this.description = null;
        this.enabled = false;
    }
}
