// Stand-in for the outside router library's annotation naming a module provider.
package com.router.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Provider {
    String value();
}
