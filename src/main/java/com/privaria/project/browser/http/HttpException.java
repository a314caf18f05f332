/*
 * Checked exception that carries a message and its underlying cause.
 */
package com.privaria.project.browser.http;

public class HttpException extends Exception {
    private int statusCode = -1;

    public HttpException(String msg, Exception cause) {
        super(msg, cause);
    }

}
