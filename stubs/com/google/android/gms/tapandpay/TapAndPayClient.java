/*
 * Stand-in for Google Pay push provisioning (play-services-tapandpay, not on any public registry). 
 * The wallet is kept in memory for the process: isTokenized() answers from it (failing with
 * TAP_AND_PAY_NO_ACTIVE_WALLET until a first card was pushed), and pushTokenize() adds the card
 * under a new token reference and opens the wallet's screen for result, as Google Pay does; that
 * screen answers with the token reference in "extra_issuer_token_id".
 */
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TapAndPayClient {
    public static final String ACTION_PUSH_TOKENIZE = "com.google.android.gms.tapandpay.PUSH_TOKENIZE";
    public static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

    private static final Map<String, String> wallet = new HashMap<>();

    private final Activity activity;

    TapAndPayClient(Activity activity) {
        this.activity = activity;
    }

    private static String key(String lastDigits, int network, int tokenServiceProvider) {
        return lastDigits + "/" + network + "/" + tokenServiceProvider;
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        synchronized (wallet) {
            if (wallet.isEmpty()) {
                return Tasks.forException(new ApiException(new Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET)));
            }
            return Tasks.forResult(wallet.containsKey(key(request.identifier, request.network, request.tokenServiceProvider)));
        }
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        if (request.opaquePaymentCard == null || request.opaquePaymentCard.length == 0) {
            throw new IllegalArgumentException("An opaque payment card is required");
        }
        String tokenId = UUID.randomUUID().toString();
        synchronized (wallet) {
            wallet.put(key(request.lastDigits, request.network, request.tokenServiceProvider), tokenId);
        }
        Intent intent = new Intent(ACTION_PUSH_TOKENIZE)
                .putExtra(EXTRA_ISSUER_TOKEN_ID, tokenId)
                .putExtra("display_name", request.displayName)
                .putExtra("last_digits", request.lastDigits);
        activity.startActivityForResult(intent, requestCode);
    }
}
