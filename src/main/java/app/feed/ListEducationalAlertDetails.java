/*
 * Maps one list-style educational alert between an Apollo GraphQL response and an immutable Java
 * value, in both directions. The outer Mapper reads the eight entries of FIELDS in order and hands
 * the list elements and the four nested objects to per-type Mappers; the constructor then rejects
 * a null __typename, items or primaryAction. Each nested type pairs its own __typename with a
 * Fragments holder that wraps one fragment value, filled through readConditional and written back
 * into the same writer by its marshaller. marshaller() walks the same FIELDS indexes when
 * serializing, so reading and writing line up only while FIELDS keeps its order. Each value class,
 * but not the Mappers, caches its toString and hashCode on first use.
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
import java.util.Iterator;
import java.util.List;

/**
 * Immutable value for a list-style educational alert. It holds a required __typename, items and
 * primaryAction, plus optional title, subtitle, two nav bar actions and additionalInfo. Instances
 * are built by Mapper from a ResponseReader reader and written back through marshaller(), both driven by
 * the FIELDS array.
 */
public class ListEducationalAlertDetails {

    /**
     * A one-element, read-only list naming the GraphQL type this value stands for;
     * Collections.unmodifiableList makes any add or remove throw UnsupportedOperationException.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
            Arrays.asList("ListEducationalAlert")
    );
    /**
     * Index order matters: the Mapper reads and the marshaller writes by position 0 to 7, so
     * inserting or reordering an entry shifts which field each index means in both places. The
     * fourth argument of each entry is the optional flag: __typename, items and primaryAction are
     * false, matching the fields the constructor checks for null.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forString("subtitle", "subtitle", null, true, Collections.emptyList()),
            ResponseField.forList("items", "items", null, false, Collections.emptyList()),
            ResponseField.forObject("navBarLeftAction", "navBarLeftAction", null, true, Collections.emptyList()),
            ResponseField.forObject("navBarRightAction", "navBarRightAction", null, true, Collections.emptyList()),
            ResponseField.forObject("primaryAction", "primaryAction", null, false, Collections.emptyList()),
            ResponseField.forObject("additionalInfo", "additionalInfo", null, true, Collections.emptyList())
    };
    /**
     * The one stored field without a public accessor; it still takes part in equals, hashCode,
     * toString and marshalling.
     */
    final String typename;
    final String title;
    final String subtitle;
    /**
     * Stored by reference as the caller passed it, so a mutable list changed afterwards would also
     * change what equals, hashCode and the marshaller see; a cached hash or string would then no
     * longer match it.
     */
    final List<Item> items;
    final NavBarLeftAction navBarLeftAction;
    final NavBarRightAction navBarRightAction;
    final PrimaryAction primaryAction;
    final AdditionalInfo additionalInfo;
    /**
     * Filled on the first toString call and reused afterwards. It is transient so Java
     * serialization skips it, and volatile so another thread sees the finished string.
     */
    private transient volatile String $toString;
    /**
     * Zero is a valid hash, so a separate flag rather than a zero check records whether this value
     * has been computed.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename, items and primaryAction go through Utils.b before being stored. The other five
     * parameters are stored as given and may be null. equals, hashCode and the marshaller rely on
     * this split.
     */
    public ListEducationalAlertDetails(String __typename, String title, String subtitle, List<Item> items, NavBarLeftAction navBarLeftAction, NavBarRightAction navBarRightAction, PrimaryAction primaryAction, AdditionalInfo additionalInfo) {
        // Each checkNotNull throws a NullPointerException carrying the given message when its
        // argument is null. This holds for every path into the constructor, including the Mapper
        // when the response lacks a required field. The optional title, subtitle, nav bar actions
        // and additionalInfo skip this check.
        Utils.checkNotNull(__typename, "__typename == null");
        this.typename = __typename;
        this.title = title;
        this.subtitle = subtitle;
        Utils.checkNotNull(items, "items == null");
        this.items = items;
        this.navBarLeftAction = navBarLeftAction;
        this.navBarRightAction = navBarRightAction;
        Utils.checkNotNull(primaryAction, "primaryAction == null");
        this.primaryAction = primaryAction;
        this.additionalInfo = additionalInfo;
    }

    public String title() {
        return this.title;
    }

    public String subtitle() {
        return this.subtitle;
    }

    public List<Item> items() {
        return this.items;
    }

    public NavBarLeftAction navBarLeftAction() {
        return this.navBarLeftAction;
    }

    public NavBarRightAction navBarRightAction() {
        return this.navBarRightAction;
    }

    public PrimaryAction primaryAction() {
        return this.primaryAction;
    }

    public AdditionalInfo additionalInfo() {
        return this.additionalInfo;
    }

    /**
     * Each call returns a fresh marshaller bound to this instance. It writes the eight fields in
     * FIELDS order, and nested objects delegate to their own marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ListEducationalAlertDetails.FIELDS[0], ListEducationalAlertDetails.this.typename);
                writer.writeString(ListEducationalAlertDetails.FIELDS[1], ListEducationalAlertDetails.this.title);
                writer.writeString(ListEducationalAlertDetails.FIELDS[2], ListEducationalAlertDetails.this.subtitle);
                // The ListWriter receives the list and writes each element as an object through
                // that Item's marshaller. An empty list writes a list with no entries.
                writer.writeList(ListEducationalAlertDetails.FIELDS[3], ListEducationalAlertDetails.this.items, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            // The raw List type means each element is cast to Item here; an
                            // element of another type would throw ClassCastException during
                            // marshalling.
                            listItemWriter.writeObject(((Item) it.next()).marshaller());
                        }
                    }
                });
                // Absent optional objects are written as a null marshaller rather than skipped, so
                // the field still appears in the output with a null value.
                writer.writeObject(ListEducationalAlertDetails.FIELDS[4], ListEducationalAlertDetails.this.navBarLeftAction != null ? ListEducationalAlertDetails.this.navBarLeftAction.marshaller() : null);
                writer.writeObject(ListEducationalAlertDetails.FIELDS[5], ListEducationalAlertDetails.this.navBarRightAction != null ? ListEducationalAlertDetails.this.navBarRightAction.marshaller() : null);
                // No null guard here, because the constructor has already refused a null
                // primaryAction.
                writer.writeObject(ListEducationalAlertDetails.FIELDS[6], ListEducationalAlertDetails.this.primaryAction.marshaller());
                writer.writeObject(ListEducationalAlertDetails.FIELDS[7], ListEducationalAlertDetails.this.additionalInfo != null ? ListEducationalAlertDetails.this.additionalInfo.marshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        // Built once per instance. Two threads may both see null and both build the string; since
        // every field is final, they produce the same text and the second write is harmless.
        if (this.$toString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ListEducationalAlertDetails{");
            stringBuilder.append("__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", ");
            stringBuilder.append("title=");
            stringBuilder.append(this.title);
            stringBuilder.append(", ");
            stringBuilder.append("subtitle=");
            stringBuilder.append(this.subtitle);
            stringBuilder.append(", ");
            stringBuilder.append("items=");
            // The list prints through its own toString, which in turn calls each Item's cached
            // toString.
            stringBuilder.append(this.items);
            stringBuilder.append(", ");
            stringBuilder.append("navBarLeftAction=");
            stringBuilder.append(this.navBarLeftAction);
            stringBuilder.append(", ");
            stringBuilder.append("navBarRightAction=");
            stringBuilder.append(this.navBarRightAction);
            stringBuilder.append(", ");
            stringBuilder.append("primaryAction=");
            stringBuilder.append(this.primaryAction);
            stringBuilder.append(", ");
            stringBuilder.append("additionalInfo=");
            stringBuilder.append(this.additionalInfo);
            stringBuilder.append("}");
            this.$toString = stringBuilder.toString();
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        // A reference match returns at once, skipping every field comparison.
        if (o == this) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) is false without a
        // separate check.
        if (!(o instanceof ListEducationalAlertDetails)) {
            return false;
        }
        ListEducationalAlertDetails listEducationalAlertDetails = (ListEducationalAlertDetails) o;
        // The required fields compare with a direct equals; each optional one uses a null-safe
        // form where two nulls count as equal and null against non-null does not.
        if (this.typename.equals(listEducationalAlertDetails.typename) && (this.title != null ? this.title.equals(listEducationalAlertDetails.title) : listEducationalAlertDetails.title == null) && (this.subtitle != null ? this.subtitle.equals(listEducationalAlertDetails.subtitle) : listEducationalAlertDetails.subtitle == null) && this.items.equals(listEducationalAlertDetails.items) && (this.navBarLeftAction != null ? this.navBarLeftAction.equals(listEducationalAlertDetails.navBarLeftAction) : listEducationalAlertDetails.navBarLeftAction == null) && (this.navBarRightAction != null ? this.navBarRightAction.equals(listEducationalAlertDetails.navBarRightAction) : listEducationalAlertDetails.navBarRightAction == null) && this.primaryAction.equals(listEducationalAlertDetails.primaryAction)) {
            // additionalInfo is checked on its own after the other seven match. For example, both
            // null gives true, one null gives false, and both present defers to
            // AdditionalInfo.equals.
            if (this.additionalInfo == null) {
                if (listEducationalAlertDetails.additionalInfo == null) {
                    equal = true;
                }
            } else if (this.additionalInfo.equals(listEducationalAlertDetails.additionalInfo)) {
                equal = true;
            }
            return equal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash;
        int additionalInfoHash = 0;
        // Computed only on the first call, after which the memoized value is returned. Because the
        // fields are final, a race between threads can only compute the same number twice.
        if (!this.$hashCodeMemoized) {
            // For each field in FIELDS order, the running value is XORed with that field's hash
            // and then multiplied by 1000003, and an absent optional field contributes 0. The int
            // arithmetic wraps silently on overflow. additionalInfo is left out of this expression
            // and folded in by XOR just below, without a final multiply.
            hash = (((((((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.title == null ? 0 : this.title.hashCode())) * 1000003) ^ (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 1000003) ^ this.items.hashCode()) * 1000003) ^ (this.navBarLeftAction == null ? 0 : this.navBarLeftAction.hashCode())) * 1000003) ^ (this.navBarRightAction == null ? 0 : this.navBarRightAction.hashCode())) * 1000003) ^ this.primaryAction.hashCode()) * 1000003;
            if (this.additionalInfo != null) {
                additionalInfoHash = this.additionalInfo.hashCode();
            }
            // With additionalInfo null, additionalInfoHash stays 0, and XOR with 0 leaves hash
            // unchanged. So the result equals that of an instance whose additionalInfo hashes to
            // 0, a collision that equals still tells apart.
            this.$hashCode = hash ^ additionalInfoHash;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    /**
     * One entry of the items list: a __typename plus a Fragments holder carrying the card details
     * for that entry.
     */
    public static class Item {
        /**
         * Both entries use the response name __typename. The first reads it as a plain required
         * string; the second is a fragment entry whose type list holds a single name and drives
         * readConditional in the Mapper.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"EducationalAlertCard"}))
        };
        final String typename;
        /**
         * Private, unlike typename, so outside code reaches it only through fragments().
         */
        private final Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; a null typename or fragments throws before the object is
         * built.
         */
        public Item(String __typename, Fragments fragments) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.typename = __typename;
            Utils.checkNotNull(fragments, "fragments == null");
            this.fragments = fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Item.FIELDS[0], Item.this.typename);
                    // The fragment's marshaller writes into this same writer, so the card's fields
                    // sit beside __typename at this level rather than under a nested key.
                    Item.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Item{");
                stringBuilder.append("__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", ");
                stringBuilder.append("fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Item)) {
                return false;
            }
            Item item = (Item) o;
            // Equal only when both typename and fragments match; either mismatch sets the result
            // to false.
            if (!this.typename.equals(item.typename) || !this.fragments.equals(item.fragments)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same scheme as the outer class, over two fields: ((typename hash ^ 1000003) *
                // 1000003) ^ fragments hash, with int overflow wrapping.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds the card details read for an Item. The constructor requires them to be non-null,
         * and equals and hashCode dereference them without a guard.
         */
        public static class Fragments {
            final EducationalAlertCardDetails educationalAlertCardDetails;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(EducationalAlertCardDetails educationalAlertCardDetails) {
                Utils.checkNotNull(educationalAlertCardDetails, "educationalAlertCardDetails == null");
                this.educationalAlertCardDetails = educationalAlertCardDetails;
            }

            public EducationalAlertCardDetails educationalAlertCardDetails() {
                return this.educationalAlertCardDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        EducationalAlertCardDetails educationalAlertCardDetails = Fragments.this.educationalAlertCardDetails;
                        // The guard skips writing the card when the field is null, so nothing is
                        // added to the writer in that case.
                        if (educationalAlertCardDetails != null) {
                            educationalAlertCardDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{");
                    stringBuilder.append("educationalAlertCardDetails=");
                    stringBuilder.append(this.educationalAlertCardDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                boolean equal = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                if (!this.educationalAlertCardDetails.equals(((Fragments) o).educationalAlertCardDetails)) {
                    equal = false;
                }
                return equal;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // XORs the card's hash with 1000003. For example, a card hash of 1 gives
                    // 1000003 ^ 1 = 1000002, because 1000003 is odd and XOR with 1 clears its
                    // lowest bit.
                    this.$hashCode = 1000003 ^ this.educationalAlertCardDetails.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                /**
                 * One card mapper per Fragments.Mapper instance, created when that Mapper is built
                 * and reused for every Item it maps.
                 */
                final EducationalAlertCardDetails.EducationalAlertCardDetailsMapper educationalAlertCardDetailsFieldMapper = new EducationalAlertCardDetails.EducationalAlertCardDetailsMapper();

                public Fragments map(ResponseReader reader, String __typename) {
                    // The __typename parameter is not used here. The card details are always read
                    // from the given reader, whatever type name arrived. The result is wrapped in
                    // Utils.b before construction.
                    return new Fragments(Utils.checkNotNull(this.educationalAlertCardDetailsFieldMapper.map(reader), "educationalAlertCardDetails == null"));
                }
            }
        }

        /**
         * Builds an Item from a reader positioned at one list element, reading __typename first
         * and then the fragment.
         */
        public static final class Mapper implements ResponseFieldMapper<Item> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public Item map(ResponseReader reader) {
                // Java evaluates constructor arguments left to right, so readString runs before
                // readConditional. readConditional hands the callback a type name and a reader,
                // and its result becomes the Fragments argument, which the constructor rejects if
                // null.
                return new Item(reader.readString(Item.FIELDS[0]), reader.readConditional(Item.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        // Passes the conditional type name on, but Fragments.Mapper.map does not
                        // consult it.
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
    }

    /**
     * A nav bar action for the left side. It has the same shape as Item, but its fragment holds
     * URL action button details.
     */
    public static class NavBarLeftAction {
        /**
         * The plain __typename string comes first and the fragment entry second; the Mapper and
         * marshaller refer to them as FIELDS[0] and FIELDS[1].
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLActionButton"}))
        };
        final String typename;
        private final Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects a null typename or fragments, so equals and hashCode can dereference both
         * without checks.
         */
        public NavBarLeftAction(String __typename, Fragments fragments) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.typename = __typename;
            Utils.checkNotNull(fragments, "fragments == null");
            this.fragments = fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(NavBarLeftAction.FIELDS[0], NavBarLeftAction.this.typename);
                    // Delegates to the fragment's marshaller on the same writer, so the button
                    // fields appear beside __typename.
                    NavBarLeftAction.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("NavBarLeftAction{");
                stringBuilder.append("__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", ");
                stringBuilder.append("fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof NavBarLeftAction)) {
                return false;
            }
            NavBarLeftAction navBarLeftAction = (NavBarLeftAction) o;
            // A difference in either typename or fragments makes the two actions unequal.
            if (!this.typename.equals(navBarLeftAction.typename) || !this.fragments.equals(navBarLeftAction.fragments)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // ((typename hash ^ 1000003) * 1000003) ^ fragments hash, computed once and then
                // served from the memo.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Wraps the URL action button details for this action. A separate class with the same
         * shape is nested under NavBarRightAction and PrimaryAction, and instances of different
         * nested Fragments classes never compare equal because of the instanceof test.
         */
        public static class Fragments {
            final UrlActionButtonDetails urlActionButtonDetails;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
                Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
                this.urlActionButtonDetails = urlActionButtonDetails;
            }

            public UrlActionButtonDetails urlActionButtonDetails() {
                return this.urlActionButtonDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        UrlActionButtonDetails urlActionButtonDetails = Fragments.this.urlActionButtonDetails;
                        // When the field is null, the guard writes nothing, leaving only the
                        // __typename that NavBarLeftAction wrote.
                        if (urlActionButtonDetails != null) {
                            urlActionButtonDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{");
                    stringBuilder.append("urlActionButtonDetails=");
                    stringBuilder.append(this.urlActionButtonDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                boolean equal = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                if (!this.urlActionButtonDetails.equals(((Fragments) o).urlActionButtonDetails)) {
                    equal = false;
                }
                return equal;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // The button's hash XORed with 1000003, memoized on the first call.
                    this.$hashCode = 1000003 ^ this.urlActionButtonDetails.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                /**
                 * Created once per Fragments.Mapper and shared across every map call made on that
                 * mapper.
                 */
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                /**
                 * The __typename argument is not read; the button details are always mapped from
                 * the reader and must be non-null, or checkNotNull throws.
                 */
                public Fragments map(ResponseReader reader, String __typename) {
                    return new Fragments(Utils.checkNotNull(this.urlActionButtonDetailsFieldMapper.map(reader), "urlActionButtonDetails == null"));
                }
            }
        }

        /**
         * Used by the outer Mapper only when the response supplies a navBarLeftAction object. An
         * absent object is left to readObject, so this mapper is handed only a present one.
         */
        public static final class Mapper implements ResponseFieldMapper<NavBarLeftAction> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public NavBarLeftAction map(ResponseReader reader) {
                // Reads __typename, then resolves the fragment through readConditional. A null
                // from either fails the constructor's checks.
                return new NavBarLeftAction(reader.readString(NavBarLeftAction.FIELDS[0]), reader.readConditional(NavBarLeftAction.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
    }

    /**
     * The right-hand nav bar action. It mirrors NavBarLeftAction field for field, and is kept as
     * its own class so each side has a distinct type.
     */
    public static class NavBarRightAction {
        /**
         * Same two-entry layout as the other nested types: a required __typename string, then a
         * fragment entry listing one type name.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLActionButton"}))
        };
        final String typename;
        private final Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Null typename or fragments throws a NullPointerException here.
         */
        public NavBarRightAction(String __typename, Fragments fragments) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.typename = __typename;
            Utils.checkNotNull(fragments, "fragments == null");
            this.fragments = fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(NavBarRightAction.FIELDS[0], NavBarRightAction.this.typename);
                    // Writes the button's fields into the same writer after __typename, with no
                    // nested object.
                    NavBarRightAction.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("NavBarRightAction{");
                stringBuilder.append("__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", ");
                stringBuilder.append("fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof NavBarRightAction)) {
                return false;
            }
            NavBarRightAction navBarRightAction = (NavBarRightAction) o;
            // Both typename and fragments must match for the actions to be equal.
            if (!this.typename.equals(navBarRightAction.typename) || !this.fragments.equals(navBarRightAction.fragments)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Two-field hash: the typename hash XORed with 1000003 and multiplied by 1000003,
                // then XORed with the fragments hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Button details for the right action. The instanceof check in equals only accepts this
         * exact nested Fragments class.
         */
        public static class Fragments {
            final UrlActionButtonDetails urlActionButtonDetails;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
                Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
                this.urlActionButtonDetails = urlActionButtonDetails;
            }

            public UrlActionButtonDetails urlActionButtonDetails() {
                return this.urlActionButtonDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        UrlActionButtonDetails urlActionButtonDetails = Fragments.this.urlActionButtonDetails;
                        // A null field would skip the write, since this guard writes nothing in
                        // that case.
                        if (urlActionButtonDetails != null) {
                            urlActionButtonDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{");
                    stringBuilder.append("urlActionButtonDetails=");
                    stringBuilder.append(this.urlActionButtonDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                boolean equal = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                if (!this.urlActionButtonDetails.equals(((Fragments) o).urlActionButtonDetails)) {
                    equal = false;
                }
                return equal;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // 1000003 ^ button hash, stored once with the memo flag set.
                    this.$hashCode = 1000003 ^ this.urlActionButtonDetails.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                public Fragments map(ResponseReader reader, String __typename) {
                    // Ignores __typename and maps the button from the reader; a null mapping
                    // result throws before the constructor runs.
                    return new Fragments(Utils.checkNotNull(this.urlActionButtonDetailsFieldMapper.map(reader), "urlActionButtonDetails == null"));
                }
            }
        }

        /**
         * Turns a navBarRightAction object into a NavBarRightAction. The outer Mapper calls it
         * only through readObject.
         */
        public static final class Mapper implements ResponseFieldMapper<NavBarRightAction> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public NavBarRightAction map(ResponseReader reader) {
                // __typename is read before the conditional fragment because constructor arguments
                // evaluate left to right.
                return new NavBarRightAction(reader.readString(NavBarRightAction.FIELDS[0]), reader.readConditional(NavBarRightAction.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
    }

    /**
     * The alert's main button. Unlike the two nav bar actions it is required, so the outer
     * constructor and marshaller assume it is present.
     */
    public static class PrimaryAction {
        /**
         * FIELDS[0] is the required __typename string and FIELDS[1] the fragment condition used by
         * readConditional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLActionButton"}))
        };
        final String typename;
        private final Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both parts are required, so a PrimaryAction always carries a typename and a button.
         */
        public PrimaryAction(String __typename, Fragments fragments) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.typename = __typename;
            Utils.checkNotNull(fragments, "fragments == null");
            this.fragments = fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(PrimaryAction.FIELDS[0], PrimaryAction.this.typename);
                    // Delegates the button's fields to the same writer, after __typename.
                    PrimaryAction.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("PrimaryAction{");
                stringBuilder.append("__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", ");
                stringBuilder.append("fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof PrimaryAction)) {
                return false;
            }
            PrimaryAction primaryAction = (PrimaryAction) o;
            // Unequal as soon as either typename or fragments differs.
            if (!this.typename.equals(primaryAction.typename) || !this.fragments.equals(primaryAction.fragments)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines the two field hashes the same way as Item and the nav bar actions, and
                // caches the result.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Wraps the primary button details; the constructor refuses null.
         */
        public static class Fragments {
            final UrlActionButtonDetails urlActionButtonDetails;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
                Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
                this.urlActionButtonDetails = urlActionButtonDetails;
            }

            public UrlActionButtonDetails urlActionButtonDetails() {
                return this.urlActionButtonDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        UrlActionButtonDetails urlActionButtonDetails = Fragments.this.urlActionButtonDetails;
                        // When the button is null, the guard writes nothing beyond the __typename
                        // already written.
                        if (urlActionButtonDetails != null) {
                            urlActionButtonDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{");
                    stringBuilder.append("urlActionButtonDetails=");
                    stringBuilder.append(this.urlActionButtonDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                boolean equal = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                if (!this.urlActionButtonDetails.equals(((Fragments) o).urlActionButtonDetails)) {
                    equal = false;
                }
                return equal;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // For a button hash h the result is 1000003 ^ h, memoized after the first
                    // call.
                    this.$hashCode = 1000003 ^ this.urlActionButtonDetails.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                public Fragments map(ResponseReader reader, String __typename) {
                    // The type name is ignored, and a null button from the mapper throws via
                    // checkNotNull.
                    return new Fragments(Utils.checkNotNull(this.urlActionButtonDetailsFieldMapper.map(reader), "urlActionButtonDetails == null"));
                }
            }
        }

        /**
         * Maps the required primaryAction object. If the response holds null there, the outer
         * constructor's check throws.
         */
        public static final class Mapper implements ResponseFieldMapper<PrimaryAction> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public PrimaryAction map(ResponseReader reader) {
                // Reads __typename, then the fragment, in FIELDS order.
                return new PrimaryAction(reader.readString(PrimaryAction.FIELDS[0]), reader.readConditional(PrimaryAction.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
    }

    /**
     * Optional extra text. Its fragment is a FormattedTextDetails, and FIELDS names
     * FormattedString in the type list.
     */
    public static class AdditionalInfo {
        /**
         * Same layout as the other nested types: a required __typename string at index 0 and a
         * fragment entry at index 1.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"FormattedString"}))
        };
        final String typename;
        private final Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects a null typename or fragments, even though the AdditionalInfo itself is optional
         * in the outer value.
         */
        public AdditionalInfo(String __typename, Fragments fragments) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.typename = __typename;
            Utils.checkNotNull(fragments, "fragments == null");
            this.fragments = fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AdditionalInfo.FIELDS[0], AdditionalInfo.this.typename);
                    // Writes the formatted text's fields into the same writer after __typename.
                    AdditionalInfo.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("AdditionalInfo{");
                stringBuilder.append("__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", ");
                stringBuilder.append("fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof AdditionalInfo)) {
                return false;
            }
            AdditionalInfo additionalInfo = (AdditionalInfo) o;
            // Requires both typename and fragments to match.
            if (!this.typename.equals(additionalInfo.typename) || !this.fragments.equals(additionalInfo.fragments)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // ((typename hash ^ 1000003) * 1000003) ^ fragments hash, cached after the first
                // computation.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static class Fragments {
            /**
             * The field is named formattedTextDetails while its type is FormattedTextDetails.
             * The accessor, toString label and mapper field all use this name.
             */
            final FormattedTextDetails formattedTextDetails;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(FormattedTextDetails formattedTextDetails) {
                Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null");
                this.formattedTextDetails = formattedTextDetails;
            }

            public FormattedTextDetails formattedTextDetails() {
                return this.formattedTextDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        FormattedTextDetails formattedTextDetails = Fragments.this.formattedTextDetails;
                        // A null field would skip this write, leaving only __typename.
                        if (formattedTextDetails != null) {
                            formattedTextDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{");
                    stringBuilder.append("formattedTextDetails=");
                    stringBuilder.append(this.formattedTextDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                boolean equal = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Fragments)) {
                    return false;
                }
                if (!this.formattedTextDetails.equals(((Fragments) o).formattedTextDetails)) {
                    equal = false;
                }
                return equal;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // The formatted text's hash XORed with 1000003, stored with the memo flag.
                    this.$hashCode = 1000003 ^ this.formattedTextDetails.hashCode();
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper {
                /**
                 * One formatted-text mapper per Fragments.Mapper, reused across calls.
                 */
                final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsFieldMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

                public Fragments map(ResponseReader reader, String __typename) {
                    // Ignores the type name and maps the formatted text from the reader; a null
                    // result throws via checkNotNull.
                    return new Fragments(Utils.checkNotNull(this.formattedTextDetailsFieldMapper.map(reader), "formattedTextDetails == null"));
                }
            }
        }

        /**
         * Builds the optional additionalInfo when the response holds an object there; it is
         * reached only through the outer Mapper's readObject.
         */
        public static final class Mapper implements ResponseFieldMapper<AdditionalInfo> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public AdditionalInfo map(ResponseReader reader) {
                // Reads __typename, then resolves the fragment through readConditional, in that
                // order.
                return new AdditionalInfo(reader.readString(AdditionalInfo.FIELDS[0]), reader.readConditional(AdditionalInfo.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
    }

    /**
     * Entry point for reading an alert. Each field is read by its FIELDS index, and nested objects
     * are delegated to the sub-mappers below.
     */
    public static final class Mapper implements ResponseFieldMapper<ListEducationalAlertDetails> {
        /**
         * The five sub-mappers are built with this Mapper and reused on every map call, including
         * for every list element.
         */
        final Item.Mapper itemFieldMapper = new Item.Mapper();
        final NavBarLeftAction.Mapper navBarLeftActionFieldMapper = new NavBarLeftAction.Mapper();
        final NavBarRightAction.Mapper navBarRightActionFieldMapper = new NavBarRightAction.Mapper();
        final PrimaryAction.Mapper primaryActionFieldMapper = new PrimaryAction.Mapper();
        final AdditionalInfo.Mapper additionalInfoFieldMapper = new AdditionalInfo.Mapper();

        @Override
        public ListEducationalAlertDetails map(ResponseReader reader) {
            // Arguments are evaluated left to right, so the reader is consulted in FIELDS order:
            // __typename, title, subtitle, items, the two nav bar actions, primaryAction and
            // additionalInfo. A null for a required field makes the constructor throw only after
            // all eight reads.
            return new ListEducationalAlertDetails(reader.readString(ListEducationalAlertDetails.FIELDS[0]), reader.readString(ListEducationalAlertDetails.FIELDS[1]), reader.readString(ListEducationalAlertDetails.FIELDS[2]), reader.readList(ListEducationalAlertDetails.FIELDS[3], new ResponseReader.ListReader<Item>() {
                @Override
                public Item read(ResponseReader.ListItemReader listItemReader) {
                    // Each list element is read as an object and handed to Item.Mapper with a
                    // reader positioned at that element.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
                        @Override
                        public Item read(ResponseReader reader) {
                            return Mapper.this.itemFieldMapper.map(reader);
                        }
                    });
                }
            }), reader.readObject(ListEducationalAlertDetails.FIELDS[4], new ResponseReader.ObjectReader<NavBarLeftAction>() {
                @Override
                public NavBarLeftAction read(ResponseReader reader) {
                    // Reached only when the response supplies this object; otherwise the value
                    // stays null, which the constructor accepts.
                    return Mapper.this.navBarLeftActionFieldMapper.map(reader);
                }
            }), reader.readObject(ListEducationalAlertDetails.FIELDS[5], new ResponseReader.ObjectReader<NavBarRightAction>() {
                @Override
                public NavBarRightAction read(ResponseReader reader) {
                    return Mapper.this.navBarRightActionFieldMapper.map(reader);
                }
            }), reader.readObject(ListEducationalAlertDetails.FIELDS[6], new ResponseReader.ObjectReader<PrimaryAction>() {
                @Override
                public PrimaryAction read(ResponseReader reader) {
                    // The result must be non-null, since the constructor checks primaryAction.
                    return Mapper.this.primaryActionFieldMapper.map(reader);
                }
            }), reader.readObject(ListEducationalAlertDetails.FIELDS[7], new ResponseReader.ObjectReader<AdditionalInfo>() {
                @Override
                public AdditionalInfo read(ResponseReader reader) {
                    // The last field read. A null value here is accepted and later written back as
                    // a null object by the marshaller.
                    return Mapper.this.additionalInfoFieldMapper.map(reader);
                }
            }));
        }
    }
}
