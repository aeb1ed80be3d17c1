/*
 * Holds one wallet transaction read from a GraphQL response and can write it back out in the same
 * shape. The nested mappers turn a ResponseReader into immutable objects by walking
 * RESPONSE_FIELDS in index order. Each marshaller writes those objects to a ResponseWriter using
 * the same indexes, so the two directions must stay in step. Icon and amount each wrap a single
 * fragment, while the alert becomes one of three Alert2 classes chosen by its __typename. Every
 * value class here builds its toString and hashCode once, on first use, and keeps them in volatile
 * fields.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import dosh.schema.model.authed.type.CustomScalarType;
import dosh.schema.model.authed.type.ResultStatus;
import dosh.schema.model.authed.type.RewardType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable once built: every data field is final, icon and alert may be missing, and the
 * constructor rejects null for each of the other reference fields.
 */
public class WalletTransactionDetails {
    /**
     * Field descriptors indexed 0 to 8; the mapper reads and the marshaller writes by these
     * indexes, so reordering entries means changing both. The fourth argument marks a field
     * optional, which is true here only for icon and alert. Index 4 must stay a custom-type
     * descriptor because both sides cast it to CustomTypeField. The description field is sent with
     * the argument dateless set to true.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forObject("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forObject("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forString("description", "description", new UnmodifiableMapBuilder<String, Object>(1)
                    .put("dateless", Boolean.valueOf(true))
                    .build(), false, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forCustomType("timestamp", "timestamp", null, false, CustomScalarType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forBoolean("isCashback", "isCashback", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
            .forObject("alert", "alert", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Names the single GraphQL type this fragment applies to; lists of this kind on
     * BasicAlertDetails and UrlAlertDetails are checked against a conditional __typename in the
     * Fragments mappers below.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"WalletTransaction"}));

    /**
     * May be null when the response carries no alert; equals, hashCode and the marshaller each
     * check for that.
     */
    final Alert2 alert;

    final Amount amount;

    final String description;

    /**
     * Also nullable, matching the optional icon descriptor at index 1.
     */
    final Icon2 icon;

    /**
     * A primitive, so the Boolean the mapper reads is unboxed when the constructor is called, and
     * a null value there throws NullPointerException.
     */
    final boolean cashback;

    final ResultStatus status;

    final RewardType type;

    /**
     * Kept as the string the DATETIME scalar adapter yields; nothing here parses it, so equals
     * compares timestamps as plain strings.
     */
    final String timestamp;
    /**
     * The GraphQL __typename of this object, required by the constructor.
     */
    final String typename;
    /**
     * Lazy caches for hashCode and toString; volatile so a value written by one thread is seen by
     * others. Because every field they depend on is final, a race between threads only recomputes
     * the same result.
     */
    private volatile boolean hashCodeComputed;
    private volatile String cachedToString;
    private volatile int cachedHashCode;

    /**
     * Utils.checkNotNull throws NullPointerException with the given message for a null typename,
     * amount, description, timestamp, status or type, so a response missing any of these fails
     * here rather than later. Icon and alert are stored as given.
     */
    public WalletTransactionDetails(String typename, Icon2 icon, Amount amount, String description, String timestamp, boolean isCashback, ResultStatus status, RewardType type, Alert2 alert) {
        this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
        this.icon = icon;
        this.amount = (Amount) Utils.checkNotNull(amount, "amount == null");
        this.description = (String) Utils.checkNotNull(description, "description == null");
        this.timestamp = (String) Utils.checkNotNull(timestamp, "timestamp == null");
        this.cashback = isCashback;
        this.status = (ResultStatus) Utils.checkNotNull(status, "status == null");
        this.type = (RewardType) Utils.checkNotNull(type, "type == null");
        this.alert = alert;
    }

    public Icon2 icon() {
        return this.icon;
    }

    public Amount amount() {
        return this.amount;
    }

    public String description() {
        return this.description;
    }

    public String timestamp() {
        return this.timestamp;
    }

    public boolean isCashback() {
        return this.cashback;
    }

    public ResultStatus status() {
        return this.status;
    }

    public RewardType type() {
        return this.type;
    }

    public Alert2 alert() {
        return this.alert;
    }

    /**
     * Returns a new marshaller on each call that writes the nine fields in descriptor order;
     * nested objects are handed to writeObject as their own marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(WalletTransactionDetails.RESPONSE_FIELDS[0], WalletTransactionDetails.this.typename);
                // A missing icon is written with a null marshaller, which the optional descriptor
                // at index 1 allows; amount at index 2 needs no such check because the constructor
                // forbids null.
                writer.writeObject(WalletTransactionDetails.RESPONSE_FIELDS[1], WalletTransactionDetails.this.icon != null ? WalletTransactionDetails.this.icon.marshaller() : null);
                writer.writeObject(WalletTransactionDetails.RESPONSE_FIELDS[2], WalletTransactionDetails.this.amount.marshaller());
                writer.writeString(WalletTransactionDetails.RESPONSE_FIELDS[3], WalletTransactionDetails.this.description);
                // The cast matches the forCustomType descriptor at index 4; the timestamp string
                // goes out unchanged.
                writer.writeCustom((ResponseField.CustomTypeField) WalletTransactionDetails.RESPONSE_FIELDS[4], WalletTransactionDetails.this.timestamp);
                writer.writeBoolean(WalletTransactionDetails.RESPONSE_FIELDS[5], Boolean.valueOf(WalletTransactionDetails.this.cashback));
                // Status and type go out as their raw strings, the same form the mapper reads back
                // with readString and converts through safeValueOf.
                writer.writeString(WalletTransactionDetails.RESPONSE_FIELDS[6], WalletTransactionDetails.this.status.rawValue());
                writer.writeString(WalletTransactionDetails.RESPONSE_FIELDS[7], WalletTransactionDetails.this.type.rawValue());
                writer.writeObject(WalletTransactionDetails.RESPONSE_FIELDS[8], WalletTransactionDetails.this.alert != null ? WalletTransactionDetails.this.alert.marshaller() : null);
            }
        };
    }

    /**
     * Built once from every field and then reused; the labels use the GraphQL names such as
     * __typename and isCashback rather than the Java field names.
     */
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "WalletTransactionDetails{__typename=" + this.typename + ", icon=" + this.icon + ", amount=" + this.amount + ", description=" + this.description + ", timestamp=" + this.timestamp + ", isCashback=" + this.cashback + ", status=" + this.status + ", type=" + this.type + ", alert=" + this.alert + "}";
        }
        return this.cachedToString;
    }

    /**
     * Compares all nine fields; only icon and alert need a null-safe comparison, since the
     * constructor guarantees the others are non-null.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof WalletTransactionDetails) {
            WalletTransactionDetails that = (WalletTransactionDetails) o;
            return (this.typename.equals(that.typename)) &&
                    ((this.icon == null) ? (that.icon == null) : this
                            .icon.equals(that.icon)) &&
                    (this.amount.equals(that.amount)) &&
                    (this.description.equals(that.description)) &&
                    (this.timestamp.equals(that.timestamp)) &&
                    (this.cashback == that.cashback) &&
                    (this.status.equals(that.status)) &&
                    (this.type.equals(that.type)) &&
                    ((this.alert == null) ? (that.alert == null) : this.alert.equals(that.alert));
        }
        return false;
    }

    /**
     * Folds each field into h by multiplying by 1000003 and XOR-ing in the field's hash, in the
     * same field order equals uses, so equal objects get equal hashes. Int overflow simply wraps,
     * which hashing tolerates.
     */
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Each step multiplies before the XOR, so field order matters: moving a field to
            // another position changes the result.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            // A missing icon contributes 0, matching equals, which treats two null icons as equal.
            h ^= (this.icon == null) ? 0 : this.icon.hashCode();
            h *= 1000003;
            h ^= this.amount.hashCode();
            h *= 1000003;
            h ^= this.description.hashCode();
            h *= 1000003;
            h ^= this.timestamp.hashCode();
            h *= 1000003;
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            h ^= Boolean.valueOf(this.cashback).hashCode();
            h *= 1000003;
            h ^= this.status.hashCode();
            h *= 1000003;
            h ^= this.type.hashCode();
            h *= 1000003;
            h ^= (this.alert == null) ? 0 : this.alert.hashCode();
            // The hash is stored before the flag is set; with both fields volatile, a thread that
            // sees the flag true also sees the stored hash, whereas reversing the two writes could
            // let it return the initial 0.
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    /**
     * Reads one wallet transaction from a ResponseReader. It creates one sub-mapper per nested
     * object type as final fields, so one instance reuses them across many records.
     */
    public static final class WalletTransactionDetailsMapper implements ResponseFieldMapper<WalletTransactionDetails> {
        final WalletTransactionDetails.Icon2.IconMapper iconFieldMapper = new WalletTransactionDetails.Icon2.IconMapper();

        final WalletTransactionDetails.Amount.AmountMapper amountFieldMapper = new WalletTransactionDetails.Amount.AmountMapper();

        final WalletTransactionDetails.Alert2.AlertMapper alertFieldMapper = new WalletTransactionDetails.Alert2.AlertMapper();

        public WalletTransactionDetails map(ResponseReader reader) {
            // Fields are read in descriptor order, index 0 through 8, into locals and combined in
            // the single constructor call at the end.
            String str = reader.readString(WalletTransactionDetails.RESPONSE_FIELDS[0]);
            // readObject hands the nested icon reader to IconMapper through this callback; a null
            // result is accepted by the constructor because icon is optional.
            WalletTransactionDetails.Icon2 icon = (WalletTransactionDetails.Icon2) reader.readObject(WalletTransactionDetails.RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<WalletTransactionDetails.Icon2>() {
                public WalletTransactionDetails.Icon2 read(ResponseReader reader) {
                    return WalletTransactionDetails.WalletTransactionDetailsMapper.this.iconFieldMapper.map(reader);
                }
            });
            // Amount is required: a null result here reaches the constructor, which throws.
            WalletTransactionDetails.Amount amount = (WalletTransactionDetails.Amount) reader.readObject(WalletTransactionDetails.RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<WalletTransactionDetails.Amount>() {
                public WalletTransactionDetails.Amount read(ResponseReader reader) {
                    return WalletTransactionDetails.WalletTransactionDetailsMapper.this.amountFieldMapper.map(reader);
                }
            });
            String description = reader.readString(WalletTransactionDetails.RESPONSE_FIELDS[3]);
            // The cast means the adapter registered for the DATETIME scalar must yield a String;
            // any other type fails with ClassCastException at this line.
            String timestamp = (String) reader.readCustomType((ResponseField.CustomTypeField) WalletTransactionDetails.RESPONSE_FIELDS[4]);
            Boolean isCashback = reader.readBoolean(WalletTransactionDetails.RESPONSE_FIELDS[5]);
            String statusStr = reader.readString(WalletTransactionDetails.RESPONSE_FIELDS[6]);
            // A null string stays null rather than being passed to safeValueOf, and the
            // constructor then rejects it; type at the following lines follows the same rule.
            ResultStatus status = statusStr != null ? ResultStatus.safeValueOf(statusStr) : null;
            String typeStr = reader.readString(WalletTransactionDetails.RESPONSE_FIELDS[7]);
            RewardType type = typeStr != null ? RewardType.safeValueOf(typeStr) : null;

            // All alert decoding, including the choice among the three alert classes, is left to
            // AlertMapper.
            WalletTransactionDetails.Alert2 alert = (WalletTransactionDetails.Alert2) reader.readObject(WalletTransactionDetails.RESPONSE_FIELDS[8], new ResponseReader.ObjectReader<WalletTransactionDetails.Alert2>() {
                public WalletTransactionDetails.Alert2 read(ResponseReader reader) {
                    return WalletTransactionDetails.WalletTransactionDetailsMapper.this.alertFieldMapper.map(reader);
                }
            });

            return new WalletTransactionDetails(str, icon, amount, description, timestamp, isCashback, status, type, alert);
        }
    }

    /**
     * Alert variant for __typename BasicAlert: the typename plus a Fragments holder that may carry
     * BasicAlertDetails.
     */
    public static class BasicAlert2 implements Alert2 {
        /**
         * Index 0 reads the typename; index 1 is a fragment descriptor limited to BasicAlert, read
         * through readConditional so the fragment mapper is given the concrete typename.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
                .forFragment("__typename", "__typename", Collections.singletonList("BasicAlert"))
        };
        private final BasicAlert2.Fragments fragments;

        final String typename;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Both values are required; a null holder throws, though the fragment inside it may still
         * be null.
         */
        public BasicAlert2(String typename, BasicAlert2.Fragments fragments) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.fragments = (BasicAlert2.Fragments) Utils.checkNotNull(fragments, "fragments == null");
        }

        public BasicAlert2.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the typename and then lets the fragment marshal into the same writer, so the
         * fragment's fields sit at this object's level rather than under a key of their own.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(WalletTransactionDetails.BasicAlert2.RESPONSE_FIELDS[0], WalletTransactionDetails.BasicAlert2.this.typename);
                    WalletTransactionDetails.BasicAlert2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsBasicAlert{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when typename and fragments match; the holder's own equals handles a missing
         * BasicAlertDetails.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (o instanceof WalletTransactionDetails.BasicAlert2) {
                WalletTransactionDetails.BasicAlert2 that = (WalletTransactionDetails.BasicAlert2) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme as the outer hashCode, over typename then fragments, the
         * order equals compares them.
         */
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
         * Holds the one named fragment this alert can carry; it is null when the concrete typename
         * is not in BasicAlertDetails.POSSIBLE_TYPES.
         */
        public static class Fragments {
            final BasicAlertDetails basicAlertDetails;

            private volatile String cachedToString;

            private volatile int cachedHashCode;

            private volatile boolean hashCodeComputed;

            /**
             * No null check, unlike the Amount and Icon holders, because the mapper may pass null
             * here.
             */
            public Fragments(BasicAlertDetails basicAlertDetails) {
                this.basicAlertDetails = basicAlertDetails;
            }

            public BasicAlertDetails basicAlertDetails() {
                return this.basicAlertDetails;
            }

            /**
             * Writes nothing when the fragment is absent, so the alert then serializes as just its
             * typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (WalletTransactionDetails.BasicAlert2.Fragments.this.basicAlertDetails != null) {
                            WalletTransactionDetails.BasicAlert2.Fragments.this.basicAlertDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{basicAlertDetails=" + this.basicAlertDetails + "}";
                }
                return this.cachedToString;
            }

            public boolean equals(Object o) {
                if (o == this) return true;
                if (o instanceof WalletTransactionDetails.BasicAlert2.Fragments) {
                    WalletTransactionDetails.BasicAlert2.Fragments that = (WalletTransactionDetails.BasicAlert2.Fragments) o;
                    // Two holders that both lack the fragment are equal.
                    return (this.basicAlertDetails == null) ? (that.basicAlertDetails == null) : this
                            .basicAlertDetails.equals(that.basicAlertDetails);
                }
                return false;
            }

            /**
             * An absent fragment contributes 0, so an empty holder hashes to 1 times 1000003, that
             * is 1000003.
             */
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (this.basicAlertDetails == null) ? 0 : this.basicAlertDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Builds the holder from a conditional read; unlike a ResponseFieldMapper it also
             * takes the concrete typename.
             */
            public static final class Mapper {
                final BasicAlertDetails.BasicAlertDetailsMapper basicAlertDetailsFieldMapper = new BasicAlertDetails.BasicAlertDetailsMapper();

                public WalletTransactionDetails.BasicAlert2.Fragments map(ResponseReader reader, String conditionalType) {
                    // Maps BasicAlertDetails only when conditionalType is in its POSSIBLE_TYPES;
                    // otherwise its mapper is never called on this reader and the holder gets
                    // null.
                    BasicAlertDetails basicAlertDetails =
                            BasicAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? this.basicAlertDetailsFieldMapper
                                    .map(reader) : null;
                    return new WalletTransactionDetails.BasicAlert2.Fragments(basicAlertDetails);
                }
            }
        }

        /**
         * Maps a BasicAlert2 from the reader for one alert object, reading the typename first and
         * then the fragment at index 1.
         */
        public static final class Mapper implements ResponseFieldMapper<WalletTransactionDetails.BasicAlert2> {
            final WalletTransactionDetails.BasicAlert2.Fragments.Mapper fragmentsFieldMapper = new WalletTransactionDetails.BasicAlert2.Fragments.Mapper();

            public WalletTransactionDetails.BasicAlert2 map(ResponseReader reader) {
                String typename = reader.readString(WalletTransactionDetails.BasicAlert2.RESPONSE_FIELDS[0]);
                // readConditional supplies the concrete typename as conditionalType, which the
                // fragment mapper uses to decide whether BasicAlertDetails applies.
                WalletTransactionDetails.BasicAlert2.Fragments fragments = (WalletTransactionDetails.BasicAlert2.Fragments) reader.readConditional(WalletTransactionDetails.BasicAlert2.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<WalletTransactionDetails.BasicAlert2.Fragments>() {
                    public WalletTransactionDetails.BasicAlert2.Fragments read(String conditionalType, ResponseReader reader) {
                        return WalletTransactionDetails.BasicAlert2.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new WalletTransactionDetails.BasicAlert2(typename, fragments);
            }
        }
    }

    /**
     * Common type for the three alert variants; each supplies a marshaller, so the outer
     * marshaller can write any of them the same way.
     */
    public interface Alert2 {
        ResponseFieldMarshaller marshaller();

        /**
         * Chooses the concrete alert class for one alert object; the three sub-mappers are created
         * once per AlertMapper and reused.
         */
        final class AlertMapper implements ResponseFieldMapper<WalletTransactionDetails.Alert2> {
            final WalletTransactionDetails.BasicAlert2.Mapper basicAlertMapper = new WalletTransactionDetails.BasicAlert2.Mapper();
            final WalletTransactionDetails.URLActionButtonAlert.Mapper urlActionButtonAlertMapper = new WalletTransactionDetails.URLActionButtonAlert.Mapper();
            final WalletTransactionDetails.WalletClearedTransactionAlertResult.Mapper walletClearedTransactionAlertResultMapper = new WalletTransactionDetails.WalletClearedTransactionAlertResult.Mapper();

            // Tries each concrete alert type in turn; anything else is read as a cleared-transaction result.
            @Override
            public Alert2 map(ResponseReader reader) {
                // The inline-fragment descriptor, with the single type condition BasicAlert, is
                // built on every call; the callback ignores conditionalType and maps the whole
                // alert with BasicAlert2.Mapper.
                WalletTransactionDetails.BasicAlert2 basicAlert = (WalletTransactionDetails.BasicAlert2) reader.readConditional(ResponseField
                        .forInlineFragment("__typename", "__typename",
                                Collections.singletonList("BasicAlert")), new ResponseReader.ConditionalTypeReader<BasicAlert2>() {
                    public WalletTransactionDetails.BasicAlert2 read(String conditionalType, ResponseReader reader) {
                        return basicAlertMapper.map(reader);
                    }
                });
                // A non-null result ends the search, so the URLActionButtonAlert attempt runs only
                // when this first read returned null.
                if (basicAlert != null) return basicAlert;
                // Second candidate, checked against the type condition URLActionButtonAlert with
                // the same reader.
                URLActionButtonAlert urlActionButtonAlert = (URLActionButtonAlert) reader.readConditional(ResponseField
                        .forInlineFragment("__typename", "__typename",
                                Collections.singletonList("URLActionButtonAlert")), new ResponseReader.ConditionalTypeReader<URLActionButtonAlert>() {
                    public URLActionButtonAlert read(String conditionalType, ResponseReader reader) {
                        return urlActionButtonAlertMapper.map(reader);
                    }
                });
                if (urlActionButtonAlert != null) return urlActionButtonAlert;
                // The fallback mapper reads only __typename, so no other field of such an alert is
                // kept.
                return this.walletClearedTransactionAlertResultMapper.map(reader);
            }
        }
    }

    /**
     * Alert variant for __typename URLActionButtonAlert, built the same way as BasicAlert2 but
     * carrying a UrlAlertDetails fragment.
     */
    public static class URLActionButtonAlert implements Alert2 {
        /**
         * Index 1 limits the fragment to URLActionButtonAlert; the mapper reads it conditionally
         * so it learns the concrete typename.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
                .forFragment("__typename", "__typename", Collections.singletonList("URLActionButtonAlert"))
        };
        private final WalletTransactionDetails.URLActionButtonAlert.Fragments fragments;

        final String typename;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Typename and the holder are required; the UrlAlertDetails inside the holder may be null.
         */
        public URLActionButtonAlert(String typename, WalletTransactionDetails.URLActionButtonAlert.Fragments fragments) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.fragments = (WalletTransactionDetails.URLActionButtonAlert.Fragments) Utils.checkNotNull(fragments, "fragments == null");
        }

        public WalletTransactionDetails.URLActionButtonAlert.Fragments fragments() {
            return this.fragments;
        }

        /**
         * The fragment marshals into the same writer after the typename, flattening its fields
         * into this object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(WalletTransactionDetails.URLActionButtonAlert.RESPONSE_FIELDS[0], WalletTransactionDetails.URLActionButtonAlert.this.typename);
                    WalletTransactionDetails.URLActionButtonAlert.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsURLActionButtonAlert{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when typename and fragment holder both match.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (o instanceof WalletTransactionDetails.URLActionButtonAlert) {
                WalletTransactionDetails.URLActionButtonAlert that = (WalletTransactionDetails.URLActionButtonAlert) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Hashes typename then fragments with the 1000003 multiply-and-XOR scheme, kept after the
         * first call.
         */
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
         * Holds the UrlAlertDetails fragment, or null when the concrete typename is not in
         * UrlAlertDetails.POSSIBLE_TYPES.
         */
        public static class Fragments {
            final UrlAlertDetails urlAlertDetails;

            private volatile String cachedToString;

            private volatile int cachedHashCode;

            private volatile boolean hashCodeComputed;

            public Fragments(UrlAlertDetails urlAlertDetails) {
                this.urlAlertDetails = urlAlertDetails;
            }

            public UrlAlertDetails urlAlertDetails() {
                return this.urlAlertDetails;
            }

            /**
             * Writes nothing for a missing fragment, leaving only the typename written by the
             * enclosing alert.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (WalletTransactionDetails.URLActionButtonAlert.Fragments.this.urlAlertDetails != null) {
                            WalletTransactionDetails.URLActionButtonAlert.Fragments.this.urlAlertDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{urlAlertDetails=" + this.urlAlertDetails + "}";
                }
                return this.cachedToString;
            }

            public boolean equals(Object o) {
                if (o == this) return true;
                if (o instanceof WalletTransactionDetails.URLActionButtonAlert.Fragments) {
                    WalletTransactionDetails.URLActionButtonAlert.Fragments that = (WalletTransactionDetails.URLActionButtonAlert.Fragments) o;
                    return (this.urlAlertDetails == null) ? (that.urlAlertDetails == null) : this
                            .urlAlertDetails.equals(that.urlAlertDetails);
                }
                return false;
            }

            /**
             * An empty holder hashes to 1000003, the same as an empty BasicAlert2 holder, but
             * equals still tells them apart because it checks the class with instanceof.
             */
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (this.urlAlertDetails == null) ? 0 : this.urlAlertDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public static final class Mapper {
                final UrlAlertDetails.UrlAlertDetailsMapper urlAlertDetailsFieldMapper = new UrlAlertDetails.UrlAlertDetailsMapper();

                /**
                 * Maps UrlAlertDetails only when conditionalType is one of its possible types;
                 * otherwise the holder is built with null.
                 */
                public WalletTransactionDetails.URLActionButtonAlert.Fragments map(ResponseReader reader, String conditionalType) {
                    UrlAlertDetails urlAlertDetails =
                            UrlAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? this.urlAlertDetailsFieldMapper
                                    .map(reader) : null;

                    return new WalletTransactionDetails.URLActionButtonAlert.Fragments(urlAlertDetails);
                }
            }
        }

        /**
         * Reads the typename, then the conditional fragment at index 1, and combines them; a null
         * typename fails in the constructor.
         */
        public static final class Mapper implements ResponseFieldMapper<WalletTransactionDetails.URLActionButtonAlert> {
            final WalletTransactionDetails.URLActionButtonAlert.Fragments.Mapper fragmentsFieldMapper = new WalletTransactionDetails.URLActionButtonAlert.Fragments.Mapper();

            public WalletTransactionDetails.URLActionButtonAlert map(ResponseReader reader) {
                String typename = reader.readString(WalletTransactionDetails.URLActionButtonAlert.RESPONSE_FIELDS[0]);
                WalletTransactionDetails.URLActionButtonAlert.Fragments fragments = (WalletTransactionDetails.URLActionButtonAlert.Fragments) reader.readConditional(WalletTransactionDetails.URLActionButtonAlert.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<WalletTransactionDetails.URLActionButtonAlert.Fragments>() {
                    public WalletTransactionDetails.URLActionButtonAlert.Fragments read(String conditionalType, ResponseReader reader) {
                        return WalletTransactionDetails.URLActionButtonAlert.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new WalletTransactionDetails.URLActionButtonAlert(typename, fragments);
            }
        }
    }

    /**
     * Fallback alert that keeps only the typename; AlertMapper returns it when neither the
     * BasicAlert nor the URLActionButtonAlert read produced an object.
     */
    public static class WalletClearedTransactionAlertResult implements WalletTransactionDetails.Alert2 {
        /**
         * Only the typename descriptor, so marshalling writes a single field.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * The typename is the only state and must not be null.
         */
        public WalletClearedTransactionAlertResult(String typename) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(WalletTransactionDetails.WalletClearedTransactionAlertResult.RESPONSE_FIELDS[0], WalletTransactionDetails.WalletClearedTransactionAlertResult.this.typename);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsWalletClearedTransactionAlertResult{__typename=" + this.typename + "}";
            }
            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if (o == this) return true;
            if (o instanceof WalletTransactionDetails.WalletClearedTransactionAlertResult) {
                WalletTransactionDetails.WalletClearedTransactionAlertResult that = (WalletTransactionDetails.WalletClearedTransactionAlertResult) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        /**
         * With one field the hash is 1000003 XOR the typename hash; for a typename of "A", whose
         * hash is 65, that gives 999938.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Reads only __typename, so any alert object maps here whatever other fields it has.
         */
        public static final class Mapper implements ResponseFieldMapper<WalletTransactionDetails.WalletClearedTransactionAlertResult> {
            public WalletTransactionDetails.WalletClearedTransactionAlertResult map(ResponseReader reader) {
                String typename = reader.readString(WalletTransactionDetails.WalletClearedTransactionAlertResult.RESPONSE_FIELDS[0]);
                return new WalletTransactionDetails.WalletClearedTransactionAlertResult(typename);
            }
        }
    }

    /**
     * Wraps the transaction's amount: a typename plus a MoneyDetails fragment that is always
     * present.
     */
    public static class Amount {
        /**
         * Index 1 is a fragment descriptor for Money, read conditionally even though
         * Fragments.Mapper ignores the typename it is given.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
                .forFragment("__typename", "__typename", Collections.singletonList("Money"))
        };

        private final WalletTransactionDetails.Amount.Fragments fragments;

        final String typename;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Both arguments are required, so every Amount has a typename and a holder.
         */
        public Amount(String typename, WalletTransactionDetails.Amount.Fragments fragments) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.fragments = (WalletTransactionDetails.Amount.Fragments) Utils.checkNotNull(fragments, "fragments == null");
        }

        public WalletTransactionDetails.Amount.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the typename, then lets the money fragment marshal its own fields into the same
         * writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(WalletTransactionDetails.Amount.RESPONSE_FIELDS[0], WalletTransactionDetails.Amount.this.typename);
                    WalletTransactionDetails.Amount.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Amount{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if (o == this) return true;
            if (o instanceof WalletTransactionDetails.Amount) {
                WalletTransactionDetails.Amount that = (WalletTransactionDetails.Amount) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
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
         * Holder for the MoneyDetails fragment, which, unlike the alert fragments, is never null.
         */
        public static class Fragments {
            final MoneyDetails moneyDetails;

            private volatile String cachedToString;

            private volatile int cachedHashCode;

            private volatile boolean hashCodeComputed;

            /**
             * Rejects null, so equals and hashCode can call moneyDetails directly without a null
             * branch.
             */
            public Fragments(MoneyDetails moneyDetails) {
                this.moneyDetails = (MoneyDetails) Utils.checkNotNull(moneyDetails, "moneyDetails == null");
            }

            public MoneyDetails moneyDetails() {
                return this.moneyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (WalletTransactionDetails.Amount.Fragments.this.moneyDetails != null) {
                            WalletTransactionDetails.Amount.Fragments.this.moneyDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{moneyDetails=" + this.moneyDetails + "}";
                }
                return this.cachedToString;
            }

            public boolean equals(Object o) {
                if (o == this) return true;
                if (o instanceof WalletTransactionDetails.Amount.Fragments) {
                    WalletTransactionDetails.Amount.Fragments that = (WalletTransactionDetails.Amount.Fragments) o;
                    return this.moneyDetails.equals(that.moneyDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.moneyDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Maps MoneyDetails on every call, without consulting conditionalType.
             */
            public static final class Mapper {
                final MoneyDetails.Mapper moneyDetailsFieldMapper = new MoneyDetails.Mapper();

                public WalletTransactionDetails.Amount.Fragments map(ResponseReader reader, String conditionalType) {
                    // A null from the fragment mapper throws NullPointerException with the message
                    // moneyDetails == null here, before the constructor's own check.
                    MoneyDetails moneyDetails = (MoneyDetails) Utils.checkNotNull(this.moneyDetailsFieldMapper
                            .map(reader), "moneyDetails == null");
                    return new WalletTransactionDetails.Amount.Fragments(moneyDetails);
                }
            }
        }

        /**
         * Maps one amount object; WalletTransactionDetailsMapper holds one instance and calls it
         * through readObject for the required amount field.
         */
        public static final class AmountMapper implements ResponseFieldMapper<WalletTransactionDetails.Amount> {
            final WalletTransactionDetails.Amount.Fragments.Mapper fragmentsMapper = new WalletTransactionDetails.Amount.Fragments.Mapper();

            public WalletTransactionDetails.Amount map(ResponseReader reader) {
                String typename = reader.readString(WalletTransactionDetails.Amount.RESPONSE_FIELDS[0]);
                // The callback passes the reader and typename straight through to the fragment
                // mapper.
                WalletTransactionDetails.Amount.Fragments fragments = (WalletTransactionDetails.Amount.Fragments) reader.readConditional(WalletTransactionDetails.Amount.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<WalletTransactionDetails.Amount.Fragments>() {
                    public WalletTransactionDetails.Amount.Fragments read(String conditionalType, ResponseReader reader) {
                        return WalletTransactionDetails.Amount.AmountMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new WalletTransactionDetails.Amount(typename, fragments);
            }
        }
    }

    /**
     * Wraps the transaction icon: a typename plus a required ImageDetails fragment, structured
     * like Amount.
     */
    public static class Icon2 {

        /**
         * Index 1 restricts the fragment to Image; the mapper reads it conditionally but does not
         * check the typename it receives.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField
                .forFragment("__typename", "__typename", Collections.singletonList("Image"))
        };

        private final WalletTransactionDetails.Icon2.Fragments fragments;

        final String typename;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Both arguments are required here, though a WalletTransactionDetails may have no Icon2 at
         * all.
         */
        public Icon2(String typename, WalletTransactionDetails.Icon2.Fragments fragments) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.fragments = (WalletTransactionDetails.Icon2.Fragments) Utils.checkNotNull(fragments, "fragments == null");
        }

        public WalletTransactionDetails.Icon2.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(WalletTransactionDetails.Icon2.RESPONSE_FIELDS[0], WalletTransactionDetails.Icon2.this.typename);
                    WalletTransactionDetails.Icon2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Icon{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if (o == this) return true;
            if (o instanceof WalletTransactionDetails.Icon2) {
                WalletTransactionDetails.Icon2 that = (WalletTransactionDetails.Icon2) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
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
         * Holder whose ImageDetails is never null, so equals and hashCode use it without null
         * checks.
         */
        public static class Fragments {
            final ImageDetails imageDetails;

            private volatile String cachedToString;

            private volatile int cachedHashCode;

            private volatile boolean hashCodeComputed;

            public Fragments(ImageDetails imageDetails) {
                this.imageDetails = (ImageDetails) Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            public ImageDetails imageDetails() {
                return this.imageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (WalletTransactionDetails.Icon2.Fragments.this.imageDetails != null) {
                            WalletTransactionDetails.Icon2.Fragments.this.imageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }
                return this.cachedToString;
            }

            public boolean equals(Object o) {
                if (o == this) return true;
                if (o instanceof WalletTransactionDetails.Icon2.Fragments) {
                    WalletTransactionDetails.Icon2.Fragments that = (WalletTransactionDetails.Icon2.Fragments) o;
                    return this.imageDetails.equals(that.imageDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.imageDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Always maps ImageDetails, ignoring conditionalType.
             */
            public static final class Mapper {
                final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

                public WalletTransactionDetails.Icon2.Fragments map(ResponseReader reader, String conditionalType) {
                    // A null fragment fails here with the message imageDetails == null.
                    ImageDetails imageDetails = (ImageDetails) Utils.checkNotNull(this.imageDetailsFieldMapper
                            .map(reader), "imageDetails == null");
                    return new WalletTransactionDetails.Icon2.Fragments(imageDetails);
                }
            }
        }

        /**
         * Maps one icon object; WalletTransactionDetailsMapper calls it through readObject for the
         * optional icon field.
         */
        public static final class IconMapper implements ResponseFieldMapper<WalletTransactionDetails.Icon2> {
            final WalletTransactionDetails.Icon2.Fragments.Mapper fragmentsMapper = new WalletTransactionDetails.Icon2.Fragments.Mapper();

            public WalletTransactionDetails.Icon2 map(ResponseReader reader) {
                String typename = reader.readString(WalletTransactionDetails.Icon2.RESPONSE_FIELDS[0]);
                WalletTransactionDetails.Icon2.Fragments fragments = (WalletTransactionDetails.Icon2.Fragments) reader.readConditional(WalletTransactionDetails.Icon2.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<WalletTransactionDetails.Icon2.Fragments>() {
                    public WalletTransactionDetails.Icon2.Fragments read(String conditionalType, ResponseReader reader) {
                        return WalletTransactionDetails.Icon2.IconMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new WalletTransactionDetails.Icon2(typename, fragments);
            }
        }
    }
}
