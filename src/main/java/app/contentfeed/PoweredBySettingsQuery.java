/*
 * Defines a query with no variables that fetches a list of settings rows and maps each row to
 * ContentFeedItemSettingsRowDetails. parse hands the response to SimpleOperationResponseParser,
 * which builds the data through responseFieldMapper. That mapper reads the single list field and
 * passes each element to one shared row mapper. marshaller walks the same list and writes each row
 * back through the row's own marshaller, so reading and writing go through the one FIELDS entry.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.internal.QueryDocumentMinifier;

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
import app.feed.ContentFeedItemSettingsRowDetails;

/**
 * The rows of the SDK's settings screen (ThreadRepository.fetchPoweredBySettings), each a settings
 * row as the content feed also carries it: title, optional subtitle and the link it opens. The
 * tree held no operation for it; written in the shape of the generated queries beside it.
 */
public final class PoweredBySettingsQuery implements Query<PoweredBySettingsQuery.PoweredBySettingsData, PoweredBySettingsQuery.PoweredBySettingsData, Operation.Variables> {
  @Override public Response<PoweredBySettingsQuery.PoweredBySettingsData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<PoweredBySettingsQuery.PoweredBySettingsData> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters; callers that register their own adapters should call the
    // two-argument overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

	/**
	 * Every fragment the query spreads has to be defined in the same document. The row fragment
	 * pulls in analyticPropertyDetails and urlActionDetails, so all three are sent. The alias
	 * nullableSubtitle: subtitle makes the response carry the subtitle under the key
	 * nullableSubtitle.
	 */
	public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("query PoweredBySettings {\n"
		+ "  poweredBySettings {\n"
		+ "    __typename\n"
		+ "    ... contentFeedItemSettingsRowDetails\n"
		+ "  }\n"
		+ "}\n"
		+ "fragment contentFeedItemSettingsRowDetails on ContentFeedItemSettingsRow {\n"
		+ "  __typename\n"
		+ "  id\n"
		+ "  analytics {\n"
		+ "    __typename\n"
		+ "    ... analyticPropertyDetails\n"
		+ "  }\n"
		+ "  title\n"
		+ "  nullableSubtitle: subtitle\n"
		+ "  urlAction {\n"
		+ "    __typename\n"
		+ "    ...urlActionDetails\n"
		+ "  }\n"
		+ "}\n"
		+ "fragment analyticPropertyDetails on AnalyticProperty {\n"
		+ "  __typename\n"
		+ "  key\n"
		+ "  value\n"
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
		+ "}");

	public static final OperationName OPERATION_NAME = new OperationName() {
		@Override public String name() {
			return "PoweredBySettings";
		}
	};

	@Override public String queryDocument() {
		return OPERATION_DOCUMENT;
	}

	@Override public String operationId() {
		// The operation id is the operation name itself, the same string OPERATION_NAME returns.
		return "PoweredBySettings";
	}

	@Override public OperationName name() {
		return OPERATION_NAME;
	}

	@Override public ResponseFieldMapper<PoweredBySettingsData> responseFieldMapper() {
		// A new mapper is created on each call, and it brings its own row mapper with it.
		return new PoweredBySettingsData.PoweredBySettingsDataMapper();
	}

	@Override public Operation.Variables variables() {
		// The document declares no variables, so the shared empty variables object is returned.
		return Operation.EMPTY_VARIABLES;
	}

	/**
	 * The parsed data and the data handed to callers are the same type, so it is returned
	 * unchanged.
	 */
	@Override public PoweredBySettingsData wrapData(PoweredBySettingsData data) {
		return data;
	}

	public static class PoweredBySettingsData implements Operation.Data {
		/**
		 * The fourth argument, false, marks the list field as not optional, and it has no
		 * arguments and no conditions.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forList("poweredBySettings", "poweredBySettings", null, false, Collections.emptyList())
		};

		final List<ContentFeedItemSettingsRowDetails> poweredBySettings;

		public PoweredBySettingsData(List<ContentFeedItemSettingsRowDetails> poweredBySettings) {
			this.poweredBySettings = poweredBySettings;
		}

		public List<ContentFeedItemSettingsRowDetails> getPoweredBySettings() {
			return poweredBySettings;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override public void marshal(ResponseWriter writer) {
					// Each element is cast to ContentFeedItemSettingsRowDetails and written as an
					// object by that row's own marshaller, in list order.
					writer.writeList(FIELDS[0], poweredBySettings, (items, listItemWriter) -> {
						for (Object item : items) {
							listItemWriter.writeObject(((ContentFeedItemSettingsRowDetails) item).marshaller());
						}
					});
				}
			};
		}

		public static final class PoweredBySettingsDataMapper implements ResponseFieldMapper<PoweredBySettingsData> {
			/**
			 * This one row mapper is reused for every element of the list.
			 */
			final ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowDetailsMapper rowMapper =
				new ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowDetailsMapper();

			@Override
			public PoweredBySettingsData map(ResponseReader responseReader) {
				// Reads FIELDS[0] as a list and maps each element as an object. The rows keep the
				// order of the response.
				final List<ContentFeedItemSettingsRowDetails> rows = responseReader.readList(FIELDS[0],
					listItemReader -> listItemReader.readObject(rowMapper::map));
				return new PoweredBySettingsData(rows);
			}
		}
	}
}
