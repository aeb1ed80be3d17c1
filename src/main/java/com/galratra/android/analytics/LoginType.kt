/*
 * Login method for analytics; fromFederated never yields Unknown.
 */
package com.galratra.android.analytics

enum class LoginType {
	Unknown,
	Direct,
	Federated;

	companion object {
		fun fromFederated(federated: Boolean): LoginType = if (federated) {Federated} else {Direct}
	}
}
