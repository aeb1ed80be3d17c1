/*
 * Holds one full-width image card from a GraphQL response as immutable value objects and converts
 * it both ways between those objects and the library's response reader and writer. Reading starts
 * at ContentFeedItemImageCardFullWidthMapper.map, which reads each entry of FIELDS in turn and
 * hands nested objects to child mappers; those in turn hand fragment reads to fragment mappers.
 * marshaller() walks the same tree the other way, writing through the same FIELDS entries. Each
 * class indexes its own FIELDS array by position on both paths, so an entry's index must stay in
 * step with the reads and writes that use it. toString and hashCode are computed on first use and
 * then cached in transient volatile fields.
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
 * Top-level card: seven response fields, of which __typename, id, cardImage and aspectRatio are
 * required and analytics, urlAction and variations may be null.
 */
public class ContentFeedItemImageCardFullWidth {
  /**
   * Read and write metadata, indexed by position: 0 __typename, 1 id, 2 analytics, 3 cardImage, 4
   * urlAction, 5 aspectRatio, 6 variations. Both the mapper and the marshaller use these indexes,
   * so reordering entries without updating them would pair values with the wrong field. The
   * nullable flag is true for analytics, urlAction and variations. Variations also carries a
   * boolean condition on the isWeb variable, so that field can be absent from a response.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
      ResponseField.forObject("cardImage", "cardImage", null, false, Collections.emptyList()),
      ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()),
      ResponseField.forObject("aspectRatio", "aspectRatio", null, false, Collections.emptyList()),
      ResponseField.forObject("variations", "variations", null, true, Arrays.asList(
          ResponseField.Condition.booleanCondition("isWeb", false)
      ))
  };

  /**
   * Lists exactly one typename. The list is unmodifiable, so callers can read it but any attempt
   * to change it throws.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList (
      "ContentFeedItemImageCardFullWidth"
  ));

  final String typename;

  final String id;

  /**
   * May be null when the response has no analytics; an empty list and null are kept distinct by
   * equals.
   */
  final List<Analytic2> analytics;

  final CardImage cardImage;

  /**
   * Null when the card has no action; the marshaller and equals both handle that case.
   */
  final UrlAction2 urlAction;

  final AspectRatio2 aspectRatio;

  /**
   * Null when the response omits the conditional variations field.
   */
  final Variations variations;

  /**
   * Built on the first toString call and reused afterwards. It is transient, so it is left out of
   * Java serialization, and volatile, so another thread sees the stored string.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * Needed as a separate flag because 0 is a valid hash value and cannot mark "not yet computed".
   * It is written after cachedHashCode; because both are volatile, a thread that sees true also
   * sees the stored hash.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Required references go through Utils.checkNotNull, which fails at once with the given message
   * when they are null. Optional ones are stored as passed.
   */
  public ContentFeedItemImageCardFullWidth(String typename, String id,
      List<Analytic2> analytics, CardImage cardImage, UrlAction2 urlAction,
      AspectRatio2 aspectRatio, Variations variations) {
    // The message names the response key __typename rather than the Java parameter, which makes
    // failures easier to match to the response.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.cardImage = Utils.checkNotNull(cardImage, "cardImage == null");
    this.urlAction = urlAction;
    this.aspectRatio = Utils.checkNotNull(aspectRatio, "aspectRatio == null");
    this.variations = variations;
  }

  public String id() {
    return this.id;
  }

  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public CardImage cardImage() {
    return this.cardImage;
  }

  public UrlAction2 urlAction() {
    return this.urlAction;
  }

  public AspectRatio2 aspectRatio() {
    return this.aspectRatio;
  }

  /**
   * Returns a new marshaller each call. It reads this instance's fields when marshal runs and
   * writes them in FIELDS order.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ContentFeedItemImageCardFullWidth.this.typename);
        // The cast is required because writeCustom accepts only CustomTypeField, which is what
        // forCustomType built at index 1.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ContentFeedItemImageCardFullWidth.this.id);
        // Analytics may be null here. The ListWriter callback only runs over the items of a list
        // that is present.
        writer.writeList(FIELDS[2], ContentFeedItemImageCardFullWidth.this.analytics,
            new ResponseWriter.ListWriter() {
              @Override
              public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                // The raw list handed back by the writer is the analytics list passed in above, so
                // the cast to Analytic2 matches what this instance stores.
                for (Analytic2 $item : (List<Analytic2>) items) {
                  listItemWriter.writeObject($item.marshaller());
                }
              }
            });
        // cardImage and aspectRatio were checked non-null in the constructor, so they are
        // marshalled directly.
        writer.writeObject(FIELDS[3], ContentFeedItemImageCardFullWidth.this.cardImage.marshaller());
        // An absent action is written as null rather than skipped, so the field still appears in
        // the output.
        writer.writeObject(FIELDS[4], ContentFeedItemImageCardFullWidth.this.urlAction != null ? ContentFeedItemImageCardFullWidth.this.urlAction.marshaller() : null);
        writer.writeObject(FIELDS[5], ContentFeedItemImageCardFullWidth.this.aspectRatio.marshaller());
        // Same null-as-value handling as urlAction, for the optional variations object.
        writer.writeObject(FIELDS[6], ContentFeedItemImageCardFullWidth.this.variations != null ? ContentFeedItemImageCardFullWidth.this.variations.marshaller() : null);
      }
    };
  }

  /**
   * Concatenation calls toString on every nested object, and each nested class caches its own
   * string too. The prefix text differs from the class name, so log searches must use the prefix
   * as written.
   */
  @Override
  public String toString() {
    // Two threads may both see null and both build the string; each writes an equal value, so the
    // race is harmless.
    if (this.cachedToString == null) {
      this.cachedToString = "ContentFeedItemImageCardFullWidthDetails{"
        + "__typename=" + this.typename + ", "
        + "id=" + this.id + ", "
        + "analytics=" + this.analytics + ", "
        + "cardImage=" + this.cardImage + ", "
        + "urlAction=" + this.urlAction + ", "
        + "aspectRatio=" + this.aspectRatio + ", "
        + "variations=" + this.variations
        + "}";
    }
    return this.cachedToString;
  }

  /**
   * Compares all seven fields. The required ones use plain equals because the constructor rejects
   * null for them. The optional ones use a ternary, so two nulls are equal and null never equals a
   * present value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also returns false for a null argument, which falls through to false below.
    if (o instanceof ContentFeedItemImageCardFullWidth) {
      ContentFeedItemImageCardFullWidth that = (ContentFeedItemImageCardFullWidth) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && this.cardImage.equals(that.cardImage)
       && (this.urlAction == null ? that.urlAction == null : this.urlAction.equals(that.urlAction))
       && this.aspectRatio.equals(that.aspectRatio)
       && (this.variations == null ? that.variations == null : this.variations.equals(that.variations));
    }
    return false;
  }

  /**
   * Folds each field into h by multiplying by 1000003 and then XORing in the field's hash, in
   * declaration order. Int overflow simply wraps. A null optional field XORs in 0, but the
   * multiply before it still moves earlier bits, so field position still matters.
   */
  @Override
  public int hashCode() {
    // Computed at most once per thread that sees the flag false. Repeat work gives the same result
    // while the fields and their contents are unchanged.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (this.analytics == null) ? 0 : this.analytics.hashCode();
      h *= 1000003;
      h ^= this.cardImage.hashCode();
      h *= 1000003;
      h ^= (this.urlAction == null) ? 0 : this.urlAction.hashCode();
      h *= 1000003;
      h ^= this.aspectRatio.hashCode();
      h *= 1000003;
      h ^= (this.variations == null) ? 0 : this.variations.hashCode();
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  /**
   * Builds a card from a reader. Each child mapper is created once per mapper instance and reused
   * for every map call. The values are read in FIELDS order, and the constructor at the end throws
   * if a required value came back null.
   */
  public static final class ContentFeedItemImageCardFullWidthMapper implements ResponseFieldMapper<ContentFeedItemImageCardFullWidth> {
    final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

    final CardImage.CardImageMapper cardImageMapper = new CardImage.CardImageMapper();

    final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

    final AspectRatio2.AspectRatioMapper aspectRatioMapper = new AspectRatio2.AspectRatioMapper();

    final Variations.VariationsMapper variationsMapper = new Variations.VariationsMapper();

    @Override
    public ContentFeedItemImageCardFullWidth map(ResponseReader reader) {
      final String typename = reader.readString(ContentFeedItemImageCardFullWidth.FIELDS[0]);
      // The cast matches FIELDS[1], which was built with forCustomType, and the ID scalar is read
      // back as a String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) ContentFeedItemImageCardFullWidth.FIELDS[1]);
      // The outer ListReader is called once for each list element. Each element is an object, so
      // it is read through readObject and handed to the shared analytic mapper.
      final List<Analytic2> analytics = reader.readList(ContentFeedItemImageCardFullWidth.FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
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
      final CardImage cardImage = reader.readObject(ContentFeedItemImageCardFullWidth.FIELDS[3], new ResponseReader.ObjectReader<CardImage>() {
        @Override
        public CardImage read(ResponseReader reader) {
          return cardImageMapper.map(reader);
        }
      });
      // urlAction is nullable in FIELDS, so this value can be null. The constructor accepts that
      // for this argument.
      final UrlAction2 urlAction = reader.readObject(ContentFeedItemImageCardFullWidth.FIELDS[4], new ResponseReader.ObjectReader<UrlAction2>() {
        @Override
        public UrlAction2 read(ResponseReader reader) {
          return urlActionMapper.map(reader);
        }
      });
      final AspectRatio2 aspectRatio = reader.readObject(ContentFeedItemImageCardFullWidth.FIELDS[5], new ResponseReader.ObjectReader<AspectRatio2>() {
        @Override
        public AspectRatio2 read(ResponseReader reader) {
          return aspectRatioMapper.map(reader);
        }
      });
      // Read through the nullable, conditional FIELDS[6]; a null result is stored as is.
      final Variations variations = reader.readObject(ContentFeedItemImageCardFullWidth.FIELDS[6], new ResponseReader.ObjectReader<Variations>() {
        @Override
        public Variations read(ResponseReader reader) {
          return variationsMapper.map(reader);
        }
      });
      // Arguments follow the constructor's order, which is different from nothing else here but
      // must be kept in line with the parameter list.
      return new ContentFeedItemImageCardFullWidth(typename, id, analytics, cardImage, urlAction, aspectRatio, variations);
    }
  }

  /**
   * One element of the card's analytics list. It holds its typename plus a fragments wrapper, and
   * the wrapper is required.
   */
  public static class Analytic2 {
    /**
     * Two entries keyed on __typename: index 0 reads the typename string, and index 1 is the
     * fragment hook with the AnalyticProperty type condition, used by readConditional in the
     * mapper.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final AnalyticFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Analytic2(String typename, AnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A missing fragments object fails here, so every Analytic2 can call fragments() without a
      // null check.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AnalyticFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes the typename, then lets the fragments marshaller write into the same writer. The
     * fragment's fields end up beside __typename in one object rather than nested under a key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Analytic2.this.typename);
          Analytic2.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Analytic{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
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
      // Same multiply-and-XOR scheme as the card, over typename then fragments.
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
     * Reads the typename, then asks the reader for the fragment under FIELDS[1]. The reader passes
     * the typename it found to the callback as conditionalType.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      final AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(Analytic2.FIELDS[0]);
        final AnalyticFragments fragments = reader.readConditional(Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
          @Override
          public AnalyticFragments read(String conditionalType, ResponseReader reader) {
            // The fragment mapper is given the same reader, so the fragment's fields are read from
            // this object's own level.
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Analytic2(typename, fragments);
      }
    }

    /**
     * Wraps the one fragment this object can carry. The constructor rejects null, so the wrapper
     * always holds a fragment.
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

      /**
       * Delegates straight to the fragment's own marshaller on the caller's writer, which adds
       * nothing of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            AnalyticProperty $analyticPropertyDetails = AnalyticFragments.this.analyticPropertyDetails;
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
            + "analyticPropertyDetails=" + this.analyticPropertyDetails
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
        // With a single field the result is 1000003 XOR the fragment's hash; for a fragment hash
        // of 5 that gives 1000003 ^ 5 = 1000006.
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
       * Holds one AnalyticProperty mapper and reuses it across calls.
       */
      public static final class AnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        /**
         * The fragment is mapped from the reader whatever conditionalType holds. A null result
         * makes checkNotNull throw before any wrapper is built.
         */
        public AnalyticFragments readFragments(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * The card's image. It is required in the parent and built from a single fragment with the Image
   * type condition.
   */
  public static class CardImage {
    /**
     * Same two-entry layout as Analytic2: the typename at index 0 and the fragment hook at index
     * 1.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final CardImageFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CardImage(String typename, CardImageFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Rejects a missing fragments object, so the marshaller and equals below can dereference it
      // directly.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CardImageFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the image fragment's own fields into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], CardImage.this.typename);
          CardImage.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "CardImage{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardImage) {
        CardImage that = (CardImage) o;
        // The typename takes part in equality, so two images with equal details but different
        // __typename values are not equal.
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
     * Reads typename, then the image fragment through readConditional. A null typename or fragment
     * makes the CardImage constructor throw.
     */
    public static final class CardImageMapper implements ResponseFieldMapper<CardImage> {
      final CardImageFragments.CardImageFragmentsMapper fragmentsMapper = new CardImageFragments.CardImageFragmentsMapper();

      @Override
      public CardImage map(ResponseReader reader) {
        final String typename = reader.readString(CardImage.FIELDS[0]);
        final CardImageFragments fragments = reader.readConditional(CardImage.FIELDS[1], new ResponseReader.ConditionalTypeReader<CardImageFragments>() {
          @Override
          public CardImageFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new CardImage(typename, fragments);
      }
    }

    /**
     * Holds the image fragment, which is required.
     */
    public static class CardImageFragments {
      final ImageDetails imageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public CardImageFragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            ImageDetails $imageDetails = CardImageFragments.this.imageDetails;
            if ($imageDetails != null) {
              $imageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "imageDetails=" + this.imageDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CardImageFragments) {
          CardImageFragments that = (CardImageFragments) o;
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

      /**
       * Maps image details from the reader at the CardImage level and wraps them. A null mapping
       * result throws through checkNotNull.
       */
      public static final class CardImageFragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

        public CardImageFragments readFragments(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = imageDetailsMapper.map(reader);
          return new CardImageFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * The card's tap action. The parent allows it to be absent, but once present it must carry its
   * typename and its URLAction fragment.
   */
  public static class UrlAction2 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final UrlActionFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required; an absent action is modelled by the parent holding null, not by
     * a partly filled UrlAction2.
     */
    public UrlAction2(String typename, UrlActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public UrlActionFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the action fragment's fields into the same object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], UrlAction2.this.typename);
          UrlAction2.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "UrlAction{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.cachedToString;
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
     * Only called by the parent mapper when the urlAction object is present, through readObject.
     * It reads the typename and then the fragment in the same way as the image mapper.
     */
    public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
      final UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

      @Override
      public UrlAction2 map(ResponseReader reader) {
        final String typename = reader.readString(UrlAction2.FIELDS[0]);
        final UrlActionFragments fragments = reader.readConditional(UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
          @Override
          public UrlActionFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new UrlAction2(typename, fragments);
      }
    }

    /**
     * Holds the action fragment, which is required.
     */
    public static class UrlActionFragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public UrlActionFragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            UrlActionDetails $urlActionDetails = UrlActionFragments.this.urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "urlActionDetails=" + this.urlActionDetails
            + "}";
        }
        return this.cachedToString;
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

      /**
       * Maps action details from the current reader and wraps them; a null result throws.
       */
      public static final class UrlActionFragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public UrlActionFragments readFragments(ResponseReader reader, String conditionalType) {
          UrlActionDetails urlActionDetails = urlActionDetailsMapper.map(reader);
          return new UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * Width and height of the card as plain ints with the response typename. The parent requires
   * this object.
   */
  public static class AspectRatio2 {
    /**
     * Indexes used by both read and write: 0 __typename, 1 height, 2 width.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("height", "height", null, false, Collections.emptyList()),
        ResponseField.forInt("width", "width", null, false, Collections.emptyList())
    };

    final String typename;

    final int height;

    final int width;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the typename is null-checked; height and width are primitives, so they always hold a
     * value.
     */
    public AspectRatio2(String typename, int height, int width) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.height = height;
      this.width = width;
    }

    public int height() {
      return this.height;
    }

    public int width() {
      return this.width;
    }

    /**
     * Writes height before width, matching FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], AspectRatio2.this.typename);
          writer.writeInt(FIELDS[1], AspectRatio2.this.height);
          writer.writeInt(FIELDS[2], AspectRatio2.this.width);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "AspectRatio{"
          + "__typename=" + this.typename + ", "
          + "height=" + this.height + ", "
          + "width=" + this.width
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AspectRatio2) {
        AspectRatio2 that = (AspectRatio2) o;
        // Height and width are compared with ==, as they are primitive ints.
        return this.typename.equals(that.typename)
         && this.height == that.height
         && this.width == that.width;
      }
      return false;
    }

    /**
     * The ints are XORed in directly. The earlier value is scaled by 1000003 before the next one
     * is mixed in, so swapping height and width generally changes the hash.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.height;
        h *= 1000003;
        h ^= this.width;
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * readInt returns a boxed Integer. Assigning it to an int unboxes it, so a null height or
     * width from the reader throws NullPointerException here, before the constructor runs.
     */
    public static final class AspectRatioMapper implements ResponseFieldMapper<AspectRatio2> {
      @Override
      public AspectRatio2 map(ResponseReader reader) {
        final String typename = reader.readString(AspectRatio2.FIELDS[0]);
        final int height = reader.readInt(AspectRatio2.FIELDS[1]);
        final int width = reader.readInt(AspectRatio2.FIELDS[2]);
        return new AspectRatio2(typename, height, width);
      }
    }
  }

  /**
   * Optional desktop and tablet versions of the card. Either or both may be null, and only the
   * typename is required.
   */
  public static class Variations {
    /**
     * Indexes: 0 __typename, 1 desktop, 2 tablet. The last two are nullable objects.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("desktop", "desktop", null, true, Collections.emptyList()),
        ResponseField.forObject("tablet", "tablet", null, true, Collections.emptyList())
    };

    final String typename;

    final Desktop desktop;

    final Tablet tablet;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Desktop and tablet are stored as passed, null included.
     */
    public Variations(String typename, Desktop desktop, Tablet tablet) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.desktop = desktop;
      this.tablet = tablet;
    }

    /**
     * Each absent version is written as a null value, so both keys still appear.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Variations.this.typename);
          writer.writeObject(FIELDS[1], Variations.this.desktop != null ? Variations.this.desktop.marshaller() : null);
          writer.writeObject(FIELDS[2], Variations.this.tablet != null ? Variations.this.tablet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Variations{"
          + "__typename=" + this.typename + ", "
          + "desktop=" + this.desktop + ", "
          + "tablet=" + this.tablet
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Variations) {
        Variations that = (Variations) o;
        // Null-safe comparison for each optional version, as in the card's equals.
        return this.typename.equals(that.typename)
         && (this.desktop == null ? that.desktop == null : this.desktop.equals(that.desktop))
         && (this.tablet == null ? that.tablet == null : this.tablet.equals(that.tablet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // An absent version XORs in 0, while the multiply before it still keeps the two positions
      // apart.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.desktop == null) ? 0 : this.desktop.hashCode();
        h *= 1000003;
        h ^= (this.tablet == null) ? 0 : this.tablet.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Child mappers for the two versions are created once and reused. readObject only calls them
     * for a version that is present in the response.
     */
    public static final class VariationsMapper implements ResponseFieldMapper<Variations> {
      final Desktop.DesktopMapper desktopMapper = new Desktop.DesktopMapper();

      final Tablet.TabletMapper tabletMapper = new Tablet.TabletMapper();

      @Override
      public Variations map(ResponseReader reader) {
        final String typename = reader.readString(Variations.FIELDS[0]);
        final Desktop desktop = reader.readObject(Variations.FIELDS[1], new ResponseReader.ObjectReader<Desktop>() {
          @Override
          public Desktop read(ResponseReader reader) {
            return desktopMapper.map(reader);
          }
        });
        final Tablet tablet = reader.readObject(Variations.FIELDS[2], new ResponseReader.ObjectReader<Tablet>() {
          @Override
          public Tablet read(ResponseReader reader) {
            return tabletMapper.map(reader);
          }
        });
        return new Variations(typename, desktop, tablet);
      }
    }
  }

  /**
   * Desktop version of the card, built from one fragment with the
   * ContentFeedItemImageCardFullWidthAsset type condition. Tablet uses the same type condition.
   */
  public static class Desktop {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemImageCardFullWidthAsset"))
    };

    final String typename;

    private final DesktopFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required; a missing desktop version is represented by Variations holding
     * null.
     */
    public Desktop(String typename, DesktopFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * Writes __typename, then the asset fragment's fields into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Desktop.this.typename);
          Desktop.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Desktop{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Desktop) {
        Desktop that = (Desktop) o;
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
     * Reads the typename and then the asset fragment via readConditional, in the same pattern as
     * the other fragment holders.
     */
    public static final class DesktopMapper implements ResponseFieldMapper<Desktop> {
      final DesktopFragments.DesktopFragmentsMapper fragmentsMapper = new DesktopFragments.DesktopFragmentsMapper();

      @Override
      public Desktop map(ResponseReader reader) {
        final String typename = reader.readString(Desktop.FIELDS[0]);
        final DesktopFragments fragments = reader.readConditional(Desktop.FIELDS[1], new ResponseReader.ConditionalTypeReader<DesktopFragments>() {
          @Override
          public DesktopFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Desktop(typename, fragments);
      }
    }

    /**
     * Holds the desktop asset fragment, which is required.
     */
    public static class DesktopFragments {
      final FullWidthAssetCard fullWidthAssetDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public DesktopFragments(FullWidthAssetCard fullWidthAssetDetails) {
        this.fullWidthAssetDetails = Utils.checkNotNull(fullWidthAssetDetails, "fullWidthAssetDetails == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            FullWidthAssetCard $fullWidthAssetDetails = DesktopFragments.this.fullWidthAssetDetails;
            if ($fullWidthAssetDetails != null) {
              $fullWidthAssetDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "fullWidthAssetDetails=" + this.fullWidthAssetDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof DesktopFragments) {
          DesktopFragments that = (DesktopFragments) o;
          return this.fullWidthAssetDetails.equals(that.fullWidthAssetDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.fullWidthAssetDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Has its own FullWidthAssetCard mapper instance, separate from the one the tablet path
       * uses.
       */
      public static final class DesktopFragmentsMapper {
        final FullWidthAssetCard.FullWidthAssetCardMapper fullWidthAssetDetailsMapper = new FullWidthAssetCard.FullWidthAssetCardMapper();

        /**
         * Maps the asset from the current reader and wraps it; a null result throws through
         * checkNotNull.
         */
        public DesktopFragments readFragments(ResponseReader reader, String conditionalType) {
          FullWidthAssetCard fullWidthAssetDetails = fullWidthAssetDetailsMapper.map(reader);
          return new DesktopFragments(Utils.checkNotNull(fullWidthAssetDetails, "fullWidthAssetDetails == null"));
        }
      }
    }
  }

  /**
   * Tablet version of the card. Its layout and behaviour match Desktop field for field, and only
   * the class names and the toString prefix differ.
   */
  public static class Tablet {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemImageCardFullWidthAsset"))
    };

    final String typename;

    private final TabletFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required; the absence of a tablet version is carried by Variations.tablet
     * being null.
     */
    public Tablet(String typename, TabletFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * Writes __typename, then the tablet asset fragment's fields into the same object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Tablet.this.typename);
          Tablet.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Tablet{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tablet) {
        Tablet that = (Tablet) o;
        // As with Desktop, both the typename and the fragment must match.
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
     * Reads the typename, then the asset fragment under the shared type condition.
     */
    public static final class TabletMapper implements ResponseFieldMapper<Tablet> {
      final TabletFragments.TabletFragmentsMapper fragmentsMapper = new TabletFragments.TabletFragmentsMapper();

      @Override
      public Tablet map(ResponseReader reader) {
        final String typename = reader.readString(Tablet.FIELDS[0]);
        final TabletFragments fragments = reader.readConditional(Tablet.FIELDS[1], new ResponseReader.ConditionalTypeReader<TabletFragments>() {
          @Override
          public TabletFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Tablet(typename, fragments);
      }
    }

    /**
     * Holds the tablet asset fragment, which is required.
     */
    public static class TabletFragments {
      final FullWidthAssetCard fullWidthAssetDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public TabletFragments(FullWidthAssetCard fullWidthAssetDetails) {
        this.fullWidthAssetDetails = Utils.checkNotNull(fullWidthAssetDetails, "fullWidthAssetDetails == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            FullWidthAssetCard $fullWidthAssetDetails = TabletFragments.this.fullWidthAssetDetails;
            if ($fullWidthAssetDetails != null) {
              $fullWidthAssetDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          this.cachedToString = "Fragments{"
            + "fullWidthAssetDetails=" + this.fullWidthAssetDetails
            + "}";
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof TabletFragments) {
          TabletFragments that = (TabletFragments) o;
          return this.fullWidthAssetDetails.equals(that.fullWidthAssetDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.fullWidthAssetDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Keeps its own asset mapper, which is reused across readFragments calls on this instance.
       */
      public static final class TabletFragmentsMapper {
        final FullWidthAssetCard.FullWidthAssetCardMapper fullWidthAssetDetailsMapper = new FullWidthAssetCard.FullWidthAssetCardMapper();

        /**
         * Maps the asset from the tablet object's level of the reader; a null result throws before
         * a wrapper is built.
         */
        public TabletFragments readFragments(ResponseReader reader, String conditionalType) {
          FullWidthAssetCard fullWidthAssetDetails = fullWidthAssetDetailsMapper.map(reader);
          return new TabletFragments(Utils.checkNotNull(fullWidthAssetDetails, "fullWidthAssetDetails == null"));
        }
      }
    }
  }
}
