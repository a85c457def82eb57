/*
 * Generic reply envelope: a status code, a message that getInfo returns, and a payload of type T.
 */
package com.dorromex.jjfans.net;

import java.io.Serializable;

public class LazyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int status;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }

    public String getInfo() {
        return msg;
    }
}
