/*
 * Shows a pull-to-refresh, load-more list of home items with an auto-scrolling image banner as its
 * header. Pull-to-refresh and load-more both ask the presenter for a page number held in p, and
 * the presenter answers through showData, onEmpty or onNetError, which read p to decide whether to
 * replace the rows or add to them. The banner is fetched once at startup by its own request, and
 * its picture, link and title lists are filled together so one clicked position indexes all three.
 * processLogic relies on the views, adapter and presenter that getLayout creates.
 */
package com.dorromex.jjfans.ui.home.hot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.home.adapter.HomeHotAdapter;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.dorromex.jjfans.widget.PtrLayout;
import com.dorromex.jjfans.widget.WebViewActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHotFragment extends BaseFragment implements HomeHotContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    /**
     * Page number of the latest list request, starting at 1; a pull resets it to 1 and each
     * load-more raises it by one.
     */
    private int p = 1;
    /**
     * Count of rows held after the last successful showData, used by load-more to judge whether
     * another page can exist.
     */
    int mCurrentCounter = 0;
    ConvenientBanner mCb;//顶部轮播图
    /**
     * Banner picture paths; index i here matches index i in imgLinkUrl and imgTitles, because
     * initAdList appends one entry to each list per banner item.
     */
    private List<String> imgurllist;
    private List<String> imgLinkUrl;
    private List<String> imgTitles;
    View headerView;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_home_hot, null);
        // Views must be bound first, since rv is used below to set up the adapter.
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter is attached here and detached in onDestroyView, so its callbacks only
        // reach this fragment while the view exists.
        presenter = new HomeHotPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        imgurllist=new ArrayList<>();
        imgLinkUrl=new ArrayList<>();
        imgTitles=new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the same lists instance that showData, refresh and the error
        // handlers change later.
        adapter = new HomeHotAdapter(getActivity(), lists);
        adapter.bindToRecyclerView(rv);
        // Sets how near the end of the list the adapter starts asking for more rows.
        adapter.setAutoLoadMoreSize(1);
        // Keeps load-more off while the rows do not fill the screen, so a short first page does
        // not trigger a request for page 2.
        adapter.disableLoadMoreIfNotFullPage(rv);
        return rootView;
    }

    @Override
    protected void processLogic() {
        initAdList();
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts at page 1, so showData clears the old rows before adding
                // the new ones.
                p = 1;
                presenter.getHomeList( 1,p);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages are taken to hold 10 rows. With p = 1 and 10 rows, 10 < 10 is false, so
                // page 2 is requested; if it brings 7 rows the count is 17 < 20, and the next
                // load-more ends the list.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p += 1;
                    presenter.getHomeList(1, p);
                }
            }
        }, rv);

        // The first load runs through autoRefresh after a 100 ms delay, which shows the refresh
        // header and calls onRefreshBegin as a manual pull would.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        },100);
    }

    HomeHotAdapter adapter;
    List<HomeHotBean> lists;
    HomeHotContract.Presenter presenter;
    Unbinder unbinder;

    @Override
    public void showData(List<HomeHotBean> data) {
        if (ptr != null) {
            // The refresh header is closed on every answer, including empty ones.
            ptr.refreshComplete();
        }
        // Null or empty data ends load-more and shows the empty view, but rows already in lists
        // stay as they are.
        if (lists == null || data == null || data.size() == 0) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page 1 replaces the rows; later pages are appended after them.
        if (p == 1) {
            lists.clear();
        }
        lists.addAll(data);
        adapter.setNewData(lists);
        mCurrentCounter = adapter.getData().size();
        adapter.loadMoreComplete();
    }

    @Override
    public void refresh(int pos) {
        if (lists == null || adapter == null) {
            return;
        }
        // pos must be a valid index into lists, or remove throws.
        lists.remove(pos);
        adapter.notifyDataSetChanged();
    }


    public void initData() {
        // Reloads page 1, and does nothing before getLayout has created the presenter.
        if (null != presenter) {
            presenter.getHomeList( 1,p = 1);
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // An empty first page clears the rows and shows the empty view; an empty later page only
        // ends load-more and keeps the rows already loaded.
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
        // Handled the same way as onEmpty: page 1 clears to the empty view, and later pages end
        // load-more.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view makes requests that finish after this point skip every
        // view call.
        presenter.detachView();
    }

    /**
     * 获取首页顶部轮播信息
     */
    private void initAdList() {
        HttpParams httpParams = new HttpParams();
        OkGoRequest.post("https://api.example/Api/Index/adList", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    Log.i("轮播图：", "轮播图："+body);
                    // Status 1 means success. getInt throws JSONException when status is missing,
                    // and the catch below handles it, so no banner is built.
                    if (jsonObject.getInt("status") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each entry adds its picture, link and title to the three lists at the
                        // same index.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            imgurllist.add(jsonArray.getJSONObject(i).getString("ad_pic"));
                            imgLinkUrl.add(jsonArray.getJSONObject(i).getString("link_url"));
                            imgTitles.add(jsonArray.getJSONObject(i).getString("title"));
                        }
                        // The header is built only after the lists are filled, because getBanner
                        // hands imgurllist to the banner.
                        addHeadView();
                    } else if (jsonObject.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     *添加顶部轮播头布局
     */
    public void addHeadView() {
        // With no banner pictures, no header is added.
        if (imgurllist.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            headerView = inflater.inflate(R.layout.fragment_home_header, null);

            mCb = headerView.findViewById(R.id.id_cb);

            getBanner();

            // Existing headers are removed first, so repeated calls leave exactly one banner
            // header.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(headerView);
        }
    }
    /**
     * 轮播图
     */
    private void getBanner() {
        // The creator makes one ImageViewHolder per page, and imgurllist supplies each page's
        // picture path.
        mCb.setPages(new CBViewHolderCreator<HomeHotFragment.ImageViewHolder>() {
            @Override
            public HomeHotFragment.ImageViewHolder createHolder() {
                return new HomeHotFragment.ImageViewHolder();
            }
        }, imgurllist)
                .setPageIndicator(new int[]{R.mipmap.normal, R.mipmap.fous})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置自动切换（同时设置了切换时间间隔）
                .startTurning(3000)
                        //设置监听
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position matches the same index in imgLinkUrl and imgTitles, so the web
                        // page opened is the one for the clicked picture.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", imgLinkUrl.get(position));
                        intent.putExtra("title", imgTitles.get(position));
                        startActivity(intent);
                    }
                })

                .setCanLoop(true);//允许循环切换
    }
    /**
     * Holds one ImageView per banner page, created in createView and filled in UpdateUI.
     */
    public class ImageViewHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is a relative picture path that is appended to the API host; a gray placeholder
            // shows until the image loads.
            Glide.with(getActivity()).load("http://api.example/"+data)
                    .placeholder(new ColorDrawable(Color.parseColor("#cccccc")))
                    .into(imageView);
        }
    }
}
