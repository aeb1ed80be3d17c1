/*
 * Converts a GraphQL object of type CashBackMoney between Apollo's ResponseReader and
 * ResponseWriter forms and a Java value with final fields: a typename, an amount, display and
 * label strings, and an optional modifier. Reading starts in CashBackMoneyDetailsMapper, which
 * passes the amount and modifier sub-objects to the Amount and Modifier mappers. Each of those
 * reads its own typename and passes the rest to a fragment mapper. Writing runs the other way:
 * marshaller() returns an object that writes the same fields by index and asks each nested value
 * for its own marshaller. Each class builds its hash code and string form on first use and keeps
 * them in transient volatile fields.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseReader.ConditionalTypeReader;
import com.apollographql.apollo.api.ResponseReader.ObjectReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class CashBackMoneyDetails {
    /**
     * Both the mapper and DetailsMarshaller address these descriptors by position, so entries 0 to
     * 4 must stay in this order. The fourth argument marks a field optional. Only modifier is
     * true, which matches the constructor: it null-checks every other value.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("amount", "amount", null, false, Collections.emptyList()), ResponseField.forString("display", "display", null, false, Collections.emptyList()), ResponseField.forString("label", "label", null, false, Collections.emptyList()), ResponseField.forObject("modifier", "modifier", null, true, Collections.emptyList())};
    /**
     * Lists the single GraphQL type, CashBackMoney, whose selection this class describes.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"CashBackMoney"}));
    final Amount amount;
    final String display;
    final String label;
    /**
     * Null when the response has no modifier. equals, hashCode, toString and DetailsMarshaller
     * each handle that case explicitly.
     */
    final Modifier modifier;
    final String typeName;
    /**
     * Caches for hashCode and toString. hashCodeComputed is a separate flag because 0 is a legal
     * hash and cannot mark an empty cache. Being transient, these fields are left out of Java
     * serialization.
     */
    private transient volatile boolean hashCodeComputed;
    private transient volatile int hashCodeValue;
    private transient volatile String toStringValue;

    /**
     * Builds instances from a ResponseReader. Every map call on this mapper reuses its single
     * AmountMapper and ModifierMapper.
     */
    public static final class CashBackMoneyDetailsMapper implements ResponseFieldMapper<CashBackMoneyDetails> {
        final Amount.AmountMapper amountMapper = new Amount.AmountMapper();
        final Modifier.ModifierMapper modifierMapper = new Modifier.ModifierMapper();

        /**
         * It is an inner, non-static class so it can reach the enclosing mapper's amountMapper.
         * readObject invokes it with a reader for the amount sub-object.
         */
        class AmountReader implements ObjectReader<Amount> {
            AmountReader() {
            }

            public Amount read(ResponseReader reader) {
                return CashBackMoneyDetailsMapper.this.amountMapper.map(reader);
            }
        }

        class ModifierReader implements ObjectReader<Modifier> {
            ModifierReader() {
            }

            public Modifier read(ResponseReader reader) {
                return CashBackMoneyDetailsMapper.this.modifierMapper.map(reader);
            }
        }

        /**
         * Reads the five fields in descriptor order and hands them straight to the constructor. A
         * null required value, such as display, therefore surfaces as a NullPointerException from
         * Utils.checkNotNull, while a null modifier is simply stored.
         */
        public CashBackMoneyDetails map(ResponseReader reader) {
            return new CashBackMoneyDetails(reader.readString(CashBackMoneyDetails.fields[0]), reader.readObject(CashBackMoneyDetails.fields[1], new AmountReader()), reader.readString(CashBackMoneyDetails.fields[2]), reader.readString(CashBackMoneyDetails.fields[3]), reader.readObject(CashBackMoneyDetails.fields[4], new ModifierReader()));
        }
    }

    /**
     * Wraps the amount sub-object: its own __typename plus the Money fragment data held in
     * AmountFragments.
     */
    public static class Amount {
        /**
         * The second descriptor is a fragment field limited to type Money. readConditional hands
         * the typename it finds to FragmentsReader.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Money"}))};
        private final AmountFragments fragments;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeValue;
        final String typeName;
        private transient volatile String toStringValue;

        public static final class AmountMapper implements ResponseFieldMapper<Amount> {
            final AmountFragments.AmountFragmentsMapper fragmentsMapper = new AmountFragments.AmountFragmentsMapper();

            /**
             * Adapts the fragments mapper to readConditional's callback, forwarding the typename
             * and reader unchanged.
             */
            class FragmentsReader implements ConditionalTypeReader<AmountFragments> {
                FragmentsReader() {
                }

                public AmountFragments read(String conditionalType, ResponseReader reader) {
                    return AmountMapper.this.fragmentsMapper.map(reader, conditionalType);
                }
            }

            /**
             * Reads the typename first, then the conditional fragment data. If readConditional
             * yields null, the constructor throws NullPointerException with the message fragments
             * == null.
             */
            public Amount map(ResponseReader reader) {
                return new Amount(reader.readString(Amount.fields[0]), reader.readConditional(Amount.fields[1], new FragmentsReader()));
            }
        }

        /**
         * Holds the Money fragment of an amount. The constructor guarantees moneyDetails is
         * non-null, which is why equals and hashCode dereference it without checks.
         */
        public static class AmountFragments {
            final MoneyDetails moneyDetails;
            private transient volatile boolean hashCodeComputed;
            private transient volatile int hashCodeValue;
            private transient volatile String toStringValue;

            class FragmentsMarshaller implements ResponseFieldMarshaller {
                FragmentsMarshaller() {
                }

                /**
                 * Writes the fragment's fields into the same writer as the enclosing Amount, at
                 * the same level rather than as a nested object.
                 */
                public void marshal(ResponseWriter writer) {
                    if (AmountFragments.this.moneyDetails != null) {
                        AmountFragments.this.moneyDetails.marshaller().marshal(writer);
                    }
                }
            }

            public static final class AmountFragmentsMapper {
                final MoneyDetails.Mapper moneyDetailsMapper = new MoneyDetails.Mapper();

                /**
                 * The __typename argument is not consulted: the reader is always mapped as
                 * MoneyDetails. A null result from that mapper is rejected with
                 * NullPointerException.
                 */
                public AmountFragments map(ResponseReader reader, String __typename) {
                    return new AmountFragments(Utils.checkNotNull(this.moneyDetailsMapper.map(reader), "moneyDetails == null"));
                }
            }

            public AmountFragments(MoneyDetails moneyDetails) {
                this.moneyDetails = Utils.checkNotNull(moneyDetails, "moneyDetails == null");
            }

            public MoneyDetails getMoneyDetails() {
                return this.moneyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new FragmentsMarshaller();
            }

            /**
             * Built on the first call and reused afterwards. This is valid because moneyDetails is
             * final and cannot be reassigned.
             */
            public String toString() {
                if (this.toStringValue == null) {
                    this.toStringValue = "Fragments{moneyDetails=" + this.moneyDetails + "}";
                }
                return this.toStringValue;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AmountFragments) {
                    // Equality depends only on moneyDetails. The typename passed to the mapper is
                    // never stored, so it cannot take part.
                    return this.moneyDetails.equals(((AmountFragments) o).moneyDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The XOR with 1000003 sets this hash apart from the bare moneyDetails hash.
                    // For example, a moneyDetails hash of 1 gives 1000002.
                    this.hashCodeValue = 1000003 ^ this.moneyDetails.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.hashCodeValue;
            }
        }

        /**
         * Writes __typename first, then lets the fragments write their fields beside it, mirroring
         * the order AmountMapper.map reads them.
         */
        class AmountMarshaller implements ResponseFieldMarshaller {
            AmountMarshaller() {
            }

            public void marshal(ResponseWriter writer) {
                writer.writeString(Amount.fields[0], Amount.this.typeName);
                Amount.this.fragments.marshaller().marshal(writer);
            }
        }

        /**
         * Both arguments are required. A null one throws NullPointerException whose message names
         * that argument.
         */
        public Amount(String __typename, AmountFragments fragments) {
            this.typeName = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public AmountFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new AmountMarshaller();
        }

        /**
         * Cached on the first call, like the other toString methods here; the nested fragments
         * text is embedded at that moment.
         */
        public String toString() {
            if (this.toStringValue == null) {
                this.toStringValue = "Amount{__typename=" + this.typeName + ", fragments=" + this.fragments + "}";
            }
            return this.toStringValue;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Amount) {
                Amount that = (Amount) o;
                // Both parts must match, so a different typename with equal fragments still counts
                // as unequal.
                if (this.typeName.equals(that.typeName) && this.fragments.equals(that.fragments)) {
                    return true;
                }
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Folds the two hashes with multiplier 1000003 in int arithmetic, where the
                // product can wrap around. For example, a typename hash of 1 becomes 1 ^ 1000003 =
                // 1000002, which is multiplied by 1000003, wrapped to int, and then XORed with the
                // fragments hash.
                this.hashCodeValue = ((this.typeName.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }
    }

    /**
     * Same shape as Amount, but its fragment is conditioned on four type names and carries
     * CashBackModifier data.
     */
    public static class Modifier {
        /**
         * Fragment descriptor listing the four typenames a modifier may have. The typename found
         * is passed to ModifierFragmentsMapper, which does not branch on it.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"UnionBaseType", "CashBackAmplified", "CashBackAmplifiedTimeRange", "CashBackAmplifiedCountdown"}))};
        private final ModifierFragments fragments;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeValue;
        final String typeName;
        private transient volatile String toStringValue;

        public static final class ModifierMapper implements ResponseFieldMapper<Modifier> {
            final ModifierFragments.ModifierFragmentsMapper fragmentsMapper = new ModifierFragments.ModifierFragmentsMapper();

            class FragmentsReader implements ConditionalTypeReader<ModifierFragments> {
                FragmentsReader() {
                }

                public ModifierFragments read(String conditionalType, ResponseReader reader) {
                    return ModifierMapper.this.fragmentsMapper.map(reader, conditionalType);
                }
            }

            /**
             * Reads the typename, then the conditional fragment. A null fragment result makes the
             * constructor throw NullPointerException.
             */
            public Modifier map(ResponseReader reader) {
                return new Modifier(reader.readString(Modifier.fields[0]), reader.readConditional(Modifier.fields[1], new FragmentsReader()));
            }
        }

        /**
         * Holds the cash-back modifier fragment. It is non-null after construction, which equals
         * and hashCode rely on when they dereference it.
         */
        public static class ModifierFragments {
            final CashBackModifier cashBackModifierDetails;
            private transient volatile boolean hashCodeComputed;
            private transient volatile int hashCodeValue;
            private transient volatile String toStringValue;

            class FragmentsMarshaller implements ResponseFieldMarshaller {
                FragmentsMarshaller() {
                }

                public void marshal(ResponseWriter writer) {
                    if (ModifierFragments.this.cashBackModifierDetails != null) {
                        ModifierFragments.this.cashBackModifierDetails.marshaller().marshal(writer);
                    }
                }
            }

            public static final class ModifierFragmentsMapper {
                final CashBackModifier.CashBackModifierMapper cashBackModifierDetailsMapper = new CashBackModifier.CashBackModifierMapper();

                /**
                 * Maps every modifier the same way, whichever of the four typenames arrived. A
                 * null mapping result is rejected with NullPointerException.
                 */
                public ModifierFragments map(ResponseReader reader, String __typename) {
                    return new ModifierFragments(Utils.checkNotNull(this.cashBackModifierDetailsMapper.map(reader), "cashBackModifierDetails == null"));
                }
            }

            public ModifierFragments(CashBackModifier cashBackModifierDetails) {
                this.cashBackModifierDetails = Utils.checkNotNull(cashBackModifierDetails, "cashBackModifierDetails == null");
            }

            public CashBackModifier getCashBackModifierDetails() {
                return this.cashBackModifierDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new FragmentsMarshaller();
            }

            public String toString() {
                if (this.toStringValue == null) {
                    this.toStringValue = "Fragments{cashBackModifierDetails=" + this.cashBackModifierDetails + "}";
                }
                return this.toStringValue;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ModifierFragments) {
                    return this.cashBackModifierDetails.equals(((ModifierFragments) o).cashBackModifierDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    this.hashCodeValue = 1000003 ^ this.cashBackModifierDetails.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.hashCodeValue;
            }
        }

        /**
         * Writes the typename, then the fragment's own fields into the same writer, mirroring
         * ModifierMapper.map.
         */
        class ModifierMarshaller implements ResponseFieldMarshaller {
            ModifierMarshaller() {
            }

            public void marshal(ResponseWriter writer) {
                writer.writeString(Modifier.fields[0], Modifier.this.typeName);
                Modifier.this.fragments.marshaller().marshal(writer);
            }
        }

        /**
         * Both arguments are required; a null one throws NullPointerException naming it.
         */
        public Modifier(String __typename, ModifierFragments fragments) {
            this.typeName = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ModifierFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ModifierMarshaller();
        }

        public String toString() {
            if (this.toStringValue == null) {
                this.toStringValue = "Modifier{__typename=" + this.typeName + ", fragments=" + this.fragments + "}";
            }
            return this.toStringValue;
        }

        /**
         * Compares typename and fragments. Both must be equal for a true result.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Modifier) {
                Modifier that = (Modifier) o;
                if (this.typeName.equals(that.typeName) && this.fragments.equals(that.fragments)) {
                    return true;
                }
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Same formula as Amount.hashCode, built from the same two fields equals compares,
                // so modifiers that are equal get equal hashes.
                this.hashCodeValue = ((this.typeName.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }
    }

    /**
     * Writes the five fields through the same descriptor indices the mapper reads, so writing
     * mirrors reading field by field.
     */
    class DetailsMarshaller implements ResponseFieldMarshaller {
        DetailsMarshaller() {
        }

        public void marshal(ResponseWriter writer) {
            writer.writeString(CashBackMoneyDetails.fields[0], CashBackMoneyDetails.this.typeName);
            // amount is non-null by construction, so its marshaller can be requested without a
            // check.
            writer.writeObject(CashBackMoneyDetails.fields[1], CashBackMoneyDetails.this.amount.marshaller());
            writer.writeString(CashBackMoneyDetails.fields[2], CashBackMoneyDetails.this.display);
            writer.writeString(CashBackMoneyDetails.fields[3], CashBackMoneyDetails.this.label);
            // An absent modifier is written by passing a null marshaller, rather than calling
            // marshaller() on a null reference.
            writer.writeObject(CashBackMoneyDetails.fields[4], CashBackMoneyDetails.this.modifier != null ? CashBackMoneyDetails.this.modifier.marshaller() : null);
        }
    }

    /**
     * Every value except modifier is required. A null one throws NullPointerException whose
     * message names it, for example display == null.
     */
    public CashBackMoneyDetails(String __typename, Amount amount, String display, String label, Modifier modifier) {
        this.typeName = Utils.checkNotNull(__typename, "__typename == null");
        this.amount = Utils.checkNotNull(amount, "amount == null");
        this.display = Utils.checkNotNull(display, "display == null");
        this.label = Utils.checkNotNull(label, "label == null");
        this.modifier = modifier;
    }

    public Amount getAmount() {
        return this.amount;
    }

    public String getDisplay() {
        return this.display;
    }

    public String getLabel() {
        return this.label;
    }

    public Modifier getModifier() {
        return this.modifier;
    }

    /**
     * Returns a new marshaller on each call. It reads this object's final fields when marshal
     * runs.
     */
    public ResponseFieldMarshaller marshaller() {
        return new DetailsMarshaller();
    }

    public String toString() {
        if (this.toStringValue == null) {
            // Cached on the first call. A null modifier appears as modifier=null through string
            // concatenation.
            this.toStringValue = "CashBackMoneyDetails{__typename=" + this.typeName + ", amount=" + this.amount + ", display=" + this.display + ", label=" + this.label + ", modifier=" + this.modifier + "}";
        }
        return this.toStringValue;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CashBackMoneyDetails) {
            CashBackMoneyDetails that = (CashBackMoneyDetails) o;
            // The required fields are compared first. They are non-null by construction, so equals
            // can be called on them directly.
            if (this.typeName.equals(that.typeName) && this.amount.equals(that.amount) && this.display.equals(that.display) && this.label.equals(that.label)) {
                // modifier may be null on either side. Both null counts as equal, and this null
                // with that non-null counts as unequal. This non-null with that null reaches
                // Modifier.equals(null), which returns false because null is not an instance of
                // Modifier.
                if (this.modifier != null) {
                    if (this.modifier.equals(that.modifier)) {
                        return true;
                    }
                } else if (that.modifier == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Folds typename, amount, display and label, multiplying by 1000003 after each XOR,
            // then XORs in the modifier hash. A null modifier contributes 0, and x ^ 0 is x, so
            // the folded value then stands unchanged. The result uses the same fields equals
            // compares.
            this.hashCodeValue = (this.modifier == null ? 0 : this.modifier.hashCode()) ^ ((((((((this.typeName.hashCode() ^ 1000003) * 1000003) ^ this.amount.hashCode()) * 1000003) ^ this.display.hashCode()) * 1000003) ^ this.label.hashCode()) * 1000003);
            this.hashCodeComputed = true;
        }
        return this.hashCodeValue;
    }
}
