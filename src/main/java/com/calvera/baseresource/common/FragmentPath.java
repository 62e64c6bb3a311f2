/*
 * Collects the container's extras and starts the container from a fragment.
 */
package com.calvera.baseresource.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens a fragment in the fragment container, with arguments, for a result when a request code
 * (>= 0) is set.
 */
public class FragmentPath {
    private final Bundle extras = new Bundle();
    /**
     * -1 means no result: a negative request code starts the activity just as startActivity would.
     */
    private int requestCode = -1;

    FragmentPath(String fragmentClassName) {
        extras.putString(FragmentContainerActivity.EXTRA_FRAGMENT, fragmentClassName);
    }

    public FragmentPath requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FragmentPath with(Bundle arguments) {
        // Later keys overwrite earlier ones, so an argument named "fragment" would replace the
        // class name set in the constructor.
        extras.putAll(arguments);
        return this;
    }

    public void navigation(Fragment from) {
        // from must be attached, because the intent is built from its context.
        from.startActivityForResult(new Intent(from.getContext(), FragmentContainerActivity.class).putExtras(extras), requestCode);
    }
}
