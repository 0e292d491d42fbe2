package com.ralnorio.base.prefs;

import com.a.a.d;
import com.a.a.d.a_2;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Converts objects to JSON strings and back, for the preferences classes above. A new Gson is
 * built on each call.
 */
public class GsonConverterFactory2 implements a_2 {
    @Override
    public <F> d<F, String> a(final Type type) {
        return new d<F, String>() {

            @Override
            public String a(F from) {
                return toJson(from);
            }

            public String toJson(F from) {
                return new Gson().toJson(from);
            }
        };
    }

    @Override
    public <T> d<String, T> b(final Type type) {
        return new d<String, T>() {
            @Override
            public T a(String to) {
                // The Type is captured from b(), so generic lists keep their element type.
                return new Gson().fromJson(to, type);
            }
        };
    }
}
