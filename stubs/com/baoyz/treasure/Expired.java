/* Stand-in for the Treasure preferences library (com.baoyz.treasure), which no registry serves: only what this project calls. */
package com.baoyz.treasure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A value that expires value x unit milliseconds after it was set. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Expired {
    long value();

    int unit();
}
