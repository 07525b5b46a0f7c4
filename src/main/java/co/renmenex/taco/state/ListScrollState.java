/*
 * Records a list's scroll position for serialization as the id of the first visible item plus an
 * integer offset from it.
 */
package co.renmenex.taco.state;

import co.renmenex.taco.model.GenericHashId;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ListScrollState
{
    @JsonProperty("firstVisibleId")
    public GenericHashId firstVisibleId = null;

    @JsonProperty("scrollOffset")
    public int scrollOffset = 0;
}
