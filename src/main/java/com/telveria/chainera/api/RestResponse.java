package com.telveria.chainera.api;

/**
 * Server reply {"code":200,"message":"...","data":...}; any code other than 200 is an error.
 */
public class RestResponse<T> {
    public int code = 200;
    public String message;
    public String logMessageId;
    public T data;
}
