/*
 * Maps one education card from a GraphQL response into an immutable value object and writes it
 * back out through the same field table. ContentFeedItemEducationCardMapper reads the seven FIELDS
 * entries in order. It hands each analytics entry to ContentFeedAnalyticMapper and the button to
 * Button.Mapper, which in turn pass the fragment part to the AnalyticProperty and
 * UrlActionButtonDetails mappers. Each marshaller reverses that path, writing the same fields in
 * the same order and letting each nested object or fragment write itself into the writer. Each
 * class builds its toString and hashCode on first use and caches them in transient volatile
 * fields, which stay valid because the fields they read are final.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import dosh.schema.model.authed.type.CustomScalarType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseReader.ConditionalTypeReader;
import com.apollographql.apollo.api.ResponseReader.ObjectReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable model of one ContentFeedItemEducationCard:
 * fragment contentFeedItemEducationCard on ContentFeedItemEducationCard { id analytics { ...analyticPropertyDetails }
 * nullableTitle: title requiredDescription: description isDismissable button { ...urlActionButtonDetails } }
 */
public class ContentFeedItemEducationCard {
  /**
   * The mapper and the marshaller both address this table by index, so reordering or inserting an
   * entry means updating every FIELDS[n] reference in both. The fourth argument is the optional
   * flag: analytics, nullableTitle and button may be absent, the rest are required. The first name
   * is the response key and the second the schema field, so nullableTitle is filled from title and
   * requiredDescription from description.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
    ResponseField.forString("nullableTitle", "title", null, true, Collections.emptyList()),
    ResponseField.forString("requiredDescription", "description", null, false, Collections.emptyList()),
    ResponseField.forBoolean("isDismissable", "isDismissable", null, false, Collections.emptyList()),
    ResponseField.forObject("button", "button", null, true, Collections.emptyList())
  };

  /**
   * Lists the only concrete type name this model covers.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemEducationCard"
  ));

  final String typename;

  final String id;

  final List<ContentFeedAnalytic> analytics;

  final String nullableTitle;

  final String requiredDescription;

  final boolean isDismissable;

  final Button button;

  /**
   * Volatile so a string built by one thread is visible to others; null means it has not been
   * built yet.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  /**
   * A separate flag is needed because 0 is a legal hash value and so cannot mark the cache as
   * empty.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Only typename, id and requiredDescription are null-checked, matching the required entries in
   * FIELDS; isDismissable is a primitive, and analytics, nullableTitle and button may be null. The
   * analytics reference is stored as given.
   */
  public ContentFeedItemEducationCard(String typename, String id, List<ContentFeedAnalytic> analytics,
      String nullableTitle, String requiredDescription, boolean isDismissable, Button button) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.nullableTitle = nullableTitle;
    this.requiredDescription = Utils.checkNotNull(requiredDescription, "requiredDescription == null");
    this.isDismissable = isDismissable;
    this.button = button;
  }

  public String getId() {
    return this.id;
  }

  public List<ContentFeedAnalytic> getAnalytics() {
    return this.analytics;
  }

  public String getNullableTitle() {
    return this.nullableTitle;
  }

  public String getRequiredDescription() {
    return this.requiredDescription;
  }

  public boolean isDismissable() {
    return this.isDismissable;
  }

  public Button getButton() {
    return this.button;
  }

  /**
   * The returned marshaller reads the final fields only when marshal runs, so one instance can be
   * created and reused.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The cast depends on FIELDS[1] having been built with forCustomType(CustomScalarType.ID);
        // changing that entry to another kind makes this line throw ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        // The ListWriter receives the raw list, so the cast restores the element type; each entry
        // is written as a nested object through its own marshaller.
        writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ContentFeedAnalytic item: (List<ContentFeedAnalytic>) items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeString(FIELDS[3], nullableTitle);
        writer.writeString(FIELDS[4], requiredDescription);
        writer.writeBoolean(FIELDS[5], isDismissable);
        // A null button is written as null instead of being dereferenced, in line with its
        // optional flag in FIELDS.
        writer.writeObject(FIELDS[6], button != null ? button.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads may both build the string, but they produce equal results from final fields, so
    // the race costs only extra work.
    if (toStringCache == null) {
      toStringCache = "ContentFeedItemEducationCard{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "analytics=" + analytics + ", "
        + "nullableTitle=" + nullableTitle + ", "
        + "requiredDescription=" + requiredDescription + ", "
        + "isDismissable=" + isDismissable + ", "
        + "button=" + button
        + "}";
    }
    return toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemEducationCard) {
      ContentFeedItemEducationCard that = (ContentFeedItemEducationCard) o;
      // Compares the same seven fields that hashCode mixes, so equal objects get equal hashes.
      // Optional fields count as equal when both are null, while typename, id and
      // requiredDescription are compared directly because the constructor rejects null for them.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics))
       && ((this.nullableTitle == null) ? (that.nullableTitle == null) : this.nullableTitle.equals(that.nullableTitle))
       && this.requiredDescription.equals(that.requiredDescription)
       && this.isDismissable == that.isDismissable
       && ((this.button == null) ? (that.button == null) : this.button.equals(that.button));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order: multiply by 1000003, then XOR in the next field's
    // hash, using 0 for a null optional field. Starting from h = 1, the first step gives 1000003
    // before typename's hash is XORed in, and later multiplications wrap on int overflow.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= (nullableTitle == null) ? 0 : nullableTitle.hashCode();
      h *= 1000003;
      h ^= requiredDescription.hashCode();
      h *= 1000003;
      // Boolean.hashCode yields 1231 for true and 1237 for false, so the flag changes the result.
      h ^= Boolean.valueOf(isDismissable).hashCode();
      h *= 1000003;
      h ^= (button == null) ? 0 : button.hashCode();
      // The value is stored before the flag is set. A thread that reads the volatile flag as true
      // is therefore guaranteed to see the stored value.
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  /**
   * Its two child mappers are created once with this mapper and reused by every map call.
   */
  public static final class ContentFeedItemEducationCardMapper implements ResponseFieldMapper<ContentFeedItemEducationCard> {
    final ContentFeedAnalytic.ContentFeedAnalyticMapper analyticMapper = new ContentFeedAnalytic.ContentFeedAnalyticMapper();

    final Button.Mapper buttonFieldMapper = new Button.Mapper();

    @Override
    public ContentFeedItemEducationCard map(ResponseReader reader) {
      // Reads proceed in FIELDS order. If typename, id or requiredDescription reads as null, the
      // constructor call at the end throws.
      final String typename = reader.readString(FIELDS[0]);
      // The custom scalar comes back as Object and is cast to String, the type id is stored as.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // Each list element is read as a nested object and passed to the shared analyticMapper.
      final List<ContentFeedAnalytic> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<ContentFeedAnalytic>() {
        @Override
        public ContentFeedAnalytic read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedAnalytic>() {
            @Override
            public ContentFeedAnalytic read(ResponseReader reader) {
              return analyticMapper.map(reader);
            }
          });
        }
      });
      final String nullableTitle = reader.readString(FIELDS[3]);
      final String requiredDescription = reader.readString(FIELDS[4]);
      final boolean isDismissable = reader.readBoolean(FIELDS[5]);
      // When the reader returns no object, button stays null, which the constructor accepts.
      final Button button = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Button>() {
        @Override
        public Button read(ResponseReader reader) {
          return buttonFieldMapper.map(reader);
        }
      });
      return new ContentFeedItemEducationCard(typename, id, analytics, nullableTitle, requiredDescription, isDismissable, button);
    }
  }

  /**
   * Carries only a __typename; all other button data arrives through the URLActionButton fragment
   * held in Fragments.
   */
  public static class Button {
    /**
     * FIELDS[1] supplies the type condition list {"URLActionButton"} that readConditional uses in
     * the mapper below; both the mapper and the marshaller index into this table.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"URLActionButton"}))
    };

    final String typename;

    private final Button.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a Button never exists without its fragment data.
     */
    public Button(String typename, Button.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Button.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // typename is written first, then the fragment writes its own fields into the same
          // writer. Its fields therefore sit at the button's level rather than under a nested key.
          writer.writeString(FIELDS[0], Button.this.typename);
          Button.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @SuppressWarnings("Duplicates")
    @Override
    public String toString() {
      // Built once and cached. Equal strings result if two threads race here, because the inputs
      // are final.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Button{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Button) {
        Button that = (Button) o;
        // fragments can be compared directly because the constructor rejects null.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR scheme as the card's hashCode over the two fields, with
      // the value stored before the flag.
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

    public static final class Mapper implements ResponseFieldMapper<Button> {
      final Button.Fragments.Mapper fragmentsFieldMapper = new Button.Fragments.Mapper();

      @Override
      public Button map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional hands over the matched type name together with a reader over the
        // button's fields; Fragments.Mapper accepts that name but does not use it.
        final Button.Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<Button.Fragments>() {
          @Override
          public Button.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Button(typename, fragments);
      }
    }

    /**
     * Wraps the required UrlActionButtonDetails. equals and hashCode rely on the constructor's
     * null check.
     */
    public static class Fragments {
      /**
       * Never null; the constructor enforces this.
       */
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment marshals its fields straight into the caller's writer, so its output
            // merges with the button's typename.
            final UrlActionButtonDetails $fragment = Fragments.this.urlActionButtonDetails;
            if ($fragment != null) {
              $fragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @SuppressWarnings("Duplicates")
      @Override
      public String toString() {
        if ($toString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("urlActionButtonDetails=").append(urlActionButtonDetails);
          builder.append("}");
          $toString = builder.toString();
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
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With h starting at 1, the result is 1000003 XORed with the fragment's hash.
          h ^= urlActionButtonDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        /**
         * Created once per Fragments.Mapper and reused on every map call.
         */
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        /**
         * Maps the fragment from the same reader that holds the button's fields, so its fields are
         * read at the button's level; conditionalType plays no part.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          final UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsFieldMapper.map(reader);
          // A null result fails here with this message before the constructor repeats the same
          // check.
          return new Fragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * One entry of the analytics list: a __typename plus an AnalyticProperty fragment, read through
   * FIELDS[1], whose type name list is {"AnalyticProperty"}.
   */
  /**
   * This has the same shape as UrlActionDetails.Property2 but is a separate class. Each equals
   * checks instanceof of its own class, so the two are never equal.
   */
  public static class ContentFeedAnalytic {
    /**
     * Same two-entry layout as Button.FIELDS; the mapper and the marshaller both use these
     * indices.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final ContentFeedAnalyticFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required, so every analytics entry carries its property data.
     */
    public ContentFeedAnalytic(String typename, ContentFeedAnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedAnalyticFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes typename, then lets the fragment add its fields to the same writer, mirroring the
     * read order in ContentFeedAnalyticMapper.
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
      if (toStringCache == null) {
        // The label is "Analytic", not the class name, so log output shows Analytic{...}.
        toStringCache = "Analytic{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedAnalytic) {
        ContentFeedAnalytic that = (ContentFeedAnalytic) o;
        // typename and fragments are compared directly because the constructor rejects null for
        // both.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the other hashCode methods: starting from 1, multiply by 1000003 and XOR in
      // typename's hash, then repeat for fragments.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * The fragment mapper is created once and reused for every list element this mapper reads.
     */
    public static final class ContentFeedAnalyticMapper implements ResponseFieldMapper<ContentFeedAnalytic> {
      final ContentFeedAnalyticFragments.ContentFeedAnalyticFragmentsMapper fragmentsMapper = new ContentFeedAnalyticFragments.ContentFeedAnalyticFragmentsMapper();

      @Override
      public ContentFeedAnalytic map(ResponseReader reader) {
        // Read first because the ContentFeedAnalytic constructor rejects a null typename.
        final String typename = reader.readString(FIELDS[0]);
        final ContentFeedAnalyticFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedAnalyticFragments>() {
          @Override
          public ContentFeedAnalyticFragments read(String conditionalType, ResponseReader reader) {
            // conditionalType is not consulted, so every matched item is read as AnalyticProperty.
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        // Throws if either value read as null, so one bad list element makes the whole card fail
        // to map.
        return new ContentFeedAnalytic(typename, fragments);
      }
    }

    /**
     * Holds the required AnalyticProperty data for one analytics entry. Its toString uses the
     * label Fragments, the same label Button.Fragments uses, so log output alone does not tell the
     * two apart.
     */
    public static class ContentFeedAnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public ContentFeedAnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        // Checked here so that equals and hashCode below can call the fragment's methods without
        // null tests.
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The local copy is read once, then the fragment writes its fields into the caller's
            // writer at the entry's level.
            final AnalyticProperty $analyticPropertyDetailsFragmentMarshaller = analyticPropertyDetails;
            if ($analyticPropertyDetailsFragmentMarshaller != null) {
              $analyticPropertyDetailsFragmentMarshaller.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedAnalyticFragments) {
          ContentFeedAnalyticFragments that = (ContentFeedAnalyticFragments) o;
          // Equality depends only on the AnalyticProperty, because this class holds no other
          // field.
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With h starting at 1, the stored value is 1000003 XORed with the property's hash.
          h ^= analyticPropertyDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * The AnalyticProperty mapper is created once and reused for each list element.
       */
      public static final class ContentFeedAnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        /**
         * Reads AnalyticProperty from the entry's own reader; the type name argument is not used
         * here.
         */
        public ContentFeedAnalyticFragments readFragments(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          // Null from the child mapper fails here with this message, before the constructor
          // repeats the same check.
          return new ContentFeedAnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }
}
