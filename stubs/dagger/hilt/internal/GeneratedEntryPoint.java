// Stand-in for hilt-android's @GeneratedEntryPoint (hilt-android is an Android AAR that Maven cannot resolve
// here): the marker that Hilt puts on its generated injector interfaces.
package dagger.hilt.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GeneratedEntryPoint {
}
