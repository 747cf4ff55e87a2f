/*
 * Member-less annotation kept at runtime so reflection can check for its presence.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FlaggedAnnotation {
}
