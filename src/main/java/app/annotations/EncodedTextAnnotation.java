/*
 * Runtime-retained annotation with an optional string value and an encoding that defaults to
 * "binary".
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedTextAnnotation {
    String encoding() default "binary";

    String value() default "";
}
