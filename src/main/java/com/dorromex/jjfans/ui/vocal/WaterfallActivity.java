/*
 * Shows the photos of the current city in a two-column staggered grid. After the layout is set,
 * processLogic asks WaterfallPresenter for the photos of the city in TicketActivity.cityId.
 * showData then puts the returned list into a new RecyclerViewAdapter.
 */
package com.dorromex.jjfans.ui.vocal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.vocal.adapter.RecyclerViewAdapter;
import com.dorromex.jjfans.ui.vocal.entry.CityImgBean;

import java.util.List;

public class WaterfallActivity extends BaseActivity implements WaterfallContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    RecyclerViewAdapter mRecyclerViewAdapter;
    WaterfallContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_waterfall);
        // Binding needs the content view set first, since it looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        super.setActivity_title_name("图集");
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void processLogic() {
        presenter = new WaterfallPresenter(ctx);
        presenter.attachView(this);
        // Reads the static TicketActivity.cityId, so that field must hold the chosen city before
        // this screen runs processLogic.
        presenter.getCityImgList(TicketActivity.cityId);
    }

    @Override
    public void showData(List<CityImgBean> lists) {
        // Each call replaces the adapter rather than adding to the existing one.
        mRecyclerViewAdapter = new RecyclerViewAdapter(this,lists);
        recyclerview.setAdapter(mRecyclerViewAdapter);

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void refresh(int position) {

    }

}
