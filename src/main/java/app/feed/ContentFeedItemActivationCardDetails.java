/*
 * Holds one ContentFeedItemActivationCard response object as a fixed value and converts it between
 * Apollo's response reader and writer form. The top-level mapper reads the ten entries of
 * RESPONSE_FIELDS in index order. For each nested object it calls a small mapper that reads
 * __typename, then hands the same reader to a fragment mapper that builds the details object.
 * marshaller walks the same tree the other way, writing each value against the same ResponseField
 * entry. The five nested wrappers all have one shape: a __typename plus a single fragment holder.
 * Every value class caches its toString and hashCode on first use, so instances are meant to stay
 * unchanged after construction.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * The class is not final, so a subclass instance can pass the instanceof test in equals. Any
 * subclass must keep the same ten fields for equals and hashCode to stay consistent.
 */
public class ContentFeedItemActivationCardDetails {
  static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forObject("activationDetails", "activationDetails", null, false, Collections.emptyList()),
      ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
      ResponseField.forObject("logo", "logo", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forString("description", "descriptor", null, true, Collections.emptyList()),
      ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
      ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()),
      ResponseField.forCustomType("expiration", "expiration", null, true, CustomScalarType.DATETIME, Collections.emptyList())
  };

  // GraphQL types this fragment can be applied to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemActivationCard"));

  /**
   * Written first by marshal and compared first in equals. The constructor rejects null.
   */
  final @NotNull String __typename;

  /**
   * Holds the value of the ID custom scalar, which the mapper casts to String after reading it.
   */
  final @NotNull String id;

  final @NotNull ActivationDetails activationDetails;

  /**
   * Stored by reference and may be null. Its elements are not checked for null here, and marshal
   * calls marshaller() on each one.
   */
  final @Nullable List<Analytic2> analytics;

  final @NotNull Logo logo;

  final @NotNull String title;

  final @Nullable String description;

  final @NotNull CashBack cashBack;

  final @Nullable UrlAction2 urlAction;

  /**
   * Holds the DATETIME custom scalar as a String, with no parsing. The mapper's cast fails with
   * ClassCastException if the scalar adapter yields another type.
   */
  final @Nullable String expiration;

  /**
   * Stays null until the first toString call. Two threads racing may each build the string, but
   * both build it from the same final fields, so both get equal text.
   */
  private transient volatile String $toString;

  /**
   * Only meaningful once $hashCodeMemoized is true. It is written before the flag, and both are
   * volatile, so a thread that sees the flag set also sees this value.
   */
  private transient volatile int $hashCode;

  /**
   * False until the first hashCode call. A hash of 0 is still cached correctly because the flag,
   * not the value, marks whether it is cached.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Parameter order matches RESPONSE_FIELDS order, and the mapper passes its locals in that order.
   * Swapping title and description would still compile because both are String.
   */
  public ContentFeedItemActivationCardDetails(@NotNull String __typename, @NotNull String id,
      @NotNull ActivationDetails activationDetails, @Nullable List<Analytic2> analytics,
      @NotNull Logo logo, @NotNull String title, @Nullable String description,
      @NotNull CashBack cashBack, @Nullable UrlAction2 urlAction,
      @Nullable String expiration) {
    // Each required field passes through Utils.b with a message naming that field. analytics,
    // description, urlAction and expiration are stored exactly as given and may be null. The list
    // is kept as passed, without a copy.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.activationDetails = Utils.checkNotNull(activationDetails, "activationDetails == null");
    this.analytics = analytics;
    this.logo = Utils.checkNotNull(logo, "logo == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.description = description;
    this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    this.urlAction = urlAction;
    this.expiration = expiration;
  }

  public @NotNull String id() {
    return this.id;
  }

  public @NotNull ActivationDetails activationDetails() {
    return this.activationDetails;
  }

  /**
   * Returns the stored list itself. Changing it after toString or hashCode has run leaves the
   * cached text and hash out of date, so callers should treat it as read-only.
   */
  public @Nullable List<Analytic2> analytics() {
    return this.analytics;
  }

  public @NotNull Logo logo() {
    return this.logo;
  }

  public @NotNull String title() {
    return this.title;
  }

  public @Nullable String description() {
    return this.description;
  }

  public @NotNull CashBack cashBack() {
    return this.cashBack;
  }

  public @Nullable UrlAction2 urlAction() {
    return this.urlAction;
  }

  public @Nullable String expiration() {
    return this.expiration;
  }

  /**
   * Each call returns a new marshaller that captures this object. When run, it writes the ten
   * values in index order, using the same entries the mapper read from.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], __typename);
        // This cast depends on entries 1 and 9 being the scalar entries built with ResponseField.e and a
        // CustomScalarType. Keep those entries at those indices, and apply the same rule to lines
        // 133, 1027 and 1065.
        writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
        // activationDetails is non-null by the constructor check, so its marshaller is called
        // directly. The same holds for logo and cashBack below.
        writer.writeObject(RESPONSE_FIELDS[2], activationDetails.marshaller());
        // The ListWriter gets the list as a raw List and casts it back. Each element is written as
        // a nested object through that element's own marshaller, in list order.
        writer.writeList(RESPONSE_FIELDS[3], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Analytic2 $item : (List<Analytic2>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeObject(RESPONSE_FIELDS[4], logo.marshaller());
        writer.writeString(RESPONSE_FIELDS[5], title);
        // description may be null. It is written as given under the response key description.
        writer.writeString(RESPONSE_FIELDS[6], description);
        writer.writeObject(RESPONSE_FIELDS[7], cashBack.marshaller());
        // urlAction is the only optional object, so null is passed to writeObject rather than
        // calling marshaller() on a null reference.
        writer.writeObject(RESPONSE_FIELDS[8], urlAction != null ? urlAction.marshaller() : null);
        // expiration may be null and is written through the DATETIME custom-type entry at index 9.
        writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[9], expiration);
      }
    };
  }

  @Override
  public String toString() {
    // The text is built once from all ten fields. analytics prints through the list's own
    // toString, and a null optional field prints as "null".
    if ($toString == null) {
      $toString = "ContentFeedItemActivationCardDetails{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "activationDetails=" + activationDetails + ", "
        + "analytics=" + analytics + ", "
        + "logo=" + logo + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "cashBack=" + cashBack + ", "
        + "urlAction=" + urlAction + ", "
        + "expiration=" + expiration
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemActivationCardDetails) {
      ContentFeedItemActivationCardDetails that = (ContentFeedItemActivationCardDetails) o;
      // The four optional fields are compared null-safely: two nulls are equal, and null never
      // equals a value. Required fields are dereferenced directly because the constructor rejects
      // null for them.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.activationDetails.equals(that.activationDetails)
       && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics))
       && this.logo.equals(that.logo)
       && this.title.equals(that.title)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && this.cashBack.equals(that.cashBack)
       && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction))
       && ((this.expiration == null) ? (that.expiration == null) : this.expiration.equals(that.expiration));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each of the ten fields multiplies by 1000003 and XORs in the field's
    // hash, with int overflow wrapping silently. With a single field whose hash is 5, h = 1000003
    // ^ 5 = 1000006. Equal objects per equals always give equal results, because the same fields
    // feed both.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= activationDetails.hashCode();
      h *= 1000003;
      // A null optional field contributes 0, the same as a present value whose hash is 0. That
      // only causes a collision; equals still tells the two apart.
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= logo.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= cashBack.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      h *= 1000003;
      h ^= (expiration == null) ? 0 : expiration.hashCode();
      // The hash is stored before the flag is set. Reversing the two writes could let another
      // thread see the flag and return the default 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Wraps the optional urlAction object. It has one fragment holder, whose type condition is
   * URLAction.
   */
  public static class UrlAction2 {
    /**
     * Both entries use the key __typename. Index 0 reads the type name as a string, and index 1 is
     * the fragment field whose type list names the concrete types that carry the fragment's
     * fields.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final @NotNull String __typename;

    /**
     * Not annotated, but the constructor rejects null, so marshal and equals can dereference it.
     */
    private final UrlActionFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UrlAction2(@NotNull String __typename, @NotNull UrlActionFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public UrlActionFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The fragment writes into this same writer, so its fields land beside __typename in one
          // object rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label is UrlAction, not the class name. Each fragment holder likewise prints as
        // Fragments, which matters when reading logs.
        $toString = "UrlAction{"
          + "__typename=" + __typename + ", "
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
        // Both fields are non-null by construction, so neither comparison needs a null check.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // This uses the same scheme as the outer hashCode over two fields: h = (1000003 ^
        // hash(__typename)) * 1000003 ^ hash(fragments).
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates its fragments mapper once and reuses it on every map call. The only field shown is
     * final.
     */
    public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
      final UrlActionFragments.UrlActionFragmentsMapper urlActionFragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

      @Override
      public UrlAction2 map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The reader passes the resolved type name to the callback, and the fragments mapper
        // ignores it. If readConditional yields null, the UrlAction2 constructor throws
        // NullPointerException with the message fragments == null.
        final UrlActionFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
          @Override
          public UrlActionFragments read(String conditionalType, ResponseReader reader) {
            return urlActionFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new UrlAction2(__typename, fragments);
      }
    }

    /**
     * Holds the one fragment of URLAction objects. The constructor requires its details object to
     * be non-null.
     */
    public static class UrlActionFragments {
      final @NotNull UrlActionDetails urlActionDetails;

      public UrlActionFragments(@NotNull UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public @NotNull UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The details are marshalled straight into the caller's writer, merging their fields
            // into the enclosing object.
            final UrlActionDetails $fragmentUtils = urlActionDetails;
            if ($fragmentUtils != null) {
              $fragmentUtils.marshaller().marshal(writer);
            }
          }
        };
      }

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      @Override
      public String toString() {
        if ($toString == null) {
          // The text is cached on first call, like the outer class. The details print through
          // their own toString.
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
        if (!$hashCodeMemoized) {
          // With a details hash of 5, h = 1 * 1000003 ^ 5 = 1000006.
          int h = 1;
          h *= 1000003;
          h ^= urlActionDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Stateless apart from its final details mapper, so one instance can serve every UrlAction2
       * read.
       */
      public static final class UrlActionFragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        /**
         * The result is checked through Utils.b before construction, and the constructor runs the
         * same check again.
         */
        public UrlActionFragments map(ResponseReader reader, String __typename) {
          // The details mapper reads from the same reader that is positioned on the urlAction
          // object. The __typename argument plays no part in the result.
          UrlActionDetails urlActionDetails = urlActionDetailsFieldMapper.map(reader);
          return new UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * Wraps the required cashBack object. All three listed concrete types map to the same single
   * fragment holder, so callers cannot tell them apart except through __typename.
   */
  public static class CashBack {
    /**
     * Three concrete types are listed here, and each one is read through the same
     * CashBackRepresentableDetails mapper.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage", "CashBackMoney", "CashBackRange"))
    };

    final @NotNull String __typename;

    /**
     * Not annotated, but it is null-checked in the constructor, which marshal and equals rely on.
     */
    private final CashBackFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CashBack(@NotNull String __typename, @NotNull CashBackFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CashBackFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The fragment's fields go into the same writer after __typename, at the same level.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CashBack{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof CashBack) {
        CashBack that = (CashBack) o;
        // Both fields are non-null by construction, so they are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // h = (1000003 ^ hash(__typename)) * 1000003 ^ hash(fragments), with int wrap-around.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then resolves the fragment through readConditional. It holds one reusable
     * fragments mapper.
     */
    public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
      final CashBackFragments.CashBackFragmentsMapper cashBackFragmentsMapper = new CashBackFragments.CashBackFragmentsMapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // If readConditional returns null, the CashBack constructor throws NullPointerException
        // naming fragments.
        final CashBackFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBackFragments>() {
          @Override
          public CashBackFragments read(String conditionalType, ResponseReader reader) {
            return cashBackFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new CashBack(__typename, fragments);
      }
    }

    /**
     * Holds the single fragment shared by the percentage, money and range variants.
     */
    public static class CashBackFragments {
      final @NotNull CashBackRepresentableDetails cashBackRepresentableDetails;

      public CashBackFragments(@NotNull CashBackRepresentableDetails cashBackRepresentableDetails) {
        this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
      }

      public @NotNull CashBackRepresentableDetails cashBackRepresentableDetails() {
        return this.cashBackRepresentableDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The details write into the caller's writer, so their fields sit inside the cashBack
            // object beside __typename.
            final CashBackRepresentableDetails $fragmentUtils = cashBackRepresentableDetails;
            if ($fragmentUtils != null) {
              $fragmentUtils.marshaller().marshal(writer);
            }
          }
        };
      }

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "cashBackRepresentableDetails=" + cashBackRepresentableDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CashBackFragments) {
          CashBackFragments that = (CashBackFragments) o;
          // The only field is required, so equality reduces to equality of the details object.
          return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // For a details hash of 5, the result is 1000006.
          int h = 1;
          h *= 1000003;
          h ^= cashBackRepresentableDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class CashBackFragmentsMapper {
        final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsFieldMapper = new CashBackRepresentableDetails.Mapper();

        /**
         * The __typename argument is not consulted. Every variant goes through the same details
         * mapper, and a null result throws before construction.
         */
        public CashBackFragments map(ResponseReader reader, String __typename) {
          CashBackRepresentableDetails cashBackRepresentableDetails = cashBackRepresentableDetailsFieldMapper.map(reader);
          return new CashBackFragments(Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null"));
        }
      }
    }
  }

  /**
   * Wraps the required logo object, whose only fragment is an Image read into ImageDetails.
   */
  public static class Logo {
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final @NotNull String __typename;

    private final LogoFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Logo(@NotNull String __typename, @NotNull LogoFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public LogoFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The image fields are merged into the logo object through this same writer.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Logo{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof Logo) {
        Logo that = (Logo) o;
        // Both fields are non-null by construction, so neither comparison needs a null check.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then the fragment, reusing one fragments mapper across calls.
     */
    public static final class LogoMapper implements ResponseFieldMapper<Logo> {
      final LogoFragments.LogoFragmentsMapper logoFragmentsMapper = new LogoFragments.LogoFragmentsMapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // A null result from readConditional makes the Logo constructor throw NullPointerException
        // naming fragments.
        final LogoFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<LogoFragments>() {
          @Override
          public LogoFragments read(String conditionalType, ResponseReader reader) {
            return logoFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Logo(__typename, fragments);
      }
    }

    /**
     * Holds the Image fragment. The constructor requires its details to be non-null.
     */
    public static class LogoFragments {
      final @NotNull ImageDetails imageDetails;

      public LogoFragments(@NotNull ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public @NotNull ImageDetails imageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The image details write into the caller's writer rather than a nested object.
            final ImageDetails $fragmentUtils = imageDetails;
            if ($fragmentUtils != null) {
              $fragmentUtils.marshaller().marshal(writer);
            }
          }
        };
      }

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageDetails=" + imageDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof LogoFragments) {
          LogoFragments that = (LogoFragments) o;
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With an imageDetails hash of 5, h becomes 1000006.
          int h = 1;
          h *= 1000003;
          h ^= imageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class LogoFragmentsMapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * Reads ImageDetails from the reader positioned on the logo object. The __typename
         * argument is not used.
         */
        public LogoFragments map(ResponseReader reader, String __typename) {
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          return new LogoFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * One element of the optional analytics list. Its only fragment is AnalyticProperty.
   */
  public static class Analytic2 {
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final @NotNull String __typename;

    private final AnalyticFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Analytic2(@NotNull String __typename, @NotNull AnalyticFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AnalyticFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The property's fields are merged into each list element's object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label is Analytic, not the class name.
        $toString = "Analytic{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2) o;
        // Both fields are non-null by construction, so they are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Called once per list element by the outer mapper, reusing one fragments mapper each time.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      final AnalyticFragments.AnalyticFragmentsMapper analyticFragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // If readConditional yields null, the Analytic2 constructor throws NullPointerException
        // naming fragments.
        final AnalyticFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
          @Override
          public AnalyticFragments read(String conditionalType, ResponseReader reader) {
            return analyticFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Analytic2(__typename, fragments);
      }
    }

    /**
     * Holds the AnalyticProperty fragment of one analytics element.
     */
    public static class AnalyticFragments {
      final @NotNull AnalyticProperty analyticPropertyDetails;

      public AnalyticFragments(@NotNull AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public @NotNull AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The property writes into the element's writer, so its fields sit beside __typename.
            final AnalyticProperty $fragmentUtils = analyticPropertyDetails;
            if ($fragmentUtils != null) {
              $fragmentUtils.marshaller().marshal(writer);
            }
          }
        };
      }

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AnalyticFragments) {
          AnalyticFragments that = (AnalyticFragments) o;
          // Equality depends only on the property object, because that is the only field.
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          // For a property hash of 5, the result is 1000006.
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class AnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        /**
         * Reads the property from the element's reader. The __typename argument plays no part.
         */
        public AnalyticFragments map(ResponseReader reader, String __typename) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsFieldMapper.map(reader);
          return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Wraps the required activationDetails object. Its only fragment is OfferItemActivationDetail,
   * read into OfferItemActivationDetails.
   */
  public static class ActivationDetails {
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("OfferItemActivationDetail"))
    };

    final @NotNull String __typename;

    private final ActivationDetailsFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ActivationDetails(@NotNull String __typename, @NotNull ActivationDetailsFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ActivationDetailsFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The activation detail fields are written into this writer after __typename, flat
          // rather than nested.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ActivationDetails{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof ActivationDetails) {
        ActivationDetails that = (ActivationDetails) o;
        // Both fields are non-null by construction, so they are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // h = (1000003 ^ hash(__typename)) * 1000003 ^ hash(fragments).
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and then the fragment, with one reusable fragments mapper.
     */
    public static final class ActivationDetailsMapper implements ResponseFieldMapper<ActivationDetails> {
      final ActivationDetailsFragments.ActivationDetailsFragmentsMapper activationDetailsFragmentsMapper = new ActivationDetailsFragments.ActivationDetailsFragmentsMapper();

      @Override
      public ActivationDetails map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // A null from readConditional makes the ActivationDetails constructor throw
        // NullPointerException naming fragments.
        final ActivationDetailsFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ActivationDetailsFragments>() {
          @Override
          public ActivationDetailsFragments read(String conditionalType, ResponseReader reader) {
            return activationDetailsFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ActivationDetails(__typename, fragments);
      }
    }

    /**
     * Holds the OfferItemActivationDetail fragment. The constructor requires its details to be
     * non-null.
     */
    public static class ActivationDetailsFragments {
      final @NotNull OfferItemActivationDetails offerItemActivationDetails;

      public ActivationDetailsFragments(@NotNull OfferItemActivationDetails offerItemActivationDetails) {
        this.offerItemActivationDetails = Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null");
      }

      public @NotNull OfferItemActivationDetails offerItemActivationDetails() {
        return this.offerItemActivationDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The details write into the caller's writer, merging their fields into the
            // activationDetails object.
            final OfferItemActivationDetails $fragmentUtils = offerItemActivationDetails;
            if ($fragmentUtils != null) {
              $fragmentUtils.marshaller().marshal(writer);
            }
          }
        };
      }

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "offerItemActivationDetails=" + offerItemActivationDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ActivationDetailsFragments) {
          ActivationDetailsFragments that = (ActivationDetailsFragments) o;
          return this.offerItemActivationDetails.equals(that.offerItemActivationDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          // For a details hash of 5, h becomes 1000006.
          h *= 1000003;
          h ^= offerItemActivationDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class ActivationDetailsFragmentsMapper {
        final OfferItemActivationDetails.Mapper offerItemActivationDetailsFieldMapper = new OfferItemActivationDetails.Mapper();

        /**
         * Reads the details from the reader positioned on the activationDetails object. The
         * __typename argument is not used.
         */
        public ActivationDetailsFragments map(ResponseReader reader, String __typename) {
          OfferItemActivationDetails offerItemActivationDetails = offerItemActivationDetailsFieldMapper.map(reader);
          return new ActivationDetailsFragments(Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null"));
        }
      }
    }
  }

  /**
   * Builds one ContentFeedItemActivationCardDetails from a reader. Its five nested mappers are
   * created once per mapper instance and reused on every map call.
   */
  public static final class ContentFeedItemActivationCardDetailsMapper implements ResponseFieldMapper<ContentFeedItemActivationCardDetails> {
    final ActivationDetails.ActivationDetailsMapper activationDetailsFieldMapper = new ActivationDetails.ActivationDetailsMapper();

    final Analytic2.AnalyticMapper analytic2FieldMapper = new Analytic2.AnalyticMapper();

    final Logo.LogoMapper logoFieldMapper = new Logo.LogoMapper();

    final CashBack.CashBackMapper cashBackFieldMapper = new CashBack.CashBackMapper();

    final UrlAction2.UrlActionMapper urlAction2FieldMapper = new UrlAction2.UrlActionMapper();

    @Override
    public ContentFeedItemActivationCardDetails map(ResponseReader reader) {
      // Fields are read in RESPONSE_FIELDS order. The four optional results (analytics,
      // description, urlAction, expiration) are passed on as returned and may be null. The
      // required ones go through the Utils.b calls in the constructor.
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      // The cast needs index 1 to be the ID custom-type entry, and the read value must be a String
      // or the cast throws ClassCastException.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
      final ActivationDetails activationDetails = reader.readObject(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<ActivationDetails>() {
        @Override
        public ActivationDetails read(ResponseReader reader) {
          return activationDetailsFieldMapper.map(reader);
        }
      });
      // Each list element is read as a nested object through the shared Analytic2 mapper, so each
      // element goes through its own __typename and fragment read.
      final List<Analytic2> analytics = reader.readList(RESPONSE_FIELDS[3], new ResponseReader.ListReader<Analytic2>() {
        @Override
        public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
            @Override
            public Analytic2 read(ResponseReader reader) {
              return analytic2FieldMapper.map(reader);
            }
          });
        }
      });
      final Logo logo = reader.readObject(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<Logo>() {
        @Override
        public Logo read(ResponseReader reader) {
          return logoFieldMapper.map(reader);
        }
      });
      // title is required and is checked again by the constructor. description, read next, is
      // optional and may stay null.
      final String title = reader.readString(RESPONSE_FIELDS[5]);
      final String description = reader.readString(RESPONSE_FIELDS[6]);
      final CashBack cashBack = reader.readObject(RESPONSE_FIELDS[7], new ResponseReader.ObjectReader<CashBack>() {
        @Override
        public CashBack read(ResponseReader reader) {
          return cashBackFieldMapper.map(reader);
        }
      });
      // urlAction is the only optional object, so a null here goes straight through to the
      // constructor, which accepts it.
      final UrlAction2 urlAction = reader.readObject(RESPONSE_FIELDS[8], new ResponseReader.ObjectReader<UrlAction2>() {
        @Override
        public UrlAction2 read(ResponseReader reader) {
          return urlAction2FieldMapper.map(reader);
        }
      });
      // The same cast rule applies at index 9: the DATETIME entry must yield a String.
      final String expiration = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[9]);
      // The arguments follow the constructor's parameter order. A required value that came back
      // null fails here with a message naming that field.
      return new ContentFeedItemActivationCardDetails(__typename, id, activationDetails, analytics, logo, title, description, cashBack, urlAction, expiration);
    }
  }
}
