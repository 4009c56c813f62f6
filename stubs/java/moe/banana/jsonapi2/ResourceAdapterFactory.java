/*
 * Stand-in for the JSON:API library moe.banana.jsonapi2 (the served one can't be used here): a Moshi
 * adapter factory for documents. Each object of "data" becomes an instance of the class registered for
 * its "type", filled from its "attributes" (by @Json names, with Moshi's own adapter for that class),
 * with its "id" set. Other members of the document and of each resource object are skipped.
 */
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {
  private final Map<String, Class<? extends Resource>> types;

  private ResourceAdapterFactory(Map<String, Class<? extends Resource>> types) {
    this.types = types;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    if (!annotations.isEmpty() || !Document.class.isAssignableFrom(Types.getRawType(type))) {
      return null;
    }
    return new DocumentAdapter(types, moshi);
  }

  public static final class Builder {
    private final Map<String, Class<? extends Resource>> types = new LinkedHashMap<>();

    public Builder add(Class<? extends Resource> resourceClass) {
      JsonApi jsonApi = resourceClass.getAnnotation(JsonApi.class);
      if (jsonApi == null) {
        throw new IllegalArgumentException(resourceClass + " is not annotated with @JsonApi");
      }
      types.put(jsonApi.type(), resourceClass);
      return this;
    }

    public ResourceAdapterFactory build() {
      return new ResourceAdapterFactory(new LinkedHashMap<>(types));
    }
  }

  private static final class DocumentAdapter extends JsonAdapter<Document> {
    private final Map<String, Class<? extends Resource>> types;
    private final Moshi moshi;

    DocumentAdapter(Map<String, Class<? extends Resource>> types, Moshi moshi) {
      this.types = types;
      this.moshi = moshi;
    }

    @Override
    public Document fromJson(JsonReader reader) throws IOException {
      ArrayDocument<Resource> document = new ArrayDocument<>();
      reader.beginObject();
      while (reader.hasNext()) {
        if (reader.nextName().equals("data")) {
          reader.beginArray();
          while (reader.hasNext()) {
            document.add(readResource(reader));
          }
          reader.endArray();
        } else {
          reader.skipValue();
        }
      }
      reader.endObject();
      return document;
    }

    private Resource readResource(JsonReader reader) throws IOException {
      String path = reader.getPath();
      // Members may come in any order ("type" after "attributes"), so the object is read whole first.
      Object value = reader.readJsonValue();
      if (!(value instanceof Map)) {
        throw new JsonDataException("Expected a resource object at " + path);
      }
      Map<?, ?> object = (Map<?, ?>) value;
      Object type = object.get("type");
      Class<? extends Resource> resourceClass = types.get(type);
      if (resourceClass == null) {
        throw new JsonDataException("Unregistered JSON:API type " + type + " at " + path);
      }
      Object id = object.get("id");
      if (!(id instanceof String)) {
        throw new JsonDataException("Expected a string id at " + path);
      }
      Object attributes = object.get("attributes");
      Resource resource = moshi.adapter(resourceClass)
          .fromJsonValue(attributes != null ? attributes : Collections.emptyMap());
      resource.id = (String) id;
      return resource;
    }

    @Override
    public void toJson(JsonWriter writer, Document value) {
      throw new UnsupportedOperationException("Writing JSON:API documents is not supported");
    }
  }
}
