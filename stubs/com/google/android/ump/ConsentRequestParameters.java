// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentRequestParameters:
// what a consent update is asked with. Nothing is asked of a server here, so it carries nothing.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
