/*
 * Holds one button-impression payload from a GraphQL response: an offer id, a URL, a rank and a
 * nested cash-back object whose content comes from a fragment.
 * ButtonImpressionPayloadDetailsMapper reads the FIELDS entries in order and then descends through
 * CashBackMapper and CashBackFragmentsMapper for the cash-back part. marshaller() walks the same
 * chain to write the object back out. Each level keeps its own FIELDS array, and the mappers and
 * marshallers address its entries by index, so array order is part of the contract. All three
 * classes are immutable value objects that cache their toString and hashCode after first use.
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

public class ButtonImpressionPayloadDetails  {
  /**
   * Index positions are shared with marshaller() and the mapper: entry 0 is the type name, 3 the
   * integer rank and 4 the cash-back object. Inserting or reordering entries here means changing
   * every FIELDS[n] reference below. The false fourth argument marks each field as non-optional,
   * which matches the null checks in the constructor.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("offerId", "offerId", null, false, Collections.emptyList()),
    ResponseField.forString("url", "url", null, false, Collections.emptyList()),
    ResponseField.forInt("rank", "rank", null, false, Collections.emptyList()),
    ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList())
  };

  /**
   * The only GraphQL type name this shape applies to.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "ButtonImpressionPayload"
  ));

  final String typename;

  final String offerId;

  final String url;

  final int rank;

  final CashBack cashBack;

  /**
   * Filled lazily by toString. transient keeps it out of Java serialization, and volatile makes a
   * finished string visible to other threads.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  /**
   * Set only after hashCodeCache is written. Because both are volatile, a thread that reads true
   * also reads the stored hash.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Every reference argument must be non-null, or Utils.checkNotNull throws with the given
   * message. rank is a primitive and takes any int, including zero or negative values.
   */
  public ButtonImpressionPayloadDetails(String typename, String offerId, String url, int rank,
      CashBack cashBack) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.offerId = Utils.checkNotNull(offerId, "offerId == null");
    this.url = Utils.checkNotNull(url, "url == null");
    this.rank = rank;
    this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
  }

  public String getOfferId() {
    return this.offerId;
  }

  public String getUrl() {
    return this.url;
  }

  public int getRank() {
    return this.rank;
  }

  public CashBack getCashBack() {
    return this.cashBack;
  }

  /**
   * Builds a new marshaller on each call. It writes the five fields in FIELDS order, reading this
   * object's final fields when marshal runs.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], offerId);
        writer.writeString(FIELDS[2], url);
        writer.writeInt(FIELDS[3], rank);
        // The cash-back value is written as a nested object by handing over its own marshaller,
        // which writes its type name and then its fragment's fields.
        writer.writeObject(FIELDS[4], cashBack.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // A null check is enough to detect the first call because the built string is never null.
    if (toStringCache == null) {
      toStringCache = "ButtonImpressionPayloadDetails{"
        + "__typename=" + typename + ", "
        + "offerId=" + offerId + ", "
        + "url=" + url + ", "
        + "rank=" + rank + ", "
        + "cashBack=" + cashBack
        + "}";
    }
    return toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares field by field. No null guards are needed because the constructor rejects null for
    // every reference field.
    if (o instanceof ButtonImpressionPayloadDetails) {
      ButtonImpressionPayloadDetails that = (ButtonImpressionPayloadDetails) o;
      return this.typename.equals(that.typename)
       && this.offerId.equals(that.offerId)
       && this.url.equals(that.url)
       && this.rank == that.rank
       && this.cashBack.equals(that.cashBack);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines fields in the same order that equals compares them, so equal objects get equal
    // hashes.
    if (!hashCodeComputed) {
      int h = 1;
      // Each step multiplies by 1000003 and XORs in the next field's hash, letting int overflow
      // wrap. For example, the first two steps give 1 * 1000003 = 1000003, then 1000003 XOR
      // typename.hashCode(). The rank is XORed in as its own value.
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= offerId.hashCode();
      h *= 1000003;
      h ^= url.hashCode();
      h *= 1000003;
      h ^= rank;
      h *= 1000003;
      h ^= cashBack.hashCode();
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  /**
   * Turns one response object into an instance, reusing a single CashBackMapper for every nested
   * cash-back read.
   */
  public static final class ButtonImpressionPayloadDetailsMapper implements ResponseFieldMapper<ButtonImpressionPayloadDetails> {
    final CashBack.CashBackMapper cashBackMapper = new CashBack.CashBackMapper();

    @Override
    public ButtonImpressionPayloadDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String offerId = reader.readString(FIELDS[1]);
      final String url = reader.readString(FIELDS[2]);
      // The reader's result is unboxed into the primitive rank, a field declared non-optional in
      // FIELDS.
      final int rank = reader.readInt(FIELDS[3]);
      // The anonymous ObjectReader passes the reader for the nested cashBack value on to the
      // shared CashBackMapper.
      final CashBack cashBack = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<CashBack>() {
        @Override
        public CashBack read(ResponseReader reader) {
          return cashBackMapper.map(reader);
        }
      });
      // A null from any string or object read fails here, through the constructor's checks, rather
      // than later during use.
      return new ButtonImpressionPayloadDetails(typename, offerId, url, rank, cashBack);
    }
  }

  /**
   * The cash-back value holds only its type name plus a fragment wrapper, and the wrapper carries
   * the actual fields.
   */
  public static class CashBack {
    /**
     * Both entries use the response name __typename. Entry 0 reads it as a plain string, and entry
     * 1 is the fragment condition listing the three type names under which the fragment applies.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage", "CashBackMoney", "CashBackRange"))
    };

    final String typename;

    private final CashBackFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public CashBack(String typename, CashBackFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CashBackFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name first and then lets the fragment write into the same writer. The
     * fragment's fields therefore appear directly in this object rather than under a separate key.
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

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "CashBack{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CashBack) {
        CashBack that = (CashBack) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Reads the type name, then reads the fragment through readConditional on entry 1, which hands
     * the type name and reader to CashBackFragmentsMapper.
     */
    public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
      final CashBackFragments.CashBackFragmentsMapper fragmentsMapper = new CashBackFragments.CashBackFragmentsMapper();

      @Override
      public CashBack map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final CashBackFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CashBackFragments>() {
          @Override
          public CashBackFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new CashBack(typename, fragments);
      }
    }

    /**
     * Wraps the one fragment this cash-back object carries. The constructor requires it to be
     * present.
     */
    public static class CashBackFragments {
      final CashBackRepresentableDetails cashBackRepresentableDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public CashBackFragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
        this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
      }

      public CashBackRepresentableDetails getCashBackRepresentableDetails() {
        return this.cashBackRepresentableDetails;
      }

      /**
       * Delegates all writing to the fragment's own marshaller, using the writer it was given.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CashBackRepresentableDetails $cashBackRepresentableDetailsFragmentMarshaller = cashBackRepresentableDetails;
            if ($cashBackRepresentableDetailsFragmentMarshaller != null) {
              $cashBackRepresentableDetailsFragmentMarshaller.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "cashBackRepresentableDetails=" + cashBackRepresentableDetails
            + "}";
        }
        return toStringCache;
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

      @Override
      public int hashCode() {
        // With one field, the hash is 1000003 XOR the fragment's hash. For a fragment hash of 0,
        // the result is 1000003.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= cashBackRepresentableDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * Its only state is the fragment mapper, which it reuses across calls.
       */
      public static final class CashBackFragmentsMapper {
        final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsMapper = new CashBackRepresentableDetails.Mapper();

        /**
         * Maps the fragment from the reader it is given. checkNotNull turns a null result into an
         * immediate exception carrying the given message.
         */
        public CashBackFragments readFragments(ResponseReader reader, String conditionalType) {
          CashBackRepresentableDetails cashBackRepresentableDetails = cashBackRepresentableDetailsMapper.map(reader);
          return new CashBackFragments(Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null"));
        }
      }
    }
  }
}
