/*
 * Represents a full-width image card and converts it in both directions between the GraphQL
 * response reader and writer and immutable Java values. FullWidthAssetCardMapper reads the type
 * name and then two required nested objects. It hands the image to CardImageMapper and the
 * dimensions to AspectRatioMapper, while marshaller() writes the same fields back in FIELDS order.
 * The image's content arrives through a fragment limited to the Image type. Its mapper builds
 * ImageDetails through FragmentsMapper, and on writing, the fragment's fields go into the same
 * writer as the image's type name. Each value class caches toString and hashCode lazily in
 * volatile transient fields.
 */
package app.feed;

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
 * Has no optional fields, so after construction marshaller, equals and hashCode can call into all
 * three fields without null guards.
 */
public class FullWidthAssetCard {
  /**
   * The entry order is shared by marshaller and mapper: type name, image, then aspect ratio.
   * Reordering the array changes which position each side reads or writes for each value.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("cardImage", "cardImage", null, false, Collections.emptyList()),
    ResponseField.forObject("aspectRatio", "aspectRatio", null, false, Collections.emptyList())
  };

  // GraphQL type names this fragment applies to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] {"ContentFeedItemImageCardFullWidthAsset"}));

  final String typename;

  final CardImage cardImage;

  /**
   * The Java type is AspectRatio2, but the response field, the accessor-free field and its mapper
   * keep the aspectRatio name.
   */
  final AspectRatio2 aspectRatio;

  /**
   * Every argument is required. Each one goes through Utils.b with a message that names the field.
   */
  public FullWidthAssetCard(String typename, CardImage cardImage, AspectRatio2 aspectRatio) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.cardImage = Utils.checkNotNull(cardImage, "cardImage == null");
    this.aspectRatio = Utils.checkNotNull(aspectRatio, "aspectRatio == null");
  }

  /**
   * Creates a new callback on each call. When run, it writes the three fields in FIELDS order,
   * with each nested object written through its own marshaller.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], FullWidthAssetCard.this.typename);
        writer.writeObject(FIELDS[1], FullWidthAssetCard.this.cardImage.marshaller());
        writer.writeObject(FIELDS[2], FullWidthAssetCard.this.aspectRatio.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // Cached after the first call. The text embeds the nested objects' own descriptions, which are
    // also cached.
    if (this.toStringCache == null) {
      this.toStringCache = "FullWidthAssetDetails{"
        + "__typename=" + typename + ", "
        + "cardImage=" + cardImage + ", "
        + "aspectRatio=" + aspectRatio
        + "}";
    }
    return this.toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two cards are equal when the type name, image and aspect ratio all match; none of them can
    // be null.
    if (o instanceof FullWidthAssetCard) {
      FullWidthAssetCard that = (FullWidthAssetCard) o;
      return this.typename.equals(that.typename)
       && this.cardImage.equals(that.cardImage)
       && this.aspectRatio.equals(that.aspectRatio);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR folding. With field hashes t, c and a, the result is
    // ((((1000003 ^ t) * 1000003) ^ c) * 1000003) ^ a, with int overflow wrapping.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= cardImage.hashCode();
      h *= 1000003;
      h ^= aspectRatio.hashCode();
      // The value is written before the flag, so a thread that reads the flag as true also reads
      // the stored hash.
      this.hashCode = h;
      this.hashCodeComputed = true;
    }
    return this.hashCode;
  }

  // Lazily computed caches for toString and hashCode
  private transient volatile String toStringCache;

  private transient volatile int hashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Holds one CardImageMapper and one AspectRatioMapper and reuses them for every card it maps.
   */
  public static final class FullWidthAssetCardMapper implements ResponseFieldMapper<FullWidthAssetCard> {
    final CardImage.CardImageMapper cardImageFieldMapper = new CardImage.CardImageMapper();

    final AspectRatio2.AspectRatioMapper aspectRatioFieldMapper = new AspectRatio2.AspectRatioMapper();

    @Override
    public FullWidthAssetCard map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      // The nested image object gets its own scoped reader and is decoded by the shared
      // CardImageMapper.
      final CardImage cardImage = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<CardImage>() {
        @Override
        public CardImage read(ResponseReader reader) {
          return cardImageFieldMapper.map(reader);
        }
      });
      final AspectRatio2 aspectRatio = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<AspectRatio2>() {
        @Override
        public AspectRatio2 read(ResponseReader reader) {
          return aspectRatioFieldMapper.map(reader);
        }
      });
      // A missing image or aspect ratio makes the constructor throw, so an incomplete card is
      // rejected here instead of surfacing later as a null.
      return new FullWidthAssetCard(__typename, cardImage, aspectRatio);
    }
  }

  /**
   * An image whose data arrives only through a fragment. Both the type name and the fragments
   * holder are required.
   */
  public static class CardImage {
    /**
     * The second entry reuses the __typename key as a fragment marker limited to the Image type.
     * The mapper reads it with readConditional instead of reading it as a normal field.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final Fragments fragments;

    public CardImage(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], CardImage.this.typename);
          // The fragment writes its fields straight into the same writer after the type name. They
          // therefore sit beside __typename in one flat object, not under a nested key.
          CardImage.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "CardImage{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardImage) {
        CardImage that = (CardImage) o;
        // Equal when both the type name and the fragments holder match.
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
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        this.hashCode = h;
        this.hashCodeComputed = true;
      }
      return this.hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class CardImageMapper implements ResponseFieldMapper<CardImage> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public CardImage map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional passes the matched type name to the fragments mapper, together with a
        // reader over this same object.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CardImage(__typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into the card image. The only one is ImageDetails, and it is
     * required.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ImageDetails $imageDetails = Fragments.this.imageDetails;
            if ($imageDetails != null) {
              $imageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.toStringCache == null) {
          this.toStringCache = "Fragments{"
            + "imageDetails=" + imageDetails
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
          // Equality rests only on the held ImageDetails.
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With a single field, the hash is 1000003 XOR the ImageDetails hash.
          h ^= imageDetails.hashCode();
          this.hashCode = h;
          this.hashCodeComputed = true;
        }
        return this.hashCode;
      }

      private transient volatile String toStringCache;

      private transient volatile int hashCode;

      private transient volatile boolean hashCodeComputed;

      public static final class FragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * Maps ImageDetails from the same reader the card image uses and requires a non-null
         * result before building the holder.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * The integer height and width of the card asset. Both are required by FIELDS and stored as
   * given without a range check, so zero or negative values are kept.
   */
  public static class AspectRatio2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.emptyList())
    };

    final String typename;

    final int height;

    final int width;

    public AspectRatio2(String typename, int height, int width) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.height = height;
      this.width = width;
    }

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
      if (this.toStringCache == null) {
        this.toStringCache = "AspectRatio{"
          + "__typename=" + typename + ", "
          + "height=" + height + ", "
          + "width=" + width
          + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AspectRatio2) {
        AspectRatio2 that = (AspectRatio2) o;
        // The dimensions are compared by plain int equality, after the type name.
        return this.typename.equals(that.typename)
         && this.height == that.height
         && this.width == that.width;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Height and width are XOR-ed in as raw ints after different numbers of multiplications,
        // so swapping them generally changes the hash.
        h ^= height;
        h *= 1000003;
        h ^= width;
        this.hashCode = h;
        this.hashCodeComputed = true;
      }
      return this.hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Reads the type name, then height and width as primitive ints, in FIELDS order, and builds an
     * AspectRatio2.
     */
    public static final class AspectRatioMapper implements ResponseFieldMapper<AspectRatio2> {
      @Override
      public AspectRatio2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final int height = reader.readInt(FIELDS[1]);
        final int width = reader.readInt(FIELDS[2]);
        return new AspectRatio2(__typename, height, width);
      }
    }
  }
}
