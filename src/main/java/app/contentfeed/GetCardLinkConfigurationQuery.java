/*
 * Defines one GraphQL query with no arguments that fetches card-link rules and card-link terms,
 * and turns the JSON response into a tree of immutable value objects. Parsing starts in parse,
 * which passes the source and this query to Apollo's SimpleOperationResponseParser. That parser
 * gets a new DataMapper from responseFieldMapper, and each mapper reads its own fields array and
 * calls the mappers of its child objects, down to the leaf and fragment types. Polymorphic slots,
 * meaning the rules and the rejection alerts, are resolved by trying one typed inline fragment and
 * otherwise falling back to an object that holds only its type name. Each value type can write
 * itself back through a marshaller that uses the same fields array, and it caches its hash code
 * and string form after the first call.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import app.feed.AnalyticProperty;
import app.feed.Base64ImageDetails;
import app.feed.BasicAlertDetails;
import app.feed.FormattedTextDetails;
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
 * GraphQL query for the card-link rules and the card-link terms.
 */
public final class GetCardLinkConfigurationQuery implements Query<GetCardLinkConfigurationQuery.Data, GetCardLinkConfigurationQuery.Data, Operation.Variables> {
  /**
   * Reads the whole response from source through Apollo's simple parser. The parser uses this
   * query's responseFieldMapper to build Data and uses the given adapters for any custom scalars.
   * An IOException from the source is not caught here and reaches the caller unchanged.
   */
  @Override public Response<GetCardLinkConfigurationQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Same as the two-argument parse but with ScalarTypeAdapters.DEFAULT, so only the built-in
   * scalar handling applies.
   */
  @Override public Response<GetCardLinkConfigurationQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Query text sent to the server, minified once when the class loads. Every selection here must
   * match a ResponseField in the nested fields arrays. A field added to the text but not to a
   * mapper is simply never read, and a mapper field missing from the text is looked up in a
   * response that cannot contain it. The fragments at the end are defined once and spread wherever
   * an alert, analytic property, image or formatted text appears.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetCardLinkConfiguration {\n"
      + "  cardLinkRules {\n"
      + "    __typename\n"
      + "    rules {\n"
      + "      __typename\n"
      + "      ... on CardLinkBINFilter {\n"
      + "        bins {\n"
      + "          __typename\n"
      + "          bin\n"
      + "          length\n"
      + "          spaceIndices\n"
      + "        }\n"
      + "        isLinkingAllowed\n"
      + "        cardImageBase64 {\n"
      + "          __typename\n"
      + "          ...base64ImageDetails\n"
      + "        }\n"
      + "        securityCodeLength\n"
      + "        rejectionAlert {\n"
      + "          __typename\n"
      + "          ... on BasicAlert {\n"
      + "            ... basicAlertDetails\n"
      + "          }\n"
      + "        }\n"
      + "        rejectionAnalytic {\n"
      + "          __typename\n"
      + "          name\n"
      + "          properties {\n"
      + "            __typename\n"
      + "            ... analyticPropertyDetails\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    invalidCard {\n"
      + "      __typename\n"
      + "      rejectionAlert {\n"
      + "        __typename\n"
      + "        ... on BasicAlert {\n"
      + "          ... basicAlertDetails\n"
      + "        }\n"
      + "      }\n"
      + "      rejectionAnalytic {\n"
      + "        __typename\n"
      + "        name\n"
      + "        properties {\n"
      + "          __typename\n"
      + "          ... analyticPropertyDetails\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  cardLinkTerms {\n"
      + "    __typename\n"
      + "    body {\n"
      + "      __typename\n"
      + "      ... formattedTextDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment analyticPropertyDetails on AnalyticProperty {\n"
      + "  __typename\n"
      + "  key\n"
      + "  value\n"
      + "}\n"
      + "fragment basicAlertDetails on BasicAlert {\n"
      + "  __typename\n"
      + "  title\n"
      + "  body\n"
      + "  bodyAlignment\n"
      + "  button\n"
      + "}\n"
      + "fragment base64ImageDetails on Base64Image {\n"
      + "  __typename\n"
      + "  base64\n"
      + "  scaleFactor\n"
      + "  tintColor {\n"
      + "    __typename\n"
      + "    ... dynamicColorDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment dynamicColorDetails on DynamicColor {\n"
      + "  __typename\n"
      + "  ... on HexColorType {\n"
      + "    hexColor\n"
      + "    alpha\n"
      + "  }\n"
      + "  ... on ThemeColorType {\n"
      + "    themeColor\n"
      + "    alpha\n"
      + "  }\n"
      + "}\n"
      + "fragment formattedTextDetails on FormattedString {\n"
      + "  __typename\n"
      + "  plainText\n"
      + "  htmlText\n"
      + "  markdownText\n"
      + "}");

  /**
   * Operation name reported through name(). It is the same name written after the query keyword in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "GetCardLinkConfiguration";
    }
  };

  /**
   * Set once in the constructor to Operation.EMPTY_VARIABLES, because the query declares no
   * arguments.
   */
  private final Operation.Variables variables;

  /**
   * There are no arguments to collect, so the only work is fixing the empty variables.
   */
  public GetCardLinkConfigurationQuery() {
    variables = Operation.EMPTY_VARIABLES;
  }

  /**
   * Returns the shared minified text, which is the same string for every instance.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns a fixed identifier string for the operation. It is the same for every instance and is
   * not computed from QUERY_DOCUMENT at run time.
   */
  @Override
  public String operationId() {
    return "fae207e231a6ea264d849ffecf7b5933da1ddf2b82813cb6b3c530adc02155a7";
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * Creates a new DataMapper on each call, and that mapper builds its own nested mappers in its
   * fields. As a result, separate parses share no mapper objects.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * The data type and the wrapped type are both Data, so the parsed value is returned unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  /**
   * One element of a BIN filter's bins list: the bin string, an int length and the positions in
   * spaceIndices. The query marks all four fields as required, and the constructor rejects null
   * strings and a null list.
   */
  public static class Bin {
    /**
     * Field descriptors in read and write order. Both marshal and BinMapper address them by index:
     * 0 is __typename, 1 is bin, 2 is length and 3 is spaceIndices. Reordering the array without
     * updating those indices would pair values with the wrong keys.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forString("bin", "bin", null, false, Collections.emptyList())
      , ResponseField.forInt("length", "length", null, false, Collections.emptyList())
      , ResponseField.forList("spaceIndices", "spaceIndices", null, false, Collections.emptyList())
    };

    final String typename;

    final String bin;

    /**
     * This is a primitive int read with readInt against a non-nullable descriptor, so the object
     * never holds a missing length.
     */
    final int length;

    /**
     * Integer positions taken from the response in the order they arrived. This field holds the
     * list the reader returned, not a copy of it.
     */
    final List<Integer> spaceIndices;

    /**
     * A null typename, bin or spaceIndices fails at once through Utils.checkNotNull with the
     * message shown. length needs no check because it is a primitive.
     */
    public Bin(String typename, String bin, int length, List<Integer> spaceIndices) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.bin = Utils.checkNotNull(bin, "bin == null");
      this.length = length;
      this.spaceIndices = Utils.checkNotNull(spaceIndices, "spaceIndices == null");
    }

    public String getBin() {
      return this.bin;
    }

    public int getLength() {
      return this.length;
    }

    public List<Integer> getSpaceIndices() {
      return this.spaceIndices;
    }

    /**
     * Returns a callback that writes the four fields with the same descriptors used for reading,
     * so the output keys match what BinMapper expects.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], bin);
          writer.writeInt(fields[2], length);
          // The list writer receives the raw list, casts it back to Integer elements and writes
          // each one as an int item in list order. An empty spaceIndices produces an empty list in
          // the output.
          writer.writeList(fields[3], spaceIndices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer $item : (List<Integer>) items) {
                listItemWriter.writeInt($item);
              }
            }
          });
        }
      };
    }

    /**
     * Value equality over all four fields. The instanceof test also returns false for null. The
     * lists compare element by element in order, so the same indices in a different order make two
     * bins unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Bin) {
        Bin that = (Bin) o;
        return this.typename.equals(that.typename)
         && this.bin.equals(that.bin)
         && this.length == that.length
         && this.spaceIndices.equals(that.spaceIndices);
      }
      return false;
    }

    /**
     * Computes the hash once and then caches it. Starting from 1, each field is folded in by
     * multiplying by 1000003 and XOR-ing in that field's hash, so the order of the fields changes
     * the result. For example, one step on a field whose hash is 5 gives 1 * 1000003 ^ 5 =
     * 1000006. Both cache fields are volatile and the value is stored before the flag, so a thread
     * that sees the flag set also sees the hash. Two first calls that run at the same time just
     * compute the same number twice.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= bin.hashCode();
        h *= 1000003;
        // length is mixed in as its raw int value, not through a boxed hash.
        h ^= length;
        h *= 1000003;
        h ^= spaceIndices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds the text on the first call and keeps it. Every field is final, so the cached string
     * stays accurate for the life of the object.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Bin{"
          + "__typename=" + typename + ", "
          + "bin=" + bin + ", "
          + "length=" + length + ", "
          + "spaceIndices=" + spaceIndices
          + "}";
      }
      return $toString;
    }

    /**
     * Lazily filled caches for toString and hashCode. transient keeps them out of Java serialized
     * state, and volatile makes a value written by one thread visible to others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Builds one Bin from a reader positioned on a single bins element. If the reader returns null
     * for bin or spaceIndices, the constructor rejects it, so a partly filled Bin is never
     * returned.
     */
    public static final class BinMapper implements ResponseFieldMapper<Bin> {
      @Override
      public Bin map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String bin = reader.readString(fields[1]);
        final int length = reader.readInt(fields[2]);
        // Each list item is read as an int, and the resulting list keeps the order of the
        // response.
        final List<Integer> spaceIndices = reader.readList(fields[3], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        return new Bin(typename, bin, length, spaceIndices);
      }
    }
  }

  /**
   * One analytic property of a BIN filter rule's rejection analytic. It holds only its __typename
   * plus the data of the shared AnalyticProperty fragment.
   */
  public static class Property {
    /**
     * Index 1 is a fragment descriptor keyed on __typename whose only listed type is
     * AnalyticProperty. The mapper reads it with readConditional to get the fragment holder.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final Property.Fragments fragments;

    public Property(String typename, Property.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Property.Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first and then lets the fragment holder write into the same writer. The
     * fragment's keys therefore sit flat next to __typename instead of in a nested object.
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

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Property{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when the type names and the fragment holders match. The comparison goes through
     * Fragments.equals and from there to AnalyticProperty.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Property) {
        Property that = (Property) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Two steps of the multiply-and-XOR fold: first the type name, then the hash of the fragment
     * holder, which caches its own value.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Holds the fragment data spread into Property. The constructor refuses a null
     * AnalyticProperty, so every holder carries details.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * Delegates all writing to the AnalyticProperty's own marshaller, using the same writer that
       * Property passed in.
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

      /**
       * Needs no null branch, because the constructor guarantees that analyticPropertyDetails is
       * present.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Property.Fragments) {
          Property.Fragments that = (Property.Fragments) o;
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

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Ignores conditionalType and always maps the AnalyticProperty fields. A null result is
       * rejected before the holder is built.
       */
      public static final class PropertyFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        public Property.Fragments map(ResponseReader reader, String conditionalType) {
          final AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new Property.Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }

    /**
     * Reads __typename, then passes the same object to readConditional with the fragment
     * descriptor. The callback receives the resolved type name and a reader and hands both to the
     * fragments mapper.
     */
    public static final class PropertyMapper implements ResponseFieldMapper<Property> {
      final Property.Fragments.PropertyFragmentsMapper fragmentsMapper = new Property.Fragments.PropertyFragmentsMapper();

      @Override
      public Property map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Property.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Property.Fragments>() {
          @Override
          public Property.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Property(typename, fragments);
      }
    }
  }

  /**
   * Rejection alert of a BIN filter rule when the alert's type is BasicAlert. It holds __typename
   * and the basicAlertDetails fragment data. RejectionAlertRuleMapper picks this class before
   * trying RejectionAlertFallback.
   */
  public static class BasicAlertRule implements RejectionAlertRule {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forFragment("__typename", "__typename", Arrays.asList("BasicAlert"))
    };

    final String typename;

    private final BasicAlertRule.Fragments fragments;

    public BasicAlertRule(String typename, BasicAlertRule.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public BasicAlertRule.Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then whatever the fragment holder writes. That is nothing more when
     * the details are null.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsBasicAlert{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when the type names match and the fragment holders match. The holders compare their
     * BasicAlertDetails, which may be null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BasicAlertRule) {
        BasicAlertRule that = (BasicAlertRule) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Uses the same two-step fold as Property. When the details are absent, the holder's hash
     * still includes a 0 contribution.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Unlike the Property, Body and image fragment holders, this one accepts null
     * BasicAlertDetails. The mapper produces null when the resolved type is not in
     * BasicAlertDetails.POSSIBLE_TYPES.
     */
    public static class Fragments {
      final BasicAlertDetails basicAlertDetails;

      public Fragments(BasicAlertDetails basicAlertDetails) {
        this.basicAlertDetails = basicAlertDetails;
      }

      public BasicAlertDetails getBasicAlertDetails() {
        return this.basicAlertDetails;
      }

      /**
       * Writes nothing when basicAlertDetails is null. Otherwise the detail fields go flat into
       * the caller's writer, next to __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BasicAlertDetails $basicAlertDetails = basicAlertDetails;
            if ($basicAlertDetails != null) {
              $basicAlertDetails.marshaller().marshal(writer);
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

      /**
       * Compares null-safely: two holders with null details are equal, and a null never equals a
       * non-null value.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BasicAlertRule.Fragments) {
          BasicAlertRule.Fragments that = (BasicAlertRule.Fragments) o;
          return ((this.basicAlertDetails == null) ? (that.basicAlertDetails == null) : this.basicAlertDetails.equals(that.basicAlertDetails));
        }
        return false;
      }

      /**
       * A null detail contributes 0, so such a holder always hashes to 1 * 1000003 ^ 0 = 1000003.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (basicAlertDetails == null) ? 0 : basicAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Reads the BasicAlertDetails fields only when conditionalType is one of
       * BasicAlertDetails.POSSIBLE_TYPES. For any other type name it does not try to map and gives
       * the holder null instead.
       */
      public static final class BasicAlertRuleFragmentsMapper {
        final BasicAlertDetails.BasicAlertDetailsMapper basicAlertDetailsMapper = new BasicAlertDetails.BasicAlertDetailsMapper();

        public BasicAlertRule.Fragments map(ResponseReader reader, String conditionalType) {
          BasicAlertDetails basicAlertDetails = null;
          if (BasicAlertDetails.POSSIBLE_TYPES.contains(conditionalType)) {
            basicAlertDetails = basicAlertDetailsMapper.map(reader);
          }
          return new BasicAlertRule.Fragments(basicAlertDetails);
        }
      }
    }

    /**
     * Reads __typename and the conditional fragment from the same alert object. The fragments
     * mapper decides whether the details are filled in.
     */
    public static final class BasicAlertRuleMapper implements ResponseFieldMapper<BasicAlertRule> {
      final BasicAlertRule.Fragments.BasicAlertRuleFragmentsMapper fragmentsMapper = new BasicAlertRule.Fragments.BasicAlertRuleFragmentsMapper();

      @Override
      public BasicAlertRule map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final BasicAlertRule.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<BasicAlertRule.Fragments>() {
          @Override
          public BasicAlertRule.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new BasicAlertRule(typename, fragments);
      }
    }
  }

  /**
   * Rejection alert of a BIN filter rule whose type is anything other than BasicAlert. It keeps
   * only __typename, so the value can still be compared, printed and written back.
   */
  public static class RejectionAlertFallback implements RejectionAlertRule {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * The type name is the only state and it must be non-null. Equality and hashing depend on it
     * alone.
     */
    public RejectionAlertFallback(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCardLinkRuleAlert{"
          + "__typename=" + typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RejectionAlertFallback) {
        RejectionAlertFallback that = (RejectionAlertFallback) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    /**
     * With a single field the result is 1000003 XOR the type name's hash, so two fallbacks with
     * the same type name always hash alike.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Reads only __typename. Any other keys on the alert object are left unread.
     */
    public static final class RejectionAlertFallbackMapper implements ResponseFieldMapper<RejectionAlertFallback> {
      @Override
      public RejectionAlertFallback map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        return new RejectionAlertFallback(typename);
      }
    }
  }

  /**
   * Root of the parsed response. The query marks both top-level fields as optional, so either
   * getter may return null when the server omits that field or sends it as null.
   */
  public static class Data implements Operation.Data {
    /**
     * Both descriptors are marked nullable, which is why the constructor accepts nulls without
     * checks.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("cardLinkRules", "cardLinkRules", null, true, Collections.emptyList())
      , ResponseField.forObject("cardLinkTerms", "cardLinkTerms", null, true, Collections.emptyList())
    };

    final CardLinkRules cardLinkRules;

    final CardLinkTerms cardLinkTerms;

    public Data(CardLinkRules cardLinkRules, CardLinkTerms cardLinkTerms) {
      this.cardLinkRules = cardLinkRules;
      this.cardLinkTerms = cardLinkTerms;
    }

    public CardLinkRules getCardLinkRules() {
      return this.cardLinkRules;
    }

    public CardLinkTerms getCardLinkTerms() {
      return this.cardLinkTerms;
    }

    /**
     * A null child is still written, as a null object, so the key appears in the output with a
     * null value.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(fields[0], cardLinkRules != null ? cardLinkRules.marshaller() : null);
          writer.writeObject(fields[1], cardLinkTerms != null ? cardLinkTerms.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "cardLinkRules=" + cardLinkRules + ", "
          + "cardLinkTerms=" + cardLinkTerms
          + "}";
      }
      return $toString;
    }

    /**
     * Null-safe equality on both fields. Two Data objects whose fields are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.cardLinkRules == null) ? (that.cardLinkRules == null) : this.cardLinkRules.equals(that.cardLinkRules))
         && ((this.cardLinkTerms == null) ? (that.cardLinkTerms == null) : this.cardLinkTerms.equals(that.cardLinkTerms));
      }
      return false;
    }

    /**
     * A null child contributes 0. For example, a Data with both fields null computes (1 * 1000003)
     * * 1000003, which overflows int and wraps to -721379959. XOR with 0 leaves that value
     * unchanged.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (cardLinkRules == null) ? 0 : cardLinkRules.hashCode();
        h *= 1000003;
        h ^= (cardLinkTerms == null) ? 0 : cardLinkTerms.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Holds one mapper per top-level object, created once per DataMapper. Each readObject result
     * goes into Data as is, so a null from the reader becomes a null field.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final GetCardLinkConfigurationQuery.CardLinkRules.CardLinkRulesMapper cardLinkRulesMapper = new GetCardLinkConfigurationQuery.CardLinkRules.CardLinkRulesMapper();

      final GetCardLinkConfigurationQuery.CardLinkTerms.CardLinkTermsMapper cardLinkTermsMapper = new GetCardLinkConfigurationQuery.CardLinkTerms.CardLinkTermsMapper();

      @Override
      public Data map(ResponseReader reader) {
        final CardLinkRules cardLinkRules = reader.readObject(fields[0], new ResponseReader.ObjectReader<CardLinkRules>() {
          @Override
          public CardLinkRules read(ResponseReader reader) {
            return cardLinkRulesMapper.map(reader);
          }
        });
        final CardLinkTerms cardLinkTerms = reader.readObject(fields[1], new ResponseReader.ObjectReader<CardLinkTerms>() {
          @Override
          public CardLinkTerms read(ResponseReader reader) {
            return cardLinkTermsMapper.map(reader);
          }
        });
        return new Data(cardLinkRules, cardLinkTerms);
      }
    }
  }

  /**
   * Common type for the entries of CardLinkRules.rules. An entry is a CardLinkBinFilter, or a
   * CardLinkRuleOther for any other __typename. The only shared behaviour is writing itself back.
   */
  public interface CardLinkRule {
    ResponseFieldMarshaller marshaller();

    /**
     * Resolves one rules element to its concrete class. It holds one mapper for each of the two
     * alternatives.
     */
    final class CardLinkRuleMapper implements ResponseFieldMapper<CardLinkRule> {
      final CardLinkBinFilter.CardLinkBinFilterMapper cardLinkBinFilterMapper = new CardLinkBinFilter.CardLinkBinFilterMapper();

      final CardLinkRuleOther.CardLinkRuleOtherMapper cardLinkRuleOtherMapper = new CardLinkRuleOther.CardLinkRuleOtherMapper();

      @Override
      public CardLinkRule map(ResponseReader reader) {
        // Builds a new inline-fragment descriptor limited to CardLinkBINFilter on each call. The
        // object is read as a full filter, with bins, image and alerts, only when the reader
        // returns a value through this callback.
        CardLinkBinFilter cardLinkBinFilter = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CardLinkBINFilter")), new ResponseReader.ConditionalTypeReader<CardLinkBinFilter>() {
          @Override
          public CardLinkBinFilter read(String conditionalType,
              ResponseReader reader) {
            return cardLinkBinFilterMapper.map(reader);
          }
        });
        // A non-null filter is returned right away. Otherwise the same reader is reused, and the
        // fallback needs only __typename from it.
        if (cardLinkBinFilter != null) {
          return cardLinkBinFilter;
        }
        // Any other rule type only carries its __typename.
        return cardLinkRuleOtherMapper.map(reader);
      }
    }
  }

  /**
   * Rejection alert of the invalidCard section when its type is BasicAlert. It has the same shape
   * as BasicAlertRule but implements RejectionAlert, so it belongs to InvalidCard and not to a BIN
   * filter.
   */
  public static class BasicRejectionAlert implements RejectionAlert {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forFragment("__typename", "__typename", Arrays.asList("BasicAlert"))
    };

    final String typename;

    private final BasicRejectionAlert.Fragments fragments;

    public BasicRejectionAlert(String typename, BasicRejectionAlert.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public BasicRejectionAlert.Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename followed by any details the fragment holder has, in the same flat layout
     * as the rule alert.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsBasicAlert1{"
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
      if (o instanceof BasicRejectionAlert) {
        BasicRejectionAlert that = (BasicRejectionAlert) o;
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fragment holder that allows null details, for the same reason as BasicAlertRule.Fragments:
     * details are only mapped for matching types.
     */
    public static class Fragments {
      final BasicAlertDetails basicAlertDetails;

      public Fragments(BasicAlertDetails basicAlertDetails) {
        this.basicAlertDetails = basicAlertDetails;
      }

      public BasicAlertDetails getBasicAlertDetails() {
        return this.basicAlertDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BasicAlertDetails $basicAlertDetails = basicAlertDetails;
            if ($basicAlertDetails != null) {
              $basicAlertDetails.marshaller().marshal(writer);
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
        if (o instanceof BasicRejectionAlert.Fragments) {
          BasicRejectionAlert.Fragments that = (BasicRejectionAlert.Fragments) o;
          // Null-safe comparison of the details. A holder built for a non-matching type equals any
          // other holder whose details are null.
          return ((this.basicAlertDetails == null) ? (that.basicAlertDetails == null) : this.basicAlertDetails.equals(that.basicAlertDetails));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (basicAlertDetails == null) ? 0 : basicAlertDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * As for the rule alert, the details are mapped only when conditionalType is in
       * BasicAlertDetails.POSSIBLE_TYPES. Otherwise the holder stores null.
       */
      public static final class BasicRejectionAlertFragmentsMapper {
        final BasicAlertDetails.BasicAlertDetailsMapper basicAlertDetailsMapper = new BasicAlertDetails.BasicAlertDetailsMapper();

        public BasicRejectionAlert.Fragments map(ResponseReader reader, String conditionalType) {
          BasicAlertDetails basicAlertDetails = null;
          if (BasicAlertDetails.POSSIBLE_TYPES.contains(conditionalType)) {
            basicAlertDetails = basicAlertDetailsMapper.map(reader);
          }
          return new BasicRejectionAlert.Fragments(basicAlertDetails);
        }
      }
    }

    /**
     * Reads __typename and then the BasicAlert fragment through readConditional, and builds the
     * alert, whose constructor requires both values.
     */
    public static final class BasicRejectionAlertMapper implements ResponseFieldMapper<BasicRejectionAlert> {
      final BasicRejectionAlert.Fragments.BasicRejectionAlertFragmentsMapper fragmentsMapper = new BasicRejectionAlert.Fragments.BasicRejectionAlertFragmentsMapper();

      @Override
      public BasicRejectionAlert map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final BasicRejectionAlert.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<BasicRejectionAlert.Fragments>() {
          @Override
          public BasicRejectionAlert.Fragments read(String conditionalType,
              ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new BasicRejectionAlert(typename, fragments);
      }
    }
  }

  /**
   * Body of the card-link terms. It holds __typename plus formatted text from the
   * formattedTextDetails fragment, which selects plain, HTML and markdown text in QUERY_DOCUMENT.
   */
  public static class Body {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forFragment("__typename", "__typename", Arrays.asList("FormattedString"))
    };

    final String typename;

    private final Body.Fragments fragments;

    public Body(String typename, Body.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Body.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename, then the formatted text fields flat beside it.
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Body{"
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
      if (o instanceof Body) {
        Body that = (Body) o;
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Requires non-null FormattedTextDetails, so a Body that was built always has its formatted
     * text.
     */
    public static class Fragments {
      final FormattedTextDetails formattedTextDetails;

      public Fragments(FormattedTextDetails formattedTextDetails) {
        this.formattedTextDetails = Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null");
      }

      public FormattedTextDetails getFormattedTextDetails() {
        return this.formattedTextDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final FormattedTextDetails $formattedTextDetails = formattedTextDetails;
            if ($formattedTextDetails != null) {
              $formattedTextDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "formattedTextDetails=" + formattedTextDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        // Needs no null branch, because the constructor guarantees the text details exist.
        if (o instanceof Body.Fragments) {
          Body.Fragments that = (Body.Fragments) o;
          return this.formattedTextDetails.equals(that.formattedTextDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= formattedTextDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Ignores conditionalType and always maps FormattedTextDetails, rejecting a null result.
       */
      public static final class BodyFragmentsMapper {
        final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

        public Body.Fragments map(ResponseReader reader, String conditionalType) {
          final FormattedTextDetails formattedTextDetails = formattedTextDetailsMapper.map(reader);
          return new Body.Fragments(Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null"));
        }
      }
    }

    /**
     * Reads __typename and then resolves the FormattedString fragment from the same object through
     * the fragments mapper.
     */
    public static final class BodyMapper implements ResponseFieldMapper<Body> {
      final Body.Fragments.BodyFragmentsMapper bodyFragmentsMapper = new Body.Fragments.BodyFragmentsMapper();

      @Override
      public Body map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Body.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Body.Fragments>() {
          @Override
          public Body.Fragments read(String conditionalType, ResponseReader reader) {
            return bodyFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Body(typename, fragments);
      }
    }
  }

  /**
   * Type of a BIN filter's rejectionAlert. It is a BasicAlertRule when the alert is a BasicAlert
   * and a RejectionAlertFallback for anything else.
   */
  public interface RejectionAlertRule {
    ResponseFieldMarshaller marshaller();

    final class RejectionAlertRuleMapper implements ResponseFieldMapper<RejectionAlertRule> {
      final GetCardLinkConfigurationQuery.BasicAlertRule.BasicAlertRuleMapper basicAlertRuleMapper = new GetCardLinkConfigurationQuery.BasicAlertRule.BasicAlertRuleMapper();

      final GetCardLinkConfigurationQuery.RejectionAlertFallback.RejectionAlertFallbackMapper rejectionAlertFallbackMapper = new GetCardLinkConfigurationQuery.RejectionAlertFallback.RejectionAlertFallbackMapper();

      @Override
      public RejectionAlertRule map(ResponseReader reader) {
        // Tries the BasicAlert inline fragment first. A null result means the alert object is read
        // again as the fallback that holds only its type name.
        BasicAlertRule basicAlertRule = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("BasicAlert")), new ResponseReader.ConditionalTypeReader<BasicAlertRule>() {
          @Override
          public BasicAlertRule read(String conditionalType, ResponseReader reader) {
            return basicAlertRuleMapper.map(reader);
          }
        });
        if (basicAlertRule != null) {
          return basicAlertRule;
        }
        return rejectionAlertFallbackMapper.map(reader);
      }
    }
  }

  /**
   * Terms section of the response. body is required, so a terms object without a body is rejected
   * when it is constructed.
   */
  public static class CardLinkTerms {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forObject("body", "body", null, false, Collections.emptyList())
    };

    final String typename;

    final Body body;

    public CardLinkTerms(String typename, Body body) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.body = Utils.checkNotNull(body, "body == null");
    }

    public Body getBody() {
      return this.body;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // body is non-null by construction, so its marshaller is called without a guard.
          writer.writeObject(fields[1], body.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CardLinkTerms{"
          + "__typename=" + typename + ", "
          + "body=" + body
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardLinkTerms) {
        CardLinkTerms that = (CardLinkTerms) o;
        return this.typename.equals(that.typename)
         && this.body.equals(that.body);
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
        h ^= body.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class CardLinkTermsMapper implements ResponseFieldMapper<CardLinkTerms> {
      final GetCardLinkConfigurationQuery.Body.BodyMapper bodyMapper = new GetCardLinkConfigurationQuery.Body.BodyMapper();

      /**
       * Reads __typename and then body as a nested object through BodyMapper. If the reader
       * returns null for body, the CardLinkTerms constructor throws.
       */
      @Override
      public CardLinkTerms map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Body body = reader.readObject(fields[1], new ResponseReader.ObjectReader<Body>() {
          @Override
          public Body read(ResponseReader reader) {
            return bodyMapper.map(reader);
          }
        });
        return new CardLinkTerms(typename, body);
      }
    }
  }

  /**
   * Rejection alert of invalidCard for any type other than BasicAlert. It holds only __typename.
   */
  public static class RejectionAlertOther implements RejectionAlert {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    public RejectionAlertOther(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCardLinkRuleAlert1{"
          + "__typename=" + typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RejectionAlertOther) {
        RejectionAlertOther that = (RejectionAlertOther) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Reads only __typename from the alert object and builds the fallback.
     */
    public static final class RejectionAlertOtherMapper implements ResponseFieldMapper<RejectionAlertOther> {
      @Override
      public RejectionAlertOther map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        return new RejectionAlertOther(typename);
      }
    }
  }

  /**
   * Type of InvalidCard.rejectionAlert. It is resolved like RejectionAlertRule but into
   * BasicRejectionAlert or RejectionAlertOther.
   */
  public interface RejectionAlert {
    ResponseFieldMarshaller marshaller();

    final class RejectionAlertMapper implements ResponseFieldMapper<RejectionAlert> {
      final GetCardLinkConfigurationQuery.BasicRejectionAlert.BasicRejectionAlertMapper basicRejectionAlertMapper = new GetCardLinkConfigurationQuery.BasicRejectionAlert.BasicRejectionAlertMapper();

      final GetCardLinkConfigurationQuery.RejectionAlertOther.RejectionAlertOtherMapper rejectionAlertOtherMapper = new GetCardLinkConfigurationQuery.RejectionAlertOther.RejectionAlertOtherMapper();

      @Override
      public RejectionAlert map(ResponseReader reader) {
        // Uses the same two-step resolution as the rule alerts: the BasicAlert inline fragment
        // first, then the fallback that holds only its type name.
        BasicRejectionAlert basicRejectionAlert = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("BasicAlert")), new ResponseReader.ConditionalTypeReader<BasicRejectionAlert>() {
          @Override
          public BasicRejectionAlert read(String conditionalType, ResponseReader reader) {
            return basicRejectionAlertMapper.map(reader);
          }
        });
        if (basicRejectionAlert != null) {
          return basicRejectionAlert;
        }
        return rejectionAlertOtherMapper.map(reader);
      }
    }
  }

  /**
   * Rule entry whose __typename is not CardLinkBINFilter. It keeps the type name, so the rules
   * list still has one entry per rule and each entry can be written back.
   */
  public static class CardLinkRuleOther implements CardLinkRule {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    public CardLinkRuleOther(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCardLinkRule{"
          + "__typename=" + typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardLinkRuleOther) {
        CardLinkRuleOther that = (CardLinkRuleOther) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Reads only __typename. None of the filter fields are read for these entries.
     */
    public static final class CardLinkRuleOtherMapper implements ResponseFieldMapper<CardLinkRuleOther> {
      @Override
      public CardLinkRuleOther map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        return new CardLinkRuleOther(typename);
      }
    }
  }

  /**
   * Rule entry of type CardLinkBINFilter. It holds the bins it matches, whether linking is
   * allowed, the card image, the security code length, and an optional rejection alert and
   * analytic.
   */
  public static class CardLinkBinFilter implements CardLinkRule {
    /**
     * Indices 0 to 6 are used by position in both marshal and the mapper. Only rejectionAlert (5)
     * and rejectionAnalytic (6) are marked nullable, which matches the constructor's null checks.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forList("bins", "bins", null, false, Collections.emptyList())
      , ResponseField.forBoolean("isLinkingAllowed", "isLinkingAllowed", null, false, Collections.emptyList())
      , ResponseField.forObject("cardImageBase64", "cardImageBase64", null, false, Collections.emptyList())
      , ResponseField.forInt("securityCodeLength", "securityCodeLength", null, false, Collections.emptyList())
      , ResponseField.forObject("rejectionAlert", "rejectionAlert", null, true, Collections.emptyList())
      , ResponseField.forObject("rejectionAnalytic", "rejectionAnalytic", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Bin> bins;

    final boolean isLinkingAllowed;

    final CardImageBase64 cardImageBase64;

    final int securityCodeLength;

    final RejectionAlertRule rejectionAlert;

    final RejectionAnalytic rejectionAnalytic;

    /**
     * typename, bins and cardImageBase64 must be non-null. The two rejection fields may be null,
     * and the two primitives always have a value.
     */
    public CardLinkBinFilter(String typename, List<Bin> bins, boolean isLinkingAllowed,
        CardImageBase64 cardImageBase64, int securityCodeLength,
        RejectionAlertRule rejectionAlert, RejectionAnalytic rejectionAnalytic) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.bins = Utils.checkNotNull(bins, "bins == null");
      this.isLinkingAllowed = isLinkingAllowed;
      this.cardImageBase64 = Utils.checkNotNull(cardImageBase64, "cardImageBase64 == null");
      this.securityCodeLength = securityCodeLength;
      this.rejectionAlert = rejectionAlert;
      this.rejectionAnalytic = rejectionAnalytic;
    }

    public List<Bin> getBins() {
      return this.bins;
    }

    public CardImageBase64 getCardImageBase64() {
      return this.cardImageBase64;
    }

    public boolean isLinkingAllowed() {
      return this.isLinkingAllowed;
    }

    public RejectionAlertRule getRejectionAlert() {
      return this.rejectionAlert;
    }

    public RejectionAnalytic getRejectionAnalytic() {
      return this.rejectionAnalytic;
    }

    public int getSecurityCodeLength() {
      return this.securityCodeLength;
    }

    /**
     * Writes the seven fields in descriptor order. Each bin writes itself as an object item, and a
     * missing rejection field is written as null.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeList(fields[1], bins, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Bin $item : (List<Bin>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeBoolean(fields[2], isLinkingAllowed);
          writer.writeObject(fields[3], cardImageBase64.marshaller());
          writer.writeInt(fields[4], securityCodeLength);
          writer.writeObject(fields[5], rejectionAlert != null ? rejectionAlert.marshaller() : null);
          writer.writeObject(fields[6], rejectionAnalytic != null ? rejectionAnalytic.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCardLinkBINFilter{"
          + "__typename=" + typename + ", "
          + "bins=" + bins + ", "
          + "isLinkingAllowed=" + isLinkingAllowed + ", "
          + "cardImageBase64=" + cardImageBase64 + ", "
          + "securityCodeLength=" + securityCodeLength + ", "
          + "rejectionAlert=" + rejectionAlert + ", "
          + "rejectionAnalytic=" + rejectionAnalytic
          + "}";
      }
      return $toString;
    }

    /**
     * Compares field by field. Only the two optional rejection fields use the null-safe form, and
     * bins compare in list order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardLinkBinFilter) {
        CardLinkBinFilter that = (CardLinkBinFilter) o;
        return this.typename.equals(that.typename)
         && this.bins.equals(that.bins)
         && this.isLinkingAllowed == that.isLinkingAllowed
         && this.cardImageBase64.equals(that.cardImageBase64)
         && this.securityCodeLength == that.securityCodeLength
         && ((this.rejectionAlert == null) ? (that.rejectionAlert == null) : this.rejectionAlert.equals(that.rejectionAlert))
         && ((this.rejectionAnalytic == null) ? (that.rejectionAnalytic == null) : this.rejectionAnalytic.equals(that.rejectionAnalytic));
      }
      return false;
    }

    /**
     * Folds the seven fields in order. The boolean contributes Boolean's hash, which is 1231 for
     * true and 1237 for false, and securityCodeLength contributes its raw int.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= bins.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(isLinkingAllowed).hashCode();
        h *= 1000003;
        h ^= cardImageBase64.hashCode();
        h *= 1000003;
        h ^= securityCodeLength;
        h *= 1000003;
        h ^= (rejectionAlert == null) ? 0 : rejectionAlert.hashCode();
        h *= 1000003;
        h ^= (rejectionAnalytic == null) ? 0 : rejectionAnalytic.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Holds one final mapper for each nested type. map reads the filter's fields in descriptor
     * order and leaves the required-field checks to the constructor.
     */
    public static final class CardLinkBinFilterMapper implements ResponseFieldMapper<CardLinkBinFilter> {
      final GetCardLinkConfigurationQuery.Bin.BinMapper binMapper = new GetCardLinkConfigurationQuery.Bin.BinMapper();

      final GetCardLinkConfigurationQuery.CardImageBase64.CardImageBase64Mapper cardImageBase64Mapper = new GetCardLinkConfigurationQuery.CardImageBase64.CardImageBase64Mapper();

      final GetCardLinkConfigurationQuery.RejectionAlertRule.RejectionAlertRuleMapper rejectionAlertMapper = new GetCardLinkConfigurationQuery.RejectionAlertRule.RejectionAlertRuleMapper();

      final GetCardLinkConfigurationQuery.RejectionAnalytic.RejectionAnalyticMapper rejectionAnalyticMapper = new GetCardLinkConfigurationQuery.RejectionAnalytic.RejectionAnalyticMapper();

      @Override
      public CardLinkBinFilter map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Each bins element is an object, so the list reader opens it with readObject and maps it
        // to a Bin. The order follows the response.
        final List<Bin> bins = reader.readList(fields[1], new ResponseReader.ListReader<Bin>() {
          @Override
          public Bin read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Bin>() {
              @Override
              public Bin read(ResponseReader reader) {
                return binMapper.map(reader);
              }
            });
          }
        });
        // isLinkingAllowed and securityCodeLength are read into primitives against non-nullable
        // descriptors.
        final boolean isLinkingAllowed = reader.readBoolean(fields[2]);
        final CardImageBase64 cardImageBase64 = reader.readObject(fields[3], new ResponseReader.ObjectReader<CardImageBase64>() {
          @Override
          public CardImageBase64 read(ResponseReader reader) {
            return cardImageBase64Mapper.map(reader);
          }
        });
        final int securityCodeLength = reader.readInt(fields[4]);
        // A missing alert leaves rejectionAlert null. A present one is resolved through
        // RejectionAlertRuleMapper into a BasicAlertRule or a fallback.
        final RejectionAlertRule rejectionAlert = reader.readObject(fields[5], new ResponseReader.ObjectReader<RejectionAlertRule>() {
          @Override
          public RejectionAlertRule read(ResponseReader reader) {
            return rejectionAlertMapper.map(reader);
          }
        });
        // rejectionAnalytic is optional here, unlike the analytic under invalidCard. A null from
        // the reader is kept.
        final RejectionAnalytic rejectionAnalytic = reader.readObject(fields[6], new ResponseReader.ObjectReader<RejectionAnalytic>() {
          @Override
          public RejectionAnalytic read(ResponseReader reader) {
            return rejectionAnalyticMapper.map(reader);
          }
        });
        return new CardLinkBinFilter(typename, bins, isLinkingAllowed, cardImageBase64, securityCodeLength, rejectionAlert, rejectionAnalytic);
      }
    }
  }

  /**
   * Card image of a BIN filter. It holds __typename and the Base64Image fragment data: the encoded
   * image, the scale factor and the tint colour selected in QUERY_DOCUMENT.
   */
  public static class CardImageBase64 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forFragment("__typename", "__typename", Arrays.asList("Base64Image"))
    };

    final String typename;

    private final CardImageBase64.Fragments fragments;

    public CardImageBase64(String typename, CardImageBase64.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CardImageBase64.Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the image fragment fields flat beside it.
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

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CardImageBase64{"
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
      if (o instanceof CardImageBase64) {
        CardImageBase64 that = (CardImageBase64) o;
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Requires non-null Base64ImageDetails, so a card image that was built always has image data.
     */
    public static class Fragments {
      final Base64ImageDetails base64ImageDetails;

      public Fragments(Base64ImageDetails base64ImageDetails) {
        this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
      }

      public Base64ImageDetails getBase64ImageDetails() {
        return this.base64ImageDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final Base64ImageDetails $base64ImageDetails = base64ImageDetails;
            if ($base64ImageDetails != null) {
              $base64ImageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "base64ImageDetails=" + base64ImageDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CardImageBase64.Fragments) {
          CardImageBase64.Fragments that = (CardImageBase64.Fragments) o;
          return this.base64ImageDetails.equals(that.base64ImageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= base64ImageDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Always maps through Base64ImageDetails.Base64ImageMapper, whatever conditionalType is, and
       * rejects a null result.
       */
      public static final class CardImageBase64FragmentsMapper {
        final Base64ImageDetails.Base64ImageMapper base64ImageDetailsMapper = new Base64ImageDetails.Base64ImageMapper();

        public CardImageBase64.Fragments map(ResponseReader reader, String conditionalType) {
          final Base64ImageDetails base64ImageDetails = base64ImageDetailsMapper.map(reader);
          return new CardImageBase64.Fragments(Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null"));
        }
      }
    }

    /**
     * Reads __typename, then resolves the Base64Image fragment from the same object.
     */
    public static final class CardImageBase64Mapper implements ResponseFieldMapper<CardImageBase64> {
      final CardImageBase64.Fragments.CardImageBase64FragmentsMapper fragmentsMapper = new CardImageBase64.Fragments.CardImageBase64FragmentsMapper();

      @Override
      public CardImageBase64 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final CardImageBase64.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<CardImageBase64.Fragments>() {
          @Override
          public CardImageBase64.Fragments read(String conditionalType,
              ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new CardImageBase64(typename, fragments);
      }
    }
  }

  /**
   * Analytic event attached to a BIN filter rule's rejection. It has a required name and a
   * required list of Property entries.
   */
  public static class RejectionAnalytic {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forString("name", "name", null, false, Collections.emptyList())
      , ResponseField.forList("properties", "properties", null, false, Collections.emptyList())
    };

    final String typename;

    final String name;

    final List<Property> properties;

    /**
     * All three arguments must be non-null. An empty properties list is accepted.
     */
    public RejectionAnalytic(String typename, String name,
        List<Property> properties) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.properties = Utils.checkNotNull(properties, "properties == null");
    }

    public String getName() {
      return this.name;
    }

    public List<Property> getProperties() {
      return this.properties;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], name);
          // Each property writes itself as an object item in list order. An empty list produces an
          // empty list in the output.
          writer.writeList(fields[2], properties, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Property $item : (List<Property>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RejectionAnalytic{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "properties=" + properties
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when typename, name and the ordered properties lists all match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RejectionAnalytic) {
        RejectionAnalytic that = (RejectionAnalytic) o;
        return this.typename.equals(that.typename)
         && this.name.equals(that.name)
         && this.properties.equals(that.properties);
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
        h ^= name.hashCode();
        h *= 1000003;
        h ^= properties.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Maps the properties one element at a time with a single shared PropertyMapper, keeping the
     * order of the response.
     */
    public static final class RejectionAnalyticMapper implements ResponseFieldMapper<RejectionAnalytic> {
      final GetCardLinkConfigurationQuery.Property.PropertyMapper propertyMapper = new GetCardLinkConfigurationQuery.Property.PropertyMapper();

      @Override
      public RejectionAnalytic map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String name = reader.readString(fields[1]);
        final List<Property> properties = reader.readList(fields[2], new ResponseReader.ListReader<Property>() {
          @Override
          public Property read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Property>() {
              @Override
              public Property read(ResponseReader reader) {
                return propertyMapper.map(reader);
              }
            });
          }
        });
        return new RejectionAnalytic(typename, name, properties);
      }
    }
  }

  /**
   * Analytic event attached to invalidCard. It has the same fields as RejectionAnalytic but uses
   * Property1. Because equals tests instanceof RejectionAnalytic1, it never equals a
   * RejectionAnalytic with identical contents.
   */
  public static class RejectionAnalytic1 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forString("name", "name", null, false, Collections.emptyList())
      , ResponseField.forList("properties", "properties", null, false, Collections.emptyList())
    };

    final String typename;

    final String name;

    final List<Property1> properties;

    /**
     * Applies the same null checks as RejectionAnalytic: name and properties must be present, and
     * properties may be empty.
     */
    public RejectionAnalytic1(String typename, String name, List<Property1> properties) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.properties = Utils.checkNotNull(properties, "properties == null");
    }

    public String getName() {
      return this.name;
    }

    public List<Property1> getProperties() {
      return this.properties;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], name);
          writer.writeList(fields[2], properties, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Property1 $item : (List<Property1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RejectionAnalytic1{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "properties=" + properties
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RejectionAnalytic1) {
        RejectionAnalytic1 that = (RejectionAnalytic1) o;
        return this.typename.equals(that.typename)
         && this.name.equals(that.name)
         && this.properties.equals(that.properties);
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
        h ^= name.hashCode();
        h *= 1000003;
        h ^= properties.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Maps each properties element through PropertyMapper1 and builds the event.
     */
    public static final class RejectionAnalytic1Mapper implements ResponseFieldMapper<RejectionAnalytic1> {
      final GetCardLinkConfigurationQuery.Property1.PropertyMapper1 propertyMapper1 = new GetCardLinkConfigurationQuery.Property1.PropertyMapper1();

      @Override
      public RejectionAnalytic1 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String name = reader.readString(fields[1]);
        final List<Property1> properties = reader.readList(fields[2], new ResponseReader.ListReader<Property1>() {
          @Override
          public Property1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Property1>() {
              @Override
              public Property1 read(ResponseReader reader) {
                return propertyMapper1.map(reader);
              }
            });
          }
        });
        return new RejectionAnalytic1(typename, name, properties);
      }
    }
  }

  /**
   * Analytic property inside invalidCard's analytic. It has the same layout as Property but is a
   * separate class, so values from the two paths are never equal to each other.
   */
  public static class Property1 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final Property1.Fragments fragments;

    public Property1(String typename, Property1.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Property1.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Property1{"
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
      if (o instanceof Property1) {
        Property1 that = (Property1) o;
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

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
        if (o instanceof Property1.Fragments) {
          Property1.Fragments that = (Property1.Fragments) o;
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

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Ignores conditionalType, always maps AnalyticProperty and rejects a null result.
       */
      public static final class PropertyFragmentsMapper1 {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        public Property1.Fragments map(ResponseReader reader, String conditionalType) {
          final AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new Property1.Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }

    /**
     * Reads __typename, then resolves the AnalyticProperty fragment through readConditional from
     * the same object.
     */
    public static final class PropertyMapper1 implements ResponseFieldMapper<Property1> {
      final Property1.Fragments.PropertyFragmentsMapper1 fragmentsMapper1 = new Property1.Fragments.PropertyFragmentsMapper1();

      @Override
      public Property1 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Property1.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Property1.Fragments>() {
          @Override
          public Property1.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper1.map(reader, conditionalType);
          }
        });
        return new Property1(typename, fragments);
      }
    }
  }

  /**
   * Rejection settings under cardLinkRules.invalidCard: an optional alert and a required analytic
   * event.
   */
  public static class InvalidCard {
    /**
     * rejectionAlert (index 1) is nullable and rejectionAnalytic (index 2) is required, and the
     * constructor enforces the same split.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forObject("rejectionAlert", "rejectionAlert", null, true, Collections.emptyList())
      , ResponseField.forObject("rejectionAnalytic", "rejectionAnalytic", null, false, Collections.emptyList())
    };

    final String typename;

    final RejectionAlert rejectionAlert;

    final RejectionAnalytic1 rejectionAnalytic;

    public InvalidCard(String typename, RejectionAlert rejectionAlert,
        RejectionAnalytic1 rejectionAnalytic) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.rejectionAlert = rejectionAlert;
      this.rejectionAnalytic = Utils.checkNotNull(rejectionAnalytic, "rejectionAnalytic == null");
    }

    public RejectionAlert getRejectionAlert() {
      return this.rejectionAlert;
    }

    public RejectionAnalytic1 getRejectionAnalytic() {
      return this.rejectionAnalytic;
    }

    /**
     * Writes the alert as null when it is absent. The analytic needs no guard, because the
     * constructor already rejected null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeObject(fields[1], rejectionAlert != null ? rejectionAlert.marshaller() : null);
          writer.writeObject(fields[2], rejectionAnalytic.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvalidCard{"
          + "__typename=" + typename + ", "
          + "rejectionAlert=" + rejectionAlert + ", "
          + "rejectionAnalytic=" + rejectionAnalytic
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvalidCard) {
        InvalidCard that = (InvalidCard) o;
        return this.typename.equals(that.typename)
         && ((this.rejectionAlert == null) ? (that.rejectionAlert == null) : this.rejectionAlert.equals(that.rejectionAlert))
         && this.rejectionAnalytic.equals(that.rejectionAnalytic);
      }
      return false;
    }

    /**
     * A missing alert contributes 0 at the middle step, and the required analytic is always folded
     * in last.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (rejectionAlert == null) ? 0 : rejectionAlert.hashCode();
        h *= 1000003;
        h ^= rejectionAnalytic.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Resolves the alert through RejectionAlertMapper and the analytic through
     * RejectionAnalytic1Mapper. The field named rejectionAnalyticMapper holds the latter.
     */
    public static final class InvalidCardMapper implements ResponseFieldMapper<InvalidCard> {
      final GetCardLinkConfigurationQuery.RejectionAlert.RejectionAlertMapper rejectionAlertMapper = new GetCardLinkConfigurationQuery.RejectionAlert.RejectionAlertMapper();

      final GetCardLinkConfigurationQuery.RejectionAnalytic1.RejectionAnalytic1Mapper rejectionAnalyticMapper = new GetCardLinkConfigurationQuery.RejectionAnalytic1.RejectionAnalytic1Mapper();

      @Override
      public InvalidCard map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // If the reader returns null, the alert stays null. Otherwise it becomes a
        // BasicRejectionAlert or a RejectionAlertOther.
        final RejectionAlert rejectionAlert = reader.readObject(fields[1], new ResponseReader.ObjectReader<RejectionAlert>() {
          @Override
          public RejectionAlert read(ResponseReader reader) {
            return rejectionAlertMapper.map(reader);
          }
        });
        final RejectionAnalytic1 rejectionAnalytic = reader.readObject(fields[2], new ResponseReader.ObjectReader<RejectionAnalytic1>() {
          @Override
          public RejectionAnalytic1 read(ResponseReader reader) {
            return rejectionAnalyticMapper.map(reader);
          }
        });
        return new InvalidCard(typename, rejectionAlert, rejectionAnalytic);
      }
    }
  }

  /**
   * Rules section of the response: an optional, ordered list of rules and a required invalidCard
   * block.
   */
  public static class CardLinkRules {
    /**
     * rules is the only nullable field here. invalidCard is required and checked in the
     * constructor.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
      , ResponseField.forList("rules", "rules", null, true, Collections.emptyList())
      , ResponseField.forObject("invalidCard", "invalidCard", null, false, Collections.emptyList())
    };

    final String typename;

    final List<CardLinkRule> rules;

    final InvalidCard invalidCard;

    /**
     * rules is stored exactly as passed in, possibly null, and it is neither copied nor wrapped.
     */
    public CardLinkRules(String typename, List<CardLinkRule> rules, InvalidCard invalidCard) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.rules = rules;
      this.invalidCard = Utils.checkNotNull(invalidCard, "invalidCard == null");
    }

    public InvalidCard getInvalidCard() {
      return this.invalidCard;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Each rule writes through its own marshaller. A filter writes all seven of its fields,
          // and any other type of rule writes only __typename.
          writer.writeList(fields[1], rules, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (CardLinkRule $item : (List<CardLinkRule>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject(fields[2], invalidCard.marshaller());
        }
      };
    }

    public List<CardLinkRule> getRules() {
      return this.rules;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CardLinkRules{"
          + "__typename=" + typename + ", "
          + "rules=" + rules + ", "
          + "invalidCard=" + invalidCard
          + "}";
      }
      return $toString;
    }

    /**
     * rules compare null-safely and in order, and invalidCard must also be equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardLinkRules) {
        CardLinkRules that = (CardLinkRules) o;
        return this.typename.equals(that.typename)
         && ((this.rules == null) ? (that.rules == null) : this.rules.equals(that.rules))
         && this.invalidCard.equals(that.invalidCard);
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
        h ^= (rules == null) ? 0 : rules.hashCode();
        h *= 1000003;
        h ^= invalidCard.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Reads __typename, then the rules list with each element resolved by CardLinkRuleMapper, then
     * invalidCard, and builds the section.
     */
    public static final class CardLinkRulesMapper implements ResponseFieldMapper<CardLinkRules> {
      final GetCardLinkConfigurationQuery.CardLinkRule.CardLinkRuleMapper ruleMapper = new GetCardLinkConfigurationQuery.CardLinkRule.CardLinkRuleMapper();

      final GetCardLinkConfigurationQuery.InvalidCard.InvalidCardMapper invalidCardMapper = new GetCardLinkConfigurationQuery.InvalidCard.InvalidCardMapper();

      @Override
      public CardLinkRules map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Each element is opened as an object and passed to the polymorphic rule mapper. A single
        // list can therefore mix filter rules and other rules, in response order.
        final List<CardLinkRule> rules = reader.readList(fields[1], new ResponseReader.ListReader<CardLinkRule>() {
          @Override
          public CardLinkRule read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CardLinkRule>() {
              @Override
              public CardLinkRule read(ResponseReader reader) {
                return ruleMapper.map(reader);
              }
            });
          }
        });
        // invalidCard is read through InvalidCardMapper. If the reader returns null for it, the
        // CardLinkRules constructor throws.
        final InvalidCard invalidCard = reader.readObject(fields[2], new ResponseReader.ObjectReader<InvalidCard>() {
          @Override
          public InvalidCard read(ResponseReader reader) {
            return invalidCardMapper.map(reader);
          }
        });
        return new CardLinkRules(typename, rules, invalidCard);
      }
    }
  }
}
