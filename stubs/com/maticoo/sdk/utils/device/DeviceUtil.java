// Stand-in for Maticoo's com.maticoo.sdk.utils.device.DeviceUtil, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.maticoo.sdk.utils.device;

public class DeviceUtil {
    public static void a(Object a0, Object a1, Object a2) {
    }

    public interface OnGetASIDListener {
        void onGetASID(String asid, int code);
    }

    public interface OnInitDeviceListener {
    }
}
