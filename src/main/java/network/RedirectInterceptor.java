package network;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import app.util2.AppLog;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Used to rewrite incoming HTTP 302 "Location" header URLs to the correct URL.
 */
public class RedirectInterceptor implements Interceptor
{
    private static final String TAG = "RedirectInterceptor";


    public RedirectInterceptor()
	{
        AppLog.debug(TAG, "RedirectInterceptor() constructor.");
	}

    @Override
    public Response intercept(Chain chain) throws IOException
	{
        Request request = chain.request();

        AppLog.debug(TAG, "***** in intercept() - uri = " + request.url());

        // Send request off
        Response response = chain.proceed(request);

        // Only 302 responses are rewritten; every other status passes through unchanged.
        if (response.code() == 302)
        {
            String location = response.header("Location");

            AppLog.debug(TAG, "***** in intercept() - location = " + location);

            // Check the location, fix it if needed
            if (location != null && (location.contains("bgateway") || location.contains("ggateway")))
            {
                // Escape curly braces so the location can be parsed as a URL
                String parsedLocation = location;

                if (location.contains("{"))
                {
                    // For example, a query holding {id} becomes %7bid%7d.
                    parsedLocation = parsedLocation.replace("{", "%7b").replace("}", "%7d");
                }

                try
                {
                    URL originalUrl = new URL(parsedLocation);
                    HttpUrl httpUrl = response.request().url();
                    // Keeps the scheme, user info, port and query of the Location, but takes the
                    // host from the request this response answers and forces the path to
                    // /public/smpwservices. The fragment is dropped, and a port of -1 (none given)
                    // is left out. The query is appended as the Location gave it, already escaped:
                    // the URI constructor would escape its percent signs a second time.
                    URI newUri = new URI(
                            originalUrl.getProtocol(),
                            originalUrl.getUserInfo(),
                            httpUrl.host(),
                            originalUrl.getPort(),
                            "/public/smpwservices",
                            null,
                            null);

                    parsedLocation = originalUrl.getQuery() == null ? newUri.toString() : newUri + "?" + originalUrl.getQuery();

                    AppLog.debug(TAG, "***** in intercept() - NEW Location = " + parsedLocation);

                    // Removing before adding leaves exactly one Location header.
                    response = response
                            .newBuilder()
                            .removeHeader("Location")
                            .addHeader("Location", parsedLocation)
                            .build();
                }
                catch (MalformedURLException e)
                {
                    // On either parse failure the response keeps its original Location header.
                    AppLog.error(TAG, "MalformedURLException in intercept method: ", e);
                }
                catch (URISyntaxException e)
                {
                    AppLog.error(TAG, "URISyntaxException in intercept method: ", e);
                }
            }
        }

        return response;
    }
}
