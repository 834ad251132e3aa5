/*
 * Jackson target for the result field of a successful response, ignoring all other fields.
 */
package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RpcSuccess<T> {

    public T result;
}
