/*
 * Holds one brand entry of a content feed as read from a GraphQL response, and can write it back
 * out. ContentFeedItemBrandInfoMapper reads the thirteen fields from a ResponseReader by their
 * FIELDS index, hands nested objects and list elements to per-type mappers, and passes everything
 * to a constructor that rejects nulls in required fields. marshaller() walks the same FIELDS
 * indexes to write the values to a ResponseWriter, so reading and writing share one field order.
 * Each nested type (Analytic, Logo, CashBack, ButtonImpressionPayload, UrlAction) pairs a
 * __typename with a Fragments holder that wraps one fragment model and forwards reading and
 * writing to it. toString and hashCode are computed on first use and cached in volatile fields.
 */
package app.feed;

import com.apollographql.apollo.api.internal.Utils;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

/**
 * Value model for one brand item, with final fields. Instances come from
 * ContentFeedItemBrandInfoMapper or direct construction, and are written back through
 * marshaller().
 */
public class ContentFeedItemBrandInfo {
  /**
   * Both marshaller() and the mapper address entries as FIELDS[0] through FIELDS[12], so inserting
   * or reordering an entry shifts every later index in both places. The fourth argument marks a
   * field optional. analytics, buttonImpressionPayload, additionalInfo, urlAction and favorited
   * are true, and these are exactly the reference fields the constructor leaves without a null
   * check.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField
        .Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, dosh.schema.model.authed.type.CustomScalarType.ID, Collections.<ResponseField
        .Condition>emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.<ResponseField
        .Condition>emptyList()),
    ResponseField.forObject("logo", "logo", null, false, Collections.<ResponseField.Condition>emptyList
        ()),
    ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList
        ()),
    ResponseField.forObject("cashBack", "cashBack", null, false, Collections.<ResponseField
        .Condition>emptyList()),
    ResponseField.forObject("buttonImpressionPayload", "buttonImpressionPayload", null, true, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forInt("numberOfOffers", "numberOfOffers", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("hasInstantOffer", "hasInstantOffer", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forString("additionalInfo", "additionalInfo", null, true, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forObject("urlAction", "urlAction", null, true, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("favorited", "favorited", null, true, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forString("displayPreference", "displayPreference", null, false, Collections
        .<ResponseField.Condition>emptyList())
  };

  // GraphQL type names this fragment applies to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemBrandInfo"));

  /**
   * Concrete GraphQL type name; required, and part of equals and hashCode.
   */
  final String __typename;

  /**
   * Read and written through the custom scalar CustomScalarType.ID, but held here as a plain
   * String.
   */
  final String id;

  /**
   * Optional. A null list and an empty list are not equal in equals and give different hash
   * contributions (0 versus an empty list's hash of 1).
   */
  final List<Analytic> analytics;

  /**
   * Required nested object whose content lives in its Image fragment.
   */
  final Logo logo;

  final String title;

  /**
   * Required nested object; its concrete type may be any of the three CashBack type conditions.
   */
  final CashBack cashBack;

  /**
   * Optional nested object; null when the response has none.
   */
  final ButtonImpressionPayload buttonImpressionPayload;

  /**
   * Primitive, matching the non-optional declaration of FIELDS[7].
   */
  final int numberOfOffers;

  /**
   * Primitive, unlike favorited, so it can never hold an absent value.
   */
  final boolean hasInstantOffer;

  final String additionalInfo;

  final UrlAction urlAction;

  /**
   * Boxed so that an absent response value stays null, as FIELDS[11] is optional.
   */
  final Boolean favorited;

  /**
   * Required enum value. It travels as its raw string, and the mapper rebuilds the enum from that
   * string.
   */
  final dosh.schema.model.authed.type.ItemCategory displayPreference;

  /**
   * Cached toString() result; null until the first call, then reused.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  /**
   * Separate flag so that a computed hash of 0 still counts as cached.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every required reference passes through checkNotNull, so a caller or mapper that supplies null
   * for one of them fails here instead of producing a half-filled object. Optional fields and the
   * two primitives are stored as given, and analytics keeps the very list reference that was
   * passed in.
   */
  public ContentFeedItemBrandInfo(String __typename, String id, List<Analytic> analytics,
      Logo logo, String title, CashBack cashBack,
      ButtonImpressionPayload buttonImpressionPayload, int numberOfOffers, boolean hasInstantOffer,
      String additionalInfo, UrlAction urlAction, Boolean favorited,
      dosh.schema.model.authed.type.ItemCategory displayPreference) {
    this.__typename = checkNotNull(__typename, "__typename == null");
    this.id = checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.logo = checkNotNull(logo, "logo == null");
    this.title = checkNotNull(title, "title == null");
    this.cashBack = checkNotNull(cashBack, "cashBack == null");
    this.buttonImpressionPayload = buttonImpressionPayload;
    this.numberOfOffers = numberOfOffers;
    this.hasInstantOffer = hasInstantOffer;
    this.additionalInfo = additionalInfo;
    this.urlAction = urlAction;
    this.favorited = favorited;
    // This check also catches a missing category from the mapper, which turns an absent raw string
    // into null before calling here.
    this.displayPreference = checkNotNull(displayPreference, "displayPreference == null");
  }

  public String id() {
    return this.id;
  }

  public List<Analytic> analytics() {
    return this.analytics;
  }

  public Logo logo() {
    return this.logo;
  }

  public String title() {
    return this.title;
  }

  public CashBack cashBack() {
    return this.cashBack;
  }

  public ButtonImpressionPayload buttonImpressionPayload() {
    return this.buttonImpressionPayload;
  }

  public int numberOfOffers() {
    return this.numberOfOffers;
  }

  public boolean hasInstantOffer() {
    return this.hasInstantOffer;
  }

  public String additionalInfo() {
    return this.additionalInfo;
  }

  public UrlAction urlAction() {
    return this.urlAction;
  }

  public dosh.schema.model.authed.type.ItemCategory displayPreference() {
    return this.displayPreference;
  }

  /**
   * Each call builds a new marshaller bound to this instance. It writes fields in FIELDS order,
   * which is the order the mapper reads them back.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ContentFeedItemBrandInfo.this.__typename);
        // The cast is needed because writeCustom takes a CustomTypeField, the kind of entry
        // forCustomType produced for FIELDS[1].
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ContentFeedItemBrandInfo.this.id);
        // The list is written element by element through a ListWriter callback, with each Analytic
        // supplying its own marshaller.
        writer.writeList(FIELDS[2], ContentFeedItemBrandInfo.this.analytics,
            new ResponseWriter.ListWriter() {
              @Override
              public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                for (Object item : items) {
                  // The callback's raw List parameter makes this cast back to Analytic necessary
                  // for every element.
                  listItemWriter.writeObject(((Analytic) item).marshaller());
                }
              }
            });
        // The constructor guarantees logo is non-null, so its marshaller is taken directly.
        writer.writeObject(FIELDS[3], ContentFeedItemBrandInfo.this.logo.marshaller());
        writer.writeString(FIELDS[4], ContentFeedItemBrandInfo.this.title);
        // cashBack is also guaranteed non-null, so its marshaller needs no null guard.
        writer.writeObject(FIELDS[5], ContentFeedItemBrandInfo.this.cashBack.marshaller());
        // Optional objects pass a null marshaller when absent rather than calling marshaller() on
        // null.
        writer.writeObject(FIELDS[6], ContentFeedItemBrandInfo.this.buttonImpressionPayload != null ?
            ContentFeedItemBrandInfo.this.buttonImpressionPayload.marshaller() : null);
        writer.writeInt(FIELDS[7], ContentFeedItemBrandInfo.this.numberOfOffers);
        writer.writeBoolean(FIELDS[8], ContentFeedItemBrandInfo.this.hasInstantOffer);
        writer.writeString(FIELDS[9], ContentFeedItemBrandInfo.this.additionalInfo);
        writer.writeObject(FIELDS[10], ContentFeedItemBrandInfo.this.urlAction != null ?
            ContentFeedItemBrandInfo.this.urlAction.marshaller() : null);
        // The boxed value is passed as is, so an absent favorited is written as null.
        writer.writeBoolean(FIELDS[11], ContentFeedItemBrandInfo.this.favorited);
        // The enum goes out as its raw string, the same form the mapper reads from FIELDS[12].
        writer.writeString(FIELDS[12], ContentFeedItemBrandInfo.this.displayPreference.rawValue());
      }
    };
  }

  /**
   * The label inside the string reads ContentFeedItemBrandInfoDetails, not the class name.
   */
  @Override
  public String toString() {
    // Built once and cached. Two threads racing on the first call may both build the string, and
    // the later write simply replaces the earlier one.
    if ($toString == null) {
      $toString = "ContentFeedItemBrandInfoDetails{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "analytics=" + analytics + ", "
        + "logo=" + logo + ", "
        + "title=" + title + ", "
        + "cashBack=" + cashBack + ", "
        + "buttonImpressionPayload=" + buttonImpressionPayload + ", "
        + "numberOfOffers=" + numberOfOffers + ", "
        + "hasInstantOffer=" + hasInstantOffer + ", "
        + "additionalInfo=" + additionalInfo + ", "
        + "urlAction=" + urlAction + ", "
        + "favorited=" + favorited + ", "
        + "displayPreference=" + displayPreference
        + "}";
    }
    return $toString;
  }

  /**
   * The comparison covers all thirteen fields, including favorited and __typename.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Required fields are compared with equals directly, because the constructor guarantees they
    // are non-null. Optional fields use a null-aware form in which two nulls count as equal. The
    // primitives compare with ==.
    if (o instanceof ContentFeedItemBrandInfo) {
      ContentFeedItemBrandInfo that = (ContentFeedItemBrandInfo) o;
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && this.logo.equals(that.logo)
       && this.title.equals(that.title)
       && this.cashBack.equals(that.cashBack)
       && (this.buttonImpressionPayload == null ? that.buttonImpressionPayload == null : this.buttonImpressionPayload.equals(that.buttonImpressionPayload))
       && this.numberOfOffers == that.numberOfOffers
       && this.hasInstantOffer == that.hasInstantOffer
       && (this.additionalInfo == null ? that.additionalInfo == null : this.additionalInfo.equals(that.additionalInfo))
       && (this.urlAction == null ? that.urlAction == null : this.urlAction.equals(that.urlAction))
       && (this.favorited == null ? that.favorited == null : this.favorited.equals(that.favorited))
       && this.displayPreference.equals(that.displayPreference);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, in the
    // same field order as equals, so equal objects give equal codes. int multiplication wraps on
    // overflow, which only mixes the bits further. For example, from h = 1 the first multiply
    // gives 1000003. If __typename.hashCode() were 5, the XOR would give 1000006, and the next
    // multiply carries that past the int range, where it wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      // Absent optional values contribute 0, matching the null-aware checks in equals.
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= logo.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= cashBack.hashCode();
      h *= 1000003;
      h ^= (buttonImpressionPayload == null) ? 0 : buttonImpressionPayload.hashCode();
      h *= 1000003;
      // The int is XORed in directly, without a hash call.
      h ^= numberOfOffers;
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      h ^= Boolean.valueOf(hasInstantOffer).hashCode();
      h *= 1000003;
      h ^= (additionalInfo == null) ? 0 : additionalInfo.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      h *= 1000003;
      h ^= (favorited == null) ? 0 : favorited.hashCode();
      h *= 1000003;
      h ^= displayPreference.hashCode();
      // The hash is stored before the flag. Both fields are volatile, so a thread that reads the
      // flag as true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Turns the reader for one brand object into a ContentFeedItemBrandInfo. It keeps one mapper per
   * nested type as fields.
   */
  public static final class ContentFeedItemBrandInfoMapper implements ResponseFieldMapper<ContentFeedItemBrandInfo> {
    /**
     * The nested mappers are created once per mapper instance and reused for every list element
     * and every map call.
     */
    final Analytic.AnalyticMapper analyticFieldMapper = new Analytic.AnalyticMapper();

    final Logo.LogoMapper logoFieldMapper = new Logo.LogoMapper();

    final CashBack.CashBackMapper cashBackFieldMapper = new CashBack.CashBackMapper();

    final ButtonImpressionPayload.ButtonImpressionPayloadMapper buttonImpressionPayloadFieldMapper = new ButtonImpressionPayload.ButtonImpressionPayloadMapper();

    final UrlAction.Mapper urlActionFieldMapper = new UrlAction.Mapper();

    @Override
    public ContentFeedItemBrandInfo map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      // The cast matches the forCustomType entry at FIELDS[1], as in marshal.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // The ListReader is called once per element. Each element is read as an object and mapped by
      // the shared analyticFieldMapper. Because FIELDS[2] is optional, the constructor also
      // accepts a null list.
      final List<Analytic> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<Analytic>() {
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
      // A null result here is not caught until the constructor's check on logo.
      final Logo logo = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Logo>() {
        @Override
        public Logo read(ResponseReader reader) {
          return logoFieldMapper.map(reader);
        }
      });
      // Read as a plain String; the constructor rejects null because FIELDS[4] is required.
      final String title = reader.readString(FIELDS[4]);
      // The CashBack mapper resolves which of its three concrete types arrived through its own
      // conditional read.
      final CashBack cashBack = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<CashBack>() {
        @Override
        public CashBack read(ResponseReader reader) {
          return cashBackFieldMapper.map(reader);
        }
      });
      // Optional object; whatever the reader returns, including null, goes to the constructor
      // unchecked.
      final ButtonImpressionPayload buttonImpressionPayload = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<ButtonImpressionPayload>() {
        @Override
        public ButtonImpressionPayload read(ResponseReader reader) {
          return buttonImpressionPayloadFieldMapper.map(reader);
        }
      });
      // Stored into a primitive int, matching the non-optional declaration of FIELDS[7].
      final int numberOfOffers = reader.readInt(FIELDS[7]);
      final boolean hasInstantOffer = reader.readBoolean(FIELDS[8]);
      final String additionalInfo = reader.readString(FIELDS[9]);
      final UrlAction urlAction = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<UrlAction>() {
        @Override
        public UrlAction read(ResponseReader reader) {
          return urlActionFieldMapper.map(reader);
        }
      });
      // Kept boxed, so an absent value stays null.
      final Boolean favorited = reader.readBoolean(FIELDS[11]);
      final String ItemCategoryValue = reader.readString(FIELDS[12]);
      // A null raw string yields a null displayPreference, which the constructor's null check then
      // rejects. Any other string is converted with safeValueOf.
      final dosh.schema.model.authed.type.ItemCategory displayPreference =
          ItemCategoryValue != null ? dosh.schema.model.authed.type.ItemCategory.safeValueOf(ItemCategoryValue) : null;
      // Arguments must follow the constructor's parameter order. Neighbouring parameters share
      // types (title and additionalInfo are both String, and so is id), so a swap would still
      // compile.
      return new ContentFeedItemBrandInfo(__typename, id, analytics, logo, title, cashBack, buttonImpressionPayload, numberOfOffers, hasInstantOffer, additionalInfo, urlAction, favorited, displayPreference);
    }
  }

  /**
   * One element of the analytics list: its __typename plus a Fragments holder carrying the
   * AnalyticProperty fragment.
   */
  public static class Analytic {
    /**
     * FIELDS[1] is a fragment entry keyed on __typename with the single type condition
     * "AnalyticProperty". The mapper reads it through readConditional, and marshaller() delegates
     * it to the fragment.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField
          .Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String __typename;

    /**
     * Required. All of the element's data other than its type name is reached through this holder.
     */
    private final Analytic.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null for either fails here.
     */
    public Analytic(String __typename, Analytic.Fragments fragments) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public Analytic.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first, then lets the fragment write its own fields into the same writer,
     * so those fields sit beside __typename rather than in a nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Analytic.this.__typename);
          Analytic.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call, like the outer class's toString.
      if ($toString == null) {
        $toString = "Analytic{"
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
      // Two elements are equal only when both the type name and the fragment content match.
      if (o instanceof Analytic) {
        Analytic that = (Analytic) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as the outer hashCode, over __typename and fragments only.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then the conditional fragment entry, whose callback gets the concrete type
     * name and the reader and passes both to Fragments.Mapper.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic> {
      final Analytic.Fragments.Mapper fragmentsFieldMapper = new Analytic.Fragments.Mapper();

      @Override
      public Analytic map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Analytic.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Analytic.Fragments>() {
          @Override
          public Analytic.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Analytic(__typename, fragments);
      }
    }

    /**
     * Holds the one fragment model for an Analytic. The constructor requires it to be non-null.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * The fragment's marshaller writes straight into the caller's writer, adding no object
       * boundary of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (analyticPropertyDetails != null) {
              final ResponseFieldMarshaller marshaller = analyticPropertyDetails.marshaller();
              marshaller.marshal(writer);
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality and hashing depend only on the wrapped fragment, so they rest on that type's
          // own equals and hashCode.
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyFieldMapper = new AnalyticProperty.Mapper();

        /**
         * Maps the fragment from the same reader that produced __typename, so the fragment's
         * fields are read from the enclosing object itself. A null result fails at checkNotNull
         * before any Fragments is built.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyFieldMapper.map(reader);
          checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
          return new Fragments(analyticPropertyDetails);
        }
      }
    }
  }

  /**
   * The brand's logo: a __typename plus a Fragments holder carrying the ImageDetails fragment,
   * which FIELDS[1] ties to the type condition "Image".
   */
  public static class Logo {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField
          .Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String __typename;

    private final Logo.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both the type name and the fragment holder are required.
     */
    public Logo(String __typename, Logo.Fragments fragments) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public Logo.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the image fragment's fields into the same writer, mirroring the
     * order LogoMapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Logo.this.__typename);
          Logo.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Logo{"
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
      // Logos compare by type name and image fragment together.
      if (o instanceof Logo) {
        Logo that = (Logo) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized the same way as the other nested types; the flag is set only after the hash is
      // stored.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Called by the outer mapper through its shared logoFieldMapper for the required logo field.
     */
    public static final class LogoMapper implements ResponseFieldMapper<Logo> {
      final Logo.Fragments.Mapper fragmentsFieldMapper = new Logo.Fragments.Mapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The ConditionalTypeReader callback receives the concrete type name and the reader, and
        // both go on to Fragments.Mapper.
        final Logo.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Logo.Fragments>() {
          @Override
          public Logo.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Logo(__typename, fragments);
      }
    }

    /**
     * Wraps the required ImageDetails model for a Logo.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the image fragment's fields through the writer it is given.
            if (imageDetails != null) {
              final ResponseFieldMarshaller marshaller = imageDetails.marshaller();
              marshaller.marshal(writer);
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
        // Equal when the wrapped ImageDetails values are equal.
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
          h ^= imageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * Builds ImageDetails from the reader of the enclosing logo object. A null result fails at
         * checkNotNull.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          checkNotNull(imageDetails, "imageDetails == null");
          return new Fragments(imageDetails);
        }
      }
    }
  }

  /**
   * Cash-back value of the brand. Its FIELDS[1] lists three concrete types, and all of them are
   * read into the same CashBackRepresentableDetails fragment, while __typename records which one
   * arrived.
   */
  public static class CashBack {
    /**
     * The type conditions list three concrete type names. Any of them leads the conditional read
     * to Fragments.Mapper.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField
          .Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage", "CashBackMoney", "CashBackRange"))
    };

    final String __typename;

    private final CashBack.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Required type name and fragment. The outer class also requires the CashBack itself to be
     * non-null.
     */
    public CashBack(String __typename, CashBack.Fragments fragments) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public CashBack.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename ahead of the fragment's fields, so a reader can see which of the three
     * concrete types the values belong to.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], CashBack.this.__typename);
          CashBack.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CashBack{"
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
      // Because __typename takes part, the same fragment content under two different concrete
      // types does not compare equal.
      if (o instanceof CashBack) {
        CashBack that = (CashBack) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines type name and fragment with the same 1000003 multiplier used throughout the file.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Used by the outer mapper for the required cashBack field.
     */
    public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
      final CashBack.Fragments.Mapper fragmentsFieldMapper = new CashBack.Fragments.Mapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback is handed the concrete type name chosen from the three type conditions.
        final CashBack.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBack.Fragments>() {
          @Override
          public CashBack.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CashBack(__typename, fragments);
      }
    }

    /**
     * Holds the CashBackRepresentableDetails model shared by all three concrete cash-back types.
     */
    public static class Fragments {
      final CashBackRepresentableDetails cashBackRepresentableDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
        this.cashBackRepresentableDetails = checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
      }

      public CashBackRepresentableDetails cashBackRepresentableDetails() {
        return this.cashBackRepresentableDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the fragment's fields into the enclosing object's writer.
            if (cashBackRepresentableDetails != null) {
              final ResponseFieldMarshaller marshaller = cashBackRepresentableDetails.marshaller();
              marshaller.marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "cashBackRepresentableDetails=" + cashBackRepresentableDetails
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
          // Equality and hash depend only on the wrapped details.
          return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cashBackRepresentableDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsFieldMapper = new CashBackRepresentableDetails.Mapper();

        /**
         * The same mapper call handles every one of the three concrete types. A null result fails
         * at checkNotNull.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          CashBackRepresentableDetails cashBackRepresentableDetails = cashBackRepresentableDetailsFieldMapper.map(reader);
          checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
          return new Fragments(cashBackRepresentableDetails);
        }
      }
    }
  }

  /**
   * Optional button impression data of the brand item. When present it carries a required
   * __typename and a Fragments holder with ButtonImpressionPayloadDetails.
   */
  public static class ButtonImpressionPayload {
    /**
     * Single type condition "ButtonImpressionPayload", the same name as this class.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField
          .Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("ButtonImpressionPayload"))
    };

    final String __typename;

    private final ButtonImpressionPayload.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The outer field may be null, but an instance that exists must have both parts.
     */
    public ButtonImpressionPayload(String __typename,
        ButtonImpressionPayload.Fragments fragments) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public ButtonImpressionPayload.Fragments fragments() {
      return this.fragments;
    }

    /**
     * The outer marshaller calls this only when buttonImpressionPayload is non-null, and passes a
     * null marshaller otherwise.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ButtonImpressionPayload.this.__typename);
          ButtonImpressionPayload.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ButtonImpressionPayload{"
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
      // Equal when type name and fragment both match, which also makes the outer null-aware
      // comparison meaningful.
      if (o instanceof ButtonImpressionPayload) {
        ButtonImpressionPayload that = (ButtonImpressionPayload) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized the same way as the other nested types.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reached through the outer mapper's readObject callback for FIELDS[6].
     */
    public static final class ButtonImpressionPayloadMapper implements ResponseFieldMapper<ButtonImpressionPayload> {
      final ButtonImpressionPayload.Fragments.Mapper fragmentsFieldMapper = new ButtonImpressionPayload.Fragments.Mapper();

      @Override
      public ButtonImpressionPayload map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Delegates to Fragments.Mapper with the concrete type name from the conditional read.
        final ButtonImpressionPayload.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ButtonImpressionPayload.Fragments>() {
          @Override
          public ButtonImpressionPayload.Fragments read(String conditionalType,
              ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ButtonImpressionPayload(__typename, fragments);
      }
    }

    /**
     * Wraps the required ButtonImpressionPayloadDetails model.
     */
    public static class Fragments {
      final ButtonImpressionPayloadDetails buttonImpressionPayloadDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(
          ButtonImpressionPayloadDetails buttonImpressionPayloadDetails) {
        this.buttonImpressionPayloadDetails = checkNotNull(buttonImpressionPayloadDetails, "buttonImpressionPayloadDetails == null");
      }

      public ButtonImpressionPayloadDetails buttonImpressionPayloadDetails(
          ) {
        return this.buttonImpressionPayloadDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the details' fields into the enclosing object's writer.
            if (buttonImpressionPayloadDetails != null) {
              final ResponseFieldMarshaller marshaller = buttonImpressionPayloadDetails.marshaller();
              marshaller.marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "buttonImpressionPayloadDetails=" + buttonImpressionPayloadDetails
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
          // Compares only the wrapped details.
          return this.buttonImpressionPayloadDetails.equals(that.buttonImpressionPayloadDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= buttonImpressionPayloadDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final ButtonImpressionPayloadDetails.ButtonImpressionPayloadDetailsMapper buttonImpressionPayloadDetailsFieldMapper = new ButtonImpressionPayloadDetails.ButtonImpressionPayloadDetailsMapper();

        /**
         * Maps the details from the enclosing object's reader. A null result fails at checkNotNull
         * before construction.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          final ButtonImpressionPayloadDetails buttonImpressionPayloadDetails = buttonImpressionPayloadDetailsFieldMapper.map(reader);
          checkNotNull(buttonImpressionPayloadDetails, "buttonImpressionPayloadDetails == null");
          return new Fragments(buttonImpressionPayloadDetails);
        }
      }
    }
  }

  /**
   * Optional URL action of the brand item, wrapping a UrlActionDetails fragment under the type
   * condition "URLAction". Its mapper class is named just Mapper, and the outer mapper refers to
   * it as UrlAction.Mapper.
   */
  public static class UrlAction {
    /**
     * The type-condition string "URLAction" differs in case from this class name; FIELDS holds it
     * exactly as written.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField
          .Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String __typename;

    private final UrlAction.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both parts are required whenever a UrlAction exists, even though the outer field is
     * optional.
     */
    public UrlAction(String __typename, UrlAction.Fragments fragments) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public UrlAction.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Written only when the outer urlAction is non-null; otherwise the outer marshaller passes
     * null for FIELDS[10].
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], UrlAction.this.__typename);
          UrlAction.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UrlAction{"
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
      // Equality covers both the type name and the URL action details.
      if (o instanceof UrlAction) {
        UrlAction that = (UrlAction) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same memoized multiply-and-XOR hash as the other nested types.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Used by the outer mapper's urlActionFieldMapper for the optional FIELDS[10].
     */
    public static final class Mapper implements ResponseFieldMapper<UrlAction> {
      final UrlAction.Fragments.Mapper fragmentsFieldMapper = new UrlAction.Fragments.Mapper();

      @Override
      public UrlAction map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback passes the concrete type name and the reader on to Fragments.Mapper.
        final UrlAction.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlAction.Fragments>() {
          @Override
          public UrlAction.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new UrlAction(__typename, fragments);
      }
    }

    /**
     * Holds the required UrlActionDetails model for a UrlAction.
     */
    public static class Fragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the details' fields into the enclosing object's writer, after __typename.
            if (urlActionDetails != null) {
              final ResponseFieldMarshaller marshaller = urlActionDetails.marshaller();
              marshaller.marshal(writer);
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality and hash come from the wrapped details alone.
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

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

      public static final class Mapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        /**
         * Builds UrlActionDetails from the enclosing object's reader. A null result fails at
         * checkNotNull before a Fragments is constructed.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          final UrlActionDetails urlActionDetails = urlActionDetailsFieldMapper.map(reader);
          checkNotNull(urlActionDetails, "urlActionDetails == null");
          return new Fragments(urlActionDetails);
        }
      }
    }
  }
}
