/*
 * Stand-in for the JSON:API library moe.banana.jsonapi2 (the served one can't be used here): a parsed
 * JSON:API document, as Retrofit hands it back. Only the array form ("data": [...]) is read.
 */
package moe.banana.jsonapi2;

public interface Document {
  <T extends Resource> ArrayDocument<T> asArrayDocument();
}
