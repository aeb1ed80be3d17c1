/*
 * Holds one GraphQL response object for an icon-and-title feed item and converts it to and from
 * Apollo's response reader and writer. The static FIELDS table fixes each field's position and
 * nullability. The mapper reads fields in that order and the marshaller writes them back in the
 * same order, both indexing FIELDS by position. The nested types Analytic2, UrlAction2 and Icon2
 * each pair a typename with a Fragments holder, whose single fragment object is read and written
 * at the same level as that typename. Every type keeps final fields and caches its toString and
 * hashCode on first use.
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

public class ContentFeedItemIconTitleDetails {
    /**
     * GraphQL type names this selection applies to; wrapped as unmodifiable, so callers cannot add
     * or remove entries.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemIconTitle"));

    /**
     * Position matters: marshal and map refer to entries by index, so reordering or inserting here
     * silently shifts which value goes with which field. The boolean argument marks optional
     * fields: only analytics and urlAction are true, matching the two constructor parameters that
     * are not null-checked.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      ,ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList())
      ,ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList())
      ,ResponseField.forString("title", "title", null, false, Collections.emptyList())
      ,ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList())
      ,ResponseField.forObject("icon", "icon", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final List<Analytic2> analytics;

    final String title;

    final UrlAction2 urlAction;

    final Icon2 icon;

    /**
     * The three transient volatile fields below back lazy caching; transient keeps them out of
     * Java serialization, and volatile makes a computed value visible to other threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Kept separate from cachedHashCode because a real hash can be 0, so 0 cannot double as "not
     * yet computed".
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects null for typename, id, title and icon. Analytics and urlAction may be null, matching
     * their optional entries in FIELDS.
     */
    public ContentFeedItemIconTitleDetails(String typename, String id,
        List<Analytic2> analytics, String title, UrlAction2 urlAction,
        Icon2 icon) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      // Stored as passed, not copied; the cached hash and string stay correct only if the caller
      // leaves this list unchanged afterwards.
      this.analytics = analytics;
      this.title = Utils.checkNotNull(title, "title == null");
      this.urlAction = urlAction;
      this.icon = Utils.checkNotNull(icon, "icon == null");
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

    public UrlAction2 urlAction() {
      return this.urlAction;
    }

    public Icon2 icon() {
      return this.icon;
    }

    /**
     * Returns a new marshaller on each call that reads this object's final fields, so the same
     * instance can be written any number of times.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          // For a null analytics list, the null goes straight to writeList, which decides how an
          // absent list is written; for a list, each element writes itself through its own
          // marshaller.
          writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Analytic2 $item : (List<Analytic2>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[3], title);
          // The null check is needed because urlAction is optional; calling marshaller() on a null
          // value would throw here.
          writer.writeObject(FIELDS[4], urlAction != null ? urlAction.marshaller() : null);
          writer.writeObject(FIELDS[5], icon.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null and build the string, but the fields are final, so both
      // build equal strings and either write is fine.
      if (cachedToString == null) {
        cachedToString = "ContentFeedItemIconTitleDetails{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "analytics=" + analytics + ", "
          + "title=" + title + ", "
          + "urlAction=" + urlAction + ", "
          + "icon=" + icon
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // A null argument fails instanceof and falls through to false, so no separate null check is
      // needed.
      if (o instanceof ContentFeedItemIconTitleDetails) {
        ContentFeedItemIconTitleDetails that = (ContentFeedItemIconTitleDetails) o;
        // Optional fields compare null-safely: two nulls are equal, and null never equals a
        // present value. Required fields can call equals directly because the constructor rejected
        // null.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics))
         && this.title.equals(that.title)
         && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction))
         && this.icon.equals(that.icon);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starting from h = 1, each step multiplies by 1000003 and XORs in one field's hash, with
      // null fields adding 0. Example: a first hash of 65 gives 1000003 ^ 65 = 999938. Later
      // multiplications overflow and wrap in int arithmetic, which is expected.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (analytics == null) ? 0 : analytics.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= (urlAction == null) ? 0 : urlAction.hashCode();
        h *= 1000003;
        h ^= icon.hashCode();
        // The hash is stored before the flag is set. Because both are volatile, a thread that sees
        // hashCodeComputed true also sees the finished hash, not the default 0.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Builds instances from a ResponseReader. The nested mappers are created once per mapper and
     * reused on every call to map.
     */
    public static final class ContentFeedItemIconTitleDetailsMapper implements ResponseFieldMapper<ContentFeedItemIconTitleDetails> {
      final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

      final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

      final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

      @Override
      public ContentFeedItemIconTitleDetails map(ResponseReader reader) {
        // Arguments are read in FIELDS order 0 to 5. Each list item and nested object goes through
        // its own mapper. A required field missing from the response reaches the constructor as
        // null and is rejected there.
        return new ContentFeedItemIconTitleDetails(reader.readString(FIELDS[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]), reader.readList(FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
          @Override
          public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
              @Override
              public Analytic2 read(ResponseReader reader) {
                return analyticMapper.map(reader);
              }
            });
          }
        }), reader.readString(FIELDS[3]), reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<UrlAction2>() {
          @Override
          public UrlAction2 read(ResponseReader reader) {
            return urlActionMapper.map(reader);
          }
        }), reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Icon2>() {
          @Override
          public Icon2 read(ResponseReader reader) {
            return iconMapper.map(reader);
          }
        }));
      }
    }

    /**
     * One analytics entry: the __typename plus an AnalyticProperty fragment whose fields sit
     * beside that typename in the response.
     */
    public static class Analytic2 {
      /**
       * The second entry is a fragment selection under the "__typename" key. It is applied only
       * for the "AnalyticProperty" type condition.
       */
      static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        ,ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
      };

      final String typename;

      private final Fragments fragments;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Analytic2(String typename, Fragments fragments) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.fragments = Utils.checkNotNull(fragments, "fragments == null");
      }

      public Fragments fragments() {
        return this.fragments;
      }

      /**
       * The fragment's fields are written into the same writer right after the typename, not as a
       * nested object, keeping both on one level.
       */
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
          cachedToString = "Analytic{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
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
       * readConditional passes the matched type name and the same reader to the fragments mapper.
       * That mapper builds the Fragments holder from fields read at this object's level.
       */
      public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
        final Fragments.AnalyticFragmentsMapper fragmentsMapper = new Fragments.AnalyticFragmentsMapper();

                @Override
        public Analytic2 map(ResponseReader reader)
        {
          return new Analytic2(reader.readString(FIELDS[0])
            , reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader)
                    {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                })
                );
        }
      }

      /**
       * Holds the one fragment selected for an analytics entry. The constructor requires it to be
       * non-null.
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

        /**
         * Delegates to the fragment's own marshaller with the enclosing writer. Its fields
         * therefore land beside __typename written by Analytic2.
         */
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
            cachedToString = "Fragments{"
              + "analyticPropertyDetails=" + analyticPropertyDetails
              + "}";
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
            int h = 1;
            h *= 1000003;
            h ^= analyticPropertyDetails.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
          }
          return cachedHashCode;
        }

        /**
         * Maps the fragment by reading its fields from the reader already positioned on the
         * analytics entry. It then requires a non-null result before wrapping it.
         */
        public static final class AnalyticFragmentsMapper {
          final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

                    public Fragments map(ResponseReader reader, String conditionalType)
                    {
                        AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
                        return new Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
                    }
        }
      }
    }

    /**
     * The required icon of the feed item: a __typename plus an image fragment ("Image" type
     * condition) stored at the same level.
     */
    public static class Icon2 {
      static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        ,ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
      };

      final String typename;

      private final Fragments fragments;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Icon2(String typename, Fragments fragments) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.fragments = Utils.checkNotNull(fragments, "fragments == null");
      }

      public Fragments fragments() {
        return this.fragments;
      }

      /**
       * Writes typename first, then lets ImageDetails write its own fields into the same writer.
       */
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
          cachedToString = "Icon{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
        }
        return cachedToString;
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
       * Resolves the "Image" conditional fragment and hands the shared reader to
       * IconFragmentsMapper. Used by ContentFeedItemIconTitleDetailsMapper for FIELDS[5].
       */
      public static final class IconMapper implements ResponseFieldMapper<Icon2> {
        final Fragments.IconFragmentsMapper fragmentsMapper = new Fragments.IconFragmentsMapper();

                @Override
        public Icon2 map(ResponseReader reader)
        {
          return new Icon2(reader.readString(FIELDS[0])
            , reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader)
                    {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                })
                );
        }
      }

      /**
       * Holds the icon's ImageDetails fragment; a null fragment is rejected by the constructor.
       * Equality and hash depend only on that fragment.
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
            cachedToString = "Fragments{"
              + "imageDetails=" + imageDetails
              + "}";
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
          // With one field the hash is just 1000003 XOR the fragment's hash. For example, a
          // fragment hash of 0 gives 1000003.
          if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= imageDetails.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
          }
          return cachedHashCode;
        }

        /**
         * Reads ImageDetails from the icon's own reader and rejects a null result before wrapping
         * it.
         */
        public static final class IconFragmentsMapper {
          final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                    public Fragments map(ResponseReader reader, String conditionalType)
                    {
                        ImageDetails imageDetails = imageDetailsMapper.map(reader);
                        return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                    }
        }
      }
    }

    /**
     * The optional action attached to the feed item: a __typename plus a "URLAction" fragment
     * mapped to UrlActionDetails. The parent may hold null in its place.
     */
    public static class UrlAction2 {
      static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        ,ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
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

      /**
       * Same layout as the other wrappers: typename, then the fragment's fields flattened into the
       * same writer.
       */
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
          cachedToString = "UrlAction{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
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
       * Invoked only through readObject for FIELDS[4]. It builds a UrlAction2 from the typename
       * and the conditional URLAction fragment.
       */
      public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
        final Fragments.UrlActionFragmentsMapper fragmentsMapper = new Fragments.UrlActionFragmentsMapper();

                @Override
        public UrlAction2 map(ResponseReader reader)
        {
          return new UrlAction2(reader.readString(FIELDS[0])
            , reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader)
                    {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                })
                );
        }
      }

      /**
       * Holds the UrlActionDetails fragment; equality, hash and toString depend only on it.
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
            cachedToString = "Fragments{"
              + "urlActionDetails=" + urlActionDetails
              + "}";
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

        /**
         * Maps UrlActionDetails from the shared reader and requires a non-null result before
         * building the holder.
         */
        public static final class UrlActionFragmentsMapper {
          final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                    public Fragments map(ResponseReader reader, String conditionalType)
                    {
                        UrlActionDetails urlActionDetails = urlActionDetailsMapper.map(reader);
                        return new Fragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                    }
        }
      }
    }
  }
