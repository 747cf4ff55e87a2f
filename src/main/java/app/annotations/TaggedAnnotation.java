/*
 * Runtime-retained marker with no members, so only its presence carries meaning.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaggedAnnotation {
}
