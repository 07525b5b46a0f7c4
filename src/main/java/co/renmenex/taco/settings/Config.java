/*
 * Runtime-retained qualifier that selects the Config binding among injectable values of the same
 * type.
 */
package co.renmenex.taco.settings;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Config {
}
