/*
 * Holds one immutable featured-short feed item read from a GraphQL response, and can write it back
 * out in the same shape. FeedItemFeaturedShortMapper reads the FIELDS entries in index order
 * through a ResponseReader and hands each nested object to a child mapper it keeps for reuse. It
 * then passes the results to the constructor, which rejects a null __typename, id or background.
 * marshaller() runs the other way: it writes the same FIELDS positions through a ResponseWriter
 * and lets each nested object write itself. Each nested wrapper pairs a __typename with one
 * fragment holder whose fields are written flat into the parent's writer, and every class caches
 * its toString and hashCode after the first call.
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
import java.util.Iterator;
import java.util.List;

/**
 * Fields are final and assigned only in the constructor, so an instance never changes which
 * objects it points to. The cached toString and hashCode show the state at their first call, so
 * later changes made inside the analytics list or a nested object would not appear in them.
 */
public class FeedItemFeaturedShort {
    /**
     * The mapper and the marshaller both address these entries by position 0 to 10, so inserting
     * or reordering an entry shifts every later index in both places. The first argument is the
     * response key and the second is the schema field, so title, subtitle and icon arrive under
     * the keys nullableTitle, nullableSubtitle and nullableIcon. The fourth argument marks a field
     * optional: only __typename, id and background are required, which matches the constructor's
     * null checks.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forString("nullableTitle", "title", null, true, Collections.emptyList()), ResponseField.forString("nullableSubtitle", "subtitle", null, true, Collections.emptyList()), ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()), ResponseField.forObject("nullableIcon", "icon", null, true, Collections.emptyList()), ResponseField.forObject("background", "background", null, false, Collections.emptyList()), ResponseField.forObject("details", "details", null, true, Collections.emptyList()), ResponseField.forObject("iconActionButton", "iconActionButton", null, true, Collections.emptyList()), ResponseField.forObject("pill", "pill", null, true, Collections.emptyList())};
    /**
     * The single schema type this class models; the same name is the prefix that toString prints.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemFeaturedShort"));
    /**
     * Built lazily by toString; transient keeps it out of Java serialization, and volatile makes a
     * value written by one thread visible to others.
     */
    private volatile transient String $toString;
    /**
     * Holds the computed hash, but it is read only after $hashCodeMemoized is true, because 0 is
     * itself a valid hash and cannot mark "not computed".
     */
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final List<Analytic2> analytics;
    final Background background;
    final Details details;
    final IconActionButton2 iconActionButton;
    final String id;
    final NullableIcon nullableIcon;
    final Pill pill;
    final String subtitle;
    final String title;
    final UrlAction2 urlAction;
    /**
     * Holds the __typename read from the response; the constructor requires it to be non-null.
     */
    final String typename;

    public String toString() {
        // The string is built on the first call and then reused. Its labels are the response keys
        // (nullableTitle, nullableSubtitle), while the values come from the fields named title and
        // subtitle.
        if (this.$toString == null) {
            this.$toString = "ContentFeedItemFeaturedShort{__typename=" + this.typename + ", id=" + this.id + ", analytics=" + this.analytics + ", nullableTitle=" + this.title + ", nullableSubtitle=" + this.subtitle + ", urlAction=" + this.urlAction + ", nullableIcon=" + this.nullableIcon + ", background=" + this.background + ", details=" + this.details + ", iconActionButton=" + this.iconActionButton + ", pill=" + this.pill + "}";
        }

        return this.$toString;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            // instanceof is also false for null, so equals(null) returns false without touching
            // any field.
            if (obj instanceof FeedItemFeaturedShort) {
                FeedItemFeaturedShort that = (FeedItemFeaturedShort) obj;
                // typename, id and background are compared directly because the constructor
                // guarantees they are non-null. Every optional field counts two nulls as equal and
                // a null against a value as unequal, the same rule hashCode follows by giving a
                // null field 0.
                return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics)) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle)) && (this.urlAction == null ? that.urlAction == null : this.urlAction.equals(that.urlAction)) && (this.nullableIcon == null ? that.nullableIcon == null : this.nullableIcon.equals(that.nullableIcon)) && this.background.equals(that.background) && (this.details == null ? that.details == null : this.details.equals(that.details)) && (this.iconActionButton == null ? that.iconActionButton == null : this.iconActionButton.equals(that.iconActionButton)) && (this.pill == null ? that.pill == null : this.pill.equals(that.pill));
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // The hash is multiply-then-xor over the same eleven fields that equals compares, in
            // the same order, and int overflow wraps silently. Starting from h = 1, the first step
            // gives 1000003, which is then xored with typename's hash. A null optional field xors
            // in 0, so a null title and a title whose hash is 0 give the same contribution.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.analytics == null ? 0 : this.analytics.hashCode();
            h *= 1000003;
            h ^= this.title == null ? 0 : this.title.hashCode();
            h *= 1000003;
            h ^= this.subtitle == null ? 0 : this.subtitle.hashCode();
            h *= 1000003;
            h ^= this.urlAction == null ? 0 : this.urlAction.hashCode();
            h *= 1000003;
            h ^= this.nullableIcon == null ? 0 : this.nullableIcon.hashCode();
            h *= 1000003;
            h ^= this.background.hashCode();
            h *= 1000003;
            h ^= this.details == null ? 0 : this.details.hashCode();
            h *= 1000003;
            h ^= this.iconActionButton == null ? 0 : this.iconActionButton.hashCode();
            h *= 1000003;
            h ^= this.pill == null ? 0 : this.pill.hashCode();
            // The hash is stored before the volatile flag is set, so any thread that sees the flag
            // as true also sees the stored value, not the default 0.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }

        return this.$hashCode;
    }

    /**
     * Utils.checkNotNull throws NullPointerException with the given message when typename, id or
     * background is null. Every other argument may be null. The analytics list reference is kept
     * as passed in.
     */
    public FeedItemFeaturedShort(final String typename,
                                 final String id,
                                 final List<Analytic2> analytics,
                                 final String title,
                                 final String subtitle,
                                 final UrlAction2 urlAction,
                                 final NullableIcon nullableIcon,
                                 final Background background,
                                 final Details details,
                                 final IconActionButton2 iconActionButton,
                                 final Pill pill) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.analytics = analytics;
        this.title = title;
        this.subtitle = subtitle;
        this.urlAction = urlAction;
        this.nullableIcon = nullableIcon;
        this.background = Utils.checkNotNull(background, "background == null");
        this.details = details;
        this.iconActionButton = iconActionButton;
        this.pill = pill;
    }

    public String id() {
        return this.id;
    }

    /**
     * Returns the list reference the constructor stored, which can be null when the response had
     * no analytics.
     */
    public List<Analytic2> analytics() {
        return this.analytics;
    }

    public String title() {
        return this.title;
    }

    public String subtitle() {
        return this.subtitle;
    }

    public UrlAction2 urlAction() {
        return this.urlAction;
    }

    public NullableIcon nullableIcon() {
        return this.nullableIcon;
    }

    public Background background() {
        return this.background;
    }

    public Details details() {
        return this.details;
    }

    public IconActionButton2 iconActionButton() {
        return this.iconActionButton;
    }

    public Pill pill() {
        return this.pill;
    }

    /**
     * Each call returns a new marshaller that reads this item's final fields when marshal runs. It
     * writes FIELDS entries 0 to 10 in the same order the mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                // id is written as the ID custom scalar through the CustomTypeField at index 1,
                // the same field the mapper reads it with.
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                // Each element is written as an object through its own marshaller, keeping the
                // list order.
                writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
                    public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator iterator = list.iterator();

                        while (iterator.hasNext()) {
                            // The raw List from ListWriter is cast back to Analytic2, the element
                            // type of the analytics list this writer was given.
                            Analytic2 $item = (Analytic2) iterator.next();
                            listItemWriter.writeObject($item.marshaller());
                        }

                    }
                });
                writer.writeString(FIELDS[3], title);
                writer.writeString(FIELDS[4], subtitle);
                // An absent optional object is written as a null value. background, in contrast,
                // is written unconditionally because the constructor guarantees it is present.
                writer.writeObject(FIELDS[5], urlAction != null ? urlAction.marshaller() : null);
                writer.writeObject(FIELDS[6], nullableIcon != null ? nullableIcon.marshaller() : null);
                writer.writeObject(FIELDS[7], background.marshaller());
                writer.writeObject(FIELDS[8], details != null ? details.marshaller() : null);
                writer.writeObject(FIELDS[9], iconActionButton != null ? iconActionButton.marshaller() : null);
                writer.writeObject(FIELDS[10], pill != null ? pill.marshaller() : null);
            }
        };
    }

    /**
     * Turns one response object into a FeedItemFeaturedShort. The seven child mappers are created
     * once per mapper instance and reused on every map call.
     */
    public static final class FeedItemFeaturedShortMapper implements ResponseFieldMapper<FeedItemFeaturedShort> {
        final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

        final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

        final NullableIcon.NullableIconMapper nullableIconMapper = new NullableIcon.NullableIconMapper();

        final Background.BackgroundMapper backgroundMapper = new Background.BackgroundMapper();

        final Details.DetailsMapper detailsMapper = new Details.DetailsMapper();

        final IconActionButton2.IconActionButtonMapper iconActionButtonMapper = new IconActionButton2.IconActionButtonMapper();

        final Pill.PillMapper pillMapper = new Pill.PillMapper();

        public FeedItemFeaturedShortMapper() {
        }

        public FeedItemFeaturedShort map(ResponseReader reader) {
            // The reads run in FIELDS order, index 0 through 10, matching the order marshaller()
            // writes them.
            final String __typename = reader.readString(FeedItemFeaturedShort.FIELDS[0]);
            // readCustomType returns Object for the ID scalar, so the result is cast to String,
            // the type the id field stores.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FeedItemFeaturedShort.FIELDS[1]);
            // The list reader reads each element as a nested object and passes it to
            // analyticMapper, so the list holds one Analytic2 for each response element, in order.
            final List<Analytic2> analytics = reader.readList(FeedItemFeaturedShort.FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
                public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
                        public Analytic2 read(ResponseReader reader) {
                            return analyticMapper.map(reader);
                        }
                    });
                }
            });
            // The locals are named for the response keys nullableTitle and nullableSubtitle, but
            // they become the title and subtitle fields.
            final String nullableTitle2 = reader.readString(FeedItemFeaturedShort.FIELDS[3]);
            final String nullableSubtitle2 = reader.readString(FeedItemFeaturedShort.FIELDS[4]);
            final UrlAction2 urlAction = reader.readObject(FeedItemFeaturedShort.FIELDS[5], new ResponseReader.ObjectReader<UrlAction2>() {
                public UrlAction2 read(ResponseReader reader) {
                    // FeedItemFeaturedShortMapper.this reaches the outer mapper's field from
                    // inside the anonymous reader; the shorter form used for analyticMapper and
                    // pillMapper resolves to the same field.
                    return FeedItemFeaturedShortMapper.this.urlActionMapper.map(reader);
                }
            });
            final NullableIcon nullableIcon = reader.readObject(FeedItemFeaturedShort.FIELDS[6], new ResponseReader.ObjectReader<NullableIcon>() {
                public NullableIcon read(ResponseReader reader) {
                    return FeedItemFeaturedShortMapper.this.nullableIconMapper.map(reader);
                }
            });
            // background is required. If this read produces null, the constructor throws
            // NullPointerException with "background == null", and the whole item fails to map.
            final Background background = reader.readObject(FeedItemFeaturedShort.FIELDS[7], new ResponseReader.ObjectReader<Background>() {
                public Background read(ResponseReader reader) {
                    return FeedItemFeaturedShortMapper.this.backgroundMapper.map(reader);
                }
            });
            final Details details = reader.readObject(FeedItemFeaturedShort.FIELDS[8], new ResponseReader.ObjectReader<Details>() {
                public Details read(ResponseReader reader) {
                    return FeedItemFeaturedShortMapper.this.detailsMapper.map(reader);
                }
            });
            final IconActionButton2 iconActionButton = reader.readObject(FeedItemFeaturedShort.FIELDS[9], new ResponseReader.ObjectReader<IconActionButton2>() {
                public IconActionButton2 read(ResponseReader reader) {
                    return iconActionButtonMapper.map(reader);
                }
            });
            final Pill pill = reader.readObject(FeedItemFeaturedShort.FIELDS[10], new ResponseReader.ObjectReader<Pill>() {
                public Pill read(ResponseReader reader) {
                    return pillMapper.map(reader);
                }
            });
            // The arguments must follow the constructor's parameter order. title and subtitle are
            // both Strings, so swapping them would compile and silently exchange the two values.
            return new FeedItemFeaturedShort(__typename, id, analytics, nullableTitle2, nullableSubtitle2, urlAction, nullableIcon, background, details, iconActionButton, pill);
        }
    }

    /**
     * Wraps one element of the analytics list: its __typename plus the AnalyticProperty fragment,
     * whose fields sit at the same level as __typename in the response.
     */
    public static class Analytic2 {
        /**
         * Index 1 is a fragment entry keyed on __typename with the type condition
         * AnalyticProperty. The mapper uses it only through readConditional, and the marshaller
         * writes only index 0.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"AnalyticProperty"}))};
        private volatile transient String $toString;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        final String typename;
        private final AnalyticFragments fragments;

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof Analytic2) {
                    Analytic2 that = (Analytic2) obj;
                    // Both fields are compared without null guards because the constructor rejects
                    // null for each of them.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // With a typename of "A" (hash 65): 1 times 1000003 is 1000003, xor 65 gives
                // 999938, and the next multiply by 1000003 wraps the int to -786380154 before the
                // fragments hash is xored in.
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public Analytic2(String typename, AnalyticFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public AnalyticFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment writes into this same writer, so its fields come out next to
                    // __typename rather than under a separate key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
            final AnalyticFragments.AnalyticFragmentsMapper analyticFragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

            public AnalyticMapper() {
            }

            /**
             * __typename is read first. readConditional then passes the fragment entry's type name
             * and the reader to the fragment mapper.
             */
            public Analytic2 map(ResponseReader reader) {
                final String __typename = reader.readString(Analytic2.FIELDS[0]);
                final AnalyticFragments fragments = reader.readConditional(Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
                    public AnalyticFragments read(String conditionalType, ResponseReader reader) {
                        return analyticFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // If readConditional yields null, the constructor throws, because fragments is
                // required.
                return new Analytic2(__typename, fragments);
            }
        }

        /**
         * Holds the one fragment an analytics entry carries. Its equals, hashCode and toString
         * defer to AnalyticProperty.
         */
        public static class AnalyticFragments {
            final AnalyticProperty analyticPropertyDetails;
            private volatile transient String $toString;
            private volatile transient int $hashCode;
            private volatile transient boolean $hashCodeMemoized;

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else {
                    if (obj instanceof AnalyticFragments) {
                        AnalyticFragments that = (AnalyticFragments) obj;
                        // No null check is needed here because the constructor refused a null
                        // analyticPropertyDetails.
                        return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // For a single field the hash is 1000003 xor the field's hash; for example, a
                    // field hash of 5 gives 1000003 ^ 5 = 1000006.
                    h ^= this.analyticPropertyDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
            }

            public AnalyticProperty analyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // The field was checked non-null in the constructor, so this guard always
                        // passes for instances built here.
                        if (analyticPropertyDetails != null) {
                            analyticPropertyDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class AnalyticFragmentsMapper {
                final AnalyticProperty.Mapper analyticPropertyMapper = new AnalyticProperty.Mapper();

                public AnalyticFragmentsMapper() {
                }

                /**
                 * AnalyticProperty is read from the same reader the wrapper used, so its fields
                 * are looked up at the analytics element's own level. A null result is rejected
                 * here with the same message the constructor would use.
                 */
                public AnalyticFragments map(ResponseReader reader, String conditionalType) {
                    AnalyticProperty analyticPropertyDetailsResult = analyticPropertyMapper.map(reader);
                    return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetailsResult, "analyticPropertyDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional urlAction object: its __typename plus a URLAction fragment read at the
     * same level.
     */
    public static class UrlAction2 {
        /**
         * The fragment entry at index 1 carries the type condition URLAction. As with the other
         * wrappers, only index 0 is written explicitly, and the fragment writes its own fields.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}))};
        private volatile transient String $toString;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        final String typename;
        private final UrlActionFragments fragments;

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof UrlAction2) {
                    UrlAction2 that = (UrlAction2) obj;
                    // typename and fragments are both non-null by construction, so they are
                    // compared directly.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public UrlAction2(String typename, UrlActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public UrlActionFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Writes __typename, then lets UrlActionDetails write its fields into the same
                    // writer, so they land beside __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
            final UrlActionFragments.UrlActionFragmentsMapper urlActionFragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

            public UrlActionMapper() {
            }

            /**
             * Reading __typename before the conditional read keeps this in the same order as the
             * marshaller's writes.
             */
            public UrlAction2 map(ResponseReader reader) {
                final String __typename = reader.readString(UrlAction2.FIELDS[0]);
                final UrlActionFragments fragments = reader.readConditional(UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
                    public UrlActionFragments read(String conditionalType, ResponseReader reader) {
                        return urlActionFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // A null fragments result makes this constructor throw NullPointerException with
                // "fragments == null".
                return new UrlAction2(__typename, fragments);
            }
        }

        /**
         * Holds the UrlActionDetails fragment of a url action. Equality, hash and string all
         * delegate to that one object.
         */
        public static class UrlActionFragments {
            final UrlActionDetails urlActionDetails;
            private volatile transient String $toString;
            private volatile transient int $hashCode;
            private volatile transient boolean $hashCodeMemoized;

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else {
                    if (obj instanceof UrlActionFragments) {
                        UrlActionFragments that = (UrlActionFragments) obj;
                        return this.urlActionDetails.equals(that.urlActionDetails);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // The hash is 1000003 xored with the details hash; the xor keeps the details
                    // hash's low bits, so distinct details usually hash differently.
                    h ^= this.urlActionDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public UrlActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            public UrlActionDetails urlActionDetails() {
                return this.urlActionDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (urlActionDetails != null) {
                            urlActionDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class UrlActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public UrlActionFragmentsMapper() {
                }

                public UrlActionFragments map(ResponseReader reader, String conditionalType) {
                    // This is the explicit instance-field form of the same child-mapper call the
                    // other fragment mappers make. A null result fails the check with
                    // "urlActionDetails == null".
                    UrlActionDetails urlActionDetailsResult = this.urlActionDetailsMapper.map(reader);
                    return new UrlActionFragments(Utils.checkNotNull(urlActionDetailsResult, "urlActionDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional icon object, stored under the response key nullableIcon: its __typename
     * plus an Image fragment.
     */
    public static class NullableIcon {
        /**
         * The only type condition accepted for the fragment at index 1 is Image.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Image"}))};
        private volatile transient String $toString;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        final String typename;
        private final NullableIconFragments fragments;

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "NullableIcon{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof NullableIcon) {
                    NullableIcon that = (NullableIcon) obj;
                    // Wrappers with the same typename but different image details are unequal,
                    // because the fragments comparison runs after the typename comparison.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public NullableIcon(String typename, NullableIconFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public NullableIconFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The ImageDetails fields are written flat into the writer that the parent
                    // item handed to this marshaller.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class NullableIconMapper implements ResponseFieldMapper<NullableIcon> {
            final NullableIconFragments.NullableIconFragmentsMapper nullableIconFragmentsMapper = new NullableIconFragments.NullableIconFragmentsMapper();

            public NullableIconMapper() {
            }

            /**
             * The ImageDetailsMapper inside nullableIconFragmentsMapper does the actual field
             * reading; this method only adds the __typename.
             */
            public NullableIcon map(ResponseReader reader) {
                final String __typename = reader.readString(NullableIcon.FIELDS[0]);
                final NullableIconFragments fragments = reader.readConditional(NullableIcon.FIELDS[1], new ResponseReader.ConditionalTypeReader<NullableIconFragments>() {
                    public NullableIconFragments read(String conditionalType, ResponseReader reader) {
                        return nullableIconFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // The icon as a whole may be absent on the parent item, but once present, both its
                // typename and its fragments must be non-null or this constructor throws.
                return new NullableIcon(__typename, fragments);
            }
        }

        public static class NullableIconFragments {
            final ImageDetails imageDetails;
            private volatile transient String $toString;
            private volatile transient int $hashCode;
            private volatile transient boolean $hashCodeMemoized;

            /**
             * imageDetails must be non-null; checkNotNull throws NullPointerException with
             * "imageDetails == null" otherwise.
             */
            public NullableIconFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            public ImageDetails imageDetails() {
                return this.imageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (imageDetails != null) {
                            imageDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }


            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else {
                    if (obj instanceof NullableIconFragments) {
                        NullableIconFragments that = (NullableIconFragments) obj;
                        // Two fragment holders are equal exactly when their ImageDetails are
                        // equal.
                        return this.imageDetails.equals(that.imageDetails);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.imageDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class NullableIconFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                public NullableIconFragmentsMapper() {
                }

                /**
                 * A null from imageDetailsMapper is rejected before construction, with the same
                 * message the constructor uses.
                 */
                public NullableIconFragments map(ResponseReader reader, String conditionalType) {
                    ImageDetails imageDetailsResult = imageDetailsMapper.map(reader);
                    return new NullableIconFragments(Utils.checkNotNull(imageDetailsResult, "imageDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the required background object. Unlike the other wrappers, its fragment lists two type
     * conditions.
     */
    public static class Background {
        /**
         * The fragment at index 1 accepts either Image or FeaturedContentVideo as __typename, and
         * both are read by the same ContentFeedItem mapper.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Image", "FeaturedContentVideo"}))};
        private volatile transient String $toString;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        final String typename;
        private final BackgroundFragments fragments;

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Background{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof Background) {
                    Background that = (Background) obj;
                    // typename keeps the concrete type (Image or FeaturedContentVideo), so two
                    // backgrounds with equal fragment data but different types are unequal.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public Background(String typename, BackgroundFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public BackgroundFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Whichever of the two types was read, the ContentFeedItem marshaller writes
                    // its fields flat beside __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class BackgroundMapper implements ResponseFieldMapper<Background> {
            final BackgroundFragments.BackgroundFragmentsMapper backgroundFragmentsMapper = new BackgroundFragments.BackgroundFragmentsMapper();

            public BackgroundMapper() {
            }

            /**
             * Both accepted types follow the same path: read __typename, then run the one fragment
             * mapper on the same reader.
             */
            public Background map(ResponseReader reader) {
                final String __typename = reader.readString(Background.FIELDS[0]);
                final BackgroundFragments fragments = reader.readConditional(Background.FIELDS[1], new ResponseReader.ConditionalTypeReader<BackgroundFragments>() {
                    public BackgroundFragments read(String conditionalType, ResponseReader reader) {
                        return backgroundFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // The parent item needs this Background. A null fragments value throws here, and a
                // null Background throws in the parent constructor.
                return new Background(__typename, fragments);
            }
        }

        /**
         * Holds the ContentFeedItem fragment of a background. Its messages and toString label use
         * the name contentFeedItemFeaturedBackground rather than the field name.
         */
        public static class BackgroundFragments {
            final ContentFeedItem featuredBackgroundDetails;
            private volatile transient String $toString;
            private volatile transient int $hashCode;
            private volatile transient boolean $hashCodeMemoized;

            public BackgroundFragments(ContentFeedItem featuredBackgroundDetails) {
                // The error message names contentFeedItemFeaturedBackground, not
                // featuredBackgroundDetails, so search for that text when tracing a failure.
                this.featuredBackgroundDetails = Utils.checkNotNull(featuredBackgroundDetails, "contentFeedItemFeaturedBackground == null");
            }

            public ContentFeedItem featuredBackgroundDetails() {
                return this.featuredBackgroundDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (featuredBackgroundDetails != null) {
                            featuredBackgroundDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }


            public String toString() {
                if (this.$toString == null) {
                    // The label matches the message used in the constructor and mapper, not the
                    // Java field name.
                    this.$toString = "Fragments{contentFeedItemFeaturedBackground=" + this.featuredBackgroundDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else {
                    if (obj instanceof BackgroundFragments) {
                        BackgroundFragments that = (BackgroundFragments) obj;
                        // The constructor ensures featuredBackgroundDetails is non-null, so it is
                        // compared without a guard.
                        return this.featuredBackgroundDetails.equals(that.featuredBackgroundDetails);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.featuredBackgroundDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class BackgroundFragmentsMapper {
                final ContentFeedItem.Mapper contentFeedItemFeaturedBackgroundMapper = new ContentFeedItem.Mapper();

                public BackgroundFragmentsMapper() {
                }

                /**
                 * The ContentFeedItem mapper runs regardless of which of the two background types
                 * was found. A null result throws NullPointerException with
                 * "contentFeedItemFeaturedBackground == null".
                 */
                public BackgroundFragments map(ResponseReader reader, String conditionalType) {
                    ContentFeedItem contentFeedItemFeaturedBackgroundResult = contentFeedItemFeaturedBackgroundMapper.map(reader);
                    return new BackgroundFragments(Utils.checkNotNull(contentFeedItemFeaturedBackgroundResult, "contentFeedItemFeaturedBackground == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional details object, whose fragment accepts either of two featured detail
     * types.
     */
    public static class Details {
        /**
         * The fragment at index 1 accepts ContentFeedItemFeaturedCallout or
         * ContentFeedItemFeaturedCashBack, and both are read by one ContentFeedItemFeaturedDetails
         * mapper.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ContentFeedItemFeaturedCallout", "ContentFeedItemFeaturedCashBack"}))};
        private volatile transient String $toString;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        final String typename;
        private final DetailsFragments fragments;

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Details{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof Details) {
                    Details that = (Details) obj;
                    // Comparing typename first separates a callout from a cash-back detail even
                    // when their fragment data matches.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public Details(String typename, DetailsFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public DetailsFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment's fields for either detail type are written beside __typename
                    // in the same writer.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class DetailsMapper implements ResponseFieldMapper<Details> {
            final DetailsFragments.DetailsFragmentsMapper detailsFragmentsMapper = new DetailsFragments.DetailsFragmentsMapper();

            public DetailsMapper() {
            }

            /**
             * Either accepted type leads to the same detailsFragmentsMapper call; the stored
             * typename records which one it was.
             */
            public Details map(ResponseReader reader) {
                final String __typename = reader.readString(Details.FIELDS[0]);
                final DetailsFragments fragments = reader.readConditional(Details.FIELDS[1], new ResponseReader.ConditionalTypeReader<DetailsFragments>() {
                    public DetailsFragments read(String conditionalType, ResponseReader reader) {
                        return detailsFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Details(__typename, fragments);
            }
        }

        /**
         * Holds the ContentFeedItemFeaturedDetails fragment; its messages and toString label say
         * contentFeedItemFeaturedDetails, not featuredDetails.
         */
        public static class DetailsFragments {
            final ContentFeedItemFeaturedDetails featuredDetails;
            private volatile transient String $toString;
            private volatile transient int $hashCode;
            private volatile transient boolean $hashCodeMemoized;

            public DetailsFragments(ContentFeedItemFeaturedDetails featuredDetails) {
                // A null featuredDetails throws NullPointerException with
                // "contentFeedItemFeaturedDetails == null".
                this.featuredDetails = Utils.checkNotNull(featuredDetails, "contentFeedItemFeaturedDetails == null");
            }

            public ContentFeedItemFeaturedDetails featuredDetails() {
                return this.featuredDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (featuredDetails != null) {
                            featuredDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }


            public String toString() {
                if (this.$toString == null) {
                    // The label uses the fragment name contentFeedItemFeaturedDetails, the same as
                    // the null-check messages.
                    this.$toString = "Fragments{contentFeedItemFeaturedDetails=" + this.featuredDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else {
                    if (obj instanceof DetailsFragments) {
                        DetailsFragments that = (DetailsFragments) obj;
                        return this.featuredDetails.equals(that.featuredDetails);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.featuredDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class DetailsFragmentsMapper {
                final ContentFeedItemFeaturedDetails.ContentFeedItemFeaturedMapper contentFeedItemFeaturedDetailsMapper = new ContentFeedItemFeaturedDetails.ContentFeedItemFeaturedMapper();

                public DetailsFragmentsMapper() {
                }

                /**
                 * Reads the details fragment from the current reader and rejects a null result
                 * before constructing the holder.
                 */
                public DetailsFragments map(ResponseReader reader, String conditionalType) {
                    ContentFeedItemFeaturedDetails contentFeedItemFeaturedDetailsResult = contentFeedItemFeaturedDetailsMapper.map(reader);
                    return new DetailsFragments(Utils.checkNotNull(contentFeedItemFeaturedDetailsResult, "contentFeedItemFeaturedDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional iconActionButton object: its __typename plus an IconActionButton
     * fragment.
     */
    public static class IconActionButton2 {
        /**
         * The fragment at index 1 accepts only the IconActionButton type.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"IconActionButton"}))};
        private volatile transient String $toString;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        final String typename;
        private final IconActionButtonFragments fragments;

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "IconActionButton{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof IconActionButton2) {
                    IconActionButton2 that = (IconActionButton2) obj;
                    // Both fields are non-null by construction, so they are compared with equals
                    // directly.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public IconActionButton2(String typename, IconActionButtonFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public IconActionButtonFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // IconActionButtonDetails writes its fields into this same writer right after
                    // __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class IconActionButtonMapper implements ResponseFieldMapper<IconActionButton2> {
            final IconActionButtonFragments.IconActionButtonFragmentsMapper iconActionButtonFragmentsMapper = new IconActionButtonFragments.IconActionButtonFragmentsMapper();

            public IconActionButtonMapper() {
            }

            /**
             * The flow is the same as the other wrappers: __typename from index 0, then the
             * fragment through readConditional on index 1.
             */
            public IconActionButton2 map(ResponseReader reader) {
                final String __typename = reader.readString(IconActionButton2.FIELDS[0]);
                final IconActionButtonFragments fragments = reader.readConditional(IconActionButton2.FIELDS[1], new ResponseReader.ConditionalTypeReader<IconActionButtonFragments>() {
                    public IconActionButtonFragments read(String conditionalType, ResponseReader reader) {
                        return iconActionButtonFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // A null fragments value throws, even though the parent item allows the whole
                // button to be absent.
                return new IconActionButton2(__typename, fragments);
            }
        }

        /**
         * Holds the IconActionButtonDetails fragment and delegates equality, hashing and printing
         * to it.
         */
        public static class IconActionButtonFragments {
            final IconActionButtonDetails iconActionButtonDetails;
            private volatile transient String $toString;
            private volatile transient int $hashCode;
            private volatile transient boolean $hashCodeMemoized;

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{iconActionButtonDetails=" + this.iconActionButtonDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else {
                    if (obj instanceof IconActionButtonFragments) {
                        IconActionButtonFragments that = (IconActionButtonFragments) obj;
                        return this.iconActionButtonDetails.equals(that.iconActionButtonDetails);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // The single-field hash is 1000003 xored with the details' hash, as in the
                    // other fragment holders.
                    h ^= this.iconActionButtonDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public IconActionButtonFragments(IconActionButtonDetails iconActionButtonDetails) {
                this.iconActionButtonDetails = Utils.checkNotNull(iconActionButtonDetails, "iconActionButtonDetails == null");
            }

            public IconActionButtonDetails iconActionButtonDetails() {
                return this.iconActionButtonDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (iconActionButtonDetails != null) {
                            iconActionButtonDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class IconActionButtonFragmentsMapper {
                final IconActionButtonDetails.IconActionButtonDetailsMapper iconActionButtonDetailsMapper = new IconActionButtonDetails.IconActionButtonDetailsMapper();

                public IconActionButtonFragmentsMapper() {
                }

                /**
                 * A null from iconActionButtonDetailsMapper fails the check with
                 * "iconActionButtonDetails == null".
                 */
                public IconActionButtonFragments map(ResponseReader reader, String conditionalType) {
                    IconActionButtonDetails iconActionButtonDetailsResult = iconActionButtonDetailsMapper.map(reader);
                    return new IconActionButtonFragments(Utils.checkNotNull(iconActionButtonDetailsResult, "iconActionButtonDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional pill object: its __typename plus a ContentFeedItemOverlayPill fragment.
     */
    public static class Pill {
        /**
         * The fragment at index 1 accepts only the ContentFeedItemOverlayPill type.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ContentFeedItemOverlayPill"}))};
        private volatile transient String $toString;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        final String typename;
        private final PillFragments fragments;

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Pill{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof Pill) {
                    Pill that = (Pill) obj;
                    // typename and fragments are both required by the constructor, so neither
                    // needs a null guard here.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public Pill(String typename, PillFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public PillFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The overlay pill's fields are written flat after __typename, in the writer
                    // the parent item passed down.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class PillMapper implements ResponseFieldMapper<Pill> {
            final PillFragments.PillFragmentsMapper pillFragmentsMapper = new PillFragments.PillFragmentsMapper();

            public PillMapper() {
            }

            /**
             * The pill is read in the same two steps as the other wrappers, and the parent calls
             * this only through pillMapper.
             */
            public Pill map(ResponseReader reader) {
                final String __typename = reader.readString(Pill.FIELDS[0]);
                final PillFragments fragments = reader.readConditional(Pill.FIELDS[1], new ResponseReader.ConditionalTypeReader<PillFragments>() {
                    public PillFragments read(String conditionalType, ResponseReader reader) {
                        return pillFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Pill(__typename, fragments);
            }
        }

        /**
         * Holds the ContentFeedItemOverlayPillDetails fragment; its label and messages use that
         * full name, not pillDetails.
         */
        public static class PillFragments {
            final ContentFeedItemOverlayPillDetails pillDetails;
            private volatile transient String $toString;
            private volatile transient int $hashCode;
            private volatile transient boolean $hashCodeMemoized;

            public String toString() {
                if (this.$toString == null) {
                    // The printed label is contentFeedItemOverlayPillDetails, which matches the
                    // null-check messages rather than the field name.
                    this.$toString = "Fragments{contentFeedItemOverlayPillDetails=" + this.pillDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else {
                    if (obj instanceof PillFragments) {
                        PillFragments that = (PillFragments) obj;
                        return this.pillDetails.equals(that.pillDetails);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // The hash depends only on pillDetails, so equal pill details always give
                    // equal holder hashes.
                    h ^= this.pillDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public PillFragments(ContentFeedItemOverlayPillDetails pillDetails) {
                this.pillDetails = Utils.checkNotNull(pillDetails, "contentFeedItemOverlayPillDetails == null");
            }

            public ContentFeedItemOverlayPillDetails pillDetails() {
                return this.pillDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (pillDetails != null) {
                            pillDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class PillFragmentsMapper {
                final ContentFeedItemOverlayPillDetails.ContentFeedItemOverlayPillDetailsMapper contentFeedItemOverlayPillDetailsMapper = new ContentFeedItemOverlayPillDetails.ContentFeedItemOverlayPillDetailsMapper();

                public PillFragmentsMapper() {
                }

                /**
                 * Reads the overlay pill fields from the current reader. A null result throws
                 * NullPointerException with "contentFeedItemOverlayPillDetails == null" before the
                 * holder is built.
                 */
                public PillFragments map(ResponseReader reader, String conditionalType) {
                    ContentFeedItemOverlayPillDetails contentFeedItemOverlayPillDetailsResult = contentFeedItemOverlayPillDetailsMapper.map(reader);
                    return new PillFragments(Utils.checkNotNull(contentFeedItemOverlayPillDetailsResult, "contentFeedItemOverlayPillDetails == null"));
                }
            }
        }
    }
}
