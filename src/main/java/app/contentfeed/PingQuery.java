package app.contentfeed;

import java.util.Collections;

import v4.h_2;
import v4.i_2;
import v4.j_2;
import v4.l_2;
import v4.m_2;
import v4.n_2;
import v4.o_2;
import v4.p_2;

/**
 * Query with no variables whose document selects a single ping field.
 */
public final class PingQuery implements j_2<PingQuery.PingData, PingQuery.PingData, h_2.b_2> {
	public static final String OPERATION_DOCUMENT = d5.d_2.a("query Ping {\n"
		+ "  ping\n"
		+ "}");

	public static final i_2 OPERATION_NAME = new i_2() {
		@Override public String name() {
			return "Ping";
		}
	};

	/**
	 * Ping declares no variables, so every instance returns the same h_2.a value from e().
	 */
	private final h_2.b_2 variables = h_2.a;

	@Override public String c() {
		return OPERATION_DOCUMENT;
	}

	@Override public String d() {
		// The fixed hex value is not derived from OPERATION_DOCUMENT here, so it stays the same if
		// the document is edited.
		return "9fe0e5f4706908a4a057c260770dd0170bd8dd80005f190c4079da2d5f6768ef";
	}

	@Override public i_2 name() {
		return OPERATION_NAME;
	}

	@Override public m_2<PingData> a() {
		return new PingData.PingDataMapper();
	}

	@Override public h_2.b_2 e() {
		return variables;
	}

	@Override public PingData b(PingData data) {
		return data;
	}

	public static class PingData implements h_2.a_2 {
		static final l_2[] FIELDS = new l_2[] {
			l_2.l("ping", "ping", null, true, Collections.emptyList())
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
		public n_2 a() {
			return new n_2() {
				@Override public void a(p_2 writer) {
					writer.d(FIELDS[0], ping);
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
				return ((this.ping == null) ? (that.ping == null) : this.ping.equals(that.ping));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// ping may be null. A null ping hashes to 1 * 1000003 ^ 0 = 1000003, and equals treats
			// two null pings as equal.
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= (ping == null) ? 0 : ping.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class PingDataMapper implements m_2<PingData> {
			@Override
			public PingData a(o_2 responseReader) {
				final String ping = responseReader.b(FIELDS[0]);
				return new PingData(ping);
			}
		}
	}
}
