/*
 * Runtime-retained annotation with a single encoded flag that is false unless set.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedFlagAnnotation {
    boolean encoded() default false;
}
