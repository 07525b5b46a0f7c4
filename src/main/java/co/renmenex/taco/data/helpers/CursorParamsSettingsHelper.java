/*
 * Reads, writes and clears a CursorParams value kept as JSON text inside a StringLocalSetting,
 * using the injected ObjectMapper in both directions. The setting is passed in on each call, so
 * one helper serves every such setting.
 */
package co.renmenex.taco.data.helpers;

import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CursorParamsSettingsHelper {

    private final ObjectMapper objectMapper;

    @Inject
    public CursorParamsSettingsHelper(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public CursorParams getCursorParamsFromSetting(StringLocalSetting stringLocalSetting) {

        String cursorParamsAsString = stringLocalSetting.get();

        // A missing value and unparseable JSON both give null, so callers cannot tell them apart.
        if (cursorParamsAsString == null) {
            return null;
        } else {
            try {
                return objectMapper.readValue(cursorParamsAsString, CursorParams.class);
            } catch (IOException e) {
                return null;
            }
        }
    }

    public void setCursorParamsFromSetting(StringLocalSetting stringLocalSetting, CursorParams cursorParams) {
        try {
            stringLocalSetting.set(objectMapper.writeValueAsString(cursorParams));
        } catch (JsonProcessingException e) {
            return;
        }
    }

    public void resetCursorParams(StringLocalSetting stringLocalSetting) {
        // Stores null, which the getter turns into a null result.
        stringLocalSetting.set(null);
    }

}
