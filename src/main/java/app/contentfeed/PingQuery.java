/*
 * Describes a GraphQL query with no variables that asks the server for its ping string and maps
 * the reply into a PingData. Apollo reads queryDocument, operationId and variables to send it, and
 * parse turns the body into PingData through PingDataMapper, which reads the single nullable ping
 * field. PingData can write itself back through its marshaller and caches its toString and
 * hashCode.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.internal.QueryDocumentMinifier;

import java.util.Collections;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

/**
 * Uses the shared Operation.Variables type because the query takes no arguments.
 */
public final class PingQuery implements Query<PingQuery.PingData, PingQuery.PingData, Operation.Variables> {
  @Override public Response<PingQuery.PingData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<PingQuery.PingData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

	/**
	 * Minified once at class load; only the ping field is requested.
	 */
	public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("query Ping {\n"
		+ "  ping\n"
		+ "}");

	public static final OperationName OPERATION_NAME = new OperationName() {
		@Override public String name() {
			return "Ping";
		}
	};

	/**
	 * Ping declares no variables, so every instance returns the same Operation.EMPTY_VARIABLES value from e().
	 */
	private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

	@Override public String queryDocument() {
		return OPERATION_DOCUMENT;
	}

	/**
	 * Fixed identifier returned for this operation. It is not derived from OPERATION_DOCUMENT
	 * here, so it must change along with the query text.
	 */
	@Override public String operationId() {
		return "9fe0e5f4706908a4a057c260770dd0170bd8dd80005f190c4079da2d5f6768ef";
	}

	@Override public OperationName name() {
		return OPERATION_NAME;
	}

	@Override public ResponseFieldMapper<PingData> responseFieldMapper() {
		return new PingData.PingDataMapper();
	}

	@Override public Operation.Variables variables() {
		return variables;
	}

	@Override public PingData wrapData(PingData data) {
		return data;
	}

	public static class PingData implements Operation.Data {
		/**
		 * ping is nullable, so a null reply maps to a PingData holding null instead of failing.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("ping", "ping", null, true, Collections.emptyList())
		};

		final String ping;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public PingData(String ping) {
			this.ping = ping;
		}

		public String getPing() {
			return ping;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], ping);
				}
			};
		}

		@Override public String toString() {
			if ($toString == null) {
				$toString = "Data{"
					+ "ping=" + ping
					+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof PingData) {
				PingData that = (PingData) o;
				// Null-safe, so two PingData objects that both hold a null ping are equal.
				return ((this.ping == null) ? (that.ping == null) : this.ping.equals(that.ping));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// For a null ping the hash is 1 * 1000003 ^ 0 = 1000003. The result is cached after
			// the first call, which holds because ping is final.
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= (ping == null) ? 0 : ping.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class PingDataMapper implements ResponseFieldMapper<PingData> {
			@Override
			public PingData map(ResponseReader responseReader) {
				// Reads the one field through its FIELDS entry and wraps it.
				final String ping = responseReader.readString(FIELDS[0]);
				return new PingData(ping);
			}
		}
	}
}
