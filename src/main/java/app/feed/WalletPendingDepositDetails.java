/*
 * Holds one pending wallet deposit read from a GraphQL response through the Apollo runtime, and
 * can write it back out in the same field layout. Each class pairs a static FIELDS table with a
 * nested Mapper, which reads those fields from a ResponseReader, and a marshaller(), which writes
 * them to a ResponseWriter by the same indexes, so the table, the reader and the writer must stay
 * in step. Amount and Icon2 each wrap one required fragment read from their own object. The
 * optional alert is resolved by PendingTransactionAlert.Mapper into one of three variants. Every
 * value type is immutable after construction and caches its toString and hashCode results in
 * volatile fields.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value for one WalletPendingDeposit object, built either by Mapper or by the public
 * constructor; the getters return the stored references as they are.
 */
public class WalletPendingDepositDetails {

  /**
   * Lists the seven response fields in the order marshaller() writes them and Mapper reads them.
   * The boolean after the arguments marks a field optional, and the constructor null-checks
   * exactly the non-optional ones: __typename, amount, timestamp and description. Index 4 requests
   * description with the argument dateless set to true, held in a one-entry unmodifiable map.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("icon", "icon", null, true, Collections.emptyList()),
      ResponseField.forObject("amount", "amount", null, false, Collections.emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomScalarType.DATETIME, Collections.emptyList()),
      ResponseField.forString("description", "description", new UnmodifiableMapBuilder<String, Object>(1).put("dateless", Boolean.TRUE).build(), false, Collections.emptyList()),
      ResponseField.forString("information", "information", null, true, Collections.emptyList()),
      ResponseField.forObject("pendingTransactionAlert", "pendingTransactionAlert", null, true, Collections.emptyList())
  };

  /**
   * Names the single GraphQL type this selection applies to; the list is unmodifiable, so adding
   * to it at run time throws UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "WalletPendingDeposit"
  ));

  /**
   * The response's type name; it is required and is the first field the marshaller writes.
   */
  final String __typename;

  final Icon2 icon;

  final Amount amount;

  /**
   * The DATETIME custom scalar is kept as a String. The Mapper assigns the generic result of
   * readCustomType to a String, so the adapter used for DATETIME must produce a String or that
   * assignment fails with a ClassCastException.
   */
  final String timestamp;

  final String description;

  final String information;

  final PendingTransactionAlert pendingTransactionAlert;

  /**
   * Lazily built toString result; transient keeps it out of Java serialization, and volatile lets
   * other threads see it once it is written.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * The flag, not the value of $hashCode, marks the hash as cached, so a computed hash of 0 is
   * still cached and not recomputed.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Required fields fail fast through Utils.checkNotNull with the given message. icon, information
   * and pendingTransactionAlert may be null, matching their optional flags in FIELDS.
   */
  public WalletPendingDepositDetails(String __typename, Icon2 icon, Amount amount, String timestamp, String description, String information, PendingTransactionAlert pendingTransactionAlert) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.icon = icon;
    this.amount = Utils.checkNotNull(amount, "amount == null");
    this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
    this.description = Utils.checkNotNull(description, "description == null");
    this.information = information;
    this.pendingTransactionAlert = pendingTransactionAlert;
  }

  public Icon2 getIcon() {
    return this.icon;
  }

  public Amount getAmount() {
    return this.amount;
  }

  public String getTimestamp() {
    return this.timestamp;
  }

  public String getDescription() {
    return this.description;
  }

  public String getInformation() {
    return this.information;
  }

  public PendingTransactionAlert getPendingTransactionAlert() {
    return this.pendingTransactionAlert;
  }

  /**
   * Returns a callback that captures this instance; nothing is written until marshal is called,
   * and each call writes all seven fields in FIELDS order. Absent optional object fields are
   * written as null rather than skipped.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], __typename);
        writer.writeObject(FIELDS[1], icon != null ? icon.marshaller() : null);
        writer.writeObject(FIELDS[2], amount.marshaller());
        // This cast, and the one in the Mapper, assume FIELDS[3] is a ResponseField.CustomTypeField. Reordering
        // FIELDS or building that entry with another factory makes the cast fail at run time.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], timestamp);
        writer.writeString(FIELDS[4], description);
        writer.writeString(FIELDS[5], information);
        writer.writeObject(FIELDS[6], pendingTransactionAlert != null ? pendingTransactionAlert.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call and reused. Two threads may both build it, but they produce the same
    // string because every field is final.
    if ($toString == null) {
      $toString = "WalletPendingDepositDetails{"
        + "__typename=" + __typename + ", "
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
    // Compares all seven fields, treating two null optional fields as equal. The instanceof test
    // also makes equals(null) return false.
    if (o == this) {
      return true;
    }
    if (o instanceof WalletPendingDepositDetails) {
      WalletPendingDepositDetails that = (WalletPendingDepositDetails) o;
      return this.__typename.equals(that.__typename)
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
    // Folds the fields in declaration order: start at 1, then for each field multiply by 1000003
    // and XOR in that field's hash, using 0 for a null optional field. The first step gives 1 *
    // 1000003 = 1000003, XORed with the __typename hash. From the second multiply on, the product
    // can exceed Integer.MAX_VALUE (1000003 squared is about 10^12), and Java int arithmetic wraps
    // it modulo 2^32.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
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
      // The hash is stored before the flag is set. Because both fields are volatile, a thread that
      // sees the flag as true also sees the finished value.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a WalletPendingDepositDetails from one response object. The three nested mappers are
   * created once per Mapper and reused on every map call, so a single Mapper can be kept and
   * called repeatedly.
   */
  public static final class Mapper implements ResponseFieldMapper<WalletPendingDepositDetails> {
    final Icon2.Mapper iconFieldMapper = new Icon2.Mapper();

    final Amount.Mapper amountFieldMapper = new Amount.Mapper();

    final PendingTransactionAlert.Mapper pendingTransactionAlertFieldMapper = new PendingTransactionAlert.Mapper();

    @Override
    public WalletPendingDepositDetails map(ResponseReader reader) {
      // If the reader returns null for a required field, the constructor call at the end of this
      // method fails its checkNotNull.
      final String __typename = reader.readString(FIELDS[0]);
      // readObject passes the reader for the nested icon object to this ObjectReader, which
      // delegates to the shared iconFieldMapper. The result may be null because icon is optional.
      final Icon2 icon = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Icon2>() {
        @Override
        public Icon2 read(ResponseReader reader) {
          return iconFieldMapper.map(reader);
        }
      });
      // amount is required, so a null result here makes the constructor's check fail.
      final Amount amount = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Amount>() {
        @Override
        public Amount read(ResponseReader reader) {
          return amountFieldMapper.map(reader);
        }
      });
      final String timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final String description = reader.readString(FIELDS[4]);
      final String information = reader.readString(FIELDS[5]);
      // The alert mapper always returns some variant, so pendingTransactionAlert is null only when
      // readObject itself yields null.
      final PendingTransactionAlert pendingTransactionAlert = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<PendingTransactionAlert>() {
        @Override
        public PendingTransactionAlert read(ResponseReader reader) {
          return pendingTransactionAlertFieldMapper.map(reader);
        }
      });
      // timestamp, description and information are all Strings, so the compiler cannot catch a
      // swap among them; keep the constructor's parameter order.
      return new WalletPendingDepositDetails(__typename, icon, amount, timestamp, description, information, pendingTransactionAlert);
    }
  }

  /**
   * An icon.
   */
  public static class Icon2 {
    /**
     * Both entries use the response key __typename. Index 0 reads the type name as a string. Index
     * 1 is a fragment spread on type Image, and its reader is handed that type name as
     * conditionalType.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and Fragments in turn requires its ImageDetails, so every Icon2
     * carries image details.
     */
    public Icon2(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name, then lets the fragment write its own fields into the same writer. The
     * fragment's fields therefore sit alongside __typename rather than under a key of their own.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Icon{"
          + "__typename=" + __typename + ", "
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a __typename hash t and a fragments hash f, the result is ((1000003 ^ t) * 1000003) ^
      // f, wrapping on overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Icon2> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Icon2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The conditional reader passes the object's runtime type name as conditionalType.
        // Fragments.Mapper does not use it and always reads ImageDetails.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Icon2(__typename, fragments);
      }
    }

    /**
     * Holds the image-details fragment fields, read from the same object as the parent Icon2 and
     * not from a nested object.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails getImageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (imageDetails != null) {
              final ResponseFieldMarshaller $fieldMarshaller = imageDetails.marshaller();
              $fieldMarshaller.marshal(writer);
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With one field the result is 1000003 XOR the detail's hash; for example, a detail hash
          // of 1 gives 1000002.
          h ^= this.imageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * conditionalType is part of the signature the ConditionalTypeReader calls, but it is not
         * consulted here, so ImageDetails is read whatever the type name is.
         */
        public Fragments map(ResponseReader reader, final String conditionalType) {
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          // A null result from the ImageDetails mapper is rejected here with the message
          // imageDetails == null.
          return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Money amount.
   */
  public static class Amount {
    /**
     * Same layout as Icon2.FIELDS, except that the fragment's type condition is Money.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Money"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and Fragments requires MoneyDetails, so every Amount carries
     * money details.
     */
    public Amount(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Same two-step write as Icon2: first the type name, then the money fragment's fields into the
     * same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Amount{"
          + "__typename=" + __typename + ", "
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Amount> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Amount map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // As in Icon2.Mapper, the fragment is read from the current object and is handed that
        // object's type name.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Amount(__typename, fragments);
      }
    }

    public static class Fragments {
      final MoneyDetails moneyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(MoneyDetails moneyDetails) {
        this.moneyDetails = Utils.checkNotNull(moneyDetails, "moneyDetails == null");
      }

      public MoneyDetails getMoneyDetails() {
        return this.moneyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (moneyDetails != null) {
              final ResponseFieldMarshaller $fieldMarshaller = moneyDetails.marshaller();
              $fieldMarshaller.marshal(writer);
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.moneyDetails.equals(that.moneyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.moneyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final MoneyDetails.Mapper moneyDetailsFieldMapper = new MoneyDetails.Mapper();

        /**
         * Reads MoneyDetails whatever conditionalType is, and rejects a null result before
         * building Fragments.
         */
        public Fragments map(ResponseReader reader, final String conditionalType) {
          MoneyDetails moneyDetails = moneyDetailsFieldMapper.map(reader);
          Utils.checkNotNull(moneyDetails, "moneyDetails == null");
          return new Fragments(moneyDetails);
        }
      }
    }
  }

  /**
   * Alert attached to a pending transaction; one of the As* variants.
   */
  public interface PendingTransactionAlert {
    /**
     * Each variant returns a marshaller for its own fields. This is how the outer marshaller
     * writes whichever variant was mapped without knowing its class.
     */
    ResponseFieldMarshaller marshaller();

    /**
     * Holds one mapper per variant; each is created once and reused across map calls.
     */
    public static final class Mapper implements ResponseFieldMapper<PendingTransactionAlert> {
      final AsBasicAlert.Mapper asBasicAlertFieldMapper = new AsBasicAlert.Mapper();

      final AsWalletPendingTransactionAlert.Mapper asWalletPendingTransactionAlertFieldMapper = new AsWalletPendingTransactionAlert.Mapper();

      final AsURLActionButtonAlert.Mapper asURLActionButtonAlertFieldMapper = new AsURLActionButtonAlert.Mapper();

      // Tries each conditional variant in turn and falls back to the plain alert.
      @Override
      public PendingTransactionAlert map(ResponseReader reader) {
        // A new inline-fragment field is built on each call. A null result from readConditional is
        // treated as "not this variant", and the next one is tried.
        final AsBasicAlert asBasicAlert = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("BasicAlert")), new ResponseReader.ConditionalTypeReader<AsBasicAlert>() {
          @Override
          public AsBasicAlert read(String conditionalType, ResponseReader reader) {
            return asBasicAlertFieldMapper.map(reader);
          }
        });
        // The first non-null variant is returned and the later reads are skipped, so the order of
        // these checks decides which variant wins.
        if (asBasicAlert != null) {
          return asBasicAlert;
        }
        final AsURLActionButtonAlert asURLActionButtonAlert = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("URLActionButtonAlert")), new ResponseReader.ConditionalTypeReader<AsURLActionButtonAlert>() {
          @Override
          public AsURLActionButtonAlert read(String conditionalType, ResponseReader reader) {
            return asURLActionButtonAlertFieldMapper.map(reader);
          }
        });
        if (asURLActionButtonAlert != null) {
          return asURLActionButtonAlert;
        }
        // Reached when neither conditional read produced a value. The fallback keeps only the type
        // name, so other fields of the alert are not carried. This mapper therefore never returns
        // null: any alert object it is given maps to one of the three variants.
        return asWalletPendingTransactionAlertFieldMapper.map(reader);
      }
    }
  }

  /**
   * The UrlActionButtonAlert.
   */
  public static class AsURLActionButtonAlert implements PendingTransactionAlert {
    /**
     * Index 1 is a fragment spread with the type condition URLActionButtonAlert. Its reader
     * receives the type name that Fragments.Mapper checks against UrlAlertDetails.POSSIBLE_TYPES.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButtonAlert"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * fragments is required, but unlike in Icon2 and Amount, the UrlAlertDetails it holds may be
     * null.
     */
    public AsURLActionButtonAlert(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsURLActionButtonAlert{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof AsURLActionButtonAlert) {
        AsURLActionButtonAlert that = (AsURLActionButtonAlert) o;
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsURLActionButtonAlert> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AsURLActionButtonAlert map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new AsURLActionButtonAlert(__typename, fragments);
      }
    }

    /**
     * Unlike the Icon2 and Amount fragments, this one allows a null detail, and its equals,
     * hashCode and marshaller each handle that case.
     */
    public static class Fragments {
      final UrlAlertDetails urlAlertDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UrlAlertDetails urlAlertDetails) {
        this.urlAlertDetails = urlAlertDetails;
      }

      public UrlAlertDetails getUrlAlertDetails() {
        return this.urlAlertDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // A null detail writes nothing, so the alert is written with only its __typename.
            if (urlAlertDetails != null) {
              final ResponseFieldMarshaller $fieldMarshaller = urlAlertDetails.marshaller();
              $fieldMarshaller.marshal(writer);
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Two Fragments whose details are both null are equal; a null detail and a non-null
          // detail are not.
          return (this.urlAlertDetails == null) ? that.urlAlertDetails == null : this.urlAlertDetails.equals(that.urlAlertDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // A null detail contributes 0, so the hash is then exactly 1000003.
          h ^= (urlAlertDetails == null) ? 0 : urlAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final UrlAlertDetails.UrlAlertDetailsMapper urlAlertDetailsFieldMapper = new UrlAlertDetails.UrlAlertDetailsMapper();

        public Fragments map(ResponseReader reader, final String conditionalType) {
          // The detail is read only when the runtime type name is listed in
          // UrlAlertDetails.POSSIBLE_TYPES. Otherwise it stays null rather than causing an error.
          UrlAlertDetails urlAlertDetails = UrlAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? urlAlertDetailsFieldMapper.map(reader) : null;
          return new Fragments(urlAlertDetails);
        }
      }
    }
  }

  /**
   * Fallback alert variant that carries only its __typename.
   */
  public static class AsWalletPendingTransactionAlert implements PendingTransactionAlert {
    /**
     * Only the type name is listed, so marshal and map touch nothing else on the alert object.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The type name is required. It holds whatever __typename the response carried, because this
     * variant is chosen by elimination rather than by a type match.
     */
    public AsWalletPendingTransactionAlert(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsWalletPendingTransactionAlert{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsWalletPendingTransactionAlert) {
        AsWalletPendingTransactionAlert that = (AsWalletPendingTransactionAlert) o;
        // Equality rests on the type name alone, since that is the only state.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // The result is 1000003 XOR the type name's String hash.
        h ^= this.__typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsWalletPendingTransactionAlert> {
      @Override
      public AsWalletPendingTransactionAlert map(ResponseReader reader) {
        // Reads only __typename, from the same reader the other variants were already tried on.
        final String __typename = reader.readString(FIELDS[0]);
        return new AsWalletPendingTransactionAlert(__typename);
      }
    }
  }

  /**
   * The BasicAlert variant.
   */
  public static class AsBasicAlert implements PendingTransactionAlert {
    /**
     * Same pattern as AsURLActionButtonAlert.FIELDS, with the type condition BasicAlert.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("BasicAlert"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * fragments must be non-null, though the BasicAlertDetails inside it may be null.
     */
    public AsBasicAlert(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsBasicAlert{"
          + "__typename=" + __typename + ", "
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsBasicAlert> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AsBasicAlert map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new AsBasicAlert(__typename, fragments);
      }
    }

    /**
     * The detail is null when the type name is not in BasicAlertDetails.POSSIBLE_TYPES, and
     * equals, hashCode and the marshaller all treat null as a valid state.
     */
    public static class Fragments {
      final BasicAlertDetails basicAlertDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(BasicAlertDetails basicAlertDetails) {
        this.basicAlertDetails = basicAlertDetails;
      }

      public BasicAlertDetails getBasicAlertDetails() {
        return this.basicAlertDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (basicAlertDetails != null) {
              final ResponseFieldMarshaller $fieldMarshaller = basicAlertDetails.marshaller();
              $fieldMarshaller.marshal(writer);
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Two Fragments whose details are both null are equal, just as in the URL alert's
          // Fragments.
          return (this.basicAlertDetails == null) ? that.basicAlertDetails == null : this.basicAlertDetails.equals(that.basicAlertDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // A null detail contributes 0, giving a hash of exactly 1000003.
          h ^= (basicAlertDetails == null) ? 0 : basicAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final BasicAlertDetails.BasicAlertDetailsMapper basicAlertDetailsFieldMapper = new BasicAlertDetails.BasicAlertDetailsMapper();

        public Fragments map(ResponseReader reader, final String conditionalType) {
          // The type-name check guards the BasicAlertDetails read. A type that is not listed
          // yields a Fragments with a null detail rather than an error.
          BasicAlertDetails basicAlertDetails = BasicAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? basicAlertDetailsFieldMapper.map(reader) : null;
          return new Fragments(basicAlertDetails);
        }
      }
    }
  }
}
