/*
 * A post that is both read from JSON, with unknown keys ignored, and stored as a row of the
 * Sprinkles "Posts" table. Its identity comes from the id held in BasePost.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@JsonIgnoreProperties(ignoreUnknown=true)
@Table("Posts")
public class Post extends BasePost {

    /**
     * Local auto-incremented primary key, separate from the id. PostToType rows use the same
     * column name, "internal_id".
     */
    @AutoIncrement
    @Column("internal_id")
    @Key
    public long internalId;

    @Column("nametag")
    @JsonProperty("nametag")
    public final String nametag = null;

    @Column("anonymous")
    @JsonProperty("anonymous")
    public final Boolean anonymous = false;

    /**
     * A JSON field with no column, so ancestors are not stored in the table.
     */
    @JsonProperty("ancestors")
    public List<Post> ancestors = null;

    public Post(PostId id) {
        super(id);
    }

    public Post() {
        // Used by Jackson, and starts the post with a null id.
        this(null);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this ||
                (obj != null && obj instanceof Post && this.id.equals(((Post) obj).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so posts without an id all land in one hash bucket.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return String.format("Post: %s", id.toString());
    }
}
