package com.norsalix.art.request;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The envelope of every answer from the app's server: an error code (0 when the call worked),
 * its message, and the data asked for.
 */
public final class ResultData<T> {

    @SerializedName("errorCode")
    public int errorCode;

    @Nullable
    @SerializedName("errorMsg")
    public String errorMsg;

    @Nullable
    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        return "ResultData{errorCode=" + errorCode + ", errorMsg=" + errorMsg + ", data=" + data + "}";
    }
}
