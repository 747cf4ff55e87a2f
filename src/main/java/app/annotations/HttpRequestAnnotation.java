/*
 * Runtime-retained annotation in which method is required, hasBody defaults to false, and path is
 * optional.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequestAnnotation {
    boolean hasBody() default false;
    String method();
    String path() default "";
}
