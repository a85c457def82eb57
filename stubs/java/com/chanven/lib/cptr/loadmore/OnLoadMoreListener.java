// Stands in for chanven cptr's OnLoadMoreListener (com.chanven.lib.cptr.loadmore).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
