/*
 * Models one GraphQL response object of type ContentFeedItemHeroOffer as a tree of immutable
 * values that can be read from a ResponseReader and written back through a ResponseWriter.
 * ContentFeedItemHeroOfferMapper reads each FIELDS entry in turn and hands nested objects and list
 * elements to the mappers of the inner classes. marshaller() walks the same FIELDS in the same
 * order to write the values back out. Most inner classes pair a __typename with a fragments holder
 * that wraps one fragment object defined elsewhere, while OfferRule2 carries plain scalars plus an
 * Icon2. Every value class caches its toString and hashCode lazily in transient volatile fields,
 * which relies on its data fields being final and set once in the constructor.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable value for one hero-offer feed item. Only typename and id are required; every other
 * field may be null when the response leaves it out, and accessors return exactly what the
 * constructor stored.
 */
public class ContentFeedItemHeroOfferDetails {
  /**
   * Field descriptors in the exact order that marshaller() and the mapper index as FIELDS[0] to
   * FIELDS[9]; inserting or reordering an entry shifts every index and pairs values with the wrong
   * descriptor. The first name is the response key and the second the schema field, so
   * nullableTitle and nullableOffer are read from keys aliased over the schema's title and offer.
   * The boolean marks a field optional, and only __typename and id are marked required.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
    ResponseField.forString("nullableTitle", "title", null, true, Collections.emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.emptyList()),
    ResponseField.forString("tertiaryTitle", "tertiaryTitle", null, true, Collections.emptyList()),
    ResponseField.forObject("titleIconBase64", "titleIconBase64", null, true, Collections.emptyList()),
    ResponseField.forObject("actionButton", "actionButton", null, true, Collections.emptyList()),
    ResponseField.forObject("nullableOffer", "offer", null, true, Collections.emptyList()),
    ResponseField.forList("offerRules", "offerRules", null, true, Collections.emptyList())
  };

  /**
   * Concrete GraphQL type names this selection applies to. Only ContentFeedItemHeroOffer is
   * listed, and the list is wrapped so callers cannot modify it.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList("ContentFeedItemHeroOffer"));

  /**
   * GraphQL __typename. It has no accessor, but the marshaller writes it first and equals and
   * hashCode include it.
   */
  final String typename;

  /**
   * Custom scalar read and written through CustomScalarType.ID. It is required, so equals and
   * hashCode use it without a null check.
   */
  final String id;

  /**
   * Stored by reference as passed to the constructor and may be null when the response omits the
   * list; elements are full Analytic2 values.
   */
  final List<Analytic2> analytics;

  final String nullableTitle;

  final String description;

  final String tertiaryTitle;

  final TitleIconBase64 titleIconBase64;

  final ActionButton2 actionButton;

  /**
   * Optional offer, read from the response key nullableOffer, which aliases the schema field
   * offer.
   */
  final NullableOffer nullableOffer;

  /**
   * May be null as a whole, but each OfferRule2 inside it has all of its own fields required.
   */
  final List<OfferRule2> offerRules;

  /**
   * Built on the first toString() call. It is transient, so Java serialization drops it and a
   * deserialized copy rebuilds it on first use.
   */
  private transient volatile String cachedToString;

  /**
   * Lazily computed hash, meaningful only once hashCodeComputed is true.
   */
  private transient volatile int cachedHashCode;

  /**
   * A separate flag rather than a test of cachedHashCode against 0, so a hash that happens to be 0
   * is still cached. It is set after cachedHashCode, and because both are volatile, a thread that
   * reads it as true also sees the stored hash.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Arguments follow FIELDS order, and the mapper passes exactly what it read. typename and id go
   * through Utils.checkNotNull, which rejects null with the given message. The other eight
   * arguments are stored as given, null included.
   */
  public ContentFeedItemHeroOfferDetails(String typename, String id,
      List<Analytic2> analytics, String nullableTitle,
      String description, String tertiaryTitle,
      TitleIconBase64 titleIconBase64, ActionButton2 actionButton,
      NullableOffer nullableOffer, List<OfferRule2> offerRules) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.nullableTitle = nullableTitle;
    this.description = description;
    this.tertiaryTitle = tertiaryTitle;
    this.titleIconBase64 = titleIconBase64;
    this.actionButton = actionButton;
    this.nullableOffer = nullableOffer;
    this.offerRules = offerRules;
  }

  public String id() {
    return this.id;
  }

  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public String nullableTitle() {
    return this.nullableTitle;
  }

  public String description() {
    return this.description;
  }

  public String tertiaryTitle() {
    return this.tertiaryTitle;
  }

  public TitleIconBase64 titleIconBase64() {
    return this.titleIconBase64;
  }

  public ActionButton2 actionButton() {
    return this.actionButton;
  }

  public NullableOffer nullableOffer() {
    return this.nullableOffer;
  }

  public List<OfferRule2> offerRules() {
    return this.offerRules;
  }

  /**
   * Returns a new marshaller whose marshal call writes the ten fields in FIELDS order. It reads
   * this object's final fields when marshal runs, so one marshaller can be invoked more than once.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The custom scalar needs the CustomTypeField cast so the writer receives the ID scalar
        // type attached to FIELDS[1].
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        // Each analytics entry is written as a nested object through its own marshaller. The
        // callback hands back an untyped List, so it is cast back to Analytic2 before iterating.
        writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
            for (Analytic2 itemValue : (List<Analytic2>) list) {
              listItemWriter.writeObject(itemValue.marshaller());
            }
          }
        });
        writer.writeString(FIELDS[3], nullableTitle);
        writer.writeString(FIELDS[4], description);
        writer.writeString(FIELDS[5], tertiaryTitle);
        // Optional objects pass a null marshaller when the field is absent instead of calling
        // marshaller() on null, which would throw.
        writer.writeObject(FIELDS[6], titleIconBase64 != null ? titleIconBase64.marshaller() : null);
        writer.writeObject(FIELDS[7], actionButton != null ? actionButton.marshaller() : null);
        writer.writeObject(FIELDS[8], nullableOffer != null ? nullableOffer.marshaller() : null);
        // Offer rules are written like analytics: the raw list is cast back to OfferRule2 and each
        // rule writes itself as a nested object.
        writer.writeList(FIELDS[9], offerRules, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
            for (OfferRule2 itemValue : (List<OfferRule2>) list) {
              listItemWriter.writeObject(itemValue.marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Builds the text once and then returns the cached copy. Two threads racing on the null check
   * may both build it, and the later write replaces the earlier one.
   */
  @Override
  public String toString() {
    if (this.cachedToString == null) {
      this.cachedToString = "ContentFeedItemHeroOfferDetails{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "analytics=" + analytics + ", "
          + "nullableTitle=" + nullableTitle + ", "
          + "description=" + description + ", "
          + "tertiaryTitle=" + tertiaryTitle + ", "
          + "titleIconBase64=" + titleIconBase64 + ", "
          + "actionButton=" + actionButton + ", "
          + "nullableOffer=" + nullableOffer + ", "
          + "offerRules=" + offerRules
          + "}";
    }
    return this.cachedToString;
  }

  /**
   * Compares field by field. typename and id are compared directly because the constructor rejects
   * null for them. Every other field treats two nulls as equal and null against non-null as
   * different. For example, two items that match in all fields except description null versus
   * "Save" are unequal. Lists compare element by element through the nested classes' equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemHeroOfferDetails) {
      ContentFeedItemHeroOfferDetails that = (ContentFeedItemHeroOfferDetails) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && (this.nullableTitle == null ? that.nullableTitle == null : this.nullableTitle.equals(that.nullableTitle))
       && (this.description == null ? that.description == null : this.description.equals(that.description))
       && (this.tertiaryTitle == null ? that.tertiaryTitle == null : this.tertiaryTitle.equals(that.tertiaryTitle))
       && (this.titleIconBase64 == null ? that.titleIconBase64 == null : this.titleIconBase64.equals(that.titleIconBase64))
       && (this.actionButton == null ? that.actionButton == null : this.actionButton.equals(that.actionButton))
       && (this.nullableOffer == null ? that.nullableOffer == null : this.nullableOffer.equals(that.nullableOffer))
       && (this.offerRules == null ? that.offerRules == null : this.offerRules.equals(that.offerRules));
    }
    return false;
  }

  /**
   * Combines the ten fields in FIELDS order by multiplying the running value by 1000003 and
   * XOR-ing in each field's hash, using 0 for a null field; int overflow simply wraps. After the
   * first two steps h is 1000003 ^ typename.hashCode(). The fields match those used by equals, so
   * equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= (nullableTitle == null) ? 0 : nullableTitle.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (tertiaryTitle == null) ? 0 : tertiaryTitle.hashCode();
      h *= 1000003;
      h ^= (titleIconBase64 == null) ? 0 : titleIconBase64.hashCode();
      h *= 1000003;
      h ^= (actionButton == null) ? 0 : actionButton.hashCode();
      h *= 1000003;
      h ^= (nullableOffer == null) ? 0 : nullableOffer.hashCode();
      h *= 1000003;
      h ^= (offerRules == null) ? 0 : offerRules.hashCode();
      // Stores the hash before raising the flag, so a thread that sees the flag as true never
      // returns the default 0 in place of the real hash.
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  /**
   * Turns one response object into ContentFeedItemHeroOfferDetails. The five nested mappers are
   * created once per mapper instance and reused for every list element and every map call.
   */
  public static final class ContentFeedItemHeroOfferMapper implements ResponseFieldMapper<ContentFeedItemHeroOfferDetails> {
    final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

    final TitleIconBase64.TitleIconBase64Mapper titleIconBase64Mapper = new TitleIconBase64.TitleIconBase64Mapper();

    final ActionButton2.ActionButtonMapper actionButtonMapper = new ActionButton2.ActionButtonMapper();

    final NullableOffer.NullableOfferMapper nullableOfferMapper = new NullableOffer.NullableOfferMapper();

    final OfferRule2.OfferRuleMapper offerRuleMapper = new OfferRule2.OfferRuleMapper();

    @Override
    public ContentFeedItemHeroOfferDetails map(ResponseReader reader) {
      // Reads each value by its FIELDS descriptor, in the same order marshaller() writes them. The
      // ID cast mirrors the one in the marshaller.
      final String typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // The outer ListReader only unwraps each list item. The item's object content is handed to
      // analyticMapper, which builds the Analytic2.
      final List<Analytic2> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
        @Override
        public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
            @Override
            public Analytic2 read(ResponseReader reader) {
              return analyticMapper.map(reader);
            }
          });
        }
      });
      final String nullableTitle = reader.readString(FIELDS[3]);
      final String description = reader.readString(FIELDS[4]);
      final String tertiaryTitle = reader.readString(FIELDS[5]);
      // Optional nested objects are read through an ObjectReader that delegates to the matching
      // inner mapper.
      final TitleIconBase64 titleIconBase64 = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<TitleIconBase64>() {
        @Override
        public TitleIconBase64 read(ResponseReader reader) {
          return titleIconBase64Mapper.map(reader);
        }
      });
      final ActionButton2 actionButton = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<ActionButton2>() {
        @Override
        public ActionButton2 read(ResponseReader reader) {
          return actionButtonMapper.map(reader);
        }
      });
      final NullableOffer nullableOffer = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<NullableOffer>() {
        @Override
        public NullableOffer read(ResponseReader reader) {
          return nullableOfferMapper.map(reader);
        }
      });
      // Same two-level read as analytics: each list item is unwrapped and offerRuleMapper builds
      // the OfferRule2.
      final List<OfferRule2> offerRules = reader.readList(FIELDS[9], new ResponseReader.ListReader<OfferRule2>() {
        @Override
        public OfferRule2 read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<OfferRule2>() {
            @Override
            public OfferRule2 read(ResponseReader reader) {
              return offerRuleMapper.map(reader);
            }
          });
        }
      });
      // The constructor checks typename and id, so a response lacking either fails here instead of
      // producing a partial object.
      return new ContentFeedItemHeroOfferDetails(typename, id, analytics, nullableTitle, description, tertiaryTitle, titleIconBase64, actionButton, nullableOffer, offerRules);
    }
  }

  /**
   * Action button value: a __typename plus a fragments holder for the IconActionButton fragment,
   * whose fields live in IconActionButtonDetails. Both parts are required.
   */
  public static class ActionButton2 {
    /**
     * fields[1] is a fragment descriptor that reuses the __typename key and carries the type
     * condition IconActionButton. ActionButtonMapper reads it with readConditional to build the
     * fragments holder.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("IconActionButton"))
    };

    final String typename;

    final ActionButtonFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ActionButton2(String typename, ActionButtonFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ActionButtonFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragments holder write the fragment's own fields into the
     * same writer. Those fields therefore sit at the same level as __typename rather than inside a
     * nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "ActionButton{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * Both fields are required by the constructor, so both are compared without null checks.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActionButton2) {
        ActionButton2 that = (ActionButton2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Uses the same multiply-then-XOR scheme: h = ((1000003 ^ typename.hashCode()) * 1000003) ^
     * fragments.hashCode(), in wrapping int arithmetic.
     */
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

    /**
     * Holder for the single fragment selected on the action button. The detail object is required.
     */
    public static class ActionButtonFragments {
      final IconActionButtonDetails iconActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public ActionButtonFragments(IconActionButtonDetails iconActionButtonDetails) {
        this.iconActionButtonDetails = Utils.checkNotNull(iconActionButtonDetails, "iconActionButtonDetails == null");
      }

      public IconActionButtonDetails iconActionButtonDetails() {
        return this.iconActionButtonDetails;
      }

      /**
       * Writes no key of its own; all output comes from the fragment's marshaller, writing into
       * the caller's writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final IconActionButtonDetails $iconActionButtonDetails = iconActionButtonDetails;
            if ($iconActionButtonDetails != null) {
              $iconActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      /**
       * The label is Fragments for every holder class in this type, so the printed text alone does
       * not show which holder produced it.
       */
      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "iconActionButtonDetails=" + iconActionButtonDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ActionButtonFragments) {
          ActionButtonFragments that = (ActionButtonFragments) o;
          return this.iconActionButtonDetails.equals(that.iconActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the result is 1000003 ^ iconActionButtonDetails.hashCode(). For a detail
        // hash of 0 that gives 1000003.
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.iconActionButtonDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * The conditionalType argument is not consulted. The IconActionButtonDetails mapper always
       * runs on the current reader, and a null result is rejected by checkNotNull before the
       * holder is built.
       */
      public static final class ActionButtonFragmentsMapper {
        final IconActionButtonDetails.IconActionButtonDetailsMapper iconActionButtonDetailsMapper = new IconActionButtonDetails.IconActionButtonDetailsMapper();

        public ActionButtonFragments map(ResponseReader reader,
            String conditionalType) {
          IconActionButtonDetails iconActionButtonDetails = iconActionButtonDetailsMapper.map(reader);
          return new ActionButtonFragments(Utils.checkNotNull(iconActionButtonDetails, "iconActionButtonDetails == null"));
        }
      }
    }

    /**
     * Reads __typename, then reads the fragment through readConditional, whose callback receives a
     * type name and a reader and passes both to fragmentsMapper. The constructor rejects a null
     * typename or fragments holder.
     */
    public static final class ActionButtonMapper implements ResponseFieldMapper<ActionButton2> {
      final ActionButtonFragments.ActionButtonFragmentsMapper fragmentsMapper = new ActionButtonFragments.ActionButtonFragmentsMapper();

      @Override
      public ActionButton2 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final ActionButtonFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ActionButtonFragments>() {
          @Override
          public ActionButtonFragments read(String conditionalTypeName,
              ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalTypeName);
          }
        });
        return new ActionButton2(typename, fragments);
      }
    }
  }

  /**
   * Offer value with the same shape as ActionButton2, built on the OfferRepresentable fragment and
   * stored in OfferRepresentableDetails.
   */
  public static class NullableOffer {
    /**
     * Fragment descriptor with the type condition OfferRepresentable. It shares the __typename key
     * with fields[0] and is read through readConditional.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("OfferRepresentable"))
    };

    final String typename;

    final NullableOfferFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public NullableOffer(String typename, NullableOfferFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public NullableOfferFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the OfferRepresentable fragment's fields flattened into the same
     * writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "NullableOffer{"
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
      if (o instanceof NullableOffer) {
        NullableOffer that = (NullableOffer) o;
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

    /**
     * Wraps the one OfferRepresentableDetails read for the offer. The constructor rejects null.
     */
    public static class NullableOfferFragments {
      final OfferRepresentableDetails offerRepresentableDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public NullableOfferFragments(
          OfferRepresentableDetails offerRepresentableDetails) {
        this.offerRepresentableDetails = Utils.checkNotNull(offerRepresentableDetails, "offerRepresentableDetails == null");
      }

      public OfferRepresentableDetails offerRepresentableDetails() {
        return this.offerRepresentableDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final OfferRepresentableDetails $offerRepresentableDetails = offerRepresentableDetails;
            if ($offerRepresentableDetails != null) {
              $offerRepresentableDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "offerRepresentableDetails=" + offerRepresentableDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof NullableOfferFragments) {
          NullableOfferFragments that = (NullableOfferFragments) o;
          return this.offerRepresentableDetails.equals(that.offerRepresentableDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.offerRepresentableDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Always maps OfferRepresentableDetails from the reader it is given, ignoring
       * conditionalType, and fails on a null result.
       */
      public static final class NullableOfferFragmentsMapper {
        final OfferRepresentableDetails.Mapper
            offerRepresentableDetailsMapper =
            new OfferRepresentableDetails.Mapper();

        public NullableOfferFragments map(ResponseReader reader,
            String conditionalType) {
          OfferRepresentableDetails offerRepresentableDetails = offerRepresentableDetailsMapper.map(
              reader);
          return new NullableOfferFragments(Utils.checkNotNull(offerRepresentableDetails,
              "offerRepresentableDetails == null"));
        }
      }
    }

    /**
     * Builds NullableOffer from __typename and the conditional fragment read. It is reached only
     * when the outer mapper finds a non-null offer object.
     */
    public static final class NullableOfferMapper implements ResponseFieldMapper<NullableOffer> {
      final NullableOfferFragments.NullableOfferFragmentsMapper
          fragmentsMapper =
          new NullableOfferFragments.NullableOfferFragmentsMapper();

      @Override
      public NullableOffer map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final NullableOfferFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<NullableOfferFragments>() {
          @Override
          public NullableOfferFragments read(String conditionalTypeName,
              ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalTypeName);
          }
        });
        return new NullableOffer(typename, fragments);
      }
    }
  }

  /**
   * One offer rule read from plain fields plus an icon object, with no fragment indirection at
   * this level. All five fields are required.
   */
  public static class OfferRule2 {
    /**
     * Every descriptor is marked non-optional, matching the constructor's checks. marshaller and
     * OfferRuleMapper share this order as fields[0] to fields[4].
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("activatable", "activatable", null, false, Collections.emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.emptyList()),
      ResponseField.forObject("icon", "icon", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * A primitive, so it cannot be null and the constructor does not check it.
     */
    final boolean activatable;

    final String description;

    final Icon2 icon;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Each reference argument fails fast on null, so a rule missing its description, icon or title
     * cannot be built.
     */
    public OfferRule2(String typename, boolean activatable, String description,
        Icon2 icon, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.activatable = activatable;
      this.description = Utils.checkNotNull(description, "description == null");
      this.icon = Utils.checkNotNull(icon, "icon == null");
      this.title = Utils.checkNotNull(title, "title == null");
    }

    public boolean activatable() {
      return this.activatable;
    }

    public String description() {
      return this.description;
    }

    public Icon2 icon() {
      return this.icon;
    }

    public String title() {
      return this.title;
    }

    /**
     * icon is written without a null guard because the constructor guarantees it is set. Its own
     * marshaller writes it as a nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeBoolean(fields[1], activatable);
          writer.writeString(fields[2], description);
          writer.writeObject(fields[3], icon.marshaller());
          writer.writeString(fields[4], title);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "OfferRule{"
          + "__typename=" + typename + ", "
          + "activatable=" + activatable + ", "
          + "description=" + description + ", "
          + "icon=" + icon + ", "
          + "title=" + title
          + "}";
      }
      return this.cachedToString;
    }

    /**
     * No null branches are needed: every reference field is required, and activatable is compared
     * with ==.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OfferRule2) {
        OfferRule2 that = (OfferRule2) o;
        return this.typename.equals(that.typename)
         && this.activatable == that.activatable
         && this.description.equals(that.description)
         && this.icon.equals(that.icon)
         && this.title.equals(that.title);
      }
      return false;
    }

    /**
     * activatable enters through Boolean.hashCode, which is 1231 for true and 1237 for false, so
     * two rules that differ only in that flag hash differently.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.activatable).hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        h ^= this.icon.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads the five fields in descriptor order. The icon object is delegated to an iconMapper
     * created once per OfferRuleMapper.
     */
    public static final class OfferRuleMapper implements ResponseFieldMapper<OfferRule2> {
      final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

      @Override
      public OfferRule2 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final boolean activatable = reader.readBoolean(fields[1]);
        final String description = reader.readString(fields[2]);
        final Icon2 icon = reader.readObject(fields[3], new ResponseReader.ObjectReader<Icon2>() {
          @Override
          public Icon2 read(ResponseReader reader) {
            return iconMapper.map(reader);
          }
        });
        final String title = reader.readString(fields[4]);
        return new OfferRule2(typename, activatable, description, icon, title);
      }
    }
  }

  /**
   * Title icon value whose single fragment is Base64Image, stored in Base64ImageDetails. It has
   * the same layout as Icon2 but is a distinct type.
   */
  public static class TitleIconBase64 {
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Base64Image"))
    };

    final String typename;

    final TitleIconBase64Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public TitleIconBase64(String typename, TitleIconBase64Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public TitleIconBase64Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the image fragment's fields flattened into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "TitleIconBase64{"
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
      if (o instanceof TitleIconBase64) {
        TitleIconBase64 that = (TitleIconBase64) o;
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

    /**
     * Holds the required Base64ImageDetails read for the title icon.
     */
    public static class TitleIconBase64Fragments {
      final Base64ImageDetails base64ImageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public TitleIconBase64Fragments(Base64ImageDetails base64ImageDetails) {
        this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
      }

      public Base64ImageDetails base64ImageDetails() {
        return this.base64ImageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final Base64ImageDetails $base64ImageDetails = base64ImageDetails;
            if ($base64ImageDetails != null) {
              $base64ImageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "base64ImageDetails=" + base64ImageDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof TitleIconBase64Fragments) {
          TitleIconBase64Fragments that = (TitleIconBase64Fragments) o;
          return this.base64ImageDetails.equals(that.base64ImageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.base64ImageDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Maps Base64ImageDetails directly from the reader without looking at conditionalType. A
       * null result is rejected before the holder is built.
       */
      public static final class TitleIconBase64FragmentsMapper {
        final Base64ImageDetails.Base64ImageMapper base64ImageMapper = new Base64ImageDetails.Base64ImageMapper();

        public TitleIconBase64Fragments map(ResponseReader reader,
            String conditionalType) {
          Base64ImageDetails base64ImageDetails = base64ImageMapper.map(reader);
          return new TitleIconBase64Fragments(Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null"));
        }
      }
    }

    /**
     * Reached only when the outer mapper finds a non-null titleIconBase64 object. It reads
     * __typename and the Base64Image fragment, and both are required.
     */
    public static final class TitleIconBase64Mapper implements ResponseFieldMapper<TitleIconBase64> {
      final TitleIconBase64Fragments.TitleIconBase64FragmentsMapper fragmentsMapper = new TitleIconBase64Fragments.TitleIconBase64FragmentsMapper();

      @Override
      public TitleIconBase64 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final TitleIconBase64Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<TitleIconBase64Fragments>() {
          @Override
          public TitleIconBase64Fragments read(String conditionalTypeName,
              ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalTypeName);
          }
        });
        return new TitleIconBase64(typename, fragments);
      }
    }
  }

  /**
   * One analytics entry: __typename plus an AnalyticProperty fragment. The outer mapper reads a
   * list of these, one AnalyticMapper call per element.
   */
  public static class Analytic2 {
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    final AnalyticFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Analytic2(String typename, AnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AnalyticFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the AnalyticProperty fields into the same writer, so each list
     * element is one flat object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Analytic{"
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
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2) o;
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

    /**
     * Wraps the AnalyticProperty fragment value itself. Unlike the other holders, the stored type
     * is not a Details class, even though the field name ends in Details.
     */
    public static class AnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AnalyticProperty $analyticPropertyDetails = analyticPropertyDetails;
            if ($analyticPropertyDetails != null) {
              $analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AnalyticFragments) {
          AnalyticFragments that = (AnalyticFragments) o;
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.analyticPropertyDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Runs the AnalyticProperty mapper on the current reader regardless of conditionalType, and
       * rejects a null result.
       */
      public static final class AnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        public AnalyticFragments map(ResponseReader reader,
            String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }

    /**
     * One instance is shared across all elements of the analytics list through the outer mapper's
     * analyticMapper field.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      final AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final AnalyticFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
          @Override
          public AnalyticFragments read(String conditionalTypeName,
              ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalTypeName);
          }
        });
        return new Analytic2(typename, fragments);
      }
    }
  }

  /**
   * Icon attached to each offer rule, with the same Base64Image fragment layout as
   * TitleIconBase64. equals checks instanceof Icon2, so an Icon2 never equals a TitleIconBase64
   * even when their contents match.
   */
  public static class Icon2 {
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Base64Image"))
    };

    final String typename;

    final IconFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Icon2(String typename, IconFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public IconFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the image fragment's fields into the same writer. OfferRule2 wraps
     * this output as its nested icon object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Icon{"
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
      if (o instanceof Icon2) {
        Icon2 that = (Icon2) o;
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

    /**
     * Holds the required Base64ImageDetails read for a rule's icon.
     */
    public static class IconFragments {
      final Base64ImageDetails base64ImageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public IconFragments(Base64ImageDetails base64ImageDetails) {
        this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
      }

      public Base64ImageDetails base64ImageDetails() {
        return this.base64ImageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final Base64ImageDetails $base64ImageDetails = base64ImageDetails;
            if ($base64ImageDetails != null) {
              $base64ImageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "base64ImageDetails=" + base64ImageDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof IconFragments) {
          IconFragments that = (IconFragments) o;
          return this.base64ImageDetails.equals(that.base64ImageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.base64ImageDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Maps Base64ImageDetails from the reader, ignoring conditionalType, and fails on a null
       * result.
       */
      public static final class IconFragmentsMapper {
        final Base64ImageDetails.Base64ImageMapper base64ImageMapper = new Base64ImageDetails.Base64ImageMapper();

        public IconFragments map(ResponseReader reader,
            String conditionalType) {
          Base64ImageDetails base64ImageDetails = base64ImageMapper.map(reader);
          return new IconFragments(Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null"));
        }
      }
    }

    /**
     * Used by OfferRuleMapper for every rule's icon. It reads __typename and the conditional
     * Base64Image fragment, both required.
     */
    public static final class IconMapper implements ResponseFieldMapper<Icon2> {
      final IconFragments.IconFragmentsMapper fragmentsMapper = new IconFragments.IconFragmentsMapper();

      @Override
      public Icon2 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final IconFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<IconFragments>() {
          @Override
          public IconFragments read(String conditionalTypeName,
              ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalTypeName);
          }
        });
        return new Icon2(typename, fragments);
      }
    }
  }
}
