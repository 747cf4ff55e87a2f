/*
 * Runtime-retained annotation holding one optional string value, visible to reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameTagAnnotation {
    String value() default "";
}
