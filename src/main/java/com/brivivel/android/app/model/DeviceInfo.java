/*
 * Describes the running Android device. create reads Build fields and the system default time zone
 * into a DeviceInfo, and nests a Version holding the release, SDK level, code name and, where
 * available, the base OS. Builders assemble both values. The two jacksonModule methods each return
 * a Jackson module tied to their own type.
 */
package com.brivivel.android.app.model;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import org.threeten.bp.ZoneId;

@AutoValue
public abstract class DeviceInfo {
    public static DeviceInfo create() {
        // Each field comes from a static Build constant, with two exceptions. serial gets the
        // constant Build.UNKNOWN rather than a value read from the device, and timezone is the
        // current system default zone ID.
        DeviceInfo.Builder builder = DeviceInfo.builder()
                .brand(Build.BRAND)
                .device(Build.DEVICE)
                .display(Build.DISPLAY)
                .hardware(Build.HARDWARE)
                .host(Build.HOST)
                .id(Build.ID)
                .manufacturer(Build.MANUFACTURER)
                .model(Build.MODEL)
                .product(Build.PRODUCT)
                .serial(Build.UNKNOWN)
                .timezone(ZoneId.systemDefault().getId());

        Version.Builder vBuilder = Version.builder();
        // Build.VERSION.BASE_OS exists only from API 23 (M), so on older releases baseOS is never
        // set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vBuilder.baseOS(Build.VERSION.BASE_OS);
        }
        vBuilder.sdk(Build.VERSION.SDK_INT);
        vBuilder.codeName(Build.VERSION.CODENAME);
        vBuilder.release(Build.VERSION.RELEASE);

        // The Version must be built and attached before builder.build, which returns the finished
        // DeviceInfo.
        builder.version(vBuilder.build());

        return builder.build();
    }

    public abstract String brand();

    public abstract String device();

    public abstract String display();

    public abstract String hardware();

    public abstract String host();

    public abstract String id();

    public abstract String manufacturer();

    public abstract String model();

    public abstract String product();

    public abstract String serial();

    public abstract String timezone();

    public abstract Version version();

    public static Builder builder() {
        return new $AutoValue_DeviceInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder brand(String brand);
        public abstract Builder device(String device);
        public abstract Builder display(String display);
        public abstract Builder hardware(String hardware);
        public abstract Builder host(String host);
        public abstract Builder id(String id);
        public abstract Builder manufacturer(String manufacturer);
        public abstract Builder model(String model);
        public abstract Builder product(String product);
        public abstract Builder serial(String serial);
        public abstract Builder timezone(String timezone);
        public abstract Builder version(Version version);

        public abstract DeviceInfo build();
    }

    @AutoValue
    public abstract static class Version {
        public abstract String release();

        /**
         * These two properties get explicit JSON names, sdk_int and base_os.
         */
        @JsonProperty("sdk_int")
        public abstract int sdk();

        @JsonProperty("base_os")
        public abstract String baseOS();

        public abstract String codeName();

        public static Builder builder() {
            return new $AutoValue_DeviceInfo_Version.Builder();
        }

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder release(String release);
            public abstract Builder sdk(int sdk);
            public abstract Builder baseOS(String baseOS);
            public abstract Builder codeName(String codeName);

            public abstract Version build();
        }

        /**
         * Returns a new module object on each call, for registration with a Jackson ObjectMapper.
         */
        public static com.fasterxml.jackson.databind.Module jacksonModule() {
            return new AutoValue_DeviceInfo_Version.JacksonModule();
        }
    }

    /**
     * Same pattern as Version's method, but the module is for DeviceInfo itself.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_DeviceInfo.JacksonModule();
    }
}
