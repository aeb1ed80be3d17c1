/*
 * Holds the fixed key lists that decide which preference keys go to the encrypted store and which
 * plain keys survive a clear.
 */
package app.security.prefs

class PrefKeys {
    companion object {

        private val plainKeys = setOf(
                "app_uuid",
                "app_version_code",
                "app_version_string",
                "debug_network_endpoint",
                "app_has_run",
                "enable_flutter_login",
                "enable_flutter_login_debug_flag",
                "enable_federated_flutter_login",
                "enable_federated_flutter_login_debug_flag",
        )

        /**
         * Membership here is the only test the split preferences classes use to route a key to the
         * encrypted file; any other key, including null, goes to the plain file.
         */
        private val encryptedKeys = listOf(
                "mobile_secret",
                "user_session_date",
            "user_session",
                "user_id",
                "mobile_auth_tokens",
                "test_tag",
                "user_name",
                "offline_punch_last_init_aoid",
        ).toSet()

        fun getEncryptedKeys(): Set<String> {
            return encryptedKeys
        }

        fun getPlainKeys(): Set<String> {
            return plainKeys
        }

        /**
         * Builds per-feature keys: "beta" gives "feature_set_beta", which is not an encrypted key
         * and so is stored in plain preferences.
         */
        fun featureKey(feature: String): String {
            return "feature_set_${feature}"
        }
    }
}
