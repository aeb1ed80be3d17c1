/*
 * Holds an image delivered as a base64 string, together with its scale factor and an optional
 * tint, as read from a GraphQL response. Base64ImageMapper reads the four entries of the fields
 * array in order and passes them to the constructor. marshaller() writes the same entries back
 * through a ResponseWriter. The tint is a nested TintColor whose Fragments wrapper carries
 * DynamicColorDetails, which is read through a conditional fragment and written by delegating to
 * that object's own marshaller. Instances are immutable, so toString and hashCode are computed
 * once and then cached.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Base64ImageDetails {
  /**
   * The mapper and the marshaller share this index order and address the entries as fields[0] to
   * fields[3], so reordering or inserting an entry here shifts both. Only tintColor is declared
   * optional, which matches the one constructor argument that is not null-checked.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("base64", "base64", null, false, Collections.emptyList()),
      ResponseField.forInt("scaleFactor", "scaleFactor", null, false, Collections.emptyList()),
      ResponseField.forObject("tintColor", "tintColor", null, true, Collections.emptyList())
  };

  final String typename;

  final String base64;

  final int scaleFactor;

  final TintColor tintColor;

  public Base64ImageDetails(String typename, String base64, int scaleFactor,
      TintColor tintColor) {
    // Both string fields are required: a null typename or base64 makes the constructor fail with
    // the given message, so a mapped response missing either one never yields an instance.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.base64 = Utils.checkNotNull(base64, "base64 == null");
    // scaleFactor is a primitive, so it cannot be null, and no range is enforced on it.
    this.scaleFactor = scaleFactor;
    this.tintColor = tintColor;
  }

  public String getBase64() {
    return this.base64;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
          @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], base64);
          writer.writeInt(fields[2], scaleFactor);
          // When there is no tint the writer receives null instead of a nested marshaller;
          // otherwise TintColor writes its own fields inside the object.
          writer.writeObject(fields[3], tintColor != null ? tintColor.marshaller() : null);
        }
      };
  }

  @Override
  public String toString() {
    // The cache is filled lazily. Two threads may both build the string, but every field is final,
    // so both produce the same text, and volatile makes the stored reference visible.
    if (this.$toString == null) {
      this.$toString = "Base64ImageDetails{"
        + "__typename=" + this.typename + ", "
        + "base64=" + this.base64 + ", "
        + "scaleFactor=" + this.scaleFactor + ", "
        + "tintColor=" + this.tintColor
      + "}";
    }
    return this.$toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Base64ImageDetails) {
      Base64ImageDetails that = (Base64ImageDetails) o;
      // tintColor is the only field that may be null, so it alone gets a null-aware comparison;
      // the other fields are compared directly.
      return ((this.typename.equals(that.typename)) && (this.base64.equals(that.base64))) && ((this.scaleFactor == that.scaleFactor) && ((this.tintColor == null) ? (that.tintColor == null) : this.tintColor.equals(that.tintColor)));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A separate flag is kept because a computed hash of 0 is a legal value and could not serve as
    // the not-yet-computed marker.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and XORs in one field's hash, and int overflow wraps
      // silently. After the first multiply h is 1000003, and then typename's hash is mixed in.
      // scaleFactor contributes its own int value, and an absent tint contributes 0.
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.base64.hashCode();
      h *= 1000003;
      h ^= this.scaleFactor;
      h *= 1000003;
      h ^= (tintColor == null) ? 0 : tintColor.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private volatile transient String $toString;

  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  /**
   * The GraphQL type names this selection applies to, held in a list that cannot be modified.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("Base64Image"));

  public int getScaleFactor() {
    return this.scaleFactor;
  }

  public TintColor getTintColor() {
    return this.tintColor;
  }

  public static final class Base64ImageMapper implements ResponseFieldMapper<Base64ImageDetails> {
    /**
     * One nested mapper is created per Base64ImageMapper and reused for every tint it reads.
     */
    final TintColor.TintColorMapper tintColorFieldMapper = new TintColor.TintColorMapper();

    @Override
    public Base64ImageDetails map(ResponseReader reader) {
      // Reads follow the entries of the fields array, and each call returns the value stored under
      // that entry's response key.
      final String typename = reader.readString(fields[0]);
      final String base64 = reader.readString(fields[1]);
      final int scaleFactor = reader.readInt(fields[2]);
      // The callback maps a present tintColor object through the nested mapper; a null tint is
      // accepted by the constructor.
      final TintColor tintColor = reader.readObject(fields[3], new ResponseReader.ObjectReader<TintColor>() {
              @Override
              public TintColor read(ResponseReader reader) {
                return tintColorFieldMapper.map(reader);
              }
            });
      return new  Base64ImageDetails(typename, base64, scaleFactor, tintColor);
    }
  }

  public static class TintColor {
    /**
     * Both entries use the __typename key. The first reads the type name as a string, and the
     * second declares a fragment conditioned on HexColorType or ThemeColorType; the mapper reads
     * them in that order.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("HexColorType", "ThemeColorType"))
    };

    final String typename;

    private final Fragments fragments;

    public TintColor(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Unlike tintColor on the outer class, fragments is required here.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
            @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(fields[0], typename);
            // Fragment fields are written into the same writer as typename rather than as a nested
            // object, so they appear beside __typename in the tint.
            fragments.marshaller().marshal(writer);
          }
        };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "TintColor{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
        + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TintColor) {
        TintColor that = (TintColor) o;
        return (this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    public static final class TintColorMapper implements ResponseFieldMapper<TintColor> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public TintColor map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // readConditional passes the matched type name to the callback, which forwards it to
        // FragmentsMapper along with the same reader.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
              @Override
              public Fragments read(String typename, ResponseReader reader) {
                return fragmentsFieldMapper.map(reader, typename);
              }
            });
        return new  TintColor(typename, fragments);
      }
    }

    public static class Fragments {
      final DynamicColorDetails dynamicColorDetails;

      public Fragments(DynamicColorDetails dynamicColorDetails) {
        // The color details are required, so a Fragments instance never exists without them.
        this.dynamicColorDetails = Utils.checkNotNull(dynamicColorDetails, "dynamicColorDetails == null");
      }

      public DynamicColorDetails getDynamicColorDetails() {
        return this.dynamicColorDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              @Override
            public void marshal(ResponseWriter writer) {
              final DynamicColorDetails $dynamicColorDetails = dynamicColorDetails;
              if ($dynamicColorDetails != null) {
                $dynamicColorDetails.marshaller().marshal(writer);
              }
            }
          };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "dynamicColorDetails=" + this.dynamicColorDetails
          + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.dynamicColorDetails.equals(that.dynamicColorDetails));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.dynamicColorDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private volatile transient String $toString;

      private volatile transient int $hashCode;

      private volatile transient boolean $hashCodeMemoized;

      public static final class FragmentsMapper {
        final DynamicColorDetails.DynamicColorDetailsMapper dynamicColorDetailsFieldMapper = new DynamicColorDetails.DynamicColorDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The fragment's fields are read from the same reader, so they come from the tint object
          // itself, and the same mapper runs whichever of the two type conditions matched.
          DynamicColorDetails dynamicColorDetails = dynamicColorDetailsFieldMapper.map(reader);
          // A null result fails here instead of producing a Fragments without color details.
          return new  Fragments(Utils.checkNotNull(dynamicColorDetails, "dynamicColorDetails == null"));
        }
      }
    }
  }
}
