/*
 * Contract for a ServiceConnection to a service exposing IIgniteServiceAPI. It reports connection
 * state through several status queries, holds the action, package name and URL used to reach the
 * service, and offers connect, disconnect, destroy and callback registration.
 * handleServiceConnected takes the same arguments as onServiceConnected.
 */
package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public interface IgniteServiceConnection extends ServiceConnection, IgniteComponent {

    boolean isConnecting();

    boolean isDisconnected();

    boolean isConnected();

    boolean isReady();

    boolean isBinding();

    Context getContext();

    String getAction();

    void setAction(String action);

    String getPackageName();

    void setPackageName(String packageName);

    String getUrl();

    void setUrl(String url);

    void connect();

    void disconnect();

    void destroy();

    IIgniteServiceAPI getService();

    void setCallback(IgniteServiceCallback igniteServiceCallback);

    void removeCallback(IgniteServiceCallback igniteServiceCallback);

    void handleServiceConnected(ComponentName componentName, IBinder iBinder);

}
