/*
 * Handles a click on the question screen, and what it does depends on the ViewPager tab currently
 * selected.
 */
package app.home.question;

import android.text.TextUtils;
import android.view.View;

import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.home.ui.question.QuestionMemberFragment;

import router.Router;

public class QuestionPublishClickListener implements View.OnClickListener {

    public final QuestionMemberFragment fragment;

    public QuestionPublishClickListener(QuestionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = fragment.viewPager.getCurrentItem();
        // On the first tab it opens the question-raising guide for a logged-in user and the login
        // screen otherwise.
        if (index == 0) {
            if (fragment.isLogin()) {
                Router.Holder.instance.navigate("calvera://biz/question/raise/guide", null);
            } else {
                fragment.toLogin();
            }
        } else {

            // On any other tab it runs a search in that tab's fragment with the search box text;
            // empty text or a missing fragment makes the click do nothing.
            String input = fragment.searchEditText.getText().toString();
            if (TextUtils.isEmpty(input)) {
                return;
            }

            BaseDataFragment tabFragment = fragment.fragments.get(index);
            if (tabFragment == null) {
                return;
            }

            tabFragment.search(input);
        }
    }
}
