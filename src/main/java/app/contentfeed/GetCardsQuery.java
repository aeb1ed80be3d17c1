/*
 * Defines the GetCards GraphQL query for Apollo and converts between its JSON response and
 * immutable Java objects. Parsing starts in parse, which hands the response to Apollo with the
 * mapper from responseFieldMapper. Data is then read top down: DataMapper reads linkedCards
 * through LinkedCardsMapper, which reads each list item through CardMapper, which hands the card's
 * fields to FragmentsMapper and then to LinkedCardDetails. Each value class has a marshaller that
 * writes the same fields back out in the same order, using the same FIELDS entries as its mapper.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import app.feed.LinkedCardDetails;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Data2 is both the raw data type and the wrapped type, so wrapData can pass its argument straight
 * through.
 */
public final class GetCardsQuery implements Query<GetCardsQuery.Data2, GetCardsQuery.Data2, Operation.Variables> {
  /**
   * Apollo's parser reads the JSON from source and uses this operation's responseFieldMapper to
   * build a Data2; custom scalars go through the given adapters.
   */
  @Override public Response<GetCardsQuery.Data2> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Same as the two-argument parse, with Apollo's default scalar adapters.
   */
  @Override public Response<GetCardsQuery.Data2> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The text is minified once, when the class loads. The selections here must line up with the
   * FIELDS arrays and mappers below and in LinkedCardDetails; a field added here but not mapped is
   * never read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetCards {\n"+
      "  linkedCards {\n"+
      "    __typename\n"+
      "    cards {\n"+
      "      __typename\n"+
      "      ... linkedCardDetails\n"+
      "    }\n"+
      "  }\n"+
      "}\n"+
      "fragment linkedCardDetails on LinkedCard {\n"+
      "  __typename\n"+
      "  cardId\n"+
      "  network\n"+
      "  last4\n"+
      "  description\n"+
      "  thumbnailImage {\n"+
      "    __typename\n"+
      "    ... base64ImageDetails\n"+
      "  }\n"+
      "}\n"+
      "fragment base64ImageDetails on Base64Image {\n"+
      "  __typename\n"+
      "  base64\n"+
      "  scaleFactor\n"+
      "  tintColor {\n"+
      "    __typename\n"+
      "    ... dynamicColorDetails\n"+
      "  }\n"+
      "}\n"+
      "fragment dynamicColorDetails on DynamicColor {\n"+
      "  __typename\n"+
      "  ... on HexColorType {\n"+
      "    hexColor\n"+
      "    alpha\n"+
      "  }\n"+
      "  ... on ThemeColorType {\n"+
      "    themeColor\n"+
      "    alpha\n"+
      "  }\n"+
      "}");

  public static final OperationName OPERATION = new OperationName() {
    @Override public String name() {
      return "GetCards";
    }
  };

  /**
   * The query takes no arguments, so the shared empty variables object is used.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  /**
   * Root of the mapping chain; a new DataMapper, with its own nested mappers, is created on each
   * call.
   */
  @Override public ResponseFieldMapper<Data2> responseFieldMapper() {
    return new Data2.DataMapper();
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * A fixed literal identifying this operation to Apollo; it is not computed from QUERY_DOCUMENT
   * here.
   */
  @Override public String operationId() {
    return "eb06de8565a6368533bd569274a409dafd7bef3dbc450df3f880e194a58d7abc";
  }


  @Override public Operation.Variables variables() {
    return variables;
  }

  @Override public Data2 wrapData(Data2 data) {
    return data;
  }

  @Override public OperationName name() {
    return OPERATION;
  }

  public static class Card2 {
    /**
     * Mapper and marshaller reach these entries by index: 0 is the plain __typename string, and 1
     * is the fragment spread, which applies only to the LinkedCard type.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"LinkedCard"}))
    };

    final String typename;

    private final Fragments fragments;

    /**
     * These three fields are lazy caches and are not part of the card's value; equals ignores
     * them.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required, and a null makes checkNotNull throw, so a card whose fragment
     * could not be read cannot be constructed.
     */
    public Card2(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override public boolean equals(Object obj) {
      if (obj == this) return true;
      if (obj instanceof GetCardsQuery.Card2) {
        GetCardsQuery.Card2 that = (GetCardsQuery.Card2) obj;
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Mixes each field's hash with the multiplier 1000003, giving ((1000003 ^ typename hash) *
     * 1000003) ^ fragments hash. Two threads may both compute it at once, but they get the same
     * number because the fields never change.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        // cachedHashCode is written before the volatile flag, so a thread that sees
        // hashCodeComputed as true also sees the finished hash.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Built on first use and then reused; the fields are final, so the string stays valid.
     */
    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "Card{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return cachedToString;
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * Writes __typename first and then lets the fragment write its own fields into the same
     * object, mirroring how CardMapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Holds one FragmentsMapper, which is reused for every card this mapper reads.
     */
    public static final class CardMapper implements ResponseFieldMapper<Card2> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Card2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Apollo reads the card's type name and passes it as conditionalType; the fragment's
        // fields are then read from the same reader as the card, not from a nested object.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });

        return new Card2(typename, fragments);
      }
    }

    /**
     * Wraps the fragments spread into a card; here that is only linkedCardDetails.
     */
    public static class Fragments {
      final LinkedCardDetails linkedCardDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(LinkedCardDetails linkedCardDetails) {
        this.linkedCardDetails = Utils.checkNotNull(linkedCardDetails, "linkedCardDetails == null");
      }

      @Override public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof Fragments) {
          Fragments that = (Fragments) obj;
          return this.linkedCardDetails.equals(that.linkedCardDetails);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= linkedCardDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "linkedCardDetails=" + linkedCardDetails
              + "}";
        }
        return cachedToString;
      }

      public LinkedCardDetails getLinkedCardDetails() {
        return linkedCardDetails;
      }

      /**
       * Delegates to the fragment's own marshaller, so the fragment's fields are written flat into
       * the enclosing card object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final LinkedCardDetails card = linkedCardDetails;
            if (card != null) {
              card .marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class FragmentsMapper {
        final LinkedCardDetails.LinkedCardDetailsMapper linkedCardDetailsMapper = new LinkedCardDetails.LinkedCardDetailsMapper();

        /**
         * Uses the LinkedCardDetails mapper for every card; conditionalType does not change which
         * mapper runs.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          LinkedCardDetails linkedCardDetails = linkedCardDetailsMapper.map(reader);
          return new Fragments(
            Utils.checkNotNull(linkedCardDetails, "linkedCardDetails == null")
          );
        }
      }
    }
  }

  /**
   * The linkedCards object: a type name plus the list of cards. The list is required and may be
   * empty.
   */
  public static class LinkedCards {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("cards", "cards", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final List<Card2> cards;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public LinkedCards(String typename, List<Card2> cards) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.cards = Utils.checkNotNull(cards, "cards == null");
    }

    @Override public boolean equals(Object obj) {
      if (obj == this) return true;
      if (obj instanceof LinkedCards) {
        GetCardsQuery.LinkedCards that = (GetCardsQuery.LinkedCards) obj;
        return this.typename.equals(that.typename)
            && this.cards.equals(that.cards);
      }
      return false;
    }

    /**
     * For example, with a typename hash of 0, h becomes 1000003 * 1000003 in int arithmetic (it
     * overflows and wraps) before the cards hash is mixed in.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= cards.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "LinkedCards{"
            + "__typename=" + typename + ", "
            + "cards=" + cards
            + "}";
      }
      return cachedToString;
    }

    public List<Card2> getCards() {
      return cards;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The writer calls back for the list body, and each card is written as a nested object
          // through its own marshaller, in list order.
          writer.writeList(FIELDS[1], cards, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The ListWriter callback receives a raw List, so it is cast back to the Card2 list
              // passed in just above.
              for (Card2 item : (List<Card2>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public static final class LinkedCardsMapper implements ResponseFieldMapper<LinkedCards> {
      final Card2.CardMapper cardMapper = new Card2.CardMapper();

      @Override
      public LinkedCards map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Each array element is read as an object and mapped by the shared cardMapper; the list
        // keeps the response's order.
        final List<Card2> cardList = reader.readList(FIELDS[1], new ResponseReader.ListReader<Card2>() {
          @Override
          public Card2 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Card2>() {
              @Override
              public Card2 read(ResponseReader reader) {
                return cardMapper.map(reader);
              }
            });
          }
        });

        // A missing cards list makes the constructor throw rather than yielding a null list.
        return new LinkedCards(typename, cardList);
      }
    }
  }

  /**
   * Root data of the query, which holds the single linkedCards object.
   */
  public static class Data2 implements Operation.Data {
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("linkedCards", "linkedCards", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final LinkedCards linkedCards;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data2(LinkedCards linkedCards) {
      this.linkedCards = Utils.checkNotNull(linkedCards, "linkedCards == null");
    }

    @Override public boolean equals(Object obj) {
      if (obj == this) return true;
      if (obj instanceof Data2) {
        Data2 that = (Data2) obj;
        return this.linkedCards.equals(that.linkedCards);
      }
      return false;
    }

    /**
     * For example, if linkedCards.hashCode() were 3, the result would be 1000003 ^ 3 = 1000000.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= linkedCards.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "linkedCards=" + linkedCards
            + "}";
      }
      return cachedToString;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes linkedCards as a nested object under the field in FIELDS[0].
          writer.writeObject(FIELDS[0], linkedCards.marshaller());
        }
      };
    }

    public LinkedCards getLinkedCards() {
      return linkedCards;
    }

    /**
     * Entry point for Apollo when it turns a response into objects; it owns one LinkedCardsMapper,
     * which in turn owns the card mapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data2> {
      final LinkedCards.LinkedCardsMapper linkedCardsMapper = new LinkedCards.LinkedCardsMapper();

      @Override
      public Data2 map(ResponseReader reader) {
        final LinkedCards linkedCards = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<LinkedCards>() {
          @Override
          public LinkedCards read(ResponseReader reader) {
            return linkedCardsMapper.map(reader);
          }
        });
        // If linkedCards is absent from the response, the reader yields null and the Data2
        // constructor throws.
        return new Data2(linkedCards);
      }
    }
  }
}
