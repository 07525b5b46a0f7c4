/*
 * Sprinkles row linking a stored post's internal id to a feed type. Both columns are marked as
 * keys, so the same internal id can appear once for each feed type.
 */
package co.renmenex.taco.model;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("PostIdToType")
public class PostToType extends Model {
    @Column("internal_id")
    @Key
    public final long internalId;

    @Column("type")
    @Key
    public final PostFeedType type;

    public PostToType(){
        this.internalId = -1;
        this.type = null;
    }

    public PostToType(long internalId, PostFeedType type) {
        this.internalId = internalId;
        this.type = type;
    }
}
