/*
 * Holds the details of a product offer activation hero item read from a GraphQL response: a
 * non-null __typename and id, plus an optional list of analytics entries and an optional
 * description. The top-level mapper reads the four fields in FIELDS order and maps each list
 * element through Analytic2.AnalyticMapper. The marshaller writes them back in the same order and
 * hands each element to that element's own marshaller. Each Analytic2 wraps an AnalyticFragments
 * whose AnalyticProperty is required, so a missing property fails at mapping time. Hash codes and
 * strings are computed once and cached in volatile fields, which depends on every field being
 * final.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import dosh.schema.model.authed.type.CustomScalarType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * This is the details for a product offer activation hero.
 */
public class ContentFeedItemHeroProductOfferActivationDetails {
    /**
     * Descriptors in read and write order: typename and id are declared non-null and analytics and
     * description optional (the fourth argument). id uses the schema's ID custom scalar, so it
     * goes through readCustomType and writeCustom and is held as a String.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
            ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
            ResponseField.forString("description", "description", null, true, Collections.emptyList())
    };

    /**
     * The one schema type this details fragment applies to.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemHeroProductOfferActivation"
    ));

    final String typename;

    final String id;

    /**
     * May be null when the response has no list; equals, hashCode and toString all allow for that.
     */
    final List<Analytic2> analytics;

    final String description;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename and id are null-checked. The analytics reference is stored as passed, without
     * copying.
     */
    public ContentFeedItemHeroProductOfferActivationDetails(String typename,
            String id,
            List<Analytic2> analytics,
            String description) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.analytics = analytics;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentFeedItemHeroProductOfferActivationDetails) {
            ContentFeedItemHeroProductOfferActivationDetails that = (ContentFeedItemHeroProductOfferActivationDetails) o;
            // Null-tolerant for the two optional fields: both null counts as equal, one null does
            // not.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
                    && (this.description == null ? that.description == null : this.description.equals(that.description));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Four rounds of multiply-by-1000003-then-XOR, one per field in declaration order. A
            // null optional field XORs in 0, e.g. with no description the last round leaves just
            // the previous h * 1000003.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (analytics == null) ? 0 : analytics.hashCode();
            h *= 1000003;
            h ^= (description == null) ? 0 : description.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            // Includes the whole analytics list, whose elements print through Analytic2.toString.
            cachedToString = "ContentFeedItemHeroProductOfferActivationDetails{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "analytics=" + analytics + ", "
                    + "description=" + description
                    + "}";
        }
        return cachedToString;
    }

    public List<Analytic2> getAnalytics() {
        return this.analytics;
    }

    public String getId() {
        return this.id;
    }

    public String getDescription() {
        return this.description;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                // writeList passes the raw list, which this writer casts back to List<Analytic2>;
                // each element is written as a nested object through its own marshaller.
                writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Analytic2 $item : (List<Analytic2>) list) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                writer.writeString(FIELDS[3], description);
            }
        };
    }

    public static final class ContentFeedItemHeroProductOfferActivationDetailsMapper implements ResponseFieldMapper<ContentFeedItemHeroProductOfferActivationDetails> {
        /**
         * Created once per mapper and reused for every list element.
         */
        final ContentFeedItemHeroProductOfferActivationDetails.Analytic2.AnalyticMapper analyticMapper = new ContentFeedItemHeroProductOfferActivationDetails.Analytic2.AnalyticMapper();

        @Override
        public ContentFeedItemHeroProductOfferActivationDetails map(ResponseReader reader) {
            final String typename = reader.readString(FIELDS[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            // Each list item is read as a nested object and handed to the shared AnalyticMapper.
            final List<Analytic2> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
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
            // Read last, matching FIELDS[3] and the marshaller's final write.
            final String description = reader.readString(FIELDS[3]);
            // The constructor throws if typename or id came back null; analytics and description
            // may be null.
            return new ContentFeedItemHeroProductOfferActivationDetails(typename, id, analytics, description);
        }
    }

    /**
     * One analytics entry: a __typename plus the AnalyticProperty fragment it carries.
     */
    public static class Analytic2 {
        /**
         * FIELDS[1] is a fragment spread on AnalyticProperty; readConditional uses it to pass a
         * type name to the fragments mapper.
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
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Analytic2) {
                // Equality needs both typename and fragments to match.
                ContentFeedItemHeroProductOfferActivationDetails.Analytic2 that = (ContentFeedItemHeroProductOfferActivationDetails.Analytic2) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-field hash pattern as the outer class: typename first, then fragments.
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

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Printed with the prefix "Analytic", not the class name Analytic2.
                cachedToString = "Analytic{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public AnalyticFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Fragment fields are written into the same writer right after __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class AnalyticMapper implements ResponseFieldMapper<ContentFeedItemHeroProductOfferActivationDetails.Analytic2> {
            final ContentFeedItemHeroProductOfferActivationDetails.Analytic2.AnalyticFragments.AnalyticFragmentsMapper analyticFragmentsMapper = new ContentFeedItemHeroProductOfferActivationDetails.Analytic2.AnalyticFragments.AnalyticFragmentsMapper();

            @Override
            public Analytic2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // A null result from readConditional makes the Analytic2 constructor throw.
                final AnalyticFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
                    @Override
                    public AnalyticFragments read(String conditionalType, ResponseReader reader) {
                        return analyticFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Analytic2(typename, fragments);
            }
        }

        /**
         * Wrapper for the AnalyticProperty fragment; unlike the cash-back fragment wrappers, its
         * content is mandatory.
         */
        public static class AnalyticFragments {

            final AnalyticProperty analyticPropertyDetails;

            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
                // Rejects null, so equals and hashCode below can call the property's methods
                // without a check.
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AnalyticFragments) {
                    ContentFeedItemHeroProductOfferActivationDetails.Analytic2.AnalyticFragments that = (ContentFeedItemHeroProductOfferActivationDetails.Analytic2.AnalyticFragments) o;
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

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "analyticPropertyDetails=" + analyticPropertyDetails
                            + "}";
                }
                return cachedToString;
            }

            public AnalyticProperty getAnalyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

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

            public static final class AnalyticFragmentsMapper {
                /**
                 * Built once and reused across map calls.
                 */
                final AnalyticProperty.Mapper analyticPropertyMapper = new AnalyticProperty.Mapper();


                public AnalyticFragments map(ResponseReader reader, String conditionalType) {
                    // Reads the property without a type-name gate, then rejects a null result
                    // before building the wrapper.
                    AnalyticProperty analyticPropertyDetails = analyticPropertyMapper.map(reader);
                    Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
                    return new ContentFeedItemHeroProductOfferActivationDetails.Analytic2.AnalyticFragments(analyticPropertyDetails);
                }
            }
        }

    }
}
