/*
 * Qualifier for the FeedMeCursorParams binding; injection points must carry the same annotation to
 * match it.
 */
package co.renmenex.taco.settings;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FeedMeCursorParams {
}
