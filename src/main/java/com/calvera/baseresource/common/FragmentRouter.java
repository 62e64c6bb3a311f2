/*
 * Entry point that makes a FragmentPath, whose constructor is package-private.
 */
package com.calvera.baseresource.common;

/**
 * Path to a fragment shown in the fragment container.
 */
public class FragmentRouter {
    public static FragmentPath build(String fragmentClassName) {
        return new FragmentPath(fragmentClassName);
    }
}
