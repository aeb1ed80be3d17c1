package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import v4.l_2;
import v4.m_2;
import v4.n_2;
import v4.o_2;
import v4.p_2;
import x4.h_2;

/**
 * A content feed callout with a required type name, id, background color and body, plus an
 * optional analytics list and URL action. Equality, hashing and text form are value-based, and the
 * last two are cached after the first call.
 */
public class ContentFeedItemCalloutDetails {
    // Response fields, indexed in the order they are written and read.
    static final l_2[] FIELDS = new l_2[]{l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
            l_2.e("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
            l_2.k("dynamicBackgroundColor", "backgroundColor", null, false, Collections.emptyList()),
            l_2.j("analytics", "analytics", null, true, Collections.emptyList()),
            l_2.k("body", "body", null, false, Collections.emptyList()),
            l_2.k("urlAction", "urlAction", null, true, Collections.emptyList())};
    /**
     * Only this one type name is listed. The list is unmodifiable, so callers cannot add to it.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Collections.singletonList("ContentFeedItemCallout"));
    final String typename;
    final String id;
    final DynamicBackgroundColor dynamicBackgroundColor;
    final List<Analytic2> analytics;
    final Body body;
    final UrlAction2 urlAction;
    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public ContentFeedItemCalloutDetails(String typename, String id, DynamicBackgroundColor dynamicBackgroundColor, List<Analytic2> analytics, Body body, UrlAction2 urlAction) {
        this.typename = h_2.b(typename, "__typename == null");
        this.id = h_2.b(id, "id == null");
        this.dynamicBackgroundColor = h_2.b(dynamicBackgroundColor, "dynamicBackgroundColor == null");
        // analytics and urlAction are the only fields that may be null. Every other field goes
        // through h_2.b and is later used without a null check in equals, hashCode and the
        // marshaller. The list is kept as the reference passed in, so changing it after the first
        // hashCode or toString call leaves the cached values out of step.
        this.analytics = analytics;
        this.body = h_2.b(body, "body == null");
        this.urlAction = urlAction;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            boolean result;
            if (o instanceof ContentFeedItemCalloutDetails) {
                ContentFeedItemCalloutDetails that = (ContentFeedItemCalloutDetails)o;
                if (this.typename.equals(that.typename) && this.id.equals(that.id) && this.dynamicBackgroundColor.equals(that.dynamicBackgroundColor)) {
                    // Every break out of this block falls through to result = false. Only the two
                    // returns inside it report equality.
                    compare: {
                        // A null analytics list matches only another null. An empty list is not
                        // equal to a null one.
                        if (this.analytics == null) {
                            if (that.analytics != null) {
                                break compare;
                            }
                        } else if (!this.analytics.equals(that.analytics)) {
                            break compare;
                        }

                        if (this.body.equals(that.body)) {
                            if (this.urlAction == null) {
                                if (that.urlAction == null) {
                                    result = true;
                                    return result;
                                }
                            } else if (this.urlAction.equals(that.urlAction)) {
                                result = true;
                                return result;
                            }
                        }
                    }
                }

                result = false;
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int h = 1;
            // Each step is h = (h * 1000003) ^ fieldHash in int arithmetic, so overflow wraps
            // silently. With one field whose hash is 5, h goes from 1 to 1000003 and then to
            // 1000003 ^ 5 = 1000006. Because of the multiply, field order matters: reordering
            // these steps changes every hash.
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.dynamicBackgroundColor.hashCode();
            h *= 1000003;
            // A null list adds 0 here, while an empty list adds its List hash of 1. So null and
            // empty hash differently, just as equals keeps them apart.
            h ^= this.analytics == null ? 0 : this.analytics.hashCode();
            h *= 1000003;
            h ^= this.body.hashCode();
            h *= 1000003;
            h ^= this.urlAction == null ? 0 : this.urlAction.hashCode();
            this.cachedHashCode = h;
            // The flag is written only after cachedHashCode. Both are volatile, so a thread that
            // sees the flag as true also sees the stored hash. Swapping these two writes would let
            // another thread return 0 before the hash is in place. Two threads may still both
            // compute the hash at once, which only repeats the same work with the same result.
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedString == null) {
            // The text is built once and reused. Under a race it may be built twice, with the same
            // text both times. A null optional field prints as "null".
            this.cachedString = "ContentFeedItemCalloutDetails{__typename=" + this.typename + ", id=" + this.id + ", dynamicBackgroundColor=" + this.dynamicBackgroundColor + ", analytics=" + this.analytics + ", body=" + this.body + ", urlAction=" + this.urlAction + "}";
        }

        return this.cachedString;
    }

    public List<Analytic2> getAnalytics() {
        return this.analytics;
    }

    public Body getBody() {
        return this.body;
    }

    public DynamicBackgroundColor getDynamicBackgroundColor() {
        return this.dynamicBackgroundColor;
    }

    public String getId() {
        return this.id;
    }

    public n_2 marshaller() {
        return new n_2() {
            @Override
            public void a(p_2 writer) {
                // Fields are written in FIELDS order, each by a fixed index. Reordering or
                // inserting into the array above shifts what every index refers to, both here and
                // in the mapper.
                writer.d(ContentFeedItemCalloutDetails.FIELDS[0], ContentFeedItemCalloutDetails.this.typename);
                writer.g((l_2.c_2) ContentFeedItemCalloutDetails.FIELDS[1], ContentFeedItemCalloutDetails.this.id);
                writer.f(ContentFeedItemCalloutDetails.FIELDS[2], ContentFeedItemCalloutDetails.this.dynamicBackgroundColor.marshaller());
                // Each list element is written through its own marshaller, in list order.
                writer.b(ContentFeedItemCalloutDetails.FIELDS[3], ContentFeedItemCalloutDetails.this.analytics, new p_2.b_2() {
                    @Override
                    public void a(List items, p_2.a_2 listItemWriter) {
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            Analytic2 analytic = (Analytic2)iterator.next();
                            listItemWriter.d(analytic.marshaller());
                        }

                    }
                });
                writer.f(ContentFeedItemCalloutDetails.FIELDS[4], ContentFeedItemCalloutDetails.this.body.marshaller());
                // A null urlAction is still written, with a null marshaller, rather than being
                // left out.
                writer.f(ContentFeedItemCalloutDetails.FIELDS[5], ContentFeedItemCalloutDetails.this.urlAction != null ? ContentFeedItemCalloutDetails.this.urlAction.marshaller() : null);
            }
        };
    }

    public UrlAction2 getUrlAction() {
        return this.urlAction;
    }

    /**
     * Holds one instance of each nested mapper, reused for every read and for every list element.
     */
    public static final class ContentFeedItemCalloutDetailsMapper implements m_2<ContentFeedItemCalloutDetails> {
        final DynamicBackgroundColor.DynamicBackgroundColorMapper dynamicBackgroundColorMapper = new DynamicBackgroundColor.DynamicBackgroundColorMapper();
        final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();
        final Body.BodyMapper bodyMapper = new Body.BodyMapper();
        final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

        @Override
        public ContentFeedItemCalloutDetails a(o_2 reader) {
            // Values are read in the same index order the marshaller writes them. A null returned
            // for a required field reaches the constructor's check rather than being caught here.
            String typename = reader.b(ContentFeedItemCalloutDetails.FIELDS[0]);
            // FIELDS[1] is built with CustomScalarType.ID, so the id is read through the
            // custom-scalar path and then cast to String.
            String id = (String)reader.g((l_2.c_2) ContentFeedItemCalloutDetails.FIELDS[1]);
            DynamicBackgroundColor dynamicBackgroundColor = reader.c(ContentFeedItemCalloutDetails.FIELDS[2], new o_2.d_2<DynamicBackgroundColor>() {
                @Override
                public DynamicBackgroundColor a(o_2 reader) {
                    return ContentFeedItemCalloutDetailsMapper.this.dynamicBackgroundColorMapper.a(reader);
                }
            });
            // Each element is read as a nested object through the single analyticMapper held by
            // this mapper.
            List analytics = reader.d(ContentFeedItemCalloutDetails.FIELDS[3], new o_2.c_2<Analytic2>() {
                @Override
                public Analytic2 a(o_2.b_2 listItemReader) {
                    return listItemReader.c(new o_2.d_2<Analytic2>() {
                        @Override
                        public Analytic2 a(o_2 reader) {
                            return ContentFeedItemCalloutDetailsMapper.this.analyticMapper.a(reader);
                        }
                    });
                }
            });
            Body body = reader.c(ContentFeedItemCalloutDetails.FIELDS[4], new o_2.d_2<Body>() {
                @Override
                public Body a(o_2 reader) {
                    return ContentFeedItemCalloutDetailsMapper.this.bodyMapper.a(reader);
                }
            });
            UrlAction2 urlAction = reader.c(ContentFeedItemCalloutDetails.FIELDS[5], new o_2.d_2<UrlAction2>() {
                @Override
                public UrlAction2 a(o_2 reader) {
                    return ContentFeedItemCalloutDetailsMapper.this.urlActionMapper.a(reader);
                }
            });
            return new ContentFeedItemCalloutDetails(typename, id, dynamicBackgroundColor, analytics, body, urlAction);
        }
    }

    /**
     * An action object with a type name and one required fragment. Like the outer class, it caches
     * its hash and text after first use.
     */
    public static class UrlAction2 {
        /**
         * The second entry lists "URLAction" as the type name it applies to.
         */
        static final l_2[] FIELDS = new l_2[]{l_2.l("__typename", "__typename", null, false, Collections.emptyList()), l_2.g("__typename", "__typename", Arrays.asList("URLAction"))};
        final String typename;
        private final UrlActionFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public UrlAction2(String typename, UrlActionFragments fragments) {
            this.typename = h_2.b(typename, "__typename == null");
            this.fragments = h_2.b(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof UrlAction2) {
                    UrlAction2 that = (UrlAction2)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        @Override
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

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public UrlActionFragments getFragments() {
            return this.fragments;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.d(UrlAction2.FIELDS[0], UrlAction2.this.typename);
                    // The fragment writes its own fields straight into this writer, at the same
                    // level as __typename, not under a separate field.
                    UrlAction2.this.fragments.marshaller().a(writer);
                }
            };
        }

        public static final class UrlActionMapper implements m_2<UrlAction2> {
            final UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

            @Override
            public UrlAction2 a(o_2 reader) {
                String typename = reader.b(UrlAction2.FIELDS[0]);
                // The fragment comes from the conditional field FIELDS[1]. Its callback receives
                // the matched type name as conditionalType.
                UrlActionFragments fragments = reader.e(UrlAction2.FIELDS[1], new o_2.a_2<UrlActionFragments>() {
                    @Override
                    public UrlActionFragments a(String conditionalType, o_2 reader) {
                        return UrlActionMapper.this.fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new UrlAction2(typename, fragments);
            }
        }

        /**
         * Holds exactly one required details object. Equality and hashing rest on that object
         * alone.
         */
        public static class UrlActionFragments {
            final UrlActionDetails urlActionDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public UrlActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = h_2.b(urlActionDetails, "urlActionDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof UrlActionFragments && this.urlActionDetails.equals(((UrlActionFragments)o).urlActionDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // With a single field the result is 1000003 ^ the field's hash.
                    h ^= this.urlActionDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }

                return this.cachedString;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        if (UrlActionFragments.this.urlActionDetails != null) {
                            UrlActionFragments.this.urlActionDetails.marshaller().a(writer);
                        }

                    }
                };
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            public static final class UrlActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public UrlActionFragments read(o_2 reader, String conditionalType) {
                    // The details are read from the same reader as the enclosing object, with no
                    // nested field step.
                    UrlActionDetails urlActionDetails = this.urlActionDetailsMapper.a(reader);
                    return new UrlActionFragments(h_2.b(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }
    }

    /**
     * The body object: a type name plus one required formatted-text fragment. It is written and
     * read in the same way as UrlAction2.
     */
    public static class Body {
        /**
         * The conditional entry lists only "FormattedString".
         */
        static final l_2[] FIELDS = new l_2[]{l_2.l("__typename", "__typename", null, false, Collections.emptyList()), l_2.g("__typename", "__typename", Arrays.asList("FormattedString"))};
        final String typename;
        private final BodyFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Body(String typename, BodyFragments fragments) {
            this.typename = h_2.b(typename, "__typename == null");
            this.fragments = h_2.b(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof Body) {
                    Body that = (Body)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        @Override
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

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Body{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public BodyFragments getFragments() {
            return this.fragments;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.d(Body.FIELDS[0], Body.this.typename);
                    // The fragment's fields are written inline into this writer, after __typename.
                    Body.this.fragments.marshaller().a(writer);
                }
            };
        }

        public static final class BodyMapper implements m_2<Body> {
            final BodyFragments.BodyFragmentsMapper fragmentsMapper = new BodyFragments.BodyFragmentsMapper();

            @Override
            public Body a(o_2 reader) {
                String typename = reader.b(Body.FIELDS[0]);
                // The fragment is resolved through the conditional field FIELDS[1], with the
                // matched type name handed to the fragments mapper.
                BodyFragments fragments = reader.e(Body.FIELDS[1], new o_2.a_2<BodyFragments>() {
                    @Override
                    public BodyFragments a(String conditionalType, o_2 reader) {
                        return BodyMapper.this.fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new Body(typename, fragments);
            }
        }

        /**
         * Wraps the single required formatted-text details. Equality and hashing depend on it
         * alone.
         */
        public static class BodyFragments {
            final FormattedTextDetails formattedTextDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public BodyFragments(FormattedTextDetails formattedTextDetails) {
                this.formattedTextDetails = h_2.b(formattedTextDetails, "formattedTextDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof BodyFragments && this.formattedTextDetails.equals(((BodyFragments)o).formattedTextDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.formattedTextDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{formattedTextDetails=" + this.formattedTextDetails + "}";
                }

                return this.cachedString;
            }

            public FormattedTextDetails getFormattedTextDetails() {
                return this.formattedTextDetails;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        if (BodyFragments.this.formattedTextDetails != null) {
                            BodyFragments.this.formattedTextDetails.marshaller().a(writer);
                        }

                    }
                };
            }

            public static final class BodyFragmentsMapper {
                final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

                public BodyFragments read(o_2 reader, String conditionalType) {
                    // The details are read from the reader passed in, at the same level as
                    // __typename.
                    FormattedTextDetails formattedTextDetails = this.formattedTextDetailsMapper.a(reader);
                    return new BodyFragments(h_2.b(formattedTextDetails, "formattedTextDetails == null"));
                }
            }
        }
    }

    /**
     * One element of the analytics list: a type name plus one required property fragment.
     */
    public static class Analytic2 {
        /**
         * The conditional entry lists only "AnalyticProperty".
         */
        static final l_2[] FIELDS = new l_2[]{l_2.l("__typename", "__typename", null, false, Collections.emptyList()), l_2.g("__typename", "__typename", Arrays.asList("AnalyticProperty"))};
        final String typename;
        private final AnalyticFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Analytic2(String typename, AnalyticFragments fragments) {
            this.typename = h_2.b(typename, "__typename == null");
            this.fragments = h_2.b(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof Analytic2) {
                    Analytic2 that = (Analytic2)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        @Override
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

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public AnalyticFragments getFragments() {
            return this.fragments;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.d(Analytic2.FIELDS[0], Analytic2.this.typename);
                    // The property fields go inline into the element's writer, right after
                    // __typename.
                    Analytic2.this.fragments.marshaller().a(writer);
                }
            };
        }

        public static final class AnalyticMapper implements m_2<Analytic2> {
            final AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

            @Override
            public Analytic2 a(o_2 reader) {
                String typename = reader.b(Analytic2.FIELDS[0]);
                AnalyticFragments fragments = reader.e(Analytic2.FIELDS[1], new o_2.a_2<AnalyticFragments>() {
                    @Override
                    public AnalyticFragments a(String conditionalType, o_2 reader) {
                        return AnalyticMapper.this.fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new Analytic2(typename, fragments);
            }
        }

        /**
         * Holds exactly one required analytic property. Equality and hashing depend on it alone.
         */
        public static class AnalyticFragments {
            final AnalyticProperty analyticPropertyDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
                this.analyticPropertyDetails = h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof AnalyticFragments && this.analyticPropertyDetails.equals(((AnalyticFragments)o).analyticPropertyDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.analyticPropertyDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
                }

                return this.cachedString;
            }

            public AnalyticProperty getAnalyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        if (AnalyticFragments.this.analyticPropertyDetails != null) {
                            AnalyticFragments.this.analyticPropertyDetails.marshaller().a(writer);
                        }

                    }
                };
            }

            public static final class AnalyticFragmentsMapper {
                final AnalyticProperty.AnalyticPropertyMapper analyticPropertyDetailsMapper = new AnalyticProperty.AnalyticPropertyMapper();

                public AnalyticFragments read(o_2 reader, String conditionalType) {
                    // The property is read from the element's own reader.
                    AnalyticProperty analyticPropertyDetails = this.analyticPropertyDetailsMapper.a(reader);
                    return new AnalyticFragments(h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null"));
                }
            }
        }
    }

    /**
     * The background color object: a type name plus one required color fragment.
     */
    public static class DynamicBackgroundColor {
        /**
         * Two type names are listed. Both are read through the same IconColorType mapper in
         * DynamicBackgroundColorFragmentsMapper.
         */
        static final l_2[] FIELDS = new l_2[]{l_2.l("__typename", "__typename", null, false, Collections.emptyList()), l_2.g("__typename", "__typename", Arrays.asList("HexColorType", "ThemeColorType"))};
        final String typename;
        private final DynamicBackgroundColorFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public DynamicBackgroundColor(String typename, DynamicBackgroundColorFragments fragments) {
            this.typename = h_2.b(typename, "__typename == null");
            this.fragments = h_2.b(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof DynamicBackgroundColor) {
                    DynamicBackgroundColor that = (DynamicBackgroundColor)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        @Override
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

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "DynamicBackgroundColor{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public DynamicBackgroundColorFragments getFragments() {
            return this.fragments;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.d(DynamicBackgroundColor.FIELDS[0], DynamicBackgroundColor.this.typename);
                    // The color fields are written inline after __typename, whichever of the two
                    // listed types this is.
                    DynamicBackgroundColor.this.fragments.marshaller().a(writer);
                }
            };
        }

        public static final class DynamicBackgroundColorMapper implements m_2<DynamicBackgroundColor> {
            final DynamicBackgroundColorFragments.DynamicBackgroundColorFragmentsMapper fragmentsMapper = new DynamicBackgroundColorFragments.DynamicBackgroundColorFragmentsMapper();

            @Override
            public DynamicBackgroundColor a(o_2 reader) {
                String typename = reader.b(DynamicBackgroundColor.FIELDS[0]);
                // The fragment is resolved through the conditional field FIELDS[1], and the
                // matched type name is passed along as conditionalType.
                DynamicBackgroundColorFragments fragments = reader.e(DynamicBackgroundColor.FIELDS[1], new o_2.a_2<DynamicBackgroundColorFragments>() {
                    @Override
                    public DynamicBackgroundColorFragments a(String conditionalType, o_2 reader) {
                        return DynamicBackgroundColorMapper.this.fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new DynamicBackgroundColor(typename, fragments);
            }
        }

        /**
         * Holds exactly one required color details object. Equality and hashing depend on it
         * alone.
         */
        public static class DynamicBackgroundColorFragments {
            final IconColorType dynamicColorDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public DynamicBackgroundColorFragments(IconColorType dynamicColorDetails) {
                this.dynamicColorDetails = h_2.b(dynamicColorDetails, "dynamicColorDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof DynamicBackgroundColorFragments && this.dynamicColorDetails.equals(((DynamicBackgroundColorFragments)o).dynamicColorDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.dynamicColorDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{dynamicColorDetails=" + this.dynamicColorDetails + "}";
                }

                return this.cachedString;
            }

            public IconColorType getDynamicColorDetails() {
                return this.dynamicColorDetails;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        if (DynamicBackgroundColorFragments.this.dynamicColorDetails != null) {
                            DynamicBackgroundColorFragments.this.dynamicColorDetails.marshaller().a(writer);
                        }

                    }
                };
            }

            public static final class DynamicBackgroundColorFragmentsMapper {
                final IconColorType.IconColorTypeMapper dynamicColorDetailsMapper = new IconColorType.IconColorTypeMapper();

                public DynamicBackgroundColorFragments read(o_2 reader, String conditionalType) {
                    // The same mapper handles both listed color types.
                    IconColorType dynamicColorDetails = this.dynamicColorDetailsMapper.a(reader);
                    return new DynamicBackgroundColorFragments(h_2.b(dynamicColorDetails, "dynamicColorDetails == null"));
                }
            }
        }
    }
}
