// Stand-in for Chartboost's com.chartboost.sdk.events.StartError, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.chartboost.sdk.events;

public class StartError {
}
