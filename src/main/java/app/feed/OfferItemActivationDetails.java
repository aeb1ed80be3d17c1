/*
 * Holds one GraphQL response object that says whether an offer item is activated, with two
 * optional nested objects, and converts it to and from Apollo's reader and writer form. The
 * top-level Mapper reads six values through FIELDS and passes the two nested objects to
 * BeforeWrapper.Mapper and AnalyticEventWrapper.Mapper. Each of those reads a __typename and then
 * hands the same reader to a Fragments.Mapper, which builds a CashBackRepresentableDetails or an
 * AnalyticEventDetails. marshaller() walks the same tree back out, and each level's fragment
 * marshaller writes straight into its parent's writer. All fields are final, and each class caches
 * its toString and hashCode lazily in volatile fields.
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

public class OfferItemActivationDetails {
  /**
   * Field descriptors indexed 0 to 5; the marshaller and Mapper both address fields by these
   * positions, so reordering entries changes what each index means in both places. The fourth
   * argument is the optional flag: false for the four scalars, which the constructor null-checks,
   * and true for before and analyticEvent, which it leaves nullable.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("activated", "activated", null, false, Collections.emptyList()),
      ResponseField.forString("activationContext", "activationContext", null, false, Collections.emptyList()),
      ResponseField.forString("activationId", "activationId", null, false, Collections.emptyList()),
      ResponseField.forObject("before", "before", null, true, Collections.emptyList()),
      ResponseField.forObject("analyticEvent", "analyticEvent", null, true, Collections.emptyList())
  };

  final String typename;

  final boolean activated;

  final String activationContext;

  final String activationId;

  /**
   * Nullable, unlike typename, activationContext and activationId; equals, hashCode and the
   * marshaller each branch on null here.
   */
  final BeforeWrapper before;

  final AnalyticEventWrapper analyticEvent;

  /**
   * Cache for toString, filled on the first call; transient keeps it out of Java serialization,
   * and volatile makes a written value visible to other threads.
   */
  private transient volatile String $toString;

  /**
   * Holds the cached hash; it is only meaningful once $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Throws through Utils.checkNotNull when __typename, activationContext or activationId is null;
   * before and analyticEvent are stored as given, null included.
   */
  public OfferItemActivationDetails(String __typename, boolean activated, String activationContext, String activationId, BeforeWrapper before, AnalyticEventWrapper analyticEvent) {
    this.typename = Utils.checkNotNull(__typename, "__typename == null");
    this.activated = activated;
    this.activationContext = Utils.checkNotNull(activationContext, "activationContext == null");
    this.activationId = Utils.checkNotNull(activationId, "activationId == null");
    this.before = before;
    this.analyticEvent = analyticEvent;
  }

  public boolean isActivated() {
    return this.activated;
  }

  public String getActivationContext() {
    return this.activationContext;
  }

  public String getActivationId() {
    return this.activationId;
  }

  public AnalyticEventWrapper getAnalyticEvent() {
    return this.analyticEvent;
  }

  public BeforeWrapper getBefore() {
    return this.before;
  }

  /**
   * Returns a new marshaller on each call; it reads this instance's final fields, so it writes the
   * same values whenever it runs.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(OfferItemActivationDetails.FIELDS[0], OfferItemActivationDetails.this.typename);
        writer.writeBoolean(OfferItemActivationDetails.FIELDS[1], OfferItemActivationDetails.this.activated);
        writer.writeString(OfferItemActivationDetails.FIELDS[2], OfferItemActivationDetails.this.activationContext);
        writer.writeString(OfferItemActivationDetails.FIELDS[3], OfferItemActivationDetails.this.activationId);
        // A null nested object is written as a null object rather than skipped, so the field is
        // still present in the output.
        writer.writeObject(OfferItemActivationDetails.FIELDS[4], (OfferItemActivationDetails.this.before != null) ? OfferItemActivationDetails.this.before.marshaller() : null);
        writer.writeObject(OfferItemActivationDetails.FIELDS[5], (OfferItemActivationDetails.this.analyticEvent != null) ? OfferItemActivationDetails.this.analyticEvent.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads may both see null and build the string; both get an equal result from the same
    // final fields, so the race only costs duplicate work.
    if (this.$toString == null)
      this.$toString = "OfferItemActivationDetails{__typename=" + this.typename + ", " +
          "activated=" + this.activated + ", " +
          "activationContext=" + this.activationContext + ", " +
          "activationId=" + this.activationId + ", " +
          "before=" + this.before + ", " +
          "analyticEvent=" + this.analyticEvent +
          "}";
    return this.$toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    // instanceof rather than getClass() means an instance of a subclass can compare equal to this
    // class.
    if (o instanceof OfferItemActivationDetails) {
      OfferItemActivationDetails that = (OfferItemActivationDetails)o;
      // The four checked fields are compared with plain equals, which cannot hit null; the two
      // optional ones treat null as equal only to null.
      return this.typename.equals(that.typename) && this.activated == that.activated && this.activationContext.equals(that.activationContext) && this.activationId.equals(that.activationId) && ((this.before == null) ? (that.before == null) : this.before.equals(that.before)) && ((this.analyticEvent == null) ? (that.analyticEvent == null) : this.analyticEvent.equals(that.analyticEvent));
    }
    return false;
  }

  /**
   * Wrapped with unmodifiableList, so add or remove on this list throws
   * UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] {
        "OfferItemActivationDetail"
      }));
  @Override
  public int hashCode() {
    // Same combination scheme as the nested classes: start at 1, then for each field multiply by
    // 1000003 and XOR in that field's hash. The int arithmetic wraps on overflow. For example,
    // 1000003 squared is 1000006000009, which wraps to -721379959.
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      // Boolean hashes are fixed by the JDK: 1231 for true and 1237 for false.
      h ^= Boolean.valueOf(this.activated).hashCode();
      h *= 1000003;
      h ^= this.activationContext.hashCode();
      h *= 1000003;
      h ^= this.activationId.hashCode();
      h *= 1000003;
      // A null optional field contributes 0, matching equals, which treats two nulls as equal.
      h ^= (this.before == null) ? 0 : this.before.hashCode();
      h *= 1000003;
      h ^= (this.analyticEvent == null) ? 0 : this.analyticEvent.hashCode();
      // The hash is written before the flag. A thread that reads the volatile flag as true is then
      // guaranteed to see this value, not a stale 0.
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    }
    return this.$hashCode;
  }

  /**
   * Nested object held in before: its __typename plus one fragment built from the same response
   * object.
   */
  public static class BeforeWrapper {
    /**
     * Both entries share the response name __typename. Entry 1 is a fragment field whose type
     * conditions are the three cash-back type names, and the Mapper reads it with readConditional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "CashBackPercentage", "CashBackMoney", "CashBackRange" }))
    };

    final String typename;

    /**
     * Required: the constructor rejects null, so every BeforeWrapper carries fragment data.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public BeforeWrapper(String __typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer, so
     * fragment fields sit beside __typename rather than under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OfferItemActivationDetails.BeforeWrapper.FIELDS[0], OfferItemActivationDetails.BeforeWrapper.this.typename);
          OfferItemActivationDetails.BeforeWrapper.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Cached like the outer class's toString; the label is "Before", not the class name.
      if (this.$toString == null)
        this.$toString = "Before{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof BeforeWrapper) {
        BeforeWrapper that = (BeforeWrapper)o;
        // Neither field can be null after construction, so both compare with plain equals.
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With the same scheme as the outer hash, if both field hashes were 0 the result would be
      // 1000003 * 1000003, which wraps to -721379959.
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Holds the single fragment shared by all three cash-back type conditions in
     * BeforeWrapper.FIELDS[1].
     */
    public static class Fragments {
      final CashBackRepresentableDetails cashBackRepresentableDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Rejects null, so cashBackRepresentableDetails is non-null for the object's whole life.
       */
      public Fragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
        this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
      }

      public CashBackRepresentableDetails getCashBackRepresentableDetails() {
        return this.cashBackRepresentableDetails;
      }

      /**
       * Adds no keys of its own; it only forwards the writer to the fragment's own marshaller.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (OfferItemActivationDetails.BeforeWrapper.Fragments.this.cashBackRepresentableDetails != null) {
              OfferItemActivationDetails.BeforeWrapper.Fragments.this.cashBackRepresentableDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{cashBackRepresentableDetails=" + this.cashBackRepresentableDetails + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          // Equality rests only on the wrapped fragment, so two Fragments holding equal details
          // are equal.
          return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Single-field case: the result is 1000003 XOR the fragment's hash.
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.cashBackRepresentableDetails.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      public static final class Mapper {
        final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsMapper = new CashBackRepresentableDetails.Mapper();

        /**
         * conditionalType is accepted but not consulted: all three cash-back types map through the
         * same CashBackRepresentableDetails mapper, which reads from the reader it is given.
         */
        public OfferItemActivationDetails.BeforeWrapper.Fragments map(ResponseReader reader, String conditionalType) {
          CashBackRepresentableDetails cashBackRepresentableDetails2 = this.cashBackRepresentableDetailsMapper.map(reader);
          // If the fragment mapper returns null, this throws instead of building an empty
          // Fragments.
          return new OfferItemActivationDetails.BeforeWrapper.Fragments(Utils.checkNotNull(cashBackRepresentableDetails2, "cashBackRepresentableDetails == null"));
        }
      }
    }

    /**
     * Reusable mapper; its one fragment mapper is created with it and shared across map calls.
     */
    public static final class Mapper implements ResponseFieldMapper<BeforeWrapper> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public OfferItemActivationDetails.BeforeWrapper map(ResponseReader reader) {
        // Read first through FIELDS[0], then passed unchanged to the constructor, which throws if
        // it is null.
        String __typename = reader.readString(OfferItemActivationDetails.BeforeWrapper.FIELDS[0]);
        // readConditional gives the callback the concrete type name and a reader positioned on
        // this same object, so the fragment reads sibling fields of __typename.
        OfferItemActivationDetails.BeforeWrapper.Fragments fragments = reader.readConditional(OfferItemActivationDetails.BeforeWrapper.FIELDS[1], new ResponseReader.ConditionalTypeReader<OfferItemActivationDetails.BeforeWrapper.Fragments>() {
              @Override
              public OfferItemActivationDetails.BeforeWrapper.Fragments read(String conditionalType, ResponseReader reader) {
                return OfferItemActivationDetails.BeforeWrapper.Mapper.this.fragmentsMapper.map(reader, conditionalType);
              }
            });
        // Throws if fragments came back null, since the constructor requires it.
        return new OfferItemActivationDetails.BeforeWrapper(__typename, fragments);
      }
    }
  }

  /**
   * Nested object held in analyticEvent. It has the same shape and behaviour as BeforeWrapper, but
   * its fragment is an AnalyticEventDetails.
   */
  public static class AnalyticEventWrapper {
    /**
     * Index 1 is a fragment field with the single type condition AnalyticEvent, read by
     * readConditional in the Mapper below.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "AnalyticEvent" }))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null throws before any field is assigned beyond the first.
     */
    public AnalyticEventWrapper(String __typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OfferItemActivationDetails.AnalyticEventWrapper.FIELDS[0], OfferItemActivationDetails.AnalyticEventWrapper.this.typename);
          // The fragment writes into this same writer, flattening its fields next to __typename.
          OfferItemActivationDetails.AnalyticEventWrapper.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // The label is "AnalyticEvent", not the class name.
      if (this.$toString == null)
        this.$toString = "AnalyticEvent{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof AnalyticEventWrapper) {
        AnalyticEventWrapper that = (AnalyticEventWrapper)o;
        // Both fields are non-null after construction, so plain equals suffices.
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same two-step multiply-and-XOR as BeforeWrapper.hashCode.
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Wraps the one AnalyticEventDetails fragment read for this object.
     */
    public static class Fragments {
      final AnalyticEventDetails analyticEventDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AnalyticEventDetails analyticEventDetails) {
        this.analyticEventDetails = Utils.checkNotNull(analyticEventDetails, "analyticEventDetails == null");
      }

      public AnalyticEventDetails getAnalyticEventDetails() {
        return this.analyticEventDetails;
      }

      /**
       * Forwards the writer to the fragment's marshaller and writes nothing of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (OfferItemActivationDetails.AnalyticEventWrapper.Fragments.this.analyticEventDetails != null) {
              OfferItemActivationDetails.AnalyticEventWrapper.Fragments.this.analyticEventDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{analyticEventDetails=" + this.analyticEventDetails + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          // Equality depends only on the wrapped AnalyticEventDetails.
          return this.analyticEventDetails.equals(that.analyticEventDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Gives 1000003 XOR the fragment's hash, cached after the first call.
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.analyticEventDetails.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      public static final class Mapper {
        final AnalyticEventDetails.AnalyticEventDetailsMapper analyticEventDetailsMapper = new AnalyticEventDetails.AnalyticEventDetailsMapper();

        /**
         * Ignores conditionalType and always reads an AnalyticEventDetails from the reader.
         */
        public OfferItemActivationDetails.AnalyticEventWrapper.Fragments map(ResponseReader reader, String conditionalType) {
          AnalyticEventDetails analyticEventDetails1 = this.analyticEventDetailsMapper.map(reader);
          // A null from the fragment mapper becomes an exception here rather than a Fragments
          // holding null.
          return new OfferItemActivationDetails.AnalyticEventWrapper.Fragments(Utils.checkNotNull(analyticEventDetails1, "analyticEventDetails == null"));
        }
      }
    }

    /**
     * Reads one analyticEvent object: first __typename, then the fragment through a conditional
     * read.
     */
    public static final class Mapper implements ResponseFieldMapper<AnalyticEventWrapper> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public OfferItemActivationDetails.AnalyticEventWrapper map(ResponseReader reader) {
        String __typename = reader.readString(OfferItemActivationDetails.AnalyticEventWrapper.FIELDS[0]);
        // The callback reuses this Mapper's fragmentsMapper, so repeated map calls do not create
        // new mappers.
        OfferItemActivationDetails.AnalyticEventWrapper.Fragments fragments = reader.readConditional(OfferItemActivationDetails.AnalyticEventWrapper.FIELDS[1], new ResponseReader.ConditionalTypeReader<OfferItemActivationDetails.AnalyticEventWrapper.Fragments>() {
              @Override
              public OfferItemActivationDetails.AnalyticEventWrapper.Fragments read(String conditionalType, ResponseReader reader) {
                return OfferItemActivationDetails.AnalyticEventWrapper.Mapper.this.fragmentsMapper.map(reader, conditionalType);
              }
            });
        // The constructor rejects a null __typename or null fragments.
        return new OfferItemActivationDetails.AnalyticEventWrapper(__typename, fragments);
      }
    }
  }

  /**
   * Builds an `OfferItemActivationDetails` by reading `FIELDS[0]` to `FIELDS[5]` in the same
   * index order the marshaller writes them.
   */
  public static final class Mapper implements ResponseFieldMapper<OfferItemActivationDetails> {
    /**
     * Created once per Mapper and reused for every nested before object this Mapper reads.
     */
    final OfferItemActivationDetails.BeforeWrapper.Mapper beforeMapper = new OfferItemActivationDetails.BeforeWrapper.Mapper();

    final OfferItemActivationDetails.AnalyticEventWrapper.Mapper analyticEventMapper = new OfferItemActivationDetails.AnalyticEventWrapper.Mapper();

    @Override
    public OfferItemActivationDetails map(ResponseReader reader) {
      // Values are read into locals first, and the constructor's null checks then run on all of
      // them at once.
      String __typename = reader.readString(OfferItemActivationDetails.FIELDS[0]);
      boolean activated = reader.readBoolean(OfferItemActivationDetails.FIELDS[1]);
      String activationContext = reader.readString(OfferItemActivationDetails.FIELDS[2]);
      String activationId = reader.readString(OfferItemActivationDetails.FIELDS[3]);
      // The ObjectReader callback builds the nested BeforeWrapper from a reader scoped to that
      // object.
      OfferItemActivationDetails.BeforeWrapper before = reader.readObject(OfferItemActivationDetails.FIELDS[4], new ResponseReader.ObjectReader<OfferItemActivationDetails.BeforeWrapper>() {
            @Override
            public OfferItemActivationDetails.BeforeWrapper read(ResponseReader reader) {
              return OfferItemActivationDetails.Mapper.this.beforeMapper.map(reader);
            }
          });
      OfferItemActivationDetails.AnalyticEventWrapper analyticEvent = reader.readObject(OfferItemActivationDetails.FIELDS[5], new ResponseReader.ObjectReader<OfferItemActivationDetails.AnalyticEventWrapper>() {
            @Override
            public OfferItemActivationDetails.AnalyticEventWrapper read(ResponseReader reader) {
              return OfferItemActivationDetails.Mapper.this.analyticEventMapper.map(reader);
            }
          });
      // A null __typename, activationContext or activationId from the reader makes this throw;
      // null before or analyticEvent passes through.
      return new OfferItemActivationDetails(__typename, activated, activationContext, activationId, before, analyticEvent);
    }
  }
}
