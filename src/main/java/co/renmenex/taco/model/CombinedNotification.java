/*
 * Notification record that Jackson reads from JSON and Sprinkles stores in the Notification table.
 * It groups a type, count and text parts with the post, parent post, bio post, comment or user it
 * concerns. Unknown JSON keys are ignored, so extra fields in a reply do not fail parsing.
 * Equality and hashing use the identifier, not the local row key.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@JsonIgnoreProperties(ignoreUnknown = true)
@Table("Notification")
public class CombinedNotification extends Model {

    /**
     * Local autoincrement row key for the Sprinkles table, separate from the identifier used for
     * equality.
     */
    @AutoIncrement
    @Key
    @Column("internal_id")
    public long internalId = 0;

    @JsonProperty("identifier")
    @Column("identifier")
    public final CombinedNotificationId id;


    @JsonProperty("type")
    @Column("type")
    public final NotificationType type;

    @JsonProperty("count")
    @Column("count")
    public final int count;

    @JsonProperty("textParts")
    @Column("text_parts")
    public final List<TextPart> textParts;

    @JsonProperty("post")
    @Column("post")
    public final Post post;

    @JsonProperty("parentPost")
    @Column("parent_post")
    public final Post parentPost;

    @JsonProperty("bioPost")
    @Column("bio_post")
    public final BioPost bioPost;

    @JsonProperty("comment")
    @Column("comment")
    public final Comment comment;

    @JsonProperty("relatedUser")
    @Column("related_user")
    public final User relatedUser;

    @JsonProperty("updatedAt")
    @Column("updated_at")
    public final long updatedAtSec;

    /**
     * Every final field starts null or zero so Jackson can construct the object before filling it.
     */
    public CombinedNotification() {
        this.id = null;
        this.type = null;
        this.count = 0;
        this.textParts = null;
        this.post = null;
        this.parentPost = null;
        this.bioPost = null;
        this.comment = null;
        this.relatedUser = null;
        this.updatedAtSec = 0;

    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, unlike BasePost, so subclasses can be equal; a null id throws when
        // compared with a different instance.
        return  o == this
                || o != null && o instanceof CombinedNotification && this.id.equals(((CombinedNotification) o).id);
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    @Override
    public String toString() {
        // Throws when the id is null, unlike hashCode.
        return String.format("CombinedNotification: %s", this.id.toString());
    }
}
