/*
 * Runtime-retained annotation pairing a mandatory string value with an optional encoded flag,
 * default false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedValueAnnotation {
    boolean encoded() default false;

    String value();
}
