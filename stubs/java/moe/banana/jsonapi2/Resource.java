/*
 * Stand-in for the JSON:API library moe.banana.jsonapi2 (the served one can't be used here): base of
 * the resource classes. The id comes from the resource object's "id", not from its attributes.
 */
package moe.banana.jsonapi2;

public abstract class Resource {
  // transient: Moshi fills the attributes only; the document adapter sets the id
  transient String id;

  public String getId() {
    return id;
  }
}
