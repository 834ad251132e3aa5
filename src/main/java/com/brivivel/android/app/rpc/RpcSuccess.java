package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A structure of successful JSON-RPC response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RpcSuccess<T> {

    public T result;
}
