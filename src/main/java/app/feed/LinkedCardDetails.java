/*
 * Holds a linked card as an immutable value that is read from, and written back to, a GraphQL
 * response through Apollo's reader and writer API. LinkedCardDetailsMapper reads the six fields in
 * FIELDS order. It converts the network string into a CardNetwork and hands the nested thumbnail
 * to ThumbnailImageMapper, which passes its fragment part to FragmentsMapper and on to the
 * Base64ImageDetails mapper. Each marshaller walks the same FIELDS arrays in the same order to
 * write an instance out. Every class caches its toString and hashCode in transient volatile
 * fields, which relies on all data fields being final.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import dosh.schema.model.authed.type.CardNetwork;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinkedCardDetails {
  /**
   * The mapper and the marshaller both look these entries up by position, so reordering or
   * inserting one means updating every FIELDS[i] use. network is declared here as a plain string.
   * The mapper turns it into a CardNetwork, and the marshaller turns it back with rawValue.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),

    ResponseField.forString("cardId", "cardId", null, false, Collections.emptyList()),

    ResponseField.forString("network", "network", null, false, Collections.emptyList()),

    ResponseField.forString("last4", "last4", null, false, Collections.emptyList()),

    ResponseField.forString("description", "description", null, false, Collections.emptyList()),

    ResponseField.forObject("thumbnailImage", "thumbnailImage", null, false, Collections.emptyList())
  };

  // Type names this fragment can be applied to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"LinkedCard"}));

  final String __typename;

  final String cardId;

  final CardNetwork network;

  final String last4;

  final String description;

  final ThumbnailImage thumbnailImage;

  /**
   * Lazily built by toString. It is transient so it is never serialized, and volatile so a string
   * built on one thread is visible to the others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * This flag is kept apart from $hashCode because a real hash can be 0, so the value alone cannot
   * mark whether it has been computed.
   */
  private transient volatile boolean $hashCodeMemoized;

  public LinkedCardDetails(String __typename, String cardId,
      CardNetwork network, String last4, String description,
      ThumbnailImage thumbnailImage) {
    // Each argument is checked with Utils.checkNotNull, which fails with the given message.
    // Because of this, a null coming from the reader surfaces here rather than later inside equals
    // or hashCode.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.cardId = Utils.checkNotNull(cardId, "cardId == null");
    this.network = Utils.checkNotNull(network, "network == null");
    this.last4 = Utils.checkNotNull(last4, "last4 == null");
    this.description = Utils.checkNotNull(description, "description == null");
    this.thumbnailImage = Utils.checkNotNull(thumbnailImage, "thumbnailImage == null");
  }

  public String getCardId() {
    return this.cardId;
  }

  public CardNetwork getNetwork() {
    return this.network;
  }

  public String getLast4() {
    return this.last4;
  }

  public String getDescription() {
    return this.description;
  }

  public ThumbnailImage getThumbnailImage() {
    return this.thumbnailImage;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], LinkedCardDetails.this.__typename);
        writer.writeString(FIELDS[1], LinkedCardDetails.this.cardId);
        // Writes the enum's raw string, which is the reverse of the safeValueOf conversion done in
        // the mapper.
        writer.writeString(FIELDS[2], LinkedCardDetails.this.network.rawValue());
        writer.writeString(FIELDS[3], LinkedCardDetails.this.last4);
        writer.writeString(FIELDS[4], LinkedCardDetails.this.description);
        // The thumbnail is written as a nested object by its own marshaller, using the writer it
        // is handed for FIELDS[5].
        writer.writeObject(FIELDS[5], LinkedCardDetails.this.thumbnailImage.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // If two threads race here, each builds an equal string and the last write simply replaces the
    // other.
    if ($toString == null) {
      $toString = "LinkedCardDetails{"
        + "__typename=" + __typename + ", "
        + "cardId=" + cardId + ", "
        + "network=" + network + ", "
        + "last4=" + last4 + ", "
        + "description=" + description + ", "
        + "thumbnailImage=" + thumbnailImage
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LinkedCardDetails) {
      LinkedCardDetails that = (LinkedCardDetails) o;
      // No null guards are needed here, since the constructor has already rejected null for all
      // six fields.
      return this.__typename.equals(that.__typename)
       && this.cardId.equals(that.cardId)
       && this.network.equals(that.network)
       && this.last4.equals(that.last4)
       && this.description.equals(that.description)
       && this.thumbnailImage.equals(that.thumbnailImage);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing in that field's hash, in
    // declaration order; int overflow just wraps. For a single field the result is 1000003 ^
    // fieldHash, because h starts at 1 and 1 * 1000003 is 1000003.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.cardId.hashCode();
      h *= 1000003;
      h ^= this.network.hashCode();
      h *= 1000003;
      h ^= this.last4.hashCode();
      h *= 1000003;
      h ^= this.description.hashCode();
      h *= 1000003;
      h ^= this.thumbnailImage.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class LinkedCardDetailsMapper implements ResponseFieldMapper<LinkedCardDetails> {
    /**
     * A single nested mapper is created per LinkedCardDetailsMapper and reused for every map call.
     */
    final ThumbnailImage.ThumbnailImageMapper thumbnailImageFieldMapper = new ThumbnailImage.ThumbnailImageMapper();

    @Override
    public LinkedCardDetails map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String cardId = reader.readString(FIELDS[1]);
      final CardNetwork network;
      String networkStr = reader.readString(FIELDS[2]);
      // A missing network string stays null, so the constructor below then fails on it. A non-null
      // string is converted through CardNetwork.safeValueOf.
      network = networkStr != null ? CardNetwork.safeValueOf(networkStr) : null;
      final String last4 = reader.readString(FIELDS[3]);
      final String description = reader.readString(FIELDS[4]);
      // readObject hands the anonymous reader a ResponseReader scoped to the nested thumbnail
      // object.
      final ThumbnailImage thumbnailImage = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<ThumbnailImage>() {
        @Override
        public ThumbnailImage read(ResponseReader reader) {
          return thumbnailImageFieldMapper.map(reader);
        }
      });
      return new LinkedCardDetails(__typename, cardId, network, last4, description, thumbnailImage);
    }
  }

  public static class ThumbnailImage {
    /**
     * FIELDS[1] is a fragment field keyed on __typename with the type condition Base64Image. The
     * mapper reads it with readConditional, and the marshaller does not write it directly.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),

      ResponseField.forFragment("__typename", "__typename", 
        Arrays.<String>asList("Base64Image"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ThumbnailImage(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ThumbnailImage.this.__typename);
          // Fragment fields go into this same writer, not a nested object, matching how they are
          // read from the same reader in the mapper.
          ThumbnailImage.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ThumbnailImage{"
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
      if (o instanceof ThumbnailImage) {
        ThumbnailImage that = (ThumbnailImage) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-and-XOR fold as LinkedCardDetails, applied to __typename and then
      // fragments.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ThumbnailImageMapper implements ResponseFieldMapper<ThumbnailImage> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public ThumbnailImage map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional passes the concrete type name to the callback. readFragments does not
        // branch on that name; it maps Base64ImageDetails from the same reader in every case.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.readFragments(reader, conditionalType);
          }
        });
        return new ThumbnailImage(__typename, fragments);
      }
    }

    /**
     * Groups the named fragments spread on the thumbnail object; here that is only
     * Base64ImageDetails, read from the same field level as __typename.
     */
    public static class Fragments {
      final Base64ImageDetails base64ImageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(Base64ImageDetails base64ImageDetails) {
        this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
      }

      public Base64ImageDetails getBase64ImageDetails() {
        return this.base64ImageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The field is copied into a local before the null test, and fragment fields are
            // written flat into the enclosing writer.
            final Base64ImageDetails $base64ImageDetails = Fragments.this.base64ImageDetails;
            if ($base64ImageDetails != null) {
              $base64ImageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "base64ImageDetails=" + base64ImageDetails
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
          return this.base64ImageDetails.equals(that.base64ImageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // For this single field the fold gives 1000003 ^ base64ImageDetails.hashCode().
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.base64ImageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class FragmentsMapper {
        final Base64ImageDetails.Base64ImageMapper base64ImageDetailsFieldMapper = new Base64ImageDetails.Base64ImageMapper();

        public Fragments readFragments(ResponseReader reader, String __typename) {
          // The Base64ImageDetails mapper reads from the same reader as the thumbnail, because
          // fragment fields share that object's level. The checkNotNull wrapping the result fails
          // first if the mapper returns null.
          Base64ImageDetails base64ImageDetails = base64ImageDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null"));
        }
      }
    }
  }
}
