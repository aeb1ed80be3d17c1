/*
 * Models the cashBackFixedWithoutModifierDetails fragment as one interface with three immutable
 * implementations: CashBackPercentage, CashBackMoney and the fallback AsCashBackFixed. Mapper
 * reads a response by trying the percentage inline fragment, then the money one, and otherwise
 * builds AsCashBackFixed from __typename alone. Each implementation has its own FIELDS array whose
 * index order its nested mapper and its marshaller share, and caches toString and hashCode in
 * transient volatile fields. The interface's only method is marshaller, which writes an instance
 * back in that field order.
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

/**
 * fragment cashBackFixedWithoutModifierDetails on CashBackFixed: a percentage or a money cash back, without its modifier. The concrete class follows the response's __typename.
 */
public interface CashBackFixedWithoutModifierDetails {
    /**
     * Lists only the two concrete type names; AsCashBackFixed carries its own list with
     * CashBackFixed.
     */
    List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackPercentage", "CashBackMoney"));

    /**
     * Each implementation writes only its own FIELDS entries, so the writer receives a different
     * field set per class.
     */
    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<CashBackFixedWithoutModifierDetails> {
        /**
         * The three sub-mappers are created once per Mapper and reused on every map call.
         */
        final CashBackPercentage.CashBackPercentageMapper cashBackPercentageMapper = new CashBackPercentage.CashBackPercentageMapper();
        final CashBackMoney.CashBackMoneyMapper cashBackMoneyMapper = new CashBackMoney.CashBackMoneyMapper();
        final AsCashBackFixed.AsCashBackFixedMapper asCashBackFixedMapper = new AsCashBackFixed.AsCashBackFixedMapper();

        @Override
        public CashBackFixedWithoutModifierDetails map(ResponseReader reader) {
            // The inline fragment has CashBackPercentage as its only type condition; a null result
            // is taken to mean the response is not that type, and the next branch is tried.
            CashBackPercentage cashBackPercentage = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackPercentage")), new ResponseReader.ConditionalTypeReader<CashBackPercentage>() {
                @Override
                public CashBackPercentage read(String conditionalType, ResponseReader reader) {
                    return cashBackPercentageMapper.map(reader);
                }
            });
            // Order matters: the first non-null branch is returned and the later branches are not
            // read.
            if (cashBackPercentage != null) {
                return cashBackPercentage;
            }
            // Same pattern, keyed on CashBackMoney.
            CashBackMoney cashBackMoney = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackMoney")), new ResponseReader.ConditionalTypeReader<CashBackMoney>() {
                @Override
                public CashBackMoney read(String conditionalType, ResponseReader reader) {
                    return cashBackMoneyMapper.map(reader);
                }
            });
            if (cashBackMoney != null) {
                return cashBackMoney;
            }
            // Reached only when both conditional reads returned null; it reads just __typename, so
            // no cash back values are kept for such a response.
            return asCashBackFixedMapper.map(reader);
        }
    }

    /**
     * A cash back of some basis points.
     */
    class CashBackPercentage implements CashBackFixedWithoutModifierDetails {
        /**
         * Index order used by CashBackPercentageMapper and marshaller: 0 typename, 1 basisPoints,
         * 2 display, 3 label. label is the only optional entry.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("basisPoints", "basisPoints", null, false, Collections.emptyList()),
                ResponseField.forString("display", "display", null, false, Collections.emptyList()),
                ResponseField.forString("label", "label", null, true, Collections.emptyList())
        };
        public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackPercentage"));

        final String typename;
        /**
         * Held as Integer so a null from readInt reaches the constructor's null check instead of
         * failing on unboxing.
         */
        final Integer basisPoints;
        final String display;
        final String label;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * typename, basisPoints and display must be non-null or Utils.checkNotNull throws; label
         * may be null.
         */
        public CashBackPercentage(String typename, Integer basisPoints, String display, String label) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.basisPoints = Utils.checkNotNull(basisPoints, "basisPoints == null");
            this.display = Utils.checkNotNull(display, "display == null");
            this.label = label;
        }

        /**
         * Each field has paired getters with and without the get prefix; both return the stored
         * value.
         */
        public Integer basisPoints() {
            return this.basisPoints;
        }

        public Integer getBasisPoints() {
            return this.basisPoints;
        }

        public String display() {
            return this.display;
        }

        public String getDisplay() {
            return this.display;
        }

        public String label() {
            return this.label;
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Writes in FIELDS order; label may be written as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // basisPoints is non-null by construction, so writeInt never receives null
                    // here.
                    writer.writeInt(FIELDS[1], basisPoints);
                    writer.writeString(FIELDS[2], display);
                    writer.writeString(FIELDS[3], label);
                }
            };
        }

        @Override
        public String toString() {
            // Built once; concurrent first calls may each build an equal string.
            if (cachedToString == null) {
                cachedToString = "CashBackPercentage{"
                        + "__typename=" + typename + ", "
                        + "basisPoints=" + basisPoints + ", "
                        + "display=" + display + ", "
                        + "label=" + label
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CashBackPercentage) {
                CashBackPercentage that = (CashBackPercentage) o;
                // The three required fields are compared directly, since the constructor rejects
                // null for them; only label needs a null check.
                return this.typename.equals(that.typename)
                        && this.basisPoints.equals(that.basisPoints)
                        && this.display.equals(that.display)
                        && ((this.label == null) ? (that.label == null) : this.label.equals(that.label));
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
                h ^= basisPoints.hashCode();
                h *= 1000003;
                h ^= display.hashCode();
                h *= 1000003;
                h ^= (label == null) ? 0 : label.hashCode();
                // Integer's hash is its value, so basisPoints 250 contributes 250 after the second
                // multiply. The hash is stored before the volatile flag flips, so a thread seeing
                // the flag reads the finished value.
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        static final class CashBackPercentageMapper implements ResponseFieldMapper<CashBackPercentage> {
            @Override
            public CashBackPercentage map(ResponseReader reader) {
                // Reads follow FIELDS order; a null for any required field makes the constructor
                // throw rather than return a partial object.
                final String typename = reader.readString(FIELDS[0]);
                final Integer basisPoints = reader.readInt(FIELDS[1]);
                final String display = reader.readString(FIELDS[2]);
                final String label = reader.readString(FIELDS[3]);
                return new CashBackPercentage(typename, basisPoints, display, label);
            }
        }
    }

    /**
     * A cash back of a fixed amount of money.
     */
    class CashBackMoney implements CashBackFixedWithoutModifierDetails {
        /**
         * Order differs from CashBackPercentage: 0 typename, 1 amount, 2 label, 3 display. Mapper
         * and marshaller index the same positions, so reordering here changes both.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("amount", "amount", null, false, Collections.emptyList()),
                ResponseField.forString("label", "label", null, true, Collections.emptyList()),
                ResponseField.forString("display", "display", null, false, Collections.emptyList())
        };
        public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackMoney"));

        final String typename;
        /**
         * The amount type is reused from CashBackMoneyDetails, so its mapper, marshaller and
         * equality come from there.
         */
        final CashBackMoneyDetails.Amount amount;
        final String label;
        final String display;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public CashBackMoney(String typename, CashBackMoneyDetails.Amount amount, String label, String display) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // amount and display are required; label alone may be null.
            this.amount = Utils.checkNotNull(amount, "amount == null");
            this.label = label;
            this.display = Utils.checkNotNull(display, "display == null");
        }

        public CashBackMoneyDetails.Amount amount() {
            return this.amount;
        }

        public CashBackMoneyDetails.Amount getAmount() {
            return this.amount;
        }

        public String label() {
            return this.label;
        }

        public String getLabel() {
            return this.label;
        }

        public String display() {
            return this.display;
        }

        public String getDisplay() {
            return this.display;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The amount is written as a nested object through its own marshaller.
                    writer.writeObject(FIELDS[1], amount.marshaller());
                    writer.writeString(FIELDS[2], label);
                    writer.writeString(FIELDS[3], display);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "CashBackMoney{"
                        + "__typename=" + typename + ", "
                        + "amount=" + amount + ", "
                        + "label=" + label + ", "
                        + "display=" + display
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CashBackMoney) {
                CashBackMoney that = (CashBackMoney) o;
                // Equality of amount is whatever CashBackMoneyDetails.Amount.equals defines.
                return this.typename.equals(that.typename)
                        && this.amount.equals(that.amount)
                        && ((this.label == null) ? (that.label == null) : this.label.equals(that.label))
                        && this.display.equals(that.display);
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
                h ^= amount.hashCode();
                h *= 1000003;
                h ^= (label == null) ? 0 : label.hashCode();
                h *= 1000003;
                // Fields are folded in FIELDS order with display last; each step multiplies by
                // 1000003 and then XORs the next hash, and a null label gives 0.
                h ^= display.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        static final class CashBackMoneyMapper implements ResponseFieldMapper<CashBackMoney> {
            @Override
            public CashBackMoney map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final CashBackMoneyDetails.Amount amount = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<CashBackMoneyDetails.Amount>() {
                    @Override
                    public CashBackMoneyDetails.Amount read(ResponseReader reader) {
                        // A new AmountMapper is made for each amount read, unlike the sub-mappers
                        // that Mapper keeps.
                        return new CashBackMoneyDetails.Amount.AmountMapper().map(reader);
                    }
                });
                final String label = reader.readString(FIELDS[2]);
                final String display = reader.readString(FIELDS[3]);
                return new CashBackMoney(typename, amount, label, display);
            }
        }
    }

    /**
     * Any other fixed cash back: only its __typename is read.
     */
    class AsCashBackFixed implements CashBackFixedWithoutModifierDetails {
        /**
         * Only __typename is declared, so this fallback holds no cash back values.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };
        /**
         * Names the interface's own type, CashBackFixed, since Mapper builds this class whenever
         * neither concrete branch produced a value.
         */
        public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackFixed"));

        final String typename;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public AsCashBackFixed(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        /**
         * Writes only the type name, matching the single field the mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsCashBackFixed{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsCashBackFixed) {
                AsCashBackFixed that = (AsCashBackFixed) o;
                // Two fallbacks are equal exactly when their type names match.
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // With one field the hash is 1000003 ^ typename hash; for a type name hashing to 0
                // that is 1000003.
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        static final class AsCashBackFixedMapper implements ResponseFieldMapper<AsCashBackFixed> {
            @Override
            public AsCashBackFixed map(ResponseReader reader) {
                // Reads only the typename; the constructor throws if it is null.
                final String typename = reader.readString(FIELDS[0]);
                return new AsCashBackFixed(typename);
            }
        }
    }
}
