/*
 * Reads one account-summary feed item out of a GraphQL response into immutable values, and can
 * write the same tree back out. ContentFeedItemAccountSummaryMapper reads the top-level fields in
 * FIELDS order and hands each nested object to a child mapper it owns: URL action, lifetime reward
 * and current-year reward. The money and URL-action children are read as type-conditioned
 * fragments. Every constructor rejects null for required values, so marshaller() and the value
 * methods can dereference them freely. marshaller() walks the tree in the same field order into a
 * ResponseWriter. Each value class lazily caches its toString and hashCode in transient volatile
 * fields.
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
import java.util.List;

public class ContentFeedItemAccountSummary {
  /**
   * Entries are referenced by position (0 to 5) in both marshal and map, so reordering or
   * inserting entries means updating both. The first argument is the response key and the second
   * the schema field, so the subtitle travels under the key nullableSubtitle. The fourth argument
   * marks optional fields; only entries 2 and 3 are optional, which matches the constructor's null
   * checks.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forString("nullableSubtitle", "subtitle", null, true, Collections.emptyList()),
      ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()),
      ResponseField.forObject("lifetimeReward", "lifetimeReward", null, false, Collections.emptyList()),
      ResponseField.forObject("currentYearReward", "currentYearReward", null, false, Collections.emptyList())
  };

  // GraphQL type names this fragment applies to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemAccountSummary"));

  final String typename;

  final String id;

  /**
   * May be null, and equals, hashCode and marshal all allow for that; it is the only optional
   * String here.
   */
  final String subtitle;

  /**
   * Optional nested object; when absent, marshal passes null to writeObject instead of a
   * marshaller, and it adds 0 to the hash.
   */
  final UrlAction2 urlAction;

  final LifetimeReward lifetimeReward;

  final CurrentYearReward currentYearReward;

  /**
   * Filled on the first toString call; transient so it is not serialized, and volatile so another
   * thread sees either the finished string or null, in which case it builds its own copy.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legitimate hash value and cannot serve as the "not
   * yet computed" marker.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Utils.checkNotNull throws NullPointerException with the given message, so every built instance
   * has non-null typename, id, lifetimeReward and currentYearReward; later methods dereference
   * these without checks.
   */
  public ContentFeedItemAccountSummary(String typename, String id,
      String subtitle, UrlAction2 urlAction,
      LifetimeReward lifetimeReward, CurrentYearReward currentYearReward) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.subtitle = subtitle;
    this.urlAction = urlAction;
    this.lifetimeReward = Utils.checkNotNull(lifetimeReward, "lifetimeReward == null");
    this.currentYearReward = Utils.checkNotNull(currentYearReward, "currentYearReward == null");
  }

  public String id() {
    return this.id;
  }

  public String subtitle() {
    return this.subtitle;
  }

  public UrlAction2 urlAction() {
    return this.urlAction;
  }

  public LifetimeReward lifetimeReward() {
    return this.lifetimeReward;
  }

  public CurrentYearReward currentYearReward() {
    return this.currentYearReward;
  }

  /**
   * Returns a new callback on each call; it reads this object's fields only when marshal runs and
   * writes them in FIELDS order.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ContentFeedItemAccountSummary.this.typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ContentFeedItemAccountSummary.this.id);
        writer.writeString(FIELDS[2], ContentFeedItemAccountSummary.this.subtitle);
        // urlAction is the only nested object that may be null, so only it is guarded; the two
        // reward objects were checked at construction.
        writer.writeObject(FIELDS[3], ContentFeedItemAccountSummary.this.urlAction != null ? ContentFeedItemAccountSummary.this.urlAction.marshaller() : null);
        writer.writeObject(FIELDS[4], ContentFeedItemAccountSummary.this.lifetimeReward.marshaller());
        writer.writeObject(FIELDS[5], ContentFeedItemAccountSummary.this.currentYearReward.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // Not locked: two threads may both build the string, which is harmless because they read the
    // same final fields and the last write wins.
    if ($toString == null) {
      $toString = "ContentFeedItemAccountSummaryDetails{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "nullableSubtitle=" + subtitle + ", "
          + "urlAction=" + urlAction + ", "
          + "lifetimeReward=" + lifetimeReward + ", "
          + "currentYearReward=" + currentYearReward
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemAccountSummary) {
      ContentFeedItemAccountSummary that = (ContentFeedItemAccountSummary) o;
      // Required fields are compared directly, and the two optional ones are compared null-aware,
      // so two items that both lack a subtitle still match. Nested values go through their own
      // equals, making the comparison deep. A null argument fails the instanceof test and yields
      // false.
      return this.typename.equals(that.typename)
          && this.id.equals(that.id)
          && ((this.subtitle == null) ? (that.subtitle == null) : this.subtitle.equals(that.subtitle))
          && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction))
          && this.lifetimeReward.equals(that.lifetimeReward)
          && this.currentYearReward.equals(that.currentYearReward);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, in equals order, h is multiplied by 1000003 and the field's hash is XORed
    // in, with int overflow wrapping silently. A null optional field contributes 0. After the
    // first field, h is 1 * 1000003 = 1000003, then 1000003 ^ typename.hashCode().
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (subtitle == null) ? 0 : subtitle.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      h *= 1000003;
      h ^= lifetimeReward.hashCode();
      h *= 1000003;
      h ^= currentYearReward.hashCode();
      // The hash is stored before the flag is set. Both are volatile, so a thread that sees the
      // flag true also sees the stored value rather than the default 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Each child mapper is created once with this mapper and reused on every map call. map reads the
   * six values in FIELDS order and passes them to the constructor, which throws if a required
   * value came back null.
   */
  public static final class ContentFeedItemAccountSummaryMapper implements ResponseFieldMapper<ContentFeedItemAccountSummary> {
    final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

    final LifetimeReward.LifetimeRewardMapper lifetimeRewardMapper = new LifetimeReward.LifetimeRewardMapper();

    final CurrentYearReward.CurrentYearRewardMapper currentYearRewardMapper = new CurrentYearReward.CurrentYearRewardMapper();

    @Override
    public ContentFeedItemAccountSummary map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String nullableSubtitle = reader.readString(FIELDS[2]);
      // readObject supplies a reader positioned on the nested object, and the anonymous
      // ObjectReader simply forwards it to the reused child mapper; the same pattern repeats for
      // both rewards below.
      final UrlAction2 urlAction = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<UrlAction2>() {
        @Override
        public UrlAction2 read(ResponseReader reader) {
          return urlActionMapper.map(reader);
        }
      });
      final LifetimeReward lifetimeReward = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<LifetimeReward>() {
        @Override
        public LifetimeReward read(ResponseReader reader) {
          return lifetimeRewardMapper.map(reader);
        }
      });
      final CurrentYearReward currentYearReward = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<CurrentYearReward>() {
        @Override
        public CurrentYearReward read(ResponseReader reader) {
          return currentYearRewardMapper.map(reader);
        }
      });
      return new ContentFeedItemAccountSummary(__typename, id, nullableSubtitle, urlAction, lifetimeReward, currentYearReward);
    }
  }

  /**
   * Wraps the optional URL action: its own __typename plus a fragments holder. FIELDS[1] is a
   * fragment entry limited to the type URLAction and is read with readConditional rather than as a
   * nested object, so the fragment's fields sit at the same level as __typename.
   */
  public static class UrlAction2 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final UrlActionFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required and are checked the same way as in the outer class.
     */
    public UrlAction2(String typename, UrlActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public UrlActionFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragments write into the same writer, so their keys land
     * beside __typename instead of under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], UrlAction2.this.typename);
          UrlAction2.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UrlAction{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UrlAction2) {
        UrlAction2 that = (UrlAction2) o;
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer hash with two fields: ((1000003 ^ typename.hashCode()) * 1000003)
      // ^ fragments.hashCode().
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
     * readConditional calls the ConditionalTypeReader with the type name it found and the current
     * reader; the resulting fragments go to the constructor, which throws NullPointerException if
     * they are null.
     */
    public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
      final UrlActionFragments.UrlActionFragmentsMapper urlActionFragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

      @Override
      public UrlAction2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final UrlActionFragments urlActionFragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
          @Override
          public UrlActionFragments read(String conditionalType, ResponseReader reader) {
            return urlActionFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new UrlAction2(__typename, urlActionFragments);
      }
    }

    /**
     * Holds the URLAction fragment's data as one UrlActionDetails, which must be non-null when the
     * object is built.
     */
    public static class UrlActionFragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public UrlActionFragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Adds no keys of its own; it hands the same writer to the details' marshaller.
            final UrlActionDetails $urlActionDetails = UrlActionFragments.this.urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "urlActionDetails=" + urlActionDetails
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof UrlActionFragments) {
          UrlActionFragments that = (UrlActionFragments) o;
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With a single field the hash is 1000003 ^ urlActionDetails.hashCode(), so a details hash
        // of 0 gives 1000003.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Not a ResponseFieldMapper because its map takes the extra conditionalType passed by
       * readConditional.
       */
      public static final class UrlActionFragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public UrlActionFragments map(ResponseReader reader, String conditionalType) {
          // The details are read from the same reader the parent is positioned on, not from a
          // nested object.
          UrlActionDetails urlActionDetails = urlActionDetailsMapper.map(reader);
          return new UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * A titled reward in which all three fields are required; the mapper reads them and marshal
   * writes them in FIELDS order: typename, title, money.
   */
  public static class LifetimeReward {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("title", "title", null, false, Collections.emptyList()),
        ResponseField.forObject("money", "money", null, false, Collections.emptyList())
    };

    final String typename;

    final String title;

    final LifetimeRewardMoney money;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Each null argument is rejected with NullPointerException, so equals, hashCode and marshal
     * use title and money without null checks.
     */
    public LifetimeReward(String typename, String title,
        LifetimeRewardMoney money) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.money = Utils.checkNotNull(money, "money == null");
    }

    public String title() {
      return this.title;
    }

    public LifetimeRewardMoney money() {
      return this.money;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], LifetimeReward.this.typename);
          writer.writeString(FIELDS[1], LifetimeReward.this.title);
          // money is written as a nested object through its own marshaller; it is never null here
          // because of the constructor.
          writer.writeObject(FIELDS[2], LifetimeReward.this.money.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LifetimeReward{"
            + "__typename=" + typename + ", "
            + "title=" + title + ", "
            + "money=" + money
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LifetimeReward) {
        LifetimeReward that = (LifetimeReward) o;
        // All three fields are required, so they are compared directly; money is compared deeply
        // through LifetimeRewardMoney.equals.
        return this.typename.equals(that.typename)
            && this.title.equals(that.title)
            && this.money.equals(that.money);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three fields in equals order, each folded in by multiplying by 1000003 and XORing, with
      // int overflow wrapping.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= money.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class LifetimeRewardMapper implements ResponseFieldMapper<LifetimeReward> {
      /**
       * Created once and reused for every money object this mapper reads.
       */
      final LifetimeRewardMoney.LifetimeRewardMoneyMapper lifetimeRewardMoneyMapper = new LifetimeRewardMoney.LifetimeRewardMoneyMapper();

      @Override
      public LifetimeReward map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String title = reader.readString(FIELDS[1]);
        // Reads the nested money object; if it comes back null, the constructor on the next
        // statement throws.
        final LifetimeRewardMoney money = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<LifetimeRewardMoney>() {
          @Override
          public LifetimeRewardMoney read(ResponseReader reader) {
            return lifetimeRewardMoneyMapper.map(reader);
          }
        });
        return new LifetimeReward(__typename, title, money);
      }
    }
  }

  /**
   * Same shape as CurrentYearRewardMoney, and both reach the amount through MoneyDetails. The two
   * wrapper types are still never equal to each other, because each equals accepts only its own
   * class.
   */
  public static class LifetimeRewardMoney {
    /**
     * FIELDS[1] is a fragment entry limited to the type Money, so the money amount is read at this
     * object's own level through readConditional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Money"))
    };

    final String typename;

    private final LifetimeRewardMoneyFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LifetimeRewardMoney(String typename,
        LifetimeRewardMoneyFragments fragments) {
      // Both values are required, so the fragments holder always exists when marshal delegates to
      // it.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public LifetimeRewardMoneyFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], LifetimeRewardMoney.this.typename);
          // Writes the fragment's fields into this same writer after __typename, keeping them at
          // this level.
          LifetimeRewardMoney.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Money{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LifetimeRewardMoney) {
        LifetimeRewardMoney that = (LifetimeRewardMoney) o;
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1000003 ^ typename.hashCode()) * 1000003) ^ fragments.hashCode(), with int overflow
      // wrapping.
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

    public static final class LifetimeRewardMoneyMapper implements ResponseFieldMapper<LifetimeRewardMoney> {
      final LifetimeRewardMoneyFragments.LifetimeRewardMoneyFragmentsMapper lifetimeRewardMoneyFragmentsMapper = new LifetimeRewardMoneyFragments.LifetimeRewardMoneyFragmentsMapper();

      @Override
      public LifetimeRewardMoney map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback receives the type name found in the response and forwards the reader to the
        // fragments mapper; the constructor then throws if the result is null.
        final LifetimeRewardMoneyFragments lifetimeRewardMoneyFragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<LifetimeRewardMoneyFragments>() {
          @Override
          public LifetimeRewardMoneyFragments read(String conditionalType, ResponseReader reader) {
            return lifetimeRewardMoneyFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new LifetimeRewardMoney(__typename, lifetimeRewardMoneyFragments);
      }
    }

    /**
     * Holds one required MoneyDetails, rejected at construction if null.
     */
    public static class LifetimeRewardMoneyFragments {
      final MoneyDetails moneyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public LifetimeRewardMoneyFragments(MoneyDetails moneyDetails) {
        this.moneyDetails = Utils.checkNotNull(moneyDetails, "moneyDetails == null");
      }

      public MoneyDetails moneyDetails() {
        return this.moneyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Hands the same writer to MoneyDetails' marshaller, so the money fields are written
            // beside __typename with nothing added.
            final MoneyDetails $moneyDetails = LifetimeRewardMoneyFragments.this.moneyDetails;
            if ($moneyDetails != null) {
              $moneyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "moneyDetails=" + moneyDetails
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof LifetimeRewardMoneyFragments) {
          LifetimeRewardMoneyFragments that = (LifetimeRewardMoneyFragments) o;
          // Equality depends only on the wrapped MoneyDetails.
          return this.moneyDetails.equals(that.moneyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Single field: h = 1000003 ^ moneyDetails.hashCode().
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= moneyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Each fragments mapper owns its own MoneyDetails mapper instance; none is shared with the
       * CurrentYearRewardMoney side.
       */
      public static final class LifetimeRewardMoneyFragmentsMapper {
        final MoneyDetails.Mapper moneyDetailsMapper = new MoneyDetails.Mapper();

        public LifetimeRewardMoneyFragments map(ResponseReader reader, String conditionalType) {
          // Reads from the reader the parent is on; a null result is turned into
          // NullPointerException before construction.
          MoneyDetails moneyDetails = moneyDetailsMapper.map(reader);
          return new LifetimeRewardMoneyFragments(Utils.checkNotNull(moneyDetails, "moneyDetails == null"));
        }
      }
    }
  }

  /**
   * Same fields and rules as LifetimeReward, but a separate class with its own mapper chain;
   * equals accepts only CurrentYearReward, so it never equals a LifetimeReward even when the
   * fields match.
   */
  public static class CurrentYearReward {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("title", "title", null, false, Collections.emptyList()),
        ResponseField.forObject("money", "money", null, false, Collections.emptyList())
    };

    final String typename;

    final String title;

    final CurrentYearRewardMoney money;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All three arguments are required; each null is rejected with NullPointerException.
     */
    public CurrentYearReward(String typename, String title,
        CurrentYearRewardMoney money) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.money = Utils.checkNotNull(money, "money == null");
    }

    public String title() {
      return this.title;
    }

    public CurrentYearRewardMoney money() {
      return this.money;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], CurrentYearReward.this.typename);
          writer.writeString(FIELDS[1], CurrentYearReward.this.title);
          // money is required, so its marshaller is called without a null check and writes a
          // nested object.
          writer.writeObject(FIELDS[2], CurrentYearReward.this.money.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CurrentYearReward{"
            + "__typename=" + typename + ", "
            + "title=" + title + ", "
            + "money=" + money
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CurrentYearReward) {
        CurrentYearReward that = (CurrentYearReward) o;
        // All three fields are compared directly because none can be null; money is compared
        // deeply.
        return this.typename.equals(that.typename)
            && this.title.equals(that.title)
            && this.money.equals(that.money);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-field hash in equals order: multiply by 1000003, then XOR in each field's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= money.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CurrentYearRewardMapper implements ResponseFieldMapper<CurrentYearReward> {
      /**
       * Created once and reused for every money object this mapper reads.
       */
      final CurrentYearRewardMoney.CurrentYearRewardMoneyMapper currentYearRewardMoneyMapper = new CurrentYearRewardMoney.CurrentYearRewardMoneyMapper();

      @Override
      public CurrentYearReward map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String title = reader.readString(FIELDS[1]);
        // A null money result here makes the constructor throw on the next statement.
        final CurrentYearRewardMoney money = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<CurrentYearRewardMoney>() {
          @Override
          public CurrentYearRewardMoney read(ResponseReader reader) {
            return currentYearRewardMoneyMapper.map(reader);
          }
        });
        return new CurrentYearReward(__typename, title, money);
      }
    }
  }

  public static class CurrentYearRewardMoney {
    /**
     * As on the lifetime side, FIELDS[1] is a fragment entry limited to the type Money and is read
     * with readConditional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Money"))
    };

    final String typename;

    private final CurrentYearRewardMoneyFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CurrentYearRewardMoney(String typename,
        CurrentYearRewardMoneyFragments fragments) {
      // Both values are required, so marshal and equals use the fragments holder without null
      // checks.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CurrentYearRewardMoneyFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], CurrentYearRewardMoney.this.typename);
          // Writes the fragment's fields into this same writer after __typename.
          CurrentYearRewardMoney.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Money1{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CurrentYearRewardMoney) {
        CurrentYearRewardMoney that = (CurrentYearRewardMoney) o;
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1000003 ^ typename.hashCode()) * 1000003) ^ fragments.hashCode().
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

    public static final class CurrentYearRewardMoneyMapper implements ResponseFieldMapper<CurrentYearRewardMoney> {
      final CurrentYearRewardMoneyFragments.CurrentYearRewardMoneyFragmentsMapper currentYearRewardMoneyFragmentsMapper = new CurrentYearRewardMoneyFragments.CurrentYearRewardMoneyFragmentsMapper();

      @Override
      public CurrentYearRewardMoney map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Forwards the found type name and the reader to this class's own fragments mapper; a null
        // result is rejected by the constructor.
        final CurrentYearRewardMoneyFragments currentYearRewardMoneyFragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CurrentYearRewardMoneyFragments>() {
          @Override
          public CurrentYearRewardMoneyFragments read(String conditionalType, ResponseReader reader) {
            return currentYearRewardMoneyFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new CurrentYearRewardMoney(__typename, currentYearRewardMoneyFragments);
      }
    }

    /**
     * Holds one required MoneyDetails, rejected at construction if null.
     */
    public static class CurrentYearRewardMoneyFragments {
      final MoneyDetails moneyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CurrentYearRewardMoneyFragments(MoneyDetails moneyDetails) {
        this.moneyDetails = Utils.checkNotNull(moneyDetails, "moneyDetails == null");
      }

      public MoneyDetails moneyDetails() {
        return this.moneyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates to MoneyDetails' marshaller with the same writer, adding no keys of its
            // own.
            final MoneyDetails $moneyDetails = CurrentYearRewardMoneyFragments.this.moneyDetails;
            if ($moneyDetails != null) {
              $moneyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "moneyDetails=" + moneyDetails
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CurrentYearRewardMoneyFragments) {
          CurrentYearRewardMoneyFragments that = (CurrentYearRewardMoneyFragments) o;
          // Equality depends only on the wrapped MoneyDetails, and only another
          // CurrentYearRewardMoneyFragments can match.
          return this.moneyDetails.equals(that.moneyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Single field: h = 1000003 ^ moneyDetails.hashCode(); for example, a details hash of 0
        // gives 1000003.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= moneyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Builds its own MoneyDetails mapper rather than sharing the one on the LifetimeRewardMoney
       * side.
       */
      public static final class CurrentYearRewardMoneyFragmentsMapper {
        final MoneyDetails.Mapper moneyDetailsMapper = new MoneyDetails.Mapper();

        public CurrentYearRewardMoneyFragments map(ResponseReader reader, String conditionalType) {
          // Reads the money details from the parent's reader; a null result becomes
          // NullPointerException before the holder is built.
          MoneyDetails moneyDetails = moneyDetailsMapper.map(reader);
          return new CurrentYearRewardMoneyFragments(Utils.checkNotNull(moneyDetails, "moneyDetails == null"));
        }
      }
    }
  }
}
