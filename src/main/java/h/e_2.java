package h;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calvera.baseresource.common.FragmentContainerActivity;

/**
 * Opens a fragment in the fragment container, with arguments, for a result when a request code
 * (>= 0) is set.
 */
public class e_2 {
    private final Bundle extras = new Bundle();
    private int requestCode = -1;

    e_2(String fragmentClassName) {
        extras.putString(FragmentContainerActivity.EXTRA_FRAGMENT, fragmentClassName);
    }

    public e_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public e_2 a(Bundle arguments) {
        extras.putAll(arguments);
        return this;
    }

    public void a(Fragment from) {
        from.startActivityForResult(new Intent(from.getContext(), FragmentContainerActivity.class).putExtras(extras), requestCode);
    }
}
