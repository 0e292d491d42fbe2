/*
 * Converter factory for preference values. fromType serializes any object to JSON, and toType
 * parses JSON back into the requested type, building a new Gson for each conversion.
 */
package com.ralnorio.base.prefs;

import com.baoyz.treasure.Converter;
import com.baoyz.treasure.Converter.Factory;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonConverterFactory2 implements Factory {
    @Override
    public <F> Converter<F, String> fromType(final Type type) {
        return new Converter<F, String>() {

            @Override
            public String convert(F from) {
                return toJson(from);
            }

            public String toJson(F from) {
                return new Gson().toJson(from);
            }
        };
    }

    @Override
    public <T> Converter<String, T> toType(final Type type) {
        return new Converter<String, T>() {
            @Override
            public T convert(String to) {
                // The type given to toType decides the result, which is how List<String> and int[]
                // come back with their element types.
                return new Gson().fromJson(to, type);
            }
        };
    }
}
