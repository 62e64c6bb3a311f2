/*
 * Drives the knowledge market screens: category grid, course lists, the full repository list,
 * paged recommended lessons, search and the title from entry data. Started activities are only
 * recorded, so each next screen is built from the captured intent with start(). items() waits
 * until an adapter holds a given count, then copies its strings; titles() and texts() walk a view
 * tree to read the recommended cells' titles in order.
 */
package com.calvera.knowledge.market.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baseresource.common.SearchActivity;
import com.calvera.knowledge.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.AppTest;

public class KnowLedgeActivityTest extends AppTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume with the given intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static List<String> items(final ArrayAdapter<String> adapter, final int count) {
        // Returns only once the adapter holds exactly count items, then reads them in order.
        await(() -> adapter.getCount() == count);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(adapter.getItem(i));
        }
        return list;
    }

    /** The recommend cells' title views, in grid order. */
    private static void titles(View view, List<TextView> out) {
        // Depth-first: a view with the title id is collected and not searched further, any other
        // group has its children searched in order.
        if (view.getId() == R.id.tvItemTitle) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View footer) {
        List<TextView> views = new ArrayList<>();
        titles(footer, views);
        List<String> list = new ArrayList<>();
        for (TextView view : views) {
            list.add(view.getText().toString());
        }
        return list;
    }

    @Test
    public void categoriesOpenCourseListsAndRepositoryList() {
        final KnowLedgeActivity a = Robolectric.setupActivity(KnowLedgeActivity.class);
        // Six category cells once the categories load.
        await(() -> a.categoryGrid.getCount() == 6);
        // getView with no recycled view builds cell 0 to read its label.
        assertEquals("内科学", ((TextView) a.categoryGrid.getAdapter().getView(0, null, a.categoryGrid)).getText().toString());

        a.categoryGrid.performItemClick(null, 0, 0);
        Intent course = nextStarted();
        // Category 0 opens a course list for repository r1 with two courses.
        assertEquals("r1", course.getStringExtra("repositoryId"));
        assertEquals(Arrays.asList("高血压诊疗进展", "糖尿病用药指导"), items(start(CourseListActivity.class, course).adapter, 2));

        a.categoryGrid.performItemClick(null, 5, 5);
        RepositoryListActivity all = start(RepositoryListActivity.class, nextStarted());
        // Cell 5 opens the list of all seven repositories instead of one repository's courses.
        assertEquals(Arrays.asList("内科学", "外科学", "妇产科学", "儿科学", "急诊医学", "护理学", "医学影像"), items(all.adapter, 7));

        a.findViewById(R.id.llMoreResoursePackage1).performClick();
        Intent more = nextStarted();
        // More opens the course list with repositoryId all, listing six courses.
        assertEquals("all", more.getStringExtra("repositoryId"));
        assertEquals(6, items(start(CourseListActivity.class, more).adapter, 6).size());
    }

    @Test
    public void recommendedPagesWrapAndLessonOpensPlay() {
        final KnowLedgeActivity a = Robolectric.setupActivity(KnowLedgeActivity.class);
        ListView list = (ListView) a.findViewById(R.id.grid_group);
        // The footer at adapter position 0 holds the recommended lessons; it is built outside the
        // list, then polled until four titles appear.
        final View footer = list.getAdapter().getView(0, null, list);
        await(() -> texts(footer).size() == 4);
        assertEquals(Arrays.asList("高血压诊疗进展", "糖尿病用药指导", "阑尾炎手术要点", "小儿发热的处理"), texts(footer));

        // Six lessons in pages of four: refresh shows the remaining two, and a second refresh
        // wraps back to the first page.
        footer.findViewById(R.id.container_group_refresh).performClick();
        await(() -> texts(footer).size() == 2);
        assertEquals(Arrays.asList("心肺复苏规范", "高血压患者护理"), texts(footer));
        footer.findViewById(R.id.container_group_refresh).performClick();
        await(() -> texts(footer).size() == 4);
        assertEquals("高血压诊疗进展", texts(footer).get(0));

        List<TextView> cells = new ArrayList<>();
        titles(footer, cells);
        ((View) cells.get(1).getParent()).performClick();
        // Clicking the second cell's container opens play for lesson l2.
        Intent play = nextStarted();
        assertEquals("l2", play.getStringExtra("lessonId"));
        // The play screen shows its lesson title in a view with the same title id.
        final TextView title = (TextView) start(KnowLedgePlayActivity.class, play).findViewById(R.id.tvItemTitle);
        await(() -> title.getText().length() > 0);
        assertEquals("糖尿病用药指导", title.getText().toString());
    }

    @Test
    public void searchOpensCourseListFilteredByKeyword() {
        KnowLedgeActivity a = Robolectric.setupActivity(KnowLedgeActivity.class);
        // The title bar's right button opens the shared search screen.
        a.findViewById(com.calvera.baseresource.R.id.base_title_right).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        SearchActivity s = start(SearchActivity.class, search);
        ((EditText) s.findViewById(com.calvera.baseresource.R.id.base_search_input)).setText("高血压");
        s.findViewById(com.calvera.baseresource.R.id.base_search_go).performClick();
        Intent course = nextStarted();
        assertEquals(CourseListActivity.class.getName(), course.getComponent().getClassName());
        // Searching 高血压 opens the course list with only the two matching courses.
        assertEquals(Arrays.asList("高血压诊疗进展", "高血压患者护理"), items(start(CourseListActivity.class, course).adapter, 2));
    }

    @Test
    public void titleComesFromEntryData() {
        // The name in the entry_data JSON becomes the title; with no extra the default title is
        // used.
        Intent intent = new Intent().putExtra("entry_data", "{\"name\":\"知识超市\"}");
        assertEquals("知识超市", start(KnowLedgeActivity.class, intent).getTitle().toString());
        assertEquals("医学超市", Robolectric.setupActivity(KnowLedgeActivity.class).getTitle().toString());
    }

    @Test
    public void signedInUserGetsRecommendedLessons() {
        // Signing in before setup lets the screen load recommended lessons, the first being l1.
        signIn("u1", "张医生", true);
        final KnowLedgeActivity a = Robolectric.setupActivity(KnowLedgeActivity.class);
        await(() -> a.lessons != null);
        assertEquals("l1", a.lessons.get(0).getId());
    }
}
