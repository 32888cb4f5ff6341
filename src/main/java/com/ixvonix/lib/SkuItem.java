package com.ixvonix.lib;

import java.util.Currency;

/**
 * Price details of one store product as the stores show them, keyed by product id in the maps
 * handed to the store screens.
 */
public final class SkuItem {
    public final String productId;
    public final String formattedPrice;
    public final Long priceAmountMicros;
    public final String priceCurrencyCode;

    public SkuItem(String productId, String formattedPrice, Long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public final String getProductId() {
        return productId;
    }

    /** The price as the store formats it for the user, e.g. "$4.99". */
    public final String getFormattedPrice() {
        return formattedPrice;
    }

    /** The price in millionths of the currency unit, or null when unknown. */
    public final Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /** ISO 4217 code of the price's currency, e.g. "USD". */
    public final String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /** The currency's symbol in the default locale, or the code when it has none. */
    public final String getCurrencySymbol() {
        if (priceCurrencyCode == null) {
            return "";
        }
        try {
            return Currency.getInstance(priceCurrencyCode).getSymbol();
        } catch (IllegalArgumentException e) {
            return priceCurrencyCode;
        }
    }
}
