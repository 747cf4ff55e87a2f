/*
 * Empty annotation retained at runtime, so its presence can be queried reflectively.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StampedAnnotation {
}
