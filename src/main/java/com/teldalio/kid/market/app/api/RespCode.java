/*
 * Response codes as constants, with a lookup from a raw int to its constant.
 */
package com.teldalio.kid.market.app.api;

public enum RespCode {

    OK(1000),
    FAILURE(1001),
    UNLOGIN(1100),
    ACCOUNT_NOT_EXISTS(40001),
    PASSWORD_WRONG(40002),
    ERROR_CAPTCHA_NEEDED(40003),
    ERROR_CAPTCHA_WRONG(40004),
    UNKNOWN(Integer.MIN_VALUE);

    public int code;

    RespCode(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order. Any code without a matching constant, such as 200, yields UNKNOWN
     * rather than null.
     */
    public static RespCode getEnum(int code) {
        RespCode[] enums = RespCode.values();
        for (RespCode e : enums) {
            if (e.getCode() == code) {
                return e;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {

        return code;
    }
}
