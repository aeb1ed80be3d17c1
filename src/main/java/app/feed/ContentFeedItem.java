/*
 * Models a polymorphic content feed item that is either an image, a featured video or a fallback
 * background entry, all sharing the ContentFeedItem interface. The interface's Mapper tries the
 * Image and FeaturedContentVideo inline fragments in turn and otherwise builds the background
 * variant, so every response produces some item. Each variant owns a static $responseFields array
 * that its own Mapper reads from and its marshaller writes to, in the same index order. Images and
 * video thumbnails delegate their picture data to ImageDetails through a nested Fragments holder.
 * All classes are immutable and cache toString and hashCode lazily in volatile fields.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public interface ContentFeedItem {

  /**
   * Each mapper instance is created once per Mapper and reused for every map call.
   */
  static final class Mapper implements ResponseFieldMapper<ContentFeedItem> {
    final ContentFeedImage.Mapper imageFieldMapper = new ContentFeedImage.Mapper();

    final ContentFeedFeaturedVideo.Mapper asFeaturedContentVideoFieldMapper = new ContentFeedFeaturedVideo.Mapper();

    final ContentFeedItemFeaturedBackground.Mapper asContentFeedItemFeaturedBackgroundFieldMapper = new ContentFeedItemFeaturedBackground.Mapper();

    @Override
    public ContentFeedItem map(ResponseReader reader) {
      // Type conditions are checked first: an inline fragment for Image is read, and a null result
      // is taken to mean the response __typename did not match.
      ContentFeedImage image = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Image")), new ResponseReader.ConditionalTypeReader<ContentFeedImage>() {
        @Override
        public ContentFeedImage read(String conditionalType, ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      // Image is tested before FeaturedContentVideo, so the order of these checks decides which
      // variant wins if both could match.
      if (image != null) {
        return image;
      }
      ContentFeedFeaturedVideo asFeaturedContentVideo = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("FeaturedContentVideo")), new ResponseReader.ConditionalTypeReader<ContentFeedFeaturedVideo>() {
        @Override
        public ContentFeedFeaturedVideo read(String conditionalType, ResponseReader reader) {
          return asFeaturedContentVideoFieldMapper.map(reader);
        }
      });
      if (asFeaturedContentVideo != null) {
        return asFeaturedContentVideo;
      }
      // Fallback for every other __typename: for example a response with __typename "Article"
      // becomes a ContentFeedItemFeaturedBackground carrying only that typename, rather than
      // failing.
      return asContentFeedItemFeaturedBackgroundFieldMapper.map(reader);
    }
  }

  ResponseFieldMarshaller marshaller();

  /**
   * Catch-all variant that keeps only the response __typename and has no other data.
   */
  public static class ContentFeedItemFeaturedBackground implements ContentFeedItem {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ContentFeedItemFeaturedBackground(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsContentFeedItemFeaturedBackground{"
            + "__typename=" + typename
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemFeaturedBackground) {
        ContentFeedItemFeaturedBackground that = (ContentFeedItemFeaturedBackground) o;
        // Equality, and therefore hashing, depend on the typename alone, so two background items
        // with the same typename are interchangeable.
        return (this.typename.equals(that.typename));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a single field the hash is 1000003 ^ typename.hashCode(); for typename "A" (hash
        // 65) that is 0xF4243 ^ 0x41 = 999938.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemFeaturedBackground> {
      @Override
      public ContentFeedItemFeaturedBackground map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        return new ContentFeedItemFeaturedBackground(typename);
      }
    }
  }

  /**
   * Wraps an image object whose data comes entirely from the ImageDetails fragment; it is used as
   * the thumbnail of a featured video.
   */
  public static class Thumbnail {
    /**
     * Index 1 is a named fragment descriptor on Image that reuses the __typename key. The Mapper
     * reads it with readConditional to build the Fragments holder rather than a plain field.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final Thumbnail.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Thumbnail(String typename, Thumbnail.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * The fragments object containing the possible fragments for this type
     */
    public Thumbnail.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // The fragment writes its own fields straight into the same writer, so they sit beside
          // __typename rather than nested under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail{"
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
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail) o;
        return (this.typename.equals(that.typename))
            && (this.fragments.equals(that.fragments));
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
     * The fragments object containing the possible fragments for this type
     */
    public static class Fragments {
      /**
       * Required here: the constructor and the Mapper both reject a null, unlike
       * ContentFeedImage.Fragments.
       */
      final ImageDetails imageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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
            // The local copy and null check guard the write, although this class's constructor
            // already requires the value.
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
        if (o instanceof Thumbnail.Fragments) {
          Thumbnail.Fragments that = (Thumbnail.Fragments) o;
          return (this.imageDetails.equals(that.imageDetails));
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
         * The conditional type is ignored: ImageDetails is always mapped, and a null result throws
         * NullPointerException instead of producing an empty holder.
         */
        public Thumbnail.Fragments map(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          return new Thumbnail.Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
      final Thumbnail.Fragments.Mapper fragmentsFieldMapper = new Thumbnail.Fragments.Mapper();

      @Override
      public Thumbnail map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // Reads __typename first, then passes the same reader to the fragment mapper. The
        // fragment's fields are parsed from the current object rather than a child object.
        final Thumbnail.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Thumbnail.Fragments>() {
          @Override
          public Thumbnail.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Thumbnail(typename, fragments);
      }
    }
  }

  /**
   * Featured video variant carrying a playlist string and a required Thumbnail object.
   */
  static class ContentFeedFeaturedVideo implements ContentFeedItem {
    /**
     * Index 2 is a nested object, so the thumbnail is read with readObject and written with
     * writeObject. The scalar fields at indexes 0 and 1 are handled with the string calls.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("playlist", "playlist", null, false, Collections.emptyList()),
        ResponseField.forObject("thumbnail", "thumbnail", null, false, Collections.emptyList())
    };

    final String typename;

    final String playlist;

    final Thumbnail thumbnail;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ContentFeedFeaturedVideo(String typename, String playlist,
        Thumbnail thumbnail) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.playlist = Utils.checkNotNull(playlist, "playlist == null");
      this.thumbnail = Utils.checkNotNull(thumbnail, "thumbnail == null");
    }

    public String playlist() {
      return this.playlist;
    }

    public Thumbnail thumbnail() {
      return this.thumbnail;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeString($responseFields[1], playlist);
          // The thumbnail is written as a child object through its own marshaller, in contrast
          // with the fragment fields, which are merged into the parent.
          writer.writeObject($responseFields[2], thumbnail.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsFeaturedContentVideo{"
            + "__typename=" + typename + ", "
            + "playlist=" + playlist + ", "
            + "thumbnail=" + thumbnail
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedFeaturedVideo) {
        ContentFeedFeaturedVideo that = (ContentFeedFeaturedVideo) o;
        return (this.typename.equals(that.typename))
            && (this.playlist.equals(that.playlist))
            && (this.thumbnail.equals(that.thumbnail));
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
        h ^= playlist.hashCode();
        h *= 1000003;
        // thumbnail.hashCode() is itself memoized inside Thumbnail, so repeated hashing of a video
        // does not recompute the nested value.
        h ^= thumbnail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedFeaturedVideo> {
      final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      @Override
      public ContentFeedFeaturedVideo map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String playlist = reader.readString($responseFields[1]);
        // The anonymous ObjectReader sends the nested response object to the shared
        // Thumbnail.Mapper; a null thumbnail is rejected by the constructor on the next line.
        final Thumbnail thumbnail = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        return new ContentFeedFeaturedVideo(typename, playlist, thumbnail);
      }
    }
  }

  /**
   * Image variant whose picture data, if present, sits in an optional ImageDetails fragment.
   */
  public static class ContentFeedImage implements ContentFeedItem {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final ContentFeedImage.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ContentFeedImage(String typename, ContentFeedImage.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * The fragments object containing the possible fragments for this type
     */
    public ContentFeedImage.Fragments fragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // Image fields are merged into the same writer after __typename, and nothing is written
          // for them when imageDetails is null.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsImage{"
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
      if (o instanceof ContentFeedImage) {
        ContentFeedImage that = (ContentFeedImage) o;
        return (this.typename.equals(that.typename))
            && (this.fragments.equals(that.fragments));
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

    public static final class Mapper implements ResponseFieldMapper<ContentFeedImage> {
      final ContentFeedImage.Fragments.Mapper fragmentsFieldMapper = new ContentFeedImage.Fragments.Mapper();

      @Override
      public ContentFeedImage map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // The conditional type handed to the callback is what Fragments.Mapper uses to decide
        // whether ImageDetails applies.
        final ContentFeedImage.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<ContentFeedImage.Fragments>() {
          @Override
          public ContentFeedImage.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedImage(typename, fragments);
      }
    }

    /**
     * The fragments object containing the possible fragments for this type
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * No null check here, unlike the other Fragments classes: a null imageDetails is a valid
       * state meaning the fragment did not apply.
       */
      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = imageDetails;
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
        if (o instanceof ContentFeedImage.Fragments) {
          ContentFeedImage.Fragments that = (ContentFeedImage.Fragments) o;
          // Two holders that both have a null imageDetails are equal, which keeps equals
          // consistent with the null case in hashCode.
          return ((this.imageDetails == null) ? (that.imageDetails == null) : this.imageDetails.equals(that.imageDetails));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // A null imageDetails contributes 0, so such a holder always hashes to 1000003 ^ 0 =
          // 1000003.
          h ^= (imageDetails == null) ? 0 : imageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * Returns a holder even when nothing matched, so ContentFeedImage always receives a
         * non-null Fragments.
         */
        public ContentFeedImage.Fragments map(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = null;
          // ImageDetails is parsed only when the conditional type is one of
          // ImageDetails.POSSIBLE_TYPES; for any other type the holder keeps a null imageDetails.
          if (ImageDetails.POSSIBLE_TYPES.contains(conditionalType)) {
            imageDetails = imageDetailsFieldMapper.map(reader);
          }
          return new ContentFeedImage.Fragments(imageDetails);
        }
      }
    }
  }
}
