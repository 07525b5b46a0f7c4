/*
 * Holds the camera flow's state as a plain mutable object whose three public fields Jackson
 * serializes under the names picture, updateProfileImageOnly and postId.
 */
package me.talroria.app.cameraflow.state;

import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.PostId;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CameraState {

    @JsonProperty("picture")
    public DisplayImage displayImage = null;

    @JsonProperty("updateProfileImageOnly")
    public boolean updateProfileImageOnly = false;

    @JsonProperty("postId")
    public PostId postId = null;

    public CameraState() {

    }

}
