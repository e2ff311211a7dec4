package com.jalvolin.goodluck.data;

/**
 * The envelope of every backend answer: {"code": 0, "message": "...", "data": {...}}. Code 0 is
 * success; CODE_FORCED_EXIT means the token is no longer valid and the user must log in again.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FORCED_EXIT = 401;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isForcedExit() {
        return code == CODE_FORCED_EXIT;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
