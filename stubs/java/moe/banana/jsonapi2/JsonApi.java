/*
 * Stand-in for the JSON:API library moe.banana.jsonapi2 (the served one can't be used here): names the
 * JSON:API "type" of a resource class. Written from the app's callers; only what they use.
 */
package moe.banana.jsonapi2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonApi {
  String type();
}
