/*
 * Lets Flow store arbitrary objects in a Parcel by going through JSON. wrap serializes the object
 * with the injected ObjectMapper and pairs the JSON with the object's runtime class in a private
 * Parcelable Wrapper. unwrap reverses this using the recorded class. Any IOException from Jackson
 * is rethrown as a RuntimeException.
 */
package com.seltefen.urchin.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import flow.Parcer;

import java.io.IOException;

import javax.inject.Inject;

public class JacksonParcer<T> implements Parcer<T> {

    private final ObjectMapper objectMapper;

    @Inject
    public JacksonParcer(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public Parcelable wrap(T instance) {
        try {
            String json = encode(instance);
            // The runtime class is stored rather than T, so a subclass instance decodes back as
            // that subclass.
            Class<?> type = instance.getClass();
            return new Wrapper(json, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public T unwrap(Parcelable parcelable) {
        // Precondition: the argument must be a Wrapper produced by wrap. Any other Parcelable
        // fails this cast with a ClassCastException.
        Wrapper wrapper = (Wrapper) parcelable;
        try {
            return decode(wrapper.json, (Class<T>) wrapper.clazz);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private String encode(T instance) throws IOException {
        return objectMapper.writeValueAsString(instance);
    }

    private T decode(String json, Class<T> clazz)
            throws IOException {
        return objectMapper.readValue(json, clazz);
    }

    private static class Wrapper implements Parcelable {

        /**
         * The Parcelable contract requires a static CREATOR so the framework can rebuild a Wrapper
         * from a Parcel.
         */
        public static final Creator<Wrapper> CREATOR = new Creator<Wrapper>() {
            @Override
            public Wrapper createFromParcel(Parcel in) {
                Wrapper wrapper = null;
                Class clazz;
                String json;

                try {
                    clazz = Class.forName(in.readString());
                    json = in.readString();
                    wrapper = new Wrapper(json, clazz);
                } catch (Exception e) {
                    // The exception is rethrown unchecked so the original cause is kept.
                    throw new RuntimeException(e);
                }
                return wrapper;
            }

            @Override
            public Wrapper[] newArray(int size) {
                return new Wrapper[size];
            }
        };

        final String json;
        final Class clazz;

        Wrapper(String json, Class clazz) {
            this.json = json;
            this.clazz = clazz;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the Wrapper holds only two strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The write order, class name first and then JSON, must match the read order in
            // createFromParcel, or the JSON would be passed to Class.forName.
            out.writeString(clazz.getName());
            out.writeString(json);
        }
    }
}
