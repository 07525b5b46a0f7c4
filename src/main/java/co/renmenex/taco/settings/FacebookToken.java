/*
 * Qualifier naming the FacebookToken binding; @Documented shows it in the Javadoc of annotated
 * elements.
 */
package co.renmenex.taco.settings;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FacebookToken {
}
