// Stands in for the maker's library interface Callback: the outcome of an HttpInfo request, called on the main thread.
package com.kwinbon.projectlibrary.okhttp.okhttplib.callback;

import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;

import java.io.IOException;

public interface Callback {
    /** The server answered with a 2xx status. */
    void onSuccess(HttpInfo info) throws IOException;

    /** No answer (network error) or a status other than 2xx and 401. */
    void onFailure(HttpInfo info) throws IOException;

    /** The server refused the session (HTTP 401); the body is still readable. */
    void onOutLogin(HttpInfo info) throws IOException;
}
