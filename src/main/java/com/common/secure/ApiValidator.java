/*
 * Builds a request signature from an app key, a version code and a device id. The three values are
 * formatted into one labelled string, hashed with MD5 and returned as lowercase hex. An empty
 * string is returned when the input is empty, the digest is empty or MD5 is unavailable. The
 * single shared INSTANCE is marked @Keep so that code shrinking keeps it.
 */
package com.common.secure;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

@Keep
public final class ApiValidator {

    @NotNull
    public static final ApiValidator INSTANCE = new ApiValidator();

    private ApiValidator() {
    }


    @NotNull
    public final String getSign(@NotNull String duid, @NotNull String agentAppKey, @NotNull String versionCode) {
        String fallback;
        String hex;

        // The argument order is key, version, duid; for example "k", "7" and "d" give
        // "app_keykapp_version7duidd".
        String plainTraffic = String.format(Locale.US, "app_key%1$sapp_version%2$sduid%3$s", Arrays.copyOf(new Object[]{agentAppKey, versionCode, duid}, 3));
        if (plainTraffic.length() == 0) {
            return "";
        } else {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                Charset charset = StandardCharsets.UTF_8;
                // Encoding as UTF-8 keeps the hash the same whatever the device's default charset.
                byte[] bytes = plainTraffic.getBytes(charset);
                md.update(bytes);
                byte[] digest = md.digest();
                if (digest != null && digest.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        // Java bytes are signed, so the mask maps them to 0..255; for example,
                        // byte -1 becomes 255, which prints as "ff".
                        int unsigned = b & 255;
                        // Values below 16 print as one hex digit, so a "0" is added; 10 becomes
                        // "0a", giving 32 characters for the 16-byte digest.
                        if (unsigned < 16) {
                            sb.append("0");
                        }
                        sb.append(Integer.toHexString(unsigned));
                    }

                    hex = sb.toString();
                    return hex;

                } else {
                    return "";

                }
            } catch (NoSuchAlgorithmException e) {
                // When MD5 is missing, the stack trace is printed and the empty fallback is
                // returned instead of throwing.
                e.printStackTrace();
                fallback = "";
            }

            return fallback;

        }
    }
}
