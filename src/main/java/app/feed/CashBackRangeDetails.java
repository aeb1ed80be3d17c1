/*
 * Holds an immutable cash-back range read from a GraphQL response: a required min and max bound
 * plus display and label strings. It writes the range back in the same shape. The top-level Mapper
 * reads FIELDS in order and hands min and max to the Min and Max mappers. Each of those reads
 * __typename and a conditional fragment, which Fragments.Mapper fills from CashBackItem's mapper.
 * marshaller() mirrors the reads field by field and writes each bound's fragment fields flat
 * beside its __typename. Min and Max have the same structure but are separate types, so a Min
 * never equals a Max.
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

public class CashBackRangeDetails  {
  /**
   * Both the Mapper and the marshaller index into this array. All five fields are declared
   * non-optional, and the constructor enforces this by rejecting null.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("min", "min", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("max", "max", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("display", "display", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final Min min;

  final Max max;

  final String display;

  final String label;

  /**
   * Every argument is checked, so no field of a constructed instance is null. equals, hashCode and
   * the marshaller below depend on that.
   */
  public CashBackRangeDetails(String __typename, Min min, Max max,
      String display, String label) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.min = Utils.checkNotNull(min, "min == null");
    this.max = Utils.checkNotNull(max, "max == null");
    this.display = Utils.checkNotNull(display, "display == null");
    this.label = Utils.checkNotNull(label, "label == null");
  }

  public Min min() {
    return this.min;
  }

  public Max max() {
    return this.max;
  }

  public String display() {
    return this.display;
  }

  public String label() {
    return this.label;
  }

  /**
   * Writes in FIELDS order. min and max are dereferenced without a null check because the
   * constructor guarantees they are present.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], __typename);
        // Each bound writes its own object, which holds its __typename followed by its flattened
        // fragment fields.
        writer.writeObject(FIELDS[1], min.marshaller());
        writer.writeObject(FIELDS[2], max.marshaller());
        writer.writeString(FIELDS[3], display);
        writer.writeString(FIELDS[4], label);
      }
    };
  }

  @Override
  public String toString() {
    // Cached after the first call. The result embeds the min and max strings, which are cached in
    // turn.
    if (this.$toString == null) {
      this.$toString = "CashBackRangeDetails{"
        + "__typename=" + __typename + ", "
        + "min=" + min + ", "
        + "max=" + max + ", "
        + "display=" + display + ", "
        + "label=" + label
        + "}";
    }
    return this.$toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CashBackRangeDetails) {
      CashBackRangeDetails that = (CashBackRangeDetails) o;
      // The checks stop at the first mismatch. The nested bounds compare by __typename and
      // fragment content.
      return this.__typename.equals(that.__typename)
       && this.min.equals(that.min)
       && this.max.equals(that.max)
       && this.display.equals(that.display)
       && this.label.equals(that.label);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // h starts at 1, is multiplied by 1000003 and is then XORed with each field's hash, in the
      // order __typename, min, max, display, label. Overflow wraps silently, which only affects
      // the hash value.
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.min.hashCode();
      h *= 1000003;
      h ^= this.max.hashCode();
      h *= 1000003;
      h ^= this.display.hashCode();
      h *= 1000003;
      h ^= this.label.hashCode();
      $hash = h;
      // The hash is stored before the flag is set, so a reader that sees the flag also sees the
      // value.
      $hashCodeMemoized = true;
    }
    return $hash;
  }

  private transient volatile String $toString;

  private transient volatile int $hash;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The __typename this fragment is declared to apply to.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackRange"));

  public static final class Mapper implements ResponseFieldMapper<CashBackRangeDetails> {
    /**
     * Both nested mappers are created once and reused across map calls.
     */
    final CashBackRangeDetails.Min.Mapper minFieldMapper = new CashBackRangeDetails.Min.Mapper();

    final CashBackRangeDetails.Max.Mapper maxFieldMapper = new CashBackRangeDetails.Max.Mapper();

    @Override
    public CashBackRangeDetails map(ResponseReader reader) {
      // Reads strictly in FIELDS order. min and max are each read through an ObjectReader that
      // delegates to the matching nested mapper.
      final String __typename = reader.readString(FIELDS[0]);
      final Min min = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Min>() {
        @Override
        public Min read(ResponseReader reader) {
          return minFieldMapper.map(reader);
        }
      });
      final Max max = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Max>() {
        @Override
        public Max read(ResponseReader reader) {
          return maxFieldMapper.map(reader);
        }
      });
      final String display = reader.readString(FIELDS[3]);
      final String label = reader.readString(FIELDS[4]);
      // If the reader yields null for __typename, min, max, display or label, the constructor
      // rejects it here.
      return new CashBackRangeDetails(__typename, min, max, display, label);
    }
  }

  /**
   * Lower bound of the range. It carries its own __typename and a fragment read from the same
   * object.
   */
  public static class Min {
    /**
     * The fragment descriptor lists the two type names the bound is declared for. Max uses the
     * same list.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename",
        Arrays.asList("CashBackPercentage", "CashBackMoney"))
    };

    final String __typename;

    private final CashBackRangeDetails.Min.Fragments fragments;

    /**
     * Both arguments are required, so every Min carries fragment data.
     */
    public Min(String __typename, CashBackRangeDetails.Min.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CashBackRangeDetails.Min.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment's fields follow __typename on the same writer, producing one flat object.
          fragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused. Racing threads produce equal strings because the fields are final.
      if (this.$toString == null) {
        this.$toString = "Min{"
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
      if (o instanceof CashBackRangeDetails.Min) {
        CashBackRangeDetails.Min that = (CashBackRangeDetails.Min) o;
        // Two bounds are equal when both their __typename and their fragment content match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Works out to ((1000003 XOR typenameHash) * 1000003) XOR fragmentsHash, with int overflow
        // wrapping.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hash = h;
        // Set after $hash is written, so seeing the flag implies seeing the stored hash.
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<CashBackRangeDetails.Min> {
      final CashBackRangeDetails.Min.Fragments.Mapper fragmentsFieldMapper = new CashBackRangeDetails.Min.Fragments.Mapper();

      @Override
      public CashBackRangeDetails.Min map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback gets the resolved type name and the same reader, so the fragment is read
        // from the bound's own object.
        final CashBackRangeDetails.Min.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBackRangeDetails.Min.Fragments>() {
          @Override
          public CashBackRangeDetails.Min.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // A null fragments result fails the constructor's check.
        return new CashBackRangeDetails.Min(__typename, fragments);
      }
    }

    /**
     * Holds the CashBackItem fragment read for the lower bound.
     */
    public static class Fragments {
      final CashBackItem cashBackFixedDetails;

      public Fragments(CashBackItem cashBackFixedDetails) {
        this.cashBackFixedDetails = Utils.checkNotNull(cashBackFixedDetails, "cashBackFixedDetails == null");
      }

      public CashBackItem cashBackFixedDetails() {
        return this.cashBackFixedDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CashBackItem $cashBackFixedDetails = cashBackFixedDetails;
            // The item's fields are written directly into the bound's writer.
            if ($cashBackFixedDetails != null) { $cashBackFixedDetails.marshaller().marshal(writer); }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "cashBackFixedDetails=" + cashBackFixedDetails
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CashBackRangeDetails.Min.Fragments) {
          CashBackRangeDetails.Min.Fragments that = (CashBackRangeDetails.Min.Fragments) o;
          // Equality and hashing depend only on the wrapped item, so they follow CashBackItem's
          // own equals and hashCode.
          return this.cashBackFixedDetails.equals(that.cashBackFixedDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.cashBackFixedDetails.hashCode();
          $hash = h;
          $hashCodeMemoized = true;
        }
        return $hash;
      }

      private transient volatile String $toString;

      private transient volatile int $hash;

      private transient volatile boolean $hashCodeMemoized;

      public static final class Mapper {
        final CashBackItem.CashBackItemMapper cashBackFixedDetailsFieldMapper = new CashBackItem.CashBackItemMapper();

        public CashBackRangeDetails.Min.Fragments map(ResponseReader reader, String conditionalType) {
          // Reads the item from the current reader and rejects a null result before Fragments is
          // constructed.
          CashBackItem cashBackFixedDetails = cashBackFixedDetailsFieldMapper.map(reader);
          return new CashBackRangeDetails.Min.Fragments(Utils.checkNotNull(cashBackFixedDetails, "cashBackFixedDetails == null"));
        }
      }
    }
  }

  /**
   * Upper bound of the range. It has the same layout and rules as Min, but it is a distinct type,
   * so Min and Max never compare equal.
   */
  public static class Max {
    /**
     * Same fragment type list as Min, indexed the same way by the Mapper.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename",
        Arrays.asList("CashBackPercentage", "CashBackMoney"))
    };

    final String __typename;

    private final CashBackRangeDetails.Max.Fragments fragments;

    /**
     * Both arguments are required, so every Max carries fragment data.
     */
    public Max(String __typename, CashBackRangeDetails.Max.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CashBackRangeDetails.Max.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment's fields follow __typename on the same writer, producing one flat object.
          fragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Max{"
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
      if (o instanceof CashBackRangeDetails.Max) {
        CashBackRangeDetails.Max that = (CashBackRangeDetails.Max) o;
        // Two bounds are equal when both their __typename and their fragment content match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same formula as Min. A Min and a Max with equal contents therefore hash alike, even
        // though equals tells them apart.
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

    public static final class Mapper implements ResponseFieldMapper<CashBackRangeDetails.Max> {
      final CashBackRangeDetails.Max.Fragments.Mapper fragmentsFieldMapper = new CashBackRangeDetails.Max.Fragments.Mapper();

      @Override
      public CashBackRangeDetails.Max map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback reads the fragment from this bound's own object, using the same reader.
        final CashBackRangeDetails.Max.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBackRangeDetails.Max.Fragments>() {
          @Override
          public CashBackRangeDetails.Max.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // A null fragments result fails the constructor's check.
        return new CashBackRangeDetails.Max(__typename, fragments);
      }
    }

    /**
     * Holds the CashBackItem fragment read for the upper bound.
     */
    public static class Fragments {
      final CashBackItem cashBackFixedDetails;

      public Fragments(CashBackItem cashBackFixedDetails) {
        this.cashBackFixedDetails = Utils.checkNotNull(cashBackFixedDetails, "cashBackFixedDetails == null");
      }

      public CashBackItem cashBackFixedDetails() {
        return this.cashBackFixedDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CashBackItem $cashBackFixedDetails = cashBackFixedDetails;
            // The item's fields are written directly into the bound's writer.
            if ($cashBackFixedDetails != null) { $cashBackFixedDetails.marshaller().marshal(writer); }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "cashBackFixedDetails=" + cashBackFixedDetails
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CashBackRangeDetails.Max.Fragments) {
          CashBackRangeDetails.Max.Fragments that = (CashBackRangeDetails.Max.Fragments) o;
          // Equality depends only on the wrapped item, using CashBackItem's equals.
          return this.cashBackFixedDetails.equals(that.cashBackFixedDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.cashBackFixedDetails.hashCode();
          $hash = h;
          $hashCodeMemoized = true;
        }
        return $hash;
      }

      private transient volatile String $toString;

      private transient volatile int $hash;

      private transient volatile boolean $hashCodeMemoized;

      public static final class Mapper {
        final CashBackItem.CashBackItemMapper cashBackFixedDetailsFieldMapper = new CashBackItem.CashBackItemMapper();

        public CashBackRangeDetails.Max.Fragments map(ResponseReader reader, String conditionalType) {
          // Reads the item from the current reader and rejects a null result before Fragments is
          // constructed.
          CashBackItem cashBackFixedDetails = cashBackFixedDetailsFieldMapper.map(reader);
          return new CashBackRangeDetails.Max.Fragments(Utils.checkNotNull(cashBackFixedDetails, "cashBackFixedDetails == null"));
        }
      }
    }
  }
}
