/*
 * Holds one feed item of GraphQL type ContentFeedItemActivation as an immutable value and converts
 * it to and from an Apollo response. Mapper.map reads each FIELDS entry from a ResponseReader in
 * index order and passes the values to the constructor, which rejects nulls in the required
 * fields. marshaller() walks the same FIELDS indices to write the item back through a
 * ResponseWriter. Each object-valued field is a small wrapper (ActivationDetails, Analytic, Logo,
 * CashBack, UrlAction) that keeps its __typename plus a Fragments holder, and that holder hands
 * both reading and writing to one fragment class. Every value class, though none of the mappers,
 * caches toString and hashCode lazily, so instances are treated as unchanging after construction.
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
 * Six fields are required: typename, id, activationDetails, logo, title and cashBack. The other
 * five may be null, which matches the optional flag, the fourth factory argument, being true for
 * them in FIELDS.
 */
public class ContentFeedItemActivation {
  /**
   * The positions here are a contract, because marshaller() and Mapper.map address entries as
   * FIELDS[0] through FIELDS[10]. Inserting, removing or reordering an entry means updating both
   * by hand. In each factory the first name is the response key and the second is the schema
   * field, so the description entry uses the key description for schema field descriptor.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forObject("activationDetails", "activationDetails", null, false, Collections.emptyList()),
      ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
      ResponseField.forObject("logo", "logo", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forString("description", "descriptor", null, true, Collections.emptyList()),
      ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
      ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()),
      ResponseField.forCustomType("expiration", "expiration", null, true, CustomScalarType.DATETIME, Collections.emptyList()),
      ResponseField.forList("textItems", "textItems", null, true, Collections.emptyList())
  };

  /**
   * Lists the GraphQL type names this class can stand for. The list is unmodifiable, so any
   * attempt to add to it throws UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "ContentFeedItemActivation"
  ));

  /**
   * Holds the raw __typename from the response. It is written back out and compared in equals, but
   * no public getter exposes it.
   */
  final String typename;

  /**
   * Read through the ID custom scalar and kept as a String, so the ID adapter must produce a
   * String.
   */
  final String id;

  final ActivationDetails activationDetails;

  /**
   * Null when the response carries no analytics. The constructor stores the caller's list as
   * given, without copying it.
   */
  final List<Analytic> analytics;

  final Logo logo;

  final String title;

  final String description;

  final CashBack cashBack;

  final UrlAction urlAction;

  /**
   * Kept as the raw DATETIME scalar string and never parsed here, so callers do any date handling
   * themselves.
   */
  final String expiration;

  final List<String> textItems;

  /**
   * Built on the first toString call and reused afterwards. Transient keeps it out of Java
   * serialization, and volatile publishes it to other threads.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * A separate flag is needed because 0 is a legitimate hash result, so cachedHashCode == 0 cannot
   * mean "not computed yet".
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Utils.checkNotNull throws a NullPointerException carrying the given message. For example, a
   * null logo fails with "logo == null" before the object exists. Lists are stored by reference,
   * so mutating them afterwards would drift from the cached hash and string.
   */
  public ContentFeedItemActivation(String typename, String id, ActivationDetails activationDetails,
                                   List<Analytic> analytics, Logo logo, String title, String description, CashBack cashBack,
                                   UrlAction urlAction, String expiration, List<String> textItems) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.activationDetails = Utils.checkNotNull(activationDetails, "activationDetails == null");
    // No check here, because analytics is optional and equals and hashCode both handle a null list
    // explicitly.
    this.analytics = analytics;
    this.logo = Utils.checkNotNull(logo, "logo == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.description = description;
    this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    this.urlAction = urlAction;
    this.expiration = expiration;
    this.textItems = textItems;
  }

  /**
   * Non null ID of this Feed Item
   */
  public String getId() {
    return id;
  }

  /**
   * The activation details of this feed item
   */
  public ActivationDetails getActivationDetails() {
    return activationDetails;
  }

  /**
   * This list of analytics fields associated with this feed item element
   */
  public List<Analytic> getAnalytics() {
    // Returns the very list the constructor received, or null.
    return analytics;
  }

  /**
   * The logo associated with this feed item
   */
  public Logo getLogo() {
    return logo;
  }

  /**
   * The title of this feed item
   */
  public String getTitle() {
    return title;
  }

  /**
   * A descriptor for this feed item if available
   */
  public String getDescription() {
    return description;
  }

  /**
   * The amount of cashback for this item
   */
  public CashBack getCashBack() {
    return cashBack;
  }

  /**
   * The web based action for this offer.
   */
  public UrlAction getUrlAction() {
    // Returns null when the item has no urlAction, so callers must check before calling
    // getFragments().
    return urlAction;
  }

  /**
   * The expiration Date/Time for this feed item if available
   */
  public String getExpiration() {
    return expiration;
  }

  /**
   * The list of text items associated with this feed item
   */
  public List<String> getTextItems() {
    return textItems;
  }

  /**
   * Returns a new marshaller on each call. It reads this object's fields when marshal runs and
   * writes them in the same index order that Mapper.map reads them.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        // Required nested objects are written through their own marshallers with no null guard,
        // since the constructor guarantees they are present.
        writer.writeObject(FIELDS[2], activationDetails.marshaller());
        // Each Analytic becomes one list item, written through that element's own marshaller. The
        // raw List parameter forces the cast, which holds because the field is declared
        // List<Analytic>.
        writer.writeList(FIELDS[3], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Analytic) item).marshaller());
            }
          }
        });
        writer.writeObject(FIELDS[4], logo.marshaller());
        writer.writeString(FIELDS[5], title);
        // FIELDS[6] carries the response key description, so the value goes out under that key
        // rather than descriptor.
        writer.writeString(FIELDS[6], description);
        writer.writeObject(FIELDS[7], cashBack.marshaller());
        // urlAction is optional, so a null value writes a null object instead of dereferencing it.
        writer.writeObject(FIELDS[8], urlAction != null ? urlAction.marshaller() : null);
        // writeCustom takes a CustomTypeField. The cast succeeds because FIELDS[9] was built with
        // forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], expiration);
        writer.writeList(FIELDS[10], textItems, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // Text items are plain strings, so each is written directly with no nested marshaller.
            for (Object item : items) {
              listItemWriter.writeString((String) item);
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // The check and the assignment are not synchronized, so two threads may both build the string.
    // Either result is kept, and both come from the same final fields.
    if (cachedToString == null) {
      // Nested wrappers contribute their own toString output, and each of those is cached per
      // instance as well.
      cachedToString = "ContentFeedItemActivationDetails{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "activationDetails=" + activationDetails + ", "
          + "analytics=" + analytics + ", "
          + "logo=" + logo + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "cashBack=" + cashBack + ", "
          + "urlAction=" + urlAction + ", "
          + "expiration=" + expiration + ", "
          + "textItems=" + textItems
          + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Using instanceof rather than comparing classes lets an instance of a subclass compare equal
    // when its fields match.
    if (o instanceof ContentFeedItemActivation) {
      ContentFeedItemActivation that = (ContentFeedItemActivation) o;
      // Required fields are compared directly, because the constructor rules out null. Optional
      // fields use a null-safe form in which two nulls are equal and null never equals a present
      // value. Lists compare element by element through List.equals, which reaches each Analytic's
      // equals.
      return this.typename.equals(that.typename)
          && this.id.equals(that.id)
          && this.activationDetails.equals(that.activationDetails)
          && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
          && this.logo.equals(that.logo)
          && this.title.equals(that.title)
          && (this.description == null ? that.description == null : this.description.equals(that.description))
          && this.cashBack.equals(that.cashBack)
          && (this.urlAction == null ? that.urlAction == null : this.urlAction.equals(that.urlAction))
          && (this.expiration == null ? that.expiration == null : this.expiration.equals(that.expiration))
          && (this.textItems == null ? that.textItems == null : this.textItems.equals(that.textItems));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in one field's hash, in
    // declaration order, with int overflow wrapping silently. After the first field, h is 1000003
    // ^ typename.hashCode(). A null optional field XORs in 0, so it contributes only the
    // multiplication. Every field that equals compares is hashed here, which keeps the two
    // consistent.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= activationDetails.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= logo.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= cashBack.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      h *= 1000003;
      h ^= (expiration == null) ? 0 : expiration.hashCode();
      h *= 1000003;
      h ^= (textItems == null) ? 0 : textItems.hashCode();
      // cachedHashCode is written before the volatile flag, so any thread that reads
      // hashCodeComputed as true also sees the finished hash. Swapping these two writes could let
      // another thread return 0.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * The child mappers are created once with this Mapper and shared by every map call through the
   * anonymous readers below.
   */
  public static final class Mapper implements ResponseFieldMapper<ContentFeedItemActivation> {
    final ActivationDetails.Mapper activationDetailsFieldMapper = new ActivationDetails.Mapper();

    final Analytic.Mapper analyticFieldMapper = new Analytic.Mapper();

    final Logo.Mapper logoFieldMapper = new Logo.Mapper();

    final CashBack.Mapper cashBackFieldMapper = new CashBack.Mapper();

    final UrlAction.Mapper urlActionFieldMapper = new UrlAction.Mapper();

    @Override
    public ContentFeedItemActivation map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      // The cast assumes the adapter registered for CustomScalarType.ID yields a String. Any other
      // type fails with ClassCastException.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final ActivationDetails activationDetails = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ActivationDetails>() {
        @Override
        public ActivationDetails read(ResponseReader reader) {
          return activationDetailsFieldMapper.map(reader);
        }
      });
      // Reads each list element as a nested object and maps it with the shared
      // analyticFieldMapper.
      final List<Analytic> analytics = reader.readList(FIELDS[3], new ResponseReader.ListReader<Analytic>() {
        @Override
        public Analytic read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic>() {
            @Override
            public Analytic read(ResponseReader reader) {
              return analyticFieldMapper.map(reader);
            }
          });
        }
      });
      final Logo logo = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Logo>() {
        @Override
        public Logo read(ResponseReader reader) {
          return logoFieldMapper.map(reader);
        }
      });
      final String title = reader.readString(FIELDS[5]);
      final String description = reader.readString(FIELDS[6]);
      final CashBack cashBack = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<CashBack>() {
        @Override
        public CashBack read(ResponseReader reader) {
          return cashBackFieldMapper.map(reader);
        }
      });
      final UrlAction urlAction = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<UrlAction>() {
        @Override
        public UrlAction read(ResponseReader reader) {
          return urlActionFieldMapper.map(reader);
        }
      });
      // Carries the same String assumption as id, this time for the CustomScalarType.DATETIME
      // adapter. No date parsing happens here.
      final String expiration = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
      final List<String> textItems = reader.readList(FIELDS[10], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readString();
        }
      });
      // The arguments must follow the constructor's parameter order. Several neighbouring
      // parameters are Strings, such as title and description, so swapping them would still
      // compile.
      return new ContentFeedItemActivation(__typename, id, activationDetails, analytics, logo, title, description, cashBack, urlAction, expiration, textItems);
    }
  }

  /**
   * The fragment data is reachable only through getFragments().getOfferItemActivationDetails().
   * The typename is kept but has no public getter.
   */
  public static class ActivationDetails {
    /**
     * FIELDS[1] is a fragment entry keyed on __typename, with OfferItemActivationDetail as its
     * only type condition. Mapper reads it through readConditional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            "OfferItemActivationDetail"
            ))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required. A null fragments holder, from any source, fails here with
     * "fragments == null".
     */
    public ActivationDetails(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * Writes __typename, then has the fragment write its own fields into the same writer. The
     * fragment's fields therefore land in this object rather than in a nested one.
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
        cachedToString = "ActivationDetails{"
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
      if (o instanceof ActivationDetails) {
        ActivationDetails that = (ActivationDetails) o;
        // Neither field can be null after construction, so both are compared without null checks.
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as the outer hashCode. Two fields give ((1000003 ^
      // typename.hashCode()) * 1000003) ^ fragments.hashCode(), with int overflow wrapping.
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

    public static final class Mapper implements ResponseFieldMapper<ActivationDetails> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ActivationDetails map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback receives a type name and a reader and forwards both to the fragment mapper.
        // That mapper does not use the type name.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ActivationDetails(__typename, fragments);
      }
    }

    /**
     * Holds exactly one fragment, which the constructor requires.
     */
    public static class Fragments {
      final OfferItemActivationDetails offerItemActivationDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(OfferItemActivationDetails offerItemActivationDetails) {
        this.offerItemActivationDetails = Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null");
      }

      public OfferItemActivationDetails getOfferItemActivationDetails() {
        return offerItemActivationDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (Fragments.this.offerItemActivationDetails != null) {
              Fragments.this.offerItemActivationDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "offerItemActivationDetails=" + offerItemActivationDetails
              + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality rests entirely on the fragment's own equals.
          return this.offerItemActivationDetails.equals(that.offerItemActivationDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With a single field the result is 1000003 ^ offerItemActivationDetails.hashCode(). For
          // example, an inner hash of 0 gives 1000003.
          h ^= offerItemActivationDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final OfferItemActivationDetails.Mapper offerItemActivationDetailsFieldMapper = new OfferItemActivationDetails.Mapper();

        /**
         * conditionalType is not consulted, so the fragment mapper runs whatever __typename was
         * read. A null result fails at the check with "offerItemActivationDetails == null".
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          OfferItemActivationDetails offerItemActivationDetails = offerItemActivationDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null"));
        }
      }
    }
  }

  /**
   * Wraps one element of the analytics list. Its data lives in an AnalyticProperty fragment
   * reached through getFragments().getAnalyticPropertyDetails().
   */
  public static class Analytic {
    /**
     * The fragment's only type condition is AnalyticProperty.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            "AnalyticProperty"
            ))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Analytic(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * The outer marshaller calls this once per list element. It writes __typename, then the
     * AnalyticProperty fields, into that element's writer.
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
        cachedToString = "Analytic{"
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
      if (o instanceof Analytic) {
        Analytic that = (Analytic) o;
        // Both fields are non-null by construction, so they are compared directly.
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
        // Follows the same two-field formula as ActivationDetails.hashCode.
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Analytic> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Analytic map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The outer Mapper calls this once per list element, so each element gets its own
        // Fragments built from that element's reader.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Analytic(__typename, fragments);
      }
    }

    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The constructor rejects a null fragment, so the fragment's marshaller writes its
            // fields into the element's writer.
            if (Fragments.this.analyticPropertyDetails != null) {
              Fragments.this.analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "analyticPropertyDetails=" + analyticPropertyDetails
              + "}";
        }
        return cachedToString;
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
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field the result is 1000003 ^ analyticPropertyDetails.hashCode().
          h ^= analyticPropertyDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        /**
         * conditionalType is ignored, and AnalyticProperty's mapper runs for every element. A null
         * result fails with "analyticPropertyDetails == null".
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Wraps the required logo object. Its image data sits in an ImageDetails fragment whose type
   * condition is Image.
   */
  public static class Logo {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            "Image"
            ))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Logo(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, then the ImageDetails fields flattened into the same writer.
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Logo{"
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
      if (o instanceof Logo) {
        Logo that = (Logo) o;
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
        // Follows the same two-field hash as the other wrappers.
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Logo> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The type name passed to the callback is forwarded but unused downstream.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Logo(__typename, fragments);
      }
    }

    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails getImageDetails() {
        return imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (Fragments.this.imageDetails != null) {
              Fragments.this.imageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "imageDetails=" + imageDetails
              + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Two holders are equal exactly when their ImageDetails are equal.
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field the result is 1000003 ^ imageDetails.hashCode().
          h ^= imageDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        /**
         * ImageDetails exposes its mapper as the nested class ImageDetailsMapper, not Mapper, so
         * this field names it explicitly.
         */
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The ImageDetails mapper runs regardless of conditionalType. A null result fails with
          // "imageDetails == null".
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * The fragment lists three type conditions: CashBackPercentage, CashBackMoney and CashBackRange.
   * Mapping does not branch on which one arrived; one CashBackRepresentableDetails fragment holds
   * the data for all three.
   */
  public static class CashBack {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            "CashBackPercentage",
            "CashBackMoney",
            "CashBackRange"
            ))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CashBack(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cash-back fields are written flat after __typename, into the same writer as the
          // wrapper.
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
      if (o instanceof CashBack) {
        CashBack that = (CashBack) o;
        // typename takes part in equality, so the same details under a different cash-back type
        // name do not compare equal.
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
        // typename feeds the hash alongside fragments, matching its role in equals.
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CashBack> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Every one of the three cash-back variants reaches the same fragment mapper through this
        // callback.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CashBack(__typename, fragments);
      }
    }

    public static class Fragments {
      final CashBackRepresentableDetails cashBackRepresentableDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
        this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
      }

      public CashBackRepresentableDetails getCashBackRepresentableDetails() {
        return cashBackRepresentableDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (Fragments.this.cashBackRepresentableDetails != null) {
              Fragments.this.cashBackRepresentableDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "cashBackRepresentableDetails=" + cashBackRepresentableDetails
              + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field the result is 1000003 ^ cashBackRepresentableDetails.hashCode().
          h ^= cashBackRepresentableDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsFieldMapper = new CashBackRepresentableDetails.Mapper();

        /**
         * conditionalType is not consulted, so every cash-back variant goes through
         * CashBackRepresentableDetails' mapper. A null result fails with
         * "cashBackRepresentableDetails == null".
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          CashBackRepresentableDetails cashBackRepresentableDetails = cashBackRepresentableDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null"));
        }
      }
    }
  }

  /**
   * Wraps the optional urlAction object. When present, its data is in a UrlActionDetails fragment
   * under the type condition URLAction.
   */
  public static class UrlAction {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            "URLAction"
            ))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public UrlAction(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes the UrlActionDetails fields into the same writer right after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "UrlAction{"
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
      if (o instanceof UrlAction) {
        UrlAction that = (UrlAction) o;
        // Both fields are guaranteed non-null, so they are compared directly.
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
        // Follows the same two-field hash formula as the other wrappers.
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UrlAction> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UrlAction map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The type name from the callback is passed along, but the fragment mapper ignores it.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new UrlAction(__typename, fragments);
      }
    }

    public static class Fragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails getUrlActionDetails() {
        return urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (Fragments.this.urlActionDetails != null) {
              Fragments.this.urlActionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "urlActionDetails=" + urlActionDetails
              + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field the result is 1000003 ^ urlActionDetails.hashCode().
          h ^= urlActionDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper {
        /**
         * UrlActionDetails exposes its mapper as the nested class UrlActionDetailsMapper, so this
         * field names that class.
         */
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Runs for any conditionalType value. A null result fails with "urlActionDetails ==
          // null".
          UrlActionDetails urlActionDetails = urlActionDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }
}
