package firebase.headers;

import metadata.HeaderDefaults;
import metadata.Headers;

import codec.HeaderValue;

public abstract class ApiClientHeaders {
    // Assigned in the static block, so reading it runs the header registration below.
    public static final int NONE;

    static {
        NONE = 0;
        // Registration runs only when the class is initialized. All three headers share one
        // default value.
        HeaderValue defaultValue = HeaderDefaults.defaultValue;
        Headers.add("x-goog-api-client", defaultValue);
        Headers.add("google-cloud-resource-prefix", defaultValue);
        Headers.add("x-goog-request-params", defaultValue);
    }
}
