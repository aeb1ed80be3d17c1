package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import v4.ResponseFieldMarshaller;
import v4.ResponseField;
import v4.ResponseFieldMapper;
import v4.ResponseReader;
import v4.ResponseWriter;
import x4.Utils;

/**
 * One key/value pair from an AnalyticProperty response object. All three strings are final and
 * fixed at construction.
 */
public class AnalyticProperty {

  /**
   * Positions 0 to 2 are shared by the marshaller and the Mapper. The order here, the write order
   * and the read order must stay in step.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.l("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.l("key", "key", null, false, Collections.emptyList()),
      ResponseField.l("value", "value", null, false, Collections.emptyList())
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
   * Each value goes through Utils.b with its field name. equals and hashCode call methods on all
   * three without null checks.
   */
  public AnalyticProperty(String typename, String key, String value) {
    this.typename = Utils.b(typename, "__typename == null");
    this.key = Utils.b(key, "key == null");
    this.value = Utils.b(value, "value == null");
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
      public void a(ResponseWriter writer) {
        writer.d($responseFields[0], typename);
        writer.d($responseFields[1], key);
        writer.d($responseFields[2], value);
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
    // Computed once. This stays valid because the three strings never change after construction.
    if (!$hashCodeMemoized) {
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
    public AnalyticProperty a(ResponseReader reader) {
      final String typename = reader.b($responseFields[0]);
      final String key = reader.b($responseFields[1]);
      final String value = reader.b($responseFields[2]);
      return new AnalyticProperty(typename, key, value);
    }
  }
}
