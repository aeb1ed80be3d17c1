/*
 * Maps one GraphQL welcome-offer feed item between Apollo response readers and writers and a tree
 * of value objects with final fields. The top-level mapper reads the entries of the static fields
 * array in order and hands each object to a nested mapper: a required Offer list, an optional
 * Button and Subtext, and per offer a required Logo and CashBack plus optional analytics and
 * UrlAction. Each wrapper reads __typename, then passes the type name and reader from
 * readConditional to a Fragments mapper that builds one detail object. Marshallers walk the same
 * tree and write the same entries in the same order. Every class lazily caches toString and
 * hashCode and compares all its fields in equals.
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
 * Response model of the ContentFeedItemWelcomeOffer fragment, with its writer and its mapper.
 */
public class ContentFeedItemWelcomeOfferDetails {
  /**
   * The marshaller and the mapper both address these entries by index, so inserting or reordering
   * an entry shifts every later field. The boolean argument matches the constructor: false for
   * typename, id and offers, which it passes through Utils.b, and true for the three fields it
   * stores as given.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forList("offers", "offers", null, false, Collections.emptyList()),
      ResponseField.forObject("button", "button", null, true, Collections.emptyList()),
      ResponseField.forObject("subtext", "subtext", null, true, Collections.emptyList()),
      ResponseField.forCustomType("selectedOfferBrandId", "selectedOfferBrandId", null, true, CustomScalarType.ID, Collections.emptyList())
  };

  /**
   * The concrete response type names this fragment applies to. The list is unmodifiable, so
   * callers can test membership with contains but any attempt to add or remove throws.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "ContentFeedItemWelcomeOffer"
  ));

  /**
   * Required concrete type name, written back as entry 0 by the marshaller; no accessor exposes
   * it, so it is read only by marshal, toString, equals and hashCode.
   */
  final String typename;

  final String id;

  /**
   * Required list of offers. The cached string and hash are built from its contents the first time
   * they are asked for and are never recomputed.
   */
  final List<Offer> offers;

  /**
   * Optional: a null button is kept as null, written as a null object by the marshaller and
   * counted as 0 in hashCode.
   */
  final Button button;

  final Subtext subtext;

  /**
   * Optional custom ID scalar, read and written through entry 5 as a custom-type field.
   */
  final String selectedOfferBrandId;

  /**
   * Null until the first toString call. Two threads racing here both build the same text from the
   * same final fields, so a lost write costs only time, and volatile makes the stored string
   * visible to other threads.
   */
  private transient volatile String toStringCache;

  /**
   * Meaningful only once hashCodeComputed is true. It is written before the flag, and both are
   * volatile, so a thread that sees the flag set also sees this value.
   */
  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * typename, id and offers are passed through Utils.b with a message naming the field. button,
   * subtext and selectedOfferBrandId are stored as given and may be null.
   */
  public ContentFeedItemWelcomeOfferDetails(String typename, String id, List<Offer> offers, Button button, Subtext subtext, String selectedOfferBrandId) {
    // Any null among the three required arguments throws here with that field's message, so the
    // mapper can never return an item that lacks them.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.offers = Utils.checkNotNull(offers, "offers == null");
    this.button = button;
    this.subtext = subtext;
    this.selectedOfferBrandId = selectedOfferBrandId;
  }

  public String id() {
    return this.id;
  }

  public List<Offer> offers() {
    return this.offers;
  }

  public Button button() {
    return this.button;
  }

  public Subtext subtext() {
    return this.subtext;
  }

  public String selectedOfferBrandId() {
    return this.selectedOfferBrandId;
  }

  /**
   * Each call returns a new marshaller that reads the final fields when marshal runs, writing
   * entries 0 to 5 in the same order the mapper reads them.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], typename);
        // This cast and the ones on entry 5 and in the mapper assume entries 1 and 5 stay built by
        // ResponseField.e with CustomScalarType.ID. Building either entry another way makes the cast fail at
        // runtime.
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
        // The list writer is handed the offers list as raw items. Each element is written as an
        // object by its own marshaller, which in turn writes its logo, cash-back and other nested
        // objects.
        writer.writeList(fields[2], offers, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The raw List is cast back to Offer elements. The loop variable reuses the name
            // offers, so inside this loop it refers to one element, not to the field.
            for (Offer offers : (List<Offer>) items) {
              listItemWriter.writeObject(offers.marshaller());
            }
          }
        });
        // For an absent button or subtext, null goes to the writer instead of a marshaller,
        // because calling marshaller() on null would throw.
        writer.writeObject(fields[3], button != null ? button.marshaller() : null);
        writer.writeObject(fields[4], subtext != null ? subtext.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) fields[5], selectedOfferBrandId);
      }
    };
  }

  @Override
  public String toString() {
    // A built string is never null, so null here reliably means it has not been built yet. The
    // nested toString calls on offers, button and subtext use their own caches.
    if (toStringCache == null) {
      toStringCache = "ContentFeedItemWelcomeOfferDetails{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "offers=" + offers + ", "
        + "button=" + button + ", "
        + "subtext=" + subtext + ", "
        + "selectedOfferBrandId=" + selectedOfferBrandId
        + "}";
    }
    return toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    // Identity short cut. instanceof below is false for null, so equals(null) returns false; it
    // also lets an instance of a subclass compare equal.
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemWelcomeOfferDetails) {
      ContentFeedItemWelcomeOfferDetails that = (ContentFeedItemWelcomeOfferDetails) o;
      // Required fields are compared directly because the constructor guarantees they are
      // non-null. Optional ones are null-checked: two nulls match, while null against a value does
      // not.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.offers.equals(that.offers)
       && ((this.button == null) ? (that.button == null) : this.button.equals(that.button))
       && ((this.subtext == null) ? (that.subtext == null) : this.subtext.equals(that.subtext))
       && ((this.selectedOfferBrandId == null) ? (that.selectedOfferBrandId == null) : this.selectedOfferBrandId.equals(that.selectedOfferBrandId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field in declaration order multiplies by 1000003 and XORs in the
    // field's hash, with null optionals adding 0. The first step gives 1000003 XOR the typename
    // hash. Products past the int range wrap silently, and because the order is fixed, swapping
    // values between fields changes the result.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= offers.hashCode();
      h *= 1000003;
      h ^= (button == null) ? 0 : button.hashCode();
      h *= 1000003;
      h ^= (subtext == null) ? 0 : subtext.hashCode();
      h *= 1000003;
      h ^= (selectedOfferBrandId == null) ? 0 : selectedOfferBrandId.hashCode();
      // The value is stored before the flag is set, so no thread can see the flag true while the
      // cache still holds the default 0.
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  /**
   * Holds one nested mapper per object-valued field, created with the mapper and reused for every
   * item and every list element. They keep no per-call state here, so repeated map calls share
   * them.
   */
  public static final class ContentFeedItemWelcomeOfferDetailsMapper implements ResponseFieldMapper<ContentFeedItemWelcomeOfferDetails> {
    final Offer.OfferMapper offerMapper = new Offer.OfferMapper();

    final Button.ButtonMapper buttonMapper = new Button.ButtonMapper();

    final Subtext.SubtextMapper subtextMapper = new Subtext.SubtextMapper();

    @Override
    public ContentFeedItemWelcomeOfferDetails map(ResponseReader reader) {
      // Reads follow the order of the fields array. The values are only collected here; null
      // checks happen when the constructor runs at the end.
      final String __typename = reader.readString(fields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      // The list reader calls this callback once per element, and each element is read as an
      // object by offerMapper. An empty response list gives an empty offers list, which the
      // constructor accepts.
      final List<Offer> offers = reader.readList(fields[2], new ResponseReader.ListReader<Offer>() {
        @Override
        public Offer read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Offer>() {
            @Override
            public Offer read(ResponseReader reader) {
              return offerMapper.map(reader);
            }
          });
        }
      });
      // Whatever readObject returns for button and subtext, null included, is passed through,
      // since the constructor stores both unchecked.
      final Button button = reader.readObject(fields[3], new ResponseReader.ObjectReader<Button>() {
        @Override
        public Button read(ResponseReader reader) {
          return buttonMapper.map(reader);
        }
      });
      final Subtext subtext = reader.readObject(fields[4], new ResponseReader.ObjectReader<Subtext>() {
        @Override
        public Subtext read(ResponseReader reader) {
          return subtextMapper.map(reader);
        }
      });
      // The same custom-type cast as entry 1, for the optional brand ID.
      final String selectedOfferBrandId = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
      // A null __typename, id or offers from the reader makes this constructor throw, so a
      // malformed response fails the whole item rather than yielding one with those fields
      // missing.
      return new ContentFeedItemWelcomeOfferDetails(__typename, id, offers, button, subtext, selectedOfferBrandId);
    }
  }

  /**
   * One entry of the offers list. typename, id, title, logo and cashBack go through Utils.b in the
   * constructor. analytics and urlAction may be null, matching their flags in fields.
   */
  public static class Offer {
    /**
     * Indexed by position in the marshaller and OfferMapper alike. Entry 1 is cast to a
     * custom-type field in both, so it must remain a custom-type entry.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
        ResponseField.forString("title", "title", null, false, Collections.emptyList()),
        ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
        ResponseField.forObject("logo", "logo", null, false, Collections.emptyList()),
        ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
        ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String title;

    /**
     * Optional. equals treats null and an empty list as different, so an offer with no analytics
     * list is not equal to one with an empty list.
     */
    final List<Analytic> analytics;

    /**
     * Required and checked in the constructor, which is why marshal, equals and hashCode use logo
     * and cashBack without null checks.
     */
    final Logo logo;

    final CashBack cashBack;

    /**
     * Optional; null is written as a null object and counted as 0 in hashCode.
     */
    final UrlAction urlAction;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Checks run in argument order: typename, id, title, logo, cashBack. The first null throws
     * with that field's message, and analytics and urlAction are stored unchecked.
     */
    public Offer(String typename, String id, String title, List<Analytic> analytics, Logo logo, CashBack cashBack, UrlAction urlAction) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.analytics = analytics;
      this.logo = Utils.checkNotNull(logo, "logo == null");
      this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
      this.urlAction = urlAction;
    }

    public String id() {
      return this.id;
    }

    public String title() {
      return this.title;
    }

    public List<Analytic> analytics() {
      return this.analytics;
    }

    public Logo logo() {
      return this.logo;
    }

    public CashBack cashBack() {
      return this.cashBack;
    }

    public UrlAction urlAction() {
      return this.urlAction;
    }

    /**
     * Writes entries 0 to 6 in array order, matching the read order in OfferMapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeString(fields[2], title);
          writer.writeList(fields[3], analytics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each analytic writes its __typename and then its fragment's fields through its own
              // marshaller.
              for (Analytic analytics : (List<Analytic>) items) {
                listItemWriter.writeObject(analytics.marshaller());
              }
            }
          });
          // No null guard is needed for logo or cashBack, because a null value for either is
          // rejected at construction.
          writer.writeObject(fields[4], logo.marshaller());
          writer.writeObject(fields[5], cashBack.marshaller());
          // Only urlAction needs the guard among the object fields, since it alone is optional.
          writer.writeObject(fields[6], urlAction != null ? urlAction.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Nested values print through their own cached toString. The analytics list prints as "null"
      // when absent.
      if (toStringCache == null) {
        toStringCache = "Offer{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "analytics=" + analytics + ", "
          + "logo=" + logo + ", "
          + "cashBack=" + cashBack + ", "
          + "urlAction=" + urlAction
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Offer) {
        Offer that = (Offer) o;
        // typename, id, title, logo and cashBack are compared directly, while analytics and
        // urlAction go through null-safe comparisons.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.title.equals(that.title)
         && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics))
         && this.logo.equals(that.logo)
         && this.cashBack.equals(that.cashBack)
         && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003-then-XOR scheme over the seven fields in declaration order. A
      // null analytics or urlAction contributes 0, so it hashes the same as a value whose own hash
      // is 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= (analytics == null) ? 0 : analytics.hashCode();
        h *= 1000003;
        h ^= logo.hashCode();
        h *= 1000003;
        h ^= cashBack.hashCode();
        h *= 1000003;
        h ^= (urlAction == null) ? 0 : urlAction.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * One OfferMapper belongs to each parent mapper and is reused for every element of the offers
     * list. Its four nested mappers are likewise created once.
     */
    public static final class OfferMapper implements ResponseFieldMapper<Offer> {
      final Analytic.AnalyticMapper analyticMapper = new Analytic.AnalyticMapper();

      final Logo.LogoMapper logoMapper = new Logo.LogoMapper();

      final CashBack.CashBackMapper cashBackMapper = new CashBack.CashBackMapper();

      final UrlAction.UrlActionMapper urlActionMapper = new UrlAction.UrlActionMapper();

      /**
       * Reads entries 0 to 6 in array order. analytics and urlAction may arrive null, while logo
       * and cashBack go to the constructor through Utils.b.
       */
      @Override
      public Offer map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String title = reader.readString(fields[2]);
        // Each analytics element is read as an object and mapped by analyticMapper. The resulting
        // list is passed to the constructor as it is.
        final List<Analytic> analytics = reader.readList(fields[3], new ResponseReader.ListReader<Analytic>() {
          @Override
          public Analytic read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic>() {
              @Override
              public Analytic read(ResponseReader reader) {
                return analyticMapper.map(reader);
              }
            });
          }
        });
        // logo and cashBack are read as plain objects, and a null from the reader for either
        // surfaces as an exception in the Offer constructor.
        final Logo logo = reader.readObject(fields[4], new ResponseReader.ObjectReader<Logo>() {
          @Override
          public Logo read(ResponseReader reader) {
            return logoMapper.map(reader);
          }
        });
        final CashBack cashBack = reader.readObject(fields[5], new ResponseReader.ObjectReader<CashBack>() {
          @Override
          public CashBack read(ResponseReader reader) {
            return cashBackMapper.map(reader);
          }
        });
        final UrlAction urlAction = reader.readObject(fields[6], new ResponseReader.ObjectReader<UrlAction>() {
          @Override
          public UrlAction read(ResponseReader reader) {
            return urlActionMapper.map(reader);
          }
        });
        // Field values are passed in the constructor's parameter order, which differs from nothing
        // in the array but must keep matching it if entries change.
        return new Offer(__typename, id, title, analytics, logo, cashBack, urlAction);
      }
    }
  }

  /**
   * Wraps an image reference: the concrete type name plus a Fragments holder carrying the required
   * ImageDetails.
   */
  public static class Logo {
    /**
     * Entry 1 uses the same __typename key as entry 0 and is limited to the type "Image". The
     * mapper reads it with readConditional instead of as a plain value.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    /**
     * Required; the constructor rejects null, so the marshaller, equals and hashCode use it
     * unguarded.
     */
    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Logo(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragment write its own fields into the same writer, so
     * the image fields sit beside __typename in one object rather than nested under a key.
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
      if (toStringCache == null) {
        toStringCache = "Logo{"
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class LogoMapper implements ResponseFieldMapper<Logo> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readConditional supplies the concrete type name and a reader positioned on the same
        // object, and both are forwarded to the fragments mapper.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
            @Override
            public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsMapper.map(reader, conditionalType);
            }
        });
        // A null fragments holder from the reader throws in the constructor.
        return new Logo(__typename, fragments);
      }
    }

    /**
     * Holds exactly one ImageDetails, non-null after construction, and compares and hashes only
     * that value.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      /**
       * Rejects null, so every Logo.Fragments carries image details.
       */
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
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "imageDetails=" + imageDetails
            + "}";
        }
        return toStringCache;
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
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * It is not a ResponseFieldMapper because it needs the conditional type as a second
       * argument. It ignores that type and always maps ImageDetails.
       */
      public static final class FragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The result is checked here and again in the constructor, so a null from
          // ImageDetailsMapper throws before any Fragments exists.
          final ImageDetails imageDetails = imageDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Analytic has the same shape as Logo: __typename plus a Fragments holder, here limited to type
   * "AnalyticProperty" and carrying a required AnalyticProperty.
   */
  public static class Analytic {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required, so every Analytic in an offer's list has a type name and a
     * fragment.
     */
    public Analytic(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first, then the AnalyticProperty fields into the same object through the
     * fragment's marshaller.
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
      if (toStringCache == null) {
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
      if (o instanceof Analytic) {
        Analytic that = (Analytic) o;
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Analytic map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Like the other wrappers, this forwards the type name and reader from readConditional
        // unchanged to the fragments mapper.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
            @Override
            public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsMapper.map(reader, conditionalType);
            }
        });
        return new Analytic(__typename, fragments);
      }
    }

    /**
     * Wraps one required AnalyticProperty; equals and hashCode depend on that value alone.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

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
          h ^= analyticPropertyDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * Always maps through AnalyticProperty.Mapper whatever conditionalType is, then rejects a
       * null result.
       */
      public static final class FragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          final AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Like the other wrappers, but its Fragments may hold no detail: the CashBackPercentageDetails
   * is filled only when the concrete type matches.
   */
  public static class CashBack {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * typename and the Fragments holder are required even when the holder itself carries no detail
     * object.
     */
    public CashBack(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then delegates. When the fragment holds no detail, nothing beyond
     * __typename is written for this object.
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
      if (toStringCache == null) {
        toStringCache = "CashBack{"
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The type name passed to the callback decides in FragmentsMapper whether the percentage
        // details are read at all.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
            @Override
            public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsMapper.map(reader, conditionalType);
            }
        });
        return new CashBack(__typename, fragments);
      }
    }

    /**
     * The only Fragments type here whose detail may be null, which is why equals, hashCode and
     * marshal all guard it.
     */
    public static class Fragments {
      final CashBackPercentageDetails cashBackPercentageDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      /**
       * Stores null unchecked, which happens when the response type is not one
       * CashBackPercentageDetails applies to.
       */
      public Fragments(CashBackPercentageDetails cashBackPercentageDetails) {
        this.cashBackPercentageDetails = cashBackPercentageDetails;
      }

      public CashBackPercentageDetails cashBackPercentageDetails() {
        return this.cashBackPercentageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // This guard is needed because the detail can be null. The local copy reads the field
            // once.
            final CashBackPercentageDetails $cashBackPercentageDetails = cashBackPercentageDetails;
            if ($cashBackPercentageDetails != null) {
              $cashBackPercentageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "cashBackPercentageDetails=" + cashBackPercentageDetails
            + "}";
        }
        return toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Two holders that both lack details are equal.
          return ((this.cashBackPercentageDetails == null) ? (that.cashBackPercentageDetails == null) : this.cashBackPercentageDetails.equals(that.cashBackPercentageDetails));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // For a holder with no detail: h = 1 × 1000003 = 1000003, XOR 0 leaves 1000003, so every
          // empty holder hashes to 1000003.
          h ^= (cashBackPercentageDetails == null) ? 0 : cashBackPercentageDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      public static final class FragmentsMapper {
        final CashBackPercentageDetails.Mapper cashBackPercentageDetailsMapper = new CashBackPercentageDetails.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The fragment is only read when the concrete type matches one of its types.
          CashBackPercentageDetails cashBackPercentageDetails = null;
          // If the reader supplies a type name absent from
          // CashBackPercentageDetails.POSSIBLE_TYPES, the mapper is not called and the holder is
          // built with null.
          if (CashBackPercentageDetails.POSSIBLE_TYPES.contains(conditionalType)) {
            cashBackPercentageDetails = cashBackPercentageDetailsMapper.map(reader);
          }
          return new Fragments(cashBackPercentageDetails);
        }
      }
    }
  }

  /**
   * Wraps a link action: __typename plus a Fragments holder limited to type "URLAction" that
   * carries the required UrlActionDetails.
   */
  public static class UrlAction {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required, so an offer's urlAction, when present, always has its details.
     */
    public UrlAction(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the UrlActionDetails fields into the same object.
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
      if (toStringCache == null) {
        toStringCache = "UrlAction{"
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
      if (o instanceof UrlAction) {
        UrlAction that = (UrlAction) o;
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public UrlAction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Forwards the type name and reader from readConditional to the fragments mapper.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
            @Override
            public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsMapper.map(reader, conditionalType);
            }
        });
        return new UrlAction(__typename, fragments);
      }
    }

    /**
     * Holds one required UrlActionDetails; equals and hashCode compare only that value.
     */
    public static class Fragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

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
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "urlActionDetails=" + urlActionDetails
            + "}";
        }
        return toStringCache;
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
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * Maps UrlActionDetails regardless of conditionalType and throws if the result is null.
       */
      public static final class FragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          final UrlActionDetails urlActionDetails = urlActionDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * The item's optional button: __typename plus a Fragments holder limited to type
   * "URLActionButton" that carries required UrlActionButtonDetails.
   */
  public static class Button {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Once a button exists, both its type name and its fragment are required, even though the
     * button field of the item is optional.
     */
    public Button(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the button detail fields into the same object.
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
      if (toStringCache == null) {
        toStringCache = "Button{"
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
      if (o instanceof Button) {
        Button that = (Button) o;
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class ButtonMapper implements ResponseFieldMapper<Button> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Button map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The type name and reader go unchanged to the fragments mapper, which does not use the
        // type name.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
            @Override
            public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsMapper.map(reader, conditionalType);
            }
        });
        return new Button(__typename, fragments);
      }
    }

    /**
     * Holds one required UrlActionButtonDetails used for equals, hashCode and marshalling.
     */
    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails urlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final UrlActionButtonDetails $urlActionButtonDetails = urlActionButtonDetails;
            if ($urlActionButtonDetails != null) {
              $urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "urlActionButtonDetails=" + urlActionButtonDetails
            + "}";
        }
        return toStringCache;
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
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * Always maps UrlActionButtonDetails and rejects a null result before construction.
       */
      public static final class FragmentsMapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          final UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * The item's optional subtext: __typename plus a Fragments holder limited to type
   * "FormattedString" that carries required FormattedTextDetails.
   */
  public static class Subtext {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("FormattedString"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required once a subtext exists, even though the subtext field of the item
     * is optional.
     */
    public Subtext(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the formatted-text fields into the same object.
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
      if (toStringCache == null) {
        toStringCache = "Subtext{"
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
      if (o instanceof Subtext) {
        Subtext that = (Subtext) o;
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class SubtextMapper implements ResponseFieldMapper<Subtext> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Subtext map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Forwards the type name and reader from readConditional to the fragments mapper.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
            @Override
            public Fragments read(String conditionalType, ResponseReader reader) {
              return fragmentsMapper.map(reader, conditionalType);
            }
        });
        return new Subtext(__typename, fragments);
      }
    }

    /**
     * Holds one required FormattedTextDetails; equals and hashCode compare only that value.
     */
    public static class Fragments {
      final FormattedTextDetails formattedTextDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public Fragments(FormattedTextDetails formattedTextDetails) {
        this.formattedTextDetails = Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null");
      }

      public FormattedTextDetails formattedTextDetails() {
        return this.formattedTextDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final FormattedTextDetails $formattedTextDetails = formattedTextDetails;
            if ($formattedTextDetails != null) {
              $formattedTextDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "formattedTextDetails=" + formattedTextDetails
            + "}";
        }
        return toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.formattedTextDetails.equals(that.formattedTextDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= formattedTextDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * Maps FormattedTextDetails whatever conditionalType is, and throws on a null result before
       * a Fragments is built.
       */
      public static final class FragmentsMapper {
        final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          final FormattedTextDetails formattedTextDetails = formattedTextDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null"));
        }
      }
    }
  }
}
