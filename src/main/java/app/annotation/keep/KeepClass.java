/*
 * Marker annotation for types; CLASS retention keeps it in class files but hides it from runtime
 * reflection.
 */
package app.annotation.keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface KeepClass {
}
