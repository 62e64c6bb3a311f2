/*
 * Builds the question screen: three question list fragments from the question module's provider
 * are paged in a ViewPager, under titles from a string array. One button is labelled publish on
 * the first page and search on the others. The button's clicks go to QuestionPublishClickListener,
 * which receives this fragment.
 */
package com.calvera.home.ui.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.home.R;
import com.calvera.question.provider.ProviderQuestionForHome;

import java.util.ArrayList;
import java.util.List;

import app.home.question.QuestionPublishClickListener;

/**
 * The questions screen: latest, no reply and recommended questions in tabs; its button publishes
 * on the first tab and searches on the others.
 */
public class QuestionMemberFragment extends BaseLogicFragment {
    public ViewPager viewPager;
    public EditText searchEditText;
    /**
     * Kept on the fragment, so a rebuilt view reuses the same three fragments instead of asking
     * the provider again.
     */
    public final List<BaseDataFragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_member_fragment, container, false);
        viewPager = view.findViewById(R.id.question_pager);
        searchEditText = view.findViewById(R.id.question_search);
        final Button button = view.findViewById(R.id.question_button);
        button.setOnClickListener(new QuestionPublishClickListener(this));
        if (fragments.isEmpty()) {
            ProviderQuestionForHome provider = new ProviderQuestionForHome();
            // The casts assume the provider returns BaseDataFragment instances; anything else
            // throws ClassCastException here.
            fragments.add((BaseDataFragment) provider.getLatestFragment());
            fragments.add((BaseDataFragment) provider.getNoReplyFragment());
            fragments.add((BaseDataFragment) provider.getRecommendFragment());
        }
        final String[] titles = getResources().getStringArray(R.array.question_tabs);
        // Uses the child fragment manager, so the pages belong to this fragment. titles needs at
        // least as many entries as fragments, or getPageTitle throws.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page changes relabel the button; the label for page 0 at setup comes from
                // the layout, since no selection event fires then.
                button.setText(position == 0 ? R.string.question_publish : R.string.question_search);
            }
        });
        return view;
    }
}
