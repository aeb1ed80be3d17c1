/*
 * Sign-in result callback: onSuccess gets query parameters, onFailure the exception.
 */
package broker.auth;

import com.welnolor.nexo.aimandroidsdk.util.SignInException;

public interface SignInCallback {
    void onSuccess(OlpQueryParam olpQueryParam);

    void onFailure(SignInException signInException);
}
