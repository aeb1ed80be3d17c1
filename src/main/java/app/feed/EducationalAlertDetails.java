/*
 * Turns one GraphQL response object for an educational alert into an immutable Java value, and
 * writes such a value back out through Apollo's reader and writer interfaces. The outer value
 * holds a title, a list of cards, two optional nav-bar actions, a required primary action and
 * optional additional info. Each nested wrapper pairs a __typename with a fragments holder that
 * delegates to a details type: FormattedTextDetails, UrlActionButtonDetails or
 * EducationalAlertCardDetails. Reading runs from EducationalAlertDetailsMapper through each
 * wrapper's mapper, readConditional and the fragments mapper into the details mapper; marshaller()
 * walks the same chain in reverse. Both directions address the static fields arrays by position,
 * and each value class caches its hashCode and toString lazily.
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
 * Top-level value built by EducationalAlertDetailsMapper.map and written by marshaller(); the
 * nested static classes below are its field types.
 */
public class EducationalAlertDetails {
  /**
   * Wrapper for the optional additionalInfo field: a non-null __typename plus a fragments holder
   * whose only payload is a FormattedTextDetails.
   */
  public static class AdditionalInfo {
    /**
     * Index 0 is a required string field (false means not optional) and is read and written by the
     * wrapper itself. Index 1 is a fragment entry keyed on __typename with the type condition list
     * ["FormattedString"], and only the mapper reads it through readConditional. The marshaller
     * never writes index 1, because the fragment's own marshaller writes its fields directly.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("FormattedString"))};

    /**
     * Stays null until the first toString call. Two threads may both build the string, but all
     * fields are final, so they store equal text and the race has no visible effect.
     */
    private transient volatile String toStringCache;

    /**
     * Holds a usable value only once hashCodeCalculated is true; before that it reads as 0, which
     * is not the hash.
     */
    private transient volatile int hashCodeCache;

    /**
     * Written after hashCodeCache inside hashCode. Both fields are volatile, so a thread that
     * reads true here also sees the cached value written before it.
     */
    private transient volatile boolean hashCodeCalculated;

    final String typename;

    private final AdditionalInfo.AdditionalInfoFragments fragments;

    /**
     * Both arguments are required: Utils.checkNotNull throws NullPointerException with the given
     * message on null, so an instance never holds a null typename or fragments. That is why equals
     * and hashCode below call methods on them without guards.
     */
    public AdditionalInfo(String typename, AdditionalInfo.AdditionalInfoFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AdditionalInfo) {
        AdditionalInfo that = (AdditionalInfo) o;
        // Two wrappers are equal only when both the __typename string and the fragments holder are
        // equal; the fragments comparison goes down to FormattedTextDetails.equals.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in order with int arithmetic that wraps on overflow. If typename hashed
      // to 5, then h = 1000003 ^ 5 = 1000006, and 1000006 * 1000003 = 1000009000018 wraps to
      // -718379950 before fragments.hashCode() is XORed in. The result is computed once and reused
      // afterwards.
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // The string nests the fragments' own toString, giving text such as
        // AdditionalInfo{__typename=FormattedString,
        // fragments=Fragments{formattedTextDetails=...}}.
        toStringCache = "AdditionalInfo{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    public AdditionalInfo.AdditionalInfoFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename under fields[0], then lets the fragment write into the same writer. The
     * fragment's fields therefore sit at the same object level as __typename rather than under a
     * nested key, which mirrors how the mapper reads them from the same reader.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class AdditionalInfoMapper implements ResponseFieldMapper<AdditionalInfo> {
      /**
       * Created once per AdditionalInfoMapper and reused for every map call; it holds only the
       * nested details mapper.
       */
      final AdditionalInfoFragments.AdditionalInfoFragmentsMapper fragmentsFieldMapper = new AdditionalInfoFragments.AdditionalInfoFragmentsMapper();

      @Override
      public AdditionalInfo map(ResponseReader reader) {
        // Reads __typename before the conditional fragment; the required flag on fields[0] is what
        // the reader sees for this entry.
        final String __typename = reader.readString(fields[0]);
        // readConditional calls the callback with a type string and a reader positioned on this
        // same object. The callback hands both to the fragments mapper, whose result becomes the
        // fragments value.
        final AdditionalInfoFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<AdditionalInfoFragments>() {
          @Override
          public AdditionalInfoFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // A null typename or a null fragments value from readConditional makes this constructor
        // throw NullPointerException, so mapping fails instead of returning a partial wrapper.
        return new AdditionalInfo(__typename, fragments);
      }
    }

    /**
     * Holds the single fragment the wrapper is built from. The fragment is always present, because
     * both the constructor and the mapper pass it through Utils.b.
     */
    public static class AdditionalInfoFragments {
      /**
       * Required payload, set once in the constructor. equals, hashCode and toString rely on it
       * being non-null.
       */
      final FormattedTextDetails formattedTextDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeCalculated;

      /**
       * Rejects a null FormattedTextDetails with NullPointerException.
       */
      public AdditionalInfoFragments(FormattedTextDetails formattedTextDetails) {
        this.formattedTextDetails = Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null");
      }

      public FormattedTextDetails getFormattedTextDetails() {
        return this.formattedTextDetails;
      }

      /**
       * Delegates entirely to FormattedTextDetails' marshaller on the writer it is given, so the
       * details' fields are written at the caller's object level.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (formattedTextDetails != null) {
              formattedTextDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AdditionalInfoFragments) {
          AdditionalInfoFragments that = (AdditionalInfoFragments) o;
          // Equality is exactly the equality of the one FormattedTextDetails payload.
          return this.formattedTextDetails.equals(that.formattedTextDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeCalculated) {
          // With a single field the hash is 1000003 XOR the payload hash. A payload hash of 5
          // gives 1000006, because 1000003 is 0xF4243 and 0x3 XOR 0x5 is 0x6.
          int h = 1;
          h *= 1000003;
          h ^= formattedTextDetails.hashCode();
          hashCodeCache = h;
          hashCodeCalculated = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          // The label is "Fragments{" in this holder and in every other fragments holder in this
          // file, so toString output alone does not show which wrapper it came from.
          toStringCache = "Fragments{"
            + "formattedTextDetails=" + formattedTextDetails
            + "}";
        }
        return toStringCache;
      }

      /**
       * Stateless apart from its nested details mapper, so one instance can serve repeated map
       * calls.
       */
      public static final class AdditionalInfoFragmentsMapper {
        final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsFieldMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

        public AdditionalInfoFragments map(ResponseReader reader, String conditionalType) {
          // Maps FormattedTextDetails from the reader passed in by readConditional, that is, from
          // the wrapper's own object rather than a child object.
          FormattedTextDetails formattedTextDetails = formattedTextDetailsFieldMapper.map(reader);
          // The mapped fragment passes through Utils.b here, and again in the constructor.
          return new AdditionalInfoFragments(Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the optional navBarLeftAction field; its fragment payload is a
   * UrlActionButtonDetails chosen under the type condition "URLActionButton".
   */
  public static class NavBarLeftAction {
    /**
     * Same two-entry layout as the other wrappers: a required __typename string at index 0, read
     * and written here, and at index 1 a fragment entry keyed on __typename that only the mapper
     * consumes.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))};

    /**
     * Lazily built toString text; final fields make a duplicate build by racing threads harmless.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * Guards hashCodeCache; set only after the cache is stored.
     */
    private transient volatile boolean hashCodeCalculated;

    final String typename;

    private final NavBarLeftAction.NavBarLeftActionFragments fragments;

    /**
     * Both parts are required and checked; a null argument throws NullPointerException with the
     * matching message.
     */
    public NavBarLeftAction(String typename, NavBarLeftAction.NavBarLeftActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NavBarLeftAction) {
        NavBarLeftAction that = (NavBarLeftAction) o;
        // Compares __typename first, then the fragments holder, which compares the
        // UrlActionButtonDetails payloads.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as the other wrappers: ((1 * 1000003) ^ typename hash) * 1000003 ^ fragments
      // hash, with wrapping int multiplication, cached after the first call.
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "NavBarLeftAction{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    public NavBarLeftAction.NavBarLeftActionFragments getFragments() {
      return this.fragments;
    }

    /**
     * __typename is written first and the button details are then written flat into the same
     * writer, keeping the shape the mapper expects to read.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class NavBarLeftActionMapper implements ResponseFieldMapper<NavBarLeftAction> {
      /**
       * Reused nested mapper; each map call builds a fresh fragments holder from the reader it is
       * given.
       */
      final NavBarLeftAction.NavBarLeftActionFragments.NavBarLeftActionFragmentsMapper fragmentsFieldMapper = new NavBarLeftAction.NavBarLeftActionFragments.NavBarLeftActionFragmentsMapper();

      @Override
      public NavBarLeftAction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The fragment is read from the current object via fields[1], so the
        // UrlActionButtonDetails fields must be present alongside __typename in the response
        // object.
        final NavBarLeftAction.NavBarLeftActionFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<NavBarLeftAction.NavBarLeftActionFragments>() {
          @Override
          public NavBarLeftAction.NavBarLeftActionFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // Throws NullPointerException if either value read above is null.
        return new NavBarLeftAction(__typename, fragments);
      }
    }

    /**
     * Holds the one UrlActionButtonDetails that backs a left nav-bar action.
     */
    public static class NavBarLeftActionFragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeCalculated;

      /**
       * Null payloads are rejected here, so every later method may dereference the field.
       */
      public NavBarLeftActionFragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      /**
       * Forwards to UrlActionButtonDetails' marshaller on the same writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (urlActionButtonDetails != null) {
              urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof NavBarLeftActionFragments) {
          NavBarLeftActionFragments that = (NavBarLeftActionFragments) o;
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Hash is 1000003 XOR the button details' hash, stored once and then returned from the
        // cache.
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          hashCodeCache = h;
          hashCodeCalculated = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "urlActionButtonDetails=" + urlActionButtonDetails
            + "}";
        }
        return toStringCache;
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      /**
       * Reads UrlActionButtonDetails from the reader and wraps it; the result goes through
       * checkNotNull before the constructor, which checks it again.
       */
      public static final class NavBarLeftActionFragmentsMapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public NavBarLeftAction.NavBarLeftActionFragments map(ResponseReader reader, String conditionalType) {
          UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsFieldMapper.map(reader);
          return new NavBarLeftAction.NavBarLeftActionFragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the optional navBarRightAction field; its structure matches NavBarLeftAction, but
   * it is a separate type, so a right action never equals a left action even with the same
   * contents.
   */
  public static class NavBarRightAction {
    /**
     * A required __typename at index 0 and a fragment entry for "URLActionButton" at index 1,
     * addressed by position in the marshaller and mapper below.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))};

    /**
     * Filled on the first toString call and returned unchanged afterwards.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * False until hashCode has stored its result in hashCodeCache.
     */
    private transient volatile boolean hashCodeCalculated;

    final String typename;

    private final NavBarRightAction.NavBarRightActionFragments fragments;

    /**
     * A null typename or fragments throws NullPointerException.
     */
    public NavBarRightAction(String typename, NavBarRightAction.NavBarRightActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NavBarRightAction) {
        NavBarRightAction that = (NavBarRightAction) o;
        // instanceof NavBarRightAction limits equality to this wrapper type; the fields are
        // compared without null guards because the constructor checked them.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: a typename hash t and fragments hash f give ((1000003 ^ t) * 1000003) ^ f, with
      // the multiplication wrapping around in 32 bits.
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "NavBarRightAction{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    public NavBarRightAction.NavBarRightActionFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the button fragment's fields into the same writer object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class NavBarRightActionMapper implements ResponseFieldMapper<NavBarRightAction> {
      /**
       * Built once with this mapper and used for every right-action fragment it maps.
       */
      final NavBarRightActionFragments.NavBarRightActionFragmentsMapper fragmentsFieldMapper = new NavBarRightActionFragments.NavBarRightActionFragmentsMapper();

      @Override
      public NavBarRightAction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Reads the fragment through readConditional on the same object as __typename and hands
        // the reader to the fragments mapper.
        final NavBarRightActionFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<NavBarRightActionFragments>() {
          @Override
          public NavBarRightActionFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // Both values are checked for null in the constructor.
        return new NavBarRightAction(__typename, fragments);
      }
    }

    /**
     * Carries the UrlActionButtonDetails for a right nav-bar action.
     */
    public static class NavBarRightActionFragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeCalculated;

      /**
       * Throws NullPointerException for a null payload.
       */
      public NavBarRightActionFragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      /**
       * Writes only the button details, with no extra __typename or wrapper object of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (urlActionButtonDetails != null) {
              urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof NavBarRightActionFragments) {
          NavBarRightActionFragments that = (NavBarRightActionFragments) o;
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Single-field hash: 1000003 XOR the payload hash, computed on the first call only.
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          hashCodeCache = h;
          hashCodeCalculated = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "urlActionButtonDetails=" + urlActionButtonDetails
            + "}";
        }
        return toStringCache;
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      /**
       * Turns the reader's current object into UrlActionButtonDetails and wraps it after a null
       * check.
       */
      public static final class NavBarRightActionFragmentsMapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public NavBarRightActionFragments map(ResponseReader reader, String conditionalType) {
          UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsFieldMapper.map(reader);
          return new NavBarRightActionFragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * Element type of the cards list: a __typename plus a fragments holder carrying
   * EducationalAlertCardDetails under the type condition "EducationalAlertCard".
   */
  public static class Card {
    /**
     * Index 0 is the required __typename written by the marshaller; index 1 is the fragment entry
     * used only while mapping.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("EducationalAlertCard"))};

    /**
     * Cached toString text. Because Card appears inside the outer toString, building the outer
     * string also fills this cache for each card.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * Marks hashCodeCache as valid. The outer class's cards.hashCode() calls Card.hashCode for
     * each element, so those values are cached per card.
     */
    private transient volatile boolean hashCodeCalculated;

    final String typename;

    private final Card.CardFragments fragments;

    /**
     * Each card needs a non-null typename and fragments; a null throws NullPointerException.
     */
    public Card(String typename, Card.CardFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Card) {
        Card that = (Card) o;
        // Card equality drives the outer class's cards.equals, which compares elements pairwise in
        // order.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once as ((1000003 ^ typename hash) * 1000003) ^ fragments hash in wrapping int
      // arithmetic.
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Card{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    public Card.CardFragments getFragments() {
      return this.fragments;
    }

    /**
     * Used per list element by the outer marshaller: __typename first, then the card details
     * written flat into the same item writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class CardMapper implements ResponseFieldMapper<Card> {
      /**
       * One instance serves all cards of a list, since the outer mapper reuses a single
       * CardMapper.
       */
      final CardFragments.CardFragmentsMapper fragmentsFieldMapper = new CardFragments.CardFragmentsMapper();

      @Override
      public Card map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The card details are read from the same list element object that holds __typename.
        final CardFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<CardFragments>() {
          @Override
          public CardFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // A card whose __typename or fragments came back null makes the constructor throw, which
        // aborts mapping of the whole list.
        return new Card(__typename, fragments);
      }
    }

    /**
     * Holds the EducationalAlertCardDetails that carries a card's content.
     */
    public static class CardFragments {
      final EducationalAlertCardDetails educationalAlertCardDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeCalculated;

      /**
       * The payload is required; null throws NullPointerException.
       */
      public CardFragments(EducationalAlertCardDetails educationalAlertCardDetails) {
        this.educationalAlertCardDetails = Utils.checkNotNull(educationalAlertCardDetails, "educationalAlertCardDetails == null");
      }

      public EducationalAlertCardDetails getEducationalAlertCardDetails() {
        return this.educationalAlertCardDetails;
      }

      /**
       * Delegates to EducationalAlertCardDetails' marshaller on the card's writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (educationalAlertCardDetails != null) {
              educationalAlertCardDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CardFragments) {
          CardFragments that = (CardFragments) o;
          // Equal exactly when the card details are equal.
          return this.educationalAlertCardDetails.equals(that.educationalAlertCardDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 XOR the card details' hash, cached after the first call.
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= educationalAlertCardDetails.hashCode();
          hashCodeCache = h;
          hashCodeCalculated = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "educationalAlertCardDetails=" + educationalAlertCardDetails
            + "}";
        }
        return toStringCache;
      }

      /**
       * Maps EducationalAlertCardDetails from the element's reader and wraps it after a
       * checkNotNull.
       */
      public static final class CardFragmentsMapper {
        final EducationalAlertCardDetails.EducationalAlertCardDetailsMapper educationalAlertCardDetailsFieldMapper = new EducationalAlertCardDetails.EducationalAlertCardDetailsMapper();

        public CardFragments map(ResponseReader reader, String conditionalType) {
          EducationalAlertCardDetails educationalAlertCardDetails = educationalAlertCardDetailsFieldMapper.map(reader);
          return new CardFragments(Utils.checkNotNull(educationalAlertCardDetails, "educationalAlertCardDetails == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the required primaryAction field; like the nav-bar wrappers, its payload is a
   * UrlActionButtonDetails under "URLActionButton".
   */
  public static class PrimaryAction {
    /**
     * Index 0 is the required __typename written by the marshaller; index 1 is the fragment entry
     * that only the mapper reads.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))};

    /**
     * toString result, computed once.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * True once hashCode has stored its result.
     */
    private transient volatile boolean hashCodeCalculated;

    final String typename;

    private final PrimaryAction.PrimaryActionFragments fragments;

    /**
     * Both parts are required; null throws NullPointerException with the field's message.
     */
    public PrimaryAction(String typename, PrimaryAction.PrimaryActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PrimaryAction) {
        PrimaryAction that = (PrimaryAction) o;
        // Compares __typename and the button fragment; neither can be null after construction.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same two-step fold as the other wrappers, with int overflow wrapping, cached on first use.
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeCalculated = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "PrimaryAction{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    public PrimaryAction.PrimaryActionFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the button details into the same writer; the outer marshaller calls
     * this unconditionally because primaryAction is never null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class PrimaryActionMapper implements ResponseFieldMapper<PrimaryAction> {
      /**
       * Mapper for the fragments holder, reused across map calls.
       */
      final PrimaryAction.PrimaryActionFragments.PrimaryActionFragmentsMapper fragmentsFieldMapper = new PrimaryAction.PrimaryActionFragments.PrimaryActionFragmentsMapper();

      @Override
      public PrimaryAction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Reads the button fragment from the same object as __typename through fields[1].
        final PrimaryAction.PrimaryActionFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<PrimaryAction.PrimaryActionFragments>() {
          @Override
          public PrimaryAction.PrimaryActionFragments read(String conditionalType,
              ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // Fails with NullPointerException if either part is missing.
        return new PrimaryAction(__typename, fragments);
      }
    }

    /**
     * The UrlActionButtonDetails payload behind the primary action.
     */
    public static class PrimaryActionFragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeCalculated;

      /**
       * Null payloads are rejected, so getUrlActionButtonDetails never returns null.
       */
      public PrimaryActionFragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      /**
       * Delegates to the button details' marshaller on the given writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (urlActionButtonDetails != null) {
              urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PrimaryActionFragments) {
          PrimaryActionFragments that = (PrimaryActionFragments) o;
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 XOR the button details' hash, kept in hashCodeCache after the first call.
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          hashCodeCache = h;
          hashCodeCalculated = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "urlActionButtonDetails=" + urlActionButtonDetails
            + "}";
        }
        return toStringCache;
      }

      /**
       * Maps the button details from the reader and wraps them after a null check.
       */
      public static final class PrimaryActionFragmentsMapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public PrimaryActionFragments map(ResponseReader reader, String conditionalType) {
          UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsFieldMapper.map(reader);
          return new PrimaryActionFragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * The marshaller and the mapper both address this array by position, so reordering, inserting or
   * removing an entry changes what fields[3] etc. mean in both places. The boolean argument is
   * true exactly for the fields the constructor stores without Utils.b (title, navBarLeftAction,
   * navBarRightAction, additionalInfo). Keep the two in step when a field changes between optional
   * and required.
   */
  static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forList("cards", "cards", null, false, Collections.emptyList()), ResponseField.forObject("navBarLeftAction", "navBarLeftAction", null, true, Collections.emptyList()), ResponseField.forObject("navBarRightAction", "navBarRightAction", null, true, Collections.emptyList()), ResponseField.forObject("primaryAction", "primaryAction", null, false, Collections.emptyList()), ResponseField.forObject("additionalInfo", "additionalInfo", null, true, Collections.emptyList())};

  /**
   * Type names this selection applies to; the list is wrapped as unmodifiable, so add or set calls
   * on it throw UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("EducationalAlert"));

  /**
   * Outer toString cache; the text embeds every nested wrapper's own cached toString.
   */
  private transient volatile String toStringCache;

  /**
   * Outer hash, valid only once hashCodeCalculated is true.
   */
  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeCalculated;

  final String typename;

  /**
   * May be null, matching the optional title entry in fields.
   */
  final String title;

  /**
   * The list reference is stored as passed, without copying. The cached hash and string reflect
   * its contents at first use, so callers should not change the list after construction.
   */
  final List<Card> cards;

  /**
   * Optional fields such as this one may be null, and every use below guards for it.
   */
  final NavBarLeftAction navBarLeftAction;

  final NavBarRightAction navBarRightAction;

  /**
   * Required; equals, hashCode and the marshaller use it without null checks.
   */
  final PrimaryAction primaryAction;

  final AdditionalInfo additionalInfo;

  /**
   * Rejects a null typename, cards or primaryAction with NullPointerException; the other four
   * arguments are stored as given.
   */
  public EducationalAlertDetails(String typename, String title, List<Card> cards,
      NavBarLeftAction navBarLeftAction, NavBarRightAction navBarRightAction,
      PrimaryAction primaryAction, AdditionalInfo additionalInfo) {
    // typename, cards and primaryAction go through Utils.b. The other fields may be null, and
    // equals, hashCode, toString and the marshaller all check them for null.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.title = title;
    this.cards = Utils.checkNotNull(cards, "cards == null");
    this.navBarLeftAction = navBarLeftAction;
    this.navBarRightAction = navBarRightAction;
    this.primaryAction = Utils.checkNotNull(primaryAction, "primaryAction == null");
    this.additionalInfo = additionalInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EducationalAlertDetails) {
      EducationalAlertDetails that = (EducationalAlertDetails) o;
      // Required fields are compared directly, and optional ones through a null-safe ternary, so
      // two instances that both lack a title compare equal on that term. cards.equals compares the
      // lists element by element in order.
      return this.typename.equals(that.typename)
       && (this.title == null ? that.title == null : this.title.equals(that.title))
       && this.cards.equals(that.cards)
       && (this.navBarLeftAction == null ? that.navBarLeftAction == null : this.navBarLeftAction.equals(that.navBarLeftAction))
       && (this.navBarRightAction == null ? that.navBarRightAction == null : this.navBarRightAction.equals(that.navBarRightAction))
       && this.primaryAction.equals(that.primaryAction)
       && (this.additionalInfo == null ? that.additionalInfo == null : this.additionalInfo.equals(that.additionalInfo));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds seven fields in declaration order, multiplying by 1000003 before each XOR. A null
    // optional field contributes 0, so the step becomes a plain multiply; for example, with a null
    // title, h after that step is just the previous h times 1000003.
    if (!hashCodeCalculated) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      h *= 1000003;
      h ^= cards.hashCode();
      h *= 1000003;
      h ^= (navBarLeftAction == null) ? 0 : navBarLeftAction.hashCode();
      h *= 1000003;
      h ^= (navBarRightAction == null) ? 0 : navBarRightAction.hashCode();
      h *= 1000003;
      h ^= primaryAction.hashCode();
      h *= 1000003;
      h ^= (additionalInfo == null) ? 0 : additionalInfo.hashCode();
      hashCodeCache = h;
      hashCodeCalculated = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    if (toStringCache == null) {
      // Null optional fields appear as the text null, for example "title=null"; cards uses the
      // list's own toString, which lists each Card's toString.
      toStringCache = "EducationalAlertDetails{"
        + "__typename=" + typename + ", "
        + "title=" + title + ", "
        + "cards=" + cards + ", "
        + "navBarLeftAction=" + navBarLeftAction + ", "
        + "navBarRightAction=" + navBarRightAction + ", "
        + "primaryAction=" + primaryAction + ", "
        + "additionalInfo=" + additionalInfo
        + "}";
    }
    return toStringCache;
  }

  /**
   * May return null.
   */
  public String getTitle() {
    return this.title;
  }

  /**
   * Returns the stored list itself; changes made through it also change this object's contents and
   * can disagree with the cached hash and string.
   */
  public List<Card> getCards() {
    return this.cards;
  }

  /**
   * Null when the response carried no left action.
   */
  public NavBarLeftAction getNavBarLeftAction() {
    return this.navBarLeftAction;
  }

  public NavBarRightAction getNavBarRightAction() {
    return this.navBarRightAction;
  }

  /**
   * Never null, because the constructor checks it.
   */
  public PrimaryAction getPrimaryAction() {
    return this.primaryAction;
  }

  public AdditionalInfo getAdditionalInfo() {
    return this.additionalInfo;
  }

  /**
   * Writes the seven fields in the same index order the mapper reads them, each under its fields
   * entry.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], typename);
        // title may be null; the writer receives the null under the optional title field.
        writer.writeString(fields[1], title);
        // The ListWriter receives the cards list as raw items and casts each to Card, so the list
        // must hold only Card instances.
        writer.writeList(fields[2], cards, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              // Each card becomes one object item written by that card's own marshaller.
              listItemWriter.writeObject(((Card) item).marshaller());
            }
          }
        });
        // A missing optional action is written as a null marshaller rather than skipped, so the
        // key is still emitted.
        writer.writeObject(fields[3], navBarLeftAction != null ? navBarLeftAction.marshaller() : null);
        writer.writeObject(fields[4], navBarRightAction != null ? navBarRightAction.marshaller() : null);
        // Called without a null check because the constructor guarantees primaryAction.
        writer.writeObject(fields[5], primaryAction.marshaller());
        // Same null handling as the nav-bar actions: a null additionalInfo is written as a null
        // object.
        writer.writeObject(fields[6], additionalInfo != null ? additionalInfo.marshaller() : null);
      }
    };
  }

  /**
   * Holds one child mapper per object-valued field and reuses them for every response it maps.
   */
  public static final class EducationalAlertDetailsMapper implements ResponseFieldMapper<EducationalAlertDetails> {
    final Card.CardMapper cardFieldMapper = new Card.CardMapper();

    final NavBarLeftAction.NavBarLeftActionMapper navBarLeftActionFieldMapper = new NavBarLeftAction.NavBarLeftActionMapper();

    final NavBarRightAction.NavBarRightActionMapper navBarRightActionFieldMapper = new NavBarRightAction.NavBarRightActionMapper();

    final PrimaryAction.PrimaryActionMapper primaryActionFieldMapper = new PrimaryAction.PrimaryActionMapper();

    final AdditionalInfo.AdditionalInfoMapper additionalInfoFieldMapper = new AdditionalInfo.AdditionalInfoMapper();

    @Override
    public EducationalAlertDetails map(ResponseReader reader) {
      // Reads the fields in index order, matching the marshaller.
      final String __typename = reader.readString(fields[0]);
      final String title = reader.readString(fields[1]);
      // Each list element is read as an object and mapped by the shared cardFieldMapper; a card
      // that fails its checks throws and stops the whole mapping.
      final List<Card> cards = reader.readList(fields[2], new ResponseReader.ListReader<Card>() {
        @Override
        public Card read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Card>() {
            @Override
            public Card read(ResponseReader reader) {
              return cardFieldMapper.map(reader);
            }
          });
        }
      });
      // readObject passes a reader scoped to the child object to the callback; for optional fields
      // such as this one, the value can come back null and is accepted by the constructor.
      final NavBarLeftAction navBarLeftAction = reader.readObject(fields[3], new ResponseReader.ObjectReader<NavBarLeftAction>() {
        @Override
        public NavBarLeftAction read(ResponseReader reader) {
          return navBarLeftActionFieldMapper.map(reader);
        }
      });
      // Mapped the same way as the left action, using its own mapper and fields[4].
      final NavBarRightAction navBarRightAction = reader.readObject(fields[4], new ResponseReader.ObjectReader<NavBarRightAction>() {
        @Override
        public NavBarRightAction read(ResponseReader reader) {
          return navBarRightActionFieldMapper.map(reader);
        }
      });
      // Required field: a null result here makes the constructor throw NullPointerException.
      final PrimaryAction primaryAction = reader.readObject(fields[5], new ResponseReader.ObjectReader<PrimaryAction>() {
        @Override
        public PrimaryAction read(ResponseReader reader) {
          return primaryActionFieldMapper.map(reader);
        }
      });
      // Optional: a null additionalInfo passes straight into the constructor and is stored as
      // null.
      final AdditionalInfo additionalInfo = reader.readObject(fields[6], new ResponseReader.ObjectReader<AdditionalInfo>() {
        @Override
        public AdditionalInfo read(ResponseReader reader) {
          return additionalInfoFieldMapper.map(reader);
        }
      });
      // The constructor applies the required-field rules here, so a value the reader returns null
      // for typename, cards or primaryAction goes through Utils.b before it is stored.
      return new EducationalAlertDetails(__typename, title, cards, navBarLeftAction, navBarRightAction, primaryAction, additionalInfo);
    }
  }
}
