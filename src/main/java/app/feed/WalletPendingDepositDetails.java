package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Response model for a WalletPendingDeposit. All fields are final and set only in the constructor.
 * Mapper reads it and marshaller() writes it back, both in FIELDS order; toString and hashCode are
 * computed once and cached.
 */
public class WalletPendingDepositDetails {

  /**
   * The marshaller and the Mapper address these entries by index, 0 to 6, so this order is a
   * contract: inserting or moving an entry must be matched in both places. Index 3 is the DATETIME
   * custom scalar, and index 4 carries the argument dateless = true.
   */
  static final v4.l_2[] FIELDS = new v4.l_2[] {
      v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
      v4.l_2.k("icon", "icon", null, true, Collections.emptyList()),
      v4.l_2.k("amount", "amount", null, false, Collections.emptyList()),
      v4.l_2.e("timestamp", "timestamp", null, false, CustomScalarType.DATETIME, Collections.emptyList()),
      v4.l_2.l("description", "description", new x4.g_2<>(1).b("dateless", Boolean.TRUE).a(), false, Collections.emptyList()),
      v4.l_2.l("information", "information", null, true, Collections.emptyList()),
      v4.l_2.k("pendingTransactionAlert", "pendingTransactionAlert", null, true, Collections.emptyList())
  };

  /**
   * Holds the single type name this class maps. The list is unmodifiable, so code that tests
   * membership cannot change it.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "WalletPendingDeposit"
  ));

  final String __typename;

  final Icon2 icon;

  final Amount amount;

  final String timestamp;

  final String description;

  final String information;

  final PendingTransactionAlert pendingTransactionAlert;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legal hash value. Testing $hashCode == 0 instead
   * would recompute the hash every time the real hash is 0.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * icon, information and pendingTransactionAlert may be null, and marshaller, equals and hashCode
   * test each of them. The other four are dereferenced in those methods without a test, so they
   * must not be null.
   */
  public WalletPendingDepositDetails(String __typename, Icon2 icon, Amount amount, String timestamp, String description, String information, PendingTransactionAlert pendingTransactionAlert) {
    this.__typename = x4.h_2.b(__typename, "__typename == null");
    this.icon = icon;
    this.amount = x4.h_2.b(amount, "amount == null");
    this.timestamp = x4.h_2.b(timestamp, "timestamp == null");
    this.description = x4.h_2.b(description, "description == null");
    this.information = information;
    this.pendingTransactionAlert = pendingTransactionAlert;
  }

  public Icon2 getIcon() {
    return this.icon;
  }

  public Amount getAmount() {
    return this.amount;
  }

  public String getTimestamp() {
    return this.timestamp;
  }

  public String getDescription() {
    return this.description;
  }

  public String getInformation() {
    return this.information;
  }

  public PendingTransactionAlert getPendingTransactionAlert() {
    return this.pendingTransactionAlert;
  }

  public v4.n_2 marshaller() {
    return new v4.n_2() {
      @Override
      public void a(v4.p_2 writer) {
        writer.d(FIELDS[0], __typename);
        // An absent optional object is passed as null instead of its marshaller, so the field at
        // this index is still visited.
        writer.f(FIELDS[1], icon != null ? icon.marshaller() : null);
        writer.f(FIELDS[2], amount.marshaller());
        // This cast, and the one in the Mapper, assume FIELDS[3] is a v4.l_2.c_2. Reordering
        // FIELDS or building that entry with another factory makes the cast fail at run time.
        writer.g((v4.l_2.c_2) FIELDS[3], timestamp);
        writer.d(FIELDS[4], description);
        writer.d(FIELDS[5], information);
        writer.f(FIELDS[6], pendingTransactionAlert != null ? pendingTransactionAlert.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // The fields are final, so the string is built once and then reused. Two threads may both
    // build it, but both produce equal strings, so the extra build only costs time.
    if ($toString == null) {
      $toString = "WalletPendingDepositDetails{"
        + "__typename=" + __typename + ", "
        + "icon=" + icon + ", "
        + "amount=" + amount + ", "
        + "timestamp=" + timestamp + ", "
        + "description=" + description + ", "
        + "information=" + information + ", "
        + "pendingTransactionAlert=" + pendingTransactionAlert
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WalletPendingDepositDetails) {
      WalletPendingDepositDetails that = (WalletPendingDepositDetails) o;
      // An optional field compares equal when both sides are null; the required fields are
      // compared directly.
      return this.__typename.equals(that.__typename)
       && (this.icon == null ? that.icon == null : this.icon.equals(that.icon))
       && this.amount.equals(that.amount)
       && this.timestamp.equals(that.timestamp)
       && this.description.equals(that.description)
       && (this.information == null ? that.information == null : this.information.equals(that.information))
       && (this.pendingTransactionAlert == null ? that.pendingTransactionAlert == null : this.pendingTransactionAlert.equals(that.pendingTransactionAlert));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, letting int overflow
    // wrap. An absent optional field contributes 0. The fields hashed here must stay the same set
    // that equals compares, or equal objects could get different hashes.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (icon == null) ? 0 : icon.hashCode();
      h *= 1000003;
      h ^= amount.hashCode();
      h *= 1000003;
      h ^= timestamp.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= (information == null) ? 0 : information.hashCode();
      h *= 1000003;
      h ^= (pendingTransactionAlert == null) ? 0 : pendingTransactionAlert.hashCode();
      $hashCode = h;
      // The flag is written after the value, and both are volatile, so a thread that sees the flag
      // set also sees the stored hash. Swapping these two lines would let another thread return 0
      // before the hash is stored.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Reads the seven fields in FIELDS order and passes them straight to the constructor.
   */
  public static final class Mapper implements v4.m_2<WalletPendingDepositDetails> {
    /**
     * The sub-mappers are created once per Mapper and reused for every read.
     */
    final Icon2.Mapper iconFieldMapper = new Icon2.Mapper();

    final Amount.Mapper amountFieldMapper = new Amount.Mapper();

    final PendingTransactionAlert.Mapper pendingTransactionAlertFieldMapper = new PendingTransactionAlert.Mapper();

    @Override
    public WalletPendingDepositDetails a(v4.o_2 reader) {
      final String __typename = reader.b(FIELDS[0]);
      // Nested objects are read through callbacks that delegate to the sub-mappers held above.
      final Icon2 icon = reader.c(FIELDS[1], new v4.o_2.d_2<Icon2>() {
        @Override
        public Icon2 a(v4.o_2 reader) {
          return iconFieldMapper.a(reader);
        }
      });
      final Amount amount = reader.c(FIELDS[2], new v4.o_2.d_2<Amount>() {
        @Override
        public Amount a(v4.o_2 reader) {
          return amountFieldMapper.a(reader);
        }
      });
      final String timestamp = reader.g((v4.l_2.c_2) FIELDS[3]);
      final String description = reader.b(FIELDS[4]);
      final String information = reader.b(FIELDS[5]);
      final PendingTransactionAlert pendingTransactionAlert = reader.c(FIELDS[6], new v4.o_2.d_2<PendingTransactionAlert>() {
        @Override
        public PendingTransactionAlert a(v4.o_2 reader) {
          return pendingTransactionAlertFieldMapper.a(reader);
        }
      });
      return new WalletPendingDepositDetails(__typename, icon, amount, timestamp, description, information, pendingTransactionAlert);
    }
  }

  /**
   * An icon.
   */
  public static class Icon2 {
    /**
     * The second entry repeats __typename with the type list ["Image"], and the Mapper reads the
     * fragment through it. Both entries are addressed by index.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
        v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        v4.l_2.g("__typename", "__typename", Arrays.asList("Image"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Icon2(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(FIELDS[0], __typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label printed is Icon, not the class name Icon2.
        $toString = "Icon{"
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
      if (o instanceof Icon2) {
        Icon2 that = (Icon2) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements v4.m_2<Icon2> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Icon2 a(v4.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        final Fragments fragments = reader.e(FIELDS[1], new v4.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, v4.o_2 reader) {
            return fragmentsFieldMapper.read(reader, conditionalType);
          }
        });
        return new Icon2(__typename, fragments);
      }
    }

    /**
     * Wraps the image details read through the "Image" entry. Its read always maps them, whatever
     * the condition type.
     */
    public static class Fragments {
      final ImageDetails imageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageDetails imageDetails) {
        this.imageDetails = x4.h_2.b(imageDetails, "imageDetails == null");
      }

      public ImageDetails getImageDetails() {
        return this.imageDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (imageDetails != null) {
              final v4.n_2 $fieldMarshaller = imageDetails.marshaller();
              $fieldMarshaller.a(writer);
            }
          }
        };
      }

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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.imageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final ImageDetails.Mapper imageDetailsFieldMapper = new ImageDetails.Mapper();

        public Fragments read(v4.o_2 reader, final String conditionalType) {
          // Unlike the alert fragments, this read ignores conditionalType and always maps the
          // image details.
          ImageDetails imageDetails = imageDetailsFieldMapper.a(reader);
          return new Fragments(x4.h_2.b(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Money amount.
   */
  public static class Amount {
    /**
     * Same layout as in Icon2, with the type list ["Money"]. The Mapper and marshaller depend on
     * index 0 being __typename and index 1 being the fragment entry.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
        v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        v4.l_2.g("__typename", "__typename", Arrays.asList("Money"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Amount(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(FIELDS[0], __typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Amount{"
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
      if (o instanceof Amount) {
        Amount that = (Amount) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements v4.m_2<Amount> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Amount a(v4.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        final Fragments fragments = reader.e(FIELDS[1], new v4.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, v4.o_2 reader) {
            return fragmentsFieldMapper.read(reader, conditionalType);
          }
        });
        return new Amount(__typename, fragments);
      }
    }

    /**
     * Wraps the money details read through the "Money" entry. Its read always maps them, whatever
     * the condition type.
     */
    public static class Fragments {
      final MoneyDetails2 moneyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(MoneyDetails2 moneyDetails) {
        this.moneyDetails = x4.h_2.b(moneyDetails, "moneyDetails == null");
      }

      public MoneyDetails2 getMoneyDetails() {
        return this.moneyDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (moneyDetails != null) {
              final v4.n_2 $fieldMarshaller = moneyDetails.marshaller();
              $fieldMarshaller.a(writer);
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.moneyDetails.equals(that.moneyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.moneyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final MoneyDetails2.Mapper moneyDetailsFieldMapper = new MoneyDetails2.Mapper();

        public Fragments read(v4.o_2 reader, final String conditionalType) {
          MoneyDetails2 moneyDetails = moneyDetailsFieldMapper.a(reader);
          // The fragment is built from moneyDetails itself, as read from the sub-mapper.
          x4.h_2.b(moneyDetails, "moneyDetails == null");
          return new Fragments(moneyDetails);
        }
      }
    }
  }

  /**
   * Alert attached to a pending transaction; one of the As* variants.
   */
  public interface PendingTransactionAlert {
    /**
     * Each variant supplies its own marshaller, so writing an alert needs no type test by the
     * caller.
     */
    v4.n_2 marshaller();

    /**
     * Holds one sub-mapper per variant. The fallback mapper is used only after both conditional
     * reads return null.
     */
    public static final class Mapper implements v4.m_2<PendingTransactionAlert> {
      final AsBasicAlert.Mapper asBasicAlertFieldMapper = new AsBasicAlert.Mapper();

      final AsWalletPendingTransactionAlert.Mapper asWalletPendingTransactionAlertFieldMapper = new AsWalletPendingTransactionAlert.Mapper();

      final AsURLActionButtonAlert.Mapper asURLActionButtonAlertFieldMapper = new AsURLActionButtonAlert.Mapper();

      // Tries each conditional variant in turn and falls back to the plain alert.
      @Override
      public PendingTransactionAlert a(v4.o_2 reader) {
        // BasicAlert is tried before URLActionButtonAlert. A null result moves on to the next
        // candidate, and the first non-null result is returned, so this order decides which
        // variant wins.
        final AsBasicAlert asBasicAlert = reader.e(v4.l_2.h("__typename", "__typename", Arrays.asList("BasicAlert")), new v4.o_2.a_2<AsBasicAlert>() {
          @Override
          public AsBasicAlert a(String conditionalType, v4.o_2 reader) {
            return asBasicAlertFieldMapper.a(reader);
          }
        });
        if (asBasicAlert != null) {
          return asBasicAlert;
        }
        final AsURLActionButtonAlert asURLActionButtonAlert = reader.e(v4.l_2.h("__typename", "__typename", Arrays.asList("URLActionButtonAlert")), new v4.o_2.a_2<AsURLActionButtonAlert>() {
          @Override
          public AsURLActionButtonAlert a(String conditionalType, v4.o_2 reader) {
            return asURLActionButtonAlertFieldMapper.a(reader);
          }
        });
        if (asURLActionButtonAlert != null) {
          return asURLActionButtonAlert;
        }
        // Any __typename that matched neither BasicAlert nor URLActionButtonAlert ends here, so an
        // unknown alert type still yields an object, but one that keeps only its __typename. A new
        // alert variant needs its own check above this return, or it will be read as this
        // fallback.
        return asWalletPendingTransactionAlertFieldMapper.a(reader);
      }
    }
  }

  /**
   * The UrlActionButtonAlert.
   */
  public static class AsURLActionButtonAlert implements PendingTransactionAlert {
    /**
     * Index 1 carries the type list ["URLActionButtonAlert"], the same name the outer Mapper tests
     * for before choosing this variant.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
        v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        v4.l_2.g("__typename", "__typename", Arrays.asList("URLActionButtonAlert"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsURLActionButtonAlert(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(FIELDS[0], __typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsURLActionButtonAlert{"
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
      if (o instanceof AsURLActionButtonAlert) {
        AsURLActionButtonAlert that = (AsURLActionButtonAlert) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements v4.m_2<AsURLActionButtonAlert> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AsURLActionButtonAlert a(v4.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        final Fragments fragments = reader.e(FIELDS[1], new v4.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, v4.o_2 reader) {
            return fragmentsFieldMapper.read(reader, conditionalType);
          }
        });
        return new AsURLActionButtonAlert(__typename, fragments);
      }
    }

    public static class Fragments {
      final UrlAlertDetails urlAlertDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * May be null, as the Mapper below stores null for a non-matching conditionalType.
       */
      public Fragments(UrlAlertDetails urlAlertDetails) {
        this.urlAlertDetails = urlAlertDetails;
      }

      public UrlAlertDetails getUrlAlertDetails() {
        return this.urlAlertDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            // This null test matters: urlAlertDetails is legitimately null whenever the condition
            // type did not match.
            if (urlAlertDetails != null) {
              final v4.n_2 $fieldMarshaller = urlAlertDetails.marshaller();
              $fieldMarshaller.a(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "urlAlertDetails=" + urlAlertDetails
            + "}";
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
          // Two fragments that both lack details are equal.
          return (this.urlAlertDetails == null) ? that.urlAlertDetails == null : this.urlAlertDetails.equals(that.urlAlertDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // A missing fragment hashes as 0, giving 1000003 for every fragment without details.
          h ^= (urlAlertDetails == null) ? 0 : urlAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final UrlAlertDetails.Mapper urlAlertDetailsFieldMapper = new UrlAlertDetails.Mapper();

        public Fragments read(v4.o_2 reader, final String conditionalType) {
          // Same rule as in AsBasicAlert: details are read only for a conditionalType in
          // UrlAlertDetails.POSSIBLE_TYPES, and null is stored otherwise.
          UrlAlertDetails urlAlertDetails = UrlAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? urlAlertDetailsFieldMapper.a(reader) : null;
          return new Fragments(urlAlertDetails);
        }
      }
    }
  }

  /**
   * Fallback alert variant that carries only its __typename.
   */
  public static class AsWalletPendingTransactionAlert implements PendingTransactionAlert {
    /**
     * The fallback carries only __typename, so it writes, compares and hashes nothing else.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
        v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsWalletPendingTransactionAlert(String __typename) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(FIELDS[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsWalletPendingTransactionAlert{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsWalletPendingTransactionAlert) {
        AsWalletPendingTransactionAlert that = (AsWalletPendingTransactionAlert) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: for a __typename of "A" (hash 65), h = 1000003 ^ 65 = 999938. 1000003 is
        // 0xF4243, and 0x43 ^ 0x41 leaves 0x02 in the low byte.
        h ^= this.__typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements v4.m_2<AsWalletPendingTransactionAlert> {
      @Override
      public AsWalletPendingTransactionAlert a(v4.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        return new AsWalletPendingTransactionAlert(__typename);
      }
    }
  }

  /**
   * The BasicAlert variant.
   */
  public static class AsBasicAlert implements PendingTransactionAlert {
    /**
     * Index 1 carries the type list ["BasicAlert"], the same name the outer Mapper tries first.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
        v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        v4.l_2.g("__typename", "__typename", Arrays.asList("BasicAlert"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsBasicAlert(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(FIELDS[0], __typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsBasicAlert{"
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
      if (o instanceof AsBasicAlert) {
        AsBasicAlert that = (AsBasicAlert) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements v4.m_2<AsBasicAlert> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AsBasicAlert a(v4.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        final Fragments fragments = reader.e(FIELDS[1], new v4.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, v4.o_2 reader) {
            return fragmentsFieldMapper.read(reader, conditionalType);
          }
        });
        return new AsBasicAlert(__typename, fragments);
      }
    }

    public static class Fragments {
      final BasicAlertDetails basicAlertDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * May be null, as the Mapper below stores null for a non-matching conditionalType.
       */
      public Fragments(BasicAlertDetails basicAlertDetails) {
        this.basicAlertDetails = basicAlertDetails;
      }

      public BasicAlertDetails getBasicAlertDetails() {
        return this.basicAlertDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            // Needed because basicAlertDetails is null whenever the condition type did not match.
            if (basicAlertDetails != null) {
              final v4.n_2 $fieldMarshaller = basicAlertDetails.marshaller();
              $fieldMarshaller.a(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "basicAlertDetails=" + basicAlertDetails
            + "}";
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
          return (this.basicAlertDetails == null) ? that.basicAlertDetails == null : this.basicAlertDetails.equals(that.basicAlertDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // A missing fragment hashes as 0, so every fragment without details gets the same hash,
          // 1000003.
          h ^= (basicAlertDetails == null) ? 0 : basicAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final BasicAlertDetails.Mapper basicAlertDetailsFieldMapper = new BasicAlertDetails.Mapper();

        public Fragments read(v4.o_2 reader, final String conditionalType) {
          // The details are read only when conditionalType is listed in
          // BasicAlertDetails.POSSIBLE_TYPES; otherwise the fragment holds null. That is why this
          // Fragments constructor takes null, and why its equals, hashCode and marshaller all test
          // for it.
          BasicAlertDetails basicAlertDetails = BasicAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? basicAlertDetailsFieldMapper.a(reader) : null;
          return new Fragments(basicAlertDetails);
        }
      }
    }
  }
}
