/*
 * Holds one GraphQL fragment result for an offer, built from a response by Mapper and written back
 * out by marshaller(). Mapper reads the FIELDS entries in order and hands each nested object to a
 * child mapper. CashBack and ActivationDetails each read their __typename and then a fragment
 * holder. Metadata picks between ButtonOfferMetadata and AsOfferRepresentableMetadata by the
 * response's __typename. Each marshaller walks the same FIELDS arrays and nested objects in the
 * same order as the mappers. Every value class keeps its data in final fields and caches toString
 * and hashCode lazily in transient volatile fields.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class OfferRepresentableDetails {
  /**
   * Field descriptors in the order marshaller and Mapper index them: 0 is __typename, 1 cashBack,
   * 2 metadata, 3 expiration and 4 activationDetails. The fourth argument is the optional flag, so
   * only __typename and cashBack are required. Reordering entries changes what every FIELDS[i]
   * lookup below refers to.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
    ResponseField.forObject("metadata", "metadata", null, true, Collections.emptyList()),
    ResponseField.forCustomType("expiration", "expiration", null, true, CustomScalarType.DATETIME, Collections.emptyList()),
    ResponseField.forObject("activationDetails", "activationDetails", null, true, Collections.emptyList())
  };

  /**
   * Names of the GraphQL types this fragment's selection is declared on. It is wrapped as
   * unmodifiable so callers cannot alter the shared static list.
   */
  public static final List<String> TYPE_CONDITIONS = Collections.unmodifiableList(Arrays.asList(
    "OfferRepresentable"
  ));

  /**
   * The __typename from the response; required, and enforced in the constructor.
   */
  final String typename;

  final CashBack cashBack;

  final OfferRepresentableMetadata metadata;

  /**
   * The DATETIME custom scalar, held as a String; null when the response has no value for it.
   */
  final String expiration;

  final ActivationDetails activationDetails;

  /**
   * Built lazily by toString. It is transient so it is not serialized, and volatile so a value
   * written by one thread is visible to others.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * Needed because 0 is a legal hash, so cachedHashCode alone cannot mark "not yet computed".
   */
  private transient volatile boolean hashCodeComputed;

  public OfferRepresentableDetails(String typename, CashBack cashBack,
                                   OfferRepresentableMetadata metadata,
                                   String expiration,
                                   ActivationDetails activationDetails) {
    // typename and cashBack are rejected when null, matching their non-optional FIELDS entries;
    // metadata, expiration and activationDetails may be null.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    this.metadata = metadata;
    this.expiration = expiration;
    this.activationDetails = activationDetails;
  }

  public CashBack cashBack() {
    return this.cashBack;
  }

  public OfferRepresentableMetadata metadata() {
    return this.metadata;
  }

  /**
   * Returns the raw value as read; nothing here parses it into a date.
   */
  public String expiration() {
    return this.expiration;
  }

  public ActivationDetails activationDetails() {
    return this.activationDetails;
  }

  /**
   * Returns a new marshaller that reads this object's final fields when marshal runs. It writes
   * FIELDS entries 0 to 4 in the same order Mapper reads them.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeObject(FIELDS[1], cashBack.marshaller());
        // Optional objects are written as null rather than dereferenced, so a missing metadata or
        // activationDetails comes out as a null field.
        writer.writeObject(FIELDS[2], metadata != null ? metadata.marshaller() : null);
        // The cast holds because FIELDS[3] was built with forCustomType. Any other kind of field
        // at that position would fail here with ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], expiration);
        writer.writeObject(FIELDS[4], activationDetails != null ? activationDetails.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Concurrent first calls may each build the string. They produce equal text, so whichever
    // write lands last makes no difference.
    if (this.cachedToString == null) {
      this.cachedToString = "OfferRepresentableDetails{"
        + "__typename=" + typename + ", "
        + "cashBack=" + cashBack + ", "
        + "metadata=" + metadata + ", "
        + "expiration=" + expiration + ", "
        + "activationDetails=" + activationDetails
        + "}";
    }
    return this.cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OfferRepresentableDetails) {
      OfferRepresentableDetails that = (OfferRepresentableDetails) o;
      // typename and cashBack are compared directly because the constructor forbids null for them.
      // The three optional fields use null-aware comparison, so two absent values count as equal.
      return this.typename.equals(that.typename)
       && this.cashBack.equals(that.cashBack)
       && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
       && ((this.expiration == null) ? (that.expiration == null) : this.expiration.equals(that.expiration))
       && ((this.activationDetails == null) ? (that.activationDetails == null) : this.activationDetails.equals(that.activationDetails));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies, then XORs each field in declaration order, starting from 1; a null optional
    // field contributes 0. For example, with one field whose hash is 65, h becomes 1 * 1000003 =
    // 1000003, then 1000003 ^ 65 = 999938. Overflow simply wraps.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.cashBack.hashCode();
      h *= 1000003;
      h ^= (metadata == null) ? 0 : this.metadata.hashCode();
      h *= 1000003;
      h ^= (expiration == null) ? 0 : this.expiration.hashCode();
      h *= 1000003;
      h ^= (activationDetails == null) ? 0 : this.activationDetails.hashCode();
      // The hash is stored before the flag is raised. Because both fields are volatile, a thread
      // that sees the flag set also sees the stored value.
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  /**
   * Child mappers are created once per Mapper and reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<OfferRepresentableDetails> {
    final CashBack.Mapper cashBackFieldMapper = new CashBack.Mapper();

    final OfferRepresentableMetadata.Mapper offerRepresentableMetadataFieldMapper = new OfferRepresentableMetadata.Mapper();

    final ActivationDetails.Mapper activationDetailsFieldMapper = new ActivationDetails.Mapper();

    @Override
    public OfferRepresentableDetails map(ResponseReader reader) {
      // Reads follow the FIELDS order. A required field that comes back null makes the constructor
      // call at the end fail with its checkNotNull message.
      final String typename = reader.readString(FIELDS[0]);
      // The ObjectReader callback receives a reader positioned on the nested object, so
      // cashBackFieldMapper sees only the cashBack sub-object.
      final CashBack cashBack = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<CashBack>() {
        @Override
        public CashBack read(ResponseReader reader) {
          return cashBackFieldMapper.map(reader);
        }
      });
      final OfferRepresentableMetadata metadata = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<OfferRepresentableMetadata>() {
        @Override
        public OfferRepresentableMetadata read(ResponseReader reader) {
          return offerRepresentableMetadataFieldMapper.map(reader);
        }
      });
      // Uses the same cast as marshaller; the custom scalar's value is taken as a String.
      final String expiration = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final ActivationDetails activationDetails = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<ActivationDetails>() {
        @Override
        public ActivationDetails read(ResponseReader reader) {
          return activationDetailsFieldMapper.map(reader);
        }
      });
      return new OfferRepresentableDetails(typename, cashBack, metadata, expiration, activationDetails);
    }
  }

  /**
   * Common type for the two metadata shapes, so callers can marshal whichever one was read without
   * checking its concrete class.
   */
  public interface OfferRepresentableMetadata {
    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the concrete metadata class from the response. The button mapper is tried first, and
     * the catch-all mapper handles any other type.
     */
    final class Mapper implements ResponseFieldMapper<OfferRepresentableMetadata> {
      final ButtonOfferMetadata.Mapper buttonOfferMetadataFieldMapper = new ButtonOfferMetadata.Mapper();

      final AsOfferRepresentableMetadata.Mapper asOfferRepresentableMetadataFieldMapper = new AsOfferRepresentableMetadata.Mapper();

      @Override
      public OfferRepresentableMetadata map(ResponseReader reader) {
        // Tries the inline fragment conditioned on OfferRepresentableButtonOfferMetadata. A
        // non-null result means the response's __typename matched and the button mapper built the
        // object.
        ButtonOfferMetadata buttonOfferMetadata = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename",
          Arrays.<String>asList("OfferRepresentableButtonOfferMetadata")), new ResponseReader.ConditionalTypeReader<ButtonOfferMetadata>() {
          @Override
          public ButtonOfferMetadata read(String conditionalType, ResponseReader reader) {
            return buttonOfferMetadataFieldMapper.map(reader);
          }
        });
        if (buttonOfferMetadata != null) {
          return buttonOfferMetadata;
        }
        // Any other metadata type is read with only its __typename
        return asOfferRepresentableMetadataFieldMapper.map(reader);
      }
    }
  }

  /**
   * Fallback metadata shape that carries only __typename, so a non-button metadata type still maps
   * to a non-null value.
   */
  public static class AsOfferRepresentableMetadata implements OfferRepresentableMetadata {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AsOfferRepresentableMetadata(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes only the __typename, since no other field of the original response object was
          // kept.
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "AsOfferRepresentableMetadata{"
          + "__typename=" + typename
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsOfferRepresentableMetadata) {
        AsOfferRepresentableMetadata that = (AsOfferRepresentableMetadata) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer hashCode with a single field, which gives 1000003 ^
      // typename.hashCode().
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads only __typename, so it accepts any metadata type the response returns.
     */
    public static final class Mapper implements ResponseFieldMapper<AsOfferRepresentableMetadata> {
      @Override
      public AsOfferRepresentableMetadata map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        return new AsOfferRepresentableMetadata(typename);
      }
    }
  }

  /**
   * Metadata shape for the button offer type. It holds the __typename and a required fragments
   * holder.
   */
  public static class ButtonOfferMetadata implements OfferRepresentableMetadata {
    /**
     * Entry 0 is the plain __typename field. Entry 1 is a fragment spread keyed on the same
     * __typename, which Mapper reads with readConditional to build fragments.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename",
        Arrays.<String>asList("OfferRepresentableButtonOfferMetadata"))
    };

    final String typename;

    /**
     * This is never null, but the details inside it may be, for a metadata type outside
     * OfferMetadataDetails.POSSIBLE_TYPES.
     */
    private final ButtonMetadataFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ButtonOfferMetadata(String typename, ButtonMetadataFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ButtonMetadataFragments fragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields go straight into the same writer rather than a nested object,
          // mirroring how Mapper reads them from the same reader.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "AsOfferRepresentableButtonOfferMetadata{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ButtonOfferMetadata) {
        ButtonOfferMetadata that = (ButtonOfferMetadata) o;
        // Both fields are non-null by construction, so they are compared without null guards.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines typename first, then fragments. Swapping the two steps would change the hash
      // value, though not equality.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ButtonOfferMetadata> {
      final ButtonMetadataFragments.Mapper buttonMetadataFragmentsFieldMapper = new ButtonMetadataFragments.Mapper();

      @Override
      public ButtonOfferMetadata map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback receives the concrete __typename as conditionalType and passes it on.
        // ButtonMetadataFragments.Mapper needs it to decide whether to read the details.
        final ButtonMetadataFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ButtonMetadataFragments>() {
          @Override
          public ButtonMetadataFragments read(String conditionalType, ResponseReader reader) {
            return buttonMetadataFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ButtonOfferMetadata(typename, fragments);
      }
    }

    /**
     * Wraps the optional OfferMetadataDetails fragment. Unlike the other fragment holders, its
     * constructor accepts null.
     */
    public static class ButtonMetadataFragments {
      final OfferMetadataDetails offerRepresentableButtonOfferMetadataDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public ButtonMetadataFragments(
          OfferMetadataDetails offerRepresentableButtonOfferMetadataDetails) {
        this.offerRepresentableButtonOfferMetadataDetails = offerRepresentableButtonOfferMetadataDetails;
      }

      public OfferMetadataDetails offerRepresentableButtonOfferMetadataDetails() {
        return this.offerRepresentableButtonOfferMetadataDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes nothing when the details are absent, so the output then holds only the
            // enclosing __typename.
            if (offerRepresentableButtonOfferMetadataDetails != null) {
              offerRepresentableButtonOfferMetadataDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "offerRepresentableButtonOfferMetadataDetails=" + offerRepresentableButtonOfferMetadataDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ButtonMetadataFragments) {
          ButtonMetadataFragments that = (ButtonMetadataFragments) o;
          // Null-aware comparison, so two holders without details are equal.
          return ((this.offerRepresentableButtonOfferMetadataDetails == null) ? (that.offerRepresentableButtonOfferMetadataDetails == null) : this.offerRepresentableButtonOfferMetadataDetails.equals(that.offerRepresentableButtonOfferMetadataDetails));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // A null details value contributes 0, so a holder without details hashes to 1000003 ^ 0 =
        // 1000003.
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= (offerRepresentableButtonOfferMetadataDetails == null) ? 0 : this.offerRepresentableButtonOfferMetadataDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class Mapper {
        /**
         * Created once with the enclosing Mapper and reused across map calls.
         */
        final OfferMetadataDetails.OfferMetadataDetailsMapper offerMetadataDetailsFieldMapper = new OfferMetadataDetails.OfferMetadataDetailsMapper();

        /**
         * conditionalType is the __typename seen in the response. For types outside
         * OfferMetadataDetails.POSSIBLE_TYPES the details stay null, so a ButtonMetadataFragments
         * may hold null.
         */
        public ButtonMetadataFragments map(ResponseReader reader, String conditionalType) {
          // The details fragment is only read when the concrete type supports it
          OfferMetadataDetails offerRepresentableButtonOfferMetadataDetails = OfferMetadataDetails.POSSIBLE_TYPES.contains(conditionalType) ? offerMetadataDetailsFieldMapper.map(reader) : null;
          return new ButtonMetadataFragments(offerRepresentableButtonOfferMetadataDetails);
        }
      }
    }
  }

  /**
   * Cash-back object made of its __typename and a fragments holder carrying the
   * CashBackRepresentableDetails fragment. It is required by OfferRepresentableDetails.
   */
  public static class CashBack {
    /**
     * Entry 1 is the fragment spread that Mapper reads through readConditional. Its list names the
     * concrete cash-back types the spread is declared for.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename",
        Arrays.<String>asList("CashBackPercentage", "CashBackMoney", "CashBackRange"))
    };

    final String typename;

    private final CashBackFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CashBack(String typename, CashBackFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CashBackFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Fragment fields are written into the same writer after __typename, matching how Mapper
          // reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "CashBack{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CashBack) {
        CashBack that = (CashBack) o;
        // Both fields are guaranteed non-null by the constructor, so there are no null guards.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CashBack> {
      final CashBackFragments.Mapper cashBackFragmentsFieldMapper = new CashBackFragments.Mapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // conditionalType is passed on, but CashBackFragments.Mapper does not use it and reads
        // details for every type.
        final CashBackFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBackFragments>() {
          @Override
          public CashBackFragments read(String conditionalType, ResponseReader reader) {
            return cashBackFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CashBack(typename, fragments);
      }
    }

    /**
     * Unlike ButtonMetadataFragments, this holder requires its details: the constructor rejects
     * null.
     */
    public static class CashBackFragments {
      final CashBackRepresentableDetails cashBackRepresentableDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public CashBackFragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
        this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
      }

      public CashBackRepresentableDetails cashBackRepresentableDetails() {
        return this.cashBackRepresentableDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (cashBackRepresentableDetails != null) {
              cashBackRepresentableDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "cashBackRepresentableDetails=" + cashBackRepresentableDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CashBackFragments) {
          CashBackFragments that = (CashBackFragments) o;
          // There is no null guard, since the constructor guarantees non-null details.
          return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one required field, the hash is 1000003 ^
          // cashBackRepresentableDetails.hashCode().
          h ^= this.cashBackRepresentableDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class Mapper {
        final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsFieldMapper = new CashBackRepresentableDetails.Mapper();

        public CashBackFragments map(ResponseReader reader, String conditionalType) {
          // Maps the details whatever conditionalType is. A null result is rejected before
          // construction, which aborts the whole CashBack read.
          CashBackRepresentableDetails cashBackRepresentableDetails = cashBackRepresentableDetailsFieldMapper.map(reader);
          return new CashBackFragments(Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null"));
        }
      }
    }
  }

  /**
   * Activation object made of its __typename and a Fragments holder with the required
   * OfferItemActivationDetails fragment. The outer activationDetails field itself is optional.
   */
  public static class ActivationDetails {
    /**
     * Entry 1 is the fragment spread for OfferItemActivationDetail, read by Mapper with
     * readConditional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename",
        Arrays.<String>asList("OfferItemActivationDetail"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ActivationDetails(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Fragment fields share the writer with __typename, mirroring the read side.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "ActivationDetails{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivationDetails) {
        ActivationDetails that = (ActivationDetails) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ActivationDetails> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ActivationDetails map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The concrete __typename is passed to Fragments.Mapper, which ignores it and always reads
        // the details.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ActivationDetails(typename, fragments);
      }
    }

    /**
     * Holder for the OfferItemActivationDetails fragment; the constructor requires it to be
     * non-null.
     */
    public static class Fragments {
      final OfferItemActivationDetails offerItemActivationDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(OfferItemActivationDetails offerItemActivationDetails) {
        this.offerItemActivationDetails = Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null");
      }

      public OfferItemActivationDetails offerItemActivationDetails() {
        return this.offerItemActivationDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (offerItemActivationDetails != null) {
              offerItemActivationDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "offerItemActivationDetails=" + offerItemActivationDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // There is no null guard here, because construction already rejected a null details
          // value.
          return this.offerItemActivationDetails.equals(that.offerItemActivationDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one required field, the hash is 1000003 ^ offerItemActivationDetails.hashCode().
          h ^= this.offerItemActivationDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class Mapper {
        final OfferItemActivationDetails.Mapper offerItemActivationDetailsFieldMapper = new OfferItemActivationDetails.Mapper();

        /**
         * Always reads the details. A null result fails here with the given message, so no
         * ActivationDetails can be built without them.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          OfferItemActivationDetails offerItemActivationDetails = offerItemActivationDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null"));
        }
      }
    }
  }
}
