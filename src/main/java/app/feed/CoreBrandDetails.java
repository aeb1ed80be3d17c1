/*
 * Holds a brand's id, name and optional logo as read from a GraphQL response, and converts that
 * data to and from Apollo's response reader and writer. CoreBrandDetailsMapper reads the scalar
 * fields and passes the nested logo object to LogoMapper. LogoMapper maps the logo's Image
 * fragment into an ImageDetails through FragmentsMapper. marshaller() writes the same tree back in
 * FIELDS order. Because logo may be null, equals, hashCode and marshal each branch on it, while
 * the other fields are required non-null by the constructor.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CoreBrandDetails {
    /**
     * Descriptors addressed by position. Index 1 is declared as the ID custom scalar rather than a
     * plain string. Index 3, the logo, is the only field marked optional (fourth argument true).
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("logo", "logo", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    /**
     * Holds the single GraphQL type name, Brand, that this data describes.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Brand"));
    final String typename;
    final String id;
    final String name;
    /**
     * May be null because FIELDS[3] is optional. Every method that touches logo checks for null
     * first.
     */
    final Logo logo;
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * A separate flag is needed because zero is a legal hash value. cachedHashCode is written
     * before this volatile flag, so a reader that sees true also sees the hash.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * typename, id and name throw a NullPointerException when null. logo is stored without a
     * check, so a null logo is accepted.
     */
    public CoreBrandDetails(String typename, String id, String name, Logo logo) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = Utils.checkNotNull(name, "name == null");
        this.logo = logo;
    }

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public Logo getLogo() {
        return logo;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                // The cast holds because FIELDS[1] was built with forCustomType. The writer then
                // treats id as the ID custom scalar rather than as a plain string.
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                writer.writeString(FIELDS[2], name);
                // For a null logo, this writes a null object for the optional field instead of
                // calling marshaller() on null.
                writer.writeObject(FIELDS[3], logo != null ? logo.marshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            cachedToString = "CoreBrandDetails{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "name=" + name + ", "
                    + "logo=" + logo
                    + "}";
        }
        return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CoreBrandDetails) {
            CoreBrandDetails that = (CoreBrandDetails) o;
            // The logo comparison counts two null logos as equal, and a null logo as unequal to
            // any non-null one.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && this.name.equals(that.name)
                    && (this.logo == null ? that.logo == null : this.logo.equals(that.logo));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Uses the same multiply-by-1000003-then-XOR step for each field in order. A null logo
            // XORs in 0, which leaves h at its value right after the last multiply.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= name.hashCode();
            h *= 1000003;
            h ^= (logo == null) ? 0 : logo.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    /**
     * The logo object nested under a brand. Apart from __typename, its only content is the Image
     * fragment held in Fragments.
     */
    public static class Logo {
        /**
         * Index 1 is a fragment descriptor limited to the type condition Image. It is used only to
         * drive readConditional and never holds a value itself.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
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


        public Fragments getFragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment writes ImageDetails' fields into this same writer, so they
                    // appear at the logo's level beside __typename rather than nested.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Logo{"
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
         * Holds only its FragmentsMapper and no per-read state, so one instance can be reused for
         * every logo.
         */
        public static final class LogoMapper implements ResponseFieldMapper<Logo> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public Logo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);

                // readConditional passes the __typename value as conditionalType, which
                // FragmentsMapper ignores. A null result makes the Logo constructor throw a
                // NullPointerException.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });

                return new Logo(__typename, fragments);
            }
        }

        /**
         * Wraps the fragments spread on the logo, which here is only ImageDetails. The constructor
         * rejects a null value.
         */
        public static class Fragments {
            final ImageDetails imageDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public Fragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }


            public ImageDetails getImageDetails() {
                return imageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (imageDetails != null) {
                            imageDetails.marshaller().marshal(writer);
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
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= imageDetails.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            public static final class FragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    // Maps ImageDetails from the logo's own reader, because fragment fields share
                    // the level of the object they are spread on.
                    ImageDetails imageDetails = imageDetailsMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }

            }
        }
    }

    /**
     * Reads a full CoreBrandDetails in FIELDS order and builds the immutable result.
     */
    public static final class CoreBrandDetailsMapper implements ResponseFieldMapper<CoreBrandDetails> {
        final Logo.LogoMapper logoMapper = new Logo.LogoMapper();

        @Override
        public CoreBrandDetails map(ResponseReader reader) {
            final String __typename = reader.readString(FIELDS[0]);
            // The reader returns the ID custom scalar as Object. This cast requires the conversion
            // used for ID to yield a String; any other type throws a ClassCastException here.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String name = reader.readString(FIELDS[2]);
            // The logo callback receives a reader scoped to the logo object. A null logo is then
            // accepted by the constructor, since logo is the only optional field.
            final Logo logo = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Logo>() {
                @Override
                public Logo read(ResponseReader reader) {
                    return logoMapper.map(reader);
                }
            });
            return new CoreBrandDetails(__typename, id, name, logo);
        }
    }
}
