// Stand-in for BidMachine's io.bidmachine.utils.BMError: a BidMachine error, made from one of its
// kinds with the code and message of the error underneath.
package io.bidmachine.utils;

public class BMError {
    public static final BMError InternalUnknownError = new BMError(null, 0, "Internal unknown error");

    private final BMError kind;
    private final int code;
    private final String message;

    public BMError(BMError kind, int code, String message) {
        this.kind = kind;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return (kind != null ? kind.message + ": " : "") + code + " - " + message;
    }
}
