// Stand-in for com.scwang.smartrefresh.layout's SmartRefreshLayout (not served by any registry): a
// FrameLayout around one content view. Pulling down while the content is at its top, past a trigger
// distance, holds a spinner above the content and calls OnRefreshListener.onRefresh; scrolling the
// content to its end (seen through a RecyclerView's scroll listener, or for other views the window's
// scroll-changed notice), or pulling up there, holds a spinner below it and calls
// OnLoadMoreListener.onLoadMore. finishRefresh/finishLoadMore slide the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows plain ProgressBar spinners in place of the library's pluggable header and footer views.
 * During a pull it moves the content by half the finger's travel.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int triggerDistance;
    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;
    private final RecyclerView.OnScrollListener listWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onContentScrolled();
        }
    };
    private RecyclerView watchedList;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private int state = IDLE;
    private float downY;
    private float offset;
    private boolean contentAtEnd;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        triggerDistance = Math.round(64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener also enables load more. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // This stub also turns load more off for a null listener, and it overrides an earlier
        // setEnableLoadMore(false). The library instead only switches load more on here, and only
        // when it has not been set by hand.
        enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Ends a refresh in progress; does nothing otherwise. */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    /** Ends a load more in progress; does nothing otherwise. */
    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == PULLING_DOWN) {
                    applyOffset(Math.max(0f, (ev.getY() - downY) / 2));
                } else if (state == PULLING_UP) {
                    applyOffset(Math.min(0f, (ev.getY() - downY) / 2));
                } else {
                    startPull(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        View content = content();
        if (content instanceof RecyclerView) {
            watchedList = (RecyclerView) content;
            watchedList.addOnScrollListener(listWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (watchedList != null) {
            watchedList.removeOnScrollListener(listWatcher);
            watchedList = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Starts a pull once the finger has moved past the slop towards an edge the content is at. */
    private boolean startPull(float y) {
        if (state != IDLE) {
            return false;
        }
        View content = content();
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            state = PULLING_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            state = PULLING_UP;
        } else {
            return false;
        }
        downY = y;
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    private void release() {
        if (state == PULLING_DOWN) {
            if (offset >= triggerDistance && refreshListener != null) {
                state = REFRESHING;
                animateTo(triggerDistance);
                refreshListener.onRefresh(this);
            } else {
                state = IDLE;
                animateTo(0);
            }
        } else if (state == PULLING_UP) {
            if (-offset >= triggerDistance && loadMoreListener != null) {
                startLoadMore();
            } else {
                state = IDLE;
                animateTo(0);
            }
        }
    }

    private void startLoadMore() {
        state = LOADING;
        animateTo(-triggerDistance);
        loadMoreListener.onLoadMore(this);
    }

    /** Loads more when the content has just been scrolled to its end. */
    private void onContentScrolled() {
        View content = content();
        if (content == null) {
            return;
        }
        boolean atEnd = content.canScrollVertically(-1) && !content.canScrollVertically(1);
        if (atEnd && !contentAtEnd && state == IDLE && enableLoadMore && loadMoreListener != null) {
            startLoadMore();
        }
        contentAtEnd = atEnd;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** Moves the content by o pixels and centres the spinner in the gap it opens. */
    private void applyOffset(float o) {
        offset = o;
        View content = content();
        if (content != null) {
            content.setTranslationY(o);
        }
        header.setVisibility(o > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY((o - header.getHeight()) / 2);
        footer.setVisibility(o < 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY((o + footer.getHeight()) / 2);
    }

    /** The app's view: the one child that is not a spinner, or null when there is none. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }
}
