/*
 * Holds the table and timestamp column names shared by the schema that SuperDbHelper's migration
 * builds.
 */
package co.renmenex.taco.database;

public class DbConstants {
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";

    public static final String POST_TABLE = "Posts";
    public static final String POST_ID_TO_TYPE_TABLE = "PostIdToType";
    public static final String NOTIFICATION_TABLE = "Notification";
}
