/*
 * Holds one slide-to-reveal content feed item read from a GraphQL response, turns it back into
 * response form, and gives it value equality. ContentFeedItemSlideToRevealDetailsMapper pulls each
 * field from a ResponseReader in the order of FIELDS and hands nested objects to the mappers of
 * Analytic2, UrlAction2, Logo and CashBack. marshaller() writes the same fields back in the same
 * order. Each nested type wraps a __typename plus a Fragments holder, whose single details object
 * is read and written through that details type's own mapper and marshaller. Every value class
 * caches its toString and hashCode on first use and relies on its data fields being final.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContentFeedItemSlideToRevealDetails {
  /**
   * Field descriptors in the exact order the mapper reads them and the marshaller writes them.
   * Both address them by index, so inserting or moving an entry shifts every FIELDS[n] use. The
   * fourth argument marks a field optional: only analytics and urlAction are true, matching the
   * two constructor parameters that skip the null check. Entries 1 and 6 are custom scalars, which
   * is why those indexes are cast to CustomTypeField.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.<Condition>emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.<Condition>emptyList()),
    ResponseField.forObject("urlAction", "urlAction", null, true, Collections.<Condition>emptyList()),
    ResponseField.forString("preface", "preface", null, false, Collections.<Condition>emptyList()),
    ResponseField.forString("title", "title", null, false, Collections.<Condition>emptyList()),
    ResponseField.forCustomType("backgroundColor", "backgroundColor", null, false, CustomScalarType.HEXCOLOR, Collections.<Condition>emptyList()),
    ResponseField.forObject("logo", "logo", null, false, Collections.<Condition>emptyList()),
    ResponseField.forObject("cashBack", "cashBack", null, false, Collections.<Condition>emptyList()),
    ResponseField.forBoolean("activated", "activated", null, false, Collections.<Condition>emptyList())
  };

  /**
   * The one GraphQL type name this selection applies to.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList("ContentFeedItemSlideToReveal")
  );

  final String typename;

  final String id;

  /**
   * Optional in FIELDS and not null-checked in the constructor, so it may be null; equals,
   * hashCode and the marshaller all allow for that.
   */
  final List<Analytic2> analytics;

  /**
   * Optional like analytics, so it may also be null.
   */
  final UrlAction2 urlAction;

  final String preface;

  final String title;

  final String backgroundColor;

  final Logo logo;

  final CashBack cashBack;

  final boolean activated;

  /**
   * Built from the field values on the first toString call and returned unchanged afterwards.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * A separate flag is needed because 0 is a valid hash, so cachedHashCode alone cannot tell "not
   * yet computed" apart from a hash that happens to be 0.
   */
  private transient volatile boolean hashCodeComputed;

  public ContentFeedItemSlideToRevealDetails(String typename, String id,
      List<Analytic2> analytics, UrlAction2 urlAction, String preface,
      String title, String backgroundColor, Logo logo,
      CashBack cashBack, boolean activated) {
    // Utils.checkNotNull throws a NullPointerException carrying the given message, so a response
    // missing a required field fails here; for example, a null title gives "title == null".
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // analytics and urlAction are stored without checks and are the only nullable references in
    // this class.
    this.analytics = analytics;
    this.urlAction = urlAction;
    this.preface = Utils.checkNotNull(preface, "preface == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.backgroundColor = Utils.checkNotNull(backgroundColor, "backgroundColor == null");
    this.logo = Utils.checkNotNull(logo, "logo == null");
    this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    this.activated = activated;
  }

  public String id() {
    return this.id;
  }

  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public UrlAction2 urlAction() {
    return this.urlAction;
  }

  public String preface() {
    return this.preface;
  }

  public String title() {
    return this.title;
  }

  /**
   * Hex color code
   */
  public String backgroundColor() {
    return this.backgroundColor;
  }

  /**
   * Image object
   */
  public Logo logo() {
    return this.logo;
  }

  /**
   * cash back Information
   */
  public CashBack cashBack() {
    return this.cashBack;
  }

  public boolean activated() {
    return this.activated;
  }

  /**
   * Returns a new marshaller on each call. It reads this instance's fields when marshal runs and
   * writes them in FIELDS order, so the output lines up with what the mapper expects.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // __typename goes first. id and backgroundColor go through writeCustom, so the writer
        // handles them as the ID and HEXCOLOR custom scalars.
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        // Each Analytic2 item is written as a nested object through its own marshaller; the raw
        // List the writer passes in is cast back to List<Analytic2>.
        writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Analytic2 item : (List<Analytic2>) items) {
                listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        // A null urlAction is passed as a null marshaller instead of being dereferenced. logo and
        // cashBack below need no such guard because the constructor rejects null for them.
        writer.writeObject(FIELDS[3], urlAction != null ? urlAction.marshaller() : null);
        writer.writeString(FIELDS[4], preface);
        writer.writeString(FIELDS[5], title);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], backgroundColor);
        writer.writeObject(FIELDS[7], logo.marshaller());
        writer.writeObject(FIELDS[8], cashBack.marshaller());
        writer.writeBoolean(FIELDS[9], activated);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads can both see null and build the string. Both build the same text from the same
    // final fields, so either write leaves the same value.
    if (cachedToString == null) {
      StringBuilder builder = new StringBuilder("ContentFeedItemSlideToRevealDetails{");
      builder.append("__typename=").append(typename).append(", ");
      builder.append("id=").append(id).append(", ");
      builder.append("analytics=").append(analytics).append(", ");
      builder.append("urlAction=").append(urlAction).append(", ");
      builder.append("preface=").append(preface).append(", ");
      builder.append("title=").append(title).append(", ");
      builder.append("backgroundColor=").append(backgroundColor).append(", ");
      builder.append("logo=").append(logo).append(", ");
      builder.append("cashBack=").append(cashBack).append(", ");
      builder.append("activated=").append(activated);
      builder.append("}");
      cachedToString = builder.toString();
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // This is an instanceof test, so a null argument or an object of another class is simply not
    // equal.
    if (o instanceof ContentFeedItemSlideToRevealDetails) {
      ContentFeedItemSlideToRevealDetails that = (ContentFeedItemSlideToRevealDetails) o;
      // Only analytics and urlAction use null-tolerant comparisons. Every other reference field is
      // non-null because of the constructor's checks, and activated is compared by value.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics))
       && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction))
       && this.preface.equals(that.preface)
       && this.title.equals(that.title)
       && this.backgroundColor.equals(that.backgroundColor)
       && this.logo.equals(that.logo)
       && this.cashBack.equals(that.cashBack)
       && this.activated == that.activated;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's hash,
      // letting int overflow wrap. For example, the first two steps give 1 * 1000003 = 1000003,
      // then 1000003 ^ typename.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      // A null analytics or urlAction contributes 0, which matches equals, where two nulls count
      // as equal.
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      h *= 1000003;
      h ^= preface.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= backgroundColor.hashCode();
      h *= 1000003;
      h ^= logo.hashCode();
      h *= 1000003;
      h ^= cashBack.hashCode();
      h *= 1000003;
      // Boolean.hashCode is 1231 for true and 1237 for false, so activated still changes the
      // result.
      h ^= Boolean.valueOf(activated).hashCode();
      // The hash is stored before the flag is set. Because both are volatile, a thread that sees
      // the flag as true also sees the stored hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Builds the item from a ResponseReader. The nested mappers are held as fields, so one mapper
   * instance reuses them for every item and list element it reads.
   */
  public static final class ContentFeedItemSlideToRevealDetailsMapper implements ResponseFieldMapper<ContentFeedItemSlideToRevealDetails> {
    final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

    final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

    final Logo.LogoMapper logoMapper = new Logo.LogoMapper();

    final CashBack.CashBackMapper cashBackMapper = new CashBack.CashBackMapper();

    @Override
    public ContentFeedItemSlideToRevealDetails map(ResponseReader reader) {
      // Reads follow FIELDS order, which is the same order the marshaller writes in.
      final String typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // Each list element is read as a nested object and converted by the shared analyticMapper.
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
      // A null value here is passed to the constructor unchecked, because urlAction is optional.
      final UrlAction2 urlAction = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<UrlAction2>() {
        @Override
        public UrlAction2 read(ResponseReader reader) {
          return urlActionMapper.map(reader);
        }
      });
      final String preface = reader.readString(FIELDS[4]);
      final String title = reader.readString(FIELDS[5]);
      // The HEXCOLOR custom scalar is read here and typed to String by the assignment, as id is on
      // the ID scalar above.
      final String backgroundColor = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
      final Logo logo = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<Logo>() {
        @Override
        public Logo read(ResponseReader reader) {
          return logoMapper.map(reader);
        }
      });
      // cashBack is required, so a null read here fails in the constructor with "cashBack ==
      // null".
      final CashBack cashBack = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<CashBack>() {
        @Override
        public CashBack read(ResponseReader reader) {
          return cashBackMapper.map(reader);
        }
      });
      final boolean activated = reader.readBoolean(FIELDS[9]);
      // The constructor's null checks run here, so a missing required value surfaces as a
      // NullPointerException from map rather than as a partly filled object.
      return new ContentFeedItemSlideToRevealDetails(typename, id, analytics, urlAction, preface, title, backgroundColor, logo, cashBack, activated);
    }
  }

  /**
   * One entry of the analytics list: its __typename plus a Fragments holder carrying the
   * AnalyticProperty details.
   */
  public static class Analytic2 {
    /**
     * Entry 0 is the required __typename string. Entry 1 is an inline fragment limited to the
     * AnalyticProperty type, and the mapper reads it with readConditional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are checked, so marshal, equals and hashCode can dereference typename and
     * fragments without guards.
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
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written into the same writer right after __typename, so they
          // land at this object's level rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder builder = new StringBuilder("Analytic{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        cachedToString = builder.toString();
      }
      return cachedToString;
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
     * Reads __typename, then asks the reader for the inline fragment and passes the conditional
     * type string on to AnalyticFragmentsMapper.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      final Fragments.AnalyticFragmentsMapper fragmentsFieldMapper = new Fragments.AnalyticFragmentsMapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Analytic2(typename, fragments);
      }
    }

    /**
     * Wraps the AnalyticProperty details read through the inline fragment; its equality and hash
     * depend only on that object.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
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
        if (cachedToString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("analyticPropertyDetails=").append(analyticPropertyDetails);
          builder.append("}");
          cachedToString = builder.toString();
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
          // The result equals 1000003 ^ analyticPropertyDetails.hashCode(); for example, a details
          // hash of 0 leaves 1000003.
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Has no state apart from the AnalyticProperty mapper, which it reuses on every call.
       */
      public static final class AnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The details are mapped from the same reader that holds the enclosing object, so their
          // fields are read at this object's level. The conditionalType argument is not consulted.
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * The item's optional action: its __typename plus a Fragments holder with the URLAction details.
   */
  public static class UrlAction2 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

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
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder builder = new StringBuilder("UrlAction{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        cachedToString = builder.toString();
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UrlAction2) {
        UrlAction2 that = (UrlAction2) o;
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
     * Follows the same flow as AnalyticMapper: __typename first, then the inline fragment mapped
     * by UrlActionFragmentsMapper.
     */
    public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
      final Fragments.UrlActionFragmentsMapper fragmentsFieldMapper = new Fragments.UrlActionFragmentsMapper();

      @Override
      public UrlAction2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new UrlAction2(typename, fragments);
      }
    }

    /**
     * Holds the UrlActionDetails read for the URLAction inline fragment; its constructor rejects a
     * null details object.
     */
    public static class Fragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final UrlActionDetails $urlActionDetails = urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("urlActionDetails=").append(urlActionDetails);
          builder.append("}");
          cachedToString = builder.toString();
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
          h ^= urlActionDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class UrlActionFragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Maps the details directly from the enclosing reader without looking at
          // conditionalType. The null check turns a failed mapping into a "urlActionDetails ==
          // null" exception.
          UrlActionDetails urlActionDetails = urlActionDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * The required cash back value: __typename plus a Fragments holder. The inline fragment accepts
   * two type names, CashBackPercentage and CashBackMoney, but both end up in one CashBackItem.
   */
  public static class CashBack {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackPercentage", "CashBackMoney"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are checked, so a CashBack always has a typename and fragments for marshal,
     * equals and hashCode to use.
     */
    public CashBack(String typename, Fragments fragments) {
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
          // As in Analytic2, the fragment's fields go into the same writer right after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder builder = new StringBuilder("CashBack{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        cachedToString = builder.toString();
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
     * Reads __typename first. The value handed back as conditionalType can be either of the two
     * accepted names, and the fragments mapper treats them alike.
     */
    public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
      final Fragments.CashBackFragmentsMapper fragmentsFieldMapper = new Fragments.CashBackFragmentsMapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CashBack(typename, fragments);
      }
    }

    /**
     * Holds the single CashBackItem for both cash back variants; its equality and hash depend only
     * on that object.
     */
    public static class Fragments {
      final CashBackItem cashBackFixedDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(CashBackItem cashBackFixedDetails) {
        this.cashBackFixedDetails = Utils.checkNotNull(cashBackFixedDetails, "cashBackFixedDetails == null");
      }

      public CashBackItem cashBackFixedDetails() {
        return this.cashBackFixedDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CashBackItem $cashBackFixedDetails = cashBackFixedDetails;
            if ($cashBackFixedDetails != null) {
              $cashBackFixedDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("cashBackFixedDetails=").append(cashBackFixedDetails);
          builder.append("}");
          cachedToString = builder.toString();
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
          return this.cashBackFixedDetails.equals(that.cashBackFixedDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= cashBackFixedDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class CashBackFragmentsMapper {
        final CashBackItem.CashBackItemMapper cashBackFixedDetailsFieldMapper = new CashBackItem.CashBackItemMapper();

        /**
         * Both CashBackPercentage and CashBackMoney go through the same CashBackItem
         * mapper, since conditionalType is ignored.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          CashBackItem cashBackFixedDetails = cashBackFixedDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(cashBackFixedDetails, "cashBackFixedDetails == null"));
        }
      }
    }
  }

  /**
   * The item's required image: __typename plus a Fragments holder with ImageDetails for the Image
   * inline fragment.
   */
  public static class Logo {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Image"))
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

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The image details are written at the logo's own level, following its __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder builder = new StringBuilder("Logo{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        cachedToString = builder.toString();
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
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads __typename, then the Image inline fragment through LogoFragmentsMapper.
     */
    public static final class LogoMapper implements ResponseFieldMapper<Logo> {
      final Fragments.LogoFragmentsMapper fragmentsFieldMapper = new Fragments.LogoFragmentsMapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Logo(typename, fragments);
      }
    }

    /**
     * Holds the ImageDetails read for the logo. Its constructor rejects null, so imageDetails()
     * never returns null.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ImageDetails $imageDetails = imageDetails;
            if ($imageDetails != null) {
              $imageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("imageDetails=").append(imageDetails);
          builder.append("}");
          cachedToString = builder.toString();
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
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= imageDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class LogoFragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Image details are read from the enclosing reader without looking at conditionalType; a
          // null result fails with "imageDetails == null".
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }
}
