/*
 * Wraps a delegate WebViewProviderFactoryBoundaryInterface. Each accessor forwards to the delegate
 * and hands its untyped result to InvocationProxies.createProxy together with the expected
 * boundary interface class. Nothing is cached, so every call reaches the delegate again and yields
 * a fresh proxy. Only getSupportedFeatures returns the delegate's value unchanged.
 */
package webkit.compat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import boundary.InvocationProxies;

/**
 * Implementation of WebViewProviderFactory that uses a delegate factory that implements the
 * WebViewProviderFactoryBoundaryInterface. Converts the objects returned from the delegate
 * factory into the typed boundary interfaces.
 */
public class WebViewProviderFactoryAdapter implements WebViewProviderFactory {
    /**
     * Creates a WebViewProviderFactoryAdapter.
     *
     * @param boundaryFactory the delegate factory.
     */
    public WebViewProviderFactoryAdapter(WebViewProviderFactoryBoundaryInterface boundaryFactory) {
        mBoundaryFactory = boundaryFactory;
    }

    /**
     * Assigned once in the constructor and never replaced; every method reads it.
     */
    final WebViewProviderFactoryBoundaryInterface mBoundaryFactory;

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The WebView is passed through as is, and the delegate's provider object is wrapped as a
        // WebViewProviderBoundaryInterface proxy.
        return InvocationProxies.createProxy(
                WebViewProviderBoundaryInterface.class,
                mBoundaryFactory.createWebView(webView));
    }

    @Override
    public ServiceWorkerControllerBoundaryInterface getServiceWorkerController() {
        return InvocationProxies.createProxy(
                ServiceWorkerControllerBoundaryInterface.class,
                mBoundaryFactory.getServiceWorkerController());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return InvocationProxies.createProxy(
                StaticsBoundaryInterface.class,
                mBoundaryFactory.getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return InvocationProxies.createProxy(
                WebkitToCompatConverterBoundaryInterface.class,
                mBoundaryFactory.getWebkitToCompatConverter());
    }

    @Override
    public String[] getSupportedFeatures() {
        // A String array needs no proxying, so the delegate's array is returned as is, with no
        // copy made here.
        return mBoundaryFactory.getSupportedFeatures();
    }

}
