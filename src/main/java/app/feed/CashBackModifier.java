/*
 * Models one polymorphic cash-back modifier from a GraphQL response as one of four immutable
 * variants, each of which can read itself from a ResponseReader and write itself back to a
 * ResponseWriter. Reading starts at CashBackModifierMapper, which tries the time-range, countdown
 * and plain amplified variants in that order by their __typename condition, then falls back to the
 * variant that holds only __typename. Each amplified variant hands its nested cashBack object to
 * one of three near-identical holder classes, which read __typename and then pass the same reader
 * to a fragment mapper that fills one fixed-details fragment. In every class the static fields
 * array is the shared schema: map and marshal index it by position. Every value class rejects null
 * members at construction and caches its hash code and string form after first use.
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

/**
 * Common supertype of the four response variants; the only thing callers can rely on without
 * casting is the ability to serialize the value back out.
 */
public interface CashBackModifier {
  /**
   * Returns a fresh marshaller bound to this instance, so writing always reflects the instance's
   * final fields at the moment marshal is called.
   */
  ResponseFieldMarshaller marshaller();

  /**
   * Fallback variant produced when the response's __typename matches none of the three specific
   * inline-fragment conditions; it carries nothing but the type name.
   */
  class AsCashBackModifier implements CashBackModifier {
    /**
     * Only non-nullable __typename is read or written here, so an unrecognised modifier still
     * round-trips with its type name preserved.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    /**
     * Required, never null after construction; it alone decides equality and hashing for this
     * variant.
     */
    final String __typename;

    /**
     * Lazily built string form; marked transient so it is not serialized and volatile so a value
     * written by one thread is seen by others.
     */
    private transient volatile String $toString;

    /**
     * Holds the memoized hash; only meaningful once the flag below is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set after the hash is stored; because both are volatile, a thread that sees true also sees
     * the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws at once on a null type name, so later equals, hashCode and toString can dereference
     * it without checks.
     */
    public AsCashBackModifier(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      // Only another instance of this exact nested type can compare equal; a different variant
      // with the same __typename is never equal.
      if (obj instanceof CashBackModifier.AsCashBackModifier) {
        CashBackModifier.AsCashBackModifier that = (CashBackModifier.AsCashBackModifier) obj;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two threads may both compute the hash before the flag is set, but they store the same
      // value, so the race only costs repeated work.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Seeding with 1 and multiplying by 1000003 before each XOR spreads field hashes; with one
        // field the result is 1000003 XOR __typename.hashCode().
        h *= 1000003;
        h ^= __typename.hashCode();
        // The hash is stored before the flag; reversing these two lines would let another thread
        // read a stale 0 after seeing the flag set.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // Built once on first call; safe to cache only because every field is final and so cannot
      // change afterwards.
      if ($toString == null) {
        $toString = "AsCashBackModifier{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // A new inner-class instance per call; it reads the enclosing object's fields when marshal
      // runs rather than copying them.
      return new ResponseMarshaller();
    }

    /**
     * Non-static inner class so marshal can reach __typename directly from the owning instance.
     */
    public class ResponseMarshaller implements ResponseFieldMarshaller {

      @Override
      public void marshal(ResponseWriter writer) {
        // Writes under the schema entry at index 0, which must stay the __typename field for this
        // to match what the mapper reads.
        writer.writeString(fields[0], __typename);
      }
    }

    /**
     * Static so it can be created without an existing instance; it builds this variant from a
     * reader positioned on the modifier object.
     */
    public static final class AsCashBackModifierMapper implements ResponseFieldMapper<CashBackModifier.AsCashBackModifier> {
      @Override
      public CashBackModifier.AsCashBackModifier map(ResponseReader reader) {
        // Reads the value declared non-nullable in fields[0]; a missing value reaches the
        // constructor as null and is rejected there.
        final String __typename = reader.readString(fields[0]);
        return new CashBackModifier.AsCashBackModifier(__typename);
      }
    }
  }

  /**
   * Variant for the "CashBackAmplified" type condition: a type name plus a nested cashBack object
   * read through CashBackTwo.
   */
  class AsCashBackAmplified implements CashBackModifier {
    /**
     * Index 0 is __typename and index 1 is cashBack; both map and marshal rely on these positions,
     * so the entries must not be reordered.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Nested cash-back details; compared and hashed by value through CashBackTwo's own equals and
     * hashCode.
     */
    final CashBackTwo cashBack;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a response missing cashBack fails here with "cashBack ==
     * null" instead of producing a half-filled value.
     */
    public AsCashBackAmplified(String __typename, CashBackTwo cashBack) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof CashBackModifier.AsCashBackAmplified) {
        CashBackModifier.AsCashBackAmplified that = (CashBackModifier.AsCashBackAmplified) obj;
        // Compares __typename first, so the cheaper string check short-circuits before the nested
        // object comparison runs.
        return this.__typename.equals(that.__typename)
         && this.cashBack.equals(that.cashBack);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Second round of multiply-then-XOR folds in cashBack: ((1000003 ^ t) * 1000003) ^ c,
        // where int overflow wraps silently and is harmless for hashing.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= cashBack.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCashBackAmplified{"
          + "__typename=" + __typename + ", "
          + "cashBack=" + cashBack
          + "}";
      }
      return $toString;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseMarshaller();
    }

    public class ResponseMarshaller implements ResponseFieldMarshaller {

      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], __typename);
        // Nests the cash-back object by passing its own marshaller, which writes __typename and
        // then its fragment's fields into the nested object.
        writer.writeObject(fields[1], cashBack.marshaller());
      }
    }

    /**
     * Returns the same held object, not a copy; since CashBackTwo's fields are final, callers
     * cannot alter it through this reference.
     */
    public CashBackTwo getCashBack() {
      return this.cashBack;
    }

    /**
     * Reads the amplified variant; used by CashBackModifierMapper only after the reader has
     * matched the "CashBackAmplified" condition.
     */
    public static final class AsCashBackAmplifiedMapper implements ResponseFieldMapper<CashBackModifier.AsCashBackAmplified> {
      /**
       * One child mapper per parent mapper instance, reused on every map call instead of being
       * created per read.
       */
      final CashBackModifier.CashBackTwo.CashBackTwoMapper cashBackFieldMapper = new CashBackModifier.CashBackTwo.CashBackTwoMapper();

      @Override
      public CashBackModifier.AsCashBackAmplified map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readObject opens the nested object and supplies a reader scoped to it, so the child
        // mapper sees cashBack's own fields rather than the parent's.
        final CashBackModifier.CashBackTwo cashBack = reader.readObject(fields[1], new ResponseReader.ObjectReader<CashBackModifier.CashBackTwo>() {
          @Override
          public CashBackModifier.CashBackTwo read(ResponseReader reader) {
            return cashBackFieldMapper.map(reader);
          }
        });
        return new CashBackModifier.AsCashBackAmplified(__typename, cashBack);
      }
    }
  }

  /**
   * Variant for the "CashBackAmplifiedCountdown" type condition: a nested cashBack read through
   * CashBackOne plus a required end time.
   */
  class AsCashBackAmplifiedCountdown implements CashBackModifier {
    /**
     * Index 2 is a custom DATETIME scalar; marshal and map cast it to
     * ResponseField.CustomTypeField, so it must stay built with forCustomType.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
        ResponseField.forCustomType("end", "end", null, false, CustomScalarType.DATETIME, Collections.emptyList())
    };

    final String __typename;

    final CashBackOne cashBack;

    /**
     * The end time is held as a String, the Java type this code uses for the DATETIME scalar.
     */
    final String end;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsCashBackAmplifiedCountdown(String __typename, CashBackOne cashBack,
        String end) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
      // Null checks run in field order, so when several values are missing the exception names the
      // first one: __typename, then cashBack, then end.
      this.end = Utils.checkNotNull(end, "end == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof CashBackModifier.AsCashBackAmplifiedCountdown) {
        CashBackModifier.AsCashBackAmplifiedCountdown that = (CashBackModifier.AsCashBackAmplifiedCountdown) obj;
        return this.__typename.equals(that.__typename)
         && this.cashBack.equals(that.cashBack)
         && this.end.equals(that.end);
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
        h ^= cashBack.hashCode();
        h *= 1000003;
        // Third round adds end; every field in the schema takes part in the hash, matching the
        // fields compared by equals.
        h ^= end.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCashBackAmplifiedCountdown{"
          + "__typename=" + __typename + ", "
          + "cashBack=" + cashBack + ", "
          + "end=" + end
          + "}";
      }
      return $toString;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseMarshaller();
    }

    public class ResponseMarshaller implements ResponseFieldMarshaller {

      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], __typename);
        writer.writeObject(fields[1], cashBack.marshaller());
        // The cast succeeds only because fields[2] was created by forCustomType; a plain string
        // field there would throw ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], end);
      }
    }

    public CashBackOne getCashBack() {
      return this.cashBack;
    }

    public String getEnd() {
      return this.end;
    }

    public static final class AsCashBackAmplifiedCountdownMapper implements ResponseFieldMapper<CashBackModifier.AsCashBackAmplifiedCountdown> {
      /**
       * Uses the CashBackOne mapper, since this variant's nested object type is CashBackOne, not
       * CashBackTwo.
       */
      final CashBackModifier.CashBackOne.CashBackOneMapper cashBackFieldMapper = new CashBackModifier.CashBackOne.CashBackOneMapper();

      @Override
      public CashBackModifier.AsCashBackAmplifiedCountdown map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final CashBackModifier.CashBackOne cashBack = reader.readObject(fields[1], new ResponseReader.ObjectReader<CashBackModifier.CashBackOne>() {
          @Override
          public CashBackModifier.CashBackOne read(ResponseReader reader) {
            return cashBackFieldMapper.map(reader);
          }
        });
        // Read after cashBack to follow the schema order; the value comes back as a String through
        // the DATETIME custom field.
        final String end = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        return new CashBackModifier.AsCashBackAmplifiedCountdown(__typename, cashBack, end);
      }
    }
  }

  /**
   * Variant for the "CashBackAmplifiedTimeRange" type condition: a nested cashBack read through
   * CashBack, plus start and end times.
   */
  class AsCashBackAmplifiedTimeRange implements CashBackModifier {
    /**
     * Four entries: __typename, cashBack, start at index 2 and end at index 3; marshal and map
     * both address them by these indexes.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
        ResponseField.forCustomType("start", "start", null, false, CustomScalarType.DATETIME, Collections.emptyList()),
        ResponseField.forCustomType("end", "end", null, false, CustomScalarType.DATETIME, Collections.emptyList())
    };

    final String __typename;

    /**
     * This variant's nested object goes through CashBack, the third of the three parallel holder
     * types.
     */
    final CashBack cashBack;

    /**
     * Start of the range, kept as a String like end; nothing here checks that start comes before
     * end.
     */
    final String start;

    final String end;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsCashBackAmplifiedTimeRange(String __typename, CashBack cashBack,
        String start, String end) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
      // Both bounds are required, so a range missing either side fails construction rather than
      // becoming open-ended.
      this.start = Utils.checkNotNull(start, "start == null");
      this.end = Utils.checkNotNull(end, "end == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof CashBackModifier.AsCashBackAmplifiedTimeRange) {
        CashBackModifier.AsCashBackAmplifiedTimeRange that = (CashBackModifier.AsCashBackAmplifiedTimeRange) obj;
        return this.__typename.equals(that.__typename)
         && this.cashBack.equals(that.cashBack)
         && this.start.equals(that.start)
         && this.end.equals(that.end);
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
        h ^= cashBack.hashCode();
        h *= 1000003;
        // Four rounds of multiply-then-XOR, one per field, in the same order as equals compares
        // them.
        h ^= start.hashCode();
        h *= 1000003;
        h ^= end.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCashBackAmplifiedTimeRange{"
          + "__typename=" + __typename + ", "
          + "cashBack=" + cashBack + ", "
          + "start=" + start + ", "
          + "end=" + end
          + "}";
      }
      return $toString;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseMarshaller();
    }

    public class ResponseMarshaller implements ResponseFieldMarshaller {

      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], __typename);
        writer.writeObject(fields[1], cashBack.marshaller());
        // start is written before end, matching the order the mapper reads them and the order of
        // the schema entries.
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], start);
        writer.writeCustom((ResponseField.CustomTypeField) fields[3], end);
      }
    }

    public CashBack getCashBack() {
      return this.cashBack;
    }

    public String getEnd() {
      return this.end;
    }

    public String getStart() {
      return this.start;
    }

    /**
     * Reads the time-range variant; CashBackModifierMapper tries this one first, so it wins when
     * the reader matches its condition.
     */
    public static final class AsCashBackAmplifiedTimeRangeMapper implements ResponseFieldMapper<CashBackModifier.AsCashBackAmplifiedTimeRange> {
      final CashBackModifier.CashBack.CashBackMapper cashBackFieldMapper = new CashBackModifier.CashBack.CashBackMapper();

      @Override
      public CashBackModifier.AsCashBackAmplifiedTimeRange map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final CashBackModifier.CashBack cashBack = reader.readObject(fields[1], new ResponseReader.ObjectReader<CashBackModifier.CashBack>() {
          @Override
          public CashBackModifier.CashBack read(ResponseReader reader) {
            return cashBackFieldMapper.map(reader);
          }
        });
        // Custom scalar fields are read with readCustomType using the cast CustomTypeField entries
        // at indexes 2 and 3.
        final String start = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final String end = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        // Constructor order is __typename, cashBack, start, end; swapping start and end here would
        // silently flip the range.
        return new CashBackModifier.AsCashBackAmplifiedTimeRange(__typename, cashBack, start, end);
      }
    }
  }

  /**
   * Holder for the cash-back object nested in the time-range variant: a type name plus a fragment
   * container.
   */
  class CashBack {
    /**
     * The second entry shares the name __typename but is a fragment field with
     * "CashBackPercentage" and "CashBackMoney" as conditions; map uses it only to drive
     * readConditional.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage","CashBackMoney"))
    };

    final String __typename;

    /**
     * Private and required; reached from outside only through getFragments.
     */
    private final CashBackFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both the type name and the fragment holder must be present; a failed fragment read surfaces
     * here as "fragments == null".
     */
    public CashBack(String __typename, CashBackFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof CashBackModifier.CashBack) {
        CashBackModifier.CashBack that = (CashBackModifier.CashBack) obj;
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

    /**
     * Entry point for the fixed-details fragment data; the holder itself has no other public
     * content.
     */
    public CashBackFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseMarshaller();
    }

    public class ResponseMarshaller implements ResponseFieldMarshaller {

      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], __typename);
        // Copies the field into a local before use; the field is final and non-null, so this adds
        // no behaviour beyond the direct call.
        final CashBackFragments $fragments = fragments;
        // The fragment writes its fields into the same writer, so they sit beside __typename in
        // one object rather than inside a nested one.
        $fragments.marshaller().marshal(writer);
      }
    }

    /**
     * Reads CashBack from a reader already scoped to the nested cashBack object.
     */
    public static final class CashBackMapper implements ResponseFieldMapper<CashBackModifier.CashBack> {
      final CashBackFragments.CashBackFragmentsMapper fragmentsFieldMapper = new CashBackFragments.CashBackFragmentsMapper();

      @Override
      public CashBackModifier.CashBack map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readConditional passes the object's concrete type name to the callback as
        // conditionalType together with the same reader.
        final CashBackFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<CashBackFragments>() {
          @Override
          public CashBackFragments read(String conditionalType, ResponseReader reader) {
            // Delegates to the fragment mapper, which reads the fixed-details fields from this
            // same object.
            return fragmentsFieldMapper.readFragments(reader, conditionalType);
          }
        });
        return new CashBackModifier.CashBack(__typename, fragments);
      }
    }

    /**
     * Wraps the single fragment this object carries; equality and hashing depend only on that
     * fragment.
     */
    public static class CashBackFragments {
      final CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null fragment is rejected here, so every holder has one to compare, hash and write.
       */
      public CashBackFragments(CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails) {
        this.cashBackFixedWithoutModifierDetails = Utils.checkNotNull(cashBackFixedWithoutModifierDetails, "cashBackFixedWithoutModifierDetails == null");
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof CashBackFragments) {
          CashBackFragments that = (CashBackFragments) obj;
          return this.cashBackFixedWithoutModifierDetails.equals(that.cashBackFixedWithoutModifierDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cashBackFixedWithoutModifierDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // The text says "Fragments" instead of the class name; log searches should look for that
          // word.
          $toString = "Fragments{"
            + "cashBackFixedWithoutModifierDetails=" + cashBackFixedWithoutModifierDetails
            + "}";
        }
        return $toString;
      }

      public CashBackFixedWithoutModifierDetails getCashBackFixedWithoutModifierDetails() {
        return this.cashBackFixedWithoutModifierDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseMarshaller();
      }

      public class ResponseMarshaller implements ResponseFieldMarshaller {

        @Override
        public void marshal(ResponseWriter writer) {
          final CashBackFixedWithoutModifierDetails $cashBackFixedWithoutModifierDetails = cashBackFixedWithoutModifierDetails;
          // This null guard never skips the write for an instance built through the constructor,
          // because the constructor already rejects null.
          if ($cashBackFixedWithoutModifierDetails != null) {
            $cashBackFixedWithoutModifierDetails.marshaller().marshal(writer);
          }
        }
      }

      /**
       * Plain helper, not a ResponseFieldMapper; it is called only through readFragments with the
       * conditional type name.
       */
      public static final class CashBackFragmentsMapper {
        final CashBackFixedWithoutModifierDetails.Mapper cashBackFixedWithoutModifierDetailsFieldMapper = new CashBackFixedWithoutModifierDetails.Mapper();

        public CashBackFragments readFragments(ResponseReader reader, String conditionalType) {
          // conditionalType does not affect which mapper runs: the fixed-details mapper always
          // reads the fragment from the reader.
          final CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails = cashBackFixedWithoutModifierDetailsFieldMapper.map(reader);
          return new CashBackFragments(Utils.checkNotNull(cashBackFixedWithoutModifierDetails, "cashBackFixedWithoutModifierDetails == null"));
        }
      }
    }
  }

  /**
   * Holder for the cash-back object nested in the plain amplified variant, with the same shape and
   * rules as CashBack.
   */
  class CashBackTwo {
    /**
     * Same two-entry schema as CashBack: __typename followed by a fragment field with the two
     * cash-back type conditions.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage","CashBackMoney"))
    };

    final String __typename;

    private final CashBackTwoFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CashBackTwo(String __typename, CashBackTwoFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof CashBackModifier.CashBackTwo) {
        CashBackModifier.CashBackTwo that = (CashBackModifier.CashBackTwo) obj;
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

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled "CashBack2" in text output, which differs from the class name CashBackTwo.
        $toString = "CashBack2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public CashBackTwoFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseMarshaller();
    }

    public class ResponseMarshaller implements ResponseFieldMarshaller {

      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], __typename);
        final CashBackTwoFragments $fragments = fragments;
        // Fragment fields are written into the same writer right after __typename, so they stay
        // flat within the cashBack object.
        $fragments.marshaller().marshal(writer);
      }
    }

    /**
     * Used by AsCashBackAmplifiedMapper to read the nested object from its scoped reader.
     */
    public static final class CashBackTwoMapper implements ResponseFieldMapper<CashBackModifier.CashBackTwo> {
      final CashBackTwoFragments.CashBackTwoFragmentsMapper fragmentsFieldMapper = new CashBackTwoFragments.CashBackTwoFragmentsMapper();

      @Override
      public CashBackModifier.CashBackTwo map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final CashBackTwoFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<CashBackTwoFragments>() {
          @Override
          public CashBackTwoFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.readFragments(reader, conditionalType);
          }
        });
        return new CashBackModifier.CashBackTwo(__typename, fragments);
      }
    }

    /**
     * Single-fragment container for CashBackTwo; equality and hashing depend only on the
     * fixed-details fragment.
     */
    public static class CashBackTwoFragments {
      final CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CashBackTwoFragments(CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails) {
        this.cashBackFixedWithoutModifierDetails = Utils.checkNotNull(cashBackFixedWithoutModifierDetails, "cashBackFixedWithoutModifierDetails == null");
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof CashBackTwoFragments) {
          CashBackTwoFragments that = (CashBackTwoFragments) obj;
          return this.cashBackFixedWithoutModifierDetails.equals(that.cashBackFixedWithoutModifierDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cashBackFixedWithoutModifierDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "cashBackFixedWithoutModifierDetails=" + cashBackFixedWithoutModifierDetails
            + "}";
        }
        return $toString;
      }

      public CashBackFixedWithoutModifierDetails getCashBackFixedWithoutModifierDetails() {
        return this.cashBackFixedWithoutModifierDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseMarshaller();
      }

      public class ResponseMarshaller implements ResponseFieldMarshaller {

        @Override
        public void marshal(ResponseWriter writer) {
          final CashBackFixedWithoutModifierDetails $cashBackFixedWithoutModifierDetails = cashBackFixedWithoutModifierDetails;
          // The guard always passes for an instance built through the constructor, which rejects
          // null.
          if ($cashBackFixedWithoutModifierDetails != null) {
            $cashBackFixedWithoutModifierDetails.marshaller().marshal(writer);
          }
        }
      }

      /**
       * Helper that builds the fragment container; a new fixed-details mapper is made once per
       * helper instance and then reused.
       */
      public static final class CashBackTwoFragmentsMapper {
        final CashBackFixedWithoutModifierDetails.Mapper cashBackFixedWithoutModifierDetailsFieldMapper = new CashBackFixedWithoutModifierDetails.Mapper();

        public CashBackTwoFragments readFragments(ResponseReader reader, String conditionalType) {
          // Always uses the fixed-details mapper whatever type name was passed in; its result must
          // be non-null or the next line throws.
          final CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails = cashBackFixedWithoutModifierDetailsFieldMapper.map(reader);
          return new CashBackTwoFragments(Utils.checkNotNull(cashBackFixedWithoutModifierDetails, "cashBackFixedWithoutModifierDetails == null"));
        }
      }
    }
  }

  /**
   * Holder for the cash-back object nested in the countdown variant, with the same shape and rules
   * as CashBack.
   */
  class CashBackOne {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage","CashBackMoney"))
    };

    final String __typename;

    private final CashBackOneFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CashBackOne(String __typename, CashBackOneFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof CashBackModifier.CashBackOne) {
        CashBackModifier.CashBackOne that = (CashBackModifier.CashBackOne) obj;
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

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled "CashBack1" in text output, not with the class name CashBackOne.
        $toString = "CashBack1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public CashBackOneFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseMarshaller();
    }

    public class ResponseMarshaller implements ResponseFieldMarshaller {

      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], __typename);
        final CashBackOneFragments $fragments = fragments;
        $fragments.marshaller().marshal(writer);
      }
    }

    /**
     * Used by AsCashBackAmplifiedCountdownMapper to read the nested object from its scoped reader.
     */
    public static final class CashBackOneMapper implements ResponseFieldMapper<CashBackModifier.CashBackOne> {
      final CashBackOneFragments.CashBackOneFragmentsMapper fragmentsFieldMapper = new CashBackOneFragments.CashBackOneFragmentsMapper();

      @Override
      public CashBackModifier.CashBackOne map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final CashBackOneFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<CashBackOneFragments>() {
          @Override
          public CashBackOneFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.readFragments(reader, conditionalType);
          }
        });
        return new CashBackModifier.CashBackOne(__typename, fragments);
      }
    }

    /**
     * Single-fragment container for CashBackOne; equality and hashing depend only on the
     * fixed-details fragment.
     */
    public static class CashBackOneFragments {
      final CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public CashBackOneFragments(CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails) {
        this.cashBackFixedWithoutModifierDetails = Utils.checkNotNull(cashBackFixedWithoutModifierDetails, "cashBackFixedWithoutModifierDetails == null");
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof CashBackOneFragments) {
          CashBackOneFragments that = (CashBackOneFragments) obj;
          return this.cashBackFixedWithoutModifierDetails.equals(that.cashBackFixedWithoutModifierDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= cashBackFixedWithoutModifierDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "cashBackFixedWithoutModifierDetails=" + cashBackFixedWithoutModifierDetails
            + "}";
        }
        return $toString;
      }

      public CashBackFixedWithoutModifierDetails getCashBackFixedWithoutModifierDetails() {
        return this.cashBackFixedWithoutModifierDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseMarshaller();
      }

      public class ResponseMarshaller implements ResponseFieldMarshaller {

        @Override
        public void marshal(ResponseWriter writer) {
          final CashBackFixedWithoutModifierDetails $cashBackFixedWithoutModifierDetails = cashBackFixedWithoutModifierDetails;
          // The guard always passes for an instance built through the constructor, which rejects
          // null.
          if ($cashBackFixedWithoutModifierDetails != null) {
            $cashBackFixedWithoutModifierDetails.marshaller().marshal(writer);
          }
        }
      }

      public static final class CashBackOneFragmentsMapper {
        final CashBackFixedWithoutModifierDetails.Mapper cashBackFixedWithoutModifierDetailsFieldMapper = new CashBackFixedWithoutModifierDetails.Mapper();

        /**
         * Builds the container from the fixed-details mapper, and checkNotNull turns a null
         * mapping result into an exception.
         */
        public CashBackOneFragments readFragments(ResponseReader reader, String conditionalType) {
          final CashBackFixedWithoutModifierDetails cashBackFixedWithoutModifierDetails = cashBackFixedWithoutModifierDetailsFieldMapper.map(reader);
          return new CashBackOneFragments(Utils.checkNotNull(cashBackFixedWithoutModifierDetails, "cashBackFixedWithoutModifierDetails == null"));
        }
      }
    }
  }

  /**
   * Top-level reader that picks which variant to build from the response object's __typename.
   */
  final class CashBackModifierMapper implements ResponseFieldMapper<CashBackModifier> {
    /**
     * Child mappers are created once per top-level mapper and reused across map calls.
     */
    final AsCashBackAmplifiedTimeRange.AsCashBackAmplifiedTimeRangeMapper asCashBackAmplifiedTimeRangeFieldMapper = new AsCashBackAmplifiedTimeRange.AsCashBackAmplifiedTimeRangeMapper();

    final AsCashBackAmplifiedCountdown.AsCashBackAmplifiedCountdownMapper asCashBackAmplifiedCountdownFieldMapper = new AsCashBackAmplifiedCountdown.AsCashBackAmplifiedCountdownMapper();

    final AsCashBackAmplified.AsCashBackAmplifiedMapper asCashBackAmplifiedFieldMapper = new AsCashBackAmplified.AsCashBackAmplifiedMapper();

    final AsCashBackModifier.AsCashBackModifierMapper asCashBackModifierFieldMapper = new AsCashBackModifier.AsCashBackModifierMapper();

    /**
     * Tries the three inline-fragment conditions in a fixed order and returns the first match; for
     * example a "CashBackAmplified" object fails the first two checks and is read at the third.
     */
    @Override
    public CashBackModifier map(ResponseReader reader) {
      // Built afresh on every call; each matches only one type name, and all three use __typename
      // as the response key.
      final ResponseField field0 = ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackAmplifiedTimeRange"));
      final ResponseField field1 = ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackAmplifiedCountdown"));
      final ResponseField field2 = ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackAmplified"));
      CashBackModifier.AsCashBackAmplifiedTimeRange asCashBackAmplifiedTimeRange = reader.readConditional(field0, new ResponseReader.ConditionalTypeReader<CashBackModifier.AsCashBackAmplifiedTimeRange>() {
        @Override
        public CashBackModifier.AsCashBackAmplifiedTimeRange read(String conditionalType,
            ResponseReader reader) {
          return asCashBackAmplifiedTimeRangeFieldMapper.map(reader);
        }
      });
      // A non-null result means the condition matched and the variant was fully read, so no later
      // condition is tried.
      if (asCashBackAmplifiedTimeRange != null) {
        return asCashBackAmplifiedTimeRange;
      }
      CashBackModifier.AsCashBackAmplifiedCountdown asCashBackAmplifiedCountdown = reader.readConditional(field1, new ResponseReader.ConditionalTypeReader<CashBackModifier.AsCashBackAmplifiedCountdown>() {
        @Override
        public CashBackModifier.AsCashBackAmplifiedCountdown read(String conditionalType,
            ResponseReader reader) {
          return asCashBackAmplifiedCountdownFieldMapper.map(reader);
        }
      });
      // Reached only when the object was not a time range; a null here moves on to the plain
      // amplified check.
      if (asCashBackAmplifiedCountdown != null) {
        return asCashBackAmplifiedCountdown;
      }
      CashBackModifier.AsCashBackAmplified asCashBackAmplified = reader.readConditional(field2, new ResponseReader.ConditionalTypeReader<CashBackModifier.AsCashBackAmplified>() {
        @Override
        public CashBackModifier.AsCashBackAmplified read(String conditionalType, ResponseReader reader) {
          return asCashBackAmplifiedFieldMapper.map(reader);
        }
      });
      // Last specific check; if it is also null the object's type matched none of the three
      // conditions.
      if (asCashBackAmplified != null) {
        return asCashBackAmplified;
      }
      // Fallback for any other type name: only __typename is read, so an unknown modifier type
      // still produces a value instead of failing.
      return asCashBackModifierFieldMapper.map(reader);
    }
  }
}
