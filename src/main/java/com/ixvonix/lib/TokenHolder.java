/*
 * TokenProvider that returns, unchanged, the token string fixed at construction, which may be
 * null.
 */
package com.ixvonix.lib;

public final class TokenHolder implements TokenProvider {
    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }
}
