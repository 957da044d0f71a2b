/*
 * Shows a paged list of diary entries and lets the user record a mood or a weight for a day
 * through dialogs. The presenter loads data and calls back showLoading, showDiaryItems and
 * updateView. updateView posts a REFRESH message, and its callback reloads page 1 from
 * DiaryDataManager and replaces the adapter contents. Scrolling to the last row while not loading
 * asks the presenter for the next page. Mood and weight events arrive on the main thread, are
 * saved through DiaryDataManager and redrawn in place. The loading, page and needsRefresh fields
 * are shared by these paths and decide when loading may happen.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.dialog.AddWeightDialog;
import com.dormelin.go2.mvp.view.dialog.RecordMoodDialog;

import defaultpackage.DiaryAdapter;
import defaultpackage.DiaryDataManager;
import defaultpackage.DiaryItem;
import defaultpackage.DiaryPresenter;
import defaultpackage.DiaryView;
import defaultpackage.Logger;
import defaultpackage.MoodEvent;
import defaultpackage.Presenter;
import defaultpackage.WeightEvent;
import defaultpackage.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动 -> 运动日记
 */
public class SportsDiaryFragment extends BaseMvpFragment implements DiaryView {

    private static final String TAG = "SportsDiaryFragment";
    /**
     * Marks the message that RefreshCallback acts on; updateView sends it and onDestroy removes
     * any pending copy.
     */
    private static final int REFRESH = 1000;
    @BindView(R.id.ve)
    public RecyclerView mRvHealthDiary;
    public DiaryAdapter adapter;
    public DiaryPresenter presenter;
    public Handler handler;
    /**
     * Set by showLoading and cleared only when a REFRESH message is handled; while it is true,
     * reaching the end of the list requests no further page.
     */
    public boolean loading;
    /**
     * Page number last requested; it is incremented before each loadPage call and reset to 1 when
     * a refresh is handled.
     */
    public int page = 1;
    /**
     * Lets refreshData call loadData once; it is set false right after that call and set true
     * again only after a REFRESH message is handled, so repeated onResume or lazyLoad calls in
     * between do nothing.
     */
    public boolean needsRefresh = true;

    public static SportsDiaryFragment newInstance() {
        Bundle bundle = new Bundle();
        SportsDiaryFragment fragment = new SportsDiaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initImmersion() {
        ImmersionBar.with(this).statusBarView(R.id.x2).statusBarDarkFont(true).init();
    }

    @Override
    public void initView(View view) {
        // Handler(Callback) binds to the current thread's looper, so the refresh callback runs
        // there rather than on whichever thread calls updateView.
        handler = new Handler(new RefreshCallback());

        initRecyclerView();

    }

    public final void initRecyclerView() {
        // 创建线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置 线性布局管理器
        mRvHealthDiary.setLayoutManager(layoutManager);
        // 创建Adapter
        adapter = new DiaryAdapter(getContext());
        // 设置Adapter
        mRvHealthDiary.setAdapter(adapter);
        // 设置监听
        adapter.setListener(new DiaryAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Long date) {
                RecordMoodDialog.showRecordMoodDialog(getActivity(), position, date);
            }

            @Override
            public void onAddClick(int position, Long date) {
                AddWeightDialog.show(getActivity(), position, date);
            }
        });

        // 设置滑动监听
        mRvHealthDiary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager =
                            recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition =
                                ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {//如果是最后一个
                            if (!loading) {
                                // 如果没有加载，加载更多
                                page++;
                                presenter.loadPage(page);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.d9;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        presenter = new DiaryPresenter(getActivity());
        presenters.add(presenter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        refreshData();
    }

    public final void refreshData() {
        if (needsRefresh) {
            presenter.loadData();
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        // handler is only created in initView, so it may be null here; removing pending REFRESH
        // messages stops the callback from touching the adapter after the fragment is destroyed.
        if (handler != null) {
            handler.removeMessages(REFRESH);
        }
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * 接收心情信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoodEvent(MoodEvent event) {
        if (null == event) {
            return;
        }
        Long date = event.getDate();
        int position = event.getPosition();
        int imgResource = event.getImgResource();

        Logger.info(TAG, "onMoodEvent -- >"
                + "\n[日期]date -- " + date
                + "\n[心情]imgResource -- " + imgResource
                + "\n[位置]position -- " + position);

        // The change is applied only when imgResource is not -1, the date is nonzero and the
        // position is above zero; otherwise the event is just logged.
        if (imgResource != -1 && date != 0 && position > 0) {
            // Reads the stored entry for that day, sets the mood, saves it back, then redraws only
            // that row, passing the item as the change payload.
            DiaryItem item = DiaryDataManager.getInstance(getActivity()).getItem(date);
            item.setMoodResource(imgResource);
            DiaryDataManager.getInstance(getContext()).saveItem(item);
            adapter.notifyItemChanged(position, item);
        }
    }

    /**
     * 接收体重信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(WeightEvent event) {
        if (null == event) {
            return;
        }
        Long date = event.getDate();
        float weight = event.getWeight();
        int position = event.getPosition();


        Logger.info(TAG, "onWeightEvent -- >"
                + "\n[日期]date -- " + date
                + "\n[体重]weight -- " + weight
                + "\n[位置]position -- " + position);

        // Same rule as for mood: a zero weight, a zero date or a position of zero or less leaves
        // stored data untouched.
        if (weight != 0 && date != 0 && position > 0) {
            DiaryItem item = DiaryDataManager.getInstance(getActivity()).getItem(date);
            item.setWeight(weight);
            // 保存
            DiaryDataManager.getInstance(getContext()).saveItem(item);
            // 更新视图
            adapter.notifyItemChanged(position, item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void updateView() {
        // The refresh is posted to the handler rather than run here, so it happens on the
        // handler's thread once the current message is finished.
        handler.sendEmptyMessage(REFRESH);
    }

    @Override
    public void showDiaryItems(List<DiaryItem> items) {
        // 更新视图
        adapter.appendItems(items);
    }

    public class RefreshCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Every refresh goes back to page 1: the page counter is reset, loading is cleared so
            // that scrolling can page again, the first page is read straight from
            // DiaryDataManager, it replaces the adapter contents and the list returns to the top.
            if (msg.what == REFRESH) {
                if (page > 1) {
                    page = 1;
                }
                loading = false;
                // 查询数据
                List<DiaryItem> items = DiaryDataManager.getInstance(getContext()).queryItems(page);
                // 更新视图
                adapter.setItems(items);

                mRvHealthDiary.scrollToPosition(0);

                // Re-arms refreshData so that the next lazyLoad or onResume reloads through the
                // presenter.
                needsRefresh = true;

            }
            // Returning false lets Handler.handleMessage also run after this callback.
            return false;
        }
    }
}
