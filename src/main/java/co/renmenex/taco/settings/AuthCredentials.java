/*
 * Qualifier tagging the AuthCredentials binding so it differs from other values of its type.
 */
package co.renmenex.taco.settings;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AuthCredentials {
}
