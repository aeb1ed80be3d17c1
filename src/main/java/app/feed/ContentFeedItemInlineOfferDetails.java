/*
 * Models one inline-offer entry of a GraphQL response as an immutable value. It holds a typename,
 * an id, an optional analytics list, a title, an optional description, optional more-info and
 * action-button objects, a required offer and an instant flag. The mapper reads each value from an
 * Apollo ResponseReader in the order of the fields table and builds the object, and marshaller()
 * writes the values back in that same order. Four nested wrappers (analytics entry, more info,
 * action button, offer) each pair a __typename with a holder that hands reading and writing to
 * another fragment type. Each value class, nested ones included, builds its toString and hashCode
 * once and caches them.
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

public class ContentFeedItemInlineOfferDetails {
  /**
   * The marshaller and the mapper both index these descriptors by position, so reordering or
   * inserting an entry pairs values with the wrong response keys. The boolean argument marks a
   * field as optional. __typename, id, title, offer and instant are false, and the constructor
   * enforces them as non-null (instant by being a primitive); analytics, description, moreInfo and
   * actionButton may be null.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forObject("moreInfo", "moreInfo", null, true, Collections.emptyList()),
      ResponseField.forObject("actionButton", "actionButton", null, true, Collections.emptyList()),
      ResponseField.forObject("offer", "offer", null, false, Collections.emptyList()),
      ResponseField.forBoolean("instant", "instant", null, false, Collections.emptyList())
  };

  /**
   * Unmodifiable, so callers cannot add type names at runtime; it holds the single name
   * ContentFeedItemInlineOffer.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemInlineOffer"
  ));

  final String typename;

  final String id;

  /**
   * Null when the response has no analytics. When present, each element must be non-null, because
   * the marshaller calls marshaller() on it directly.
   */
  final List<Analytic2> analytics;

  final String title;

  final String description;

  final MoreInfo moreInfo;

  final ActionButton2 actionButton;

  final Offer offer;

  final boolean instant;

  /**
   * Built lazily on first use. Transient, so it is left out of serialization, and volatile, so a
   * value written by one thread is visible to others. Concurrent first calls may each build the
   * string, which is harmless because the result depends only on final fields.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  /**
   * Set only after hashCodeCache is written, so a thread that reads true here also sees the
   * finished hash. A separate flag is needed because 0 is a legal hash value and cannot mean "not
   * computed".
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Required values are checked here, so equals, hashCode and the marshaller can dereference
   * typename, id, title and offer without null checks; the four nullable values are stored as
   * given. The analytics list is kept by reference, so a later change to the caller's list is not
   * reflected in an already cached toString or hashCode.
   */
  public ContentFeedItemInlineOfferDetails(String typename, String id, List<Analytic2> analytics,
      String title, String description, MoreInfo moreInfo, ActionButton2 actionButton, Offer offer,
      boolean instant) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.title = Utils.checkNotNull(title, "title == null");
    this.description = description;
    this.moreInfo = moreInfo;
    this.actionButton = actionButton;
    this.offer = Utils.checkNotNull(offer, "offer == null");
    this.instant = instant;
  }

  public String getId() {
    return this.id;
  }

  public List<Analytic2> getAnalytics() {
    return this.analytics;
  }

  public String getTitle() {
    return this.title;
  }

  public String getDescription() {
    return this.description;
  }

  public MoreInfo getMoreInfo() {
    return this.moreInfo;
  }

  public ActionButton2 getActionButton() {
    return this.actionButton;
  }

  public Offer getOffer() {
    return this.offer;
  }

  public boolean isInstant() {
    return this.instant;
  }

  /**
   * Returns a callback; nothing is written until the caller invokes marshal with a ResponseWriter,
   * and then the fields go out in table order.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
        // Each analytics entry is written as a nested object through its own marshaller, so the
        // list keeps its shape of objects rather than flattening the fragment fields into the
        // list.
        writer.writeList(fields[2], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
            for (Analytic2 $item : (List<Analytic2>)list) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeString(fields[3], title);
        writer.writeString(fields[4], description);
        // Optional objects pass null to writeObject instead of calling marshaller() on a null
        // reference.
        writer.writeObject(fields[5], moreInfo != null ? moreInfo.marshaller() : null);
        writer.writeObject(fields[6], actionButton != null ? actionButton.marshaller() : null);
        // offer needs no null guard because the constructor rejects null.
        writer.writeObject(fields[7], offer.marshaller());
        writer.writeBoolean(fields[8], instant);
      }
    };
  }

  @Override
  public String toString() {
    // A null cache means the string has not been built yet. The concatenation never yields null,
    // so the string is built only on the first call or calls. Nested values appear through their
    // own toString, so analytics prints as a list of Analytic{...} entries.
    if (this.toStringCache == null) {
      this.toStringCache = "ContentFeedItemInlineOfferDetails{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id + ", "
          + "analytics=" + this.analytics + ", "
          + "title=" + this.title + ", "
          + "description=" + this.description + ", "
          + "moreInfo=" + this.moreInfo + ", "
          + "actionButton=" + this.actionButton + ", "
          + "offer=" + this.offer + ", "
          + "instant=" + this.instant
          + "}";
    }
    return this.toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also admits subclasses. Required fields are compared with equals directly because
    // the constructor guarantees they are non-null; optional ones use a null-aware ternary, so two
    // nulls count as equal.
    if (o instanceof ContentFeedItemInlineOfferDetails) {
      ContentFeedItemInlineOfferDetails that = (ContentFeedItemInlineOfferDetails) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && this.title.equals(that.title)
       && (this.description == null ? that.description == null : this.description.equals(that.description))
       && (this.moreInfo == null ? that.moreInfo == null : this.moreInfo.equals(that.moreInfo))
       && (this.actionButton == null ? that.actionButton == null : this.actionButton.equals(that.actionButton))
       && this.offer.equals(that.offer)
       && this.instant == that.instant;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds exactly the fields that equals compares, so equal objects hash alike. It starts at 1,
    // then for each field multiplies by 1000003 and XORs in that field's hash, using 0 for a null
    // optional field; int overflow wraps silently. For example, the first step gives h = 1 *
    // 1000003 = 1000003, which is then XORed with the typename's hash.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= this.title.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (moreInfo == null) ? 0 : moreInfo.hashCode();
      h *= 1000003;
      h ^= (actionButton == null) ? 0 : actionButton.hashCode();
      h *= 1000003;
      h ^= this.offer.hashCode();
      h *= 1000003;
      // Boolean hashCode is 1231 for true and 1237 for false, so the flag always changes the last
      // step.
      h ^= Boolean.valueOf(this.instant).hashCode();
      this.hashCodeCache = h;
      this.hashCodeComputed = true;
    }
    return this.hashCodeCache;
  }

  /**
   * Holds one sub-mapper per nested type, created with this mapper and reused for every map call
   * and every list element. map reads the nine values in table order and passes them to the
   * constructor, which fails through checkNotNull if a required value came back null.
   */
  public static final class ContentFeedItemInlineOfferDetailsMapper implements ResponseFieldMapper<ContentFeedItemInlineOfferDetails> {
    final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

    final MoreInfo.MoreInfoMapper moreInfoMapper = new MoreInfo.MoreInfoMapper();

    final ActionButton2.ActionButtonMapper actionButtonMapper = new ActionButton2.ActionButtonMapper();

    final Offer.OfferMapper offerMapper = new Offer.OfferMapper();

    @Override
    public ContentFeedItemInlineOfferDetails map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      // The id goes through the CustomScalarType.ID scalar declared at fields[1] and is held as a
      // String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      // Each list element is read as an object and handed to the shared analytics mapper. Because
      // the field is optional, the constructor accepts whatever readList returns for an absent
      // list.
      final List<Analytic2> analytics = reader.readList(fields[2], new ResponseReader.ListReader<Analytic2>() {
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
      final String title = reader.readString(fields[3]);
      final String description = reader.readString(fields[4]);
      // moreInfo and actionButton are optional, so a null result from readObject is passed on
      // unchanged.
      final MoreInfo moreInfo = reader.readObject(fields[5], new ResponseReader.ObjectReader<MoreInfo>() {
        @Override
        public MoreInfo read(ResponseReader reader) {
          return moreInfoMapper.map(reader);
        }
      });
      final ActionButton2 actionButton = reader.readObject(fields[6], new ResponseReader.ObjectReader<ActionButton2>() {
        @Override
        public ActionButton2 read(ResponseReader reader) {
          return actionButtonMapper.map(reader);
        }
      });
      // offer is read the same way, but here a null result makes the constructor fail because the
      // field is required.
      final Offer offer = reader.readObject(fields[7], new ResponseReader.ObjectReader<Offer>() {
        @Override
        public Offer read(ResponseReader reader) {
          return offerMapper.map(reader);
        }
      });
      // Stored as a primitive, so a built instance always has a true or false value here.
      final boolean instant = reader.readBoolean(fields[8]);
      return new ContentFeedItemInlineOfferDetails(typename, id, analytics, title, description, moreInfo, actionButton, offer, instant);
    }
  }

  /**
   * One analytics entry: its __typename plus a holder with the AnalyticProperty fragment data.
   * Both are required by the constructor.
   */
  public static class Analytic2 {
    /**
     * fields[1] is a fragment pseudo-field keyed on __typename with the type condition
     * AnalyticProperty. The mapper reads it through readConditional rather than as a plain value.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Analytic2(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer, so the
     * fragment's fields sit beside __typename rather than under a nested key.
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
      if (this.toStringCache == null) {
        // The label reads Analytic, so log output shows that name rather than Analytic2.
        this.toStringCache = "Analytic{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.toStringCache;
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
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    /**
     * Holds the one fragment resolved for this entry. The constructor requires it, so equals and
     * hashCode dereference it without checks.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * Delegates entirely to the fragment's marshaller, which writes into the writer passed in by
       * the enclosing entry.
       */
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
        if (this.toStringCache == null) {
          this.toStringCache = "Fragments{"
            + "analyticPropertyDetails=" + this.analyticPropertyDetails
            + "}";
        }
        return this.toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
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
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      /**
       * The conditionalType argument is not consulted: the mapper always maps an AnalyticProperty
       * from the same reader, and a null result fails the checkNotNull with a named message.
       */
      public static final class FragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }

    /**
     * Reads __typename first, then resolves the fragment through readConditional, which passes the
     * conditional type and a reader to the fragments mapper. If readConditional yields null, the
     * Analytic2 constructor's check fails.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      /**
       * Created once per AnalyticMapper, so a single outer mapper reuses it for every analytics
       * element it reads.
       */
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Analytic2(typename, fragments);
      }
    }
  }

  /**
   * Optional more-info block: a __typename plus a holder for OfferMoreInfoDetails selected by the
   * OfferMoreInfo type condition. Reading, writing, equality and hashing follow the same pattern
   * as the analytics entry.
   */
  public static class MoreInfo {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("OfferMoreInfo"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public MoreInfo(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * As with the analytics entry, the fragment's fields are written flat into the same writer
     * after __typename.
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
      if (this.toStringCache == null) {
        this.toStringCache = "MoreInfo{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MoreInfo) {
        MoreInfo that = (MoreInfo) o;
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
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    /**
     * This type is separate from Analytic2.Fragments despite the shared simple name, so code
     * outside must qualify it as MoreInfo.Fragments.
     */
    public static class Fragments {
      final OfferMoreInfoDetails offerMoreInfoDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public Fragments(OfferMoreInfoDetails offerMoreInfoDetails) {
        this.offerMoreInfoDetails = Utils.checkNotNull(offerMoreInfoDetails, "offerMoreInfoDetails == null");
      }

      public OfferMoreInfoDetails getOfferMoreInfoDetails() {
        return this.offerMoreInfoDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final OfferMoreInfoDetails $offerMoreInfoDetails = offerMoreInfoDetails;
            if ($offerMoreInfoDetails != null) {
              $offerMoreInfoDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.toStringCache == null) {
          this.toStringCache = "Fragments{"
            + "offerMoreInfoDetails=" + this.offerMoreInfoDetails
            + "}";
        }
        return this.toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.offerMoreInfoDetails.equals(that.offerMoreInfoDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.offerMoreInfoDetails.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class FragmentsMapper {
        final OfferMoreInfoDetails.OfferMoreInfoDetailsMapper offerMoreInfoDetailsMapper = new OfferMoreInfoDetails.OfferMoreInfoDetailsMapper();

        /**
         * Ignores conditionalType and always maps the fragment with the OfferMoreInfoDetails
         * mapper; checkNotNull turns a null result into a failure with a named message.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          OfferMoreInfoDetails offerMoreInfoDetails = offerMoreInfoDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(offerMoreInfoDetails, "offerMoreInfoDetails == null"));
        }
      }
    }

    /**
     * Uses the same two-step read as the analytics mapper: __typename, then the conditional
     * fragment; a null fragment fails in the MoreInfo constructor.
     */
    public static final class MoreInfoMapper implements ResponseFieldMapper<MoreInfo> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public MoreInfo map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new MoreInfo(typename, fragments);
      }
    }
  }

  /**
   * Optional action button that wraps an IconActionButtonDetails fragment, selected by the
   * IconActionButton type condition; its structure mirrors the more-info block.
   */
  public static class ActionButton2 {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("IconActionButton"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public ActionButton2(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        // The label reads ActionButton, so logs show that name rather than ActionButton2.
        this.toStringCache = "ActionButton{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.toStringCache;
    }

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

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    /**
     * Another type with the simple name Fragments; from outside, refer to it as
     * ActionButton2.Fragments.
     */
    public static class Fragments {
      final IconActionButtonDetails iconActionButtonDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public Fragments(IconActionButtonDetails iconActionButtonDetails) {
        this.iconActionButtonDetails = Utils.checkNotNull(iconActionButtonDetails, "iconActionButtonDetails == null");
      }

      public IconActionButtonDetails getIconActionButtonDetails() {
        return this.iconActionButtonDetails;
      }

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

      @Override
      public String toString() {
        if (this.toStringCache == null) {
          this.toStringCache = "Fragments{"
            + "iconActionButtonDetails=" + this.iconActionButtonDetails
            + "}";
        }
        return this.toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.iconActionButtonDetails.equals(that.iconActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.iconActionButtonDetails.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class FragmentsMapper {
        final IconActionButtonDetails.IconActionButtonDetailsMapper iconActionButtonDetailsMapper = new IconActionButtonDetails.IconActionButtonDetailsMapper();

        /**
         * conditionalType is unused; the fragment is always mapped as IconActionButtonDetails, and
         * a null result fails the check.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          IconActionButtonDetails iconActionButtonDetails = iconActionButtonDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(iconActionButtonDetails, "iconActionButtonDetails == null"));
        }
      }
    }

    public static final class ActionButtonMapper implements ResponseFieldMapper<ActionButton2> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public ActionButton2 map(ResponseReader reader) {
        // __typename is read before the conditional fragment, and both go to the constructor,
        // which requires each one.
        final String typename = reader.readString(fields[0]);
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ActionButton2(typename, fragments);
      }
    }
  }

  /**
   * Required offer wrapper. Its holder type is named OfferFragments, its type condition is
   * OfferRepresentable, and OfferRepresentableDetails does the actual mapping and writing.
   */
  public static class Offer {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("OfferRepresentable"))
    };

    final String typename;

    private final OfferFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Offer(String typename, OfferFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public OfferFragments getFragments() {
      return this.fragments;
    }

    /**
     * The outer marshaller calls this without a null check, which holds because the outer
     * constructor requires offer.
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
      if (this.toStringCache == null) {
        this.toStringCache = "Offer{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Offer) {
        Offer that = (Offer) o;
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
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    /**
     * Holds the required OfferRepresentableDetails. Its hash folds just this one value: h = 1 *
     * 1000003, XORed with the fragment's hash.
     */
    public static class OfferFragments {
      final OfferRepresentableDetails offerRepresentableDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public OfferFragments(OfferRepresentableDetails offerRepresentableDetails) {
        this.offerRepresentableDetails = Utils.checkNotNull(offerRepresentableDetails, "offerRepresentableDetails == null");
      }

      public OfferRepresentableDetails getOfferRepresentableDetails() {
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
        if (this.toStringCache == null) {
          // The label is Fragments, as in the other holders, so log lines do not show the name
          // OfferFragments.
          this.toStringCache = "Fragments{"
            + "offerRepresentableDetails=" + this.offerRepresentableDetails
            + "}";
        }
        return this.toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof OfferFragments) {
          OfferFragments that = (OfferFragments) o;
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
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class OfferFragmentsMapper {
        final OfferRepresentableDetails.Mapper offerRepresentableDetailsMapper = new OfferRepresentableDetails.Mapper();

        /**
         * Maps with the OfferRepresentableDetails mapper regardless of conditionalType, and wraps
         * the result after checking it is non-null.
         */
        public OfferFragments map(ResponseReader reader, String conditionalType) {
          OfferRepresentableDetails offerRepresentableDetails = offerRepresentableDetailsMapper.map(reader);
          return new OfferFragments(Utils.checkNotNull(offerRepresentableDetails, "offerRepresentableDetails == null"));
        }
      }
    }

    /**
     * Reads __typename, then the OfferRepresentable fragment through readConditional; a null
     * fragment fails in the Offer constructor.
     */
    public static final class OfferMapper implements ResponseFieldMapper<Offer> {
      final OfferFragments.OfferFragmentsMapper fragmentsMapper = new OfferFragments.OfferFragmentsMapper();

      @Override
      public Offer map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final OfferFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<OfferFragments>() {
          @Override
          public OfferFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Offer(typename, fragments);
      }
    }
  }
}
