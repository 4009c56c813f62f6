/*
 * Stand-in for the JSON:API library moe.banana.jsonapi2 (the served one can't be used here): a document
 * whose "data" is an array, as the list of its resources in order.
 */
package moe.banana.jsonapi2;

import java.util.ArrayList;

public class ArrayDocument<T extends Resource> extends ArrayList<T> implements Document {
  @SuppressWarnings("unchecked")
  @Override
  public <R extends Resource> ArrayDocument<R> asArrayDocument() {
    return (ArrayDocument<R>) this;
  }
}
