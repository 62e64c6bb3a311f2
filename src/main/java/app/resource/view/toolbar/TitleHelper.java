/*
 * Wires a back view to the hosting Activity's back handling and toggles its visibility.
 */
package app.resource.view.toolbar;

import android.app.Activity;
import android.view.View;

/**
 * Shows or hides a title bar's back button, which goes back.
 */
public class TitleHelper {
    private final View back;

    public TitleHelper(View back) {
        this.back = back;
        // The view's context must be an Activity, or the cast in the click throws.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) v.getContext()).onBackPressed();
            }
        });
    }

    public void setShowBack(boolean show) {
        back.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
