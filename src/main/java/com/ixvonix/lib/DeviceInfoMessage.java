package com.ixvonix.lib;

import com.google.protobuf.GeneratedMessageLite;

public final class DeviceInfoMessage extends GeneratedMessageLite<DeviceInfoMessage, DeviceInfoMessage.Builder> implements InitializableMessage {
    public static final int DYNAMIC_DEVICE_INFO_FIELD_NUMBER = 2;
    private static final DeviceInfoMessage DEFAULT_INSTANCE;
    public static final int STATIC_DEVICE_INFO_FIELD_NUMBER = 1;
    private static volatile MessageParser<DeviceInfoMessage> PARSER;
    private DynamicDeviceInfo dynamicDeviceInfo_;
    private StaticDeviceInfo staticDeviceInfo_;

    static {
        DeviceInfoMessage deviceInfoMessage = new DeviceInfoMessage();
        DEFAULT_INSTANCE = deviceInfoMessage;
        GeneratedMessageLite.registerDefaultInstance(DeviceInfoMessage.class, deviceInfoMessage);
    }

    public static DeviceInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDynamicDeviceInfo(DeviceInfoMessage message, DynamicDeviceInfo value) {
        message.dynamicDeviceInfo_ = value;
    }

    public static void setStaticDeviceInfo(DeviceInfoMessage message, StaticDeviceInfo value) {
        message.staticDeviceInfo_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceInfoMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", new Object[]{"staticDeviceInfo_", "dynamicDeviceInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser<DeviceInfoMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceInfoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfoMessage, Builder> implements InitializableMessage {
        public Builder() {
            super(DeviceInfoMessage.DEFAULT_INSTANCE);
        }
    }
}
