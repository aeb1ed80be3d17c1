/*
 * Holds an image's __typename, URL and scaling mode as parsed from a GraphQL response, converting
 * the scaling mode between its raw string form and the ImageFit enum. ImageDetailsMapper reads the
 * three FIELDS entries in order and builds the value, and marshaller() writes them back in the
 * same order using the enum's raw value. All three fields are required, and the value caches its
 * hash code and string form lazily.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import dosh.schema.model.authed.type.ImageFit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageDetails  {
  /**
   * Entries are used by index in the marshaller and mapper. scalingMode is carried as a plain
   * string in JSON and converted to ImageFit only in Java.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("url", "url", null, false, Collections.emptyList()),
    ResponseField.forString("scalingMode", "scalingMode", null, false, Collections.emptyList())
  };
  
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList(
    "Image"
  ));

  final String typename;

  final String url;

  /**
   * Required, so equals and hashCode use it without null checks.
   */
  final ImageFit scalingMode;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;
  
  public ImageDetails(
      final String typename,
            final String url,
            final ImageFit scalingMode) {
    // Each field goes through checkNotNull, which throws a NullPointerException with the given
    // message if it is null.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.url = Utils.checkNotNull(url, "url == null");
    this.scalingMode = Utils.checkNotNull(scalingMode, "scalingMode == null");
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageDetails) {
      ImageDetails that = (ImageDetails) o;
      return this.typename.equals(that.typename)
       && this.url.equals(that.url)
       && this.scalingMode.equals(that.scalingMode);
    }
    return false;
  }

  public int hashCode() {
    if (!hashCodeCalculated) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= url.hashCode();
      h *= 1000003;
      h ^= scalingMode.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public String toString() {
    if (cachedToString == null) {
      cachedToString = "ImageDetails{"
        + "__typename=" + typename + ", "
        + "url=" + url + ", "
        + "scalingMode=" + scalingMode
      + "}";
    }
    return cachedToString;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], url);
        // The enum is written as its raw string, the inverse of the mapper's safeValueOf
        // conversion.
        writer.writeString(FIELDS[2], scalingMode.rawValue());
      }
    };
  }

  public dosh.schema.model.authed.type.ImageFit getScalingMode() {
    return scalingMode;
  }

  /**
   * This accessor and getScalingMode return the same field, as do url() and getUrl(), so either
   * naming style can be used.
   */
  public dosh.schema.model.authed.type.ImageFit scalingMode() {
    return this.scalingMode;
  }

  public String url() {
    return this.url;
  }

  public String getUrl() {
    return url;
  }

  public static final class ImageDetailsMapper implements ResponseFieldMapper<ImageDetails> {
    
    
    public ImageDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String url = reader.readString(FIELDS[1]);
      final String n_scalingMode = reader.readString(FIELDS[2]);
      // A null raw string maps to null rather than being passed to safeValueOf. A null scalingMode
      // then makes the constructor throw, so a missing scalingMode fails at construction.
      final ImageFit scalingMode = n_scalingMode != null ? ImageFit.safeValueOf(n_scalingMode) : null;
      return new ImageDetails(typename, url, scalingMode);
    }
  }
}
