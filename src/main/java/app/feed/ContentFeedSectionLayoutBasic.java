/*
 * Represents a basic section layout that carries only its __typename and an Orientation direction.
 * On read, the Mapper takes the direction as a raw string and converts it with
 * Orientation.safeValueOf. On write, marshaller() writes it back as the enum's rawValue() string,
 * so the two conversions must stay paired. Instances are immutable and cache toString and hashCode
 * after first use.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import dosh.schema.model.authed.type.Orientation;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class ContentFeedSectionLayoutBasic {

  /**
   * direction is described as a plain string field, because the enum conversion happens in Mapper
   * and marshaller rather than in the reader.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("direction", "direction", null, false, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays
      .asList("ContentFeedSectionLayoutBasic"));

  final String typename;

  final Orientation direction;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ContentFeedSectionLayoutBasic(String typename, Orientation direction) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.direction = Utils.checkNotNull(direction, "direction == null");
  }

  public Orientation direction() {
    return this.direction;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], typename);
        // Writes the raw wire string rather than the enum name, mirroring the safeValueOf call
        // used when reading.
        writer.writeString($responseFields[1], direction.rawValue());
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ContentFeedSectionLayoutBasicDetails{"
          + "__typename=" + typename + ", "
          + "direction=" + direction
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedSectionLayoutBasic) {
      ContentFeedSectionLayoutBasic that = (ContentFeedSectionLayoutBasic) o;
      return (this.typename.equals(that.typename))
          && (this.direction.equals(that.direction));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= direction.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ContentFeedSectionLayoutBasic> {
    @Override
    public ContentFeedSectionLayoutBasic map(ResponseReader reader) {
      final String typename = reader.readString($responseFields[0]);
      final Orientation direction;
      final String directionValue = reader.readString($responseFields[1]);
      // A missing direction string yields null here, and the constructor on the next line then
      // throws NullPointerException with "direction == null".
      direction = directionValue != null ? Orientation.safeValueOf(directionValue) : null;
      // Whatever safeValueOf returns is passed on unchanged, and the constructor rejects a null
      // result.
      return new ContentFeedSectionLayoutBasic(typename, direction);
    }
  }
}
