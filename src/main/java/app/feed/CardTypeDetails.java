/*
 * Holds a card type's name and icon as read from a GraphQL response, and converts that data to and
 * from Apollo's response reader and writer. CardTypeDetailsMapper reads __typename and name, then
 * passes the nested icon object to Icon2Mapper. Icon2Mapper reads the icon's __typename and maps
 * its Image fragment through FragmentsMapper into an ImageDetails. marshaller() walks the same
 * tree the other way, writing fields in FIELDS order and letting each nested object write itself.
 * Instances are immutable, so toString and hashCode are computed once and then cached in transient
 * volatile fields.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardTypeDetails {
    /**
     * Field descriptors used by both the mapper and the marshaller, addressed by position: 0 is
     * __typename, 1 is name and 2 is the icon object. The fourth argument, false, marks all three
     * as non-optional, which matches the null checks in the constructor.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("icon", "icon", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    /**
     * Holds the single GraphQL type name, CardType, that this data describes.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CardType"));
    final String typename;
    final String name;
    final Icon2 icon;
    /**
     * Caching is valid because every field is final, so the text cannot change once it is built.
     * transient keeps the cache out of Java serialization.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * A separate flag is needed because zero is a legal hash value and cannot mean "not yet
     * computed". hashCode writes cachedHashCode before this volatile flag, so a thread that reads
     * the flag as true also sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a null typename, name or icon with a NullPointerException from Utils.checkNotNull.
     * Because of this check, equals, hashCode and marshal can dereference all three fields without
     * testing them.
     */
    public CardTypeDetails(String typename, String name, Icon2 icon) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.name = Utils.checkNotNull(name, "name == null");
        this.icon = Utils.checkNotNull(icon, "icon == null");
    }


    public Icon2 getIcon() {
        return icon;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Writes fields in the same order and at the same indices as FIELDS. The icon goes
                // out as a nested object whose content comes from Icon2's own marshaller.
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], name);
                writer.writeObject(FIELDS[2], icon.marshaller());
            }
        };
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            // The icon part is rendered through Icon2.toString, which keeps its own cache.
            cachedToString = "CardTypeDetails{"
                    + "__typename=" + typename + ", "
                    + "name=" + name + ", "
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
        // Compares all three fields by value. The icon comparison recurses through Icon2.equals
        // and Fragments.equals down to ImageDetails.equals.
        if (o instanceof CardTypeDetails) {
            CardTypeDetails that = (CardTypeDetails) o;
            return this.typename.equals(that.typename)
                    && this.name.equals(that.name)
                    && this.icon.equals(that.icon);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Each step multiplies the running value by 1000003 and then XORs in one field's hash,
            // so the order of fields changes the result. The first step gives 1 * 1000003 =
            // 1000003, which is then XORed with typename.hashCode(). Overflow wraps silently in
            // int arithmetic.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= name.hashCode();
            h *= 1000003;
            h ^= icon.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    /**
     * The icon object nested under a card type. Apart from __typename, its only content is the
     * Image fragment held in Fragments.
     */
    public static class Icon2 {
        /**
         * Index 1 is a fragment descriptor limited to the type condition Image. It carries no
         * value of its own and serves only to drive readConditional.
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

        public Icon2(String typename, Fragments fragments) {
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
                    // The fragment writes its fields into this same writer rather than under a
                    // nested key. As a result, the ImageDetails fields sit at the icon's level,
                    // next to __typename.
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
         * Each mapper holds only other mappers as fields and keeps no per-read state, so one
         * instance can serve every read.
         */
        public static final class Icon2Mapper implements ResponseFieldMapper<Icon2> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public Icon2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readConditional passes the __typename value to the callback as conditionalType.
                // FragmentsMapper ignores that value and always maps ImageDetails. If
                // readConditional yields null, the Icon2 constructor throws a
                // NullPointerException.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Icon2(__typename, fragments);
            }
        }

        /**
         * Wraps the fragments spread on the icon, which here is only ImageDetails. The constructor
         * requires that value to be non-null.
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
                    // Reads ImageDetails from the same reader that supplied the icon's own fields,
                    // because fragment fields live at the enclosing object's level.
                    ImageDetails imageDetails = imageDetailsMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }
            }
        }
    }

    /**
     * Reads a full CardTypeDetails in FIELDS order. The constructor then throws if any required
     * field came back null.
     */
    public static final class CardTypeDetailsMapper implements ResponseFieldMapper<CardTypeDetails> {
        final Icon2.Icon2Mapper iconMapper = new Icon2.Icon2Mapper();

        @Override
        public CardTypeDetails map(ResponseReader reader) {
            final String __typename = reader.readString(FIELDS[0]);
            final String name = reader.readString(FIELDS[1]);
            // The callback receives a reader scoped to the icon object and delegates that reader
            // to the shared iconMapper.
            final Icon2 icon = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Icon2>() {
                @Override
                public Icon2 read(ResponseReader reader) {
                    return iconMapper.map(reader);
                }
            });
            return new CardTypeDetails(__typename, name, icon);
        }
    }
}
