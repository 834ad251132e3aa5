/*
 * The method name and parameters of one RPC call, which RpcApiClient serializes with Jackson as
 * the request body. Equality and hashing compare both fields by value, with null allowed for
 * either.
 */
package com.brivivel.android.app.rpc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A structure of JSON-RPC request
 */
public class RpcRequest {

    public final String method;
    /**
     * Depending on the constructor, this is the caller's own list, a fixed-size list backed by the
     * varargs array, or a new empty ArrayList.
     */
    public final List<Object> params;

    public RpcRequest(String method, List<Object> params) {
        this.method = method;
        this.params = params;
    }

    public RpcRequest(String method, Object... params) {
        this.method = method;
        // Arrays.asList returns a fixed-size view, so adding or removing parameters later throws
        // UnsupportedOperationException; calling this constructor with no arguments gives an empty
        // list.
        this.params = Arrays.asList(params);
    }

    public RpcRequest(String method) {
        this.method = method;
        // This is the only constructor that gives a list which can grow later.
        this.params = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "RpcRequest{" +
                "method='" + method + '\'' +
                ", params=" + params +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RpcRequest that = (RpcRequest) o;

        if (method != null ? !method.equals(that.method) : that.method != null) return false;
        // Lists compare element by element in order, so the same values in a different order make
        // two requests unequal.
        return params != null ? params.equals(that.params) : that.params == null;

    }

    @Override
    public int hashCode() {
        int result = method != null ? method.hashCode() : 0;
        result = 31 * result + (params != null ? params.hashCode() : 0);
        return result;
    }
}
