/*
 * Builds a knowledge market screen with two parts: a grid of top-level market repositories, and a
 * list footer that shows recommended lessons four at a time. onCreate reads the title from the
 * launching intent and wires the list, the footer and the click handlers. It then sends two
 * independent POST requests, one for repositories and one for the first lesson page.
 * createGroupView runs before loadLessons is first called, so the footer fields (recommendGrid,
 * refreshIcon, recommendViews) exist when updateGridView refills them. Tapping the refresh row
 * advances pageNo, and it wraps back to page 1 once the server reports the last page.
 */
package com.calvera.knowledge.market.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.utils.json.JsonUtils;
import com.calvera.baselibrary.base.BaseItemAdapter;
import com.calvera.baselibrary.engine.image.ImageLoader;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonBaseInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.view.TabGridLayout;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.knowledge.KnowledgeApi;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.adapter.GroupListAdapter;
import com.calvera.knowledge.market.ui.adapter.RepositoryGridAdapter;
import com.calvera.knowledge.market.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 知识超市activity
 */
public class KnowLedgeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 类别分组
     */
    MyGridView categoryGrid;
    /**
     * 更多分组
     */
    private LinearLayout moreLayout;

    /**
     * 推荐分组列表
     */
    private ListView groupListView;

    /**
     * Created once in onCreate and told to redraw by updateGridView after each lesson page
     * arrives.
     */
    private GroupListAdapter groupAdapter;

    /**
     * Holds the most recent lesson page and is replaced on every successful load, possibly with
     * null or an empty list. The list item click handler indexes into it.
     */
    List<KBLesson> lessons;

    /**
     * Grid built in createGroupView to show recommendViews. It sits in the list footer above the
     * refresh row.
     */
    private TabGridLayout recommendGrid;
    private LinearLayout refreshContainer;
    private ImageView refreshIcon;

    /**
     * Holds one inflated item view per lesson of the current page. The views are reused across
     * pages and extended or trimmed to match the page length.
     */
    private List<View> recommendViews;

    /**
     * Next page to request, starting at 1. The load handler sets it to 0 on the last page, so the
     * next refresh increments it back to 1.
     */
    private int pageNo = 1;
    /**
     * Number of lessons per recommendation page.
     */
    private int pageSize = 4;

    /**
     * Target angle for the next refresh spin. It toggles between 720 and 0.
     */
    private int rotation = 720;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        //设置标题
        String title;
        try {
            // The title comes from the JSON in the "entry_data" extra. If the extra is missing or
            // malformed, or the parse returns null, the catch block applies the fixed fallback
            // title.
            MainEntry mainEntry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            title = mainEntry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "医学超市";
        }
        setTitle(title);

        //标题右侧搜索图标
        showTitleBack();
        setTitleRightImage(R.drawable.base_ic_search_light);

        categoryGrid = findViewById(R.id.gvCategory);
        //课程包-更多
        moreLayout = findViewById(R.id.llMoreResoursePackage1);
        moreLayout.setOnClickListener(this);

        //推荐课程
        groupListView = findViewById(R.id.grid_group);
        // Builds the footer with no lessons yet. This call also assigns refreshContainer,
        // refreshIcon, recommendGrid and recommendViews, which loadLessons and updateGridView
        // depend on.
        View groupDivider = createGroupView(new ArrayList<KBLesson>());
        if (groupDivider.getParent() != null) {
            ((ViewGroup) groupDivider.getParent()).removeView(groupDivider);
        }
        groupDivider.setClickable(false);
        groupListView.addFooterView(groupDivider);
        if (groupAdapter == null) {
            groupAdapter = new GroupListAdapter(this);
        }

        groupListView.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index is read from lessons, the latest loaded page. If no page has loaded
                // yet or the index is out of range, the exception is caught and nothing opens.
                try {
                    KBLesson lesson = lessons.get(index);
                    if (lesson != null) {
                        Intent intent = new Intent(KnowLedgeActivity.this, KnowLedgePlayActivity.class);
                        intent.putExtra("lessonId", lesson.getId());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView more = findViewById(R.id.Common_Right_Go);
        more.setImageDrawable(tintDrawableColor(R.drawable.gengduo, R.color.colorPrimary));


        // Asks for top-level (level 1) "market" repositories as a plain list, sorted descending,
        // with their images.
        KBRepositoryQO kbRepositoryQO = new KBRepositoryQO();
        kbRepositoryQO.setType("market");
        kbRepositoryQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        kbRepositoryQO.setOrderBySort(BaseQO.ORDER_DESC);
        kbRepositoryQO.setFetchImages(true);
        kbRepositoryQO.setLevel(1);
        JsonUtils.toJson(kbRepositoryQO);

        PostEngine.requestObject(KnowledgeApi.KB_REPOSITORY_QUERY, kbRepositoryQO, new NetResponseListener() {
            @Override
            public void onSuccess(final JSONResultO jsonResultO) {
                List<KBRepository> listAllRepository = jsonResultO.getList(KBRepository.class);
                // With no repositories the grid gets no adapter and no click handler.
                if (listAllRepository == null || listAllRepository.size() <= 0) {
                    return;
                }

                final List<KBRepository> listRepository = new ArrayList<>();
                // Shows at most five real repositories followed by a view-all cell. For example, 8
                // returned gives the first 5 plus view-all, which is 6 cells. 3 returned gives 3
                // plus view-all, which is 4 cells. Null entries are skipped rather than replaced,
                // so fewer cells can appear.
                if (listAllRepository.size() > 5) {

                    KBRepository kbRepository;
                    for (int i = 0; i < 5; i++) {
                        kbRepository = listAllRepository.get(i);
                        if (kbRepository != null) {
                            listRepository.add(kbRepository);
                        }
                    }

                    // The view-all entry carries only a name and no id. The click handler
                    // recognises it by that name.
                    KBRepository repository = new KBRepository();
                    repository.setName("查看全部");
                    listRepository.add(repository);
                } else {
                    KBRepository kbRepository;
                    for (int i = 0; i < listAllRepository.size(); i++) {
                        kbRepository = listAllRepository.get(i);
                        if (kbRepository != null) {
                            listRepository.add(kbRepository);
                        }
                    }
                    KBRepository repository = new KBRepository();
                    repository.setName("查看全部");
                    listRepository.add(repository);
                }

                RepositoryGridAdapter repositoryGridAdapter = new RepositoryGridAdapter(KnowLedgeActivity.this);
                categoryGrid.setAdapter(repositoryGridAdapter);
                repositoryGridAdapter.setData(listRepository);

                categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position maps straight into listRepository because the adapter was given
                        // this same list.
                        KBRepository kbRepository = listRepository.get(position);
                        if (kbRepository != null) {
                            String name = kbRepository.getName();
                            if (!TextUtils.isEmpty(name)) {
                                // Any entry whose name equals the view-all label opens the full
                                // repository list, and that includes a real repository with the
                                // same name. Every other entry opens its course list by repository
                                // id.
                                if (name.equals("查看全部")) {
                                    Intent fullList = new Intent(KnowLedgeActivity.this, RepositoryListActivity.class);
                                    startActivity(fullList);
                                } else {
                                    Intent intent = new Intent(KnowLedgeActivity.this, CourseListActivity.class);
                                    intent.putExtra("repositoryId", kbRepository.getId());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(JSONResultO errorInfo) {
            }
        });

        // Loads the first recommendation page into the footer created above.
        loadLessons(pageNo);
    }

    @Override
    protected void onTitleRightClicked() {
        // Search results open in CourseListActivity, and past queries are stored under
        // "lesson_history".
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", CourseListActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "lesson_history");
        startActivity(intent);
    }

    private View createGroupView(List<KBLesson> listModels) {
        // Each call reassigns refreshContainer and refreshIcon, so onClick animates the icon of
        // the most recently built footer.
        View groupDivider = LayoutInflater.from(this).inflate(R.layout.item_tab_lesson_group_divider, null);
        refreshContainer = groupDivider.findViewById(R.id.container_group_refresh);
        refreshIcon = groupDivider.findViewById(R.id.img_group_refresh);
        refreshIcon.setImageDrawable(tintDrawableColor(R.drawable.ic_group_refresh, R.color.colorPrimary));
        refreshContainer.setOnClickListener(this);

        recommendGrid = new TabGridLayout(this);
        recommendGrid.setChildViews(recommendViews, 2, 0, 0);
        // After the grid is set up, recommendViews is reset to a new list and filled with one
        // bound view per lesson in listModels. When called from onCreate that list is empty, so
        // nothing is added.
        recommendViews = new ArrayList<>();

        //初始化列表单元视图
        for (KBLesson lesson : listModels) {
            View resourceView = LayoutInflater.from(this).inflate(R.layout.item_course_recommend_list, null);
            recommendViews.add(bindLessonView(resourceView, lesson));
        }
        // This wrapper stacks the lesson grid above the refresh row, both full width with wrapped
        // height. The method returns the wrapper rather than the divider.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        groupDivider.setLayoutParams(layoutParams);
        recommendGrid.setLayoutParams(layoutParams);
        recommendGrid.setBackgroundResource(R.color.bg_global_light);
        layout.addView(recommendGrid);
        layout.addView(groupDivider);
        return layout;
    }

    /**
     * Fills one recommended lesson cell and returns the same view, so callers can either add it or
     * simply rebind it. The image is the "default" entry of the title image's spec map; the app
     * drawable is used when the image, map or entry is missing or empty. The title is set only
     * when base info exists. A null lesson leaves the view untouched, and any exception is
     * swallowed.
     */
    private static View bindLessonView(View resourceView, KBLesson lesson) {
        //视图对象
        ImageView ivItemImage = resourceView.findViewById(R.id.ivItemImage);
        TextView tvItemTitle = resourceView.findViewById(R.id.tvItemTitle);
        //数据赋值
        try {
            if (lesson != null) {
                Image titleImage = lesson.getTitleImage();
                if (titleImage != null) {
                    Map<String, String> specImageMap = titleImage.getSpecImageMap();
                    if (specImageMap != null) {
                        if (!TextUtils.isEmpty(specImageMap.get("default"))) {
                            String imgUrl = specImageMap.get("default");
                            ImageLoader.getInstance();
                            ImageLoader.displayImage(imgUrl, ivItemImage);
                        } else {
                            ivItemImage.setImageResource(R.drawable.calvera);
                        }
                    } else {
                        ivItemImage.setImageResource(R.drawable.calvera);
                    }
                } else {
                    ivItemImage.setImageResource(R.drawable.calvera);
                }
                KBLessonBaseInfo baseInfo = lesson.getBaseInfo();
                if (baseInfo != null) {
                    tvItemTitle.setText(baseInfo.getTitle());
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        return resourceView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The "more" row opens the course list with the special repository id "all".
        if (id == R.id.llMoreResoursePackage1) {
            Intent intent = new Intent(this, CourseListActivity.class);
            intent.putExtra("repositoryId", "all");
            startActivity(intent);
        } else if (id == R.id.container_group_refresh) {
            // rotation animates to an absolute angle. Alternating targets of 720 and 0 make
            // successive taps spin two turns forward, then two turns back. Without the toggle, a
            // second tap targeting 720 would not move the icon.
            refreshIcon.animate().rotation(rotation).setDuration(400).start();
            rotation = rotation > 0 ? 0 : 720;
            // With 10 lessons at 4 per page, taps load pages 2 and 3. Page 3 is the last page, so
            // pageNo becomes 0 and the next tap loads page 1 again.
            pageNo++;
            loadLessons(pageNo);
        }
    }

    /**
     * The parameter shadows the field, which is why the success handler assigns through
     * KnowLedgeActivity.this.
     */
    private void loadLessons(int pageNo) {
        KBLessonQO lessonQO = new KBLessonQO();
        lessonQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        lessonQO.setPageNo(pageNo);
        lessonQO.setPageSize(pageSize);
        lessonQO.setFetchImages(true);
        lessonQO.setOrderByRecommend(BaseQO.ORDER_DESC);
        // Attaches a nested repository query of type "market" to the lesson query.
        KBRepositoryQO kbRepositoryQO1 = new KBRepositoryQO();
        kbRepositoryQO1.setType("market");
        lessonQO.setKbRepository1QO(kbRepositoryQO1);

        // When checkLogin() returns true, the request also carries the user's id and asks for
        // permission data.
        if (checkLogin()) {
            lessonQO.setLoginUserId(user.getId());
            lessonQO.setFetchPermission(true);
        }
        JsonUtils.toJson(lessonQO);

        PostEngine.requestObject(KnowledgeApi.KB_LESSON_QUERY, lessonQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                if (paginationO != null) {
                    // The field is overwritten even when the page comes back null or empty. In
                    // that case the recommendation views keep showing the previous page.
                    lessons = paginationO.getList(KBLesson.class);
                    if (lessons != null && lessons.size() > 0) {
                        updateGridView(lessons, recommendViews);

                        // 点击时使用本次加载的课程列表
                        final List<KBLesson> lessonList = lessons;
                        for (int i = 0; i < recommendViews.size(); i++) {
                            final int index = i;
                            recommendViews.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KBLesson lesson = lessonList.get(index);
                                    if (lesson != null) {
                                        Intent intent = new Intent(KnowLedgeActivity.this, KnowLedgePlayActivity.class);
                                        intent.putExtra("lessonId", lesson.getId());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }

                    // Resets the page so the next refresh increments it back to page 1.
                    if (paginationO.isLastPage()) {
                        KnowLedgeActivity.this.pageNo = 0;
                    }
                }

            }

            @Override
            public void onFailed(JSONResultO errorInfo) {
            }
        });
    }

    /**
     * Brings recommendViews to exactly one bound view per lesson. Existing views are rebound in
     * place, missing ones are inflated, and surplus ones are trimmed from the end. For example, 4
     * views and 3 lessons rebind views 0 to 2 and remove view 3. 2 views and 4 lessons rebind
     * views 0 and 1 and inflate views 2 and 3.
     */
    private void updateGridView(List<KBLesson> lessons, List<View> viewList) {
        if (viewList == null) {
            //初始化列表单元视图
            for (KBLesson lesson : lessons) {
                View resourceView = LayoutInflater.from(this).inflate(R.layout.item_course_recommend_list, null);
                recommendViews.add(bindLessonView(resourceView, lesson));
            }
        } else {
            for (int i = 0; i < lessons.size(); i++) {
                KBLesson lesson = lessons.get(i);
                // A freshly inflated view is bound here and then bound again just below.
                if (recommendViews.size() <= i) {
                    View resourceView = LayoutInflater.from(this).inflate(R.layout.item_course_recommend_list, null);
                    recommendViews.add(bindLessonView(resourceView, lesson));
                }
                bindLessonView(recommendViews.get(i), lesson);
            }
        }

        if (recommendViews.size() > lessons.size()) {
            List<View> differenceList = new ArrayList<View>();
            // Collects surplus views from the end back down to index lessons.size().
            for (int i = recommendViews.size() - 1; i >= lessons.size(); i--) {
                differenceList.add(recommendViews.get(i));
            }
            recommendViews.removeAll(differenceList);
        }

        // Gives the adjusted view list back to the grid so it shows the new count.
        recommendGrid.setChildViews(recommendViews, 2, 0, 0);
        // Because the footer grid's content changed, the list re-runs its global layout handling
        // and its adapter notifies it to redraw.
        groupListView.onGlobalLayout();
        groupAdapter.notifyDataSetChanged();
    }

}
