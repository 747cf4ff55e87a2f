/*
 * Runtime-retained annotation holding only an encoded boolean, off by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedFlagOnlyAnnotation {
    boolean encoded() default false;
}
