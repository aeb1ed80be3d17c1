/*
 * Models a GraphQL fragment for a pending wallet withdrawal as an immutable tree of values, and
 * converts it to and from Apollo response form. WalletPendingWithdrawalDetailsMapper reads the
 * top-level fields in FIELDS order and hands nested objects to IconMapper, AmountMapper and
 * PendingTransactionAlertMapper. The constructors then reject nulls in required fields.
 * marshaller() walks the same tree back out to a ResponseWriter, and each nested type writes its
 * own __typename and fragment fields. The alert field is polymorphic: its mapper tries the
 * BasicAlert and URLActionButtonAlert inline fragments in turn and otherwise builds an alert that
 * holds only its typename.
 */
package app.feed;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Instances never change after construction. The four required fields (typename, amount,
 * timestamp, description) are non-null once the constructor returns. icon, information and
 * pendingTransactionAlert may be null, and equals, hashCode and the marshaller all check for that.
 * Because no data field can change, caching toString and hashCode gives the same answer for the
 * object's whole lifetime.
 */
public class WalletPendingWithdrawalDetails {
  /**
   * Both the marshaller and the mapper look these descriptors up by position, so the order must
   * stay as it is: index 0 is __typename, 3 is the DATETIME timestamp and 6 is
   * pendingTransactionAlert. The boolean after the arguments marks a field optional; the entries
   * marked false match the checkNotNull calls in the constructor. description is declared with the
   * argument dateless set to true.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomScalarType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", new UnmodifiableMapBuilder<String, Object>(1)
        .put("dateless", true)
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("information", "information", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pendingTransactionAlert", "pendingTransactionAlert", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL typenames this fragment applies to. The list is wrapped as unmodifiable so callers
   * cannot change the shared static value.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("WalletPendingWithdrawal"));

  /**
   * Lazily built result of toString, null until the first call. Two threads racing here only build
   * the same string twice, because every field it reads is final.
   */
  private transient volatile String $toString;

  /**
   * Cached hash. It is meaningful only after $hashCodeMemoized has been set to true.
   */
  private transient volatile int $hashCode;

  /**
   * Flag set only after $hashCode is stored. Volatile ordering means a thread that sees true also
   * sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  final String typename;

  final Icon2 icon;

  final Amount amount;

  final String timestamp;

  final String description;

  final String information;

  final PendingTransactionAlert pendingTransactionAlert;

  /**
   * Required arguments fail fast, with a message that names the field; a null amount, for example,
   * throws with "amount == null". Optional arguments are stored as given, null included.
   */
  public WalletPendingWithdrawalDetails(String typename, Icon2 icon, Amount amount,
      String timestamp, String description, String information,
      PendingTransactionAlert pendingTransactionAlert) {
    this.typename = checkNotNull(typename, "__typename == null");
    this.icon = icon;
    // amount is required, so the marshaller, equals and hashCode call its methods without a null
    // check.
    this.amount = checkNotNull(amount, "amount == null");
    this.timestamp = checkNotNull(timestamp, "timestamp == null");
    this.description = checkNotNull(description, "description == null");
    this.information = information;
    this.pendingTransactionAlert = pendingTransactionAlert;
  }

  public Icon2 icon() {
    return this.icon;
  }

  public Amount amount() {
    return this.amount;
  }

  public String timestamp() {
    return this.timestamp;
  }

  public String description() {
    return this.description;
  }

  public String information() {
    return this.information;
  }

  public PendingTransactionAlert pendingTransactionAlert() {
    return this.pendingTransactionAlert;
  }

  /**
   * Returns a marshaller that writes the fields in FIELDS order. For an absent optional object it
   * passes a null marshaller, so the writer records null instead of a method being called on a
   * null field.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeObject(FIELDS[1], icon != null ? icon.marshaller() : null);
        writer.writeObject(FIELDS[2], amount.marshaller());
        // The cast matches the descriptor: FIELDS[3] was built with forCustomType, so it is a
        // CustomTypeField, which is what writeCustom requires.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], timestamp);
        writer.writeString(FIELDS[4], description);
        writer.writeString(FIELDS[5], information);
        writer.writeObject(FIELDS[6], pendingTransactionAlert != null ? pendingTransactionAlert.marshaller() : null);
      }
    };
  }

  /**
   * Nested objects appear through their own toString methods, so the cached string covers the
   * whole tree as it stands at the first call.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "WalletPendingWithdrawalDetails{"
        + "__typename=" + typename + ", "
        + "icon=" + icon + ", "
        + "amount=" + amount + ", "
        + "timestamp=" + timestamp + ", "
        + "description=" + description + ", "
        + "information=" + information + ", "
        + "pendingTransactionAlert=" + pendingTransactionAlert
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WalletPendingWithdrawalDetails) {
      WalletPendingWithdrawalDetails that = (WalletPendingWithdrawalDetails) o;
      // Required fields are compared directly because the constructor rules out null for them.
      // Optional fields use a test in which two nulls count as equal and a null never equals a
      // value.
      return this.typename.equals(that.typename)
       && (this.icon == null ? that.icon == null : this.icon.equals(that.icon))
       && this.amount.equals(that.amount)
       && this.timestamp.equals(that.timestamp)
       && this.description.equals(that.description)
       && (this.information == null ? that.information == null : this.information.equals(that.information))
       && (this.pendingTransactionAlert == null ? that.pendingTransactionAlert == null : this.pendingTransactionAlert.equals(that.pendingTransactionAlert));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are combined in the same order equals compares them: h is multiplied by 1000003, then
    // the field hash is XORed in, and int overflow wraps silently. Example: h starts at 1 and
    // becomes 1000003 after the first multiply; if typename.hashCode() were 5, the XOR gives
    // 1000006.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      // A null optional field contributes 0, so at this step it mixes the same way as a field
      // whose own hash is 0.
      h ^= (icon == null) ? 0 : icon.hashCode();
      h *= 1000003;
      h ^= amount.hashCode();
      h *= 1000003;
      h ^= timestamp.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= (information == null) ? 0 : information.hashCode();
      h *= 1000003;
      h ^= (pendingTransactionAlert == null) ? 0 : pendingTransactionAlert.hashCode();
      // The hash must be stored before the flag is set. If these were swapped, another thread
      // could see the flag as true and return the default 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Common type for the three alert variants. Callers tell the variants apart with instanceof, and
   * each variant supplies a marshaller that writes its own fields.
   */
  public interface PendingTransactionAlert {
    ResponseFieldMarshaller marshaller();

    /**
     * The three sub-mappers are created once per PendingTransactionAlertMapper and reused on every
     * call to map.
     */
    final class PendingTransactionAlertMapper implements ResponseFieldMapper<PendingTransactionAlert> {
      final AsBasicAlert.AsBasicAlertMapper basicAlertMapper = new AsBasicAlert.AsBasicAlertMapper();

      final AsUrlActionButtonAlert.AsUrlActionButtonAlertMapper urlAlertMapper = new AsUrlActionButtonAlert.AsUrlActionButtonAlertMapper();

      final AsPendingTransactionAlert.AsPendingTransactionAlertMapper asPendingTransactionAlertMapper = new AsPendingTransactionAlert.AsPendingTransactionAlertMapper();

      @Override
      public PendingTransactionAlert map(ResponseReader reader) {
        // readConditional with an inline fragment runs the reader only when the response
        // __typename is among the listed types and returns null otherwise. That null moves control
        // on to the next check.
        AsBasicAlert asBasicAlert = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("BasicAlert")), new ResponseReader.ConditionalTypeReader<AsBasicAlert>() {
          @Override
          public AsBasicAlert read(String conditionalType, ResponseReader reader) {
            return basicAlertMapper.map(reader);
          }
        });
        if (asBasicAlert != null) {
          return asBasicAlert;
        }
        // Reached only when the typename was not BasicAlert. The same pattern is applied to
        // URLActionButtonAlert before the type-only fallback is used.
        AsUrlActionButtonAlert asUrlActionButtonAlert = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("URLActionButtonAlert")), new ResponseReader.ConditionalTypeReader<AsUrlActionButtonAlert>() {
          @Override
          public AsUrlActionButtonAlert read(String conditionalType, ResponseReader reader) {
            return urlAlertMapper.map(reader);
          }
        });
        if (asUrlActionButtonAlert != null) {
          return asUrlActionButtonAlert;
        }
        // Neither inline fragment matched: fall back to the plain alert type.
        return asPendingTransactionAlertMapper.map(reader);
      }
    }
  }

  /**
   * The required amount object: its __typename plus the Money fragment's fields, held in
   * AmountFragments.
   */
  public static class Amount {
    /**
     * FIELDS[1] is a fragment spread keyed on __typename with the type condition Money.
     * AmountMapper passes it to readConditional to build AmountFragments.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Money"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final String typename;

    private final AmountFragments fragments;

    /**
     * Both arguments are required. The mapper passes on whatever readConditional returned, so a
     * null there makes construction throw with "fragments == null".
     */
    public Amount(String typename, AmountFragments fragments) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public AmountFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragment write its fields into the same writer. As a
     * result, the Money fields sit beside __typename in one object rather than under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Amount{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Amount) {
        Amount that = (Amount) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer hash with two inputs: h = ((1000003 ^ typename hash) * 1000003) ^
      // fragments hash, with int wraparound.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The typename is read before the fragment, and the fragment reader receives the resolved type
     * as conditionalType.
     */
    public static final class AmountMapper implements ResponseFieldMapper<Amount> {
      final AmountFragments.AmountFragmentsMapper amountFragmentsMapper = new AmountFragments.AmountFragmentsMapper();

      @Override
      public Amount map(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        AmountFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AmountFragments>() {
          @Override
          public AmountFragments read(String conditionalType, ResponseReader reader) {
            return amountFragmentsMapper.build(reader, conditionalType);
          }
        });
        return new Amount(__typename, fragments);
      }
    }

    /**
     * Holds the Money fragment view of an amount. moneyDetails is required to be non-null, so
     * equals and hashCode call its methods directly.
     */
    public static class AmountFragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final MoneyDetails moneyDetails;

      public AmountFragments(MoneyDetails moneyDetails) {
        // Building an AmountFragments with null money details throws with "moneyDetails == null".
        // An Amount therefore always carries money data.
        this.moneyDetails = checkNotNull(moneyDetails, "moneyDetails == null");
      }

      public MoneyDetails moneyDetails() {
        return this.moneyDetails;
      }

      /**
       * Writes the Money fields straight into the caller's writer, which already holds this
       * object's __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final MoneyDetails $moneyDetails = moneyDetails;
            if ($moneyDetails != null) {
              $moneyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "moneyDetails=" + moneyDetails
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AmountFragments) {
          AmountFragments that = (AmountFragments) o;
          return this.moneyDetails.equals(that.moneyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With a single input, the hash is simply 1000003 XORed with moneyDetails.hashCode().
          h ^= moneyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class AmountFragmentsMapper {
        final MoneyDetails.Mapper moneyDetailsMapper = new MoneyDetails.Mapper();

        public AmountFragments build(ResponseReader reader, String conditionalType) {
          // Unlike the alert fragment mappers, this one ignores conditionalType and always maps
          // MoneyDetails. A null result throws with "moneyDetails == null", so an Amount never
          // carries empty money details.
          MoneyDetails moneyDetails = moneyDetailsMapper.map(reader);
          return new AmountFragments(checkNotNull(moneyDetails, "moneyDetails == null"));
        }
      }
    }
  }

  /**
   * The optional icon object: __typename plus the Image fragment's fields in IconFragments. The
   * icon itself may be absent on the parent, but once it is built, its typename and fragments are
   * both required.
   */
  public static class Icon2 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final String typename;

    private final IconFragments fragments;

    /**
     * Nulls are rejected here just as in Amount. A null fragment from the mapper therefore throws
     * with "fragments == null".
     */
    public Icon2(String typename, IconFragments fragments) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public IconFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the Image fields into the same writer, so they sit beside __typename
     * rather than under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Icon{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Icon2) {
        Icon2 that = (Icon2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The top-level mapper reaches this through readObject on FIELDS[1], once for each icon it
     * reads.
     */
    public static final class IconMapper implements ResponseFieldMapper<Icon2> {
      final IconFragments.IconFragmentsMapper iconFragmentsMapper = new IconFragments.IconFragmentsMapper();

      @Override
      public Icon2 map(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        IconFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<IconFragments>() {
          @Override
          public IconFragments read(String conditionalType, ResponseReader reader) {
            return iconFragmentsMapper.build(reader, conditionalType);
          }
        });
        return new Icon2(__typename, fragments);
      }
    }

    /**
     * Holds the Image fragment view. imageDetails is required to be non-null, so equals and
     * hashCode call its methods directly.
     */
    public static class IconFragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final ImageDetails imageDetails;

      public IconFragments(ImageDetails imageDetails) {
        this.imageDetails = checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ImageDetails $imageDetails = imageDetails;
            if ($imageDetails != null) {
              $imageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageDetails=" + imageDetails
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof IconFragments) {
          IconFragments that = (IconFragments) o;
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class IconFragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * conditionalType is not consulted here; ImageDetails is always mapped. A null result
         * throws with "imageDetails == null", so an icon never holds empty image details.
         */
        public IconFragments build(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = imageDetailsMapper.map(reader);
          return new IconFragments(checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Fallback alert variant that carries only __typename. It is built when the alert matched
   * neither inline fragment, so its marshaller writes just that one field.
   */
  public static class AsPendingTransactionAlert implements PendingTransactionAlert {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final String typename;

    public AsPendingTransactionAlert(String typename) {
      // The typename is the only data this variant has, and it is required.
      this.typename = checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label in this string differs from the class name; code that parses toString output
        // must expect "AsWalletPendingTransactionAlert".
        $toString = "AsWalletPendingTransactionAlert{"
          + "__typename=" + typename
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPendingTransactionAlert) {
        AsPendingTransactionAlert that = (AsPendingTransactionAlert) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads only __typename. Any other fields the response holds for this alert are not read.
     */
    public static final class AsPendingTransactionAlertMapper implements ResponseFieldMapper<AsPendingTransactionAlert> {
      @Override
      public AsPendingTransactionAlert map(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        return new AsPendingTransactionAlert(__typename);
      }
    }
  }

  /**
   * Alert variant for typename URLActionButtonAlert. The fragments wrapper is required, although
   * the details inside it may be null.
   */
  public static class AsUrlActionButtonAlert implements PendingTransactionAlert {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButtonAlert"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final String typename;

    private final UrlAlertFragments fragments;

    /**
     * typename and fragments are checked for null; the details inside fragments are not.
     */
    public AsUrlActionButtonAlert(String typename, UrlAlertFragments fragments) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public UrlAlertFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then whatever URL alert details exist. If the details are null, only the
     * typename is written.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsURLActionButtonAlert{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsUrlActionButtonAlert) {
        AsUrlActionButtonAlert that = (AsUrlActionButtonAlert) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsUrlActionButtonAlertMapper implements ResponseFieldMapper<AsUrlActionButtonAlert> {
      final UrlAlertFragments.UrlAlertFragmentsMapper urlAlertFragmentsMapper = new UrlAlertFragments.UrlAlertFragmentsMapper();

      @Override
      public AsUrlActionButtonAlert map(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        // FIELDS[1] is a fragment spread, so the typename read from the response reaches build as
        // conditionalType and decides whether details are read.
        UrlAlertFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlAlertFragments>() {
          @Override
          public UrlAlertFragments read(String conditionalType, ResponseReader reader) {
            return urlAlertFragmentsMapper.build(reader, conditionalType);
          }
        });
        return new AsUrlActionButtonAlert(__typename, fragments);
      }
    }

    /**
     * Unlike the Amount and Icon fragments, urlAlertDetails is optional here. The constructor
     * accepts null, and equals, hashCode and the marshaller each handle that case.
     */
    public static class UrlAlertFragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final UrlAlertDetails urlAlertDetails;

      public UrlAlertFragments(UrlAlertDetails urlAlertDetails) {
        this.urlAlertDetails = urlAlertDetails;
      }

      public UrlAlertDetails urlAlertDetails() {
        return this.urlAlertDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final UrlAlertDetails $urlAlertDetails = urlAlertDetails;
            if ($urlAlertDetails != null) {
              $urlAlertDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "urlAlertDetails=" + urlAlertDetails
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof UrlAlertFragments) {
          UrlAlertFragments that = (UrlAlertFragments) o;
          // Two wrappers whose details are both null compare equal.
          return (this.urlAlertDetails == null) ? (that.urlAlertDetails == null) : this.urlAlertDetails.equals(that.urlAlertDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Null details give h = 1000003 ^ 0 = 1000003, the same hash as any other empty wrapper.
          h ^= (urlAlertDetails == null) ? 0 : urlAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class UrlAlertFragmentsMapper {
        final UrlAlertDetails.UrlAlertDetailsMapper urlAlertDetailsMapper = new UrlAlertDetails.UrlAlertDetailsMapper();

        public UrlAlertFragments build(ResponseReader reader, String conditionalType) {
          // Details are mapped only when the conditional type is in
          // UrlAlertDetails.POSSIBLE_TYPES. Otherwise the wrapper holds null instead of throwing.
          UrlAlertDetails urlAlertDetails = UrlAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? urlAlertDetailsMapper.map(reader) : null;
          return new UrlAlertFragments(urlAlertDetails);
        }
      }
    }
  }

  /**
   * Alert variant for typename BasicAlert. PendingTransactionAlertMapper tries this variant first;
   * it is built the same way as AsUrlActionButtonAlert.
   */
  public static class AsBasicAlert implements PendingTransactionAlert {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("BasicAlert"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final String typename;

    private final BasicAlertFragments fragments;

    /**
     * typename and fragments are checked for null; the details inside fragments are not.
     */
    public AsBasicAlert(String typename, BasicAlertFragments fragments) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public BasicAlertFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then whatever basic alert details exist. If the details are null, only
     * the typename is written.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsBasicAlert{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsBasicAlert) {
        AsBasicAlert that = (AsBasicAlert) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsBasicAlertMapper implements ResponseFieldMapper<AsBasicAlert> {
      final BasicAlertFragments.BasicAlertFragmentsMapper basicAlertFragmentsMapper = new BasicAlertFragments.BasicAlertFragmentsMapper();

      @Override
      public AsBasicAlert map(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        // The conditional type passed on here decides in build whether the basic alert details are
        // mapped.
        BasicAlertFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<BasicAlertFragments>() {
          @Override
          public BasicAlertFragments read(String conditionalType, ResponseReader reader) {
            return basicAlertFragmentsMapper.build(reader, conditionalType);
          }
        });
        return new AsBasicAlert(__typename, fragments);
      }
    }

    /**
     * basicAlertDetails is optional, so equals, hashCode and the marshaller each test for null
     * before using it.
     */
    public static class BasicAlertFragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final BasicAlertDetails basicAlertDetails;

      public BasicAlertFragments(BasicAlertDetails basicAlertDetails) {
        this.basicAlertDetails = basicAlertDetails;
      }

      public BasicAlertDetails basicAlertDetails() {
        return this.basicAlertDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BasicAlertDetails $basicAlertDetails = basicAlertDetails;
            if ($basicAlertDetails != null) {
              $basicAlertDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "basicAlertDetails=" + basicAlertDetails
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BasicAlertFragments) {
          BasicAlertFragments that = (BasicAlertFragments) o;
          // Two wrappers whose details are both null compare equal.
          return (this.basicAlertDetails == null) ? (that.basicAlertDetails == null) : this.basicAlertDetails.equals(that.basicAlertDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (basicAlertDetails == null) ? 0 : basicAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class BasicAlertFragmentsMapper {
        final BasicAlertDetails.BasicAlertDetailsMapper basicAlertDetailsMapper = new BasicAlertDetails.BasicAlertDetailsMapper();

        public BasicAlertFragments build(ResponseReader reader, String conditionalType) {
          // Details are mapped only when the conditional type is listed in
          // BasicAlertDetails.POSSIBLE_TYPES. Any other type yields a wrapper holding null.
          BasicAlertDetails basicAlertDetails = BasicAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? basicAlertDetailsMapper.map(reader) : null;
          return new BasicAlertFragments(basicAlertDetails);
        }
      }
    }
  }

  /**
   * Entry point for reading this fragment from a response. It holds one mapper per nested object,
   * each created once and reused for every response this instance maps.
   */
  public static final class WalletPendingWithdrawalDetailsMapper implements ResponseFieldMapper<WalletPendingWithdrawalDetails> {
    final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

    final Amount.AmountMapper amountMapper = new Amount.AmountMapper();

    final PendingTransactionAlert.PendingTransactionAlertMapper pendingTransactionAlertMapper = new PendingTransactionAlert.PendingTransactionAlertMapper();

    @Override
    public WalletPendingWithdrawalDetails map(ResponseReader reader) {
      // Fields are read in FIELDS order. Nullability is enforced only when the constructor runs at
      // the end, which throws if a required field came back null.
      String __typename = reader.readString(FIELDS[0]);
      Icon2 icon = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Icon2>() {
        @Override
        public Icon2 read(ResponseReader reader) {
          return iconMapper.map(reader);
        }
      });
      Amount amount = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Amount>() {
        @Override
        public Amount read(ResponseReader reader) {
          return amountMapper.map(reader);
        }
      });
      // The result is cast to String, so the DATETIME scalar must decode to a String; any other
      // decoded type would throw a ClassCastException here.
      String timestamp = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      String description = reader.readString(FIELDS[4]);
      // information is optional, and a null from the reader is kept as is.
      String information = reader.readString(FIELDS[5]);
      // The alert's concrete class depends on its __typename, as decided by
      // PendingTransactionAlertMapper.
      PendingTransactionAlert pendingTransactionAlert = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<PendingTransactionAlert>() {
        @Override
        public PendingTransactionAlert read(ResponseReader reader) {
          return pendingTransactionAlertMapper.map(reader);
        }
      });
      // Argument order must match the constructor's parameter order. Several of the parameters are
      // Strings, so swapping two of them would still compile.
      return new WalletPendingWithdrawalDetails(__typename, icon, amount, timestamp, description, information, pendingTransactionAlert);
    }
  }
}
