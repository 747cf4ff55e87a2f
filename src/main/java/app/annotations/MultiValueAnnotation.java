/*
 * Runtime-retained annotation with a required string array and an allowUnsafeNonAsciiValues flag
 * defaulting to false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MultiValueAnnotation {
    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
