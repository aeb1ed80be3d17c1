/*
 * Maps one feed bonus object from a GraphQL response into immutable values using the Apollo
 * response API, and writes it back out. The object has a required __typename, a required id and an
 * optional bonus whose concrete shape depends on the bonus's own __typename. The outer Mapper
 * reads the three fields in FIELDS order and passes the bonus object to
 * ContentFeedItemBonus.Mapper, which tries the Share, Transact, Start and Reward shapes in turn
 * and otherwise falls back to a typename-only shape. Each shape holds one or more metadata or
 * cash-back holders whose Fragments delegate to separately defined detail types. Every class
 * reverses its Mapper through marshaller(), and caches toString and hashCode in volatile fields
 * because its data fields are final.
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

/**
 * Immutable value for the top-level object. typename and id are required and bonus may be null,
 * which matches the nullability flags declared in FIELDS.
 */
public class ContentFeedItemBonusDetails {
  /**
   * Field descriptors shared by index between marshaller() and Mapper.map: 0 is __typename, 1 is
   * the id custom scalar and 2 is the bonus object. Only the bonus entry is declared optional,
   * through the fourth argument true. Reordering or inserting entries shifts the indexes that both
   * methods hard-code, so all of them must be edited together.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("bonus", "bonus", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String id;

  /**
   * Null when the response carries no bonus object; otherwise it holds one of the As*
   * implementations chosen by ContentFeedItemBonus.Mapper.
   */
  final ContentFeedItemBonusDetails.ContentFeedItemBonus bonus;

  /**
   * Names the single response __typename this class represents. The list is wrapped unmodifiable,
   * so callers can read it but not add to it.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemBonus"
  ));

  /**
   * Built on the first toString call and reused afterward. All data fields are final, so a second
   * thread that builds the string at the same moment produces an equal string.
   */
  private transient volatile String cachedToString;

  /**
   * The cache counts as filled when hashCodeComputed is set, not when cachedHashCode is nonzero,
   * so a hash that happens to be 0 is still cached rather than recomputed on every call.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Rejects a null typename or id through Utils.checkNotNull, which fails with the given message,
   * so a partly read response cannot produce an instance. bonus is stored as passed, including
   * null.
   */
  public ContentFeedItemBonusDetails(String typename, String id, ContentFeedItemBonusDetails.ContentFeedItemBonus bonus) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.bonus = bonus;
  }

  public String id() {
    return this.id;
  }

  public ContentFeedItemBonusDetails.ContentFeedItemBonus bonus() {
    return this.bonus;
  }

  /**
   * Returns a callback rather than writing immediately; each call to marshal emits __typename, id
   * and bonus in FIELDS order, the same order Mapper.map reads them.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The cast is required because writeCustom takes a CustomTypeField, which is the kind of
        // entry forCustomType built for FIELDS[1].
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        // A null bonus is written as a null object. Otherwise the bonus's own marshaller writes
        // its fields nested under the bonus key.
        writer.writeObject(FIELDS[2], bonus != null ? bonus.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Nested values are rendered through their own toString methods, which cache in turn, so the
    // first call builds the text for the whole tree and later calls return the stored string. A
    // null bonus prints as null.
    if (cachedToString == null) {
      cachedToString = "ContentFeedItemBonusDetails{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "bonus=" + bonus
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemBonusDetails) {
      ContentFeedItemBonusDetails that = (ContentFeedItemBonusDetails) o;
      // Compares field by field and treats two null bonuses as equal. The cached string and hash
      // are not consulted, so two instances read from the same JSON compare equal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.bonus == null) ? (that.bonus == null) : this.bonus.equals(that.bonus));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in with multiply-then-XOR by 1000003, and int overflow wraps silently.
    // Starting from h = 1, the first multiply gives 1000003. That is XORed with the typename hash,
    // multiplied again, XORed with the id hash, multiplied again and XORed with the bonus hash. A
    // null bonus contributes 0, which leaves h unchanged at that step. equals and hashCode use the
    // same three fields, so equal objects get equal hashes.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (bonus == null) ? 0 : bonus.hashCode();
      // Stored before the flag is set. Both fields are volatile, so a thread that sees
      // hashCodeComputed true also sees this value. With the two writes reversed, such a thread
      // could return the default 0.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Common type for the possible bonus shapes. Each implementation can write itself back through
   * marshaller(), and callers tell the shapes apart with instanceof against the As* classes.
   */
  public interface ContentFeedItemBonus {
    ResponseFieldMarshaller marshaller();

    /**
     * Holds one mapper per shape; each is created once per Mapper instance and reused on every map
     * call.
     */
    final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.ContentFeedItemBonus> {
      final ContentFeedItemBonusDetails.AsContentFeedItemBonusShare.Mapper asContentFeedItemBonusShareFieldMapper = new ContentFeedItemBonusDetails.AsContentFeedItemBonusShare.Mapper();

      final ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact.Mapper asContentFeedItemBonusTransactFieldMapper = new ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact.Mapper();

      final ContentFeedItemBonusDetails.AsContentFeedItemBonusStart.Mapper asContentFeedItemBonusStartFieldMapper = new ContentFeedItemBonusDetails.AsContentFeedItemBonusStart.Mapper();

      final ContentFeedItemBonusDetails.AsContentFeedItemBonusReward.Mapper asContentFeedItemBonusRewardFieldMapper = new ContentFeedItemBonusDetails.AsContentFeedItemBonusReward.Mapper();

      final ContentFeedItemBonusDetails.AsContentFeedItemBonusType.Mapper asContentFeedItemBonusTypeFieldMapper = new ContentFeedItemBonusDetails.AsContentFeedItemBonusType.Mapper();

      @Override
      public ContentFeedItemBonusDetails.ContentFeedItemBonus map(ResponseReader reader) {
        ContentFeedItemBonusDetails.AsContentFeedItemBonusShare asContentFeedItemBonusShare = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.<String>asList("ContentFeedItemBonusShare")), new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.AsContentFeedItemBonusShare>() {
          @Override
          public ContentFeedItemBonusDetails.AsContentFeedItemBonusShare read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemBonusShareFieldMapper.map(reader);
          }
        });
        // Each list names one distinct type, so at most one of the four checks can match, and
        // their relative order does not change the outcome. What matters is that all four run
        // before the typename-only fallback at the end.
        if (asContentFeedItemBonusShare != null) {
          return asContentFeedItemBonusShare;
        }
        ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact asContentFeedItemBonusTransact = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.<String>asList("ContentFeedItemBonusTransact")), new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact>() {
          @Override
          public ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemBonusTransactFieldMapper.map(reader);
          }
        });
        if (asContentFeedItemBonusTransact != null) {
          return asContentFeedItemBonusTransact;
        }
        ContentFeedItemBonusDetails.AsContentFeedItemBonusStart asContentFeedItemBonusStart = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.<String>asList("ContentFeedItemBonusStart")), new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.AsContentFeedItemBonusStart>() {
          @Override
          public ContentFeedItemBonusDetails.AsContentFeedItemBonusStart read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemBonusStartFieldMapper.map(reader);
          }
        });
        if (asContentFeedItemBonusStart != null) {
          return asContentFeedItemBonusStart;
        }
        ContentFeedItemBonusDetails.AsContentFeedItemBonusReward asContentFeedItemBonusReward = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.<String>asList("ContentFeedItemBonusReward")), new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.AsContentFeedItemBonusReward>() {
          @Override
          public ContentFeedItemBonusDetails.AsContentFeedItemBonusReward read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemBonusRewardFieldMapper.map(reader);
          }
        });
        if (asContentFeedItemBonusReward != null) {
          return asContentFeedItemBonusReward;
        }
        // No known subtype matched: read only the base type
        return asContentFeedItemBonusTypeFieldMapper.map(reader);
      }
    }
  }

  /**
   * Shape used when the bonus __typename is ContentFeedItemBonusShare. It carries a required
   * metadata object whose contents come from a ContentFeedItemBonusMetadataDetails fragment.
   */
  public static class AsContentFeedItemBonusShare implements ContentFeedItemBonus {
    /**
     * Both entries are declared non-null through the fourth argument false, and the constructor
     * enforces the same rule. A Share object without metadata therefore fails during mapping
     * instead of producing an instance with a null field.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadata", "metadata", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final ContentFeedItemBonusDetails.Metadata metadata;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments must be non-null. marshaller, equals and hashCode dereference metadata
     * without any check and rely on this.
     */
    public AsContentFeedItemBonusShare(String typename, ContentFeedItemBonusDetails.Metadata metadata) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
    }

    public ContentFeedItemBonusDetails.Metadata metadata() {
      return this.metadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes __typename and then metadata as a nested object. Unlike the top-level bonus, there
      // is no null branch, because the constructor has already excluded null.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], metadata.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsContentFeedItemBonusShare{"
          + "__typename=" + typename + ", "
          + "metadata=" + metadata
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.AsContentFeedItemBonusShare) {
        ContentFeedItemBonusDetails.AsContentFeedItemBonusShare that = (ContentFeedItemBonusDetails.AsContentFeedItemBonusShare) o;
        // Equality requires both the typename and the whole metadata tree to match.
        // metadata.equals compares all the way down to the fragment details object.
        return this.typename.equals(that.typename)
         && this.metadata.equals(that.metadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Uses the same multiply-then-XOR fold as the outer class over two fields: h = ((1000003 ^
        // typename.hashCode()) * 1000003) ^ metadata.hashCode(), in wrapping int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= metadata.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the two entries in FIELDS order. readObject opens the nested metadata object and
     * passes a reader positioned inside it to the shared Metadata.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.AsContentFeedItemBonusShare> {
      final ContentFeedItemBonusDetails.Metadata.Mapper metadataFieldMapper = new ContentFeedItemBonusDetails.Metadata.Mapper();

      @Override
      public ContentFeedItemBonusDetails.AsContentFeedItemBonusShare map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ContentFeedItemBonusDetails.Metadata metadata = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.Metadata>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata read(ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        // If the reader returned null for either value, this constructor throws, so a malformed
        // Share object surfaces as an exception from the top-level map call.
        return new ContentFeedItemBonusDetails.AsContentFeedItemBonusShare(__typename, metadata);
      }
    }
  }

  /**
   * Holder for a bonus metadata object: its own __typename plus a Fragments value that wraps a
   * ContentFeedItemBonusMetadataDetails. Metadata1, Metadata2, Metadata3, MetadataAfterActivation
   * and NextBonusMetadataAfterActivation repeat this layout under different names. A change made
   * to one of these parallel holders does not carry over to the others.
   */
  public static class Metadata {
    /**
     * FIELDS[1] is a fragment entry, not a data field. It reuses the __typename key and lists
     * ContentFeedItemBonusMetadata as its type condition, and Mapper.map passes it to
     * readConditional to read the fragment from the same object.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename",  Arrays.<String>asList("ContentFeedItemBonusMetadata"))
    };

    final String typename;

    /**
     * Private and reached through fragments(). It groups the values brought in by the metadata
     * fragment instead of copying them into fields of this class.
     */
    private final ContentFeedItemBonusDetails.Metadata.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Metadata(String typename, ContentFeedItemBonusDetails.Metadata.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemBonusDetails.Metadata.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragment write its own fields into the same writer. The
     * fragment's fields therefore sit flat beside __typename in this object rather than under a
     * nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Metadata{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.Metadata) {
        ContentFeedItemBonusDetails.Metadata that = (ContentFeedItemBonusDetails.Metadata) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Wraps the single fragment this holder spreads. The constructor requires the wrapped details
     * object.
     */
    public static class Fragments {
      final ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails) {
        this.contentFeedItemBonusMetadataDetails = Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null");
      }

      public ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails() {
        return this.contentFeedItemBonusMetadataDetails;
      }

      /**
       * Adds no keys of its own. The details object's marshaller writes directly into the writer
       * passed in, which is the writer of the enclosing Metadata object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemBonusMetadataDetails $contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetails;
            if ($contentFeedItemBonusMetadataDetails != null) {
              $contentFeedItemBonusMetadataDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedItemBonusMetadataDetails=" + contentFeedItemBonusMetadataDetails
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBonusDetails.Metadata.Fragments) {
          ContentFeedItemBonusDetails.Metadata.Fragments that = (ContentFeedItemBonusDetails.Metadata.Fragments) o;
          // Delegates entirely to the details object's equals, so what counts as equal metadata is
          // decided by that class.
          return this.contentFeedItemBonusMetadataDetails.equals(that.contentFeedItemBonusMetadataDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // Single-field fold: h = 1000003 ^ details.hashCode(). No typename enters the hash, so
          // Fragments values with equal details hash alike even when they sit under different
          // holders.
          h ^= contentFeedItemBonusMetadataDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Not a ResponseFieldMapper. Its map takes the extra conditionalType argument that
       * readConditional supplies, but ignores it because only one fragment type can apply here.
       */
      public static final class Mapper {
        final ContentFeedItemBonusMetadataDetails.BonusMetadataMapper contentFeedItemBonusMetadataDetailsFieldMapper = new ContentFeedItemBonusMetadataDetails.BonusMetadataMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // BonusMetadataMapper reads from the same reader the enclosing Metadata.Mapper is using,
          // so the fragment's fields are read from the metadata object itself.
          ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetailsFieldMapper.map(reader);
          // A null result from the details mapper fails here with the given message instead of
          // producing an empty Fragments.
          return new Fragments(Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null"));
        }
      }
    }

    /**
     * Reads __typename first. It then passes the same object to readConditional with the fragment
     * entry; the callback receives the resolved type name and a reader, and builds Fragments from
     * them.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.Metadata> {
      final ContentFeedItemBonusDetails.Metadata.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemBonusDetails.Metadata.Fragments.Mapper();

      @Override
      public ContentFeedItemBonusDetails.Metadata map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ContentFeedItemBonusDetails.Metadata.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.Metadata.Fragments>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // When readConditional yields null, the constructor's null check on fragments throws, so a
        // Metadata value always carries its fragment.
        return new ContentFeedItemBonusDetails.Metadata(__typename, fragments);
      }
    }
  }

  /**
   * Shape used when the bonus __typename is ContentFeedItemBonusTransact. Its layout matches the
   * Share shape field for field, but it holds a Metadata1. Because equals tests instanceof against
   * its own class, a Transact value never equals a Share value, even when their data is identical.
   */
  public static class AsContentFeedItemBonusTransact implements ContentFeedItemBonus {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadata", "metadata", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final ContentFeedItemBonusDetails.Metadata1 metadata;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a null typename or metadata, which keeps the unchecked dereferences in marshaller,
     * equals and hashCode from failing later.
     */
    public AsContentFeedItemBonusTransact(String typename, ContentFeedItemBonusDetails.Metadata1 metadata) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
    }

    public ContentFeedItemBonusDetails.Metadata1 metadata() {
      return this.metadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Emits __typename and then the nested metadata object at FIELDS[1], the same order in which
      // Mapper.map reads them.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], metadata.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsContentFeedItemBonusTransact{"
          + "__typename=" + typename + ", "
          + "metadata=" + metadata
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact) {
        ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact that = (ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact) o;
        return this.typename.equals(that.typename)
         && this.metadata.equals(that.metadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= metadata.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Follows the same steps as the Share mapper: readObject opens the metadata object and
     * Metadata1.Mapper reads inside it. The Metadata1.Mapper is created once here and reused
     * across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact> {
      final ContentFeedItemBonusDetails.Metadata1.Mapper metadataFieldMapper = new ContentFeedItemBonusDetails.Metadata1.Mapper();

      @Override
      public ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ContentFeedItemBonusDetails.Metadata1 metadata = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.Metadata1>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata1 read(ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        // Throws if either value came back null, since both of the constructor's checks apply.
        return new ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact(__typename, metadata);
      }
    }
  }

  /**
   * Metadata holder used only by the Transact shape; its structure and behavior are identical to
   * Metadata.
   */
  public static class Metadata1 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename",  Arrays.<String>asList("ContentFeedItemBonusMetadata"))
    };

    final String typename;

    private final ContentFeedItemBonusDetails.Metadata1.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Metadata1(String typename, ContentFeedItemBonusDetails.Metadata1.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemBonusDetails.Metadata1.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written flat after __typename, into the metadata object that
          // the Transact marshaller opened.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Metadata1{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.Metadata1) {
        ContentFeedItemBonusDetails.Metadata1 that = (ContentFeedItemBonusDetails.Metadata1) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static class Fragments {
      final ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails) {
        this.contentFeedItemBonusMetadataDetails = Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null");
      }

      public ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails() {
        return this.contentFeedItemBonusMetadataDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemBonusMetadataDetails $contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetails;
            if ($contentFeedItemBonusMetadataDetails != null) {
              $contentFeedItemBonusMetadataDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedItemBonusMetadataDetails=" + contentFeedItemBonusMetadataDetails
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBonusDetails.Metadata1.Fragments) {
          ContentFeedItemBonusDetails.Metadata1.Fragments that = (ContentFeedItemBonusDetails.Metadata1.Fragments) o;
          return this.contentFeedItemBonusMetadataDetails.equals(that.contentFeedItemBonusMetadataDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemBonusMetadataDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Ignores conditionalType. One details mapper instance is kept per Fragments.Mapper and
       * reused on every call.
       */
      public static final class Mapper {
        final ContentFeedItemBonusMetadataDetails.BonusMetadataMapper contentFeedItemBonusMetadataDetailsFieldMapper = new ContentFeedItemBonusMetadataDetails.BonusMetadataMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.Metadata1> {
      final ContentFeedItemBonusDetails.Metadata1.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemBonusDetails.Metadata1.Fragments.Mapper();

      @Override
      public ContentFeedItemBonusDetails.Metadata1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback runs only when readConditional decides the fragment applies. Its result,
        // which may be null, goes straight to the constructor's null check.
        final ContentFeedItemBonusDetails.Metadata1.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.Metadata1.Fragments>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata1.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemBonusDetails.Metadata1(__typename, fragments);
      }
    }
  }

  /**
   * Shape used when the bonus __typename is ContentFeedItemBonusStart. Besides metadata, it
   * carries two more required objects, metadataAfterActivation and
   * nextBonusMetadataAfterActivation. Each has its own holder class, even though all three wrap
   * the same details fragment type.
   */
  public static class AsContentFeedItemBonusStart implements ContentFeedItemBonus {
    /**
     * Four entries, all declared non-null. Indexes 1 to 3 must stay in step with the three
     * writeObject calls in marshaller and the three readObject calls in Mapper.map.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadata", "metadata", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadataAfterActivation", "metadataAfterActivation", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("nextBonusMetadataAfterActivation", "nextBonusMetadataAfterActivation", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final ContentFeedItemBonusDetails.Metadata2 metadata;

    final ContentFeedItemBonusDetails.MetadataAfterActivation metadataAfterActivation;

    final ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation nextBonusMetadataAfterActivation;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Checks all four arguments in declaration order, so when several are null the failure message
     * names the first of typename, metadata, metadataAfterActivation and
     * nextBonusMetadataAfterActivation.
     */
    public AsContentFeedItemBonusStart(String typename,
        ContentFeedItemBonusDetails.Metadata2 metadata,
        ContentFeedItemBonusDetails.MetadataAfterActivation metadataAfterActivation,
        ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation nextBonusMetadataAfterActivation) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
      this.metadataAfterActivation = Utils.checkNotNull(metadataAfterActivation, "metadataAfterActivation == null");
      this.nextBonusMetadataAfterActivation = Utils.checkNotNull(nextBonusMetadataAfterActivation, "nextBonusMetadataAfterActivation == null");
    }

    public ContentFeedItemBonusDetails.Metadata2 metadata() {
      return this.metadata;
    }

    public ContentFeedItemBonusDetails.MetadataAfterActivation metadataAfterActivation(
        ) {
      return this.metadataAfterActivation;
    }

    public ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation nextBonusMetadataAfterActivation(
        ) {
      return this.nextBonusMetadataAfterActivation;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the four entries in FIELDS order, and each metadata holder is nested under its
          // own key.
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], metadata.marshaller());
          writer.writeObject(FIELDS[2], metadataAfterActivation.marshaller());
          writer.writeObject(FIELDS[3], nextBonusMetadataAfterActivation.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Renders all three metadata holders. The first call also fills each holder's own cached
        // string.
        cachedToString = "AsContentFeedItemBonusStart{"
          + "__typename=" + typename + ", "
          + "metadata=" + metadata + ", "
          + "metadataAfterActivation=" + metadataAfterActivation + ", "
          + "nextBonusMetadataAfterActivation=" + nextBonusMetadataAfterActivation
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.AsContentFeedItemBonusStart) {
        ContentFeedItemBonusDetails.AsContentFeedItemBonusStart that = (ContentFeedItemBonusDetails.AsContentFeedItemBonusStart) o;
        // Returns false at the first differing field, checking typename, metadata,
        // metadataAfterActivation and then nextBonusMetadataAfterActivation.
        return this.typename.equals(that.typename)
         && this.metadata.equals(that.metadata)
         && this.metadataAfterActivation.equals(that.metadataAfterActivation)
         && this.nextBonusMetadataAfterActivation.equals(that.nextBonusMetadataAfterActivation);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Four rounds of the fold. With T, M, A and N as the field hashes, h = ((((1000003 ^ T) *
        // 1000003 ^ M) * 1000003 ^ A) * 1000003) ^ N, with every multiply wrapping on int
        // overflow.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= metadata.hashCode();
        h *= 1000003;
        h ^= metadataAfterActivation.hashCode();
        h *= 1000003;
        h ^= nextBonusMetadataAfterActivation.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Keeps one mapper per nested holder type. The three readObject calls below run in FIELDS
     * order, and each opens its own nested object.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.AsContentFeedItemBonusStart> {
      final ContentFeedItemBonusDetails.Metadata2.Mapper metadataFieldMapper = new ContentFeedItemBonusDetails.Metadata2.Mapper();

      final ContentFeedItemBonusDetails.MetadataAfterActivation.Mapper metadataAfterActivationFieldMapper = new ContentFeedItemBonusDetails.MetadataAfterActivation.Mapper();

      final ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Mapper nextBonusMetadataAfterActivationFieldMapper = new ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Mapper();

      @Override
      public ContentFeedItemBonusDetails.AsContentFeedItemBonusStart map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ContentFeedItemBonusDetails.Metadata2 metadata = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.Metadata2>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata2 read(
              ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        final ContentFeedItemBonusDetails.MetadataAfterActivation metadataAfterActivation = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.MetadataAfterActivation>() {
          @Override
          public ContentFeedItemBonusDetails.MetadataAfterActivation read(
              ResponseReader reader) {
            return metadataAfterActivationFieldMapper.map(reader);
          }
        });
        final ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation nextBonusMetadataAfterActivation = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation>() {
          @Override
          public ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation read(
              ResponseReader reader) {
            return nextBonusMetadataAfterActivationFieldMapper.map(reader);
          }
        });
        // If any of the four values came back null, this constructor throws, which aborts the
        // whole bonus read.
        return new ContentFeedItemBonusDetails.AsContentFeedItemBonusStart(__typename, metadata, metadataAfterActivation, nextBonusMetadataAfterActivation);
      }
    }
  }

  /**
   * Holder for the Start shape's metadata object; its structure and behavior are identical to
   * Metadata.
   */
  public static class Metadata2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename",  Arrays.<String>asList("ContentFeedItemBonusMetadata"))
    };

    final String typename;

    private final ContentFeedItemBonusDetails.Metadata2.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Metadata2(String typename, ContentFeedItemBonusDetails.Metadata2.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemBonusDetails.Metadata2.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Metadata2{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.Metadata2) {
        ContentFeedItemBonusDetails.Metadata2 that = (ContentFeedItemBonusDetails.Metadata2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static class Fragments {
      final ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails) {
        this.contentFeedItemBonusMetadataDetails = Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null");
      }

      public ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails() {
        return this.contentFeedItemBonusMetadataDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemBonusMetadataDetails $contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetails;
            if ($contentFeedItemBonusMetadataDetails != null) {
              $contentFeedItemBonusMetadataDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedItemBonusMetadataDetails=" + contentFeedItemBonusMetadataDetails
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBonusDetails.Metadata2.Fragments) {
          ContentFeedItemBonusDetails.Metadata2.Fragments that = (ContentFeedItemBonusDetails.Metadata2.Fragments) o;
          return this.contentFeedItemBonusMetadataDetails.equals(that.contentFeedItemBonusMetadataDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemBonusMetadataDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final ContentFeedItemBonusMetadataDetails.BonusMetadataMapper contentFeedItemBonusMetadataDetailsFieldMapper = new ContentFeedItemBonusMetadataDetails.BonusMetadataMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.Metadata2> {
      final ContentFeedItemBonusDetails.Metadata2.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemBonusDetails.Metadata2.Fragments.Mapper();

      @Override
      public ContentFeedItemBonusDetails.Metadata2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // FIELDS[1] lists ContentFeedItemBonusMetadata. The callback builds Fragments from the
        // same metadata object that is being read.
        final ContentFeedItemBonusDetails.Metadata2.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.Metadata2.Fragments>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata2.Fragments read(
              String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemBonusDetails.Metadata2(__typename, fragments);
      }
    }
  }

  /**
   * Holder for the Start shape's metadataAfterActivation object. It has its own Fragments and
   * Mapper classes but the same structure as Metadata.
   */
  public static class MetadataAfterActivation {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename",  Arrays.<String>asList("ContentFeedItemBonusMetadata"))
    };

    final String typename;

    private final ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public MetadataAfterActivation(String typename, ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments fragments(
        ) {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written into the object opened for FIELDS[2] of the Start
          // shape, beside __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "MetadataAfterActivation{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.MetadataAfterActivation) {
        ContentFeedItemBonusDetails.MetadataAfterActivation that = (ContentFeedItemBonusDetails.MetadataAfterActivation) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static class Fragments {
      final ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails) {
        this.contentFeedItemBonusMetadataDetails = Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null");
      }

      public ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails() {
        return this.contentFeedItemBonusMetadataDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemBonusMetadataDetails $contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetails;
            if ($contentFeedItemBonusMetadataDetails != null) {
              $contentFeedItemBonusMetadataDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedItemBonusMetadataDetails=" + contentFeedItemBonusMetadataDetails
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments) {
          ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments that = (ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments) o;
          return this.contentFeedItemBonusMetadataDetails.equals(that.contentFeedItemBonusMetadataDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemBonusMetadataDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final ContentFeedItemBonusMetadataDetails.BonusMetadataMapper contentFeedItemBonusMetadataDetailsFieldMapper = new ContentFeedItemBonusMetadataDetails.BonusMetadataMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetailsFieldMapper.map(reader);
          // The null check makes a missing details value fail here, before a
          // MetadataAfterActivation is built.
          return new Fragments(Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.MetadataAfterActivation> {
      final ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments.Mapper();

      @Override
      public ContentFeedItemBonusDetails.MetadataAfterActivation map(
          ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments>() {
          @Override
          public ContentFeedItemBonusDetails.MetadataAfterActivation.Fragments read(
              String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemBonusDetails.MetadataAfterActivation(__typename, fragments);
      }
    }
  }

  /**
   * Holder for the Start shape's nextBonusMetadataAfterActivation object; its structure and
   * behavior are identical to Metadata.
   */
  public static class NextBonusMetadataAfterActivation {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename",  Arrays.<String>asList("ContentFeedItemBonusMetadata"))
    };

    final String typename;

    private final ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public NextBonusMetadataAfterActivation(String typename, ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments fragments(
        ) {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written into the object opened for FIELDS[3] of the Start
          // shape, beside __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "NextBonusMetadataAfterActivation{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation) {
        ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation that = (ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static class Fragments {
      final ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails) {
        this.contentFeedItemBonusMetadataDetails = Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null");
      }

      public ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails() {
        return this.contentFeedItemBonusMetadataDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemBonusMetadataDetails $contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetails;
            if ($contentFeedItemBonusMetadataDetails != null) {
              $contentFeedItemBonusMetadataDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedItemBonusMetadataDetails=" + contentFeedItemBonusMetadataDetails
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments) {
          ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments that = (ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments) o;
          return this.contentFeedItemBonusMetadataDetails.equals(that.contentFeedItemBonusMetadataDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemBonusMetadataDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final ContentFeedItemBonusMetadataDetails.BonusMetadataMapper contentFeedItemBonusMetadataDetailsFieldMapper = new ContentFeedItemBonusMetadataDetails.BonusMetadataMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation> {
      final ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments.Mapper();

      @Override
      public ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation map(
          ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Reads the fragment from the object just entered through readObject; a null result fails
        // the constructor's null check on fragments.
        final ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments>() {
          @Override
          public ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation.Fragments read(
              String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemBonusDetails.NextBonusMetadataAfterActivation(__typename, fragments);
      }
    }
  }

  /**
   * Shape used when the bonus __typename is ContentFeedItemBonusReward. It pairs a required
   * metadata object with a required cashBack object whose contents come from a
   * CashBackMoneyDetails fragment.
   */
  public static class AsContentFeedItemBonusReward implements ContentFeedItemBonus {
    /**
     * Three non-null entries. cashBack sits at index 2, so it is written and read after metadata.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("metadata", "metadata", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("cashBack", "cashBack", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final ContentFeedItemBonusDetails.Metadata3 metadata;

    final ContentFeedItemBonusDetails.CashBack cashBack;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * All three arguments are required, so a Reward object without cashBack fails mapping rather
     * than yielding an instance with a null field.
     */
    public AsContentFeedItemBonusReward(String typename, ContentFeedItemBonusDetails.Metadata3 metadata, ContentFeedItemBonusDetails.CashBack cashBack) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
      this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    }

    public ContentFeedItemBonusDetails.Metadata3 metadata() {
      return this.metadata;
    }

    public ContentFeedItemBonusDetails.CashBack cashBack() {
      return this.cashBack;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Emits __typename, then metadata and then cashBack, each nested object under its own
          // key.
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], metadata.marshaller());
          writer.writeObject(FIELDS[2], cashBack.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsContentFeedItemBonusReward{"
          + "__typename=" + typename + ", "
          + "metadata=" + metadata + ", "
          + "cashBack=" + cashBack
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.AsContentFeedItemBonusReward) {
        ContentFeedItemBonusDetails.AsContentFeedItemBonusReward that = (ContentFeedItemBonusDetails.AsContentFeedItemBonusReward) o;
        return this.typename.equals(that.typename)
         && this.metadata.equals(that.metadata)
         && this.cashBack.equals(that.cashBack);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // h = (((1000003 ^ T) * 1000003 ^ M) * 1000003) ^ C, where T, M and C are the typename,
        // metadata and cashBack hashes, with wrapping int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= metadata.hashCode();
        h *= 1000003;
        h ^= cashBack.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads metadata and then cashBack through their own mappers, each created once per Mapper and
     * reused.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.AsContentFeedItemBonusReward> {
      final ContentFeedItemBonusDetails.Metadata3.Mapper metadataFieldMapper = new ContentFeedItemBonusDetails.Metadata3.Mapper();

      final ContentFeedItemBonusDetails.CashBack.Mapper cashBackFieldMapper = new ContentFeedItemBonusDetails.CashBack.Mapper();

      @Override
      public ContentFeedItemBonusDetails.AsContentFeedItemBonusReward map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ContentFeedItemBonusDetails.Metadata3 metadata = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.Metadata3>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata3 read(
              ResponseReader reader) {
            return metadataFieldMapper.map(reader);
          }
        });
        final ContentFeedItemBonusDetails.CashBack cashBack = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.CashBack>() {
          @Override
          public ContentFeedItemBonusDetails.CashBack read(
              ResponseReader reader) {
            return cashBackFieldMapper.map(reader);
          }
        });
        return new ContentFeedItemBonusDetails.AsContentFeedItemBonusReward(__typename, metadata, cashBack);
      }
    }
  }

  /**
   * Holder for the Reward shape's metadata object; its structure and behavior are identical to
   * Metadata.
   */
  public static class Metadata3 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename",  Arrays.<String>asList("ContentFeedItemBonusMetadata"))
    };

    final String typename;

    private final ContentFeedItemBonusDetails.Metadata3.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Metadata3(String typename, ContentFeedItemBonusDetails.Metadata3.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemBonusDetails.Metadata3.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Metadata3{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.Metadata3) {
        ContentFeedItemBonusDetails.Metadata3 that = (ContentFeedItemBonusDetails.Metadata3) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static class Fragments {
      final ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails) {
        this.contentFeedItemBonusMetadataDetails = Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null");
      }

      public ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails() {
        return this.contentFeedItemBonusMetadataDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemBonusMetadataDetails $contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetails;
            if ($contentFeedItemBonusMetadataDetails != null) {
              $contentFeedItemBonusMetadataDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedItemBonusMetadataDetails=" + contentFeedItemBonusMetadataDetails
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBonusDetails.Metadata3.Fragments) {
          ContentFeedItemBonusDetails.Metadata3.Fragments that = (ContentFeedItemBonusDetails.Metadata3.Fragments) o;
          return this.contentFeedItemBonusMetadataDetails.equals(that.contentFeedItemBonusMetadataDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemBonusMetadataDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final ContentFeedItemBonusMetadataDetails.BonusMetadataMapper contentFeedItemBonusMetadataDetailsFieldMapper = new ContentFeedItemBonusMetadataDetails.BonusMetadataMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ContentFeedItemBonusMetadataDetails contentFeedItemBonusMetadataDetails = contentFeedItemBonusMetadataDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(contentFeedItemBonusMetadataDetails, "contentFeedItemBonusMetadataDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.Metadata3> {
      final ContentFeedItemBonusDetails.Metadata3.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemBonusDetails.Metadata3.Fragments.Mapper();

      @Override
      public ContentFeedItemBonusDetails.Metadata3 map(
          ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ContentFeedItemBonusDetails.Metadata3.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.Metadata3.Fragments>() {
          @Override
          public ContentFeedItemBonusDetails.Metadata3.Fragments read(
              String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemBonusDetails.Metadata3(__typename, fragments);
      }
    }
  }

  /**
   * Holder for the Reward shape's cashBack object: __typename plus a Fragments that wraps
   * CashBackMoneyDetails, selected through the CashBackMoney fragment entry in FIELDS[1]. It
   * follows the same flow as the metadata holders but uses a different details type and mapper.
   */
  public static class CashBack {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename",  Arrays.<String>asList("CashBackMoney"))
    };

    final String typename;

    private final ContentFeedItemBonusDetails.CashBack.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CashBack(String typename, ContentFeedItemBonusDetails.CashBack.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemBonusDetails.CashBack.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes __typename and then the money details' fields flat into the cashBack object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "CashBack{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.CashBack) {
        ContentFeedItemBonusDetails.CashBack that = (ContentFeedItemBonusDetails.CashBack) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Wraps the single CashBackMoneyDetails value, which the constructor requires to be non-null.
     */
    public static class Fragments {
      final CashBackMoneyDetails cashBackMoneyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(CashBackMoneyDetails cashBackMoneyDetails) {
        this.cashBackMoneyDetails = Utils.checkNotNull(cashBackMoneyDetails, "cashBackMoneyDetails == null");
      }

      public CashBackMoneyDetails cashBackMoneyDetails() {
        return this.cashBackMoneyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CashBackMoneyDetails $cashBackMoneyDetails = cashBackMoneyDetails;
            if ($cashBackMoneyDetails != null) {
              $cashBackMoneyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "cashBackMoneyDetails=" + cashBackMoneyDetails
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBonusDetails.CashBack.Fragments) {
          ContentFeedItemBonusDetails.CashBack.Fragments that = (ContentFeedItemBonusDetails.CashBack.Fragments) o;
          return this.cashBackMoneyDetails.equals(that.cashBackMoneyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // h = 1000003 ^ details.hashCode(), the same single-field fold the metadata Fragments
          // classes use.
          h ^= cashBackMoneyDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final CashBackMoneyDetails.CashBackMoneyDetailsMapper cashBackMoneyDetailsFieldMapper = new CashBackMoneyDetails.CashBackMoneyDetailsMapper();

        /**
         * Ignores conditionalType. CashBackMoneyDetailsMapper reads from the cashBack object's
         * reader, and a null result fails the check on the next line.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          CashBackMoneyDetails cashBackMoneyDetails = cashBackMoneyDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(cashBackMoneyDetails, "cashBackMoneyDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.CashBack> {
      final ContentFeedItemBonusDetails.CashBack.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemBonusDetails.CashBack.Fragments.Mapper();

      @Override
      public ContentFeedItemBonusDetails.CashBack map(
          ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional with the CashBackMoney fragment entry; if it yields null, the CashBack
        // constructor throws on fragments.
        final ContentFeedItemBonusDetails.CashBack.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusDetails.CashBack.Fragments>() {
          @Override
          public ContentFeedItemBonusDetails.CashBack.Fragments read(
              String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemBonusDetails.CashBack(__typename, fragments);
      }
    }
  }

  /**
   * Fallback shape for a bonus whose __typename matched none of the four named shapes. It keeps
   * only the type name, so any other fields of such an object are not read.
   */
  public static class AsContentFeedItemBonusType implements ContentFeedItemBonus {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is required, and any non-null string is accepted, including the names of the
     * four shapes when an instance is built directly.
     */
    public AsContentFeedItemBonusType(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes just __typename, so writing a fallback value drops everything except the type
          // name.
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsContentFeedItemBonusType{"
          + "__typename=" + typename
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBonusDetails.AsContentFeedItemBonusType) {
        ContentFeedItemBonusDetails.AsContentFeedItemBonusType that = (ContentFeedItemBonusDetails.AsContentFeedItemBonusType) o;
        // Two fallback values are equal when their type names match. An instance never equals a
        // Share, Transact, Start or Reward value, because none of those classes extends this one.
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With one field, h = 1000003 ^ typename.hashCode(). Example: the typename "A" has hash 65,
      // and 1000003 ^ 65 = 999938, which is the value returned and cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads only FIELDS[0]; nothing else in the bonus object is consumed.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails.AsContentFeedItemBonusType> {
      @Override
      public ContentFeedItemBonusDetails.AsContentFeedItemBonusType map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        return new ContentFeedItemBonusDetails.AsContentFeedItemBonusType(__typename);
      }
    }
  }

  /**
   * Entry point for reading the whole object. It reads __typename, id through the ID custom scalar
   * and the bonus object, then builds the value. A null __typename or id makes the constructor
   * throw, while a null bonus is kept as null.
   */
  public static final class Mapper implements ResponseFieldMapper<ContentFeedItemBonusDetails> {
    final ContentFeedItemBonusDetails.ContentFeedItemBonus.Mapper contentFeedItemBonusFieldMapper = new ContentFeedItemBonusDetails.ContentFeedItemBonus.Mapper();

    @Override
    public ContentFeedItemBonusDetails map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      // The cast matches the CustomTypeField that forCustomType built for FIELDS[1], and the value
      // is taken here as a String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // The callback runs with a reader scoped to the nested bonus object, and
      // ContentFeedItemBonus.Mapper chooses the shape from that object's own __typename.
      final ContentFeedItemBonusDetails.ContentFeedItemBonus bonus = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ContentFeedItemBonusDetails.ContentFeedItemBonus>() {
        @Override
        public ContentFeedItemBonusDetails.ContentFeedItemBonus read(ResponseReader reader) {
          return contentFeedItemBonusFieldMapper.map(reader);
        }
      });
      return new ContentFeedItemBonusDetails(__typename, id, bonus);
    }
  }
}
