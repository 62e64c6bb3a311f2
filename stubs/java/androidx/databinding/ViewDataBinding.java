// Stand-in for the data binding runtime (not served): a generated binding holds its layout's
// root view; the project's bindings, written by hand, set their views from their models.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
