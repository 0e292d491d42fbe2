/* Stand-in for ActivityRouter (com.github.mzule.activityrouter), which no registry serves: the route paths an activity answers to. */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();
}
