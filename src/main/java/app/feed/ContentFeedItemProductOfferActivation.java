/*
 * Models one content-feed item of the ContentFeedItemProductOfferActivation schema type as an
 * immutable value that Apollo can read from, and write back to, a GraphQL response.
 * ContentFeedItemProductOfferActivationMapper reads the nine FIELDS entries in order and hands
 * each object field to its own nested mapper. The constructor rejects null for every field except
 * analytics and urlAction. The nested ActivationDetails, Analytic2, Image2, CashBack and
 * UrlAction2 classes each pair a __typename with a Fragments holder, which reads and writes a
 * single fragment model at the same object level. marshaller() walks the same FIELDS in the same
 * order to write the value back, and toString and hashCode keep their first result in volatile
 * fields.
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

public class ContentFeedItemProductOfferActivation {
    /**
     * Field descriptors are addressed by index in marshaller() and in the mapper, so entries must
     * stay in this order. The fourth argument is true only for analytics and urlAction. These are
     * also the only fields the constructor stores without passing through Utils.b.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
            ResponseField.forObject("activationDetails", "activationDetails", null, false, Collections.emptyList()),
            ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
            ResponseField.forObject("image", "image", null, false, Collections.emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.emptyList()),
            ResponseField.forString("subtitle", "subtitle", null, false, Collections.emptyList()),
            ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
            ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList())
    };

    // Schema type names this model can be read from.
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] { "ContentFeedItemProductOfferActivation" }));

    /**
     * Concrete schema type name read from the response. It is written back first and takes part in
     * equals and hashCode.
     */
    final String __typename;

    /**
     * Value of the ID custom scalar, held as a String because the mapper casts the adapted value
     * to String.
     */
    final String id;

    /**
     * Required wrapper around the activation-detail fragment. Its marshaller is written as a
     * nested object under FIELDS[2].
     */
    final ActivationDetails activationDetails;

    /**
     * Optional list, stored exactly as passed with no null check and no copy. A later change to
     * the caller's list would not show up in the cached toString or hashCode.
     */
    final List<Analytic2> analytics;

    final Image2 image;

    final String title;

    final String subtitle;

    final CashBack cashBack;

    /**
     * Optional. It is null when the response has no urlAction object, and equals, hashCode and
     * marshaller() handle that null explicitly.
     */
    final UrlAction2 urlAction;

    /**
     * Caches toString output after the first call. Being volatile, any thread that reads a
     * non-null value sees the complete string.
     */
    private transient volatile String $toString;

    /**
     * Holds the computed hash. It is only meaningful once $hashCodeMemoized is true, because zero
     * is also a valid hash.
     */
    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is written. A thread that sees true therefore also sees the stored hash,
     * since both fields are volatile.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Each required argument goes through Utils.b with a message naming it. equals, hashCode and
     * marshaller() dereference these fields without a null check, so a null stored here would
     * surface later as a NullPointerException.
     */
    public ContentFeedItemProductOfferActivation(String __typename, String id,
                                                 ActivationDetails activationDetails, List<Analytic2> analytics,
                                                 Image2 image, String title, String subtitle, CashBack cashBack,
                                                 UrlAction2 urlAction) {
        // The checks run in argument order, so the first null required argument decides the
        // exception message. For example, with both __typename and id null, the
        // NullPointerException names __typename.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.activationDetails = Utils.checkNotNull(activationDetails, "activationDetails == null");
        // analytics is stored without a check, so a mapper result of null for an absent list is
        // kept as null.
        this.analytics = analytics;
        this.image = Utils.checkNotNull(image, "image == null");
        this.title = Utils.checkNotNull(title, "title == null");
        this.subtitle = Utils.checkNotNull(subtitle, "subtitle == null");
        this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
        // urlAction also skips the check, which matches the nullable flag set on FIELDS[8].
        this.urlAction = urlAction;
    }

    public String id() {
        return this.id;
    }

    public ActivationDetails activationDetails() {
        return this.activationDetails;
    }

    /**
     * Returns the same list reference held by this object, possibly null, so callers must not
     * assume a non-null or unmodifiable list.
     */
    public List<Analytic2> analytics() {
        return this.analytics;
    }

    public Image2 image() {
        return this.image;
    }

    public String title() {
        return this.title;
    }

    public String subtitle() {
        return this.subtitle;
    }

    public CashBack cashBack() {
        return this.cashBack;
    }

    /**
     * May return null when the response carried no urlAction.
     */
    public UrlAction2 urlAction() {
        return this.urlAction;
    }

    // Writes all fields of this object to the response writer.
    public ResponseFieldMarshaller marshaller() {
        // Each call builds a new marshaller bound to this instance. Nothing is written until
        // marshal is invoked with a writer.
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                    // Writes follow FIELDS index order 0 through 8, which mirrors the order in
                    // which the mapper reads the same entries.
                    writer.writeString(ContentFeedItemProductOfferActivation.FIELDS[0], ContentFeedItemProductOfferActivation.this.__typename);
                    // The cast relies on FIELDS[1] being the custom-typed entry built with
                    // CustomScalarType.ID. Rebuilding that entry another way would make this cast throw
                    // ClassCastException, and the same cast in the mapper would fail too.
                    writer.writeCustom((ResponseField.CustomTypeField)ContentFeedItemProductOfferActivation.FIELDS[1], ContentFeedItemProductOfferActivation.this.id);
                    // Nested objects are written through their own marshaller. The
                    // activationDetails marshaller writes its __typename and then its fragment
                    // fields into the nested object.
                    writer.writeObject(ContentFeedItemProductOfferActivation.FIELDS[2], ContentFeedItemProductOfferActivation.this.activationDetails.marshaller());
                    // The ListWriter callback receives the list passed here, which is
                    // this.analytics, and writes each element as a nested object through that
                    // element's marshaller.
                    writer.writeList(ContentFeedItemProductOfferActivation.FIELDS[3], ContentFeedItemProductOfferActivation.this.analytics, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List is cast to List<Analytic2>, which holds because the
                            // only list handed to writeList here is the analytics field.
                            for (Analytic2 $item : (List<Analytic2>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                    writer.writeObject(ContentFeedItemProductOfferActivation.FIELDS[4], ContentFeedItemProductOfferActivation.this.image.marshaller());
                    writer.writeString(ContentFeedItemProductOfferActivation.FIELDS[5], ContentFeedItemProductOfferActivation.this.title);
                    writer.writeString(ContentFeedItemProductOfferActivation.FIELDS[6], ContentFeedItemProductOfferActivation.this.subtitle);
                    writer.writeObject(ContentFeedItemProductOfferActivation.FIELDS[7], ContentFeedItemProductOfferActivation.this.cashBack.marshaller());
                    // A missing urlAction is passed as a null marshaller, so the writer gets null
                    // for FIELDS[8] instead of a nested object.
                    writer.writeObject(ContentFeedItemProductOfferActivation.FIELDS[8], (ContentFeedItemProductOfferActivation.this.urlAction != null) ? ContentFeedItemProductOfferActivation.this.urlAction.marshaller() : null);
            }
        };
    }

    /**
     * Builds the string from all nine fields once and reuses it afterwards. Two threads racing on
     * the first call each build an equal string, and the last write stays.
     */
    public String toString() {
        if (this.$toString == null)
            this.$toString = "ContentFeedItemProductOfferActivationDetails{__typename=" + this.__typename + ", id=" + this.id + ", activationDetails=" + this.activationDetails + ", analytics=" + this.analytics + ", image=" + this.image + ", title=" + this.title + ", subtitle=" + this.subtitle + ", cashBack=" + this.cashBack + ", urlAction=" + this.urlAction + "}";
        return this.$toString;
    }

    /**
     * Value equality over all nine fields, consistent with hashCode, which mixes the same fields
     * in the same order.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // comparisons.
        if (o instanceof ContentFeedItemProductOfferActivation) {
            ContentFeedItemProductOfferActivation that = (ContentFeedItemProductOfferActivation)o;
                // The required fields are compared directly because the constructor keeps them
                // non-null. analytics and urlAction use a null-aware comparison, so two instances
                // that both lack a urlAction can still be equal.
                return (this.__typename.equals(that.__typename) && this.id.equals(that.id) && this.activationDetails.equals(that.activationDetails) && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics)) && this.image.equals(that.image) && this.title.equals(that.title) && this.subtitle.equals(that.subtitle) && this.cashBack.equals(that.cashBack) && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction)));
        }
        return false;
    }

    /**
     * Computes the hash once and caches it. Every later call returns the stored value without
     * walking the fields again.
     */
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Each step multiplies by 1000003 and then XORs in one field hash, with int overflow
            // wrapping modulo 2^32. Starting from 1, the first step gives 1000003; XOR with a
            // field hash of 5 gives 1000006.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.activationDetails.hashCode();
            h *= 1000003;
            // A null analytics contributes 0, so a null list and a list whose hashCode happens to
            // be 0 mix the same way.
            h ^= ((this.analytics == null) ? 0 : this.analytics.hashCode());
            h *= 1000003;
            h ^= this.image.hashCode();
            h *= 1000003;
            h ^= this.title.hashCode();
            h *= 1000003;
            h ^= this.subtitle.hashCode();
            h *= 1000003;
            h ^= this.cashBack.hashCode();
            h *= 1000003;
            // A null urlAction also contributes 0, matching the null-aware branch in equals.
            h ^= (this.urlAction == null) ? 0 : this.urlAction.hashCode();
            // The hash is stored before the flag is set. A reader that sees the flag therefore
            // never returns a stale zero.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    // Reads an instance from a response reader, field by field in declaration order.
    public static final class ContentFeedItemProductOfferActivationMapper implements ResponseFieldMapper<ContentFeedItemProductOfferActivation> {
        /**
         * The field mappers are created once per outer mapper and reused on every map call. Each
         * one only converts the reader it is handed.
         */
        final ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsMapper activationDetailsFieldMapper = new ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsMapper();

        final ContentFeedItemProductOfferActivation.Analytic2.AnalyticMapper analyticFieldMapper = new ContentFeedItemProductOfferActivation.Analytic2.AnalyticMapper();

        final ContentFeedItemProductOfferActivation.Image2.ImageMapper imageFieldMapper = new ContentFeedItemProductOfferActivation.Image2.ImageMapper();

        final ContentFeedItemProductOfferActivation.CashBack.CashBackMapper cashBackFieldMapper = new ContentFeedItemProductOfferActivation.CashBack.CashBackMapper();

        final ContentFeedItemProductOfferActivation.UrlAction2.UrlActionMapper urlAction2FieldMapper = new ContentFeedItemProductOfferActivation.UrlAction2.UrlActionMapper();

        /**
         * Builds one instance from the reader positioned on this object. A required field that
         * comes back null makes the constructor throw NullPointerException.
         */
        public ContentFeedItemProductOfferActivation map(ResponseReader reader) {
            // Java evaluates constructor arguments left to right, so the reads run in FIELDS order
            // 0 through 8, the same order marshaller() writes them.
            return new ContentFeedItemProductOfferActivation(reader
                    .readString(ContentFeedItemProductOfferActivation.FIELDS[0]), (String)reader
                    .readCustomType((ResponseField.CustomTypeField)ContentFeedItemProductOfferActivation.FIELDS[1]), reader.<ContentFeedItemProductOfferActivation.ActivationDetails>readObject(ContentFeedItemProductOfferActivation.FIELDS[2], new ResponseReader.ObjectReader<ContentFeedItemProductOfferActivation.ActivationDetails>() {
                        // Called by readObject with a reader scoped to the nested
                        // activationDetails object.
                        public ContentFeedItemProductOfferActivation.ActivationDetails read(ResponseReader reader) {
                            return ContentFeedItemProductOfferActivation.ContentFeedItemProductOfferActivationMapper.this.activationDetailsFieldMapper.map(reader);
                        }
                    }), reader.<ContentFeedItemProductOfferActivation.Analytic2>readList(ContentFeedItemProductOfferActivation.FIELDS[3], new ResponseReader.ListReader<ContentFeedItemProductOfferActivation.Analytic2>() {
                        // Invoked once per list element. Each element is read as a nested object
                        // and converted by the shared analytic mapper.
                        public ContentFeedItemProductOfferActivation.Analytic2 read(ResponseReader.ListItemReader listItemReader) {
                            return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItemProductOfferActivation.Analytic2>() {
                                        public ContentFeedItemProductOfferActivation.Analytic2 read(ResponseReader reader) {
                                            // The same analyticFieldMapper instance handles every
                                            // element of the list.
                                            return ContentFeedItemProductOfferActivation.ContentFeedItemProductOfferActivationMapper.this.analyticFieldMapper.map(reader);
                                        }
                                    });
                        }
                    }), reader.<ContentFeedItemProductOfferActivation.Image2>readObject(ContentFeedItemProductOfferActivation.FIELDS[4], new ResponseReader.ObjectReader<ContentFeedItemProductOfferActivation.Image2>() {
                        public ContentFeedItemProductOfferActivation.Image2 read(ResponseReader reader) {
                            // Converts the nested image object through the shared image mapper.
                            return ContentFeedItemProductOfferActivation.ContentFeedItemProductOfferActivationMapper.this.imageFieldMapper.map(reader);
                        }
                    }), reader
                    .readString(ContentFeedItemProductOfferActivation.FIELDS[5]), reader
                    .readString(ContentFeedItemProductOfferActivation.FIELDS[6]), reader.<ContentFeedItemProductOfferActivation.CashBack>readObject(ContentFeedItemProductOfferActivation.FIELDS[7], new ResponseReader.ObjectReader<ContentFeedItemProductOfferActivation.CashBack>() {
                        public ContentFeedItemProductOfferActivation.CashBack read(ResponseReader reader) {
                            // Converts the nested cashBack object. The concrete cash-back variant
                            // is resolved further down, inside CashBackFragments.
                            return ContentFeedItemProductOfferActivation.ContentFeedItemProductOfferActivationMapper.this.cashBackFieldMapper.map(reader);
                        }
                    }), reader.<ContentFeedItemProductOfferActivation.UrlAction2>readObject(ContentFeedItemProductOfferActivation.FIELDS[8], new ResponseReader.ObjectReader<ContentFeedItemProductOfferActivation.UrlAction2>() {
                        public ContentFeedItemProductOfferActivation.UrlAction2 read(ResponseReader reader) {
                            // Runs only when a urlAction object is present. When it is absent,
                            // readObject yields null and the constructor accepts that for this
                            // field.
                            return ContentFeedItemProductOfferActivation.ContentFeedItemProductOfferActivationMapper.this.urlAction2FieldMapper.map(reader);
                        }
                    }));
        }
    }

    /**
     * Wraps the activationDetails object as a __typename plus a fragments holder. The holder
     * carries the actual detail fields.
     */
    public static class ActivationDetails {
        /**
         * Both entries use the __typename key. The second is a fragment condition on the listed
         * type name, and it tells readConditional which fragment applies.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "OfferItemActivationDetail" }))
        };

        final String __typename;

        /**
         * Always non-null after construction. It holds the fragment model read at the same level
         * as __typename.
         */
        private final ActivationDetailsFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked in order, so a null __typename is reported before a null
         * fragments.
         */
        public ActivationDetails(String __typename, ActivationDetailsFragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ActivationDetailsFragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then lets the fragments marshaller write into the same writer. The
         * fragment fields therefore end up beside __typename rather than in a nested object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                        writer.writeString(ContentFeedItemProductOfferActivation.ActivationDetails.FIELDS[0], ContentFeedItemProductOfferActivation.ActivationDetails.this.__typename);
                        // The fragments marshaller is created and run right away on the same
                        // writer.
                        ContentFeedItemProductOfferActivation.ActivationDetails.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * The string is built once from __typename and the fragments holder's own toString.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "ActivationDetails{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Equality requires both the type name and the fragments to match. Neither can be null, so
         * no null branch is needed.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ActivationDetails) {
                ActivationDetails that = (ActivationDetails)o;
                    return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Same multiply-then-XOR scheme as the outer class over two fields. The result after the
         * first field is multiplied by 1000003 again, wrapping on overflow, before the fragments
         * hash is XORed in.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Turns the nested activationDetails object into an ActivationDetails. It owns a single
         * fragments mapper that is reused across calls.
         */
        public static final class ActivationDetailsMapper implements ResponseFieldMapper<ActivationDetails> {
            final ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments.ActivationDetailsFragmentsMapper activationDetailsFragmentsFieldMapper = new ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments.ActivationDetailsFragmentsMapper();

            /**
             * Reads __typename first and then the conditional fragment. A null from either read
             * fails in the constructor check.
             */
            public ContentFeedItemProductOfferActivation.ActivationDetails map(ResponseReader reader) {
                return new ContentFeedItemProductOfferActivation.ActivationDetails(reader
                        .readString(ContentFeedItemProductOfferActivation.ActivationDetails.FIELDS[0]), reader
                        .readConditional(ContentFeedItemProductOfferActivation.ActivationDetails.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments>() {
                        public ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments read(String conditionalType, ResponseReader reader) {
                            // readConditional supplies the matched type name as conditionalType.
                            // It is forwarded, but the fragments mapper does not branch on it.
                            return ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsMapper.this.activationDetailsFragmentsFieldMapper.map(reader, conditionalType);
                        }
                    }));
            }
        }

        /**
         * Holds the single fragment model that describes activation details. The constructor makes
         * it required.
         */
        public static class ActivationDetailsFragments {
            final OfferItemActivationDetails offerItemActivationDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects a null model, so every ActivationDetailsFragments carries one.
             */
            public ActivationDetailsFragments(OfferItemActivationDetails offerItemActivationDetails) {
                this.offerItemActivationDetails = Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null");
            }

            public OfferItemActivationDetails offerItemActivationDetails() {
                return this.offerItemActivationDetails;
            }

            /**
             * Writes the fragment's own fields into the writer given to marshal, which is the
             * parent's writer for the same object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                            // The constructor already rejects null, so this guard is never taken
                            // for an instance built through it.
                            if (ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments.this.offerItemActivationDetails != null)
                                ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments.this.offerItemActivationDetails.marshaller().marshal(writer);
                    }
                };
            }

            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{offerItemActivationDetails=" + this.offerItemActivationDetails + "}";
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this)
                return true;
                if (o instanceof ActivationDetailsFragments) {
                    ActivationDetailsFragments that = (ActivationDetailsFragments)o;
                    // Equality and hashing both go straight to the single model, relying on the
                    // constructor's non-null check.
                    return this.offerItemActivationDetails.equals(that.offerItemActivationDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // One field only: the hash is 1000003 XOR the model hash. For example, a model
                    // hash of 5 gives 1000006.
                    h ^= this.offerItemActivationDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Does not implement ResponseFieldMapper because it also takes the conditional type
             * name that readConditional passes in.
             */
            public static final class ActivationDetailsFragmentsMapper {
                final OfferItemActivationDetails.Mapper offerItemActivationDetails2FieldMapper = new OfferItemActivationDetails.Mapper();

                /**
                 * Reads the fragment fields from the same reader as the parent, then wraps the
                 * result.
                 */
                public ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments map(ResponseReader reader, String conditionalType) {
                    // Delegates the field reading to the fragment model's own mapper. That mapper
                    // shares the reader's position with the parent's __typename.
                    OfferItemActivationDetails offerItemActivationDetails = this.offerItemActivationDetails2FieldMapper.map(reader);
                    // A null model result is turned into a NullPointerException here, before the
                    // holder's constructor would check it again.
                    return new ContentFeedItemProductOfferActivation.ActivationDetails.ActivationDetailsFragments(Utils.<OfferItemActivationDetails>checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null"));
                }
            }
        }
    }

    /**
     * Element type of the analytics list. Each element pairs a __typename with fragments holding
     * an analytics property model.
     */
    public static class Analytic2 {
        /**
         * Fragment condition on the listed type name. The second entry reuses the __typename key,
         * as in the other wrappers.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "AnalyticProperty" }))
        };

        final String __typename;

        /**
         * Non-null holder for the property fragment read at the element's own level.
         */
        private final AnalyticFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required. An element missing either one makes the whole list read fail
         * with NullPointerException.
         */
        public Analytic2(String __typename, AnalyticFragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public AnalyticFragments fragments() {
            return this.fragments;
        }

        /**
         * Writes one list element: __typename first, then the property fragment's fields into the
         * same element object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                        writer.writeString(ContentFeedItemProductOfferActivation.Analytic2.FIELDS[0], ContentFeedItemProductOfferActivation.Analytic2.this.__typename);
                        ContentFeedItemProductOfferActivation.Analytic2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Caches the first rendering, which includes the fragments holder's text.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Analytic{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Compares type name and fragments. Equal elements in the same positions make two
         * analytics lists equal under List.equals.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Analytic2) {
                Analytic2 that = (Analytic2)o;
                    return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Two-field hash computed once and stored. The flag is set last, so readers never see an
         * unset hash marked as ready.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Used by the outer mapper once per analytics element. A single instance serves the whole
         * list.
         */
        public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
            final ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments.AnalyticFragmentsMapper analyticFragmentsFieldMapper = new ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments.AnalyticFragmentsMapper();

            /**
             * Reads one element's __typename and then its conditional fragment, in FIELDS order.
             */
            public ContentFeedItemProductOfferActivation.Analytic2 map(ResponseReader reader) {
                return new ContentFeedItemProductOfferActivation.Analytic2(reader
                        .readString(ContentFeedItemProductOfferActivation.Analytic2.FIELDS[0]), reader
                        .readConditional(ContentFeedItemProductOfferActivation.Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments>() {
                        public ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments read(String conditionalType, ResponseReader reader) {
                            // The conditional type name is passed through even though the
                            // fragments mapper reads the same model for any value.
                            return ContentFeedItemProductOfferActivation.Analytic2.AnalyticMapper.this.analyticFragmentsFieldMapper.map(reader, conditionalType);
                        }
                    }));
            }
        }

        /**
         * Single-slot holder for the analytics property fragment of one element.
         */
        public static class AnalyticFragments {
            final AnalyticProperty analyticPropertyDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects null, which lets equals and hashCode dereference the model without a check.
             */
            public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
            }

            public AnalyticProperty analyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

            /**
             * Emits only the fragment's fields. The enclosing Analytic2 marshaller has already
             * written __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                            if (ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments.this.analyticPropertyDetails != null)
                                ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments.this.analyticPropertyDetails.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * Text is built once and reused on later calls.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
                return this.$toString;
            }

            /**
             * Delegates equality entirely to the property model.
             */
            public boolean equals(Object o) {
                if (o == this)
                return true;
                if (o instanceof AnalyticFragments) {
                    AnalyticFragments that = (AnalyticFragments)o;
                    return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
                }
                return false;
            }

            /**
             * Hash is 1000003 XOR the property model's hash, cached after the first call.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.analyticPropertyDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Builds the fragments holder from the reader of the current list element.
             */
            public static final class AnalyticFragmentsMapper {
                final AnalyticProperty.Mapper analyticPropertyFieldMapper = new AnalyticProperty.Mapper();

                /**
                 * conditionalType is not consulted, so the same property mapper runs whatever type
                 * name was matched.
                 */
                public ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments map(ResponseReader reader, String conditionalType) {
                    // The property model is read from the element's reader at the same level as
                    // the element's __typename.
                    AnalyticProperty analyticPropertyDetails = this.analyticPropertyFieldMapper.map(reader);
                    // A null result stops construction here with a NullPointerException that names
                    // the field.
                    return new ContentFeedItemProductOfferActivation.Analytic2.AnalyticFragments(Utils.<AnalyticProperty>checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the image object as __typename plus a fragments holder carrying the image details.
     */
    public static class Image2 {
        /**
         * The fragment entry lists one type name as its condition and shares the __typename key
         * with the plain string entry.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "Image" }))
        };

        final String __typename;

        /**
         * Required holder, so image details are present on every Image2 built through the
         * constructor.
         */
        private final ImageFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both checks must pass. A null image from the outer mapper is rejected earlier, in the
         * outer constructor.
         */
        public Image2(String __typename, ImageFragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ImageFragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then hands the same writer to the image fragment, so its fields
         * sit inside the image object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                        writer.writeString(ContentFeedItemProductOfferActivation.Image2.FIELDS[0], ContentFeedItemProductOfferActivation.Image2.this.__typename);
                        ContentFeedItemProductOfferActivation.Image2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Rendered once from __typename and the fragments text.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Image{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Equal only when both the type name and the image fragments are equal.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Image2) {
                Image2 that = (Image2)o;
                    return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Computed and cached like the other wrappers. Repeated calls skip the two field hashes.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Converts the nested image object read under FIELDS[4] of the outer class.
         */
        public static final class ImageMapper implements ResponseFieldMapper<Image2> {
            final ContentFeedItemProductOfferActivation.Image2.ImageFragments.ImageFragmentsMapper imageFragmentsFieldMapper = new ContentFeedItemProductOfferActivation.Image2.ImageFragments.ImageFragmentsMapper();

            /**
             * __typename is read before the conditional fragment, which keeps the read order
             * matched to FIELDS.
             */
            public ContentFeedItemProductOfferActivation.Image2 map(ResponseReader reader) {
                return new ContentFeedItemProductOfferActivation.Image2(reader
                        .readString(ContentFeedItemProductOfferActivation.Image2.FIELDS[0]), reader
                        .readConditional(ContentFeedItemProductOfferActivation.Image2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemProductOfferActivation.Image2.ImageFragments>() {
                        public ContentFeedItemProductOfferActivation.Image2.ImageFragments read(String conditionalType, ResponseReader reader) {
                            // Passes the matched type name on to the fragments mapper together
                            // with the scoped reader.
                            return ContentFeedItemProductOfferActivation.Image2.ImageMapper.this.imageFragmentsFieldMapper.map(reader, conditionalType);
                        }
                    }));
            }
        }

        /**
         * Holds the image-details fragment model for one image object.
         */
        public static class ImageFragments {
            final ImageDetails imageDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * A null details model is rejected, so the holder is never empty.
             */
            public ImageFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            public ImageDetails imageDetails() {
                return this.imageDetails;
            }

            /**
             * Writes the details' fields into the writer of the enclosing image object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                            if (ContentFeedItemProductOfferActivation.Image2.ImageFragments.this.imageDetails != null)
                                ContentFeedItemProductOfferActivation.Image2.ImageFragments.this.imageDetails.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * Built once and kept for later calls.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{imageDetails=" + this.imageDetails + "}";
                return this.$toString;
            }

            /**
             * Equality is the details model's equality.
             */
            public boolean equals(Object o) {
                if (o == this)
                return true;
                if (o instanceof ImageFragments) {
                    ImageFragments that = (ImageFragments)o;
                    return this.imageDetails.equals(that.imageDetails);
                }
                return false;
            }

            /**
             * Hash is 1000003 XOR the details hash, stored after the first computation.
             */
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

            /**
             * Builds ImageFragments from the reader of the image object. It keeps one details
             * mapper for reuse.
             */
            public static final class ImageFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

                public ContentFeedItemProductOfferActivation.Image2.ImageFragments map(ResponseReader reader, String conditionalType) {
                    // The image-details mapper reads its fields from the same reader that supplied
                    // __typename.
                    ImageDetails imageDetails = this.imageDetailsFieldMapper.map(reader);
                    // Converts a null mapper result into a NullPointerException naming
                    // imageDetails.
                    return new ContentFeedItemProductOfferActivation.Image2.ImageFragments(Utils.<ImageDetails>checkNotNull(imageDetails, "imageDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the cashBack object. The fragment condition accepts three type names, and all of them
     * resolve to one details model.
     */
    public static class CashBack {
        /**
         * Three possible type names appear in the fragment condition. Any of them reaching the
         * conditional reader leads to the same fragments mapper.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "CashBackPercentage", "CashBackMoney", "CashBackRange" }))
        };

        final String __typename;

        /**
         * Required holder for the shared cash-back details model.
         */
        private final CashBackFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked, so a cashBack without a __typename or without fragments
         * cannot be built.
         */
        public CashBack(String __typename, CashBackFragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public CashBackFragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the concrete type name and then the shared details fields into the same cashBack
         * object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                        writer.writeString(ContentFeedItemProductOfferActivation.CashBack.FIELDS[0], ContentFeedItemProductOfferActivation.CashBack.this.__typename);
                        ContentFeedItemProductOfferActivation.CashBack.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Cached after the first build, like the other wrappers.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "CashBack{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Two cash-back values with different type names are unequal even when their detail models
         * compare equal.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof CashBack) {
                CashBack that = (CashBack)o;
                    return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Mixes __typename first and fragments second. Swapping the order would change every
         * stored hash value.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Converts the nested cashBack object read under FIELDS[7] of the outer class.
         */
        public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
            final ContentFeedItemProductOfferActivation.CashBack.CashBackFragments.CashBackFragmentsMapper cashBackFragmentsFieldMapper = new ContentFeedItemProductOfferActivation.CashBack.CashBackFragments.CashBackFragmentsMapper();

            /**
             * Reads the type name and then the conditional fragment, whichever of the three
             * variants was returned.
             */
            public ContentFeedItemProductOfferActivation.CashBack map(ResponseReader reader) {
                return new ContentFeedItemProductOfferActivation.CashBack(reader
                        .readString(ContentFeedItemProductOfferActivation.CashBack.FIELDS[0]), reader
                        .readConditional(ContentFeedItemProductOfferActivation.CashBack.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemProductOfferActivation.CashBack.CashBackFragments>() {
                        public ContentFeedItemProductOfferActivation.CashBack.CashBackFragments read(String conditionalType, ResponseReader reader) {
                            // Forwards the matched variant name. Any branching on it would have to
                            // be added in the fragments mapper, which currently ignores it.
                            return ContentFeedItemProductOfferActivation.CashBack.CashBackMapper.this.cashBackFragmentsFieldMapper.map(reader, conditionalType);
                        }
                    }));
            }
        }

        /**
         * A single holder covers every cash-back variant through CashBackRepresentableDetails.
         */
        public static class CashBackFragments {
            /**
             * One details model for all variants. The variant itself is known only through the
             * enclosing CashBack's __typename.
             */
            final CashBackRepresentableDetails cashBackRepresentableDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects a null details model, whatever the variant.
             */
            public CashBackFragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
                this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
            }

            public CashBackRepresentableDetails cashBackRepresentableDetails() {
                return this.cashBackRepresentableDetails;
            }

            /**
             * Writes the shared details fields into the writer of the cashBack object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                            if (ContentFeedItemProductOfferActivation.CashBack.CashBackFragments.this.cashBackRepresentableDetails != null)
                                ContentFeedItemProductOfferActivation.CashBack.CashBackFragments.this.cashBackRepresentableDetails.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * Rendered once from the details model.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{cashBackRepresentableDetails=" + this.cashBackRepresentableDetails + "}";
                return this.$toString;
            }

            /**
             * Equality delegates to the shared details model.
             */
            public boolean equals(Object o) {
                if (o == this)
                return true;
                if (o instanceof CashBackFragments) {
                    CashBackFragments that = (CashBackFragments)o;
                    return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
                }
                return false;
            }

            /**
             * Hash is 1000003 XOR the details hash, cached on the first call.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.cashBackRepresentableDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class CashBackFragmentsMapper {
                /**
                 * The single details mapper is used for every cash-back variant.
                 */
                final CashBackRepresentableDetails.Mapper cashBackRepresentableDetails2FieldMapper = new CashBackRepresentableDetails.Mapper();

                /**
                 * conditionalType is ignored, so all three cash-back variants are read with the
                 * same CashBackRepresentableDetails mapper.
                 */
                public ContentFeedItemProductOfferActivation.CashBack.CashBackFragments map(ResponseReader reader, String conditionalType) {
                    // Reads the details fields from the cashBack object's reader at the same level
                    // as __typename.
                    CashBackRepresentableDetails cashBackRepresentableDetails = this.cashBackRepresentableDetails2FieldMapper.map(reader);
                    // A null details result fails here with a NullPointerException that names
                    // cashBackRepresentableDetails.
                    return new ContentFeedItemProductOfferActivation.CashBack.CashBackFragments(Utils.<CashBackRepresentableDetails>checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional urlAction object. An instance exists only when the response includes that
     * object.
     */
    public static class UrlAction2 {
        /**
         * The fragment condition lists one type name and, like the other wrappers, reuses the
         * __typename key.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "URLAction" }))
        };

        final String __typename;

        /**
         * Non-null holder for the URL-action details fragment.
         */
        private final UrlActionFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required. Absence of the whole urlAction is modeled as a null UrlAction2
         * in the outer class instead.
         */
        public UrlAction2(String __typename, UrlActionFragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public UrlActionFragments fragments() {
            return this.fragments;
        }

        /**
         * Called by the outer marshaller only when urlAction is non-null. It writes __typename and
         * then the details fields into the same object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                        writer.writeString(ContentFeedItemProductOfferActivation.UrlAction2.FIELDS[0], ContentFeedItemProductOfferActivation.UrlAction2.this.__typename);
                        ContentFeedItemProductOfferActivation.UrlAction2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Built once from __typename and the fragments text.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "UrlAction{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Compares type name and fragments, and is reached from the outer equals only when both
         * urlAction values are non-null.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof UrlAction2) {
                UrlAction2 that = (UrlAction2)o;
                    return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Two-field hash, computed once. The outer hashCode uses 0 instead of this when urlAction
         * is null.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Converts the nested urlAction object. It runs only when readObject finds that object
         * present.
         */
        public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
            final ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments.UrlActionFragmentsMapper urlActionFragmentsFieldMapper = new ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments.UrlActionFragmentsMapper();

            /**
             * Reads __typename and then the conditional fragment, matching the FIELDS order used
             * when writing.
             */
            public ContentFeedItemProductOfferActivation.UrlAction2 map(ResponseReader reader) {
                return new ContentFeedItemProductOfferActivation.UrlAction2(reader
                        .readString(ContentFeedItemProductOfferActivation.UrlAction2.FIELDS[0]), reader
                        .readConditional(ContentFeedItemProductOfferActivation.UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments>() {
                        public ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments read(String conditionalType, ResponseReader reader) {
                            // Forwards the matched type name along with the reader scoped to the
                            // urlAction object.
                            return ContentFeedItemProductOfferActivation.UrlAction2.UrlActionMapper.this.urlActionFragmentsFieldMapper.map(reader, conditionalType);
                        }
                    }));
            }
        }

        /**
         * Holds the URL-action details fragment model.
         */
        public static class UrlActionFragments {
            final UrlActionDetails urlActionDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * A null details model is rejected at construction.
             */
            public UrlActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            public UrlActionDetails urlActionDetails() {
                return this.urlActionDetails;
            }

            /**
             * Writes the details' fields into the writer of the enclosing urlAction object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                            if (ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments.this.urlActionDetails != null)
                                ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * Rendered once and reused.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                return this.$toString;
            }

            /**
             * Equality is the details model's equality.
             */
            public boolean equals(Object o) {
                if (o == this)
                return true;
                if (o instanceof UrlActionFragments) {
                    UrlActionFragments that = (UrlActionFragments)o;
                    return this.urlActionDetails.equals(that.urlActionDetails);
                }
                return false;
            }

            /**
             * Hash is 1000003 XOR the details hash. For a details hash of 5 that gives 1000006.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.urlActionDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Builds UrlActionFragments from the urlAction object's reader, reusing one details
             * mapper.
             */
            public static final class UrlActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments map(ResponseReader reader, String conditionalType) {
                    // The details mapper reads from the same reader that already gave up the
                    // __typename string.
                    UrlActionDetails urlActionDetails = this.urlActionDetailsFieldMapper.map(reader);
                    // A null details result is reported here as a NullPointerException naming
                    // urlActionDetails.
                    return new ContentFeedItemProductOfferActivation.UrlAction2.UrlActionFragments(Utils.<UrlActionDetails>checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }
    }
}
