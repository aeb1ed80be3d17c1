/*
 * Models one ContentFeedItemOfferShare response object as an immutable value, together with three
 * nested selections: a list of analytics entries, a required cash-back value and an optional offer
 * logo. Reading goes through the Mapper classes. The top-level Mapper pulls each field from a
 * ResponseReader in FIELDS order and hands nested objects to the child mappers, whose fragment
 * mappers in turn delegate to the AnalyticProperty, CashBackRepresentableDetails and ImageDetails
 * mappers. Writing runs the same path in reverse: each marshaller writes its own fields, then lets
 * its fragment holder write the fragment's fields into the same ResponseWriter. Each of the seven
 * value classes caches its toString and hashCode after first use, which holds up because all their
 * fields are final.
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

/**
 * An immutable value for one ContentFeedItemOfferShare object. Only analytics and offerLogo may be
 * null, matching the two FIELDS entries whose optional flag is true.
 */
public class ContentFeedItemOfferShare {
  /**
   * Field descriptors in wire order. marshal and map address them by index, so FIELDS[0] to
   * FIELDS[8] must stay aligned with the writes and reads below; moving an entry silently pairs a
   * value with the wrong name. The fourth argument is the optional flag, and only analytics (index
   * 2) and offerLogo (index 6) pass true. The id and offerId entries are custom scalars of
   * CustomScalarType.ID, held as String here.
   */
  static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()), ResponseField.forString("shareText", "shareText", null, false, Collections.emptyList()), ResponseField.forString("buttonTitle", "buttonTitle", null, false, Collections.emptyList()), ResponseField.forObject("offerLogo", "offerLogo", null, true, Collections.emptyList()), ResponseField.forCustomType("offerId", "offerId", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forString("offerName", "offerName", null, false, Collections.emptyList())};

  /**
   * Holds the single type name this selection applies to, wrapped so callers cannot modify the
   * list.
   */
  public final static List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemOfferShare"));

  /**
   * Used by equals, hashCode and marshal, but unlike the other fields it has no accessor.
   */
  final String typename;

  final String id;

  /**
   * Nullable. When present, each element is a full Analytic2 value with its own fragment data.
   */
  final List<Analytic2> analytics;

  final CashBack cashBack;

  final String shareText;

  final String buttonTitle;

  /**
   * Nullable, unlike cashBack. marshal writes an explicit null for it, and equals and hashCode
   * handle the null case separately.
   */
  final OfferLogo offerLogo;

  final String offerId;

  final String offerName;

  /**
   * Lazily built toString result. It is volatile so a value written by one thread is seen by
   * others, and transient so Java serialization leaves it out. Caching is correct only because
   * every field it prints is final.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true. A separate flag is needed because 0 is
   * a legitimate hash value and cannot double as "not computed".
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Null checks run in parameter order, so the first null required argument is the one reported in
   * the exception. analytics and offerLogo are stored unchecked, and the analytics list is kept by
   * reference rather than copied.
   */
  public ContentFeedItemOfferShare(String typename, String id, List<Analytic2> analytics,
      CashBack cashBack, String shareText, String buttonTitle, OfferLogo offerLogo, String offerId,
      String offerName) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    this.shareText = Utils.checkNotNull(shareText, "shareText == null");
    this.buttonTitle = Utils.checkNotNull(buttonTitle, "buttonTitle == null");
    this.offerLogo = offerLogo;
    this.offerId = Utils.checkNotNull(offerId, "offerId == null");
    this.offerName = Utils.checkNotNull(offerName, "offerName == null");
  }

  public String id() {
    return this.id;
  }

  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public CashBack cashBack() {
    return this.cashBack;
  }

  public String shareText() {
    return this.shareText;
  }

  public String buttonTitle() {
    return this.buttonTitle;
  }

  public OfferLogo offerLogo() {
    return this.offerLogo;
  }

  public String offerId() {
    return this.offerId;
  }

  public String offerName() {
    return this.offerName;
  }

  /**
   * Returns a fresh marshaller that writes the nine fields in FIELDS order. It reads this object's
   * final fields when marshal runs, so one marshaller can be used more than once with the same
   * output.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        // The list writer turns each Analytic2 into a nested object by delegating to that
        // element's own marshaller. The raw List parameter is cast back to List<Analytic2>, which
        // holds because the only list passed here is analytics.
        writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
            for (Analytic2 $item : ((List<Analytic2>) value)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // cashBack is kept non-null by the constructor, so it is marshalled without a check,
        // unlike offerLogo below.
        writer.writeObject(FIELDS[3], cashBack.marshaller());
        writer.writeString(FIELDS[4], shareText);
        writer.writeString(FIELDS[5], buttonTitle);
        // A missing logo is written as an explicit null object for the optional FIELDS[6].
        writer.writeObject(FIELDS[6], offerLogo != null ? offerLogo.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], offerId);
        writer.writeString(FIELDS[8], offerName);
      }
    };
  }

  /**
   * Builds the description once and reuses it. Two threads racing here may each build it, but they
   * produce equal strings, so the race only costs work. Nested values appear through their own
   * cached toString.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ContentFeedItemOfferShare{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "analytics=" + analytics + ", "
        + "cashBack=" + cashBack + ", "
        + "shareText=" + shareText + ", "
        + "buttonTitle=" + buttonTitle + ", "
        + "offerLogo=" + offerLogo + ", "
        + "offerId=" + offerId + ", "
        + "offerName=" + offerName
        + "}";
    }
    return $toString;
  }

  /**
   * Compares all nine fields, using null-aware comparison only for the two optional ones. Required
   * fields are dereferenced directly because the constructor keeps them non-null. The cached
   * string and hash fields take no part in the comparison.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemOfferShare) {
      ContentFeedItemOfferShare that = (ContentFeedItemOfferShare) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && this.cashBack.equals(that.cashBack)
       && this.shareText.equals(that.shareText)
       && this.buttonTitle.equals(that.buttonTitle)
       && (this.offerLogo == null ? that.offerLogo == null : this.offerLogo.equals(that.offerLogo))
       && this.offerId.equals(that.offerId)
       && this.offerName.equals(that.offerName);
    }
    return false;
  }

  /**
   * Folds each field in with h = (h * 1000003) ^ fieldHash, starting from 1, with a null optional
   * field contributing 0; int overflow simply wraps. Field order matters: swapping two of the
   * steps changes the result for most inputs.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : this.analytics.hashCode();
      h *= 1000003;
      h ^= this.cashBack.hashCode();
      h *= 1000003;
      h ^= this.shareText.hashCode();
      h *= 1000003;
      h ^= this.buttonTitle.hashCode();
      h *= 1000003;
      h ^= (offerLogo == null) ? 0 : this.offerLogo.hashCode();
      h *= 1000003;
      h ^= this.offerId.hashCode();
      h *= 1000003;
      h ^= this.offerName.hashCode();
      // The hash is stored before the volatile flag is set. A thread that reads the flag as true
      // therefore also sees the stored hash, and never returns a stale 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a ContentFeedItemOfferShare from a ResponseReader. The child mappers are fields, so one
   * Mapper instance creates them once and reuses them for every object and every analytics element
   * it reads.
   */
  public static final class Mapper implements ResponseFieldMapper<ContentFeedItemOfferShare> {
    final Analytic2.Mapper analytic2FieldMapper = new Analytic2.Mapper();

    final CashBack.Mapper cashBackFieldMapper = new CashBack.Mapper();

    final OfferLogo.Mapper offerLogoFieldMapper = new OfferLogo.Mapper();

    @Override
    public ContentFeedItemOfferShare map(ResponseReader reader) {
      // Reads proceed in FIELDS order, mirroring marshal. Each value goes straight to the
      // constructor, so a null returned for a required field is rejected there.
      final String typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // Each list item is read as a nested object and mapped by the shared analytic2FieldMapper.
      // readList returns the whole List that the constructor stores.
      final List<Analytic2> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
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
      final CashBack cashBack = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<CashBack>() {
        @Override
        public CashBack read(ResponseReader reader) {
          return cashBackFieldMapper.map(reader);
        }
      });
      final String shareText = reader.readString(FIELDS[4]);
      final String buttonTitle = reader.readString(FIELDS[5]);
      // offerLogo may come back null, which the constructor accepts.
      final OfferLogo offerLogo = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<OfferLogo>() {
        @Override
        public OfferLogo read(ResponseReader reader) {
          return offerLogoFieldMapper.map(reader);
        }
      });
      final String offerId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
      final String offerName = reader.readString(FIELDS[8]);
      // Arguments must follow the constructor's parameter order. Swapping two String arguments,
      // such as shareText and buttonTitle, would still compile but would mislabel the data.
      return new ContentFeedItemOfferShare(typename, id, analytics, cashBack, shareText, buttonTitle, offerLogo, offerId, offerName);
    }
  }

  /**
   * One analytics entry: its __typename plus an AnalyticFragments holder, both required by the
   * constructor.
   */
  public static class Analytic2 {
    // the second field carries the fragments selected by the listed type conditions
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

    final String typename;

    private final AnalyticFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Analytic2(String typename, AnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AnalyticFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment holder write its fields into the same writer. The
     * fragment's fields therefore appear flat beside __typename rather than as a nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          final AnalyticFragments $fragments = fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * The printed label is "Analytic", not the class name Analytic2, so searches through log
     * output should use that label.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Analytic{"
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
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same fold as the outer hashCode over two fields: ((1 * 1000003) ^ typename.hashCode()) *
     * 1000003 ^ fragments.hashCode().
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename first, then the fragment entry FIELDS[1]. readConditional passes a
     * conditionalType string and the reader to the callback, and both are forwarded to the
     * fragment mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Analytic2> {
      final AnalyticFragments.Mapper analyticFragmentsFieldMapper = new AnalyticFragments.Mapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The fragment result must be non-null, because the constructor rejects a null fragments
        // holder.
        final AnalyticFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
          @Override
          public AnalyticFragments read(String conditionalType, ResponseReader reader) {
            return analyticFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Analytic2(typename, fragments);
      }
    }

    /**
     * Wraps the AnalyticProperty fragment data for one analytics entry. The constructor requires
     * it to be non-null.
     */
    public static class AnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * Delegates the whole write to the fragment's own marshaller and adds no fields of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AnalyticProperty $analyticPropertyDetails = analyticPropertyDetails;
            if ($analyticPropertyDetails != null) {
              $analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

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
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      /**
       * With one field, the result is 1000003 ^ analyticPropertyDetails.hashCode(). For example, a
       * fragment hash of 5 gives 1000003 ^ 5 = 1000006.
       */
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
       * Not a ResponseFieldMapper, because its map takes the extra conditionalType argument
       * supplied through readConditional. It maps the current reader as AnalyticProperty without
       * branching on that type name.
       */
      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyFieldMapper = new AnalyticProperty.Mapper();

        /**
         * Wraps whatever AnalyticProperty the mapper returns. A null result throws here, with a
         * message naming analyticPropertyDetails.
         */
        public AnalyticFragments map(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyFieldMapper.map(reader);
          return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Cash-back value whose concrete __typename is one of the three types listed in FIELDS[1]. All
   * three are mapped through the same CashBackRepresentableDetails fragment.
   */
  public static class CashBack {
    // the second field carries the fragments selected by the listed type conditions
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage", "CashBackMoney", "CashBackRange"))};

    final String typename;

    private final CashBackFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CashBack(String typename, CashBackFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CashBackFragments fragments() {
      return this.fragments;
    }

    /**
     * Used only for a non-null cashBack. It writes __typename and then the fragment's fields into
     * the same writer, as Analytic2 does.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          final CashBackFragments $fragments = fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CashBack{"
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
      if (o instanceof CashBack) {
        CashBack that = (CashBack) o;
        // Two values are equal only if both __typename and fragment data match, so equal details
        // under different concrete types compare unequal.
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
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Mirrors Analytic2.Mapper step for step. The conditionalType string reaches
     * CashBackFragments.Mapper but does not change which mapper runs.
     */
    public static final class Mapper implements ResponseFieldMapper<CashBack> {
      final CashBackFragments.Mapper cashBackFragmentsFieldMapper = new CashBackFragments.Mapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final CashBackFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBackFragments>() {
          @Override
          public CashBackFragments read(String conditionalType, ResponseReader reader) {
            return cashBackFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CashBack(typename, fragments);
      }
    }

    /**
     * Holder for the CashBackRepresentableDetails fragment. The constructor makes it non-null.
     */
    public static class CashBackFragments {
      final CashBackRepresentableDetails cashBackRepresentableDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CashBackFragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
        this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
      }

      public CashBackRepresentableDetails cashBackRepresentableDetails() {
        return this.cashBackRepresentableDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CashBackRepresentableDetails $cashBackRepresentableDetails = cashBackRepresentableDetails;
            if ($cashBackRepresentableDetails != null) {
              $cashBackRepresentableDetails.marshaller().marshal(writer);
            }
          }
        };
      }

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
          return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
        }
        return false;
      }

      /**
       * The one-field fold gives 1000003 ^ cashBackRepresentableDetails.hashCode(); for example, a
       * details hash of 0 yields exactly 1000003.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cashBackRepresentableDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsFieldMapper = new CashBackRepresentableDetails.Mapper();

        /**
         * The conditionalType argument is not consulted. A null CashBackRepresentableDetails
         * result throws here, before the holder's own constructor check would run.
         */
        public CashBackFragments map(ResponseReader reader, String conditionalType) {
          CashBackRepresentableDetails cashBackRepresentableDetails = cashBackRepresentableDetailsFieldMapper.map(reader);
          return new CashBackFragments(Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null"));
        }
      }
    }
  }

  /**
   * The offer's logo: __typename plus an OfferLogoFragments holder of ImageDetails. Both are
   * required once an OfferLogo exists, even though the parent may hold no logo at all.
   */
  public static class OfferLogo {
    // the second field carries the fragments selected by the listed type conditions
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))};

    final String typename;

    private final OfferLogoFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public OfferLogo(String typename, OfferLogoFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public OfferLogoFragments fragments() {
      return this.fragments;
    }

    /**
     * Runs only through the parent's marshaller when offerLogo is non-null; the parent writes a
     * null object instead. It writes __typename, then the image fields flat into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          final OfferLogoFragments $fragments = fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OfferLogo{"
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
      // Equal only if both __typename and the image fragment match, so the same image under a
      // different typename compares unequal.
      if (o instanceof OfferLogo) {
        OfferLogo that = (OfferLogo) o;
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
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Same two-step read as the other nested mappers: __typename, then the fragment entry, which
     * ends in ImageDetails.ImageDetailsMapper.
     */
    public static final class Mapper implements ResponseFieldMapper<OfferLogo> {
      final OfferLogoFragments.Mapper offerLogoFragmentsFieldMapper = new OfferLogoFragments.Mapper();

      @Override
      public OfferLogo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final OfferLogoFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<OfferLogoFragments>() {
          @Override
          public OfferLogoFragments read(String conditionalType, ResponseReader reader) {
            return offerLogoFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new OfferLogo(typename, fragments);
      }
    }

    /**
     * Holds the ImageDetails fragment for one logo. Equality and hashing depend on that fragment
     * alone.
     */
    public static class OfferLogoFragments {
      final ImageDetails imageDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public OfferLogoFragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ImageDetails $imageDetails = imageDetails;
            if ($imageDetails != null) {
              $imageDetails.marshaller().marshal(writer);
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
        if (o instanceof OfferLogoFragments) {
          OfferLogoFragments that = (OfferLogoFragments) o;
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      /**
       * The one-field fold gives 1000003 ^ imageDetails.hashCode(), computed once and then served
       * from the cache.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        /**
         * The nested mapper here is ImageDetails.ImageDetailsMapper rather than a class named
         * Mapper, unlike the other two fragment types.
         */
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * Wraps whatever ImageDetails the mapper returns, and a null result throws here. The
         * conditionalType string is not consulted, so every logo is read as an image.
         */
        public OfferLogoFragments map(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = imageDetailsFieldMapper.map(reader);
          return new OfferLogoFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }
}
