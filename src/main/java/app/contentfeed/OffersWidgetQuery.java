package app.contentfeed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import v4.c_2;
import v4.d_2;
import v4.e_2;
import v4.h_2;
import v4.i_2;
import v4.j_2;
import v4.l_2;
import v4.m_2;
import v4.n_2;
import v4.o_2;
import v4.p_2;
import app.feed.OffersWidgetDetails;
import app.feed.OffersWidgetEmpty;

/**
 * Query for the offers widget, taking an optional session. The response field holds one of three
 * variant shapes: OffersWidget, OffersWidgetEmpty, or a fallback that keeps only the typename.
 */
public final class OffersWidgetQuery implements j_2<OffersWidgetQuery.OffersWidgetData, OffersWidgetQuery.OffersWidgetData, OffersWidgetQuery.OffersWidgetVariables> {
	/**
	 * In contentFeedItemActivationDetails, "description: descriptor" is a GraphQL alias: the
	 * schema field descriptor arrives under the response key description. Both widget shapes
	 * select session, so either shape can carry one back.
	 */
	public static final String OPERATION_DOCUMENT = d5.d_2.a(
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
	 * The name returned here is the same string as the operation name in OPERATION_DOCUMENT, so
	 * change the two together.
	 */
	public static final i_2 OPERATION_NAME = new i_2() {
		@Override public String name() {
			return "OffersWidget";
		}
	};

	private final OffersWidgetQuery.OffersWidgetVariables variables;

	/**
	 * The OffersWidgetVariables constructor reads session.b with no null check of its own, so
	 * session is checked here before it is handed over.
	 */
	public OffersWidgetQuery(c_2<String> session) {
		x4.h_2.b(session, "session == null");
		variables = new OffersWidgetQuery.OffersWidgetVariables(session);
	}

	@Override public String c() {
		return OPERATION_DOCUMENT;
	}

	@Override public String d() {
		// This 64-character hex value is returned exactly as written. Nothing here derives it from
		// OPERATION_DOCUMENT, so editing the document leaves it unchanged.
		return "954c98ab50c505e7c0b2091c2fe7c99e724142ece7a04f5e011cf72ada88da5b";
	}

	@Override public i_2 name() {
		return OPERATION_NAME;
	}

	@Override public m_2<OffersWidgetQuery.OffersWidgetData> a() {
		return new OffersWidgetQuery.OffersWidgetData.OffersWidgetDataMapper();
	}

	@Override public OffersWidgetQuery.OffersWidgetVariables e() {
		return variables;
	}

	/**
	 * The data is returned as is, because the data type and the wrapped type are the same class.
	 */
	@Override public OffersWidgetQuery.OffersWidgetData b(OffersWidgetQuery.OffersWidgetData data) {
		return data;
	}

	public static final class OffersWidgetVariables extends h_2.b_2 {
		private final c_2<String> session;

		/**
		 * Insertion order is kept for c(). The map is filled only in the constructor, and c()
		 * hands out a read-only view of it.
		 */
		private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

		/**
		 * session goes into variableValues only when its b flag is set. b() below writes it under
		 * the same condition, so the two checks must change together or the map and the written
		 * variables will disagree. When the flag is unset, the key is absent rather than present
		 * with a null value.
		 */
		OffersWidgetVariables(c_2<String> session) {
			this.session = session;
			if (session.b) {
				this.variableValues.put("session", session.a);
			}
		}

		@Override public Map<String, Object> c() {
			return Collections.unmodifiableMap(variableValues);
		}

		@Override public d_2 b() {
			return new d_2() {
				@Override public void a(e_2 writer) {
					if (OffersWidgetQuery.OffersWidgetVariables.this.session.b) {
						writer.g("session", (String) OffersWidgetQuery.OffersWidgetVariables.this.session.a);
					}
				}
			};
		}
	}

	public static interface OffersWidgetVariant {
		public n_2 marshaller();

		final public class OffersWidgetVariantMapper implements m_2<OffersWidgetVariant> {
			final OffersWidgetQuery.AsOffersWidget.AsOffersWidgetMapper asOffersWidgetMapper = new OffersWidgetQuery.AsOffersWidget.AsOffersWidgetMapper();
			final OffersWidgetQuery.AsOffersWidgetEmpty.AsOffersWidgetEmptyMapper emptyMapper = new OffersWidgetQuery.AsOffersWidgetEmpty.AsOffersWidgetEmptyMapper();
			final OffersWidgetQuery.AsOffersWidgetResponse.AsOffersWidgetResponseMapper responseMapper = new OffersWidgetQuery.AsOffersWidgetResponse.AsOffersWidgetResponseMapper();


			@Override
			public OffersWidgetQuery.OffersWidgetVariant a(o_2 responseReader) {
				// The concrete types are tried in a fixed order: OffersWidget first, then
				// OffersWidgetEmpty, and the typename-only fallback last. A null result from a
				// typed read moves on to the next branch. If the fallback were tried earlier, both
				// concrete shapes would be hidden behind it.
				OffersWidgetQuery.AsOffersWidget widget = responseReader.e(l_2.h("__typename", "__typename", Arrays.asList("OffersWidget")),
					new o_2.a_2<OffersWidgetQuery.AsOffersWidget>() {
						@Override
						public OffersWidgetQuery.AsOffersWidget a(String typename, o_2 responseReader) {
							return asOffersWidgetMapper.a(responseReader);
						}
					});
				if (widget != null) {
					return widget;
				}
				OffersWidgetQuery.AsOffersWidgetEmpty empty = responseReader.e(l_2.h("__typename", "__typename", Arrays.asList("OffersWidgetEmpty")),
					new o_2.a_2<OffersWidgetQuery.AsOffersWidgetEmpty>() {
						@Override
						public OffersWidgetQuery.AsOffersWidgetEmpty a(String typename, o_2 responseReader) {
							return emptyMapper.a(responseReader);
						}
					});
				if (empty != null) {
					return empty;
				}
				// Neither concrete type matched: keep only the __typename.
				return responseMapper.a(responseReader);
			}
		}
	}

	public static class OffersWidgetData implements h_2.a_2 {
		static final l_2[] FIELDS = new l_2[] {
			l_2.k("offersWidget", "offersWidget",new x4.g_2<>(1)
				.b("session",new x4.g_2<>(2)
					.b("kind", "Variable")
					.b("variableName", "session")
					.a())
				.a(), true, Collections.emptyList())
		};

		final OffersWidgetQuery.OffersWidgetVariant offersWidget;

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
		public n_2 a() {
			return new n_2() {
				@Override public void a(p_2 writer) {
					// A null offersWidget is written as an explicit null rather than being
					// skipped.
					writer.f(FIELDS[0], offersWidget != null ? offersWidget.marshaller() : null);
				}
			};
		}

		@Override public String toString() {
			// The cached string cannot go stale because offersWidget is final. A race may build it
			// twice, but both builds give the same text.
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
				// Two instances whose offersWidget is null compare equal, which matches their
				// shared hash of 1000003.
				return ((this.offersWidget == null) ? (that.offersWidget == null) : this.offersWidget.equals(that.offersWidget));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// $hashCode is assigned before the volatile flag is set, so a thread that sees the
			// flag as true also sees the finished value. Two threads may both compute it, but they
			// get the same number because offersWidget is final.
			if (!$hashCodeMemoized) {
				// With offersWidget null the result is 1 * 1000003 ^ 0 = 1000003. The int
				// multiplication wraps silently on overflow.
				int h = 1;
				h *= 1000003;
				h ^= (offersWidget == null) ? 0 : offersWidget.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class OffersWidgetDataMapper implements m_2<OffersWidgetQuery.OffersWidgetData> {
			final OffersWidgetQuery.OffersWidgetVariant.OffersWidgetVariantMapper variantMapper = new OffersWidgetQuery.OffersWidgetVariant.OffersWidgetVariantMapper();

			@Override
			public OffersWidgetQuery.OffersWidgetData a(o_2 responseReader) {
				OffersWidgetQuery.OffersWidgetVariant offersWidget = responseReader.c(OffersWidgetQuery.OffersWidgetData.FIELDS[0], new o_2.d_2<OffersWidgetQuery.OffersWidgetVariant>() {
					@Override
					public OffersWidgetQuery.OffersWidgetVariant a(o_2 reader) {
						return variantMapper.a(reader);
					}
				});
				return new OffersWidgetQuery.OffersWidgetData(offersWidget);
			}
		}
	}

	public static class AsOffersWidget implements OffersWidgetVariant {
		static final l_2[] FIELDS = new l_2[] {
			l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
			l_2.g("__typename", "__typename", Arrays.asList("OffersWidget"))
		};

		final String typename;

		final OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments fragments;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public AsOffersWidget(String typename, OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments fragments) {
			// Both fields pass through x4.h_2.b before assignment. equals and hashCode below
			// dereference them with no null check.
			this.typename = x4.h_2.b(typename, "__typename == null");
			this.fragments = x4.h_2.b(fragments, "fragments == null");
		}

		public OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments getFragments() {
			return fragments;
		}

		@Override
		public n_2 marshaller() {
			return new n_2() {
				@Override public void a(p_2 writer) {
					// Writes __typename first and then the fragment fields, the same order in
					// which the mapper reads them.
					writer.d(FIELDS[0], typename);
					fragments.marshaller().a(writer);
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
				return ((this.typename.equals(that.typename))
					&& (this.fragments.equals(that.fragments)));
			}
			return false;
		}

		@Override public int hashCode() {
			// Each field is folded in as h = h * 1000003 ^ fieldHash. The fields folded here must
			// be the same ones equals compares, or equal objects could hash differently.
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

		public static final class AsOffersWidgetMapper implements m_2<OffersWidgetQuery.AsOffersWidget> {
			final OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments.OffersWidgetFragmentsMapper fragmentsMapper = new OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments.OffersWidgetFragmentsMapper();

			@Override
			public OffersWidgetQuery.AsOffersWidget a(o_2 responseReader) {
				// __typename is read first from FIELDS[0]. FIELDS[1] is conditioned on
				// "OffersWidget", and its callback receives the typename that the fragment mapper
				// checks against JOIN_TYPES.
				final String typename = responseReader.b(FIELDS[0]);
				final OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments fragments = responseReader.e(FIELDS[1], new o_2.a_2<OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments>() {
					@Override
					public OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments a(String typename, o_2 responseReader) {
						return fragmentsMapper.read(responseReader, typename);
					}
				});
				return new OffersWidgetQuery.AsOffersWidget(typename, fragments);
			}
		}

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

			public n_2 marshaller() {
				return new n_2() {
					@Override public void a(p_2 writer) {
						if (offersWidgetDetails != null) {
							offersWidgetDetails.marshaller().a(writer);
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
				public OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments read(o_2 responseReader, String conditionalType) {
					OffersWidgetDetails offersWidgetDetails = null;
					// The details stay null when the typename is not listed in JOIN_TYPES. The
					// marshaller, equals and hashCode all accept that null.
					if (OffersWidgetDetails.JOIN_TYPES.contains(conditionalType)) {
						offersWidgetDetails = fragmentsMapper.a(responseReader);
					}
					return new OffersWidgetQuery.AsOffersWidget.OffersWidgetFragments(offersWidgetDetails);
				}
			}
		}
	}

	/**
	 * Fallback for any typename other than OffersWidget and OffersWidgetEmpty. It holds only the
	 * typename, so marshalling it writes back __typename alone.
	 */
	public static class AsOffersWidgetResponse implements OffersWidgetVariant {
		static final l_2[] FIELDS = new l_2[] {
			l_2.l("__typename", "__typename", null, false, Collections.emptyList())
		};

		final String typename;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public AsOffersWidgetResponse(String typename) {
			this.typename = x4.h_2.b(typename, "__typename == null");
		}

		@Override
		public n_2 marshaller() {
			return new n_2() {
				@Override public void a(p_2 writer) {
					writer.d(FIELDS[0], typename);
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

		public static final class AsOffersWidgetResponseMapper implements m_2<OffersWidgetQuery.AsOffersWidgetResponse> {
			@Override
			public OffersWidgetQuery.AsOffersWidgetResponse a(o_2 responseReader) {
				final String typename = responseReader.b(FIELDS[0]);
				return new OffersWidgetQuery.AsOffersWidgetResponse(typename);
			}
		}
	}

	public static class AsOffersWidgetEmpty implements OffersWidgetQuery.OffersWidgetVariant {
		static final l_2[] FIELDS = new l_2[] {
			l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
			l_2.g("__typename", "__typename", Arrays.asList("OffersWidgetEmpty"))
		};

		final String typename;

		final OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments fragments;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public AsOffersWidgetEmpty(String typename, OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments fragments) {
			// Same checks as AsOffersWidget. equals and hashCode rely on both fields being
			// non-null.
			this.typename = x4.h_2.b(typename, "__typename == null");
			this.fragments = x4.h_2.b(fragments, "fragments == null");
		}

		public OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments getFragments() {
			return fragments;
		}

		@Override
		public n_2 marshaller() {
			return new n_2() {
				@Override public void a(p_2 writer) {
					writer.d(FIELDS[0], typename);
					fragments.marshaller().a(writer);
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

		public static final class AsOffersWidgetEmptyMapper implements m_2<OffersWidgetQuery.AsOffersWidgetEmpty> {
			final OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments.OffersWidgetEmptyFragmentsMapper fragmentsMapper = new OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments.OffersWidgetEmptyFragmentsMapper();

			@Override
			public OffersWidgetQuery.AsOffersWidgetEmpty a(o_2 responseReader) {
				final String typename = responseReader.b(FIELDS[0]);
				final OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments fragments = responseReader.e(FIELDS[1], new o_2.a_2<OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments>() {
					@Override
					public OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments a(String typename, o_2 responseReader) {
						return fragmentsMapper.read(responseReader, typename);
					}
				});
				return new OffersWidgetQuery.AsOffersWidgetEmpty(typename, fragments);
			}
		}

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

			public n_2 marshaller() {
				return new n_2() {
					@Override public void a(p_2 writer) {
						if (offersWidgetEmptyDetails != null) {
							offersWidgetEmptyDetails.marshaller().a(writer);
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
				final OffersWidgetEmpty.OffersWidgetEmptyMapper fragmentsMapper = new OffersWidgetEmpty.OffersWidgetEmptyMapper();

				public OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments read(o_2 responseReader, String conditionalType) {
					OffersWidgetEmpty offersWidgetEmptyDetails = null;
					// The empty-widget details are read only when the typename is listed in
					// OffersWidgetEmpty.JOIN_TYPES; otherwise they stay null.
					if (OffersWidgetEmpty.JOIN_TYPES.contains(conditionalType)) {
						offersWidgetEmptyDetails = fragmentsMapper.a(responseReader);
					}
					return new OffersWidgetQuery.AsOffersWidgetEmpty.OffersWidgetEmptyFragments(offersWidgetEmptyDetails);
				}
			}
		}
	}
}
