/*
 * Paging cursor of start and end markers, a page limit and a direction, serialized by Jackson. The
 * static helpers never change their input. Each builds a new CursorParams that copies every field
 * except the one it replaces, so a caller passes the returned cursor into the next request.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class CursorParams {

    @JsonProperty("start")
    public final String cursorStart;

    @JsonProperty("end")
    public final String cursorEnd;

    @JsonProperty("limit")
    public final int limit;

    @JsonProperty("direction")
    public CursorDirection direction;

    public CursorParams() {
        this.cursorStart = null;
        this.cursorEnd = null;
        this.limit = 0;
        this.direction = null;
    }

    public CursorParams(String cursorStart, String cursorEnd, int limit, CursorDirection direction) {
        this.cursorStart = cursorStart;
        this.cursorEnd = cursorEnd;
        this.limit = limit;
        this.direction = direction;
    }

    /**
     * Sets both markers to the string "-1" rather than null, with direction NEWER.
     */
    public static CursorParams emptyCursorForInitialFetch(int limit) {
        return new CursorParams("-1", "-1", limit, CursorDirection.NEWER);
    }

    public static CursorParams emptyCursorForInitialFetch() {
        // Default page size of 30, shared with withNewerAndDefaultLimit.
        return emptyCursorForInitialFetch(30);
    }

    public static CursorParams withNewerAndDefaultLimit(CursorParams cursorParams) {
        // Resets the limit to 30 whatever the input held, so a cursor with limit 10 comes back
        // with limit 30 and NEWER.
        return withNewer(cursorParams, 30);
    }

    public static CursorParams withNewer(CursorParams cursorParams) {
        // Keeps the input's own limit; a null cursorParams throws before anything is copied.
        return withNewer(cursorParams, cursorParams.limit);
    }

    public static CursorParams withNewer(CursorParams cursorParams, int limit) {
        return new CursorParams(cursorParams.cursorStart, cursorParams.cursorEnd, limit, CursorDirection.NEWER);
    }

    /**
     * Counterpart of withNewer: the markers are copied unchanged, and only the limit and direction
     * are replaced.
     */
    public static CursorParams withOlder(CursorParams cursorParams, int limit) {
        return new CursorParams(cursorParams.cursorStart, cursorParams.cursorEnd, limit, CursorDirection.OLDER);
    }

    public static CursorParams withUpdatedStart(CursorParams cursorParams, String newStart) {
        // Only the start marker changes; the limit and direction, including a null direction,
        // carry over.
        return new CursorParams(newStart, cursorParams.cursorEnd, cursorParams.limit, cursorParams.direction);
    }

    public static CursorParams withUpdatedEnd(CursorParams cursorParams, String newEnd) {
        return new CursorParams(cursorParams.cursorStart, newEnd, cursorParams.limit, cursorParams.direction);
    }

    @Override
    public String toString() {
        return "CursorParams{" +
                "cursorStart='" + cursorStart + '\'' +
                ", cursorEnd='" + cursorEnd + '\'' +
                ", limit=" + limit +
                ", direction=" + direction +
                '}';
    }
}
