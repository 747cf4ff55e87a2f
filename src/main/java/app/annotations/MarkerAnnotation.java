/*
 * Marker annotation without members, retained at runtime for reflective lookup.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAnnotation {
}
