/*
 * Runtime-retained annotation with a required string value and an allowUnsafeNonAsciiValues flag,
 * false by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EndpointAnnotation {
    boolean allowUnsafeNonAsciiValues() default false;

    String value();
}
