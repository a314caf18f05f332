/*
 * Checked exception subtype for response failures, caught wherever HttpException is.
 */
package com.privaria.project.browser.http;

public class ResponseException extends HttpException{

    public ResponseException(String msg, Exception cause) {
        super(msg, cause);
    }
}
