/*
 * Holds one decoded GraphQL object for a content-feed card, with an id, an optional title, an
 * optional analytics list, two required lists of card types and an optional action, and converts
 * it to and from Apollo response data. The outer Mapper reads the fields in the order of FIELDS
 * and hands each list item or nested object to a sub-mapper. Each nested type keeps its __typename
 * plus a Fragments holder, and that holder delegates to a details mapper that is not declared
 * here. marshaller() writes the same FIELDS back in the same order, and each nested object writes
 * its own part. Each class caches toString and hashCode in volatile fields, computed from final
 * fields only.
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
import com.apollographql.apollo.api.ResponseReader.ConditionalTypeReader;
import com.apollographql.apollo.api.ResponseReader.ListItemReader;
import com.apollographql.apollo.api.ResponseReader.ListReader;
import com.apollographql.apollo.api.ResponseReader.ObjectReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.ResponseWriter.ListItemWriter;
import com.apollographql.apollo.api.ResponseWriter.ListWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable value for one card-type-info object: the constructor rejects null for __typename, id
 * and both card-type lists, while analytics, nullableTitle and action may be null.
 */
public class ContentFeedItemCardTypeInfo {
  /**
   * Positional schema shared by the Mapper and marshaller(), which both index it by number, so
   * reordering entries breaks reading and writing alike. The boolean argument marks a field as
   * optional: analytics, title and action are optional, and the other four are required. Entry 3
   * reads the schema field "title" under the response key "nullableTitle".
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
    ResponseField.forString("nullableTitle", "title", null, true, Collections.emptyList()),
    ResponseField.forList("supportedCardTypes", "supportedCardTypes", null, false, Collections.emptyList()),
    ResponseField.forList("allPossibleCardTypes", "allPossibleCardTypes", null, false, Collections.emptyList()),
    ResponseField.forObject("action", "action", null, true, Collections.emptyList())
  };

  /**
   * Lists the single concrete GraphQL type name this class stands for, wrapped so that callers
   * cannot change it.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] {"ContentFeedItemCardTypeInfo"}));

  final String typename;

  final String id;

  /**
   * Null when the response omitted analytics. An empty list is kept distinct from null here, and
   * equals treats the two as different.
   */
  final List<Analytic2> analytics;

  final String nullableTitle;

  final List<SupportedCardType> supportedCardTypes;

  final List<AllPossibleCardType> allPossibleCardTypes;

  final Action action;

  /**
   * Lazily built description. It is safe to recompute if two threads race, because every input is
   * a final field and so each run yields the same text.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true. It is written before the flag, so any
   * thread that sees the flag set, through the volatile write, also sees this value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Takes the list references as given, and this class neither copies nor wraps them.
   */
  public ContentFeedItemCardTypeInfo(String typename, String id,
      List<Analytic2> analytics, String nullableTitle,
      List<SupportedCardType> supportedCardTypes,
      List<AllPossibleCardType> allPossibleCardTypes, Action action) {
    // Utils.checkNotNull throws with the given message on null, so a response missing __typename
    // or id fails here rather than later.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // No null check here because analytics, nullableTitle and action are optional in FIELDS.
    this.analytics = analytics;
    this.nullableTitle = nullableTitle;
    // The card-type lists are required, so a null from the reader aborts construction of the whole
    // object.
    this.supportedCardTypes = Utils.checkNotNull(supportedCardTypes, "supportedCardTypes == null");
    this.allPossibleCardTypes = Utils.checkNotNull(allPossibleCardTypes, "allPossibleCardTypes == null");
    this.action = action;
  }

  public String id() {
    return this.id;
  }

  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public String nullableTitle() {
    return this.nullableTitle;
  }

  public List<SupportedCardType> supportedCardTypes() {
    return this.supportedCardTypes;
  }

  public List<AllPossibleCardType> allPossibleCardTypes() {
    return this.allPossibleCardTypes;
  }

  public Action action() {
    return this.action;
  }

  /**
   * Returns a writer callback that emits the seven fields in FIELDS order, with each nested item
   * serialized by its own marshaller. The callback reads this instance's fields at marshal time,
   * and since they are final it always writes the same data.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ContentFeedItemCardTypeInfo.this.typename);
        // The id is written through the custom-scalar path using CustomScalarType.ID from
        // FIELDS[1], matching how the Mapper reads it with readCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ContentFeedItemCardTypeInfo.this.id);
        // Each analytics item is cast to Analytic2 and written as a nested object. When analytics
        // is null, the ListWriter is handed to writeList with no items, and the writer decides how
        // a null list is recorded.
        writer.writeList(FIELDS[2], ContentFeedItemCardTypeInfo.this.analytics, new ListWriter() {
          @Override
          public void write(List items, ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Analytic2) item).marshaller());
            }
          }
        });
        writer.writeString(FIELDS[3], ContentFeedItemCardTypeInfo.this.nullableTitle);
        // Writes the required list, one nested object per card type, each through
        // SupportedCardType.marshaller().
        writer.writeList(FIELDS[4], ContentFeedItemCardTypeInfo.this.supportedCardTypes, new ListWriter() {
          @Override
          public void write(List items, ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((SupportedCardType) item).marshaller());
            }
          }
        });
        // Same per-item pattern as the supported list, writing AllPossibleCardType entries in list
        // order.
        writer.writeList(FIELDS[5], ContentFeedItemCardTypeInfo.this.allPossibleCardTypes, new ListWriter() {
          @Override
          public void write(List items, ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((AllPossibleCardType) item).marshaller());
            }
          }
        });
        // A null action is passed as a null marshaller, so the optional field is written as null
        // instead of failing on action.marshaller().
        writer.writeObject(FIELDS[6], ContentFeedItemCardTypeInfo.this.action != null ? ContentFeedItemCardTypeInfo.this.action.marshaller() : null);
      }
    };
  }

  /**
   * Builds the description on the first call and reuses it afterwards. Nested values appear
   * through their own toString, and a null optional field prints as "null".
   */
  @SuppressWarnings("Duplicates")
  @Override
  public String toString() {
    if ($toString == null) {
      StringBuilder builder = new StringBuilder("ContentFeedItemCardTypeInfo{");
      builder.append("__typename=").append(typename).append(", ");
      builder.append("id=").append(id).append(", ");
      builder.append("analytics=").append(analytics).append(", ");
      builder.append("nullableTitle=").append(nullableTitle).append(", ");
      builder.append("supportedCardTypes=").append(supportedCardTypes).append(", ");
      builder.append("allPossibleCardTypes=").append(allPossibleCardTypes).append(", ");
      builder.append("action=").append(action);
      builder.append("}");
      $toString = builder.toString();
    }
    return $toString;
  }

  /**
   * Field-by-field value equality that matches hashCode: required fields are compared directly
   * because the constructor forbids null, and optional fields are compared null-safely.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemCardTypeInfo) {
      ContentFeedItemCardTypeInfo that = (ContentFeedItemCardTypeInfo) o;
      // Lists compare by List.equals, which is element-wise and order-sensitive, so the same card
      // types in a different order are not equal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && (this.nullableTitle == null ? that.nullableTitle == null : this.nullableTitle.equals(that.nullableTitle))
       && this.supportedCardTypes.equals(that.supportedCardTypes)
       && this.allPossibleCardTypes.equals(that.allPossibleCardTypes)
       && (this.action == null ? that.action == null : this.action.equals(that.action));
    }
    return false;
  }

  /**
   * Combines the seven fields with the multiply-then-XOR scheme, wrapping on int overflow, and
   * caches the result. Trace: h starts at 1, becomes 1000003 after the first multiply, is then
   * XORed with typename.hashCode(), and each later field repeats multiply by 1000003 and XOR. A
   * null optional field contributes 0.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= (nullableTitle == null) ? 0 : nullableTitle.hashCode();
      h *= 1000003;
      h ^= supportedCardTypes.hashCode();
      h *= 1000003;
      h ^= allPossibleCardTypes.hashCode();
      h *= 1000003;
      h ^= (action == null) ? 0 : action.hashCode();
      // Order matters: the hash is stored before the flag is set, so a concurrent reader never
      // pairs a true flag with an unset hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One entry of allPossibleCardTypes, holding its __typename plus the CardType fragment data in
   * Fragments. Both are required.
   */
  public static class AllPossibleCardType {
    /**
     * Entry 0 reads __typename. Entry 1 is a fragment field with the type condition "CardType"
     * that the Mapper passes to readConditional, and it shares the __typename key because fragment
     * data sits alongside the plain fields.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"CardType"}))
    };

    final String typename;

    private final AllPossibleCardType.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AllPossibleCardType(String typename, AllPossibleCardType.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AllPossibleCardType.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its fields into the same writer, so the
     * fragment data comes out flat beside __typename rather than nested.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], AllPossibleCardType.this.typename);
          AllPossibleCardType.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @SuppressWarnings("Duplicates")
    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("AllPossibleCardType{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality covers only typename and fragments, which hold all of this type's state.
      if (o instanceof AllPossibleCardType) {
        AllPossibleCardType that = (AllPossibleCardType) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same multiply-XOR hash as the outer class over two fields. Trace: 1 becomes 1000003, is
     * XORed with typename's hash, is multiplied by 1000003 again and is XORed with the fragments'
     * hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename first, then resolves the fragment through readConditional. The fragment
     * mapper is created once per Mapper instance and reused for every list item.
     */
    public static final class Mapper implements ResponseFieldMapper<AllPossibleCardType> {
      final AllPossibleCardType.Fragments.Mapper fragmentsFieldMapper = new AllPossibleCardType.Fragments.Mapper();

      @Override
      public AllPossibleCardType map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional invokes the callback with the conditional type name and a reader over
        // the same object, and its result becomes the Fragments value.
        final AllPossibleCardType.Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<AllPossibleCardType.Fragments>() {
          @Override
          public AllPossibleCardType.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // If the fragment read yielded null, the constructor's checkNotNull throws.
        return new AllPossibleCardType(typename, fragments);
      }
    }

    /**
     * Wrapper for the CardTypeDetails fragment, which is required and never null after
     * construction.
     */
    public static class Fragments {
      final CardTypeDetails cardTypeDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CardTypeDetails cardTypeDetails) {
        this.cardTypeDetails = Utils.checkNotNull(cardTypeDetails, "cardTypeDetails == null");
      }

      public CardTypeDetails cardTypeDetails() {
        return this.cardTypeDetails;
      }

      /**
       * Delegates all writing to the fragment's own marshaller, which writes into the caller's
       * writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CardTypeDetails $fragment = Fragments.this.cardTypeDetails;
            if ($fragment != null) {
              $fragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @SuppressWarnings("Duplicates")
      @Override
      public String toString() {
        if ($toString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("cardTypeDetails=").append(cardTypeDetails);
          builder.append("}");
          $toString = builder.toString();
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.cardTypeDetails.equals(that.cardTypeDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cardTypeDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the current object's fields into CardTypeDetails through its mapper. The
       * conditionalType argument is accepted but not consulted, so the CardTypeDetails mapping
       * runs on every call.
       */
      public static final class Mapper {
        final CardTypeDetails.CardTypeDetailsMapper cardTypeDetailsFieldMapper = new CardTypeDetails.CardTypeDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The details are read from the same reader as the enclosing object, because fragment
          // fields share the object's level in the response.
          final CardTypeDetails cardTypeDetails = cardTypeDetailsFieldMapper.map(reader);
          // A null result from the details mapper triggers the "cardTypeDetails == null" check
          // here, before the Fragments constructor repeats the check.
          return new Fragments(Utils.checkNotNull(cardTypeDetails, "cardTypeDetails == null"));
        }
      }
    }
  }

  /**
   * One entry of supportedCardTypes. Its shape matches AllPossibleCardType, with __typename plus a
   * required CardType fragment, but it is a separate type, so instances of the two never compare
   * equal.
   */
  public static class SupportedCardType {
    /**
     * Same layout as AllPossibleCardType.FIELDS: __typename, then a fragment field with the type
     * condition "CardType".
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"CardType"}))
    };

    final String typename;

    private final SupportedCardType.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SupportedCardType(String typename, SupportedCardType.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SupportedCardType.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the fragment's fields into the same writer level.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], SupportedCardType.this.typename);
          SupportedCardType.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @SuppressWarnings("Duplicates")
    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("SupportedCardType{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality requires the same class here, so an AllPossibleCardType with identical data is
      // not equal to this.
      if (o instanceof SupportedCardType) {
        SupportedCardType that = (SupportedCardType) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then the CardType fragment through readConditional, reusing one fragment
     * mapper for every list item.
     */
    public static final class Mapper implements ResponseFieldMapper<SupportedCardType> {
      final SupportedCardType.Fragments.Mapper fragmentsFieldMapper = new SupportedCardType.Fragments.Mapper();

      @Override
      public SupportedCardType map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The conditional type name from the reader is passed through to the fragment mapper,
        // which does not read it.
        final SupportedCardType.Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<SupportedCardType.Fragments>() {
          @Override
          public SupportedCardType.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new SupportedCardType(typename, fragments);
      }
    }

    /**
     * Holder for the required CardTypeDetails of a supported card type.
     */
    public static class Fragments {
      final CardTypeDetails cardTypeDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CardTypeDetails cardTypeDetails) {
        this.cardTypeDetails = Utils.checkNotNull(cardTypeDetails, "cardTypeDetails == null");
      }

      public CardTypeDetails cardTypeDetails() {
        return this.cardTypeDetails;
      }

      /**
       * Forwards writing to CardTypeDetails.marshaller(), emitting its fields beside __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CardTypeDetails $fragment = Fragments.this.cardTypeDetails;
            if ($fragment != null) {
              $fragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @SuppressWarnings("Duplicates")
      @Override
      public String toString() {
        if ($toString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("cardTypeDetails=").append(cardTypeDetails);
          builder.append("}");
          $toString = builder.toString();
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.cardTypeDetails.equals(that.cardTypeDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cardTypeDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Builds the details with the CardTypeDetails mapper it holds and rejects a null result.
       */
      public static final class Mapper {
        final CardTypeDetails.CardTypeDetailsMapper cardTypeDetailsFieldMapper = new CardTypeDetails.CardTypeDetailsMapper();

        /**
         * conditionalType is unused, and the CardTypeDetails mapping is applied regardless of the
         * type name.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          final CardTypeDetails cardTypeDetails = cardTypeDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(cardTypeDetails, "cardTypeDetails == null"));
        }
      }
    }
  }

  /**
   * The optional action of the card. When present, it carries __typename and required
   * URLActionButton fragment data.
   */
  public static class Action {
    /**
     * The fragment field carries the type condition "URLActionButton" for readConditional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"URLActionButton"}))
    };

    final String typename;

    private final Action.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Action(String typename, Action.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Action.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the button fragment's fields into the same writer. The outer
     * marshaller calls this only when action is non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Action.this.typename);
          Action.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @SuppressWarnings("Duplicates")
    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Action{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Action) {
        Action that = (Action) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Two-field multiply-XOR hash, cached after the first call the same way as the outer class.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns an action object into Action. The outer Mapper calls it only through readObject for
     * FIELDS[6].
     */
    public static final class Mapper implements ResponseFieldMapper<Action> {
      final Action.Fragments.Mapper fragmentsFieldMapper = new Action.Fragments.Mapper();

      @Override
      public Action map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The fragment is read from the same reader as __typename, and a null result makes the
        // Action constructor throw.
        final Action.Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<Action.Fragments>() {
          @Override
          public Action.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Action(typename, fragments);
      }
    }

    /**
     * Holder for the required UrlActionButtonDetails of an action.
     */
    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Rejects null, so every Action built through this path has button details.
       */
      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails urlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      /**
       * Delegates to UrlActionButtonDetails.marshaller() on the caller's writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final UrlActionButtonDetails $fragment = Fragments.this.urlActionButtonDetails;
            if ($fragment != null) {
              $fragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @SuppressWarnings("Duplicates")
      @Override
      public String toString() {
        if ($toString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("urlActionButtonDetails=").append(urlActionButtonDetails);
          builder.append("}");
          $toString = builder.toString();
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the button details with the UrlActionButtonDetails mapper it holds, ignoring the
       * conditional type name, and rejects a null result.
       */
      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          final UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * One element of the analytics list, holding __typename plus required AnalyticProperty fragment
   * data.
   */
  public static class Analytic2 {
    /**
     * The fragment field carries the type condition "AnalyticProperty".
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"AnalyticProperty"}))
    };

    final String typename;

    private final Analytic2.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Analytic2(String typename, Analytic2.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Analytic2.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the AnalyticProperty fields into the same writer level.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Analytic2.this.typename);
          Analytic2.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * The description starts with "Analytic{" and is cached after the first call.
     */
    @SuppressWarnings("Duplicates")
    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Analytic{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("fragments=").append(fragments);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same cached two-field hash as the other nested types.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one analytics element. The outer Mapper calls it once per list item through
     * readObject.
     */
    public static final class Mapper implements ResponseFieldMapper<Analytic2> {
      final Analytic2.Fragments.Mapper fragmentsFieldMapper = new Analytic2.Fragments.Mapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Resolves the AnalyticProperty fragment on the same reader, and the constructor rejects a
        // null result.
        final Analytic2.Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<Analytic2.Fragments>() {
          @Override
          public Analytic2.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Analytic2(typename, fragments);
      }
    }

    /**
     * Holder for the required AnalyticProperty of an analytics entry.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * Forwards writing to AnalyticProperty.marshaller().
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AnalyticProperty $fragment = Fragments.this.analyticPropertyDetails;
            if ($fragment != null) {
              $fragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @SuppressWarnings("Duplicates")
      @Override
      public String toString() {
        if ($toString == null) {
          StringBuilder builder = new StringBuilder("Fragments{");
          builder.append("analyticPropertyDetails=").append(analyticPropertyDetails);
          builder.append("}");
          $toString = builder.toString();
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the AnalyticProperty with AnalyticProperty.Mapper and ignores the conditional type
       * name.
       */
      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          final AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsFieldMapper.map(reader);
          // The explicit null check fails with the "analyticPropertyDetails == null" message
          // before the constructor's own check would.
          return new Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Entry point for decoding a card-type-info object. Each field is read in FIELDS order and the
   * results are passed to the constructor, which enforces the required fields.
   */
  public static final class Mapper implements ResponseFieldMapper<ContentFeedItemCardTypeInfo> {
    /**
     * The sub-mappers are created once per Mapper and reused for every list item and nested object
     * it reads.
     */
    final Analytic2.Mapper analytic2FieldMapper = new Analytic2.Mapper();

    final SupportedCardType.Mapper supportedCardTypeFieldMapper = new SupportedCardType.Mapper();

    final AllPossibleCardType.Mapper allPossibleCardTypeFieldMapper = new AllPossibleCardType.Mapper();

    final Action.Mapper actionFieldMapper = new Action.Mapper();

    @Override
    public ContentFeedItemCardTypeInfo map(ResponseReader reader) {
      // __typename and id come first, and a null for either later fails in the constructor.
      final String typename = reader.readString(FIELDS[0]);
      // id is read as the ID custom scalar and kept as a String in this class.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // Each analytics item is read as a nested object by Analytic2.Mapper. The reader may return
      // null for this optional list, and that null is stored as is.
      final List<Analytic2> analytics = reader.readList(FIELDS[2], new ListReader<Analytic2>() {
        @Override
        public Analytic2 read(ListItemReader listItemReader) {
          return listItemReader.readObject(new ObjectReader<Analytic2>() {
            @Override
            public Analytic2 read(ResponseReader reader) {
              return analytic2FieldMapper.map(reader);
            }
          });
        }
      });
      // Reads the response key "nullableTitle", which FIELDS maps to the schema field "title", and
      // may yield null.
      final String nullableTitle = reader.readString(FIELDS[3]);
      // Required list, with each element decoded by SupportedCardType.Mapper.
      final List<SupportedCardType> supportedCardTypes = reader.readList(FIELDS[4], new ListReader<SupportedCardType>() {
        @Override
        public SupportedCardType read(ListItemReader listItemReader) {
          return listItemReader.readObject(new ObjectReader<SupportedCardType>() {
            @Override
            public SupportedCardType read(ResponseReader reader) {
              return supportedCardTypeFieldMapper.map(reader);
            }
          });
        }
      });
      // Required list, with each element decoded by AllPossibleCardType.Mapper in response order.
      final List<AllPossibleCardType> allPossibleCardTypes = reader.readList(FIELDS[5], new ListReader<AllPossibleCardType>() {
        @Override
        public AllPossibleCardType read(ListItemReader listItemReader) {
          return listItemReader.readObject(new ObjectReader<AllPossibleCardType>() {
            @Override
            public AllPossibleCardType read(ResponseReader reader) {
              return allPossibleCardTypeFieldMapper.map(reader);
            }
          });
        }
      });
      // Optional nested object, and the callback runs only when the reader has an object to hand
      // it.
      final Action action = reader.readObject(FIELDS[6], new ObjectReader<Action>() {
        @Override
        public Action read(ResponseReader reader) {
          return actionFieldMapper.map(reader);
        }
      });
      // Construction is the single validation point, so a missing required field throws here.
      return new ContentFeedItemCardTypeInfo(typename, id, analytics, nullableTitle, supportedCardTypes, allPossibleCardTypes, action);
    }
  }
}
