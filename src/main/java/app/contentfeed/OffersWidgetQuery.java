/*
 * Describes one GraphQL query that fetches the offers widget for an optional session string and
 * turns the JSON reply into immutable objects. The constructor builds an OffersWidgetVariables
 * once. Apollo reads queryDocument, operationId and variables to send the query, and parse hands
 * the body to SimpleOperationResponseParser together with responseFieldMapper. Mapping runs
 * top-down: OffersWidgetDataMapper reads the offersWidget object, and OffersWidgetVariantMapper
 * tries the populated type, then the empty type, then falls back to a typename-only object. Each
 * typed branch reads its fragment through a fragments mapper, and every data class can write
 * itself back to a ResponseWriter and caches its toString and hashCode.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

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
import app.feed.OffersWidgetDetails;
import app.feed.OffersWidgetEmpty;

/**
 * The data type and the wrapped data type are the same class, which is why wrapData below can
 * return its argument as is.
 */
public final class OffersWidgetQuery implements Query<OffersWidgetQuery.OffersWidgetData, OffersWidgetQuery.OffersWidgetData, OffersWidgetQuery.OffersWidgetVariables> {
  /**
   * The parser walks the body with this operation's responseFieldMapper, so the result's data is
   * an OffersWidgetData built by the mappers below.
   */
  @Override public Response<OffersWidgetQuery.OffersWidgetData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Overload for callers with no custom scalar types; it delegates with the default adapters.
   */
  @Override public Response<OffersWidgetQuery.OffersWidgetData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

	/**
	 * Minified once at class load. The two inline fragments on offersWidget match the two typed
	 * variants below, so adding a concrete widget type here also needs a new variant class and a
	 * new branch in OffersWidgetVariantMapper, or replies of that type fall through to the
	 * typename-only fallback.
	 */
	public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
		"query OffersWidget($session: String) {\n"
			+ "  offersWidget(session: $session) {\n"
			+ "    __typename\n"
			+ "    ... on OffersWidget {\n"
			+ "      ... offersWidgetDetails\n"
			+ "    }\n"
			+ "    ... on OffersWidgetEmpty {\n"
			+ "      ... offersWidgetEmptyDetails\n"
			+ "    }\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment offersWidgetDetails on OffersWidget {\n"
			+ "  __typename\n"
			+ "  offerItems {\n"
			+ "    __typename\n"
			+ "    ... on ContentFeedItemActivation {\n"
			+ "      ... contentFeedItemActivationDetails\n"
			+ "    }\n"
			+ "  }\n"
			+ "  button {\n"
			+ "    __typename\n"
			+ "    ... urlActionButtonDetails\n"
			+ "  }\n"
			+ "  session\n"
			+ "}\n"
			+ "fragment urlActionButtonDetails on URLActionButton {\n"
			+ "  __typename\n"
			+ "  title\n"
			+ "  action {\n"
			+ "    __typename\n"
			+ "    ...urlActionDetails\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment urlActionDetails on URLAction {\n"
			+ "  __typename\n"
			+ "  analytic {\n"
			+ "    __typename\n"
			+ "    name\n"
			+ "    properties {\n"
			+ "      __typename\n"
			+ "      ... analyticPropertyDetails\n"
			+ "    }\n"
			+ "  }\n"
			+ "  url\n"
			+ "}\n"
			+ "fragment analyticPropertyDetails on AnalyticProperty {\n"
			+ "  __typename\n"
			+ "  key\n"
			+ "  value\n"
			+ "}\n"
			+ "fragment contentFeedItemActivationDetails on ContentFeedItemActivation {\n"
			+ "  __typename\n"
			+ "  id\n"
			+ "  activationDetails {\n"
			+ "    __typename\n"
			+ "    ... offerItemActivationDetails\n"
			+ "  }\n"
			+ "  analytics {\n"
			+ "    __typename\n"
			+ "    ... analyticPropertyDetails\n"
			+ "  }\n"
			+ "  logo {\n"
			+ "    __typename\n"
			+ "    ... imageDetails\n"
			+ "  }\n"
			+ "  title\n"
			+ "  description: descriptor\n"
			+ "  cashBack {\n"
			+ "    __typename\n"
			+ "    ... cashBackRepresentableDetails\n"
			+ "  }\n"
			+ "  urlAction {\n"
			+ "    __typename\n"
			+ "    ...urlActionDetails\n"
			+ "  }\n"
			+ "  expiration\n"
			+ "  textItems\n"
			+ "}\n"
			+ "fragment offerItemActivationDetails on OfferItemActivationDetail {\n"
			+ "  __typename\n"
			+ "  activated\n"
			+ "  activationContext\n"
			+ "  activationId\n"
			+ "  before {\n"
			+ "    __typename\n"
			+ "    ... cashBackRepresentableDetails\n"
			+ "  }\n"
			+ "  analyticEvent {\n"
			+ "    __typename\n"
			+ "    ... analyticEventDetails\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment cashBackRepresentableDetails on CashBackRepresentable {\n"
			+ "  __typename\n"
			+ "  ... cashBackFixedDetails\n"
			+ "  ... cashBackRangeDetails\n"
			+ "}\n"
			+ "fragment cashBackFixedDetails on CashBackFixed {\n"
			+ "  __typename\n"
			+ "  ... on CashBackPercentage {\n"
			+ "    ... cashBackPercentageDetails\n"
			+ "  }\n"
			+ "  ... on CashBackMoney {\n"
			+ "    ... cashBackMoneyDetails\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment cashBackRangeDetails on CashBackRange {\n"
			+ "  __typename\n"
			+ "  min {\n"
			+ "    __typename\n"
			+ "    ... cashBackFixedDetails\n"
			+ "  }\n"
			+ "  max {\n"
			+ "    __typename\n"
			+ "    ... cashBackFixedDetails\n"
			+ "  }\n"
			+ "  display\n"
			+ "  label\n"
			+ "}\n"
			+ "fragment cashBackPercentageDetails on CashBackPercentage {\n"
			+ "  __typename\n"
			+ "  basisPoints\n"
			+ "  display\n"
			+ "  label\n"
			+ "  modifier {\n"
			+ "    __typename\n"
			+ "    ... cashBackModifierDetails\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment cashBackModifierDetails on CashBackModifier {\n"
			+ "  __typename\n"
			+ "  ... on CashBackAmplifiedTimeRange {\n"
			+ "    cashBack {\n"
			+ "      __typename\n"
			+ "      ... cashBackFixedWithoutModifierDetails\n"
			+ "    }\n"
			+ "    start\n"
			+ "    end\n"
			+ "  }\n"
			+ "  ... on CashBackAmplifiedCountdown {\n"
			+ "    cashBack {\n"
			+ "      __typename\n"
			+ "      ... cashBackFixedWithoutModifierDetails\n"
			+ "    }\n"
			+ "    end\n"
			+ "  }\n"
			+ "  ... on CashBackAmplified {\n"
			+ "    cashBack {\n"
			+ "      __typename\n"
			+ "      ... cashBackFixedWithoutModifierDetails\n"
			+ "    }\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment cashBackFixedWithoutModifierDetails on CashBackFixed {\n"
			+ "  __typename\n"
			+ "  ... on CashBackPercentage {\n"
			+ "    basisPoints\n"
			+ "    display\n"
			+ "    label\n"
			+ "  }\n"
			+ "  ... on CashBackMoney {\n"
			+ "    amount {\n"
			+ "      __typename\n"
			+ "      ... moneyDetails\n"
			+ "    }\n"
			+ "    label\n"
			+ "    display\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment moneyDetails on Money {\n"
			+ "  __typename\n"
			+ "  currency\n"
			+ "  amount\n"
			+ "  scaleFactor\n"
			+ "  display\n"
			+ "  formattingLocale\n"
			+ "}\n"
			+ "fragment cashBackMoneyDetails on CashBackMoney {\n"
			+ "  __typename\n"
			+ "  amount {\n"
			+ "    __typename\n"
			+ "    ... moneyDetails\n"
			+ "  }\n"
			+ "  display\n"
			+ "  label\n"
			+ "  modifier {\n"
			+ "    __typename\n"
			+ "    ... cashBackModifierDetails\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment analyticEventDetails on AnalyticEvent {\n"
			+ "  __typename\n"
			+ "  name\n"
			+ "  properties {\n"
			+ "    __typename\n"
			+ "    ... analyticPropertyDetails\n"
			+ "  }\n"
			+ "}\n"
			+ "fragment imageDetails on Image {\n"
			+ "  __typename\n"
			+ "  url\n"
			+ "  scalingMode\n"
			+ "}\n"
			+ "fragment offersWidgetEmptyDetails on OffersWidgetEmpty {\n"
			+ "  __typename\n"
			+ "  title\n"
			+ "  description\n"
			+ "  button {\n"
			+ "    __typename\n"
			+ "    ... urlActionButtonDetails\n"
			+ "  }\n"
			+ "  session\n"
			+ "}"
	);

	/**
	 * The name returned here matches the operation name written in OPERATION_DOCUMENT.
	 */
	public static final OperationName OPERATION_NAME = new OperationName() {
		@Override public String name() {
			return "OffersWidget";
		}
	};

	/**
	 * Built once in the constructor and returned unchanged by every call to variables().
	 */
	private final OffersWidgetQuery.OffersWidgetVariables variables;

	/**
	 * The OffersWidgetVariables constructor reads session.defined with no null check of its own, so
	 * session is checked here before it is handed over.
	 */
	public OffersWidgetQuery(Input<String> session) {
		Utils.checkNotNull(session, "session == null");
		variables = new OffersWidgetQuery.OffersWidgetVariables(session);
	}

	@Override public String queryDocument() {
		return OPERATION_DOCUMENT;
	}

	/**
	 * Fixed identifier returned for this operation. It is not computed from OPERATION_DOCUMENT
	 * here, so it must be changed together with the query text.
	 */
	@Override public String operationId() {
		return "954c98ab50c505e7c0b2091c2fe7c99e724142ece7a04f5e011cf72ada88da5b";
	}

	@Override public OperationName name() {
		return OPERATION_NAME;
	}

	/**
	 * Returns a new mapper on each call; each mapper creates its nested mappers once, in final
	 * fields.
	 */
	@Override public ResponseFieldMapper<OffersWidgetQuery.OffersWidgetData> responseFieldMapper() {
		return new OffersWidgetQuery.OffersWidgetData.OffersWidgetDataMapper();
	}

	@Override public OffersWidgetQuery.OffersWidgetVariables variables() {
		return variables;
	}

	@Override public OffersWidgetQuery.OffersWidgetData wrapData(OffersWidgetQuery.OffersWidgetData data) {
		return data;
	}

	/**
	 * Input separates an absent value from an explicit null, and only a defined session is sent.
	 * For example, an undefined session produces an empty valueMap and marshals nothing, while a
	 * defined null produces {session=null}.
	 */
	public static final class OffersWidgetVariables extends Operation.Variables {
		private final Input<String> session;

		/**
		 * Insertion-ordered, so valueMap lists variables in the order they were added; transient,
		 * so Java serialization leaves it out.
		 */
		private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

		OffersWidgetVariables(Input<String> session) {
			this.session = session;
			// This check decides whether the key exists at all. A defined input adds the key even
			// when its value is null.
			if (session.defined) {
				this.variableValues.put("session", session.value);
			}
		}

		/**
		 * Read-only view over the live map, so callers cannot add or remove variables through it.
		 */
		@Override public Map<String, Object> valueMap() {
			return Collections.unmodifiableMap(variableValues);
		}

		@Override public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				@Override public void marshal(InputFieldWriter writer) throws IOException {
					// Follows the same rule as the constructor. An undefined session writes no
					// field, and a defined one writes its value, which may be null.
					if (OffersWidgetQuery.OffersWidgetVariables.this.session.defined) {
						writer.writeString("session", (String) OffersWidgetQuery.OffersWidgetVariables.this.session.value);
					}
				}
			};
		}
	}

	/**
	 * Common type of the three shapes offersWidget can take. Callers tell the shapes apart with
	 * instanceof and reach the details through each shape's fragments.
	 */
	public static interface OffersWidgetVariant {
		public ResponseFieldMarshaller marshaller();

		/**
		 * Holds one mapper per shape and reuses them for every object it maps.
		 */
		final public class OffersWidgetVariantMapper implements ResponseFieldMapper<OffersWidgetVariant> {
			final OffersWidgetQuery.AsOffersWidget.AsOffersWidgetMapper asOffersWidgetMapper = new OffersWidgetQuery.AsOffersWidget.AsOffersWidgetMapper();
			final OffersWidgetQuery.AsOffersWidgetEmpty.AsOffersWidgetEmptyMapper emptyMapper = new OffersWidgetQuery.AsOffersWidgetEmpty.AsOffersWidgetEmptyMapper();
			final OffersWidgetQuery.AsOffersWidgetResponse.AsOffersWidgetResponseMapper responseMapper = new OffersWidgetQuery.AsOffersWidgetResponse.AsOffersWidgetResponseMapper();


			@Override
			public OffersWidgetQuery.OffersWidgetVariant map(ResponseReader responseReader) {
				// The code relies on readConditional returning null when __typename is not in the
				// listed types. A null result here moves control to the next check.
				OffersWidgetQuery.AsOffersWidget widget = responseReader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("OffersWidget")),
					new ResponseReader.ConditionalTypeReader<OffersWidgetQuery.AsOffersWidget>() {
						@Override
						public OffersWidgetQuery.AsOffersWidget read(String typename, ResponseReader responseReader) {
							return asOffersWidgetMapper.map(responseReader);
						}
					});
				if (widget != null) {
					return widget;
				}
				// Checked second. For the typename OffersWidgetEmpty the first check returns null,
				// and this one builds the empty variant.
				OffersWidgetQuery.AsOffersWidgetEmpty empty = responseReader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("OffersWidgetEmpty")),
					new ResponseReader.ConditionalTypeReader<OffersWidgetQuery.AsOffersWidgetEmpty>() {
						@Override
						public OffersWidgetQuery.AsOffersWidgetEmpty read(String typename, ResponseReader responseReader) {
							return emptyMapper.map(responseReader);
						}
					});
				if (empty != null) {
					return empty;
				}
				// Neither concrete type matched: keep only the __typename.
				return responseMapper.map(responseReader);
			}
		}
	}

	/**
	 * Root of the reply, holding the single nullable offersWidget field.
	 */
	public static class OffersWidgetData implements Operation.Data {
		/**
		 * The field is nullable, and its session argument refers to the session variable by name
		 * rather than by value, so the value is taken from the variables at execution.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forObject("offersWidget", "offersWidget",new UnmodifiableMapBuilder<String, Object>(1)
				.put("session",new UnmodifiableMapBuilder<String, Object>(2)
					.put("kind", "Variable")
					.put("variableName", "session")
					.build())
				.build(), true, Collections.emptyList())
		};

		/**
		 * Null when the server returns null for offersWidget.
		 */
		final OffersWidgetQuery.OffersWidgetVariant offersWidget;

		/**
		 * The toString and hashCode caches are filled on first use and never reset. They stay
		 * valid because every field they read is final.
		 */
		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public OffersWidgetData(OffersWidgetQuery.OffersWidgetVariant offersWidget) {
			this.offersWidget = offersWidget;
		}

		public OffersWidgetQuery.OffersWidgetVariant getOffersWidget() {
			return offersWidget;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override public void marshal(ResponseWriter writer) {
					// A null widget is written as null; otherwise the variant's own marshaller
					// writes its fields.
					writer.writeObject(FIELDS[0], offersWidget != null ? offersWidget.marshaller() : null);
				}
			};
		}

		@Override public String toString() {
			if ($toString == null) {
				$toString = "Data{"
					+ "offersWidget=" + offersWidget
					+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof OffersWidgetQuery.OffersWidgetData) {
				OffersWidgetQuery.OffersWidgetData that = (OffersWidgetQuery.OffersWidgetData) o;
				// Null-safe comparison, so two Data objects that both hold a null widget are
				// equal.
				return ((this.offersWidget == null) ? (that.offersWidget == null) : this.offersWidget.equals(that.offersWidget));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// With a null widget the result is 1 * 1000003 ^ 0 = 1000003.
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= (offersWidget == null) ? 0 : offersWidget.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class OffersWidgetDataMapper implements ResponseFieldMapper<OffersWidgetQuery.OffersWidgetData> {
			final OffersWidgetQuery.OffersWidgetVariant.OffersWidgetVariantMapper variantMapper = new OffersWidgetQuery.OffersWidgetVariant.OffersWidgetVariantMapper();

			@Override
			public OffersWidgetQuery.OffersWidgetData map(ResponseReader responseReader) {
				// The nested reader for the offersWidget object goes to the variant mapper. For a
				// null field the code expects null back, and Data is then built with a null
				// widget.
				OffersWidgetQuery.OffersWidgetVariant offersWidget = responseReader.readObject(OffersWidgetQuery.OffersWidgetData.FIELDS[0], new ResponseReader.ObjectReader<OffersWidgetQuery.OffersWidgetVariant>() {
					@Override
					public OffersWidgetQuery.OffersWidgetVariant read(ResponseReader reader) {
						return variantMapper.map(reader);
					}
				});
				return new OffersWidgetQuery.OffersWidgetData(offersWidget);
			}
		}
	}

	/**
	 * Variant for a reply whose typename is OffersWidget. It holds the typename and the
	 * offersWidgetDetails fragment.
	 */
	public static class AsOffersWidget implements OffersWidgetVariant {
		/**
		 * FIELDS[0] reads __typename as a required string. FIELDS[1] is the fragment spread,
		 * conditioned on the OffersWidget type.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
			ResponseField.forFragment("__typename", "__typename", Arrays.asList("OffersWidget"))
		};

		final String typename;

		final OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments fragments;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public AsOffersWidget(String typename, OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments fragments) {
			// Both fields pass through Utils.b before assignment. equals and hashCode below
			// dereference them with no null check.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments getFragments() {
			return fragments;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override public void marshal(ResponseWriter writer) {
					// The typename is written first. The fragment then writes its own fields into
					// the same writer, so the object comes out flat, not nested.
					writer.writeString(FIELDS[0], typename);
					fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override public String toString() {
			if ($toString == null) {
				$toString = "AsOffersWidget{"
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
			if (o instanceof OffersWidgetQuery.AsOffersWidget) {
				OffersWidgetQuery.AsOffersWidget that = (OffersWidgetQuery.AsOffersWidget) o;
				// Both fields are non-null by construction, so no null guard is needed.
				return ((this.typename.equals(that.typename))
					&& (this.fragments.equals(that.fragments)));
			}
			return false;
		}

		@Override public int hashCode() {
			// Two fields fold as ((1 * 1000003) ^ h1) * 1000003 ^ h2. Int overflow in the
			// multiplications wraps silently.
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

		public static final class AsOffersWidgetMapper implements ResponseFieldMapper<OffersWidgetQuery.AsOffersWidget> {
			final OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments.OffersWidgetFragmentsMapper fragmentsMapper = new OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments.OffersWidgetFragmentsMapper();

			@Override
			public OffersWidgetQuery.AsOffersWidget map(ResponseReader responseReader) {
				// Both reads use the same reader. For a fragment, readConditional passes the
				// typename to the callback, so the fragments mapper can decide what to read.
				final String typename = responseReader.readString(FIELDS[0]);
				final OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments fragments = responseReader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments>() {
					@Override
					public OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments read(String typename, ResponseReader responseReader) {
						return fragmentsMapper.map(responseReader, typename);
					}
				});
				// The constructor throws if the reply had no __typename or if fragments came back
				// null.
				return new OffersWidgetQuery.AsOffersWidget(typename, fragments);
			}
		}

		/**
		 * The offersWidgetDetails field stays null when the typename is not one that fragment
		 * applies to.
		 */
		public static class OffersWidgetFragments {
			final OffersWidgetDetails offersWidgetDetails;

			private volatile String $toString;

			private volatile int $hashCode;

			private volatile boolean $hashCodeMemoized;

			public OffersWidgetFragments(OffersWidgetDetails offersWidgetDetails) {
				this.offersWidgetDetails = offersWidgetDetails;
			}

			public OffersWidgetDetails getOffersWidgetDetails() {
				return offersWidgetDetails;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override public void marshal(ResponseWriter writer) {
						// With null details nothing is written here, so the parent emits only
						// __typename.
						if (offersWidgetDetails != null) {
							offersWidgetDetails.marshaller().marshal(writer);
						}
					}
				};
			}

			@Override public String toString() {
				if ($toString == null) {
					$toString = "Fragments{"
						+ "offersWidgetDetails=" + offersWidgetDetails
						+ "}";
				}
				return $toString;
			}

			@Override
			public boolean equals(Object o) {
				if (o == this) {
					return true;
				}
				if (o instanceof OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments) {
					OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments that = (OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments) o;
					// Null-safe comparison, so two Fragments objects that both hold null details
					// are equal.
					return ((this.offersWidgetDetails == null) ? (that.offersWidgetDetails == null) : this.offersWidgetDetails.equals(that.offersWidgetDetails));
				}
				return false;
			}

			@Override
			public int hashCode() {
				if (!$hashCodeMemoized) {
					int h = 1;
					h *= 1000003;
					h ^= (offersWidgetDetails == null) ? 0 : offersWidgetDetails.hashCode();
					$hashCode = h;
					$hashCodeMemoized = true;
				}
				return $hashCode;
			}

			public static final class OffersWidgetFragmentsMapper {
				final OffersWidgetDetails.OffersWidgetDetailsMapper fragmentsMapper = new OffersWidgetDetails.OffersWidgetDetailsMapper();

				// The fragment is only read when the concrete type is one it applies to.
				public OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments map(ResponseReader responseReader, String conditionalType) {
					// Starts as null, so a type that does not match still gets a Fragments object,
					// only with no details.
					OffersWidgetDetails offersWidgetDetails = null;
					if (OffersWidgetDetails.POSSIBLE_TYPES.contains(conditionalType)) {
						offersWidgetDetails = fragmentsMapper.map(responseReader);
					}
					// A Fragments object is returned in every case, even with null details. This
					// keeps the non-null check on fragments in the AsOffersWidget constructor from
					// failing on a type mismatch.
					return new OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments(offersWidgetDetails);
				}
			}
		}
	}

	/**
	 * Fallback variant for any typename other than OffersWidget or OffersWidgetEmpty. It keeps
	 * only the typename, so callers get no widget content from it.
	 */
	public static class AsOffersWidgetResponse implements OffersWidgetVariant {
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
		};

		final String typename;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public AsOffersWidgetResponse(String typename) {
			// A reply that lacks __typename throws here.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
				}
			};
		}

		@Override public String toString() {
			if ($toString == null) {
				$toString = "AsOffersWidgetResponse{"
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
			if (o instanceof OffersWidgetQuery.AsOffersWidgetResponse) {
				OffersWidgetQuery.AsOffersWidgetResponse that = (OffersWidgetQuery.AsOffersWidgetResponse) o;
				// Equality and the hash below depend on typename alone.
				return ((this.typename.equals(that.typename)));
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

		public static final class AsOffersWidgetResponseMapper implements ResponseFieldMapper<OffersWidgetQuery.AsOffersWidgetResponse> {
			@Override
			public OffersWidgetQuery.AsOffersWidgetResponse map(ResponseReader responseReader) {
				// Only __typename is read. Any other fields in the object are ignored.
				final String typename = responseReader.readString(FIELDS[0]);
				return new OffersWidgetQuery.AsOffersWidgetResponse(typename);
			}
		}
	}

	/**
	 * Variant for OffersWidgetEmpty. It has the same layout as AsOffersWidget, with the
	 * empty-state fragment in place of the details.
	 */
	public static class AsOffersWidgetEmpty implements OffersWidgetQuery.OffersWidgetVariant {
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
			ResponseField.forFragment("__typename", "__typename", Arrays.asList("OffersWidgetEmpty"))
		};

		final String typename;

		final OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments fragments;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public AsOffersWidgetEmpty(String typename, OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			// These checks let equals and hashCode below dereference both fields directly.
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments getFragments() {
			return fragments;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override public void marshal(ResponseWriter writer) {
					// Writes the typename, then the fragment's fields into the same writer, so the
					// result is a single flat object.
					writer.writeString(FIELDS[0], typename);
					fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override public String toString() {
			if ($toString == null) {
				$toString = "AsOffersWidgetEmpty{"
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
			if (o instanceof OffersWidgetQuery.AsOffersWidgetEmpty) {
				OffersWidgetQuery.AsOffersWidgetEmpty that = (OffersWidgetQuery.AsOffersWidgetEmpty) o;
				return ((this.typename.equals(that.typename))
					&& (this.fragments.equals(that.fragments)));
			}
			return false;
		}

		@Override public int hashCode() {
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

		public static final class AsOffersWidgetEmptyMapper implements ResponseFieldMapper<OffersWidgetQuery.AsOffersWidgetEmpty> {
			final OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments.OffersWidgetEmptyFragmentsMapper fragmentsMapper = new OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments.OffersWidgetEmptyFragmentsMapper();

			@Override
			public OffersWidgetQuery.AsOffersWidgetEmpty map(ResponseReader responseReader) {
				// The typename comes from FIELDS[0]. The fragment read passes the matched typename
				// on to the fragments mapper.
				final String typename = responseReader.readString(FIELDS[0]);
				final OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments fragments = responseReader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments>() {
					@Override
					public OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments read(String typename, ResponseReader responseReader) {
						return fragmentsMapper.map(responseReader, typename);
					}
				});
				return new OffersWidgetQuery.AsOffersWidgetEmpty(typename, fragments);
			}
		}

		/**
		 * Holds the OffersWidgetEmpty fragment. It is null when the typename is not one that
		 * fragment applies to.
		 */
		public static class OffersWidgetEmptyFragments {
			final OffersWidgetEmpty offersWidgetEmptyDetails;

			private volatile String $toString;

			private volatile int $hashCode;

			private volatile boolean $hashCodeMemoized;

			public OffersWidgetEmptyFragments(OffersWidgetEmpty offersWidgetEmptyDetails) {
				this.offersWidgetEmptyDetails = offersWidgetEmptyDetails;
			}

			public OffersWidgetEmpty getOffersWidgetEmptyDetails() {
				return offersWidgetEmptyDetails;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override public void marshal(ResponseWriter writer) {
						// Null details write nothing, so only __typename is emitted.
						if (offersWidgetEmptyDetails != null) {
							offersWidgetEmptyDetails.marshaller().marshal(writer);
						}
					}
				};
			}

			@Override public String toString() {
				if ($toString == null) {
					$toString = "Fragments{"
						+ "offersWidgetEmptyDetails=" + offersWidgetEmptyDetails
						+ "}";
				}
				return $toString;
			}

			@Override
			public boolean equals(Object o) {
				if (o == this) {
					return true;
				}
				if (o instanceof OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments) {
					OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments that = (OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments) o;
					// Null-safe comparison of the details.
					return ((this.offersWidgetEmptyDetails == null) ? (that.offersWidgetEmptyDetails == null) : this.offersWidgetEmptyDetails.equals(that.offersWidgetEmptyDetails));
				}
				return false;
			}

			@Override
			public int hashCode() {
				if (!$hashCodeMemoized) {
					int h = 1;
					h *= 1000003;
					h ^= (offersWidgetEmptyDetails == null) ? 0 : offersWidgetEmptyDetails.hashCode();
					$hashCode = h;
					$hashCodeMemoized = true;
				}
				return $hashCode;
			}

			public static final class OffersWidgetEmptyFragmentsMapper {
				final OffersWidgetEmpty.Mapper fragmentsMapper = new OffersWidgetEmpty.Mapper();

				/**
				 * Called from the readConditional callback with the typename the reader matched.
				 */
				public OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments map(ResponseReader responseReader, String conditionalType) {
					OffersWidgetEmpty offersWidgetEmptyDetails = null;
					// The empty-widget details are read only when the typename is listed in
					// OffersWidgetEmpty.POSSIBLE_TYPES; otherwise they stay null.
					if (OffersWidgetEmpty.POSSIBLE_TYPES.contains(conditionalType)) {
						offersWidgetEmptyDetails = fragmentsMapper.map(responseReader);
					}
					// A Fragments object is returned even when the details are null, so the
					// non-null check in the AsOffersWidgetEmpty constructor passes.
					return new OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments(offersWidgetEmptyDetails);
				}
			}
		}
	}
}
