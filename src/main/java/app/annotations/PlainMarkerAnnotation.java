/*
 * Annotation without members whose presence stays visible to reflection at runtime.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PlainMarkerAnnotation {
}
