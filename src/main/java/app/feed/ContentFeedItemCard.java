/*
 * Holds one content-feed card from a GraphQL response and converts it both ways:
 * ContentFeedItemCardMapper reads it from a ResponseReader, and marshaller() writes it back to a
 * ResponseWriter. Both directions walk the static FIELDS array by position, so each class's
 * reader, writer and FIELDS entries have to stay in the same order. Nested objects (each analytics
 * entry, the URL action, the card image and the button payload) hold a single fragment object
 * whose fields are read from and written into the same JSON object as the wrapper's __typename.
 * The descriptor can be one of three classes, and its mapper picks one by trying type-name
 * conditions in a fixed order. Each value class keeps final fields and builds its toString and
 * hashCode lazily on first use, then caches them.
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
 * Card value. The constructor rejects a null __typename, id, title, subtitle or cardImage. The
 * other reference fields may be null, and equals, hashCode and the marshaller handle those nulls.
 */
public class ContentFeedItemCard {
  /**
   * Ordered schema of the eleven response fields. The mapper reads them and the marshaller writes
   * them by index 0 to 10, so inserting or moving an entry shifts every index in both places. The
   * fourth argument of each factory marks the field optional. Here that is analytics,
   * tertiaryTitle, urlAction, descriptor and buttonImpressionPayload, which are exactly the fields
   * the constructor leaves unchecked. The id entry is built with forCustomType so its value passes
   * through the ID scalar adapter.
   */
  static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, false, Collections.emptyList()), ResponseField.forString("subtitle", "subtitle", null, false, Collections.emptyList()), ResponseField.forString("tertiaryTitle", "tertiaryTitle", null, true, Collections.emptyList()), ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()), ResponseField.forBoolean("isInstantOffer", "isInstantOffer", null, false, Collections.emptyList()), ResponseField.forObject("descriptor", "descriptor", null, true, Collections.emptyList()), ResponseField.forObject("cardImage", "cardImage", null, false, Collections.emptyList()), ResponseField.forObject("buttonImpressionPayload", "buttonImpressionPayload", null, true, Collections.emptyList()) };

  /**
   * Single GraphQL type name this card applies to, wrapped unmodifiable so callers cannot add to
   * it. Other code can test a runtime __typename against such a list, the way AsFeedItemPill's
   * mapper tests FeedItemPillDetails.POSSIBLE_TYPES.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemCard"));

  /**
   * Raw __typename from the response. It is kept so the marshaller can write it back, and it takes
   * part in equals and hashCode, so two cards that differ only in type name are unequal.
   */
  final String typename;

  /**
   * Read through the ID custom scalar and cast to String by the mapper, so the adapter for that
   * scalar must produce a String.
   */
  final String id;

  /**
   * Null when the response has no analytics. The constructor stores the list reference it is given
   * without copying it here.
   */
  final List<Analytic2> analytics;

  final String title;

  final String subtitle;

  final String tertiaryTitle;

  final UrlAction2 urlAction;

  /**
   * Primitive, so it can never be null. The mapper unboxes the Boolean the reader returns, and the
   * marshaller boxes it again.
   */
  final boolean instantOffer;

  final ContentFeedItemCardDescriptor descriptor;

  final CardImage cardImage;

  final ButtonImpressionPayload2 buttonImpressionPayload;

  /**
   * Lazily built string, null until the first toString call. Being transient keeps it out of Java
   * serialization, and being volatile lets a string built by one thread be seen by others.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * Separate flag, because zero is a legitimate hash result and so cachedHashCode == 0 cannot mean
   * "not yet computed".
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Argument order matches FIELDS order and the mapper's argument list. Each required argument
   * goes through Utils.checkNotNull, which throws NullPointerException with the given message, so
   * a response missing title, for example, fails here rather than later on first use.
   */
  public ContentFeedItemCard(String typename, String id, List<Analytic2> analytics, String title, String subtitle, String tertiaryTitle, UrlAction2 urlAction, boolean instantOffer, ContentFeedItemCardDescriptor descriptor, CardImage cardImage, ButtonImpressionPayload2 buttonImpressionPayload) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.title = Utils.checkNotNull(title, "title == null");
    this.subtitle = Utils.checkNotNull(subtitle, "subtitle == null");
    this.tertiaryTitle = tertiaryTitle;
    this.urlAction = urlAction;
    this.instantOffer = instantOffer;
    this.descriptor = descriptor;
    // cardImage is the only required nested object. A card image that the reader returns as null
    // therefore stops construction of the whole card.
    this.cardImage = Utils.checkNotNull(cardImage, "cardImage == null");
    this.buttonImpressionPayload = buttonImpressionPayload;
  }

  public String id() {
    return this.id;
  }

  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public String title() {
    return this.title;
  }

  public String subtitle() {
    return this.subtitle;
  }

  public String tertiaryTitle() {
    return this.tertiaryTitle;
  }

  public UrlAction2 urlAction() {
    return this.urlAction;
  }

  public boolean isInstantOffer() {
    return this.instantOffer;
  }

  public ContentFeedItemCardDescriptor descriptor() {
    return this.descriptor;
  }

  public CardImage cardImage() {
    return this.cardImage;
  }

  public ButtonImpressionPayload2 buttonImpressionPayload() {
    return this.buttonImpressionPayload;
  }

  /**
   * Returns a new marshaller on each call. It reads this card's fields only when marshal runs and
   * writes them in FIELDS order, handing each nested object to that object's own marshaller.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ContentFeedItemCard.FIELDS[0], ContentFeedItemCard.this.typename);
            // The cast is needed because writeCustom takes a CustomTypeField. It holds only while
            // FIELDS[1] is built with forCustomType, so changing that factory turns this into a
            // ClassCastException at marshal time.
            writer.writeCustom((ResponseField.CustomTypeField)ContentFeedItemCard.FIELDS[1], ContentFeedItemCard.this.id);
            // The list writer callback writes each analytics element as a nested object through
            // its own marshaller, keeping list order.
            writer.writeList(ContentFeedItemCard.FIELDS[2], ContentFeedItemCard.this.analytics, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    // The writer passes a raw List, so this cast is unchecked. It relies on
                    // analytics holding only Analytic2 elements.
                    for (Analytic2 $item : (List<Analytic2>) items) {
                      listItemWriter.writeObject($item.marshaller());
                    }
                  }
                });
            writer.writeString(ContentFeedItemCard.FIELDS[3], ContentFeedItemCard.this.title);
            writer.writeString(ContentFeedItemCard.FIELDS[4], ContentFeedItemCard.this.subtitle);
            writer.writeString(ContentFeedItemCard.FIELDS[5], ContentFeedItemCard.this.tertiaryTitle);
            // For an optional nested object, a null value passes a null marshaller so the writer
            // records the field as null instead of calling into a missing object.
            writer.writeObject(ContentFeedItemCard.FIELDS[6], (ContentFeedItemCard.this.urlAction != null) ? ContentFeedItemCard.this.urlAction.marshaller() : null);
            // writeBoolean takes a boxed Boolean. Boolean.valueOf returns the shared TRUE or FALSE
            // instance.
            writer.writeBoolean(ContentFeedItemCard.FIELDS[7], Boolean.valueOf(ContentFeedItemCard.this.instantOffer));
            writer.writeObject(ContentFeedItemCard.FIELDS[8], (ContentFeedItemCard.this.descriptor != null) ? ContentFeedItemCard.this.descriptor.marshaller() : null);
            // No null guard here, since the constructor has already rejected a null cardImage.
            writer.writeObject(ContentFeedItemCard.FIELDS[9], ContentFeedItemCard.this.cardImage.marshaller());
            writer.writeObject(ContentFeedItemCard.FIELDS[10], (ContentFeedItemCard.this.buttonImpressionPayload != null) ? ContentFeedItemCard.this.buttonImpressionPayload.marshaller() : null);
          }
        };
  }

  @Override
  public String toString() {
    // If two threads both see null, each builds an identical string and the last write wins, so
    // the result stays the same either way.
    if (this.cachedToString == null) {
      // Concatenation prints null optional fields as "null" and pulls nested values through their
      // own cached toString methods.
      this.cachedToString = "ContentFeedItemCardDetails{__typename=" + this.typename + ", id=" + this.id + ", analytics=" + this.analytics + ", title=" + this.title + ", subtitle=" + this.subtitle + ", tertiaryTitle=" + this.tertiaryTitle + ", urlAction=" + this.urlAction + ", isInstantOffer=" + this.instantOffer + ", descriptor=" + this.descriptor + ", cardImage=" + this.cardImage + ", buttonImpressionPayload=" + this.buttonImpressionPayload + "}";
    }
    return this.cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, which skips the field-by-field comparison.
    if (o == this)
      return true;
    if (o instanceof ContentFeedItemCard) {
      ContentFeedItemCard that = (ContentFeedItemCard)o;
      // Required fields are compared with equals directly because the constructor guarantees they
      // are non-null. Optional fields use the null-safe pattern: both null counts as equal, one
      // null counts as unequal. The && chain stops at the first field that differs.
      return (this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics)) && this.title.equals(that.title) && this.subtitle.equals(that.subtitle) && ((this.tertiaryTitle == null) ? (that.tertiaryTitle == null) : this.tertiaryTitle.equals(that.tertiaryTitle)) && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction)) && this.instantOffer == that.instantOffer && ((this.descriptor == null) ? (that.descriptor == null) : this.descriptor.equals(that.descriptor)) && this.cardImage.equals(that.cardImage) && ((this.buttonImpressionPayload == null) ? (that.buttonImpressionPayload == null) : this.buttonImpressionPayload.equals(that.buttonImpressionPayload)));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from h = 1, each field first multiplies h by 1000003 and then XORs in that field's
    // hash. The first step gives 1000003 XOR typename.hashCode(). Int arithmetic wraps silently on
    // overflow. Because the multiply comes before every XOR, a field's position changes the
    // result, and a null optional field still shifts h even though it contributes 0.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= ((this.analytics == null) ? 0 : this.analytics.hashCode());
      h *= 1000003;
      h ^= this.title.hashCode();
      h *= 1000003;
      h ^= this.subtitle.hashCode();
      h *= 1000003;
      h ^= ((this.tertiaryTitle == null) ? 0 : this.tertiaryTitle.hashCode());
      h *= 1000003;
      h ^= ((this.urlAction == null) ? 0 : this.urlAction.hashCode());
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag always changes the
      // hash.
      h ^= Boolean.valueOf(this.instantOffer).hashCode();
      h *= 1000003;
      h ^= ((this.descriptor == null) ? 0 : this.descriptor.hashCode());
      h *= 1000003;
      h ^= this.cardImage.hashCode();
      h *= 1000003;
      h ^= ((this.buttonImpressionPayload == null) ? 0 : this.buttonImpressionPayload.hashCode());
      // The hash is stored before the flag is set. A thread that reads hashCodeComputed as true
      // through the volatile read therefore also sees the stored value, not a stale zero.
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  /**
   * Builds cards from a reader. It holds one child mapper per nested type, created once per
   * ContentFeedItemCardMapper and reused for every card it maps.
   */
  public static final class ContentFeedItemCardMapper implements ResponseFieldMapper<ContentFeedItemCard> {
    final ContentFeedItemCard.Analytic2.AnalyticMapper analyticMapper = new ContentFeedItemCard.Analytic2.AnalyticMapper();

    final ContentFeedItemCard.UrlAction2.UrlActionMapper urlActionMapper = new ContentFeedItemCard.UrlAction2.UrlActionMapper();

    final ContentFeedItemCard.ContentFeedItemCardDescriptor.ContentFeedItemCardDescriptorMapper descriptorMapper = new ContentFeedItemCard.ContentFeedItemCardDescriptor.ContentFeedItemCardDescriptorMapper();

    final ContentFeedItemCard.CardImage.CardImageMapper cardImageMapper = new ContentFeedItemCard.CardImage.CardImageMapper();

    final ContentFeedItemCard.ButtonImpressionPayload2.ButtonImpressionPayloadMapper buttonImpressionPayloadMapper = new ContentFeedItemCard.ButtonImpressionPayload2.ButtonImpressionPayloadMapper();

    @Override
    public ContentFeedItemCard map(ResponseReader reader) {
      // Java evaluates constructor arguments left to right, so the reads happen in FIELDS order 0
      // to 10. If readBoolean returns null for isInstantOffer, booleanValue() throws
      // NullPointerException before the constructor runs. Null required strings instead reach the
      // constructor's checks.
      return new ContentFeedItemCard(reader.readString(ContentFeedItemCard.FIELDS[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)ContentFeedItemCard.FIELDS[1]), reader.readList(ContentFeedItemCard.FIELDS[2], new ResponseReader.ListReader<ContentFeedItemCard.Analytic2>() {
              @Override
              public ContentFeedItemCard.Analytic2 read(ResponseReader.ListItemReader listItemReader) {
                // Each list element is read as a nested object and handed to the shared
                // analyticMapper, so the resulting list keeps the response order.
                return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItemCard.Analytic2>() {
                      @Override
                      public ContentFeedItemCard.Analytic2 read(ResponseReader reader) {
                        return ContentFeedItemCard.ContentFeedItemCardMapper.this.analyticMapper.map(reader);
                      }
                    });
              }
            }), reader.readString(ContentFeedItemCard.FIELDS[3]), reader.readString(ContentFeedItemCard.FIELDS[4]), reader.readString(ContentFeedItemCard.FIELDS[5]), reader.readObject(ContentFeedItemCard.FIELDS[6], new ResponseReader.ObjectReader<ContentFeedItemCard.UrlAction2>() {
              @Override
              public ContentFeedItemCard.UrlAction2 read(ResponseReader reader) {
                return ContentFeedItemCard.ContentFeedItemCardMapper.this.urlActionMapper.map(reader);
              }
            }), reader.readBoolean(ContentFeedItemCard.FIELDS[7]).booleanValue(), reader.readObject(ContentFeedItemCard.FIELDS[8], new ResponseReader.ObjectReader<ContentFeedItemCard.ContentFeedItemCardDescriptor>() {
              @Override
              public ContentFeedItemCard.ContentFeedItemCardDescriptor read(ResponseReader reader) {
                return ContentFeedItemCard.ContentFeedItemCardMapper.this.descriptorMapper.map(reader);
              }
            }), reader.readObject(ContentFeedItemCard.FIELDS[9], new ResponseReader.ObjectReader<ContentFeedItemCard.CardImage>() {
              // The card image is read like the optional objects, but its result goes to a
              // required constructor parameter. A null here therefore fails the card's
              // construction.
              @Override
              public ContentFeedItemCard.CardImage read(ResponseReader reader) {
                return ContentFeedItemCard.ContentFeedItemCardMapper.this.cardImageMapper.map(reader);
              }
            }), reader.readObject(ContentFeedItemCard.FIELDS[10], new ResponseReader.ObjectReader<ContentFeedItemCard.ButtonImpressionPayload2>() {
              @Override
              public ContentFeedItemCard.ButtonImpressionPayload2 read(ResponseReader reader) {
                return ContentFeedItemCard.ContentFeedItemCardMapper.this.buttonImpressionPayloadMapper.map(reader);
              }
            }));
    }
  }

  /**
   * One analytics entry: its __typename plus a Fragments holder. The fragment's fields sit in the
   * same JSON object as the __typename.
   */
  public static class Analytic2 {
    /**
     * FIELDS[1] is keyed on __typename with the type condition AnalyticProperty. The reader uses
     * it to pass the concrete type name to the fragments mapper.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "AnalyticProperty" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required. A null typename or fragments throws NullPointerException with
     * the matching message.
     */
    public Analytic2(String typename, Fragments fragments) {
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
              writer.writeString(ContentFeedItemCard.Analytic2.FIELDS[0], ContentFeedItemCard.Analytic2.this.typename);
              // The fragment marshaller is given this same writer, so the fragment's fields are
              // written beside __typename in one object rather than nested under a key.
              ContentFeedItemCard.Analytic2.this.fragments.marshaller().marshal(writer);
            }
          };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2)o;
        // Both fields are non-null by construction, so plain equals is enough.
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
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
     * Reads one analytics entry: first the __typename, then the fragment through a conditional
     * read keyed on that type.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      final ContentFeedItemCard.Analytic2.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemCard.Analytic2.Fragments.Mapper();

      @Override
      public ContentFeedItemCard.Analytic2 map(ResponseReader reader) {
        // The type name is read first and held in a local so it can be passed to the constructor
        // after the conditional read finishes.
        String typename = reader.readString(ContentFeedItemCard.Analytic2.FIELDS[0]);
        // readConditional calls back with the response's type name as conditionalType. Whatever
        // the callback returns becomes the fragments argument, which the constructor then requires
        // to be non-null.
        return new ContentFeedItemCard.Analytic2(typename, reader.readConditional(ContentFeedItemCard.Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemCard.Analytic2.Fragments>() {
                  @Override
                  public ContentFeedItemCard.Analytic2.Fragments read(String conditionalType, ResponseReader reader) {
                    return ContentFeedItemCard.Analytic2.AnalyticMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                  }
                }));
      }
    }

    /**
     * Holder for the single AnalyticProperty fragment of an analytics entry.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        // Required, so every analytics entry carries its property details.
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              @Override
              public void marshal(ResponseWriter writer) {
                if (ContentFeedItemCard.Analytic2.Fragments.this.analyticPropertyDetails != null)
                  ContentFeedItemCard.Analytic2.Fragments.this.analyticPropertyDetails.marshaller().marshal(writer);
              }
            };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          // The details are non-null by construction, so equality reduces to the details' own
          // equals.
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field the hash is 1000003 XOR the details' hash.
          h ^= this.analyticPropertyDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * conditionalType is accepted but not consulted here. The details are read for every type
       * that reaches this mapper.
       */
      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        public ContentFeedItemCard.Analytic2.Fragments map(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = this.analyticPropertyDetailsFieldMapper.map(reader);
          // A null result from the details mapper is turned into a NullPointerException with a
          // named message before the holder is built.
          return new ContentFeedItemCard.Analytic2.Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * URL action attached to a card: __typename plus a Fragments holder carrying URL action details.
   * The fragment's fields sit in the same JSON object as the __typename.
   */
  public static class UrlAction2 {
    /**
     * Type condition URLAction. The fragment is read from the same object that supplies
     * __typename.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "URLAction" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required and checked with named messages.
     */
    public UrlAction2(String typename, Fragments fragments) {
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
              writer.writeString(ContentFeedItemCard.UrlAction2.FIELDS[0], ContentFeedItemCard.UrlAction2.this.typename);
              // Delegating with the same writer flattens the URL action details into this object
              // next to __typename.
              ContentFeedItemCard.UrlAction2.this.fragments.marshaller().marshal(writer);
            }
          };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof UrlAction2) {
        UrlAction2 that = (UrlAction2)o;
        // Both sides are non-null by construction, so no null-safe pattern is needed.
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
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
     * Reads a URL action: the __typename first, then the fragment through readConditional.
     */
    public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
      final ContentFeedItemCard.UrlAction2.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemCard.UrlAction2.Fragments.Mapper();

      @Override
      public ContentFeedItemCard.UrlAction2 map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemCard.UrlAction2.FIELDS[0]);
        // The conditional callback receives the response's type name and forwards it to the
        // fragments mapper, which ignores it.
        return new ContentFeedItemCard.UrlAction2(typename, reader.readConditional(ContentFeedItemCard.UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemCard.UrlAction2.Fragments>() {
                  @Override
                  public ContentFeedItemCard.UrlAction2.Fragments read(String conditionalType, ResponseReader reader) {
                    return ContentFeedItemCard.UrlAction2.UrlActionMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                  }
                }));
      }
    }

    /**
     * Holder for the UrlActionDetails fragment. It is required, unlike the pill details held by
     * AsFeedItemPill.Fragments.
     */
    public static class Fragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionDetails urlActionDetails) {
        // Rejects null, so a URL action always carries its details.
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              @Override
              public void marshal(ResponseWriter writer) {
                if (ContentFeedItemCard.UrlAction2.Fragments.this.urlActionDetails != null)
                  ContentFeedItemCard.UrlAction2.Fragments.this.urlActionDetails.marshaller().marshal(writer);
              }
            };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.urlActionDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class Mapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public ContentFeedItemCard.UrlAction2.Fragments map(ResponseReader reader, String conditionalType) {
          // The details are read unconditionally and null-checked before the holder is built.
          UrlActionDetails urlActionDetails = this.urlActionDetailsFieldMapper.map(reader);
          return new ContentFeedItemCard.UrlAction2.Fragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * Impression payload attached to a card's button: __typename plus a Fragments holder carrying
   * the payload details.
   */
  public static class ButtonImpressionPayload2 {
    /**
     * Type condition ButtonImpressionPayload. It is keyed on __typename like the other wrappers in
     * this class.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "ButtonImpressionPayload" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required and checked with named messages.
     */
    public ButtonImpressionPayload2(String typename, Fragments fragments) {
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
              writer.writeString(ContentFeedItemCard.ButtonImpressionPayload2.FIELDS[0], ContentFeedItemCard.ButtonImpressionPayload2.this.typename);
              // The payload details' fields are written into this same object after __typename.
              ContentFeedItemCard.ButtonImpressionPayload2.this.fragments.marshaller().marshal(writer);
            }
          };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "ButtonImpressionPayload{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof ButtonImpressionPayload2) {
        ButtonImpressionPayload2 that = (ButtonImpressionPayload2)o;
        // Both fields are compared directly, since neither can be null after construction.
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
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
     * Reads a button impression payload: the type name first, then the fragment through
     * readConditional.
     */
    public static final class ButtonImpressionPayloadMapper implements ResponseFieldMapper<ButtonImpressionPayload2> {
      final ContentFeedItemCard.ButtonImpressionPayload2.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemCard.ButtonImpressionPayload2.Fragments.Mapper();

      @Override
      public ContentFeedItemCard.ButtonImpressionPayload2 map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemCard.ButtonImpressionPayload2.FIELDS[0]);
        // The constructor rejects a null fragments result, so a payload whose details are missing
        // fails here.
        return new ContentFeedItemCard.ButtonImpressionPayload2(typename, reader.readConditional(ContentFeedItemCard.ButtonImpressionPayload2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemCard.ButtonImpressionPayload2.Fragments>() {
                  @Override
                  public ContentFeedItemCard.ButtonImpressionPayload2.Fragments read(String conditionalType, ResponseReader reader) {
                    return ContentFeedItemCard.ButtonImpressionPayload2.ButtonImpressionPayloadMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                  }
                }));
      }
    }

    /**
     * Holder for the ButtonImpressionPayloadDetails fragment.
     */
    public static class Fragments {
      final ButtonImpressionPayloadDetails buttonImpressionPayloadDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ButtonImpressionPayloadDetails buttonImpressionPayloadDetails) {
        // Required, so a payload holder always has its details.
        this.buttonImpressionPayloadDetails = Utils.checkNotNull(buttonImpressionPayloadDetails, "buttonImpressionPayloadDetails == null");
      }

      public ButtonImpressionPayloadDetails buttonImpressionPayloadDetails() {
        return this.buttonImpressionPayloadDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              @Override
              public void marshal(ResponseWriter writer) {
                if (ContentFeedItemCard.ButtonImpressionPayload2.Fragments.this.buttonImpressionPayloadDetails != null)
                  ContentFeedItemCard.ButtonImpressionPayload2.Fragments.this.buttonImpressionPayloadDetails.marshaller().marshal(writer);
              }
            };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{buttonImpressionPayloadDetails=" + this.buttonImpressionPayloadDetails + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.buttonImpressionPayloadDetails.equals(that.buttonImpressionPayloadDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.buttonImpressionPayloadDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class Mapper {
        final ButtonImpressionPayloadDetails.ButtonImpressionPayloadDetailsMapper buttonImpressionPayloadDetailsFieldMapper = new ButtonImpressionPayloadDetails.ButtonImpressionPayloadDetailsMapper();

        public ContentFeedItemCard.ButtonImpressionPayload2.Fragments map(ResponseReader reader, String conditionalType) {
          // conditionalType is unused. The details are read for every matching type and then
          // null-checked.
          ButtonImpressionPayloadDetails buttonImpressionPayloadDetails = this.buttonImpressionPayloadDetailsFieldMapper.map(reader);
          return new ContentFeedItemCard.ButtonImpressionPayload2.Fragments(Utils.checkNotNull(buttonImpressionPayloadDetails, "buttonImpressionPayloadDetails == null"));
        }
      }
    }
  }

  /**
   * Card artwork: __typename plus a Fragments holder carrying ImageDetails. It is the card's only
   * required nested object.
   */
  public static class CardImage {
    /**
     * Type condition Image. The image fragment is read from the same object as __typename.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "Image" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required and checked with named messages.
     */
    public CardImage(String typename, Fragments fragments) {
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
              writer.writeString(ContentFeedItemCard.CardImage.FIELDS[0], ContentFeedItemCard.CardImage.this.typename);
              // The image details are flattened into this writer next to __typename.
              ContentFeedItemCard.CardImage.this.fragments.marshaller().marshal(writer);
            }
          };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "CardImage{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof CardImage) {
        CardImage that = (CardImage)o;
        // Both fields are non-null by construction.
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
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
     * Reads a card image: the __typename first, then the image fragment through readConditional.
     */
    public static final class CardImageMapper implements ResponseFieldMapper<CardImage> {
      final ContentFeedItemCard.CardImage.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemCard.CardImage.Fragments.Mapper();

      @Override
      public ContentFeedItemCard.CardImage map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemCard.CardImage.FIELDS[0]);
        // The fragment callback receives the concrete type name, which the fragments mapper does
        // not use.
        return new ContentFeedItemCard.CardImage(typename, reader.readConditional(ContentFeedItemCard.CardImage.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemCard.CardImage.Fragments>() {
                  @Override
                  public ContentFeedItemCard.CardImage.Fragments read(String conditionalType, ResponseReader reader) {
                    return ContentFeedItemCard.CardImage.CardImageMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                  }
                }));
      }
    }

    /**
     * Holder for the ImageDetails fragment of a card image.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ImageDetails imageDetails) {
        // Rejects null, so every card image carries its image details.
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              @Override
              public void marshal(ResponseWriter writer) {
                if (ContentFeedItemCard.CardImage.Fragments.this.imageDetails != null)
                  ContentFeedItemCard.CardImage.Fragments.this.imageDetails.marshaller().marshal(writer);
              }
            };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{imageDetails=" + this.imageDetails + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.imageDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class Mapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        public ContentFeedItemCard.CardImage.Fragments map(ResponseReader reader, String conditionalType) {
          // The image details are read unconditionally and checked for null before the holder is
          // built.
          ImageDetails imageDetails = this.imageDetailsFieldMapper.map(reader);
          return new ContentFeedItemCard.CardImage.Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Common type for the three descriptor variants. It only promises a marshaller, so callers that
   * need variant data such as the text must check the concrete class.
   */
  public static interface ContentFeedItemCardDescriptor {
    public static final class ContentFeedItemCardDescriptorMapper implements ResponseFieldMapper<ContentFeedItemCard.ContentFeedItemCardDescriptor> {
      /**
       * Child mappers are created once per descriptor mapper and reused across cards.
       */
      final ContentFeedItemCard.AsFeedItemPill.AsFeedItemPillMapper asFeedItemPillMapper = new ContentFeedItemCard.AsFeedItemPill.AsFeedItemPillMapper();

      final ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.AsContentFeedItemCardStringDescriptorMapper asStringDescriptorMapper = new ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.AsContentFeedItemCardStringDescriptorMapper();

      final ContentFeedItemCard.AsContentFeedItemCardDescriptor.AsContentFeedItemCardDescriptorMapper asDescriptorMapper = new ContentFeedItemCard.AsContentFeedItemCardDescriptor.AsContentFeedItemCardDescriptorMapper();

      // Tries each concrete descriptor type in turn and falls back to the plain descriptor.
      @Override
      public ContentFeedItemCard.ContentFeedItemCardDescriptor map(ResponseReader reader) {
        // The inline-fragment field lists one type condition. A null result is treated as "type
        // did not match", which is what lets the chain move on to the next candidate.
        ContentFeedItemCard.ContentFeedItemCardDescriptor result = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] { "FeedItemPill" })), new ResponseReader.ConditionalTypeReader<ContentFeedItemCard.AsFeedItemPill>() {
              @Override
              public ContentFeedItemCard.AsFeedItemPill read(String conditionalType, ResponseReader reader) {
                return ContentFeedItemCard.ContentFeedItemCardDescriptor.ContentFeedItemCardDescriptorMapper.this.asFeedItemPillMapper.map(reader);
              }
            });
        // Order matters: the two specific variants are tried before the catch-all plain
        // descriptor. Moving the plain mapper earlier would mean the specific variants are never
        // chosen.
        if (result != null)
          return result;
        // For example, with __typename "ContentFeedItemCardStringDescriptor", the pill check
        // returns null, and this call then builds a string descriptor from __typename and text.
        result = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] { "ContentFeedItemCardStringDescriptor" })), new ResponseReader.ConditionalTypeReader<ContentFeedItemCard.AsContentFeedItemCardStringDescriptor>() {
              @Override
              public ContentFeedItemCard.AsContentFeedItemCardStringDescriptor read(String conditionalType, ResponseReader reader) {
                return ContentFeedItemCard.ContentFeedItemCardDescriptor.ContentFeedItemCardDescriptorMapper.this.asStringDescriptorMapper.map(reader);
              }
            });
        if (result != null)
          return result;
        // Catch-all for any type name not matched above. It reads only __typename, so the plain
        // descriptor keeps no other data from the response.
        return this.asDescriptorMapper.map(reader);
      }
    }

    /**
     * Lets the card's marshaller write whichever variant it holds without knowing its concrete
     * class.
     */
    ResponseFieldMarshaller marshaller();
  }

  /**
   * Pill variant of the descriptor: __typename plus a Fragments holder whose pill details may be
   * absent.
   */
  public static class AsFeedItemPill implements ContentFeedItemCardDescriptor {
    /**
     * Type condition FeedItemPill. It matches the condition the descriptor mapper tests first.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "FeedItemPill" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * typename and fragments are required, although the pill details inside the fragments may be
     * null.
     */
    public AsFeedItemPill(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
              writer.writeString(ContentFeedItemCard.AsFeedItemPill.FIELDS[0], ContentFeedItemCard.AsFeedItemPill.this.typename);
              // The pill details are written into this writer beside __typename.
              ContentFeedItemCard.AsFeedItemPill.this.fragments.marshaller().marshal(writer);
            }
          };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "AsFeedItemPill{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof AsFeedItemPill) {
        AsFeedItemPill that = (AsFeedItemPill)o;
        // Comparing fragments covers the nullable pill details, because Fragments.equals handles
        // null.
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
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
     * Reads the pill variant: the type name, then the fragment through readConditional.
     */
    public static final class AsFeedItemPillMapper implements ResponseFieldMapper<AsFeedItemPill> {
      final ContentFeedItemCard.AsFeedItemPill.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemCard.AsFeedItemPill.Fragments.Mapper();

      @Override
      public ContentFeedItemCard.AsFeedItemPill map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemCard.AsFeedItemPill.FIELDS[0]);
        // The conditional callback forwards the concrete type name, which this fragments mapper
        // does use.
        return new ContentFeedItemCard.AsFeedItemPill(typename, reader.readConditional(ContentFeedItemCard.AsFeedItemPill.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemCard.AsFeedItemPill.Fragments>() {
                  @Override
                  public ContentFeedItemCard.AsFeedItemPill.Fragments read(String conditionalType, ResponseReader reader) {
                    return ContentFeedItemCard.AsFeedItemPill.AsFeedItemPillMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                  }
                }));
      }
    }

    /**
     * Unlike the other Fragments holders in this class, this one accepts null details.
     */
    public static class Fragments {
      final FeedItemPillDetails feedItemPillDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(FeedItemPillDetails feedItemPillDetails) {
        // No null check, so the holder can exist without details when the type name is not among
        // the details' possible types.
        this.feedItemPillDetails = feedItemPillDetails;
      }

      public FeedItemPillDetails feedItemPillDetails() {
        return this.feedItemPillDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              @Override
              public void marshal(ResponseWriter writer) {
                // With null details the marshaller writes nothing more, leaving only __typename
                // from the wrapper.
                if (ContentFeedItemCard.AsFeedItemPill.Fragments.this.feedItemPillDetails != null)
                  ContentFeedItemCard.AsFeedItemPill.Fragments.this.feedItemPillDetails.marshaller().marshal(writer);
              }
            };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{feedItemPillDetails=" + this.feedItemPillDetails + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          // Null-safe: two holders without details are equal, and one with and one without are
          // not.
          return ((this.feedItemPillDetails == null) ? (that.feedItemPillDetails == null) : this.feedItemPillDetails.equals(that.feedItemPillDetails));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // Null details contribute 0, giving 1000003 XOR 0 = 1000003.
          h ^= ((this.feedItemPillDetails == null) ? 0 : this.feedItemPillDetails.hashCode());
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class Mapper {
        /**
         * Created once and reused for every pill this mapper reads.
         */
        final FeedItemPillDetails.Mapper feedItemPillDetailsFieldMapper = new FeedItemPillDetails.Mapper();

        public ContentFeedItemCard.AsFeedItemPill.Fragments map(ResponseReader reader, String conditionalType) {
          // The pill details are only read when the concrete type is one they apply to.
          FeedItemPillDetails feedItemPillDetails = FeedItemPillDetails.POSSIBLE_TYPES.contains(conditionalType) ? this.feedItemPillDetailsFieldMapper.map(reader) : null;
          // The holder takes whatever the check produced, null included.
          return new ContentFeedItemCard.AsFeedItemPill.Fragments(feedItemPillDetails);
        }
      }
    }
  }

  /**
   * Text descriptor variant. It has no fragments: both fields are plain strings read directly.
   */
  public static class AsContentFeedItemCardStringDescriptor implements ContentFeedItemCardDescriptor {
    /**
     * Both entries are required strings. The mapper reads them by index 0 and 1.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("text", "text", null, false, Collections.emptyList()) };

    final String typename;

    final String text;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a null typename or text with a named message.
     */
    public AsContentFeedItemCardStringDescriptor(String typename, String text) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.text = Utils.checkNotNull(text, "text == null");
    }

    public String text() {
      return this.text;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
              writer.writeString(ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.FIELDS[0], ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.this.typename);
              // Text is written after __typename, matching FIELDS order.
              writer.writeString(ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.FIELDS[1], ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.this.text);
            }
          };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "AsContentFeedItemCardStringDescriptor{__typename=" + this.typename + ", text=" + this.text + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof AsContentFeedItemCardStringDescriptor) {
        AsContentFeedItemCardStringDescriptor that = (AsContentFeedItemCardStringDescriptor)o;
        // Both fields are non-null, so equality is a direct comparison of typename and text.
        return (this.typename.equals(that.typename) && this.text.equals(that.text));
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
        // The second step multiplies by 1000003 again before XORing in the text hash, so swapping
        // typename and text values changes the result.
        h ^= this.text.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class AsContentFeedItemCardStringDescriptorMapper implements ResponseFieldMapper<AsContentFeedItemCardStringDescriptor> {
      @Override
      public ContentFeedItemCard.AsContentFeedItemCardStringDescriptor map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.FIELDS[0]);
        // The reads happen in FIELDS order. A null text reaches the constructor and fails there.
        String text = reader.readString(ContentFeedItemCard.AsContentFeedItemCardStringDescriptor.FIELDS[1]);
        return new ContentFeedItemCard.AsContentFeedItemCardStringDescriptor(typename, text);
      }
    }
  }

  /**
   * Fallback descriptor variant that carries only the type name.
   */
  public static class AsContentFeedItemCardDescriptor implements ContentFeedItemCardDescriptor {
    /**
     * A single entry: only __typename is read or written.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };

    final String typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a null type name with a named message.
     */
    public AsContentFeedItemCardDescriptor(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
              writer.writeString(ContentFeedItemCard.AsContentFeedItemCardDescriptor.FIELDS[0], ContentFeedItemCard.AsContentFeedItemCardDescriptor.this.typename);
            }
          };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "AsContentFeedItemCardDescriptor{__typename=" + this.typename + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof AsContentFeedItemCardDescriptor) {
        AsContentFeedItemCardDescriptor that = (AsContentFeedItemCardDescriptor)o;
        // Two fallback descriptors are equal exactly when their type names match.
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // The hash is 1000003 XOR typename.hashCode().
        h ^= this.typename.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class AsContentFeedItemCardDescriptorMapper implements ResponseFieldMapper<AsContentFeedItemCardDescriptor> {
      @Override
      public ContentFeedItemCard.AsContentFeedItemCardDescriptor map(ResponseReader reader) {
        // Only the type name is read, so any other fields in the descriptor object are ignored.
        String typename = reader.readString(ContentFeedItemCard.AsContentFeedItemCardDescriptor.FIELDS[0]);
        return new ContentFeedItemCard.AsContentFeedItemCardDescriptor(typename);
      }
    }
  }
}
