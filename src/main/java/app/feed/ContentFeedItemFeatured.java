/*
 * Holds one featured content-feed entry read from an Apollo GraphQL response, and can write that
 * entry back out. ContentFeedItemFeaturedMapper reads the top-level values in FIELDS order and
 * hands each nested object to a child mapper. Each nested wrapper (UrlAction2, Pill, Details,
 * Background, NullableIcon, Analytic2) keeps its __typename plus a fragments holder, whose mapper
 * fills exactly one fragment object from the same reader. marshaller() runs the same path in
 * reverse: it writes the fields in the same index order, and each wrapper writes __typename
 * followed by its fragment's fields into the writer it was handed. Every constructor-set field is
 * final, and every class lazily caches its toString and hashCode in volatile fields.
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
 * Value object for one featured feed entry. The constructor rejects null only for typename, id and
 * background; the other seven values may be null, and equals, hashCode and marshaller() all allow
 * for that.
 */
public class ContentFeedItemFeatured {
  /**
   * Each entry gives the response name, the schema field name, the arguments (none here), whether
   * the value is optional, and the conditions (none). marshaller() and the mapper both address
   * entries by position, FIELDS[0] through FIELDS[9]. Inserting, removing or reordering an entry
   * therefore shifts the meaning of every later index in both places at once. The nullableTitle,
   * nullableSubtitle and nullableIcon entries read the schema fields title, subtitle and icon
   * under different response names.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forString("nullableTitle", "title", null, true, Collections.emptyList()), ResponseField.forString("nullableSubtitle", "subtitle", null, true, Collections.emptyList()), ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()), ResponseField.forObject("nullableIcon", "icon", null, true, Collections.emptyList()), ResponseField.forObject("background", "background", null, false, Collections.emptyList()), ResponseField.forObject("details", "details", null, true, Collections.emptyList()), ResponseField.forObject("pill", "pill", null, true, Collections.emptyList())
  };

  /**
   * Unmodifiable one-element list of the GraphQL type name this class models; calling add or
   * remove on it throws UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemFeatured"));

  /**
   * Required: the constructor throws on null, matching the non-optional flag on FIELDS[0].
   */
  final String typename;

  /**
   * Required custom ID scalar, held as a String. The reader converts it through
   * CustomScalarType.ID.
   */
  final String id;

  /**
   * Optional list. Null and an empty list are different values for equals and hashCode.
   */
  final List<Analytic2> analytics;

  final String nullableTitle;

  final String nullableSubtitle;

  /**
   * Optional nested wrapper. A null value is written back as a null object, not skipped.
   */
  final UrlAction2 urlAction;

  final NullableIcon nullableIcon;

  /**
   * The only nested object the constructor requires. equals, hashCode and marshaller() dereference
   * it without a null check.
   */
  final Background background;

  final Details details;

  final Pill pill;

  /**
   * Built on the first toString call and reused afterwards. If two threads race, both build equal
   * strings, and whichever write lands last is kept.
   */
  private transient volatile String $toString;

  /**
   * Only meaningful once $hashCodeMemoized is true. hashCode writes this field before setting the
   * flag, so a thread that reads the flag as true also sees the finished value.
   */
  private transient volatile int $hashCode;

  /**
   * False until the first hashCode call finishes. A separate flag is used because 0 is a valid
   * hash and cannot serve as the "not computed yet" marker.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Utils.checkNotNull throws a NullPointerException carrying the given message, for example "id
   * == null". The mapper passes whatever the reader returned, so a response that lacks typename,
   * id or background fails here rather than later. All other arguments are stored as given, null
   * included.
   */
  public ContentFeedItemFeatured(String typename, String id,
      List<Analytic2> analytics, String nullableTitle,
      String nullableSubtitle, UrlAction2 urlAction,
      NullableIcon nullableIcon, Background background,
      Details details, Pill pill) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // Stores the caller's list reference itself; no copy is made.
    this.analytics = analytics;
    this.nullableTitle = nullableTitle;
    this.nullableSubtitle = nullableSubtitle;
    this.urlAction = urlAction;
    this.nullableIcon = nullableIcon;
    this.background = Utils.checkNotNull(background, "background == null");
    this.details = details;
    this.pill = pill;
  }

  public String id() {
    return this.id;
  }

  /**
   * Returns the same list instance that was passed to the constructor, or null.
   */
  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public String nullableTitle() {
    return this.nullableTitle;
  }

  public String nullableSubtitle() {
    return this.nullableSubtitle;
  }

  public UrlAction2 urlAction() {
    return this.urlAction;
  }

  public NullableIcon nullableIcon() {
    return this.nullableIcon;
  }

  public Background background() {
    return this.background;
  }

  public Details details() {
    return this.details;
  }

  public Pill pill() {
    return this.pill;
  }

  /**
   * Each call returns a new marshaller bound to this instance. It writes all ten values in FIELDS
   * index order, so a reader using the same FIELDS array can rebuild an equal object.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ContentFeedItemFeatured.this.typename);
        // The cast holds because FIELDS[1] was built with forCustomType. Changing that entry to
        // another factory would make this line throw ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ContentFeedItemFeatured.this.id);
        // The writer passes the analytics list back into this callback as a raw List, and the
        // callback writes each element as a nested object through the element's own marshaller.
        writer.writeList(FIELDS[2], ContentFeedItemFeatured.this.analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // An unchecked cast; it is sound because the list handed in is this.analytics, which
            // is typed List<Analytic2>.
            for (Analytic2 $item : (List<Analytic2>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeString(FIELDS[3], ContentFeedItemFeatured.this.nullableTitle);
        writer.writeString(FIELDS[4], ContentFeedItemFeatured.this.nullableSubtitle);
        // For optional objects a null marshaller is passed, which tells the writer to record the
        // field as null.
        writer.writeObject(FIELDS[5], ContentFeedItemFeatured.this.urlAction != null ? ContentFeedItemFeatured.this.urlAction.marshaller() : null);
        writer.writeObject(FIELDS[6], ContentFeedItemFeatured.this.nullableIcon != null ? ContentFeedItemFeatured.this.nullableIcon.marshaller() : null);
        // No null check here, because the constructor already guarantees background is non-null.
        writer.writeObject(FIELDS[7], ContentFeedItemFeatured.this.background.marshaller());
        writer.writeObject(FIELDS[8], ContentFeedItemFeatured.this.details != null ? ContentFeedItemFeatured.this.details.marshaller() : null);
        writer.writeObject(FIELDS[9], ContentFeedItemFeatured.this.pill != null ? ContentFeedItemFeatured.this.pill.marshaller() : null);
      }
    };
  }

  /**
   * Includes each nested object's own toString, so the first call on an entry walks the whole
   * tree. Later calls return the cached string.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ContentFeedItemFeatured{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "analytics=" + analytics + ", "
        + "nullableTitle=" + nullableTitle + ", "
        + "nullableSubtitle=" + nullableSubtitle + ", "
        + "urlAction=" + urlAction + ", "
        + "nullableIcon=" + nullableIcon + ", "
        + "background=" + background + ", "
        + "details=" + details + ", "
        + "pill=" + pill
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    // A reference-equality shortcut, which avoids comparing all ten fields when an object is
    // compared with itself.
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemFeatured) {
      ContentFeedItemFeatured that = (ContentFeedItemFeatured) o;
      // Required fields call equals directly, since the constructor ruled out null for them.
      // Optional fields count as matching when both are null, or when both are non-null and equal.
      // A subclass instance can pass the instanceof test, because the class is not final.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics))
       && ((this.nullableTitle == null) ? (that.nullableTitle == null) : this.nullableTitle.equals(that.nullableTitle))
       && ((this.nullableSubtitle == null) ? (that.nullableSubtitle == null) : this.nullableSubtitle.equals(that.nullableSubtitle))
       && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction))
       && ((this.nullableIcon == null) ? (that.nullableIcon == null) : this.nullableIcon.equals(that.nullableIcon))
       && this.background.equals(that.background)
       && ((this.details == null) ? (that.details == null) : this.details.equals(that.details))
       && ((this.pill == null) ? (that.pill == null) : this.pill.equals(that.pill));
    }
    return false;
  }

  /**
   * Mixes the same ten fields that equals compares, so equal objects get equal hashes. Starting
   * from h = 1, each field first multiplies h by 1000003 and then XORs in its own hash, with 0
   * used for a null value. The int arithmetic wraps: for example, 1000003 * 1000003 =
   * 1000006000009 does not fit in an int and becomes -721379959. The result is computed once and
   * reused afterwards.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      // A null optional contributes 0, so that field step reduces to the multiplication alone.
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= (nullableTitle == null) ? 0 : nullableTitle.hashCode();
      h *= 1000003;
      h ^= (nullableSubtitle == null) ? 0 : nullableSubtitle.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      h *= 1000003;
      h ^= (nullableIcon == null) ? 0 : nullableIcon.hashCode();
      h *= 1000003;
      h ^= background.hashCode();
      h *= 1000003;
      h ^= (details == null) ? 0 : details.hashCode();
      h *= 1000003;
      h ^= (pill == null) ? 0 : pill.hashCode();
      // The value is stored before the flag is set; the reason is given at the $hashCode field.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Rebuilds a ContentFeedItemFeatured from a ResponseReader positioned on one entry. The values
   * are read in FIELDS order and then passed to the constructor, which enforces the required
   * fields.
   */
  public static final class ContentFeedItemFeaturedMapper implements ResponseFieldMapper<ContentFeedItemFeatured> {
    /**
     * Each child mapper is created once, together with this mapper, and reused on every map call
     * and for every list element.
     */
    final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

    final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

    final NullableIcon.NullableIconMapper nullableIconMapper = new NullableIcon.NullableIconMapper();

    final Background.BackgroundMapper backgroundMapper = new Background.BackgroundMapper();

    final Details.DetailsMapper detailsMapper = new Details.DetailsMapper();

    final Pill.PillMapper pillMapper = new Pill.PillMapper();

    @Override
    public ContentFeedItemFeatured map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The cast relies on FIELDS[1] being a CustomTypeField, just as in marshaller().
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // The reader calls this ListReader once for each array element. Each element is read as an
      // object and turned into an Analytic2 by the shared analyticMapper.
      final List<Analytic2> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
        @Override
        public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
          // The nested ObjectReader gets a reader scoped to the current element, so the
          // AnalyticMapper reads that element's own __typename and fragment.
          return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
            @Override
            public Analytic2 read(ResponseReader reader) {
              return analyticMapper.map(reader);
            }
          });
        }
      });
      final String nullableTitle = reader.readString(FIELDS[3]);
      final String nullableSubtitle = reader.readString(FIELDS[4]);
      // The ObjectReader is invoked only when the response supplies a value to map. The result
      // becomes the optional urlAction, which the constructor accepts even when null.
      final UrlAction2 urlAction = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<UrlAction2>() {
        @Override
        public UrlAction2 read(ResponseReader reader) {
          return urlActionMapper.map(reader);
        }
      });
      final NullableIcon nullableIcon = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<NullableIcon>() {
        @Override
        public NullableIcon read(ResponseReader reader) {
          return nullableIconMapper.map(reader);
        }
      });
      // Background is read the same way as the optional objects. If the result is null, the
      // constructor call at the end throws "background == null".
      final Background background = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<Background>() {
        @Override
        public Background read(ResponseReader reader) {
          return backgroundMapper.map(reader);
        }
      });
      final Details details = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Details>() {
        @Override
        public Details read(ResponseReader reader) {
          return detailsMapper.map(reader);
        }
      });
      final Pill pill = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<Pill>() {
        @Override
        public Pill read(ResponseReader reader) {
          return pillMapper.map(reader);
        }
      });
      // The constructor receives the arguments in the same order as the FIELDS entries that were
      // read.
      return new ContentFeedItemFeatured(typename, id, analytics, nullableTitle, nullableSubtitle, urlAction, nullableIcon, background, details, pill);
    }
  }

  /**
   * Wrapper for the urlAction object. It keeps the object's __typename and a holder for the single
   * URLAction fragment; both are required.
   */
  public static class UrlAction2 {
    /**
     * The second entry is a fragment field that shares the __typename response name. It is
     * restricted to the type condition "URLAction", and the mapper reads it through
     * readConditional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final UrlActionFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; UrlActionMapper passes along whatever readConditional returned.
     */
    public UrlAction2(String typename, UrlActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public UrlActionFragments fragments() {
      return this.fragments;
    }

    /**
     * The fragment writes its fields into the same writer, right after __typename. It is therefore
     * flattened into this object and not nested under a key of its own.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], UrlAction2.this.typename);
          final UrlActionFragments $fragments = UrlAction2.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UrlAction{"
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
      if (o instanceof UrlAction2) {
        UrlAction2 that = (UrlAction2) o;
        // Unlike the outer class, every compared field is required here, so no null branches are
        // needed.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same 1000003 multiply-then-XOR scheme as the outer hashCode, over two fields. The result
      // is h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ fragmentsHash.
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
     * Reads __typename first, then asks the reader to resolve the fragment field. The reader calls
     * back with the type name it found.
     */
    public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
      final UrlActionFragments.UrlActionFragmentsMapper urlActionFragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

      @Override
      public UrlAction2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback receives the resolved type name as conditionalType, along with a reader for
        // the same object. It is passed on to the fragments mapper, which does not use it to pick
        // a mapper.
        final UrlActionFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
          @Override
          public UrlActionFragments read(String conditionalType, ResponseReader reader) {
            return urlActionFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new UrlAction2(typename, fragments);
      }
    }

    /**
     * Holds the URLAction fragment view of the urlAction object. There is exactly one fragment
     * type, and it is required.
     */
    public static class UrlActionFragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public UrlActionFragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      /**
       * Delegates straight to the fragment's marshaller, writing the fragment's fields with no key
       * or __typename of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final UrlActionDetails $urlActionDetails = UrlActionFragments.this.urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "urlActionDetails=" + urlActionDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof UrlActionFragments) {
          UrlActionFragments that = (UrlActionFragments) o;
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

      /**
       * With one field the hash is 1000003 ^ urlActionDetails.hashCode(). For example, if the
       * details hash were 0, the result would be 1000003.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Has no FIELDS array of its own. It reuses the reader given to the conditional callback, so
       * the fragment's fields are read from the same object as __typename.
       */
      public static final class UrlActionFragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

        /**
         * conditionalType is accepted but not consulted. Whatever type name arrives, the URLAction
         * fragment mapper is always used.
         */
        public UrlActionFragments map(ResponseReader reader, String conditionalType) {
          final UrlActionDetails urlActionDetails = urlActionDetailsMapper.map(reader);
          // The explicit check fails fast with the same message the constructor would produce, if
          // the fragment mapper returns null.
          return new UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the optional pill object. It keeps __typename and a holder for the single
   * ContentFeedItemOverlayPill fragment, and is built the same way as UrlAction2.
   */
  public static class Pill {
    /**
     * The fragment entry's type condition list names only ContentFeedItemOverlayPill.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemOverlayPill"))
    };

    final String typename;

    private final PillFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Pill(String typename, PillFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public PillFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragment append its fields to the same writer. The pill
     * appears as one flat object in the output.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Pill.this.typename);
          final PillFragments $fragments = Pill.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Pill{"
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
      if (o instanceof Pill) {
        Pill that = (Pill) o;
        // Both fields were null-checked at construction, so they are compared directly.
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
     * Reads __typename, resolves the fragment field through readConditional, and wraps both. A
     * null fragment result makes the constructor throw "fragments == null".
     */
    public static final class PillMapper implements ResponseFieldMapper<Pill> {
      final PillFragments.PillFragmentsMapper pillFragmentsMapper = new PillFragments.PillFragmentsMapper();

      @Override
      public Pill map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final PillFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PillFragments>() {
          @Override
          public PillFragments read(String conditionalType, ResponseReader reader) {
            return pillFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Pill(typename, fragments);
      }
    }

    /**
     * Holds the ContentFeedItemOverlayPill fragment view of a pill; the constructor rejects null.
     */
    public static class PillFragments {
      final ContentFeedItemOverlayPillDetails contentFeedItemOverlayPillDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public PillFragments(ContentFeedItemOverlayPillDetails contentFeedItemOverlayPillDetails) {
        this.contentFeedItemOverlayPillDetails = Utils.checkNotNull(contentFeedItemOverlayPillDetails, "contentFeedItemOverlayPillDetails == null");
      }

      public ContentFeedItemOverlayPillDetails contentFeedItemOverlayPillDetails() {
        return this.contentFeedItemOverlayPillDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemOverlayPillDetails $contentFeedItemOverlayPillDetails = PillFragments.this.contentFeedItemOverlayPillDetails;
            if ($contentFeedItemOverlayPillDetails != null) {
              $contentFeedItemOverlayPillDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "contentFeedItemOverlayPillDetails=" + contentFeedItemOverlayPillDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PillFragments) {
          PillFragments that = (PillFragments) o;
          return this.contentFeedItemOverlayPillDetails.equals(that.contentFeedItemOverlayPillDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemOverlayPillDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class PillFragmentsMapper {
        final ContentFeedItemOverlayPillDetails.ContentFeedItemOverlayPillDetailsMapper contentFeedItemOverlayPillDetailsMapper = new ContentFeedItemOverlayPillDetails.ContentFeedItemOverlayPillDetailsMapper();

        /**
         * Ignores conditionalType and always maps with the overlay pill details mapper against the
         * shared reader.
         */
        public PillFragments map(ResponseReader reader, String conditionalType) {
          final ContentFeedItemOverlayPillDetails contentFeedItemOverlayPillDetails = contentFeedItemOverlayPillDetailsMapper.map(reader);
          return new PillFragments(Utils.checkNotNull(contentFeedItemOverlayPillDetails, "contentFeedItemOverlayPillDetails == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the optional details object. Its fragment field lists two type conditions, but the
   * holder stores one ContentFeedItemFeaturedDetails value for either type.
   */
  public static class Details {
    /**
     * The type condition list has two names, ContentFeedItemFeaturedCallout and
     * ContentFeedItemFeaturedCashBack. Both are resolved through the same single-fragment holder
     * below.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFeaturedCallout", "ContentFeedItemFeaturedCashBack"))
    };

    final String typename;

    private final DetailsFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Details(String typename, DetailsFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public DetailsFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first, then the fields of the one held fragment, into this object's
     * writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Details.this.typename);
          final DetailsFragments $fragments = Details.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Details{"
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
      if (o instanceof Details) {
        Details that = (Details) o;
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
     * Reads __typename, then the fragment through readConditional. The resolved type name is
     * passed to DetailsFragmentsMapper, which ignores it.
     */
    public static final class DetailsMapper implements ResponseFieldMapper<Details> {
      final DetailsFragments.DetailsFragmentsMapper detailsFragmentsMapper = new DetailsFragments.DetailsFragmentsMapper();

      @Override
      public Details map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final DetailsFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<DetailsFragments>() {
          @Override
          public DetailsFragments read(String conditionalType, ResponseReader reader) {
            return detailsFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Details(typename, fragments);
      }
    }

    /**
     * One fragment slot serves both possible concrete types. Any difference between callout and
     * cash-back details lives inside ContentFeedItemFeaturedDetails, not here.
     */
    public static class DetailsFragments {
      final ContentFeedItemFeaturedDetails contentFeedItemFeaturedDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public DetailsFragments(ContentFeedItemFeaturedDetails contentFeedItemFeaturedDetails) {
        this.contentFeedItemFeaturedDetails = Utils.checkNotNull(contentFeedItemFeaturedDetails, "contentFeedItemFeaturedDetails == null");
      }

      public ContentFeedItemFeaturedDetails contentFeedItemFeaturedDetails() {
        return this.contentFeedItemFeaturedDetails;
      }

      /**
       * Delegates to the fragment's marshaller with the writer already positioned on the details
       * object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItemFeaturedDetails $contentFeedItemFeaturedDetails = DetailsFragments.this.contentFeedItemFeaturedDetails;
            if ($contentFeedItemFeaturedDetails != null) {
              $contentFeedItemFeaturedDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "contentFeedItemFeaturedDetails=" + contentFeedItemFeaturedDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof DetailsFragments) {
          DetailsFragments that = (DetailsFragments) o;
          return this.contentFeedItemFeaturedDetails.equals(that.contentFeedItemFeaturedDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ contentFeedItemFeaturedDetails.hashCode(), computed once and cached like the
        // other hashes.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemFeaturedDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * The mapper held here is ContentFeedItemFeaturedDetails.ContentFeedItemFeaturedMapper. It
       * produces a ContentFeedItemFeaturedDetails from the shared reader.
       */
      public static final class DetailsFragmentsMapper {
        final ContentFeedItemFeaturedDetails.ContentFeedItemFeaturedMapper contentFeedItemFeaturedDetailsMapper = new ContentFeedItemFeaturedDetails.ContentFeedItemFeaturedMapper();

        /**
         * conditionalType is not used; both possible details types go through the same mapper
         * call.
         */
        public DetailsFragments map(ResponseReader reader, String conditionalType) {
          final ContentFeedItemFeaturedDetails contentFeedItemFeaturedDetails = contentFeedItemFeaturedDetailsMapper.map(reader);
          return new DetailsFragments(Utils.checkNotNull(contentFeedItemFeaturedDetails, "contentFeedItemFeaturedDetails == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the required background object. It holds __typename and one ContentFeedItem
   * fragment, which serves for both type conditions.
   */
  public static class Background {
    /**
     * The type condition list names Image and FeaturedContentVideo, and both are resolved into the
     * same holder.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image", "FeaturedContentVideo"))
    };

    final String typename;

    private final BackgroundFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Background(String typename, BackgroundFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public BackgroundFragments fragments() {
      return this.fragments;
    }

    /**
     * The qualified ContentFeedItemFeatured.Background.this refers to the same instance as
     * Background.this would. The method writes __typename and then the fragment's fields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ContentFeedItemFeatured.Background.this.typename);
          final BackgroundFragments $fragments = ContentFeedItemFeatured.Background.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Background{"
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
      // Compares only against other Background instances, using the two required fields.
      if (o instanceof ContentFeedItemFeatured.Background) {
        ContentFeedItemFeatured.Background that = (ContentFeedItemFeatured.Background) o;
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
     * Called once per featured entry, because background is required on the outer object. A null
     * fragment result throws in the Background constructor.
     */
    public static final class BackgroundMapper implements ResponseFieldMapper<Background> {
      final BackgroundFragments.BackgroundFragmentsMapper backgroundFragmentsMapper = new BackgroundFragments.BackgroundFragmentsMapper();

      /**
       * Declares its return type as ContentFeedItemFeatured.Background, which is the same type as
       * Background here.
       */
      @Override
      public ContentFeedItemFeatured.Background map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final BackgroundFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<BackgroundFragments>() {
          @Override
          public BackgroundFragments read(String conditionalType, ResponseReader reader) {
            return backgroundFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemFeatured.Background(typename, fragments);
      }
    }

    /**
     * Holds the background's fragment as a ContentFeedItem, the type produced by
     * ContentFeedItem.Mapper.
     */
    public static class BackgroundFragments {
      final ContentFeedItem contentFeedItemFeaturedBackground;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public BackgroundFragments(ContentFeedItem contentFeedItemFeaturedBackground) {
        this.contentFeedItemFeaturedBackground = Utils.checkNotNull(contentFeedItemFeaturedBackground, "contentFeedItemFeaturedBackground == null");
      }

      public ContentFeedItem contentFeedItemFeaturedBackground() {
        return this.contentFeedItemFeaturedBackground;
      }

      /**
       * Writes the ContentFeedItem fragment's fields into the background object's writer after
       * __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ContentFeedItem $contentFeedItemFeaturedBackground = BackgroundFragments.this.contentFeedItemFeaturedBackground;
            if ($contentFeedItemFeaturedBackground != null) {
              $contentFeedItemFeaturedBackground.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "contentFeedItemFeaturedBackground=" + contentFeedItemFeaturedBackground
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BackgroundFragments) {
          BackgroundFragments that = (BackgroundFragments) o;
          return this.contentFeedItemFeaturedBackground.equals(that.contentFeedItemFeaturedBackground);
        }
        return false;
      }

      /**
       * 1000003 ^ contentFeedItemFeaturedBackground.hashCode(). For example, a fragment hash of 0
       * gives 1000003.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedItemFeaturedBackground.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Uses ContentFeedItem.Mapper against the shared reader for both Image and
       * FeaturedContentVideo backgrounds.
       */
      public static final class BackgroundFragmentsMapper {
        final ContentFeedItem.Mapper contentFeedItemFeaturedBackgroundMapper = new ContentFeedItem.Mapper();

        /**
         * conditionalType goes unused; the result is wrapped only after an explicit null check.
         */
        public BackgroundFragments map(ResponseReader reader, String conditionalType) {
          final ContentFeedItem contentFeedItemFeaturedBackground = contentFeedItemFeaturedBackgroundMapper.map(reader);
          return new BackgroundFragments(Utils.checkNotNull(contentFeedItemFeaturedBackground, "contentFeedItemFeaturedBackground == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the optional icon object, read from the schema field icon under the response name
   * nullableIcon. It holds __typename and an Image fragment.
   */
  public static class NullableIcon {
    /**
     * The fragment entry's type condition list names only Image.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final NullableIconFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public NullableIcon(String typename, NullableIconFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public NullableIconFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the image fragment's fields into the icon object's writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], NullableIcon.this.typename);
          final NullableIconFragments $fragments = NullableIcon.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "NullableIcon{"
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
      if (o instanceof NullableIcon) {
        NullableIcon that = (NullableIcon) o;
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
     * Builds a NullableIcon once the outer mapper's ObjectReader has been invoked for the icon
     * object. A missing fragment makes the constructor throw.
     */
    public static final class NullableIconMapper implements ResponseFieldMapper<NullableIcon> {
      final NullableIconFragments.NullableIconFragmentsMapper nullableIconFragmentsMapper = new NullableIconFragments.NullableIconFragmentsMapper();

      @Override
      public NullableIcon map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final NullableIconFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<NullableIconFragments>() {
          @Override
          public NullableIconFragments read(String conditionalType, ResponseReader reader) {
            return nullableIconFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new NullableIcon(typename, fragments);
      }
    }

    /**
     * Holds the Image fragment view of the icon as an ImageDetails; the constructor rejects null.
     */
    public static class NullableIconFragments {
      final ImageDetails imageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public NullableIconFragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      /**
       * Delegates to ImageDetails' marshaller, which writes the fields into the same writer as the
       * icon's __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ImageDetails $imageDetails = NullableIconFragments.this.imageDetails;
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
        if (o instanceof NullableIconFragments) {
          NullableIconFragments that = (NullableIconFragments) o;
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

      /**
       * Always uses ImageDetails.ImageDetailsMapper on the shared reader, whatever conditionalType
       * says.
       */
      public static final class NullableIconFragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

        public NullableIconFragments map(ResponseReader reader, String conditionalType) {
          final ImageDetails imageDetails = imageDetailsMapper.map(reader);
          return new NullableIconFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Wrapper for one element of the analytics list. It holds __typename and an AnalyticProperty
   * fragment. The outer marshaller and mapper handle these one element at a time.
   */
  public static class Analytic2 {
    /**
     * The fragment entry's type condition list names only AnalyticProperty.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final AnalyticFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Analytic2(String typename, AnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AnalyticFragments fragments() {
      return this.fragments;
    }

    /**
     * Called once per list element by the outer list writer. It writes __typename and then the
     * property fragment's fields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Analytic2.this.typename);
          final AnalyticFragments $fragments = Analytic2.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label printed is "Analytic", not the class name Analytic2. The same applies to
        // UrlAction2, which prints "UrlAction".
        $toString = "Analytic{"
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
      // Elements are compared field by field, so two analytics lists are equal only when they hold
      // equal elements in the same order, as List.equals requires.
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2) o;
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
     * Invoked by the outer mapper's list callback for each element of the analytics array, with a
     * reader scoped to that element.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      final AnalyticFragments.AnalyticFragmentsMapper analyticFragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final AnalyticFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
          @Override
          public AnalyticFragments read(String conditionalType, ResponseReader reader) {
            return analyticFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Analytic2(typename, fragments);
      }
    }

    /**
     * Holds the AnalyticProperty fragment view of one analytics element; the constructor rejects
     * null.
     */
    public static class AnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * Writes the AnalyticProperty fragment's fields after the element's __typename, in the same
       * writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AnalyticProperty $analyticPropertyDetails = AnalyticFragments.this.analyticPropertyDetails;
            if ($analyticPropertyDetails != null) {
              $analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return $toString;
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
        // 1000003 ^ analyticPropertyDetails.hashCode(), cached after the first call. Its value
        // feeds into Analytic2's hash, which in turn feeds into the hash of the analytics list.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Uses AnalyticProperty.Mapper, so the held type is AnalyticProperty itself rather than a
       * separate details class.
       */
      public static final class AnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyMapper = new AnalyticProperty.Mapper();

        /**
         * conditionalType is ignored, and every element is mapped as an AnalyticProperty. A null
         * result throws before the holder is built.
         */
        public AnalyticFragments map(ResponseReader reader, String conditionalType) {
          final AnalyticProperty analyticPropertyDetails = analyticPropertyMapper.map(reader);
          return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }
}
