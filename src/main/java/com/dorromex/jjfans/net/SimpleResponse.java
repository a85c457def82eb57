/*
 * Minimal status-and-message body for responses without data; toLazyResponse copies both fields
 * into a new LazyResponse so callers get the same result type as data-carrying responses.
 */
package com.dorromex.jjfans.net;

import java.io.Serializable;

public class SimpleResponse  implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int status;
    public String msg;

    public LazyResponse toLazyResponse() {
        LazyResponse response = new LazyResponse();
        response.status = status;
        response.msg = msg;
        return response;
    }
}
