/*
 * Fragment that lists the user's bottles of one type in a pull-to-refresh RecyclerView that loads
 * more pages, and deletes a bottle after a confirm dialog. Every load goes through
 * presenter.lists(p, type), and the reply arrives in showData, onEmpty or onNetError, which use
 * the shared page counter p to decide whether to replace the rows or append to them. getLayout
 * must run first, as it creates the presenter, list and adapter that every other method uses.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.widget.PtrLayout;
import com.mylhyl.circledialog.CircleDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBottleActivity extends BaseFragment implements MyBottleContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    private List<MyBottleBean> lists;
    private MyBottleAdapter adapter;
    /**
     * Page number of the latest request. Every full reload resets it to 1, and the reply handlers
     * read it to tell a first page from a later one.
     */
    private int p = 1;
    MyBottleContract.Presenter presenter;
    Unbinder unbinder;
    int mCurrentCounter = 0;
    /**
     * Type id sent with every list and delete request. getType changes it.
     */
    private int type=2;

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads from the first page, so changes made elsewhere show
        // up.
        p = 1;
        presenter.lists(p, type);
    }

    public void initData() {
        presenter.lists(p, type);
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_my_comment, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new MyBottlePresenter(getContext());
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyBottleAdapter(getContext(), lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        return rootView;
    }


    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.lists(p, type);

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Treats a page as 10 rows. With p = 1 and 7 rows held, 7 < 10 means the last page
                // was short, so loading ends; with 10 rows held, page 2 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p, type);
                }
            }
        }, rv);
        // Starts the pull-to-refresh after 100 ms, and its handler above loads page 1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.img_delete:
                        new CircleDialog.Builder(getActivity())
                                .setCanceledOnTouchOutside(false)
                                .setCancelable(false)
                                .setText("确定删除这个瓶子?")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // position is the adapter index of the tapped row. It and
                                        // type go out as strings, and the position comes back to
                                        // refresh once the server confirms the delete.
                                        presenter.deleteBottle(lists.get(position).getBottle_id(),"" + type + "", "" + position);
                                    }
                                })
                                .show();
                        break;

                }
            }
        });
    }

    public void getType(int type) {
        this.type=type;
        p = 1;
        presenter.lists(p, type);
    }

    @Override
    public void showData(List<MyBottleBean> list) {

        if (ptr != null) {
            ptr.refreshComplete();
        }
        // An empty first page clears the rows and shows the empty layout instead of keeping the
        // previous rows.
        if (p == 1 && (lists == null
                || list == null
                || list.size() == 0)) {
            adapter.loadMoreEnd();
            adapter.setNewData(new ArrayList<MyBottleBean>());
            adapter.setEmptyView(R.layout.empty_layout);
        } else {
            if (p == 1) {
                lists.clear();
            }
            // On a later page an empty reply appends nothing and leaves mCurrentCounter unchanged.
            // With p = 2 and 10 rows held, the next load-more check sees 10 < 20 and ends loading.
            if (list != null && list.size() > 0) {
                lists.addAll(list);
            }
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            // Removes the deleted row so it disappears before afterDelete's reload arrives.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterDelete() {
        p=1;
        presenter.lists(p, type);
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On the first page an empty or failed reply clears to the empty layout. On later pages it
        // only stops load-more, so the rows already shown stay.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }    }

}
