/*
 * Builds and decodes the LinkCard GraphQL mutation, which sends a card nonce plus an optional
 * account id and affiliate object, and reads back a linked card with an optional info alert and a
 * required alert. The outer class holds the query text and the Variables, and hands the client a
 * DataMapper that turns a response into a tree of immutable value classes: Data2 → LinkCard2 →
 * Card2, InfoAlert, Alert2. Each of those three wraps a fragments object whose fields come from
 * the same JSON object as its __typename. Each value class reads its fields in the order of its
 * static fields array, and its marshaller writes them back in that same order. Each value class
 * also caches its toString and hashCode lazily.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import dosh.schema.model.authed.type.CustomScalarType;
import dosh.schema.model.authed.type.RedeemOfferInput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import app.feed.BasicAlertDetails;
import app.feed.LinkedCardDetails;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Request and response types are both Data2, so wrapData has nothing to convert; Variables carries
 * the three inputs declared in queryDocument.
 */
public final class LinkCardMutation implements Mutation<LinkCardMutation.Data2, LinkCardMutation.Data2, LinkCardMutation.Variables> {
  /**
   * Reads the whole JSON response from source; the library drives responseFieldMapper() over it
   * and resolves custom scalars through the given adapters.
   */
  @Override public Response<LinkCardMutation.Data2> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters, so a custom scalar needs the two-argument overload if it has
   * no default adapter.
   */
  @Override public Response<LinkCardMutation.Data2> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

    /**
     * Minified once at class load and shared by every instance; the selection sets here must match
     * the fields arrays and mappers below, since those read by response name and in order.
     */
    public static final String queryDocument = QueryDocumentMinifier.minify("mutation LinkCard($nonce: String!, $accountId: ID, $affiliate: AffiliateInput) {\n"
            + "  linkCard(cardNonce: $nonce, authedFinancialAccountId: $accountId, affiliate: $affiliate) {\n"
            + "    __typename\n"
            + "    card {\n"
            + "      __typename\n"
            + "      ... linkedCardDetails\n"
            + "    }\n"
            + "    infoAlert {\n"
            + "      __typename\n"
            + "      ... basicAlertDetails\n"
            + "    }\n"
            + "    alert {\n"
            + "      __typename\n"
            + "      ... basicAlertDetails\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment linkedCardDetails on LinkedCard {\n"
            + "  __typename\n"
            + "  cardId\n"
            + "  network\n"
            + "  last4\n"
            + "  description\n"
            + "  thumbnailImage {\n"
            + "    __typename\n"
            + "    ... base64ImageDetails\n"
            + "  }\n"
            + "}\n"
            + "fragment base64ImageDetails on Base64Image {\n"
            + "  __typename\n"
            + "  base64\n"
            + "  scaleFactor\n"
            + "  tintColor {\n"
            + "    __typename\n"
            + "    ... dynamicColorDetails\n"
            + "  }\n"
            + "}\n"
            + "fragment dynamicColorDetails on DynamicColor {\n"
            + "  __typename\n"
            + "  ... on HexColorType {\n"
            + "    hexColor\n"
            + "    alpha\n"
            + "  }\n"
            + "  ... on ThemeColorType {\n"
            + "    themeColor\n"
            + "    alpha\n"
            + "  }\n"
            + "}\n"
            + "fragment basicAlertDetails on BasicAlert {\n"
            + "  __typename\n"
            + "  title\n"
            + "  body\n"
            + "  bodyAlignment\n"
            + "  button\n"
            + "}");

    /**
     * A single shared instance, so name() returns the same object for every mutation built from
     * this class.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "LinkCard";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() always returns the same
     * object for a given mutation.
     */
    private final Variables variables;

    /**
     * nonce is required, while accountId and affiliate are optional GraphQL inputs wrapped in
     * Input, so the wrappers themselves must be non-null even when no value is meant to be sent.
     */
    public LinkCardMutation(String nonce, Input<String> accountId, Input<RedeemOfferInput> affiliate) {
        // Each check throws at construction with the given message, rather than failing later
        // inside Variables when .defined is read on a null wrapper.
        Utils.checkNotNull(nonce, "nonce == null");
        Utils.checkNotNull(accountId, "accountId == null");
        Utils.checkNotNull(affiliate, "affiliate == null");
        variables = new Variables(nonce, accountId, affiliate);
    }

    /**
     * Returns a fresh DataMapper per call; each one builds its own chain of nested mappers through
     * its fields.
     */
    @Override
    public ResponseFieldMapper<Data2> responseFieldMapper() {
        return new Data2.DataMapper();
    }

    @Override
    public String queryDocument() {
        return queryDocument;
    }

    @Override
    public String operationId() {
        // A fixed constant that is the same for every instance, whatever the variables.
        return "8fb2401aa1bde4a0d14c7c8efb4cddd078e0e9daa6cd57f73df2a37501ae5d16";
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    /**
     * Identity, because the data type and the wrapped type are both Data2.
     */
    @Override
    public Data2 wrapData(Data2 data2) {
        return data2;
    }

    /**
     * Root of the response: the single linkCard object returned by the mutation.
     */
    public static class Data2 implements Operation.Data {
        /**
         * The argument map records each argument as a Variable reference (cardNonce → nonce,
         * authedFinancialAccountId → accountId, affiliate → affiliate) rather than a literal
         * value; the false flag marks linkCard as non-optional.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forObject(
                        "linkCard",
                        "linkCard",
                        new UnmodifiableMapBuilder<String, Object>(3)
                                .put("cardNonce", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "nonce")
                                        .build())
                                .put("authedFinancialAccountId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "accountId")
                                        .build())
                                .put("affiliate", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "affiliate")
                                        .build())
                                .build(),
                        false,
                        Collections.emptyList())
        };
        /**
         * Never null; the constructor enforces this, which lets equals and hashCode call it
         * without guarding.
         */
        final LinkCard2 linkCard;
        /**
         * Lazily built the first time toString runs; safe to reuse because every field is final
         * and set only in the constructor.
         */
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        /**
         * Kept apart from hashCodeCache so that a real hash of 0 is still recognised as computed
         * and is not recomputed on every call.
         */
        private transient volatile boolean hashCodeComputed;

        /**
         * Throws if linkCard is null, which is how a missing non-optional linkCard in a response
         * surfaces from DataMapper.
         */
        public Data2(LinkCard2 linkCard) {
            this.linkCard = Utils.checkNotNull(linkCard, "linkCard == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Writes linkCard under fields[0]; the nested marshaller then writes that object's own
            // fields.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(fields[0], linkCard.marshaller());
                }
            };
        }

        public LinkCard2 getLinkCard() {
            return linkCard;
        }

        /**
         * Two threads may both build the string, but both produce the same value, so the cache
         * stays consistent.
         */
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Data{linkCard=" + linkCard + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Equality depends only on linkCard; the caches are not compared.
            if (o instanceof Data2) {
                Data2 other = (Data2) o;
                return linkCard.equals(other.linkCard);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed at most once per thread view; for example a linkCard hash of 3 gives
            // 1000003 ^ 3 = 1000000.
            if (!hashCodeComputed) {
                hashCodeCache = 1000003 ^ linkCard.hashCode();
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * Holds one LinkCardMapper and reuses it for every map call.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data2> {
            final LinkCard2.LinkCardMapper linkCardMapper = new LinkCard2.LinkCardMapper();

            @Override
            public Data2 map(ResponseReader reader) {
                // readObject hands the callback a reader positioned inside the linkCard JSON
                // object, and LinkCardMapper reads it in that scope.
                LinkCard2 linkCard = reader.readObject(fields[0], new ResponseReader.ObjectReader<LinkCard2>() {
                    @Override
                    public LinkCard2 read(ResponseReader reader) {
                        return linkCardMapper.map(reader);
                    }
                });
                // A null linkCard from the reader makes this constructor throw rather than return
                // partial data.
                return new Data2(linkCard);
            }
        }

    }

    /**
     * The linkCard payload: __typename, the linked card, an optional info alert and a required
     * alert.
     */
    public static class LinkCard2 {
        /**
         * Order matters: the mapper reads fields[0] to fields[3] and the marshaller writes them in
         * the same order; only infoAlert is flagged optional (true).
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("card", "card", null, false, Collections.emptyList()),
                ResponseField.forObject("infoAlert", "infoAlert", null, true, Collections.emptyList()),
                ResponseField.forObject("alert", "alert", null, false, Collections.emptyList())
        };
        final String typename;
        final Card2 card;
        final InfoAlert infoAlert;
        final Alert2 alert;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        /**
         * typename, card and alert are required and checked, while infoAlert may be null to match
         * its optional field.
         */
        public LinkCard2(String typename, Card2 card, InfoAlert infoAlert, Alert2 alert) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.card = Utils.checkNotNull(card, "card == null");
            // Not checked, so a missing or null infoAlert in the response is kept as null.
            this.infoAlert = infoAlert;
            this.alert = Utils.checkNotNull(alert, "alert == null");
        }

        /**
         * Returns a new marshaller that reads this object's fields lazily when marshal is called.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeObject(fields[1], card.marshaller());

                    // Writes an explicit null object for a missing infoAlert instead of
                    // dereferencing it.
                    writer.writeObject(fields[2], infoAlert != null ? infoAlert.marshaller() : null);
                    writer.writeObject(fields[3], alert.marshaller());
                }
            };
        }

        /**
         * Nested values show through their own toString, so the cached string covers the whole
         * subtree.
         */
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "LinkCard{__typename=" + typename + ", card=" + card + ", infoAlert=" + infoAlert + ", alert="
                        + alert + "}";
            }
            return toStringCache;
        }

        public Alert2 getAlert() {
            return alert;
        }

        /**
         * Any LinkCard2 with equal typename, card, alert and infoAlert (both null counts as equal)
         * is equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LinkCard2) {
                LinkCard2 other = (LinkCard2) o;
                // Only infoAlert needs a null-safe comparison, because the constructor guarantees
                // that the other three are non-null.
                return typename.equals(other.typename)
                        && card.equals(other.card)
                        && (infoAlert == null ? other.infoAlert == null : infoAlert.equals(other.infoAlert))
                        && alert.equals(other.alert);
            }
            return false;
        }

        /**
         * Folds the four fields in declaration order, multiplying by 1000003 between steps; int
         * overflow simply wraps.
         */
        public int hashCode() {
            if (!hashCodeComputed) {
                // For example, a typename hash of 3 starts h at 1000000 before the multiply.
                int h = 1000003 ^ typename.hashCode();
                h *= 1000003;
                h ^= card.hashCode();
                h *= 1000003;
                // A null infoAlert adds 0, which is consistent with equals treating two nulls as
                // equal.
                h ^= (infoAlert == null) ? 0 : infoAlert.hashCode();
                h *= 1000003;
                h ^= alert.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public Card2 getCard() {
            return card;
        }

        public InfoAlert getInfoAlert() {
            return infoAlert;
        }

        /**
         * Each nested mapper is created once per LinkCardMapper and reused across map calls.
         */
        public static final class LinkCardMapper implements ResponseFieldMapper<LinkCard2> {
            final Card2.CardMapper cardMapper = new Card2.CardMapper();

            final InfoAlert.InfoAlertMapper infoAlertMapper = new InfoAlert.InfoAlertMapper();

            final Alert2.AlertMapper alertMapper = new Alert2.AlertMapper();

            @Override
            public LinkCard2 map(ResponseReader reader) {
                // __typename is read first; the nested readers below each enter their own child
                // object.
                final String __typename = reader.readString(fields[0]);
                final Card2 card = reader.readObject(fields[1], new ResponseReader.ObjectReader<Card2>() {
                    @Override
                    public Card2 read(ResponseReader reader) {
                        return cardMapper.map(reader);
                    }
                });
                // Uses the same readObject path as card, so a null or absent infoAlert arrives
                // here as null and is passed on unchanged.
                final InfoAlert infoAlert = reader.readObject(fields[2], new ResponseReader.ObjectReader<InfoAlert>() {
                    @Override
                    public InfoAlert read(ResponseReader reader) {
                        return infoAlertMapper.map(reader);
                    }
                });
                final Alert2 alert = reader.readObject(fields[3], new ResponseReader.ObjectReader<Alert2>() {
                    @Override
                    public Alert2 read(ResponseReader reader) {
                        return alertMapper.map(reader);
                    }
                });
                // Validation happens in the constructor, so a null card, alert or __typename
                // throws here.
                return new LinkCard2(__typename, card, infoAlert, alert);
            }

        }
    }

    /**
     * A linked card whose details are carried by the linkedCardDetails fragment read from the same
     * JSON object.
     */
    public static class Card2 {
        /**
         * The fragment entry reuses the __typename response name and lists LinkedCard as its type
         * condition, so it is read from the card object itself rather than from a child.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("LinkedCard"))
        };
        final String typename;
        /**
         * Never null after construction; CardMapper passes on whatever readConditional returns,
         * and a null there makes the constructor throw.
         */
        private final CardFragments fragments;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both arguments are required, and the check messages name the field that was missing.
         */
        public Card2(String typename, CardFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Writes __typename, then lets the fragments write their fields into the same writer, so
         * the output is one flat object, as it was read.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Delegates instead of writing a nested object, because the fragment's fields
                    // belong at the card level.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Card{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Card2) {
                Card2 other = (Card2) o;
                return typename.equals(other.typename)
                        && fragments.equals(other.fragments);
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1000003 ^ typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public CardFragments getFragments() {
            return fragments;
        }

        /**
         * Groups the fragments spread into the card; here it holds only linkedCardDetails.
         */
        public static class CardFragments {
            final LinkedCardDetails linkedCardDetails;

            private transient volatile String toStringCache;

            private transient volatile int hashCodeCache;

            private transient volatile boolean hashCodeComputed;

            /**
             * Throws when the details are null, so a constructed CardFragments always holds them.
             */
            public CardFragments(LinkedCardDetails linkedCardDetails) {
                this.linkedCardDetails = Utils.checkNotNull(linkedCardDetails, "linkedCardDetails == null");
            }

            /**
             * Writes the fragment's fields directly into the parent's writer, not as a child
             * object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (linkedCardDetails != null) {
                            linkedCardDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public LinkedCardDetails getLinkedCardDetails() {
                return linkedCardDetails;
            }

            public String toString() {
                if (toStringCache == null) {
                    toStringCache = "Fragments{" + "linkedCardDetails=" + linkedCardDetails + "}";
                }
                return toStringCache;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CardFragments) {
                    CardFragments that = (CardFragments) o;
                    return this.linkedCardDetails.equals(that.linkedCardDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!hashCodeComputed) {
                    hashCodeCache = 1000003
                            ^ linkedCardDetails.hashCode();
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            /**
             * Not a ResponseFieldMapper: it takes the conditional type as an extra argument from
             * CardMapper's callback.
             */
            public static final class CardFragmentsMapper {
                final LinkedCardDetails.LinkedCardDetailsMapper linkedCardDetailsMapper = new LinkedCardDetails.LinkedCardDetailsMapper();

                /**
                 * conditionalType is not used; the fragment is mapped from the same reader for
                 * whatever type name was passed.
                 */
                public CardFragments map(ResponseReader reader, String conditionalType) {
                    LinkedCardDetails linkedCardDetails = linkedCardDetailsMapper.map(reader);
                    return new CardFragments(Utils.checkNotNull(linkedCardDetails, "linkedCardDetails == null"));
                }
            }
        }

        /**
         * Maps a card object in two steps, __typename first and then the fragment fields from the
         * same object.
         */
        public static final class CardMapper implements ResponseFieldMapper<Card2> {
            final CardFragments.CardFragmentsMapper fragmentsMapper = new CardFragments.CardFragmentsMapper();

            @Override
            public Card2 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // readConditional passes the type name and the current reader to the callback, and
                // the callback maps the fragments from that reader without stepping into a child
                // object.
                final CardFragments fragments = reader.readConditional(fields[1],
                        new ResponseReader.ConditionalTypeReader<CardFragments>() {
                            @Override
                            public CardFragments read(String conditionalType, ResponseReader reader) {
                                return fragmentsMapper.map(reader, conditionalType);
                            }
                        });
                // A null fragments result here throws through the Card2 constructor.
                return new Card2(__typename, fragments);
            }
        }
    }

    /**
     * Optional alert built the same way as Card2, but from the basicAlertDetails fragment with a
     * BasicAlert type condition; LinkCard2 may hold null in its place.
     */
    public static class InfoAlert {
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("BasicAlert"))
        };
        final String typename;
        private final InfoAlertFragments fragments;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public InfoAlert(String typename, InfoAlertFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "InfoAlert{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof InfoAlert) {
                InfoAlert other = (InfoAlert) o;
                return typename.equals(other.typename)
                        && fragments.equals(other.fragments);
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1000003 ^ typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public InfoAlertFragments getFragments() {
            return fragments;
        }

        /**
         * Holds the single basicAlertDetails fragment for an info alert; the constructor rejects
         * null.
         */
        public static class InfoAlertFragments {
            final BasicAlertDetails basicAlertDetails;

            private transient volatile String toStringCache;

            private transient volatile int hashCodeCache;

            private transient volatile boolean hashCodeComputed;

            public InfoAlertFragments(BasicAlertDetails basicAlertDetails) {
                this.basicAlertDetails = Utils.checkNotNull(basicAlertDetails, "basicAlertDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (basicAlertDetails != null) {
                            basicAlertDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public BasicAlertDetails getBasicAlertDetails() {
                return basicAlertDetails;
            }

            public String toString() {
                if (toStringCache == null) {
                    toStringCache = "Fragments{" + "basicAlertDetails=" + basicAlertDetails + "}";
                }
                return toStringCache;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof InfoAlertFragments) {
                    InfoAlertFragments that = (InfoAlertFragments) o;
                    return this.basicAlertDetails.equals(that.basicAlertDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!hashCodeComputed) {
                    hashCodeCache = 1000003
                            ^ basicAlertDetails.hashCode();
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            /**
             * Ignores conditionalType and maps basicAlertDetails from the parent object's reader.
             */
            public static final class InfoAlertFragmentsMapper {
                final BasicAlertDetails.BasicAlertDetailsMapper basicAlertDetailsMapper = new BasicAlertDetails.BasicAlertDetailsMapper();

                public InfoAlertFragments map(ResponseReader reader, String conditionalType) {
                    BasicAlertDetails basicAlertDetails = basicAlertDetailsMapper.map(reader);
                    return new InfoAlertFragments(Utils.checkNotNull(basicAlertDetails, "basicAlertDetails == null"));
                }
            }
        }

        /**
         * Reads __typename, then the fragment fields from the same JSON object, and wraps them in
         * an InfoAlert.
         */
        public static final class InfoAlertMapper implements ResponseFieldMapper<InfoAlert> {
            final InfoAlertFragments.InfoAlertFragmentsMapper fragmentsMapper = new InfoAlertFragments.InfoAlertFragmentsMapper();

            @Override
            public InfoAlert map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final InfoAlertFragments fragments = reader.readConditional(fields[1],
                        new ResponseReader.ConditionalTypeReader<InfoAlertFragments>() {
                            @Override
                            public InfoAlertFragments read(String conditionalType, ResponseReader reader) {
                                return fragmentsMapper.map(reader, conditionalType);
                            }
                        });
                return new InfoAlert(__typename, fragments);
            }
        }
    }


    /**
     * Required alert with the same shape as InfoAlert; its own fields array and mappers are
     * separate, but LinkCard2 checks it non-null.
     */
    public static class Alert2 {
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("BasicAlert"))
        };
        final String typename;
        private final AlertFragments fragments;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Alert2(String typename, AlertFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public AlertFragments getFragments() {
            return fragments;
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Alert{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Alert2) {
                Alert2 other = (Alert2) o;
                return typename.equals(other.typename)
                        && fragments.equals(other.fragments);
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1000003 ^ typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * The basicAlertDetails fragment for the required alert; its equals and hashCode depend
         * only on that fragment.
         */
        public static class AlertFragments {
            final BasicAlertDetails basicAlertDetails;

            private transient volatile String toStringCache;

            private transient volatile int hashCodeCache;

            private transient volatile boolean hashCodeComputed;

            public AlertFragments(BasicAlertDetails basicAlertDetails) {
                this.basicAlertDetails = Utils.checkNotNull(basicAlertDetails, "basicAlertDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (basicAlertDetails != null) {
                            basicAlertDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public BasicAlertDetails getBasicAlertDetails() {
                return basicAlertDetails;
            }

            public String toString() {
                if (toStringCache == null) {
                    toStringCache = "Fragments{" + "basicAlertDetails=" + basicAlertDetails + "}";
                }
                return toStringCache;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AlertFragments) {
                    AlertFragments that = (AlertFragments) o;
                    return this.basicAlertDetails.equals(that.basicAlertDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!hashCodeComputed) {
                    hashCodeCache = 1000003
                            ^ basicAlertDetails.hashCode();
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            /**
             * Same mapping as InfoAlertFragmentsMapper, but builds AlertFragments, so the two
             * alert types stay distinct in equals.
             */
            public static final class AlertFragmentsMapper {
                final BasicAlertDetails.BasicAlertDetailsMapper basicAlertDetailsMapper = new BasicAlertDetails.BasicAlertDetailsMapper();

                public AlertFragments map(ResponseReader reader, String conditionalType) {
                    BasicAlertDetails basicAlertDetails = basicAlertDetailsMapper.map(reader);
                    return new AlertFragments(Utils.checkNotNull(basicAlertDetails, "basicAlertDetails == null"));
                }
            }
        }

        /**
         * Produces Alert2 from the alert object; the Alert2 constructor throws if either part is
         * missing.
         */
        public static final class AlertMapper implements ResponseFieldMapper<Alert2> {
            final AlertFragments.AlertFragmentsMapper fragmentsMapper = new AlertFragments.AlertFragmentsMapper();

            @Override
            public Alert2 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final AlertFragments fragments = reader.readConditional(fields[1],
                        new ResponseReader.ConditionalTypeReader<AlertFragments>() {
                            @Override
                            public AlertFragments read(String conditionalType, ResponseReader reader) {
                                return fragmentsMapper.map(reader, conditionalType);
                            }
                        });
                return new Alert2(__typename, fragments);
            }
        }
    }

    /**
     * The mutation's variables; an Input whose defined flag is false is left out of both the value
     * map and the serialized variables.
     */
    public static final class Variables extends Operation.Variables {
        private final String nonce;
        private final Input<String> accountId;
        private final Input<RedeemOfferInput> affiliate;
        /**
         * LinkedHashMap keeps insertion order, so the entries stay nonce, accountId, affiliate;
         * transient, so it is not part of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so Variables is built only through the LinkCardMutation constructor,
         * which has already null-checked the Input wrappers.
         */
        Variables(String nonce, Input<String> accountId, Input<RedeemOfferInput> affiliate) {
            this.nonce = nonce;
            this.accountId = accountId;
            this.affiliate = affiliate;
            // nonce is always present. For example, with accountId not defined and affiliate
            // defined with a null value, the map is {nonce=…, affiliate=null}.
            valueMap.put("nonce", nonce);
            // A defined Input is stored even when its value is null, so it is sent as an explicit
            // null rather than omitted.
            if (accountId.defined) {
                this.valueMap.put("accountId", accountId.value);
            }
            if (affiliate.defined) {
                this.valueMap.put("affiliate", affiliate.value);
            }
        }

        /**
         * Read-only view over the live map; callers cannot add or remove variables.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Serializes in the same order as valueMap and follows the same defined rules, so the two
         * stay consistent.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Always written; the constructor has already rejected a null nonce.
                    writer.writeString("nonce", nonce);
                    // accountId goes out as the ID custom scalar; a defined Input with a null
                    // value is written as null.
                    if (accountId.defined) {
                        writer.writeCustom("accountId", CustomScalarType.ID, accountId.value != null ? accountId.value : null);
                    }
                    if (affiliate.defined) {
                        // A defined affiliate with a null value is written as a null object;
                        // otherwise its own marshaller writes its fields.
                        writer.writeObject("affiliate", affiliate.value != null ? affiliate.value.marshaller() : null);
                    }
                }
            };
        }
    }
}
