// Stands in for chanven cptr's PtrFrameLayout (com.chanven.lib.cptr): the served in.srain
// ultra-ptr pull-to-refresh layout with its classic header, plus load-more for a list content:
// scrolling to rest on the last row calls the OnLoadMoreListener, once, until loadMoreComplete.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrClassicFrameLayout {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean hasMore = true;
    private boolean loadingMore;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a list content gets load-more here, and no footer view is ever added. The chanven
        // library also drives load-more for a RecyclerView content and shows a load-more footer.
        if (getContentView() instanceof AbsListView) {
            ((AbsListView) getContentView()).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 == view.getCount()) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        }
    }

    private void loadMore() {
        if (onLoadMoreListener != null && loadMoreEnable && hasMore && !loadingMore) {
            loadingMore = true;
            onLoadMoreListener.loadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
    }
}
