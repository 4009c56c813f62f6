/*
 * Stand-in for the JSON:API library moe.banana.jsonapi2 (the served one can't be used here): a Retrofit
 * converter factory that reads response bodies declared as Document with the given Moshi (which must
 * hold a ResourceAdapterFactory). Other types are left to other converters.
 */
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonApiConverterFactory extends Converter.Factory {
  private final Moshi moshi;

  private JsonApiConverterFactory(Moshi moshi) {
    this.moshi = moshi;
  }

  public static JsonApiConverterFactory create(Moshi moshi) {
    return new JsonApiConverterFactory(moshi);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    if (!Document.class.isAssignableFrom(Types.getRawType(type))) {
      return null;
    }
    JsonAdapter<?> adapter = moshi.adapter(type);
    return body -> {
      try (body) {
        return adapter.fromJson(body.source());
      }
    };
  }
}
