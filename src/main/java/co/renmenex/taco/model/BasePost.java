/*
 * Shared post fields mapped to JSON by Jackson and to database columns by the Sprinkles Model
 * base. Identity rests on the post id: equals requires the same concrete class and equal ids, and
 * hashCode falls back to 0 when there is no id.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.Column;

public abstract class BasePost extends Model {
    @JsonProperty("hash")
    @Column("hash")
    public final PostId id;

    @JsonProperty("createdAt")
    @Column("created_at")
    public final long createdAt;

    @JsonProperty("superlative")
    @Column("superlative")
    public final String superlative;

    @JsonProperty("text")
    @Column("post_text")
    public final String text;

    @JsonProperty("imageURL")
    @Column("image_url")
    public final RemoteImage imageURL;

    @JsonProperty("renderedImageURL")
    @Column("rendered_image_url")
    public RemoteImage renderedImageURL;

    @JsonProperty("place")
    @Column("place")
    public Place place;

    @JsonProperty("link")
    @Column("link")
    public Link link;

    @JsonProperty("theme")
    @Column("theme")
    public PostTheme theme;

    @JsonProperty("meta")
    @Column("meta")
    public PostMetadata metadata;

    @JsonProperty("user")
    @Column("user")
    public final User user;

    /**
     * Only the id is set; every other field starts null, with createdAt at -1 rather than 0, until
     * populated from JSON or the database.
     */
    public BasePost(PostId id) {
        this.id = id;
        this.createdAt = -1;
        this.superlative = null;
        this.text = null;
        this.imageURL = null;
        this.renderedImageURL = null;
        this.place = null;
        this.link = null;
        this.theme = null;
        this.metadata = null;
        this.user = null;
    }

    public BasePost() {
        this(null);
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass, so a BioPost never equals another BasePost subclass with the same id;
        // with a null id, comparing against another instance of the same class throws.
        return  o == this
                || o != null && o.getClass() == this.getClass() && this.id.equals(((BasePost) o).id);
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    @Override
    public String toString() {
        // Throws when the id is null, unlike hashCode.
        return String.format("Post: %s", this.id.toString());
    }
}
