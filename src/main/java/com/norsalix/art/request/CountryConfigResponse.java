package com.norsalix.art.request;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of the countries (ISO codes, upper case) that get the country-specific
 * behaviour.
 */
public final class CountryConfigResponse {

    @NotNull
    @SerializedName("countries")
    public List<String> countries = new ArrayList<>();

    @NotNull
    @Override
    public String toString() {
        return "CountryConfigResponse(countries=" + countries + ")";
    }
}
