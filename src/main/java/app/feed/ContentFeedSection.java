/*
 * Models one feed section from a GraphQL response as one of three variants, and converts each
 * variant between reader/writer form and an immutable value object. SectionMapper picks the
 * variant by trying inline-fragment conditions on __typename in a fixed order: first the full
 * sections variant, then the empty-state variant, and otherwise a variant holding only the
 * typename. Each variant's static FIELDS array is shared by its mapper and its marshaller, so the
 * index used to read a field is the same one used to write it. Nested button and fragment holders
 * follow the same pattern and hand their fragment data to separately defined detail mappers.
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

/**
 * Common type for every section variant, so a caller can get a marshaller to write the value back
 * through a ResponseWriter without knowing which variant it holds.
 */
public interface ContentFeedSection {
  ResponseFieldMarshaller marshaller();

  /**
   * Fallback variant that SectionMapper uses when the section's __typename matches neither
   * fragment condition. It carries only the typename.
   */
  class ContentFeedSectionsResponse implements ContentFeedSection {
    /**
     * Holds one required string field. The marshaller and the mapper both address it as FIELDS[0],
     * so reordering the array affects both sides at once.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * Built on the first call and then reused. Transient keeps this cache out of the serialized
     * form, and volatile makes a stored value visible to other threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is used instead of testing cachedHashCode for zero, because zero is a valid
     * hash and would otherwise be recomputed on every call.
     */
    private transient volatile boolean hashCodeComputed;

    public ContentFeedSectionsResponse(String typename) {
      // __typename is required, so a null read from the response fails here instead of producing a
      // half-built variant.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    public ResponseFieldMarshaller marshaller() {
      // Creates a new marshaller on each call. It reads the enclosing instance's fields when
      // marshal runs.
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedSection.ContentFeedSectionsResponse.FIELDS[0], ContentFeedSection.ContentFeedSectionsResponse.this.typename);
        }
      };
    }

    public String toString() {
      // Racing threads may each build the string, but they produce equal values, so whichever
      // write lands last stores the same text.
      if (this.cachedToString == null)
        this.cachedToString = "AsContentFeedSectionsResponse{__typename=" + this.typename + "}";
      return this.cachedToString;
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof ContentFeedSectionsResponse) {
        ContentFeedSectionsResponse that = (ContentFeedSectionsResponse)o;
        // Only the typename takes part, so two fallback values with the same typename are equal.
        return this.typename.equals(that.typename);
      }
      return false;
    }

    public int hashCode() {
      // Computed once and then cached. For example, a typename of "A" (hashCode 65) gives 1 *
      // 1000003 = 1000003, and 1000003 ^ 65 = 999938.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        this.cachedHashCode = h;
        // The flag is written after the hash is stored. A thread that reads true through this
        // volatile field therefore also sees the stored hash.
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class ContentFeedSectionsResponseMapper implements ResponseFieldMapper<ContentFeedSection.ContentFeedSectionsResponse> {
      @Override
      public ContentFeedSection.ContentFeedSectionsResponse map(ResponseReader reader) {
        // Reads through the same FIELDS entry that the marshaller writes with, which keeps the
        // read and write sides aligned.
        String typename = reader.readString(ContentFeedSection.ContentFeedSectionsResponse.FIELDS[0]);
        return new ContentFeedSection.ContentFeedSectionsResponse(typename);
      }
    }
  }

  /**
   * Entry point for mapping a section. It holds one mapper per variant and reuses them on every
   * map call.
   */
  final class SectionMapper implements ResponseFieldMapper<ContentFeedSection> {
    final ContentFeedSection.FeedSections.FeedSectionsMapper feedSectionsMapper = new ContentFeedSection.FeedSections.FeedSectionsMapper();

    final ContentFeedSection.EmptySection.EmptySectionMapper emptySectionMapper = new ContentFeedSection.EmptySection.EmptySectionMapper();

    final ContentFeedSection.ContentFeedSectionsResponse.ContentFeedSectionsResponseMapper contentFeedSectionsResponseMapper = new ContentFeedSection.ContentFeedSectionsResponse.ContentFeedSectionsResponseMapper();

    @Override
    public ContentFeedSection map(ResponseReader reader) {
      // With an inline-fragment field, readConditional invokes the callback only when the object's
      // __typename is in the listed types, and returns null otherwise. That null is what lets the
      // next condition be tried.
      ContentFeedSection.FeedSections feedSectionsFeedSections = reader.<ContentFeedSection.FeedSections>readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] { "ContentFeedSections" })), new ResponseReader.ConditionalTypeReader<ContentFeedSection.FeedSections>() {
            public ContentFeedSection.FeedSections read(String typename, ResponseReader reader) {
              return SectionMapper.this.feedSectionsMapper.map(reader);
            }
          });
      // The first non-null match is returned, and the later conditions are not tried.
      if (feedSectionsFeedSections != null)
        return feedSectionsFeedSections;
      // The second condition, on a different typename, is reached only when the first one returned
      // null.
      ContentFeedSection.EmptySection emptySectionEmptySection = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] { "ContentFeedSectionsEmpty" })), new ResponseReader.ConditionalTypeReader<ContentFeedSection.EmptySection>() {
            public ContentFeedSection.EmptySection read(String typename, ResponseReader reader) {
              return SectionMapper.this.emptySectionMapper.map(reader);
            }
          });
      if (emptySectionEmptySection != null)
        return emptySectionEmptySection;
      // Neither known type matched: read the plain response variant.
      return this.contentFeedSectionsResponseMapper.map(reader);
    }
  }

  /**
   * Empty-state variant: a required title and description plus an optional button.
   */
  class EmptySection implements ContentFeedSection {
    /**
     * FIELDS[3] is declared optional (its true argument), so the button object may be absent. The
     * three string fields are required.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, false, Collections.emptyList()), ResponseField.forString("description", "description", null, false, Collections.emptyList()), ResponseField.forObject("button", "button", null, true, Collections.emptyList())
    };

    final String typename;

    final String title;

    final String description;

    /**
     * Null when the response has no button. The marshaller, equals, toString and hashCode each
     * handle that case.
     */
    final ContentFeedSection.Button2 button;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public EmptySection(String typename, String title, String description,
        ContentFeedSection.Button2 button) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.description = Utils.checkNotNull(description, "description == null");
      // Unlike the three strings, the button is not null-checked, which matches its optional
      // field.
      this.button = button;
    }

    public String title() {
      return this.title;
    }

    public String description() {
      return this.description;
    }

    public ContentFeedSection.Button2 button() {
      return this.button;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedSection.EmptySection.FIELDS[0], ContentFeedSection.EmptySection.this.typename);
          writer.writeString(ContentFeedSection.EmptySection.FIELDS[1], ContentFeedSection.EmptySection.this.title);
          writer.writeString(ContentFeedSection.EmptySection.FIELDS[2], ContentFeedSection.EmptySection.this.description);
          // When there is no button, null is passed in place of a marshaller, so the writer
          // records the object as absent.
          writer.writeObject(ContentFeedSection.EmptySection.FIELDS[3], (ContentFeedSection.EmptySection.this.button != null) ? ContentFeedSection.EmptySection.this.button.marshaller() : null);
        }
      };
    }

    public String toString() {
      if (this.cachedToString == null)
        this.cachedToString = "AsContentFeedSectionsEmpty{__typename=" + this.typename + ", title=" + this.title + ", description=" + this.description + ", button=" + this.button + "}";
      return this.cachedToString;
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof EmptySection) {
        EmptySection that = (EmptySection)o;
        // A null button equals only another null button. Otherwise Button2.equals decides.
        return (this.typename.equals(that.typename) && this.title
          .equals(that.title) && this.description
          .equals(that.description) && (
          (this.button == null) ? ((that.button == null)) : this.button.equals(that.button)));
      }
      return false;
    }

    public int hashCode() {
      // Each step multiplies the running value by 1000003 and XORs in the next field's hash. Int
      // overflow wraps, and a missing button contributes 0.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        h ^= ((this.button == null) ? 0 : this.button.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class EmptySectionMapper implements ResponseFieldMapper<ContentFeedSection.EmptySection> {
      /**
       * Created once per mapper and reused for every nested button object.
       */
      final ContentFeedSection.Button2.ButtonMapper buttonMapper = new ContentFeedSection.Button2.ButtonMapper();

      @Override
      public ContentFeedSection.EmptySection map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedSection.EmptySection.FIELDS[0]);
        String title = reader.readString(ContentFeedSection.EmptySection.FIELDS[1]);
        String description = reader.readString(ContentFeedSection.EmptySection.FIELDS[2]);
        // readObject runs the inner reader only when the button object is present and leaves
        // button null otherwise, which the constructor accepts.
        ContentFeedSection.Button2 button = reader.<ContentFeedSection.Button2>readObject(ContentFeedSection.EmptySection.FIELDS[3], new ResponseReader.ObjectReader<ContentFeedSection.Button2>() {
              public ContentFeedSection.Button2 read(ResponseReader reader) {
                return buttonMapper.map(reader);
              }
            });
        return new ContentFeedSection.EmptySection(typename, title, description, button);
      }
    }
  }

  /**
   * Full sections variant: the typename plus whatever fragment data the fragments mapper resolved
   * for it.
   */
  class FeedSections implements ContentFeedSection {
    /**
     * FIELDS[1] is a fragment field on __typename limited to one type. The mapper passes it to
     * readConditional to obtain the fragment holder.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "ContentFeedSections" }))
    };

    final String typename;

    /**
     * Required. The constructor rejects null, so a null result from readConditional stops
     * construction.
     */
    private final FeedSectionsFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public FeedSections(String typename, FeedSectionsFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public FeedSectionsFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedSection.FeedSections.FIELDS[0], ContentFeedSection.FeedSections.this.typename);
          // Fragment data goes into the same writer as the typename, so fragment fields sit beside
          // __typename in one object rather than under a separate key.
          ContentFeedSection.FeedSections.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if (this.cachedToString == null)
        this.cachedToString = "AsContentFeedSections{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.cachedToString;
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof FeedSections) {
        FeedSections that = (FeedSections)o;
        return (this.typename.equals(that.typename) && this.fragments
          .equals(that.fragments));
      }
      return false;
    }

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

    public static final class FeedSectionsMapper implements ResponseFieldMapper<ContentFeedSection.FeedSections> {
      final ContentFeedSection.FeedSections.FeedSectionsFragments.FeedSectionsFragmentsMapper feedSectionsFragmentsMapper = new ContentFeedSection.FeedSections.FeedSectionsFragments.FeedSectionsFragmentsMapper();

      @Override
      public ContentFeedSection.FeedSections map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedSection.FeedSections.FIELDS[0]);
        // The reader supplies the object's concrete typename as conditionalType. The fragments
        // mapper uses that value to decide which fragments apply.
        ContentFeedSection.FeedSections.FeedSectionsFragments fragments = reader.<ContentFeedSection.FeedSections.FeedSectionsFragments>readConditional(ContentFeedSection.FeedSections.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedSection.FeedSections.FeedSectionsFragments>() {
              public ContentFeedSection.FeedSections.FeedSectionsFragments read(String conditionalType, ResponseReader reader) {
                return feedSectionsFragmentsMapper.map(reader, conditionalType);
              }
            });
        return new ContentFeedSection.FeedSections(typename, fragments);
      }
    }

    /**
     * Holds the named fragment data spread into a sections object. Its detail is null when the
     * typename is not one of that detail's possible types.
     */
    public static class FeedSectionsFragments {
      final ContentFeedSectionsDetails contentFeedSectionsDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public FeedSectionsFragments(ContentFeedSectionsDetails contentFeedSectionsDetails) {
        this.contentFeedSectionsDetails = contentFeedSectionsDetails;
      }

      public ContentFeedSectionsDetails contentFeedSectionsDetails() {
        return this.contentFeedSectionsDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            // Nothing is written when the detail is absent, so in that case marshalling a
            // FeedSections emits only __typename.
            if (ContentFeedSection.FeedSections.FeedSectionsFragments.this.contentFeedSectionsDetails != null) {
              ContentFeedSection.FeedSections.FeedSectionsFragments.this.contentFeedSectionsDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      public String toString() {
        if (this.cachedToString == null)
          this.cachedToString = "Fragments{contentFeedSectionsDetails=" + this.contentFeedSectionsDetails + "}";
        return this.cachedToString;
      }

      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof FeedSectionsFragments) {
          FeedSectionsFragments that = (FeedSectionsFragments)o;
          // Two holders whose details are both null compare equal.
          return (
            (this.contentFeedSectionsDetails == null) ? ((that.contentFeedSectionsDetails == null)) : this.contentFeedSectionsDetails.equals(that.contentFeedSectionsDetails));
        }
        return false;
      }

      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // A null detail contributes 0, so an empty holder hashes to 1 * 1000003 ^ 0 = 1000003.
          h ^= ((this.contentFeedSectionsDetails == null) ? 0 : this.contentFeedSectionsDetails.hashCode());
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class FeedSectionsFragmentsMapper {
        final ContentFeedSectionsDetails.ContentFeedSectionsDetailsMapper contentFeedSectionsDetailsMapper = new ContentFeedSectionsDetails.ContentFeedSectionsDetailsMapper();

        public ContentFeedSection.FeedSections.FeedSectionsFragments map(ResponseReader reader,
            String conditionalType) {
          ContentFeedSectionsDetails contentFeedSectionsDetails = null;
          // Only a typename in the detail's POSSIBLE_TYPES list triggers a read. Any other
          // typename yields a holder with a null detail instead of an error.
          if (ContentFeedSectionsDetails.POSSIBLE_TYPES.contains(conditionalType))
            contentFeedSectionsDetails = this.contentFeedSectionsDetailsMapper.map(reader);
          return new ContentFeedSection.FeedSections.FeedSectionsFragments(contentFeedSectionsDetails);
        }
      }
    }
  }

  /**
   * Button object nested in the empty section. Its data lives in a required URL-action fragment.
   */
  class Button2 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "URLActionButton" }))
    };

    final String typename;

    private final ButtonFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Button2(String typename, ButtonFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ButtonFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedSection.Button2.FIELDS[0], ContentFeedSection.Button2.this.typename);
          // As with sections, the fragment's fields are written flat into the button's own object
          // alongside __typename.
          ContentFeedSection.Button2.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if (this.cachedToString == null)
        this.cachedToString = "Button{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.cachedToString;
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof Button2) {
        Button2 that = (Button2)o;
        return (this.typename.equals(that.typename) && this.fragments
          .equals(that.fragments));
      }
      return false;
    }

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
     * Reads the typename first, then passes the fragment field to readConditional so the fragments
     * mapper receives the button's typename.
     */
    public static final class ButtonMapper implements ResponseFieldMapper<Button2> {
      final ContentFeedSection.Button2.ButtonFragments.ButtonFragmentsMapper buttonFragmentsMapper = new ContentFeedSection.Button2.ButtonFragments.ButtonFragmentsMapper();

      @Override
      public ContentFeedSection.Button2 map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedSection.Button2.FIELDS[0]);
        ContentFeedSection.Button2.ButtonFragments fragments = reader.<ContentFeedSection.Button2.ButtonFragments>readConditional(ContentFeedSection.Button2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedSection.Button2.ButtonFragments>() {
              public ContentFeedSection.Button2.ButtonFragments read(String conditionalType, ResponseReader reader) {
                return buttonFragmentsMapper.map(reader, conditionalType);
              }
            });
        return new ContentFeedSection.Button2(typename, fragments);
      }
    }

    public static class ButtonFragments {
      /**
       * Required. Both the constructor and ButtonFragmentsMapper reject null here.
       */
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public ButtonFragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails urlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            if (ContentFeedSection.Button2.ButtonFragments.this.urlActionButtonDetails != null) {
              ContentFeedSection.Button2.ButtonFragments.this.urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      public String toString() {
        if (this.cachedToString == null)
          this.cachedToString = "Fragments{urlActionButtonDetails=" + this.urlActionButtonDetails + "}";
        return this.cachedToString;
      }

      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof ButtonFragments) {
          ButtonFragments that = (ButtonFragments)o;
          // Compared without a null guard, because the constructor guarantees a value.
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.urlActionButtonDetails.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      public static final class ButtonFragmentsMapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public ContentFeedSection.Button2.ButtonFragments map(ResponseReader reader,
            String conditionalType) {
          // conditionalType is not consulted here. The detail mapper always runs on the button's
          // reader, and a null result is rejected before the holder is built.
          UrlActionButtonDetails urlActionButtonDetails = this.urlActionButtonDetailsMapper.map(reader);
          return new ContentFeedSection.Button2.ButtonFragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }
  }
}
