/*
 * Runtime-retained annotation with only an allowUnsafeNonAsciiValues boolean, which is false
 * unless set.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UnsafeFlagAnnotation {
    boolean allowUnsafeNonAsciiValues() default false;
}
