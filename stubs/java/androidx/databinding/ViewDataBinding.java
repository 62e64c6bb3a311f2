// Stand-in for the data binding runtime (not served): a generated binding holds its layout's
// root view; the project's bindings, written by hand, set their views from their models.
package androidx.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Sets the bound views from the model.
     */
    protected void executeBindings() {
    }

    /**
     * Keeps the views current: a change of any of these fields runs executeBindings again.
     */
    protected void observe(Observable... fields) {
        for (Observable field : fields) {
            field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Rebinds at once on every change, on the changing thread; the real runtime
                    // batches changes and rebinds on the next frame.
                    executeBindings();
                }
            });
        }
        executeBindings();
    }

    /**
     * Two-way binding: what is typed into the view goes into the field.
     */
    protected static void bindInput(TextView view, final ObservableField<String> field) {
        view.setText(field.get());
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                field.set(s.toString());
            }
        });
    }
}
