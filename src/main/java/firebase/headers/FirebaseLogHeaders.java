/*
 * When the class is first initialized, registers three Firebase client header names, all with one
 * shared default value.
 */
package firebase.headers;

import metadata.HeaderDefaults;
import metadata.Headers;

import codec.HeaderValue;

public final class FirebaseLogHeaders {
    static {
        HeaderValue provider = HeaderDefaults.defaultValue;
        Headers.add("x-firebase-client-log-type", provider);
        Headers.add("x-firebase-client", provider);
        Headers.add("x-firebase-gmpid", provider);
    }
}
