/*
 * Plain holder of a failed response's status code and message, read through two getters.
 */
package com.teldalio.kid.market.app.api;

/**
 * Error body the server sends with a failed HTTP status. A status of 401 means the login token is
 * no longer valid.
 */
public class ApiErrorResult {

    public int status;
    public String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
