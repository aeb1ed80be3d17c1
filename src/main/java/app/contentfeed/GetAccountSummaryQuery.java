/*
 * Sends a GraphQL query for the user's wallet summary and turns the JSON reply into a tree of
 * immutable value objects. The reply holds transaction titles, optional info, pending
 * transactions, one page of transactions and wallet stats. The caller builds the query from three
 * Input variables. The runtime then takes queryDocument, operationId and variables(), and parse
 * passes the reply to SimpleOperationResponseParser, which starts at Data2.DataMapper and descends
 * through the nested mappers. Each value class pairs a positional FIELDS array with a marshaller
 * and a mapper that must use the same indexes. Fragment holders delegate to detail types in
 * app.feed, and every value object caches its toString and hashCode lazily.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;

import app.feed.PaginationDetails;
import app.feed.WalletPendingDepositDetails;
import app.feed.WalletPendingWithdrawalDetails;
import app.feed.WalletTransactionDetails;
import dosh.schema.model.authed.type.ResultStatus;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data type and the wrapped data type are both Data2, because wrapData hands its argument back
 * unchanged. The variables type is QueryVariables.
 */
@SuppressWarnings("WeakerAccess")
public final class GetAccountSummaryQuery implements Query<GetAccountSummaryQuery.Data2, GetAccountSummaryQuery.Data2, GetAccountSummaryQuery.QueryVariables> {
  /**
   * Passes this operation to the parser so it can obtain responseFieldMapper() and build a Data2
   * from the JSON in the source, wrapped in a Response together with any errors the parser
   * collects.
   */
  @Override public Response<GetAccountSummaryQuery.Data2> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so only the built-in scalar mappings apply for this overload.
   * Callers that need custom scalar adapters must use the two-argument form.
   */
  @Override public Response<GetAccountSummaryQuery.Data2> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Built once, when the class initialises, and collapsed by QueryDocumentMinifier. Every fragment
   * spread anywhere in the tree is declared here, including nested ones such as imageDetails,
   * moneyDetails and urlActionDetails. The server rejects a document that spreads an undeclared
   * fragment. Response names in this text must match the FIELDS arrays below; renaming a field
   * here without changing the matching ResponseField leaves the mapper reading a key that is never
   * present. The description(dateless: true) argument is fixed in the text rather than passed as a
   * variable.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(new StringBuilder().append("query GetAccountSummary($cursor: String, $limit: Int, $statusFilter: [TransactionStatus!]) {\n").append("  wallet {\n").append("    __typename\n").append("    transactionsTitle\n").append("    transactionsInfo {\n").append("      __typename\n").append("      info\n").append("    }\n").append("    pendingTransactionsTitle\n").append("    pendingTransactions {\n").append("      __typename\n").append("      ... on WalletPendingDeposit {\n").append("        ... walletPendingDepositDetails\n").append("      }\n").append("      ... on WalletPendingWithdrawal {\n").append("        ... walletPendingWithdrawalDetails\n").append("      }\n").append("    }\n").append("    transactions(cursor: $cursor, limit: $limit, statusFilter: $statusFilter) {\n").append("      __typename\n").append("      results {\n").append("        __typename\n").append("        ... walletTransactionDetails\n").append("      }\n").append("      pagination {\n").append("        __typename\n").append("        ... paginationDetails\n").append("      }\n").append("    }\n").append("  }\n").append("  walletStats {\n").append("    __typename\n").append("    detail\n").append("  }\n").append("}\n").append("fragment walletTransactionDetails on WalletTransaction {\n").append("  __typename\n").append("  icon {\n").append("    __typename\n").append("    ... imageDetails\n").append("  }\n").append("  amount {\n").append("    __typename\n").append("    ... moneyDetails\n").append("  }\n").append("  description(dateless: true)\n").append("  timestamp\n").append("  isCashback\n").append("  status\n").append("  type\n").append("  alert {\n").append("    __typename\n").append("    ... on BasicAlert {\n").append("      ... basicAlertDetails\n").append("    }\n").append("    ... on URLActionButtonAlert {\n").append("      ... urlAlertDetails\n").append("    }\n").append("  }\n").append("}\n").append("fragment imageDetails on Image {\n").append("  __typename\n").append("  url\n").append("  scalingMode\n").append("}\n").append("fragment moneyDetails on Money {\n").append("  __typename\n").append("  currency\n").append("  amount\n").append("  scaleFactor\n").append("  display\n").append("  formattingLocale\n").append("}\n").append("fragment basicAlertDetails on BasicAlert {\n").append("  __typename\n").append("  title\n").append("  body\n").append("  bodyAlignment\n").append("  button\n").append("}\n").append("fragment urlAlertDetails on URLActionButtonAlert {\n").append("  __typename\n").append("  title\n").append("  body\n").append("  urlActionButton {\n").append("    __typename\n").append("    ... urlActionButtonDetails\n").append("  }\n").append("  cancelButton\n").append("  actionIsPrimary\n").append("}\n").append("fragment urlActionButtonDetails on URLActionButton {\n").append("  __typename\n").append("  title\n").append("  action {\n").append("    __typename\n").append("    ...urlActionDetails\n").append("  }\n").append("}\n").append("fragment urlActionDetails on URLAction {\n").append("  __typename\n").append("  analytic {\n").append("    __typename\n").append("    name\n").append("    properties {\n").append("      __typename\n").append("      ... analyticPropertyDetails\n").append("    }\n").append("  }\n").append("  url\n").append("}\n").append("fragment analyticPropertyDetails on AnalyticProperty {\n").append("  __typename\n").append("  key\n").append("  value\n").append("}\n").append("fragment paginationDetails on PageInfo {\n").append("  __typename\n").append("  cursor\n").append("  hasNextPage\n").append("}\n").append("fragment walletPendingDepositDetails on WalletPendingDeposit {\n").append("  __typename\n").append("  icon {\n").append("    __typename\n").append("    ... imageDetails\n").append("  }\n").append("  amount {\n").append("    __typename\n").append("    ... moneyDetails\n").append("  }\n").append("  timestamp\n").append("  description(dateless: true)\n").append("  information\n").append("  pendingTransactionAlert {\n").append("    __typename\n").append("    ... on BasicAlert {\n").append("      ... basicAlertDetails\n").append("    }\n").append("    ... on URLActionButtonAlert {\n").append("      ... urlAlertDetails\n").append("    }\n").append("  }\n").append("}\n").append("fragment walletPendingWithdrawalDetails on WalletPendingWithdrawal {\n").append("  __typename\n").append("  icon {\n").append("    __typename\n").append("    ... imageDetails\n").append("  }\n").append("  amount {\n").append("    __typename\n").append("    ... moneyDetails\n").append("  }\n").append("  timestamp\n").append("  description(dateless: true)\n").append("  information\n").append("  pendingTransactionAlert {\n").append("    __typename\n").append("    ... on BasicAlert {\n").append("      ... basicAlertDetails\n").append("    }\n").append("    ... on URLActionButtonAlert {\n").append("      ... urlAlertDetails\n").append("    }\n").append("  }\n").append("}").toString());

  /**
   * A single shared instance whose name matches the operation name written after "query" in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetAccountSummary";
    }
  };

  /**
   * Built once in the constructor. variables() returns this same object on every call, so every
   * request made with this query instance sends the same values.
   */
  private final QueryVariables variables;

  /**
   * Each Input must itself be non-null, but it may be absent or may carry a null value.
   * QueryVariables uses that difference to decide whether a variable is sent at all. To page
   * forward, build a new query with the previous page's cursor, because these values cannot be
   * changed afterwards.
   */
  public GetAccountSummaryQuery(Input<String> cursor,
      Input<Integer> limit, Input<List<ResultStatus>> statusFilter) {
    Utils.checkNotNull(cursor, "cursor == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(statusFilter, "statusFilter == null");
    variables = new QueryVariables(cursor, limit, statusFilter);
  }

  /**
   * A fixed identifier string that is kept beside QUERY_DOCUMENT. It stands for that exact
   * document text, so the two have to be changed together.
   */
  @Override public String operationId() {
    return "40606e19e38910fee7df43c733fa8013536746466551e2df4da1d74b9068282e";
  }

  /**
   * Returns the string cached at class initialisation, so no call rebuilds or re-minifies it.
   */
  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * No wrapping is needed because the parsed data and the exposed data are the same type.
   */
  @Override public Data2 wrapData(Data2 data2) {
    return data2;
  }

  /**
   * Each call creates a new DataMapper. That mapper creates its child mappers as fields, so one
   * call yields a whole tree of mappers that is reused for every object and list item in one
   * parse.
   */
  @Override public ResponseFieldMapper<Data2> responseFieldMapper() {
    return new Data2.DataMapper();
  }

  @Override public QueryVariables variables() {
    return variables;
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The root of the parsed reply. Both children are required: FIELDS marks them non-nullable, and
   * the constructor rejects null. A reply missing either one therefore fails while the object is
   * built, rather than producing a partial Data2.
   */
  public static class Data2 implements Operation.Data {
    /**
     * Index 0 is wallet and index 1 is walletStats, and neither takes arguments. The marshaller
     * and DataMapper both address the entries by these indexes.
     */
    static final ResponseField[] FIELDS = {ResponseField.forObject("wallet", "wallet", null, false, Collections.emptyList()), ResponseField.forObject("walletStats", "walletStats", null, false, Collections.emptyList())};

    final Wallet wallet;

    final WalletStats walletStats;

    /**
     * Cached text. It is transient so it stays out of any serialized form, and volatile so another
     * thread sees a finished string. If two threads race, both build the same text and one simply
     * overwrites the other.
     */
    private transient volatile String $toString;

    /**
     * The cached hash value. It is written before $hashCodeMemoized is set to true.
     */
    private transient volatile int $hashCode;

    /**
     * Because both fields are volatile and the hash is stored before this flag, a thread that sees
     * true here also sees the finished $hashCode. Reversing those two writes in hashCode could
     * expose a stale 0.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null wallet or walletStats with the given message. That lets equals and hashCode
     * call into both children without null checks.
     */
    public Data2(Wallet wallet, WalletStats walletStats) {
      this.wallet = Utils.checkNotNull(wallet, "wallet == null");
      this.walletStats = Utils.checkNotNull(walletStats, "walletStats == null");
    }

    public Wallet getWallet() {
      return this.wallet;
    }

    public WalletStats getWalletStats() {
      return this.walletStats;
    }

    /**
     * Writes the two children back in FIELDS order. Each child writes its own fields through its
     * own marshaller, so the output has the same shape the mapper reads.
     */
    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], wallet.marshaller());
          writer.writeObject(FIELDS[1], walletStats.marshaller());
        }
      };
    }

    /**
     * Built on first use and then reused. The text starts with "Data{" instead of the class name.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "wallet=" + wallet + ", "
          + "walletStats=" + walletStats
          + "}";
      }
      return $toString;
    }

    /**
     * Two Data2 objects are equal only when both children are equal. A Data2 subclass can also
     * match, because the check is instanceof rather than an exact class comparison.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data2) {
        Data2 that = (Data2) o;
        return ((this.wallet.equals(that.wallet)) && (this.walletStats.equals(that.walletStats)));
      }
      return false;
    }

    /**
     * Starts at 1 and, for each field in order, multiplies by 1000003 and then XORs in that
     * field's hash. With a single field whose hash is 5: 1 * 1000003 = 1000003, and 1000003 ^ 5 =
     * 1000006. Int overflow on later steps simply wraps around.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= wallet.hashCode();
        h *= 1000003;
        h ^= walletStats.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads wallet and then walletStats, in FIELDS order. Each is delegated to a child mapper that
     * is created once with this mapper and reused.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data2> {
      final Wallet.WalletMapper walletMapper = new Wallet.WalletMapper();

      final WalletStats.WalletStatsMapper walletStatsMapper = new WalletStats.WalletStatsMapper();

      @Override
      public Data2 map(ResponseReader reader) {
        // The ObjectReader callback receives a reader positioned on the nested wallet object. If
        // this yields null, the Data2 constructor rejects it.
        final Wallet wallet = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Wallet>() {
          @Override
          public Wallet read(ResponseReader reader) {
            return walletMapper.map(reader);
          }
        });
        final WalletStats walletStats = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<WalletStats>() {
          @Override
          public WalletStats read(ResponseReader reader) {
            return walletStatsMapper.map(reader);
          }
        });
        // Uses the checking constructor, so a reply missing either root object fails here instead
        // of yielding a half-filled Data2.
        return new Data2(wallet, walletStats);
      }
    }
  }

  /**
   * The wallet object from the reply. It holds four required values (typename, two titles,
   * transactions) and two that may be absent: transactionsInfo and the pendingTransactions list.
   */
  public static class Wallet {
    /**
     * Entries are addressed by position, FIELDS[0] to FIELDS[5], in both the marshaller and the
     * mapper, so reordering this array shifts every read and write. The transactions entry binds
     * its cursor, limit and statusFilter arguments to query variables of the same names. The
     * entries given true are transactionsInfo and pendingTransactions, the same two that the
     * constructor stores without passing through Utils.b.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("transactionsTitle", "transactionsTitle", null, false, Collections.emptyList()), ResponseField.forObject("transactionsInfo", "transactionsInfo", null, true, Collections.emptyList()), ResponseField.forString("pendingTransactionsTitle", "pendingTransactionsTitle", null, false, Collections.emptyList()), ResponseField.forList("pendingTransactions", "pendingTransactions", null, true, Collections.emptyList()), ResponseField.forObject("transactions", "transactions", new UnmodifiableMapBuilder<String, Object>(3).put("cursor", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "cursor").build()).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("statusFilter", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "statusFilter").build()).build(), false, Collections.emptyList())};

    final String __typename;

    final String transactionsTitle;

    final TransactionsInfo transactionsInfo;

    final String pendingTransactionsTitle;

    /**
     * Each entry is one of the three PendingTransaction2 implementations, chosen per item from
     * that item's __typename. The list keeps the order the server sent.
     */
    final List<PendingTransaction2> pendingTransactions;

    /**
     * The single page of transactions selected by the query's cursor, limit and statusFilter
     * variables.
     */
    final Transactions2 transactions;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * transactionsInfo and pendingTransactions are stored as passed and may be null. equals,
     * hashCode and the marshaller test both for null, while the other four fields go through
     * Utils.b. The list reference is kept as given, so the memoized hash and string stay correct
     * only while that list is left unchanged.
     */
    public Wallet(String __typename, String transactionsTitle,
        TransactionsInfo transactionsInfo, String pendingTransactionsTitle,
        List<PendingTransaction2> pendingTransactions,
        Transactions2 transactions) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.transactionsTitle = Utils.checkNotNull(transactionsTitle, "transactionsTitle == null");
      this.transactionsInfo = transactionsInfo;
      this.pendingTransactionsTitle = Utils.checkNotNull(pendingTransactionsTitle, "pendingTransactionsTitle == null");
      this.pendingTransactions = pendingTransactions;
      this.transactions = Utils.checkNotNull(transactions, "transactions == null");
    }

    public String getTransactionsTitle() {
      return this.transactionsTitle;
    }

    public TransactionsInfo getTransactionsInfo() {
      return this.transactionsInfo;
    }

    public String getPendingTransactionsTitle() {
      return this.pendingTransactionsTitle;
    }

    public List<PendingTransaction2> getPendingTransactions() {
      return this.pendingTransactions;
    }

    public Transactions2 getTransactions() {
      return this.transactions;
    }

    /**
     * Writes the six fields in FIELDS index order, mirroring WalletMapper.map. An absent
     * transactionsInfo is written as a null object rather than skipped.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], transactionsTitle);
          writer.writeObject(FIELDS[2], transactionsInfo != null ? transactionsInfo.marshaller() : null);
          writer.writeString(FIELDS[3], pendingTransactionsTitle);
          // The ListWriter callback writes each pending item in turn. It is given the same
          // pendingTransactions list that this marshaller passes in.
          writer.writeList(FIELDS[4], pendingTransactions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast is unchecked; it relies on the list holding only PendingTransaction2
              // values, as WalletMapper builds it. Each item writes its own shape, so a deposit
              // also writes its fragment fields while the fallback type writes only __typename.
              for (final PendingTransaction2 $item : (List<PendingTransaction2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[5], transactions.marshaller());
        }
      };
    }

    /**
     * Includes the whole nested tree through each child's toString, and the list prints its
     * elements in order. The text is built only once per Wallet.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "Wallet{"
          + "__typename=" + __typename + ", "
          + "transactionsTitle=" + transactionsTitle + ", "
          + "transactionsInfo=" + transactionsInfo + ", "
          + "pendingTransactionsTitle=" + pendingTransactionsTitle + ", "
          + "pendingTransactions=" + pendingTransactions + ", "
          + "transactions=" + transactions
          + "}";
      }
      return $toString;
    }

    /**
     * Only the two optional fields need null-aware comparisons. Lists compare element by element
     * in order, so the same pending items in a different order make two Wallets unequal.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Wallet) {
        Wallet that = (Wallet) o;
        return this.__typename.equals(that.__typename)
         && this.transactionsTitle.equals(that.transactionsTitle)
         && (this.transactionsInfo == null ? that.transactionsInfo == null : this.transactionsInfo.equals(that.transactionsInfo))
         && this.pendingTransactionsTitle.equals(that.pendingTransactionsTitle)
         && (this.pendingTransactions == null ? that.pendingTransactions == null : this.pendingTransactions.equals(that.pendingTransactions))
         && this.transactions.equals(that.transactions);
      }
      return false;
    }

    /**
     * Follows the same multiply-then-XOR scheme as Data2. An absent transactionsInfo or
     * pendingTransactions contributes 0, which leaves only the multiplication by 1000003 for that
     * step.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= transactionsTitle.hashCode();
        h *= 1000003;
        h ^= (transactionsInfo == null) ? 0 : transactionsInfo.hashCode();
        h *= 1000003;
        h ^= pendingTransactionsTitle.hashCode();
        h *= 1000003;
        h ^= (pendingTransactions == null) ? 0 : pendingTransactions.hashCode();
        h *= 1000003;
        h ^= transactions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fields in FIELDS order and builds one Wallet. The three child mappers are created
     * once per WalletMapper and shared by every nested read, including every item of the pending
     * list.
     */
    public static final class WalletMapper implements ResponseFieldMapper<Wallet> {
      final TransactionsInfo.TransactionsInfoMapper transactionsInfoMapper = new TransactionsInfo.TransactionsInfoMapper();

      final PendingTransaction2.PendingTransactionMapper pendingTransactionMapper = new PendingTransaction2.PendingTransactionMapper();

      final Transactions2.TransactionsMapper transactionsMapper = new Transactions2.TransactionsMapper();

      @Override
      public Wallet map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String transactionsTitle = reader.readString(FIELDS[1]);
        final TransactionsInfo transactionsInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<TransactionsInfo>() {
          @Override
          public TransactionsInfo read(ResponseReader reader) {
            return transactionsInfoMapper.map(reader);
          }
        });
        final String pendingTransactionsTitle = reader.readString(FIELDS[3]);
        // The ListReader is called once per array element. Each element is read as an object and
        // handed to PendingTransactionMapper, which picks the concrete type.
        final List<PendingTransaction2> pendingTransactions = reader.readList(FIELDS[4], new ResponseReader.ListReader<PendingTransaction2>() {
          @Override
          public PendingTransaction2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PendingTransaction2>() {
              @Override
              public PendingTransaction2 read(ResponseReader reader) {
                return pendingTransactionMapper.map(reader);
              }
            });
          }
        });
        final Transactions2 transactions = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Transactions2>() {
          @Override
          public Transactions2 read(ResponseReader reader) {
            return transactionsMapper.map(reader);
          }
        });
        // The constructor checks the four required values, so a reply lacking __typename, either
        // title or transactions fails here.
        return new Wallet(__typename, transactionsTitle, transactionsInfo, pendingTransactionsTitle, pendingTransactions, transactions);
      }
    }
  }

  /**
   * The common type of pendingTransactions items. Its only shared member is marshaller(), so
   * callers must test which implementation they hold before they can reach any deposit or
   * withdrawal details.
   */
  public interface PendingTransaction2 {
    ResponseFieldMarshaller marshaller();

    /**
     * Tries the deposit shape, then the withdrawal shape, and falls back to a type that keeps only
     * __typename. The order matters only in that the fallback must come last, since it matches any
     * object.
     */
    final class PendingTransactionMapper implements ResponseFieldMapper<PendingTransaction2> {
      final AsWalletPendingDeposit.AsWalletPendingDepositMapper asWalletPendingDepositMapper = new AsWalletPendingDeposit.AsWalletPendingDepositMapper();

      final AsWalletPendingWithdrawal.AsWalletPendingWithdrawalMapper asWalletPendingWithdrawalMapper = new AsWalletPendingWithdrawal.AsWalletPendingWithdrawalMapper();

      final AsWalletPendingTransaction.AsWalletPendingTransactionMapper asWalletPendingTransactionMapper = new AsWalletPendingTransaction.AsWalletPendingTransactionMapper();

      @Override
      public PendingTransaction2 map(ResponseReader reader) {
        // readConditional runs the callback only when the item's __typename is in the given list,
        // and otherwise yields null, which the check below relies on. Example: __typename
        // "WalletPendingWithdrawal" gives null here and then matches the second test below.
        AsWalletPendingDeposit asWalletPendingDeposit = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("WalletPendingDeposit")), new ResponseReader.ConditionalTypeReader<AsWalletPendingDeposit>() {
          @Override
          public AsWalletPendingDeposit read(String conditionalType, ResponseReader reader) {
            return asWalletPendingDepositMapper.map(reader);
          }
        });
        if (asWalletPendingDeposit != null) {
          return asWalletPendingDeposit;
        }
        AsWalletPendingWithdrawal asWalletPendingWithdrawal = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("WalletPendingWithdrawal")), new ResponseReader.ConditionalTypeReader<AsWalletPendingWithdrawal>() {
          @Override
          public AsWalletPendingWithdrawal read(String conditionalType, ResponseReader reader) {
            return asWalletPendingWithdrawalMapper.map(reader);
          }
        });
        if (asWalletPendingWithdrawal != null) {
          return asWalletPendingWithdrawal;
        }
        // Reached when neither typed test matched. For example, __typename "SomeOtherPending"
        // yields an AsWalletPendingTransaction carrying only that typename, and any other fields
        // on the item are not kept.
        return asWalletPendingTransactionMapper.map(reader);
      }
    }
  }

  /**
   * This is the page of wallet transactions selected by the cursor, limit and statusFilter
   * variables. results and pagination both go through Utils.b and are compared without null
   * checks.
   */
  public static class Transactions2 {
    /**
     * Index 0 is __typename, index 1 is the results list and index 2 is pagination, all
     * non-nullable. The marshaller and TransactionsMapper both use these indexes.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("results", "results", null, false, Collections.emptyList()), ResponseField.forObject("pagination", "pagination", null, false, Collections.emptyList())};

    final String __typename;

    final List<Result> results;

    final Pagination2 pagination;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Transactions2(String __typename, List<Result> results,
        Pagination2 pagination) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // An empty results list is accepted here; only a null list is rejected. A page with no
      // transactions therefore still builds a Transactions2.
      this.results = Utils.checkNotNull(results, "results == null");
      this.pagination = Utils.checkNotNull(pagination, "pagination == null");
    }

    public List<Result> getResults() {
      return this.results;
    }

    public Pagination2 getPagination() {
      return this.pagination;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each Result writes its __typename followed by its walletTransactionDetails fields at
          // the same level, which matches how ResultMapper reads them back.
          writer.writeList(FIELDS[1], results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Result $item : (List<Result>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[2], pagination.marshaller());
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Transactions{"
          + "__typename=" + __typename + ", "
          + "results=" + results + ", "
          + "pagination=" + pagination
          + "}";
      }
      return $toString;
    }

    /**
     * Compares results element by element in order. No null checks are needed because the
     * constructor refuses a null for all three fields.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Transactions2) {
        Transactions2 that = (Transactions2) o;
        return this.__typename.equals(that.__typename)
         && this.results.equals(that.results)
         && this.pagination.equals(that.pagination);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= results.hashCode();
        h *= 1000003;
        h ^= pagination.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds each page item through ResultMapper and the pagination block through
     * PaginationMapper. Both mappers are created once and reused for every item on the page.
     */
    public static final class TransactionsMapper implements ResponseFieldMapper<Transactions2> {
      final Result.ResultMapper resultMapper = new Result.ResultMapper();

      final Pagination2.PaginationMapper paginationMapper = new Pagination2.PaginationMapper();

      @Override
      public Transactions2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Called once per element of the results array, so a page of 20 transactions runs
        // resultMapper.map 20 times against item-scoped readers.
        final List<Result> results = reader.readList(FIELDS[1], new ResponseReader.ListReader<Result>() {
          @Override
          public Result read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Result>() {
              @Override
              public Result read(ResponseReader reader) {
                return resultMapper.map(reader);
              }
            });
          }
        });
        final Pagination2 pagination = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Pagination2>() {
          @Override
          public Pagination2 read(ResponseReader reader) {
            return paginationMapper.map(reader);
          }
        });
        // The checking constructor makes a missing results list or pagination block fail here.
        return new Transactions2(__typename, results, pagination);
      }
    }
  }

  /**
   * The pagination block of the page. It holds the raw __typename and a holder for the
   * paginationDetails fragment, which supplies the cursor and hasNextPage values used to request
   * the next page.
   */
  public static class Pagination2 {
    /**
     * Index 1 is a fragment entry limited to PageInfo. It has no response key of its own; it tells
     * the reader which type the fragment applies to, and its fields are read from the same object
     * as __typename.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("PageInfo"))};

    final String __typename;

    private final PaginationFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Pagination2(String __typename, PaginationFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public PaginationFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment holder writes into the same writer, not a nested object, so its fields
          // appear beside __typename exactly where the mapper finds them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Pagination{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Pagination2) {
        Pagination2 that = (Pagination2) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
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

    public static final class PaginationMapper implements ResponseFieldMapper<Pagination2> {
      final PaginationFragments.Mapper fragmentsMapper = new PaginationFragments.Mapper();

      @Override
      public Pagination2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional hands the callback the object's __typename as conditionalType, and the
        // fragments mapper receives it.
        final PaginationFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PaginationFragments>() {
          @Override
          public PaginationFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Pagination2(__typename, fragments);
      }
    }

    /**
     * Holds the single fragment that the pagination selection spreads. Its constructor requires
     * the details to be present.
     */
    public static class PaginationFragments {
      final PaginationDetails paginationDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Rejects null, so every PaginationFragments carries PaginationDetails. That lets equals and
       * hashCode call into it directly.
       */
      public PaginationFragments(PaginationDetails paginationDetails) {
        this.paginationDetails = Utils.checkNotNull(paginationDetails, "paginationDetails == null");
      }

      public PaginationDetails getPaginationDetails() {
        return this.paginationDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (paginationDetails != null) {
              paginationDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "paginationDetails=" + paginationDetails
            + "}";
        }
        return $toString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PaginationFragments) {
          PaginationFragments that = (PaginationFragments) o;
          return this.paginationDetails.equals(that.paginationDetails);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= paginationDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final PaginationDetails.PaginationDetailsMapper paginationDetailsMapper = new PaginationDetails.PaginationDetailsMapper();

        /**
         * Always maps PaginationDetails from the reader that is already on the pagination object,
         * because a spread's fields sit at that object's level. conditionalType is not consulted,
         * and a null result is rejected with the given message.
         */
        public PaginationFragments map(ResponseReader reader, String conditionalType) {
          final PaginationDetails paginationDetails = paginationDetailsMapper.map(reader);
          return new PaginationFragments(Utils.checkNotNull(paginationDetails, "paginationDetails == null"));
        }
      }
    }
  }

  /**
   * One transaction from the page's results list. It holds its __typename and a holder for the
   * walletTransactionDetails fragment, which carries the icon, amount, description, status and
   * alert.
   */
  public static class Result {
    /**
     * Index 1 is the walletTransactionDetails spread limited to WalletTransaction. Its fields are
     * read from the same object as __typename rather than from a nested key.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("WalletTransaction"))};

    final String __typename;

    private final ResultFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Result(String __typename, ResultFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResultFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment holder writes its fields into this same writer, directly after
          // __typename, so the written object is flat, as it was in the reply.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Result{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Result) {
        Result that = (Result) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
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

    public static final class ResultMapper implements ResponseFieldMapper<Result> {
      final ResultFragments.Mapper fragmentsMapper = new ResultFragments.Mapper();

      @Override
      public Result map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // conditionalType is the item's __typename, which readConditional passes through to the
        // fragments mapper.
        final ResultFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ResultFragments>() {
          @Override
          public ResultFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Result(__typename, fragments);
      }
    }

    /**
     * Holds the walletTransactionDetails fragment, which must be present. The constructor rejects
     * null, so equals and hashCode need no null checks.
     */
    public static class ResultFragments {
      final WalletTransactionDetails walletTransactionDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public ResultFragments(WalletTransactionDetails walletTransactionDetails) {
        this.walletTransactionDetails = Utils.checkNotNull(walletTransactionDetails, "walletTransactionDetails == null");
      }

      public WalletTransactionDetails getWalletTransactionDetails() {
        return this.walletTransactionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (walletTransactionDetails != null) {
              walletTransactionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "walletTransactionDetails=" + walletTransactionDetails
            + "}";
        }
        return $toString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ResultFragments) {
          ResultFragments that = (ResultFragments) o;
          return this.walletTransactionDetails.equals(that.walletTransactionDetails);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= walletTransactionDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final WalletTransactionDetails.WalletTransactionDetailsMapper walletTransactionDetailsMapper = new WalletTransactionDetails.WalletTransactionDetailsMapper();

        /**
         * Maps the fragment unconditionally from the item's own reader, and a null result is
         * rejected with the given message.
         */
        public ResultFragments map(ResponseReader reader, String conditionalType) {
          final WalletTransactionDetails walletTransactionDetails = walletTransactionDetailsMapper.map(reader);
          return new ResultFragments(Utils.checkNotNull(walletTransactionDetails, "walletTransactionDetails == null"));
        }
      }
    }
  }

  /**
   * The pending-transaction shape chosen when the item's __typename is WalletPendingDeposit. Its
   * data lives in the fragment holder, and only __typename sits directly on it.
   */
  public static class AsWalletPendingDeposit implements PendingTransaction2 {
    /**
     * Index 1 restricts the fragment read to WalletPendingDeposit. Only __typename is read as a
     * key of its own; the fragment fields come from the same object.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("WalletPendingDeposit"))};

    final String __typename;

    private final AsWalletPendingDepositFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsWalletPendingDeposit(String __typename,
        AsWalletPendingDepositFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AsWalletPendingDepositFragments getFragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment holder writes its fields, or nothing when the details are absent, into
          // this same writer, directly after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "AsWalletPendingDeposit{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsWalletPendingDeposit) {
        AsWalletPendingDeposit that = (AsWalletPendingDeposit) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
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

    public static final class AsWalletPendingDepositMapper implements ResponseFieldMapper<AsWalletPendingDeposit> {
      final AsWalletPendingDepositFragments.Mapper fragmentsMapper = new AsWalletPendingDepositFragments.Mapper();

      @Override
      public AsWalletPendingDeposit map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final AsWalletPendingDepositFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AsWalletPendingDepositFragments>() {
          @Override
          public AsWalletPendingDepositFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AsWalletPendingDeposit(__typename, fragments);
      }
    }

    /**
     * Unlike the pagination and result holders, this one accepts absent details. The constructor
     * stores the value as given, and equals, hashCode and the marshaller all handle null.
     */
    public static class AsWalletPendingDepositFragments {
      final WalletPendingDepositDetails walletPendingDepositDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public AsWalletPendingDepositFragments(
          WalletPendingDepositDetails walletPendingDepositDetails) {
        // Stored without a null check, because the mapper below passes null when the response type
        // is not one the fragment applies to.
        this.walletPendingDepositDetails = walletPendingDepositDetails;
      }

      public WalletPendingDepositDetails getWalletPendingDepositDetails() {
        return this.walletPendingDepositDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (walletPendingDepositDetails != null) {
              walletPendingDepositDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "walletPendingDepositDetails=" + walletPendingDepositDetails
            + "}";
        }
        return $toString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AsWalletPendingDepositFragments) {
          AsWalletPendingDepositFragments that = (AsWalletPendingDepositFragments) o;
          // Two holders without details compare equal, and a holder without details never equals
          // one that has them.
          return (this.walletPendingDepositDetails == null) ? (that.walletPendingDepositDetails == null) : this.walletPendingDepositDetails.equals(that.walletPendingDepositDetails);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Absent details contribute 0. A holder without details therefore hashes to 1 * 1000003
          // ^ 0 = 1000003.
          h ^= (walletPendingDepositDetails == null) ? 0 : walletPendingDepositDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final WalletPendingDepositDetails.Mapper walletPendingDepositDetailsMapper = new WalletPendingDepositDetails.Mapper();

        public AsWalletPendingDepositFragments map(ResponseReader reader, String conditionalType) {
          final WalletPendingDepositDetails walletPendingDepositDetails;
          // The fragment is only read when the response type is one it applies to
          final List<String> $conditionalTypes = WalletPendingDepositDetails.POSSIBLE_TYPES;
          // If conditionalType is not listed, the reader is left untouched and the holder is built
          // with null details, rather than the constructor failing.
          walletPendingDepositDetails = $conditionalTypes.contains(conditionalType) ? walletPendingDepositDetailsMapper.map(reader) : null;
          return new AsWalletPendingDepositFragments(walletPendingDepositDetails);
        }
      }
    }
  }

  /**
   * The pending-transaction shape chosen when the item's __typename is WalletPendingWithdrawal. It
   * mirrors AsWalletPendingDeposit but holds withdrawal details.
   */
  public static class AsWalletPendingWithdrawal implements PendingTransaction2 {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("WalletPendingWithdrawal"))};

    final String __typename;

    private final AsWalletPendingWithdrawalFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsWalletPendingWithdrawal(String __typename,
        AsWalletPendingWithdrawalFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AsWalletPendingWithdrawalFragments getFragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes the withdrawal fragment's fields, or nothing when they are absent, into the
          // same writer directly after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "AsWalletPendingWithdrawal{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsWalletPendingWithdrawal) {
        AsWalletPendingWithdrawal that = (AsWalletPendingWithdrawal) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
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

    public static final class AsWalletPendingWithdrawalMapper implements ResponseFieldMapper<AsWalletPendingWithdrawal> {
      final AsWalletPendingWithdrawalFragments.Mapper fragmentsMapper = new AsWalletPendingWithdrawalFragments.Mapper();

      @Override
      public AsWalletPendingWithdrawal map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final AsWalletPendingWithdrawalFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AsWalletPendingWithdrawalFragments>() {
          @Override
          public AsWalletPendingWithdrawalFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AsWalletPendingWithdrawal(__typename, fragments);
      }
    }

    /**
     * Holds optional withdrawal details. The constructor, equals, hashCode and marshaller treat
     * null the same way as the deposit holder does.
     */
    public static class AsWalletPendingWithdrawalFragments {
      final WalletPendingWithdrawalDetails walletPendingWithdrawalDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public AsWalletPendingWithdrawalFragments(
          WalletPendingWithdrawalDetails walletPendingWithdrawalDetails) {
        this.walletPendingWithdrawalDetails = walletPendingWithdrawalDetails;
      }

      public WalletPendingWithdrawalDetails getWalletPendingWithdrawalDetails() {
        return this.walletPendingWithdrawalDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (walletPendingWithdrawalDetails != null) {
              walletPendingWithdrawalDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "walletPendingWithdrawalDetails=" + walletPendingWithdrawalDetails
            + "}";
        }
        return $toString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AsWalletPendingWithdrawalFragments) {
          AsWalletPendingWithdrawalFragments that = (AsWalletPendingWithdrawalFragments) o;
          // Null-aware, so two holders built from responses the fragment does not apply to compare
          // equal.
          return (this.walletPendingWithdrawalDetails == null) ? (that.walletPendingWithdrawalDetails == null) : this.walletPendingWithdrawalDetails.equals(that.walletPendingWithdrawalDetails);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (walletPendingWithdrawalDetails == null) ? 0 : walletPendingWithdrawalDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final WalletPendingWithdrawalDetails.WalletPendingWithdrawalDetailsMapper walletPendingWithdrawalDetailsMapper = new WalletPendingWithdrawalDetails.WalletPendingWithdrawalDetailsMapper();

        public AsWalletPendingWithdrawalFragments map(ResponseReader reader, String conditionalType) {
          final WalletPendingWithdrawalDetails walletPendingWithdrawalDetails;
          // The fragment is only read when the response type is one it applies to
          final List<String> $conditionalTypes = WalletPendingWithdrawalDetails.POSSIBLE_TYPES;
          // Maps the details only when conditionalType appears in
          // WalletPendingWithdrawalDetails.POSSIBLE_TYPES, and otherwise stores null.
          walletPendingWithdrawalDetails = $conditionalTypes.contains(conditionalType) ? walletPendingWithdrawalDetailsMapper.map(reader) : null;
          return new AsWalletPendingWithdrawalFragments(walletPendingWithdrawalDetails);
        }
      }
    }
  }

  /**
   * This comes from wallet.transactionsInfo, which may itself be absent. Only __typename goes
   * through Utils.b.
   */
  public static class TransactionsInfo {
    /**
     * Index 0 is the required __typename and index 1 is info, which is marked nullable. The mapper
     * reads them in that order.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("info", "info", null, true, Collections.emptyList())};

    final String __typename;

    final String info;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public TransactionsInfo(String __typename, String info) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Stored as given, so a reply with a null info still builds a TransactionsInfo. The equality
      // and hash code handle that case.
      this.info = info;
    }

    public String getInfo() {
      return this.info;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], info);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "TransactionsInfo{"
          + "__typename=" + __typename + ", "
          + "info=" + info
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TransactionsInfo) {
        TransactionsInfo that = (TransactionsInfo) o;
        return this.__typename.equals(that.__typename)
         && (this.info == null ? that.info == null : this.info.equals(that.info));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A null info contributes 0 to the hash, so two objects with the same __typename and no
        // info hash alike and compare equal.
        h ^= (info == null) ? 0 : info.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TransactionsInfoMapper implements ResponseFieldMapper<TransactionsInfo> {
      @Override
      public TransactionsInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String info = reader.readString(FIELDS[1]);
        return new TransactionsInfo(__typename, info);
      }
    }
  }

  /**
   * The root walletStats object, which is required by Data2. It holds a required __typename and a
   * detail string that may be null.
   */
  public static class WalletStats {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("detail", "detail", null, true, Collections.emptyList())};

    final String __typename;

    final String detail;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WalletStats(String __typename, String detail) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Stored without a check, because FIELDS marks detail as nullable. equals and hashCode
      // handle the null case.
      this.detail = detail;
    }

    public String getDetail() {
      return this.detail;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], detail);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "WalletStats{"
          + "__typename=" + __typename + ", "
          + "detail=" + detail
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WalletStats) {
        WalletStats that = (WalletStats) o;
        return this.__typename.equals(that.__typename)
         && (this.detail == null ? that.detail == null : this.detail.equals(that.detail));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (detail == null) ? 0 : detail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class WalletStatsMapper implements ResponseFieldMapper<WalletStats> {
      @Override
      public WalletStats map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String detail = reader.readString(FIELDS[1]);
        return new WalletStats(__typename, detail);
      }
    }
  }

  /**
   * The fallback pending type, built when an item is neither a deposit nor a withdrawal. It
   * carries only the __typename, which callers can still inspect.
   */
  public static class AsWalletPendingTransaction implements PendingTransaction2 {
    /**
     * A single entry is enough, because the fallback reads and writes nothing but __typename.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsWalletPendingTransaction(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "AsWalletPendingTransaction{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsWalletPendingTransaction) {
        AsWalletPendingTransaction that = (AsWalletPendingTransaction) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsWalletPendingTransactionMapper implements ResponseFieldMapper<AsWalletPendingTransaction> {
      @Override
      public AsWalletPendingTransaction map(ResponseReader reader) {
        // Reads only __typename, so any other fields on the item are not kept.
        final String __typename = reader.readString(FIELDS[0]);
        return new AsWalletPendingTransaction(__typename);
      }
    }
  }

  /**
   * Holds the three optional query variables in two forms: as a name-to-value map and as a
   * marshaller that writes them into the request. Both forms include exactly the variables whose
   * Input is defined.
   */
  public static final class QueryVariables extends Operation.Variables {
    private final Input<String> cursor;

    private final Input<Integer> limit;

    private final Input<List<ResultStatus>> statusFilter;

    /**
     * Insertion order is fixed as cursor, limit, statusFilter, so any code that walks the map sees
     * them in declaration order. The field is transient, so it stays out of any serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    QueryVariables(Input<String> cursor, Input<Integer> limit,
        Input<List<ResultStatus>> statusFilter) {
      this.cursor = cursor;
      this.limit = limit;
      this.statusFilter = statusFilter;
      // Only defined inputs are stored, so absent and explicitly null differ. Example: cursor
      // absent, limit defined as 20 and statusFilter defined with a null value gives {limit=20,
      // statusFilter=null}, with no cursor key at all.
      if (cursor.defined) {
        valueMap.put("cursor", cursor.value);
      }
      if (limit.defined) {
        valueMap.put("limit", limit.value);
      }
      if (statusFilter.defined) {
        valueMap.put("statusFilter", statusFilter.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view rather than a copy. Callers cannot change the map, and every call
      // reflects the same underlying entries.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same variables that valueMap holds, in the same order and under the same
      // defined tests, so the map and the request body list the same names.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (cursor.defined) {
            writer.writeString("cursor", (String) cursor.value);
          }
          if (limit.defined) {
            // The value may be null when the Input was defined with no value. In that case a null
            // limit is written rather than the key being left out.
            writer.writeInt("limit", (Integer) limit.value);
          }
          if (statusFilter.defined) {
            // A defined but null list is written as null. Otherwise the callback writes one string
            // per ResultStatus: its rawValue, or null for a null element.
            writer.writeList("statusFilter", statusFilter.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // The cast is unchecked; it relies on the constructor's Input<List<ResultStatus>>
                // type. The list is read at write time, so it is walked each time marshal runs.
                for (ResultStatus $item : (List<ResultStatus>) statusFilter.value) {
                  listItemWriter.writeString($item != null ? $item.rawValue() : null);
                }
              }
            } : null);
          }
        }
      };
    }
  }
}
