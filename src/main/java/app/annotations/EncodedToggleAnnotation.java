/*
 * Runtime-retained annotation exposing one boolean, encoded, that is false when omitted.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedToggleAnnotation {
    boolean encoded() default false;
}
