/*
 * Runtime-retained annotation with one string value member that may be omitted.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValueTagAnnotation {
    String value() default "";
}
