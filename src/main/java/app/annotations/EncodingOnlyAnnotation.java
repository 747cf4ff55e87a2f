/*
 * Runtime-retained annotation with only an encoding string, "binary" when not given.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingOnlyAnnotation {
    String encoding() default "binary";
}
