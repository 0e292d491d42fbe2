/* Stand-in for the Treasure preferences library (com.baoyz.treasure), which no registry serves: only what this project calls. */
package com.baoyz.treasure;

import android.content.Context;

/**
 * Hands out the implementation of a preferences interface: the class named like the interface
 * with "Impl" appended, built with the context and the converter factory set here.
 */
public class Treasure {
    private static Converter.Factory converterFactory;

    public static void setConverterFactory(Converter.Factory factory) {
        converterFactory = factory;
    }

    public static <T> T get(Context context, Class<T> preferences) {
        try {
            Class<?> impl = Class.forName(preferences.getName() + "Impl", true, preferences.getClassLoader());
            return preferences.cast(impl.getConstructor(Context.class, Converter.Factory.class)
                    .newInstance(context.getApplicationContext(), converterFactory));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No implementation of " + preferences.getName(), e);
        }
    }
}
