/*
 * Reply listing user settings under the JSON key "settings".
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserSettingReply {
    @JsonProperty("settings")
    public final List<UserSetting> userSettings = null;
}
