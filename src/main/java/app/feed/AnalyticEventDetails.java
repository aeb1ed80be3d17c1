/*
 * Models one analytic event read from a GraphQL response: its __typename, a name, and a list of
 * properties, each of which wraps one AnalyticProperty fragment. A mapper builds each level from a
 * ResponseReader, and a marshaller writes the same values back out through a ResponseWriter.
 * Reading descends from AnalyticEventDetailsMapper through AnalyticEventPropertyMapper into
 * AnalyticEventPropertyFragmentsMapper, with each mapper holding and reusing the next one down.
 * Every level rejects null in its constructor, compares by value, and caches its hash code and
 * string form after the first call.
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

public class AnalyticEventDetails {

    /**
     * The mapper and the marshaller both look these up by index (0 for __typename, 1 for name, 2
     * for properties), so reordering this array changes which field is read or written. All three
     * fields are declared non-optional.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("name", "name", null, false, Collections.emptyList()),
            ResponseField.forList("properties", "properties", null, false, Collections.emptyList())
    };

    /**
     * Holds the single GraphQL type name this shape is declared for.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("AnalyticEvent"));

    final String typename;
    final String name;
    final List<AnalyticEventProperty> properties;

    /**
     * Set on the first toString call and reused afterwards; the object is never rebuilt because
     * every field is final.
     */
    private transient volatile String stringCache;

    /**
     * Filled together with hashCodeComputed. The cache is written before the flag, and both are
     * volatile, so a thread that sees the flag as true also sees the stored hash. Threads that
     * race on the first call each compute the same value.
     */
    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Each argument must be non-null, and Utils.checkNotNull throws otherwise, so a response that
     * lacks any of these fields fails while it is being mapped rather than later.
     */
    public AnalyticEventDetails(final String typename,final String name, final List<AnalyticEventProperty> properties) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");;
        this.name = Utils.checkNotNull(name, "name == null");;
        this.properties = Utils.checkNotNull(properties, "properties == null");;
    }

    public String getName() {
        return this.name;
    }

    public List<AnalyticEventProperty> getProperties() {
        return this.properties;
    }

    /**
     * Writes the fields in the order of the fields array. Each property writes itself through its
     * own marshaller, so nested fragment fields end up in the same output as the property's
     * __typename.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(final ResponseWriter writer) {
                writer.writeString(fields[0], typename);
                writer.writeString(fields[1], name);
                writer.writeList(fields[2], properties, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // The ListWriter receives an untyped list, so each item is cast back to
                        // AnalyticEventProperty before its marshaller is taken.
                        for (Object item : items) {
                            listItemWriter.writeObject(((AnalyticEventProperty) item).marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AnalyticEventDetails) {
            AnalyticEventDetails that = (AnalyticEventDetails) o;
            // Fields are compared by value, with no null checks, because the constructor never
            // stores null. The properties lists must hold equal items in the same order.
            return this.typename.equals(that.typename)
                    && this.name.equals(that.name)
                    && this.properties.equals(that.properties);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Multiplying by 1000003 before each XOR mixes the fields in a fixed order. For
            // example, with typename hash t, name hash n and properties hash p, h = ((1000003 ^ t)
            // * 1000003 ^ n) * 1000003 ^ p, and int overflow simply wraps.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= name.hashCode();
            h *= 1000003;
            h ^= properties.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    @Override
    public String toString() {
        if (stringCache == null) {
            stringCache = "AnalyticEventDetails{"
                    + "__typename=" + typename + ", "
                    + "name=" + name + ", "
                    + "properties=" + properties
                    + "}";
        }
        return stringCache;
    }

    public static final class AnalyticEventDetailsMapper implements ResponseFieldMapper<AnalyticEventDetails> {
        /**
         * Created once per mapper and shared by every list item this mapper reads.
         */
        final AnalyticEventProperty.AnalyticEventPropertyMapper propertyMapper = new AnalyticEventProperty.AnalyticEventPropertyMapper();

        @Override
        public AnalyticEventDetails map(ResponseReader reader) {
            final String __typename = reader.readString(fields[0]);
            final String name = reader.readString(fields[1]);
            // Each list entry is read as a nested object and handed to the property mapper, so the
            // result keeps the response's item order.
            final List<AnalyticEventProperty> properties = reader.readList(fields[2], new ResponseReader.ListReader<AnalyticEventProperty>() {
                @Override
                public AnalyticEventProperty read(ResponseReader.ListItemReader reader) {
                    return reader.readObject(new ResponseReader.ObjectReader<AnalyticEventProperty>() {
                        @Override
                        public AnalyticEventProperty read(ResponseReader reader) {
                            return propertyMapper.map(reader);
                        }
                    });
                }
            });
            // If the reader produced null for any field, the constructor check throws here.
            return new AnalyticEventDetails(__typename, name, properties);
        }
    }

    /**
     * One entry of the properties list. It pairs the entry's __typename with the fields that come
     * from the AnalyticProperty fragment.
     */
    public static class AnalyticEventProperty {

        /**
         * The second entry is a fragment spread on the same __typename key. It carries
         * AnalyticProperty as its type condition, and that condition is what readConditional
         * checks when it decides whether to read the fragment.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
        };

        final String typename;
        private final AnalyticEventPropertyFragments fragments;

        private transient volatile String stringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public AnalyticEventProperty(final String typename,final AnalyticEventPropertyFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");;
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");;
        }

        public AnalyticEventPropertyFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The fragment writes its own fields into the same writer right after
                    // __typename, so the output stays flat and has no nested key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AnalyticEventProperty) {
                AnalyticEventProperty that = (AnalyticEventProperty) o;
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

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Property{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringCache;
        }

        public static final class AnalyticEventPropertyMapper implements ResponseFieldMapper<AnalyticEventProperty> {
            final AnalyticEventPropertyFragments.AnalyticEventPropertyFragmentsMapper fragmentsMapper = new AnalyticEventPropertyFragments.AnalyticEventPropertyFragmentsMapper();

            @Override
            public AnalyticEventProperty map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // readConditional passes the resolved type name along with the reader, and the
                // fragments mapper receives both.
                final AnalyticEventPropertyFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<AnalyticEventPropertyFragments>() {
                    @Override
                    public AnalyticEventPropertyFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new AnalyticEventProperty(__typename, fragments);
            }
        }

        /**
         * Holds the AnalyticProperty fragment data for one property. The constructor requires it
         * to be non-null.
         */
        public static class AnalyticEventPropertyFragments {

            final AnalyticProperty analyticPropertyDetails;

            private transient volatile String stringCache;

            private transient volatile int hashCodeCache;

            private transient volatile boolean hashCodeComputed;

            public AnalyticEventPropertyFragments(final AnalyticProperty analyticPropertyDetails) {
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");;
            }

            public AnalyticProperty getAnalyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (analyticPropertyDetails != null) {
                            AnalyticProperty $analyticPropertyDetails = analyticPropertyDetails;
                            $analyticPropertyDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AnalyticEventPropertyFragments) {
                    AnalyticEventPropertyFragments that = (AnalyticEventPropertyFragments) o;
                    return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // With a single field, the hash is 1000003 XOR the fragment's hash. For a
                    // fragment hash of 0, this gives 1000003.
                    h ^= analyticPropertyDetails.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            @Override
            public String toString() {
                if (stringCache == null) {
                    stringCache = "Fragments{"
                            + "analyticPropertyDetails=" + analyticPropertyDetails
                            + "}";
                }
                return stringCache;
            }

            public static final class AnalyticEventPropertyFragmentsMapper {
                final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

                /**
                 * The conditionalType argument is not consulted. The AnalyticProperty fields are
                 * always mapped, and a null result throws before the wrapper is built.
                 */
                public AnalyticEventPropertyFragments map(ResponseReader reader, String conditionalType) {
                    final AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
                    return new AnalyticEventPropertyFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
                }
            }
        }
    }
}
