/*
 * Unchecked exception that carries an integer business error code next to its message; getCode
 * returns that code unchanged.
 */
package com.telnelin.common.support;

/**
 * 业务异常，携带业务错误码（如 1001 参数错误、6028 归属不符、6011 已拉黑）。
 */
public class BizException extends RuntimeException {

    private final int code;

    public BizException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
