/*
 * Holds one immutable cash-back percentage record read from a GraphQL response, and writes it back
 * out in the same shape. The outer Mapper reads the five fields in FIELDS order and hands the
 * optional modifier object to Modifier.Mapper. That mapper reads a conditional fragment, which
 * Fragments.Mapper fills from CashBackModifier's own mapper. marshaller() walks the same tree in
 * the other direction, and each level's FIELDS array indexes both reads and writes, which keeps
 * the two aligned. equals, hashCode and toString compare by value and cache their results lazily
 * in transient volatile fields.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class CashBackPercentageDetails  {
  /**
   * The Mapper and the marshaller both use these descriptors by index. Only modifier is declared
   * optional. Reordering the entries would mismatch every read and write that names FIELDS[0]
   * through FIELDS[4].
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("basisPoints", "basisPoints", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("display", "display", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("modifier", "modifier", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final int basisPoints;

  final String display;

  final String label;

  final Modifier modifier;

  /**
   * __typename, display and label are checked with Utils.checkNotNull, while modifier may be null.
   * basisPoints is a primitive, so it always holds a value.
   */
  public CashBackPercentageDetails(String __typename, int basisPoints,
      String display, String label, Modifier modifier) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.basisPoints = basisPoints;
    this.display = Utils.checkNotNull(display, "display == null");
    this.label = Utils.checkNotNull(label, "label == null");
    this.modifier = modifier;
  }

  public int basisPoints() {
    return this.basisPoints;
  }

  public String display() {
    return this.display;
  }

  public String label() {
    return this.label;
  }

  public Modifier modifier() {
    return this.modifier;
  }

  /**
   * Returns a new marshaller on each call. It reads only final fields, so marshalling the same
   * instance again writes identical output.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], __typename);
        writer.writeInt(FIELDS[1], basisPoints);
        writer.writeString(FIELDS[2], display);
        writer.writeString(FIELDS[3], label);
        // A null modifier is written as a null object, which matches its optional descriptor.
        // Otherwise the nested Modifier writes its own fields.
        writer.writeObject(FIELDS[4], modifier != null ? modifier.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // The string is built once and then reused. Two threads racing here may both build it, but
    // every field is final, so they produce equal strings.
    if (this.$toString == null) {
      this.$toString = "CashBackPercentageDetails{"
        + "__typename=" + __typename + ", "
        + "basisPoints=" + basisPoints + ", "
        + "display=" + display + ", "
        + "label=" + label + ", "
        + "modifier=" + modifier
        + "}";
    }
    return this.$toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CashBackPercentageDetails) {
      CashBackPercentageDetails that = (CashBackPercentageDetails) o;
      return this.__typename.equals(that.__typename)
       && this.basisPoints == that.basisPoints
       && this.display.equals(that.display)
       && this.label.equals(that.label)
       && ((this.modifier == null) ? (that.modifier == null) : this.modifier.equals(that.modifier));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Fields are mixed in a fixed order. h starts at 1, and each step multiplies by 1000003,
      // wrapping on int overflow, then XORs in the next field's hash. For example, the first step
      // gives 1000003 XOR __typename.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      // basisPoints is XORed in as its plain int value; for example, 250 contributes 250.
      h ^= this.basisPoints;
      h *= 1000003;
      h ^= this.display.hashCode();
      h *= 1000003;
      h ^= this.label.hashCode();
      h *= 1000003;
      // A null modifier contributes 0, which is consistent with equals treating two null modifiers
      // as equal.
      h ^= (modifier == null) ? 0 : modifier.hashCode();
      $hash = h;
      // $hash is written before the flag. Both fields are volatile, so a thread that sees the flag
      // set also sees the stored hash.
      $hashCodeMemoized = true;
    }
    return $hash;
  }

  private transient volatile String $toString;

  private transient volatile int $hash;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The only __typename this fragment is declared to apply to.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackPercentage"));

  public static final class Mapper implements ResponseFieldMapper<CashBackPercentageDetails> {
    /**
     * Created once per Mapper and reused on every map call.
     */
    final Modifier.Mapper modifierFieldMapper = new Modifier.Mapper();

    @Override
    public CashBackPercentageDetails map(ResponseReader reader) {
      // Fields are read in FIELDS order. If a required string comes back null, the constructor
      // rejects it.
      final String __typename = reader.readString(FIELDS[0]);
      final int basisPoints = reader.readInt(FIELDS[1]);
      final String display = reader.readString(FIELDS[2]);
      final String label = reader.readString(FIELDS[3]);
      // The ObjectReader builds the nested Modifier with the shared modifierFieldMapper. Whatever
      // readObject returns, including null, is passed to the constructor unchanged.
      final Modifier modifier = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Modifier>() {
        @Override
        public Modifier read(ResponseReader reader) {
          return modifierFieldMapper.map(reader);
        }
      });
      return new CashBackPercentageDetails(__typename, basisPoints, display, label, modifier);
    }
  }

  /**
   * Wraps the modifier object: its __typename plus a Fragments holder whose data is read from the
   * same object, not from a nested one.
   */
  public static class Modifier {
    /**
     * The second descriptor is a fragment keyed on __typename, carrying the list of type names it
     * is declared for. The Mapper's readConditional call uses it as index 1.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename",
        Arrays.asList("UnionBaseType", "CashBackAmplified", "CashBackAmplifiedTimeRange",
          "CashBackAmplifiedCountdown"))
    };

    final String __typename;

    private final CashBackPercentageDetails.Modifier.Fragments fragments;

    /**
     * Both arguments are required, so every Modifier carries fragment data.
     */
    public Modifier(String __typename, CashBackPercentageDetails.Modifier.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CashBackPercentageDetails.Modifier.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment's fields go into the same writer right after __typename, so they land at
          // the same level rather than under a nested key.
          fragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Modifier{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CashBackPercentageDetails.Modifier) {
        CashBackPercentageDetails.Modifier that = (CashBackPercentageDetails.Modifier) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<CashBackPercentageDetails.Modifier> {
      final CashBackPercentageDetails.Modifier.Fragments.Mapper fragmentsFieldMapper = new CashBackPercentageDetails.Modifier.Fragments.Mapper();

      @Override
      public CashBackPercentageDetails.Modifier map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional passes the resolved type name and the same reader to the callback. A
        // null result fails the non-null check in the constructor below.
        final CashBackPercentageDetails.Modifier.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBackPercentageDetails.Modifier.Fragments>() {
          @Override
          public CashBackPercentageDetails.Modifier.Fragments read(String conditionalType,
              ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CashBackPercentageDetails.Modifier(__typename, fragments);
      }
    }

    /**
     * Holds the single CashBackModifier fragment read from the modifier object.
     */
    public static class Fragments {
      final CashBackModifier cashBackModifierDetails;

      public Fragments(CashBackModifier cashBackModifierDetails) {
        this.cashBackModifierDetails = Utils.checkNotNull(cashBackModifierDetails, "cashBackModifierDetails == null");
      }

      public CashBackModifier cashBackModifierDetails() {
        return this.cashBackModifierDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CashBackModifier $cashBackModifierDetails = cashBackModifierDetails;
            // Writing is delegated to the fragment's own marshaller on the shared writer.
            if ($cashBackModifierDetails != null) { $cashBackModifierDetails.marshaller().marshal(writer); }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "cashBackModifierDetails=" + cashBackModifierDetails
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CashBackPercentageDetails.Modifier.Fragments) {
          CashBackPercentageDetails.Modifier.Fragments that = (CashBackPercentageDetails.Modifier.Fragments) o;
          // Equality and hashing depend only on the wrapped fragment, so both follow
          // CashBackModifier's own equals and hashCode.
          return this.cashBackModifierDetails.equals(that.cashBackModifierDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.cashBackModifierDetails.hashCode();
          $hash = h;
          $hashCodeMemoized = true;
        }
        return $hash;
      }

      private transient volatile String $toString;

      private transient volatile int $hash;

      private transient volatile boolean $hashCodeMemoized;

      public static final class Mapper {
        final CashBackModifier.CashBackModifierMapper cashBackModifierDetailsFieldMapper = new CashBackModifier.CashBackModifierMapper();

        public CashBackPercentageDetails.Modifier.Fragments map(ResponseReader reader,
            String conditionalType) {
          // Builds the fragment from the current reader and wraps it. A null result fails the
          // check before Fragments is constructed.
          CashBackModifier cashBackModifierDetails = cashBackModifierDetailsFieldMapper.map(reader);
          return new CashBackPercentageDetails.Modifier.Fragments(Utils.checkNotNull(cashBackModifierDetails, "cashBackModifierDetails == null"));
        }
      }
    }
  }
}
