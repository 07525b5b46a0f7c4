/*
 * Runtime-retained qualifier naming the LastAPILocationUpdateTimeMs binding; it has no members, so
 * presence alone distinguishes it.
 */
package co.renmenex.taco.settings;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface LastAPILocationUpdateTimeMs {
}
