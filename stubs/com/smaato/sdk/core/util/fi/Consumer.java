// Stand-in for Smaato's com.smaato.sdk.core.util.fi.Consumer, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.core.util.fi;

public interface Consumer {
}
