/*
 * Defines a GraphQL query with no arguments that fetches a user configuration (user identity,
 * experiments, features), vendor keys and app-event exclusions, and turns the JSON response into
 * immutable nested value objects. Parsing runs from parse through SimpleOperationResponseParser
 * into Data.DataMapper, which hands each nested object to its own mapper: UserConfigurationMapper,
 * which in turn uses UserMapper, ExperimentMapper and FeatureMapper, then VendorKeysMapper and
 * ConsumerAppEventsConfigMapper. Each value class keeps a static FIELDS array that both its mapper
 * and its marshaller index by position, so reading and writing follow the same field order. The
 * value classes build their toString and hashCode results on first use and cache them in volatile
 * fields.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import java.util.Collections;
import java.util.List;
import dosh.schema.model.authed.type.CustomScalarType;
import dosh.schema.model.authed.type.Environment;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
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
 * Holds no per-request state beyond the empty variables, so one instance can serve every request
 * for this operation.
 */
public final class GetUserConfigurationQuery implements Query<GetUserConfigurationQuery.Data, GetUserConfigurationQuery.Data, Operation.Variables> {
  @Override public Response<GetUserConfigurationQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Delegates JSON reading to the library parser, which drives responseFieldMapper() over the
    // response data. The adapters passed here are the ones used for the JSON custom scalar in
    // Feature.variables.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<GetUserConfigurationQuery.Data> parse(BufferedSource source) throws IOException {
    // Supplies ScalarTypeAdapters.DEFAULT, so a caller that needs its own adapter for the custom
    // scalar must use the two-argument form.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The selection set must name exactly the fields declared in the FIELDS arrays below, because
   * each mapper reads by response name. A field added to one side only is either never requested
   * or never read. Every object selects __typename because each value class rejects a null
   * __typename in its constructor. minify collapses the whitespace before the text is used.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetUserConfiguration {\n"
      + "  userConfiguration {\n"
      + "    __typename\n"
      + "    user {\n"
      + "      __typename\n"
      + "      userId\n"
      + "      marketplaceUserId\n"
      + "      marketplaceEnvironment\n"
      + "      externalUserId\n"
      + "      marketplace\n"
      + "    }\n"
      + "    experiments {\n"
      + "      __typename\n"
      + "      name\n"
      + "      variant\n"
      + "    }\n"
      + "    features {\n"
      + "      __typename\n"
      + "      name\n"
      + "      enabled\n"
      + "      variables\n"
      + "    }\n"
      + "  }\n"
      + "  vendorKeys {\n"
      + "    __typename\n"
      + "    buttonApplicationId\n"
      + "  }\n"
      + "  consumerAppEventsConfig {\n"
      + "    __typename\n"
      + "    exclusions\n"
      + "  }\n"
      + "}"
  );

  /**
   * A single shared constant, so every instance reports the same operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUserConfiguration";
    }
  };

  /**
   * The query declares no arguments, so the shared empty variables object is held and returned.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // The wrapped and unwrapped data types are the same class here, so parsed data passes through
    // unchanged.
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper is returned on each call. It holds only child mappers, which carry no state
    // between reads.
    return new Data.DataMapper();
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string verbatim. Nothing in this class derives it from
    // QUERY_DOCUMENT, so editing the query text does not change it.
    return "0119150f0a070d7678e3783b41616a16f24765739008f18bbf38a407a47947d2";
  }

  /**
   * Root of the parsed response. All three top-level fields are declared optional, so any of them
   * may be null, and the marshaller, equals and hashCode each guard against null.
   */
  public static class Data implements Operation.Data {
    /**
     * The fourth argument to each ResponseField factory marks the field optional. Positions 0 to 2
     * are what DataMapper and the marshaller index, so the order here must not change
     * independently of them.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("userConfiguration", "userConfiguration", null, true, Collections.emptyList()),
      ResponseField.forObject("vendorKeys", "vendorKeys", null, true, Collections.emptyList()),
      ResponseField.forObject("consumerAppEventsConfig", "consumerAppEventsConfig", null, true, Collections.emptyList())
    };

    public Data(UserConfiguration userConfiguration, VendorKeys vendorKeys,
        ConsumerAppEventsConfig consumerAppEventsConfig) {
      this.userConfiguration = userConfiguration;
      this.vendorKeys = vendorKeys;
      this.consumerAppEventsConfig = consumerAppEventsConfig;
    }

    final UserConfiguration userConfiguration;

    final VendorKeys vendorKeys;

    final ConsumerAppEventsConfig consumerAppEventsConfig;

    public UserConfiguration getUserConfiguration() {
      return this.userConfiguration;
    }

    public VendorKeys getVendorKeys() {
      return this.vendorKeys;
    }

    public ConsumerAppEventsConfig getConsumerAppEventsConfig() {
      return this.consumerAppEventsConfig;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as null. Otherwise the child's own marshaller writes its
          // nested fields in its FIELDS order.
          writer.writeObject(FIELDS[0], userConfiguration != null?userConfiguration.marshaller(): null);
          writer.writeObject(FIELDS[1], vendorKeys != null?vendorKeys.marshaller(): null);
          writer.writeObject(FIELDS[2], consumerAppEventsConfig != null?consumerAppEventsConfig.marshaller(): null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then reused. The fields are final, so the text reflects them. Two
      // threads racing here may both build it, which only repeats the work.
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "userConfiguration=" + userConfiguration + ", "
          + "vendorKeys=" + vendorKeys + ", "
          + "consumerAppEventsConfig=" + consumerAppEventsConfig
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison per field: two nulls match, and a null never matches a non-null.
        return ((this.userConfiguration == null) ? (that.userConfiguration == null) : this.userConfiguration.equals(that.userConfiguration))
         && ((this.vendorKeys == null) ? (that.vendorKeys == null) : this.vendorKeys.equals(that.vendorKeys))
         && ((this.consumerAppEventsConfig == null) ? (that.consumerAppEventsConfig == null) : this.consumerAppEventsConfig.equals(that.consumerAppEventsConfig));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is needed because zero is a valid hash and cannot mean "not computed". The
      // hash is stored before the volatile flag is set, so a thread that sees the flag set also
      // sees the stored hash.
      if (!$hashCodeMemoized) {
        // Each field is folded in by multiplying by 1000003 and XORing its hash, with null
        // counting as 0. With all fields null: h becomes 1000003, then 1000003 * 1000003 =
        // 1000006000009 wraps in int to -721379959, and so on. The result depends on field order.
        int h = 1;
        h *= 1000003;
        h ^= (userConfiguration == null) ? 0 : userConfiguration.hashCode();
        h *= 1000003;
        h ^= (vendorKeys == null) ? 0 : vendorKeys.hashCode();
        h *= 1000003;
        h ^= (consumerAppEventsConfig == null) ? 0 : consumerAppEventsConfig.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every object it reads.
       */
      final UserConfiguration.UserConfigurationMapper userConfigurationFieldMapper = new UserConfiguration.UserConfigurationMapper();

      final VendorKeys.VendorKeysMapper vendorKeysFieldMapper = new VendorKeys.VendorKeysMapper();

      final ConsumerAppEventsConfig.ConsumerAppEventsConfigMapper consumerAppEventsConfigFieldMapper = new ConsumerAppEventsConfig.ConsumerAppEventsConfigMapper();

      @Override
      public Data map(ResponseReader reader) {
        // For a JSON null the reader does not call the ObjectReader and yields null, which Data
        // accepts because the field is optional.
        final UserConfiguration userConfiguration = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UserConfiguration>() {
          @Override
          public UserConfiguration read(ResponseReader reader) {
            return userConfigurationFieldMapper.map(reader);
          }
        });
        final VendorKeys vendorKeys = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<VendorKeys>() {
          @Override
          public VendorKeys read(ResponseReader reader) {
            return vendorKeysFieldMapper.map(reader);
          }
        });
        final ConsumerAppEventsConfig consumerAppEventsConfig = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ConsumerAppEventsConfig>() {
          @Override
          public ConsumerAppEventsConfig read(ResponseReader reader) {
            return consumerAppEventsConfigFieldMapper.map(reader);
          }
        });
        // Fields are read in FIELDS order 0 to 2, the same order the marshaller writes them.
        return new Data(userConfiguration, vendorKeys, consumerAppEventsConfig);
      }
    }
  }

  /**
   * __typename is required and checked in the constructor. user, experiments and features are
   * optional and may be null.
   */
  public static class UserConfiguration {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.emptyList()),
      ResponseField.forList("experiments", "experiments", null, true, Collections.emptyList()),
      ResponseField.forList("features", "features", null, true, Collections.emptyList())
    };

    final String __typename;

    final User user;

    final List<Experiment> experiments;

    final List<Feature> features;

    public UserConfiguration(String __typename, User user,
        List<Experiment> experiments, List<Feature> features) {
      // Throws with the given message when __typename is null, so a selection without __typename
      // fails here during mapping.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
      this.experiments = experiments;
      this.features = features;
    }

    public User getUser() {
      return this.user;
    }

    public List<Experiment> getExperiments() {
      return this.experiments;
    }

    public List<Feature> getFeatures() {
      return this.features;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], user != null?user.marshaller(): null);
          // The writer receives the list itself. The ListWriter then writes each element through
          // that element's own marshaller, casting the raw List the library passes back to its
          // element type.
          writer.writeList(FIELDS[2], experiments, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Experiment $item : (List<Experiment>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[3], features, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Feature $item : (List<Feature>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Lists are rendered through their own toString, so the cached text shows each Experiment
        // and Feature in turn.
        toStringCache = "UserConfiguration{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "experiments=" + experiments + ", "
          + "features=" + features
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserConfiguration) {
        UserConfiguration that = (UserConfiguration) o;
        // __typename is compared without a null check because the constructor guarantees it is
        // non-null. The other fields are compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.experiments == null) ? (that.experiments == null) : this.experiments.equals(that.experiments))
         && ((this.features == null) ? (that.features == null) : this.features.equals(that.features));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized scheme as Data.hashCode, with __typename folded in first and hashed directly
      // because it cannot be null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (experiments == null) ? 0 : experiments.hashCode();
        h *= 1000003;
        h ^= (features == null) ? 0 : features.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class UserConfigurationMapper implements ResponseFieldMapper<UserConfiguration> {
      /**
       * The three child mappers are shared across every user, list element and call this mapper
       * handles.
       */
      final User.UserMapper userFieldMapper = new User.UserMapper();

      final Experiment.ExperimentMapper experimentFieldMapper = new Experiment.ExperimentMapper();

      final Feature.FeatureMapper featureFieldMapper = new Feature.FeatureMapper();

      @Override
      public UserConfiguration map(ResponseReader reader) {
        // Read first so a later constructor call can reject a missing value.
        final String __typename = reader.readString(FIELDS[0]);
        final User user = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // The ListReader is called once per element. Each element is an object, so it goes through
        // listItemReader.readObject into the shared ExperimentMapper.
        final List<Experiment> experiments = reader.readList(FIELDS[2], new ResponseReader.ListReader<Experiment>() {
          @Override
          public Experiment read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Experiment>() {
              @Override
              public Experiment read(ResponseReader reader) {
                return experimentFieldMapper.map(reader);
              }
            });
          }
        });
        // Same element-by-element path as experiments, using FeatureMapper for each entry.
        final List<Feature> features = reader.readList(FIELDS[3], new ResponseReader.ListReader<Feature>() {
          @Override
          public Feature read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Feature>() {
              @Override
              public Feature read(ResponseReader reader) {
                return featureFieldMapper.map(reader);
              }
            });
          }
        });
        // Built only after all four fields are read, so a null __typename surfaces here as a
        // constructor failure.
        return new UserConfiguration(__typename, user, experiments, features);
      }
    }
  }

  /**
   * Only buttonApplicationId is optional, and it is kept as a plain string.
   */
  public static class VendorKeys {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("buttonApplicationId", "buttonApplicationId", null, true, Collections.emptyList())
    };

    final String __typename;

    final String buttonApplicationId;

    public VendorKeys(String __typename, String buttonApplicationId) {
      // Rejects a null __typename; a null buttonApplicationId is stored as is.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.buttonApplicationId = buttonApplicationId;
    }

    public String getButtonApplicationId() {
      return this.buttonApplicationId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // A null buttonApplicationId is written as null.
          writer.writeString(FIELDS[1], buttonApplicationId);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "VendorKeys{"
          + "__typename=" + __typename + ", "
          + "buttonApplicationId=" + buttonApplicationId
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VendorKeys) {
        VendorKeys that = (VendorKeys) o;
        // buttonApplicationId is compared null-safely; __typename is compared directly.
        return this.__typename.equals(that.__typename)
         && ((this.buttonApplicationId == null) ? (that.buttonApplicationId == null) : this.buttonApplicationId.equals(that.buttonApplicationId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null buttonApplicationId contributes 0, and XOR with 0 leaves h unchanged, so such an
      // object's hash rests on __typename alone plus the final multiply.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (buttonApplicationId == null) ? 0 : buttonApplicationId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class VendorKeysMapper implements ResponseFieldMapper<VendorKeys> {
      @Override
      public VendorKeys map(ResponseReader reader) {
        // Both fields are plain strings, read in FIELDS order.
        final String __typename = reader.readString(FIELDS[0]);
        final String buttonApplicationId = reader.readString(FIELDS[1]);
        return new VendorKeys(__typename, buttonApplicationId);
      }
    }
  }

  /**
   * Unlike the other objects, exclusions is declared non-optional and checked in the constructor,
   * so equals and hashCode use it without null guards.
   */
  public static class ConsumerAppEventsConfig {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("exclusions", "exclusions", null, false, Collections.emptyList())
    };

    final String __typename;

    final List<String> exclusions;

    public ConsumerAppEventsConfig(String __typename, List<String> exclusions) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A null exclusions list fails here rather than yielding an object with a null list. An
      // empty list is accepted.
      this.exclusions = Utils.checkNotNull(exclusions, "exclusions == null");
    }

    public List<String> getExclusions() {
      return this.exclusions;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each exclusion is written as a bare string item, in list order.
          writer.writeList(FIELDS[1], exclusions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final String $item : (List<String>)items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "ConsumerAppEventsConfig{"
          + "__typename=" + __typename + ", "
          + "exclusions=" + exclusions
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ConsumerAppEventsConfig) {
        ConsumerAppEventsConfig that = (ConsumerAppEventsConfig) o;
        // Equality of exclusions follows List.equals, so the same strings in a different order do
        // not match.
        return this.__typename.equals(that.__typename)
         && this.exclusions.equals(that.exclusions);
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
        // List.hashCode depends on element order, matching the order-sensitive equals above.
        h ^= exclusions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class ConsumerAppEventsConfigMapper implements ResponseFieldMapper<ConsumerAppEventsConfig> {
      @Override
      public ConsumerAppEventsConfig map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list element is read as a plain string with no per-item mapper.
        final List<String> exclusions = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new ConsumerAppEventsConfig(__typename, exclusions);
      }
    }
  }

  /**
   * __typename and userId are required. The other four fields are optional and may be null.
   */
  public static class User {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("userId", "userId", null, false, Collections.emptyList()),
      ResponseField.forString("marketplaceUserId", "marketplaceUserId", null, true, Collections.emptyList()),
      ResponseField.forString("marketplaceEnvironment", "marketplaceEnvironment", null, true, Collections.emptyList()),
      ResponseField.forString("externalUserId", "externalUserId", null, true, Collections.emptyList()),
      ResponseField.forString("marketplace", "marketplace", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * User ID
     */
    final String userId;

    /**
     * User ID from the Marketplace
     */
    final String marketplaceUserId;

    /**
     * Marketplace environment
     */
    final Environment marketplaceEnvironment;

    /**
     * External user ID
     */
    final String externalUserId;

    /**
     * User's marketplace
     */
    final String marketplace;

    public User(String __typename, String userId,
        String marketplaceUserId, Environment marketplaceEnvironment,
        String externalUserId, String marketplace) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A response without userId fails here, so every User built by UserMapper has a non-null id.
      this.userId = Utils.checkNotNull(userId, "userId == null");
      this.marketplaceUserId = marketplaceUserId;
      this.marketplaceEnvironment = marketplaceEnvironment;
      this.externalUserId = externalUserId;
      this.marketplace = marketplace;
    }

    /**
     * User ID
     */
    public String getUserId() {
      return this.userId;
    }

    /**
     * User ID from the Marketplace
     */
    public String getMarketplaceUserId() {
      return this.marketplaceUserId;
    }

    /**
     * Marketplace environment
     */
    public Environment getMarketplaceEnvironment() {
      return this.marketplaceEnvironment;
    }

    /**
     * External user ID
     */
    public String getExternalUserId() {
      return this.externalUserId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], userId);
          writer.writeString(FIELDS[2], marketplaceUserId);
          // The enum is written back as its raw string value, reversing the conversion done in
          // UserMapper. A null environment is written as null.
          writer.writeString(FIELDS[3], marketplaceEnvironment != null?marketplaceEnvironment.rawValue(): null);
          writer.writeString(FIELDS[4], externalUserId);
          writer.writeString(FIELDS[5], marketplace);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "User{"
          + "__typename=" + __typename + ", "
          + "userId=" + userId + ", "
          + "marketplaceUserId=" + marketplaceUserId + ", "
          + "marketplaceEnvironment=" + marketplaceEnvironment + ", "
          + "externalUserId=" + externalUserId + ", "
          + "marketplace=" + marketplace
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // The two required fields are compared directly; the four optional ones are compared
        // null-safely.
        return this.__typename.equals(that.__typename)
         && this.userId.equals(that.userId)
         && ((this.marketplaceUserId == null) ? (that.marketplaceUserId == null) : this.marketplaceUserId.equals(that.marketplaceUserId))
         && ((this.marketplaceEnvironment == null) ? (that.marketplaceEnvironment == null) : this.marketplaceEnvironment.equals(that.marketplaceEnvironment))
         && ((this.externalUserId == null) ? (that.externalUserId == null) : this.externalUserId.equals(that.externalUserId))
         && ((this.marketplace == null) ? (that.marketplace == null) : this.marketplace.equals(that.marketplace));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds six fields in FIELDS order, with the required __typename and userId hashed directly
      // and each null optional field contributing 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= (marketplaceUserId == null) ? 0 : marketplaceUserId.hashCode();
        h *= 1000003;
        h ^= (marketplaceEnvironment == null) ? 0 : marketplaceEnvironment.hashCode();
        h *= 1000003;
        h ^= (externalUserId == null) ? 0 : externalUserId.hashCode();
        h *= 1000003;
        h ^= (marketplace == null) ? 0 : marketplace.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class UserMapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String userId = reader.readString(FIELDS[1]);
        final String marketplaceUserId = reader.readString(FIELDS[2]);
        // Read as a raw string first and converted to Environment only when present, so a missing
        // value stays null and never reaches safeValueOf.
        final String marketplaceEnvironment = reader.readString(FIELDS[3]);
        final String externalUserId = reader.readString(FIELDS[4]);
        final String marketplace = reader.readString(FIELDS[5]);
        // Arguments follow the constructor's order, not FIELDS indices, so marketplaceEnvironment
        // is passed fourth after conversion.
        return new User(__typename, userId, marketplaceUserId, marketplaceEnvironment != null?Environment.safeValueOf(marketplaceEnvironment): null, externalUserId, marketplace);
      }
    }
  }

  /**
   * Every field is required, so each is checked in the constructor and equals and hashCode need no
   * null guards.
   */
  public static class Experiment {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forString("variant", "variant", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Name of the experiment
     */
    final String name;

    /**
     * Name of the chosen variant
     */
    final String variant;

    public Experiment(String __typename, String name, String variant) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      // All three checks run in field order, so a response missing several fields reports
      // __typename before name before variant.
      this.variant = Utils.checkNotNull(variant, "variant == null");
    }

    /**
     * Name of the experiment
     */
    public String getName() {
      return this.name;
    }

    /**
     * Name of the chosen variant
     */
    public String getVariant() {
      return this.variant;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], name);
          writer.writeString(FIELDS[2], variant);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Experiment{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "variant=" + variant
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Experiment) {
        Experiment that = (Experiment) o;
        // Two experiments are equal only when name and variant both match, as well as __typename.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && this.variant.equals(that.variant);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three required fields folded with the same multiply-and-XOR scheme used in every class
      // here.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= variant.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class ExperimentMapper implements ResponseFieldMapper<Experiment> {
      @Override
      public Experiment map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String name = reader.readString(FIELDS[1]);
        final String variant = reader.readString(FIELDS[2]);
        // Values are passed straight through. The constructor enforces the non-null rule for all
        // three.
        return new Experiment(__typename, name, variant);
      }
    }
  }

  /**
   * variables is a custom JSON scalar held as Object, so its concrete type depends on the adapter
   * used during parsing. equals and hashCode rely on that object's own implementations.
   */
  public static class Feature {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forBoolean("enabled", "enabled", null, false, Collections.emptyList()),
      ResponseField.forCustomType("variables", "variables", null, true, CustomScalarType.JSON, Collections.emptyList())
    };

    final String __typename;

    final String name;

    /**
     * Whether the feature is enabled for the user
     */
    final boolean enabled;

    /**
     * Variables for the feature
     */
    final Object variables;

    public Feature(String __typename, String name, boolean enabled,
        Object variables) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      // enabled is a primitive, so it always has a value.
      this.enabled = enabled;
      this.variables = variables;
    }

    public String getName() {
      return this.name;
    }

    /**
     * Whether the feature is enabled for the user
     */
    public boolean isEnabled() {
      return this.enabled;
    }

    /**
     * Variables for the feature
     */
    public Object getVariables() {
      return this.variables;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], name);
          writer.writeBoolean(FIELDS[2], enabled);
          // FIELDS is typed as ResponseField[], so the cast is needed to reach writeCustom.
          // FIELDS[3] was created by forCustomType, so the cast holds.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], variables);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Feature{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "enabled=" + enabled + ", "
          + "variables=" + variables
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Feature) {
        Feature that = (Feature) o;
        // enabled is compared with == because it is a primitive. variables is compared null-safely
        // through its own equals.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && this.enabled == that.enabled
         && ((this.variables == null) ? (that.variables == null) : this.variables.equals(that.variables));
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
        h ^= name.hashCode();
        h *= 1000003;
        // Boolean hashes are 1231 for true and 1237 for false, so two features that differ only in
        // enabled get different hashes.
        h ^= Boolean.valueOf(enabled).hashCode();
        h *= 1000003;
        h ^= (variables == null) ? 0 : variables.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class FeatureMapper implements ResponseFieldMapper<Feature> {
      @Override
      public Feature map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String name = reader.readString(FIELDS[1]);
        // Stored in a primitive. The field is declared non-optional, and a null value here would
        // throw when it is unboxed.
        final boolean enabled = reader.readBoolean(FIELDS[2]);
        // Read through the adapter registered for CustomScalarType.JSON in the ScalarTypeAdapters
        // given to parse. The cast is needed because FIELDS is typed as ResponseField[].
        final Object variables = (Object) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        return new Feature(__typename, name, enabled, variables);
      }
    }
  }
}
