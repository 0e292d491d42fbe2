/*
 * A runtime method annotation that switches on response caching in RxCallAdapterFactory.
 */
package com.ralnorio.base.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheConfig {
    // in ms
    long maxAge() default -1;
    /**
     * When true, CachingTransformer drops a server item that equals the cached one just emitted.
     */
    boolean isRefresh() default false;
}
