/*
 * Holds one immutable key/value string pair from a GraphQL response, together with its __typename.
 * The nested Mapper reads the three strings from a ResponseReader in the order set by
 * $responseFields and builds an instance. marshaller() writes the same three values back through a
 * ResponseWriter using the same descriptors, so that array is the contract shared by reading and
 * writing. toString and hashCode are computed on first use and cached in transient volatile
 * fields, which works because every input is final.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class AnalyticProperty {

  /**
   * Indexes 0 to 2 are used by both marshaller() and Mapper, so reordering entries changes both
   * sides together; the false argument marks each field as non-optional.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays
      .asList("AnalyticProperty"));

  final String typename;

  final String key;

  final String value;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Each argument passes through Utils.checkNotNull, so a null throws NullPointerException with
   * the given message before any instance exists.
   */
  public AnalyticProperty(String typename, String key, String value) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.value = Utils.checkNotNull(value, "value == null");
  }

  public String key() {
    return this.key;
  }

  public String value() {
    return this.value;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], typename);
        writer.writeString($responseFields[1], key);
        writer.writeString($responseFields[2], value);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "AnalyticPropertyDetails{"
          + "__typename=" + typename + ", "
          + "key=" + key + ", "
          + "value=" + value
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AnalyticProperty) {
      AnalyticProperty that = (AnalyticProperty) o;
      return (this.typename.equals(that.typename))
          && (this.key.equals(that.key))
          && (this.value.equals(that.value));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is stored before the flag; because both are volatile, a thread that sees the flag
    // true also sees the hash. Racing threads may each compute it, but they get the same value
    // since it depends only on final fields.
    if (!$hashCodeMemoized) {
      // Each field is folded in as h = (h * 1000003) ^ field.hashCode(), and int overflow wraps
      // silently.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      h ^= value.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AnalyticProperty> {
    @Override
    public AnalyticProperty map(ResponseReader reader) {
      final String typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      final String value = reader.readString($responseFields[2]);
      // A null read for any field surfaces here as the constructor's NullPointerException.
      return new AnalyticProperty(typename, key, value);
    }
  }
}
