/*
 * Runtime-retained annotation whose value must be given, while encoded is optional and false by
 * default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedPathAnnotation {
    boolean encoded() default false;

    String value();
}
