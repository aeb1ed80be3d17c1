package com.galratra.android.plugins

import android.app.Activity
import android.content.Intent
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.model.adpPushProvisioning.ADPProvisionReason
import com.galratra.android.model.adpPushProvisioning.ADPSupportedWallet
import com.galratra.android.model.adpPushProvisioning.ADPSupportedWalletsResponse
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.gson.Gson
import com.google.android.gms.tasks.Task
import app.util2.AppLog
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import pushprovisioning.ProvisionStatus
import pushprovisioning.WalletCode

/**
 * ADP Cordova Plugin for Google Pay Push Provisioning APIs.
 */
class ADPPushProvisioningPlugin : BasePlugin() {

    // standard plugin properties
    private lateinit var webView: CordovaWebView
    /**
     * Both actions overwrite this before making a request, and onActivityResult answers whichever
     * call set it last.
     */
    private lateinit var mCallbackContext: CallbackContext

    // Push provisioning properties
    private lateinit var tapAndPayClient: TapAndPayClient
    /**
     * This is passed to pushTokenize(...) when provisioning starts, and onActivityResult only answers results
     * that carry this same value.
     */
    private val requestCode = 3
    private val errorCodes = hashMapOf<Int, String>()

    /**
     * @inheritDoc
     */
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        // execute is called for every action; the work itself runs on the Cordova thread pool, so
        // the answer always arrives later through callbackContext.
        AppLog.logger.debug("ADPPushProvisioningPlugin", "in execute() action: $action")

        val plugin = this as ADPPushProvisioningPlugin
        cordova.threadPool.execute {
            when (action) {
                "getSupportedWallets" -> plugin.getSupportedWallets(rawArgs, callbackContext)
                "startCardProvisioning" -> plugin.startCardProvisioning(rawArgs, callbackContext)
                else -> callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
            }
        }
        // This returns true even for unknown actions, because those get INVALID_ACTION
        // asynchronously on the pool thread.
        return true
    }

    /**
     * @inheritDoc
     */
    override fun initialize(cordova: CordovaInterface, webView: CordovaWebView) {
        super.initialize(cordova, webView)
        this.webView = webView

        // Instantiate a Google Play Push provisioning client
        tapAndPayClient = TapAndPay.getClient(cordova.activity)

        // The table must be filled before any result arrives, because onActivityResult and
        // onWalletsQueried read it to name codes.
        initErrorCodes()

        AppLog.logger.debug("ADPPushProvisioningPlugin", "plugin initialized.")
    }

    /**
     * @inheritDoc
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val response = JSONObject()

        // set the plugin's result code on the response object
        // NOTE: a resultCode unknown to errorCodes is sent as its number
        val code = errorCodes[resultCode] ?: "$resultCode"
        response.put("requestCode", requestCode)
        response.put("code", code)

        // Results with any other request code get no answer, and mCallbackContext is left
        // untouched.
        if (requestCode == this.requestCode) {
            // Handle a successful provisioning result
            if (resultCode == Activity.RESULT_OK) {
                // With a null intent, success is still sent, only without tokenId. A null extra
                // removes the "tokenId" key instead of storing null.
                intent?.let {
                    // Extract the token's reference id
                    val tokenId = it.getStringExtra("extra_issuer_token_id")
                    response.put("tokenId", tokenId);
                }
                mCallbackContext.success(response)
            }
            // Handle a failed provisioning result
            else {
                mCallbackContext.error(response)
            }
        }
    }

    /**
     * Fill the errorCodes dict used to switch a resultCode to an error String value.
     * NOTE: keep this list up to date with Google Play Push provisioning error codes
     */
    private fun initErrorCodes() {
        errorCodes[15002] = "TAP_AND_PAY_NO_ACTIVE_WALLET"
        errorCodes[15003] = "TAP_AND_PAY_TOKEN_NOT_FOUND"
        errorCodes[15004] = "TAP_AND_PAY_INVALID_TOKEN_STATE"
        errorCodes[15005] = "TAP_AND_PAY_ATTESTATION_ERROR"
        errorCodes[15009] = "TAP_AND_PAY_UNAVAILABLE"
        // RESULT_CANCELED is 0, so a cancelled sheet gives code "RESULT_CANCELED". RESULT_OK (-1)
        // is not listed, so a success carries code "-1".
        errorCodes[Activity.RESULT_CANCELED] = "RESULT_CANCELED"
    }

    /**
     * Get a list of supported wallets. Google Wallet is currently the only supported wallet added.
     * @param args -
     *      - ([0]) A JsonObject with the "lastFour" and "network" properties of the card
     * @param callbackContext - A Cordova CallbackContext object
     * @returns an ADPSupportedWalletsResponse as JSON
     */
    private fun getSupportedWallets(args: JSONArray, callbackContext: CallbackContext) {
        val error = JSONObject()
        val plugin: ADPPushProvisioningPlugin = this
        plugin.mCallbackContext = callbackContext

        if (args.length() == 0) {
            error.put("description", "Missing required parameter object.")
            callbackContext.error(error)
            return
        }

        val param = args.optJSONObject(0)

        val lastFour = param.optString("lastFour", "")
        val network = param.optString("network", "")
        // The network is matched case-insensitively. "VISA" or "Visa" gives 4; any other value,
        // including empty, gives 3.
        val cardNetwork: Int = if (network.lowercase() == "visa") 4 else 3
        val tokenProvider: Int = if (network.lowercase() == "visa") 4 else 3
        val availableWallets = arrayListOf<ADPSupportedWallet>()

        // This only catches errors thrown while building or issuing the request. Failures of the
        // queued task reach onWalletsQueried instead.
        try {

            if (lastFour.isBlank()) {
                error.put("description", "Missing lastFour property in param object.")
                callbackContext.error(error)
                return
            }

            // build the request for the card
            val request = IsTokenizedRequest
                .Builder()
                .setIdentifier(lastFour)
                .setNetwork(cardNetwork)
                .setTokenServiceProvider(tokenProvider)
                .build()

            // make the request
            tapAndPayClient
                .isTokenized(request)
                .addOnCompleteListener { task -> onWalletsQueried(plugin, availableWallets, callbackContext, task) }

        } catch (ex: Exception) {
            AnalyticsManager.trackAnalyticsEvent("ADP_PUSH_PROVISIONING_PROVISION_GET_WALLETS_FAILURE", mapOf(
                    "error" to ex.message.toString()
            ))
            // When ex.message is null, put removes the key, so the error object has no
            // description. The analytics event records the text "null".
            error.put("description", ex.message)
            callbackContext.error(error)
        }
    }

    private fun onWalletsQueried(
        plugin: ADPPushProvisioningPlugin,
        availableWallets: ArrayList<ADPSupportedWallet>,
        callbackContext: CallbackContext,
        it: Task<Boolean>
    ) {
        val isSuccessful = it.isSuccessful
        val exception = it.exception as? ApiException
        val statusCode = exception?.statusCode
        // This is empty when there is no exception. A known code gives its name, so 15009 becomes
        // "TAP_AND_PAY_UNAVAILABLE", and an unknown one its number, so 15010 becomes "15010".
        val statusReason =
                statusCode?.let { code -> plugin.errorCodes[code] ?: "$code" } ?: ""
        // A failed task with status 15002 (TAP_AND_PAY_NO_ACTIVE_WALLET) counts as ready, the same
        // as a successful task whose result is false.
        val status = if (isSuccessful && !it.result || (!isSuccessful && statusCode == 15002)) {
            // Google Pay is ready to provision for this card.
            // It reported false or there is no active wallet
            ProvisionStatus.ReadyToProvision
        } else if (isSuccessful) {
            // provisioning reported true, therefore it's already provisioned
            if (it.result) ProvisionStatus.AlreadyProvisioned else ProvisionStatus.NotAvailable
        } else {
            // provisioning result failed, and it's an unknown status by default
            ProvisionStatus.NotAvailable
        }

        val reason =
                ADPProvisionReason.Builder()
                        .reason(statusReason)
                        .build()

        // add to the list of available wallets
        availableWallets.add(
                ADPSupportedWallet.Builder()
                        .code(WalletCode.GooglePayPushProvision)
                        .status(status)
                        .reason(reason)
                        .build()
        )

        val response =
                ADPSupportedWalletsResponse.Builder()
                        .wallets(availableWallets)
                        .build()

        // The Gson output is parsed again because callbackContext.success takes a JSONObject.
        val json = Gson().toJson(response)
        callbackContext.success(JSONObject(json))
    }

    /**
     * Start push provisioning for a wallet.
     * @param args - an array with a request Object with the properties walletCode, opc, name, address,
     *   city, state, postalCode, countryCode, phone, lastFour, network and displayName.
     */
    private fun startCardProvisioning(args: JSONArray, callbackContext: CallbackContext) {
        val error = JSONObject()
        val plugin: ADPPushProvisioningPlugin = this
        plugin.mCallbackContext = callbackContext

        if (args.length() == 0) {
            error.put("description", "Missing required parameter object.")
            callbackContext.error(error)
            return
        }

        // Param for first parameter
        val param = args.optJSONObject(0)

        // from param
        val walletCode = param.optString("walletCode", "")
        val opc = param.optString("opc", "")
        // A missing opc becomes a zero-length byte array, not an error.
        val opcBytes = opc.toByteArray(Charsets.UTF_8)
        val name = param.optString("name", "")
        val address1 = param.optString("address", "")
        val city = param.optString("city", "")
        val state = param.optString("state", "")
        val postcode = param.optString("postalCode", "")
        val country = param.optString("countryCode", "")
        val telephone = param.optString("phone", "")
        val lastFour = param.optString("lastFour", "")
        val network = param.optString("network", "")
        // The fallback is used only when "displayName" is absent. For example, lastFour "1234"
        // gives "...1234".
        val friendlyName = param.optString("displayName", "...$lastFour")
        val cardNetwork = if (network.lowercase() == "visa") 4 else 3
        val tokenProvider = if (network.lowercase() == "visa") 4 else 3

        try {
            // Only an exact, case-sensitive match with WalletCode.GooglePayPushProvision's string
            // form is provisioned.
            if (walletCode == WalletCode.GooglePayPushProvision.toString()) {

                // build the user's address
                val address = UserAddress.newBuilder()
                    .setName(name)
                    .setAddress1(address1)
                    .setLocality(city)
                    .setAdministrativeArea(state)
                    .setCountryCode(country)
                    .setPostalCode(postcode)
                    .setPhoneNumber(telephone)
                    .build()

                val userData = PushTokenizeRequest.Builder()
                    .setOpaquePaymentCard(opcBytes)
                    .setNetwork(cardNetwork)
                    .setTokenServiceProvider(tokenProvider)
                    .setDisplayName(friendlyName)
                    .setLastDigits(lastFour)
                    .setUserAddress(address)
                    .build()

                // Handle the successful activity result in onActivityResult callback above
                cordova.setActivityResultCallback(this)

                // setActivityResultCallback must run before this launch, or the result would not
                // reach this plugin's onActivityResult.
                tapAndPayClient.pushTokenize(
                        cordova.activity,
                    userData,
                    requestCode
                ) // the request code is checked in onActivityResult callback above
            } else {
                error.put("description", "Wallet not supported.")
                callbackContext.error(error)
            }
        } catch (ex: Exception) {
            // The failure is tracked before the caller is told, and the description is left out
            // when the exception has no message.
            AnalyticsManager.trackAnalyticsEvent("ADP_PUSH_PROVISIONING_PROVISION_START_FAILURE", mapOf(
                "error" to ex.message.toString()
            ))
            error.put("description", ex.message)
            callbackContext.error(error)
        }
    }

    companion object
}
