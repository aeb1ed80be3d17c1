/*
 * Holds one parsed overlay-pill object from a GraphQL response: a required type name, an optional
 * icon and an optional title. ContentFeedItemOverlayPillDetailsMapper builds it from a
 * ResponseReader. It hands the icon object to Icon2.IconMapper, which hands the image fragment to
 * Fragments.FragmentsMapper and then to ImageDetails.ImageDetailsMapper. marshaller() does the
 * reverse, writing the same fields back through a ResponseWriter by walking the nested marshallers
 * in the same order. Instances are immutable, so equals, hashCode and toString compute their
 * values once and cache them.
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

public class ContentFeedItemOverlayPillDetails {
  /**
   * Field descriptors shared by the mapper and the marshaller, which address fields by index: 0 is
   * __typename, 1 is icon, 2 is title. The fourth argument is the optional flag, so only
   * __typename is required, and reordering this array changes what index 1 or 2 means in both
   * places.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Lists the GraphQL type names this object can be read from, for callers that check a response's
   * __typename before mapping.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemOverlayPill"
  ));

  final String typename;

  final Icon2 icon;

  final String title;

  /**
   * The three caches below are transient so they are not serialized, and volatile so a value
   * written by one thread is seen by others. A race can only compute the same value twice, because
   * every field they derive from is final.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeInitialized;

  public ContentFeedItemOverlayPillDetails(String typename, Icon2 icon,
                                           String title) {
    // Only the type name is checked, so icon and title may be null, which matches their optional
    // flags in FIELDS.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.icon = icon;
    this.title = title;
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemOverlayPillDetails) {
      ContentFeedItemOverlayPillDetails that = (ContentFeedItemOverlayPillDetails) o;
      // Nullable fields are compared null-safe, so two pills that both lack an icon are equal if
      // their other fields match.
      return this.typename.equals(that.typename)
             && ((this.icon == null) ? (that.icon == null) : this.icon.equals(that.icon))
             && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and XORs in that field's hash,
    // letting int overflow wrap; a null field adds 0. For example, after the first step h is
    // 1000003 ^ typename.hashCode(). The flag is set after the hash is stored, so a thread that
    // sees the flag as true also sees the stored hash.
    if (!hashCodeInitialized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (icon == null) ? 0 : icon.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      cachedHashCode = h;
      hashCodeInitialized = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    // Built on first call and reused; icon is rendered through Icon2.toString, and nulls print as
    // "null".
    if (cachedToString == null) {
      cachedToString = "ContentFeedItemOverlayPillDetails{"
        + "__typename=" + typename + ", "
        + "icon=" + icon + ", "
        + "title=" + title
        + "}";
    }
    return cachedToString;
  }

  public Icon2 getIcon() {
    return this.icon;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // A missing icon is written as null rather than skipped, so the icon key is still present
        // in the output.
        writer.writeObject(FIELDS[1], icon != null ? icon.marshaller() : null);
        writer.writeString(FIELDS[2], title);
      }
    };
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * The pill's icon: a required type name plus the fragments the icon was resolved to, both
   * checked non-null in the constructor.
   */
  public static class Icon2 {
    /**
     * Index 1 is a fragment descriptor that reuses the __typename key and carries the type names
     * the fragment applies to; the mapper reads it with readConditional rather than as a plain
     * field.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(
      "Image"
      ))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeInitialized;

    public Icon2(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }


    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Icon2) {
        Icon2 that = (Icon2) o;
        return this.typename.equals(that.typename)
               && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeInitialized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeInitialized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Icon{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written straight into this same writer rather than under a
          // nested key, so they sit beside __typename at the icon's level.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class IconMapper implements ResponseFieldMapper<Icon2> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Icon2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional passes the resolved type name to this callback, which forwards it to
        // FragmentsMapper. The resulting Fragments must be non-null, because the Icon2 constructor
        // rejects null.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Icon2(typename, fragments);
      }
    }

    /**
     * Wraps the ImageDetails fragment read from the same icon object; equality, hashing and text
     * form depend only on that one value.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeInitialized;

      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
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
        if (!hashCodeInitialized) {
          int h = 1;
          h *= 1000003;
          h ^= imageDetails.hashCode();
          cachedHashCode = h;
          hashCodeInitialized = true;
        }
        return cachedHashCode;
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

      public ImageDetails getImageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copies the field to a local before the null check and writes nothing when it is
            // null; the constructor already requires it to be non-null.
            final ImageDetails details = imageDetails;
            if (details != null) {
              details.marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class FragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = imageDetailsMapper.map(reader);
          // The conditional type name is not used here; ImageDetailsMapper reads from the same
          // reader, and a null result fails at this check with the given message.
          return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  public static final class ContentFeedItemOverlayPillDetailsMapper implements ResponseFieldMapper<ContentFeedItemOverlayPillDetails> {
    final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

    @Override
    public ContentFeedItemOverlayPillDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // readObject calls the callback only for a nested object, so a null icon in the response
      // gives a null Icon2, which the constructor accepts.
      final Icon2 icon = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Icon2>() {
        @Override
        public Icon2 read(ResponseReader reader) {
          return iconMapper.map(reader);
        }
      });
      final String title = reader.readString(FIELDS[2]);
      return new ContentFeedItemOverlayPillDetails(typename, icon, title);
    }
  }
}
