/*
 * Callback for a click on a head icon, given the clicked view and its HeadIconVM.
 */
package app.bind.widget.listener;

import android.view.View;

import com.calvera.bind.widget.vm.HeadIconVM;

public interface HeadIconClickListener {
    void onHeadIconClick(View view, HeadIconVM headIconVM);
}
