/*
 * Runtime-retained annotation with a single optional string named value.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TextTagAnnotation {
    String value() default "";
}
