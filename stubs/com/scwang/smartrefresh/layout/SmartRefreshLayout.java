// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a container
// around one content view with a pull-down refresh header and a load-more footer.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private View content;
    private RecyclerView watchedList;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private int dragDirection;
    private float downY;
    private float dragStartY;
    private float offset;
    private int headerInset;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkLoadMore;
    private final RecyclerView.OnScrollListener listWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) checkLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        addView(header);
        addView(footer);
        updateTexts();
    }

    private static TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#666666"));
        return tv;
    }

    /** Moves the refresh header down by the given dp, below a title bar that overlaps the content. */
    public RefreshLayout setHeaderInsetStart(float dp) {
        headerInset = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateTexts();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (offset > 0) animateTo(0);
        updateTexts();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (offset < 0) animateTo(0);
        updateTexts();
        return this;
    }

    public RefreshState getState() {
        // This stub reports None while a drag is in progress or the view is sliding back, whereas
        // the library reports in-between states there, such as PullDownToRefresh.
        return refreshing ? RefreshState.Refreshing : loading ? RefreshState.Loading : RefreshState.None;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        startRefresh();
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight);
        post(() -> {
            // With no listener this stub stays refreshing until finishRefresh is called, whereas
            // the library ends such a refresh on its own after three seconds.
            if (refreshing && refreshListener != null) refreshListener.onRefresh(this);
        });
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !noMoreData && !loading && !refreshing;
    }

    private void startLoadMore() {
        loading = true;
        animateTo(-footerHeight);
        post(() -> {
            if (loading && loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
    }

    /** Reaching the end of the scrolling content loads the next page. */
    private void checkLoadMore() {
        View target = target();
        if (canLoadMore() && target != null && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    /** The first scrolling view inside the content, or the content itself. */
    private View target() {
        View root = content();
        if (root == null) return null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) queue.add(group.getChildAt(i));
            }
        }
        return root;
    }

    private boolean canScroll(int direction) {
        View target = target();
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (content() == null || !isEnabled()) return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (dragDirection == 0 && !refreshing && !loading) {
                    // Here a pull-down only starts when a refresh listener is set, whereas the
                    // library lets the header be pulled without one.
                    if (dy > touchSlop && refreshListener != null && !canScroll(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !canScroll(1)) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        dragStartY = e.getY();
                        if (animator != null) animator.cancel();
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    float moved = (e.getY() - dragStartY) * 0.5f;
                    float limit = 2.5f * headerHeight;
                    setOffset(dragDirection > 0 ? Math.min(Math.max(moved, 0), limit) : Math.max(Math.min(moved, 0), -limit));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    if (offset >= headerHeight) {
                        startRefresh();
                    } else if (-offset >= footerHeight && canLoadMore()) {
                        startLoadMore();
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        // Bounces take 250 ms in this stub, while the library's default rebound duration is 300
        // ms.
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        View c = content();
        if (c != null) c.setTranslationY(value);
        header.setTranslationY(Math.max(value, 0));
        footer.setTranslationY(Math.min(value, 0));
        updateTexts();
    }

    private void updateTexts() {
        header.setText(refreshing ? "正在刷新..." : offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
        footer.setText(noMoreData ? "没有更多数据了" : loading ? "正在加载..."
                : -offset >= footerHeight ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View c = content();
        int w = getPaddingLeft() + getPaddingRight();
        int h = getPaddingTop() + getPaddingBottom();
        if (c != null) {
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            w += c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            h += c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(w, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(h, heightMeasureSpec));
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View c = content();
        if (c != null) {
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            c.layout(left, top + lp.topMargin, left + c.getMeasuredWidth(), top + lp.topMargin + c.getMeasuredHeight());
        }
        header.layout(0, top + headerInset - headerHeight, width, top + headerInset);
        footer.layout(0, bottom, width, bottom + footerHeight);
        View target = target();
        if (target != watchedList) {
            if (watchedList != null) watchedList.removeOnScrollListener(listWatcher);
            watchedList = target instanceof RecyclerView ? (RecyclerView) target : null;
            if (watchedList != null) watchedList.addOnScrollListener(listWatcher);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
