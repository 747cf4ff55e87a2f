/*
 * Annotation kept at runtime, carrying one optional string value for reflective readers.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TitleTagAnnotation {
    String value() default "";
}
