/* Stand-in for the Treasure preferences library (com.baoyz.treasure), which no registry serves: only what this project calls. */
package com.baoyz.treasure;

import java.lang.reflect.Type;

/** Turns a stored object into its string form and back. */
public interface Converter<F, T> {
    T convert(F value);

    interface Factory {
        <F> Converter<F, String> fromType(Type type);

        <T> Converter<String, T> toType(Type type);
    }
}
