/*
 * Builds a four-row home list: a header with a category grid and banners, a horizontal strip of
 * time-limited offers, a two-column grid of brand items, and a fixed footer. Each row's binder
 * fetches or attaches its own data, so rebinding a row repeats its network request. The offer row
 * starts a background Runnable that lowers each offer's remaining time every second and posts to a
 * Handler, which refreshes the offer adapter on the Handler's thread. Brand items arrive through
 * setData and clearData. The header's banner setup runs only while the constructor's flag is still
 * true.
 */
package com.dorromex.jjfans.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.home.SPHomeRequest;
import com.dorromex.jjfans.ui.shopneed.shopbean.ClassifyBean;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.SPDialogUtils;
import com.dorromex.jjfans.view.FullyLinearLayoutManager;
import com.dorromex.jjfans.view.SPPageView;
import com.dorromex.jjfans.view.bannerview.ImageCycleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomePlaneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    /**
     * View type constants. Rows 0 to 2 have their own types, and any later position maps to
     * LOAD_MORE.
     */
    private static final int LOAD_MORE = 3;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MIDDLE_VIEW = 1;
    private static final int TYPE_SAULT_VIEW = 2;
    /**
     * Replaced by the banner request's response list on the first header bind.
     */
    private List<HomeBannerBean> banner = new ArrayList<>();
    /**
     * The countdown that is currently running, kept so a new offer response can stop it through
     * its endThread flag before starting another.
     */
    MyThread timeThread;
    /**
     * Set on the first header bind and returned by getImageCycleView. It is null before that bind.
     */
    ImageCycleView imageCycleView;
    /**
     * Offer adapter created in initPlaneData and used by both the network callback and the
     * Handler, so initPlaneData must run before either of them touches it.
     */
    private HomeTimeAdapter adapter;
    /**
     * Null until the first offer response arrives, so the first HomeTimeAdapter is built with no
     * list and reports zero items.
     */
    List<TimeLimitBean> timeLimitBeen;
    /**
     * Offer row container. It is hidden when there is no stored key, when the response is empty,
     * or when the request fails.
     */
    private LinearLayout time;
    private FullyLinearLayoutManager mLayoutManager;
    public HomePlaneAdapter(Activity activity, Boolean isone) {
        mContext = activity;
        this.isone = isone;
    }
    /**
     * Brand items for the third row. setData appends to this list, so callers clear it first to
     * replace its contents.
     */
    List<GroomBrandBean> mData = new ArrayList<>();
    /**
     * True until the first header bind finishes banner setup, which then sets it to false so later
     * rebinds skip that setup.
     */
    Boolean isone;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than the first three falls through to the footer holder.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.tittle_item, parent, false);
            holder = new TittleViewHolder(v);

        } else if (viewType == TYPE_MIDDLE_VIEW) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.plane_item, parent, false);
            holder = new PlaneViewHolder(v);

        } else if (viewType == TYPE_SAULT_VIEW) {

            View v = LayoutInflater.from(mContext).inflate(R.layout.sault_item, parent, false);
            holder = new SaultViewHolder(v);
        } else {

            View v = LayoutInflater.from(mContext).inflate(R.layout.load_item, parent, false);
            holder = new LoadViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions map one to one onto the four rows. getItemCount is fixed at 4, so position 3
        // is the only one that reaches LOAD_MORE.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_MIDDLE_VIEW;
        } else if (position == 2) {
            return TYPE_SAULT_VIEW;
        } else {
            return LOAD_MORE;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position. The last branch casts without a
        // check, so only a LoadViewHolder should reach it.
        if (holder instanceof TittleViewHolder) {
            initTitleData((TittleViewHolder) holder);
        } else if (holder instanceof PlaneViewHolder) {
            initPlaneData((PlaneViewHolder) holder);
        } else if (holder instanceof SaultViewHolder) {
            initSaultData((SaultViewHolder) holder);
        } else {
            ((LoadViewHolder) holder).m_load.setText("加载更多");
        }
    }
    /**
     * Builds a new HomeAdapter on each bind, hands it mData, and lays the brand items out in two
     * staggered vertical columns.
     */
    private void initSaultData(HomePlaneAdapter.SaultViewHolder holder) {
        HomeAdapter adapter = new HomeAdapter(mContext);
        holder.mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter.setData(mData);
        holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerView.setAdapter(adapter);
        // Pauses Glide loading while the grid is being dragged or is settling, and resumes it when
        // scrolling goes idle, so images load only while the list is at rest.
        holder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // Exceptions from Glide in each branch are only printed, so a scroll
                            // state change does not propagate them.
                            if (mContext != null)
                                Glide.with(mContext).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {

                            if (mContext != null)
                                Glide.with(mContext).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (mContext != null)
                                Glide.with(mContext).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }
    @Override
    public int getItemCount() {
        // Always four rows, however many brand items or offers exist. The item lists live in the
        // nested RecyclerViews.
        return 4;
    }

    /**
     * Stores the row container and a new offer adapter in fields before calling initNetData,
     * because the request and its callbacks read both fields.
     */
    private void initPlaneData(HomePlaneAdapter.PlaneViewHolder holder) {
        time = holder.m_place_ll;
        mLayoutManager = new FullyLinearLayoutManager(mContext,
                FullyLinearLayoutManager.HORIZONTAL, false);
        holder.mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new HomeTimeAdapter(mContext, timeLimitBeen);
        initNetData();
        holder.mRecyclerView.setAdapter(adapter);
    }

    private void initNetData() {

        // With no stored key, the offer row is hidden and no request is made.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext,"key"))) {
            time.setVisibility(View.GONE);

        } else {
            // The token defaults to an empty string when it is missing and is passed to the
            // request unchanged.
            String token = PreferencesUtils.getString(mContext, "token", "");
            SPHomeRequest.getTimeLimitData(token, new SPSuccessListener() {
                @Override
                public void onRespone(String msg, Object response) {
                    // An empty string means no offers. Any other response is cast to the offer
                    // list, so a response of another type would fail at that cast.
                    if (response.equals("")) {
                        time.setVisibility(View.GONE);
                    } else {
                        timeLimitBeen = (List<TimeLimitBean>) response;
                        adapter.setData(timeLimitBeen);
                        time.setVisibility(View.VISIBLE);
                        // Seeds each offer's count time with the milliseconds left until its end
                        // time. For example, an end 90,000 ms away gives 90000, which MyThread
                        // then lowers by 1000 each second.
                        for (int i = 0; i < timeLimitBeen.size(); i++) {
                            String enddate = timeLimitBeen.get(i).getEnd_time();
                            long counttime = timeDifference(enddate);
                            timeLimitBeen.get(i).setCountTime(counttime);
                        }
                        // Stops the previous countdown by its flag so that only one thread keeps
                        // posting refreshes. The old thread finishes its current pass and then
                        // leaves its loop.
                        if (timeThread != null) {
                            timeThread.endThread = true;
                        }
                        timeThread = new MyThread(timeLimitBeen);
                        new Thread(timeThread).start();
                        adapter.notifyDataSetChanged();

                    }
                }
            }, new SPFailuredListener() {
                @Override
                public void onRespone(String msg, int errorCode) {
                    // On failure the row is hidden and the request's message is shown as a toast.
                    time.setVisibility(View.GONE);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });


        }


    }

    /**
     * A no-argument Handler runs on the Looper of the thread that creates the adapter. what 1 is
     * the countdown tick, and it refreshes the offer adapter so the rows redraw their remaining
     * time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // Counts every item's remaining time down once per second and asks the handler to refresh
    class MyThread implements Runnable {
        /**
         * Set from another thread and checked once per pass, at the top of run's loop.
         */
        boolean endThread;
        List<TimeLimitBean> timeLimitBeen;

        public MyThread(List<TimeLimitBean> timeLimitBeen) {
            this.timeLimitBeen = timeLimitBeen;
        }

        @Override
        public void run() {
            while (!endThread) {
                try {
                    Thread.sleep(1000);
                    for (int i = 0; i < timeLimitBeen.size(); i++) {
                        long counttime = timeLimitBeen.get(i).getCountTime();
                        // Values at or below 1000 are left as they are, so a countdown stops above
                        // zero. For example, 3500 becomes 2500, then 1500, then 500, and stays at
                        // 500.
                        if (counttime > 1000)
                            timeLimitBeen.get(i).setCountTime(counttime - 1000);
                    }
                    // The list is changed on this worker thread, and the refresh is handed to the
                    // Handler so that adapter notification happens on the Handler's thread.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the end time minus now, in milliseconds, parsed with the pattern below. A past date
     * gives a negative value, and a string that fails to parse gives 0.
     */
    public long timeDifference(String date) {
        Long time3 = 0L;
        Long time = System.currentTimeMillis();
        long time2 = 0L;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            time2 = simpleDateFormat.parse(date).getTime();
            time3 = time2 - time;
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return time3;

    }

    /**
     * Holds the offer row: the container that initNetData shows or hides, and the horizontal list.
     */
    public class PlaneViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        LinearLayout m_place_ll;
        TextView quality_title_txtv;
        public PlaneViewHolder(View itemView) {
            super(itemView);
            quality_title_txtv = (TextView) itemView.findViewById(R.id.quality_title_txtv);
            m_place_ll = (LinearLayout) itemView.findViewById(R.id.m_place_ll);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.m_plane_recyclerView);
        }
    }

    /**
     * Holds the nested grid that shows the brand items.
     */
    public class SaultViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;

        public SaultViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.m_recyclerview);
        }
    }

    public class LoadViewHolder extends RecyclerView.ViewHolder {
        TextView m_load;

        public LoadViewHolder(View itemView) {
            super(itemView);
            m_load = (TextView) itemView.findViewById(R.id.m_load);
        }
    }

    public class TittleViewHolder extends RecyclerView.ViewHolder {
        RollPagerView mRollViewPager;
        ImageCycleView studyImageCycleView;
        SPPageView mScrolllayout;
        LinearLayout mGallery;
        RecyclerView m_classify;
        private LinearLayout m_ll_banner;
        ViewGroup mPointerLayout;


        public TittleViewHolder(View itemView) {
            super(itemView);
            mRollViewPager = (RollPagerView) itemView.findViewById(R.id.roll_view_pager);
            studyImageCycleView = (ImageCycleView) itemView.findViewById(R.id.study_imageCycleView);
            mScrolllayout = (SPPageView) itemView.findViewById(R.id.home_banner_slayout);
            mGallery = (LinearLayout) itemView.findViewById(R.id.home_banner_lyaout);
            m_ll_banner = (LinearLayout) itemView.findViewById(R.id.m_ll_banner);
            m_classify = (RecyclerView) itemView.findViewById(R.id.m_classify);
            mPointerLayout = (ViewGroup) itemView.findViewById(R.id.pointer_layout);

        }
    }
    /**
     * Loads categories on every bind, while the banner part runs once. That part stores the cycle
     * view, starts cycling, then fills the view from the banner request.
     */
    public void initTitleData(final HomePlaneAdapter.TittleViewHolder holder) {
        classifyData(holder);
        if (isone) {


            setImageCycleView(holder.studyImageCycleView);
            holder.studyImageCycleView.startImageCycle();
            SPHomeRequest.getBannerData(new SPSuccessListener() {
                @Override
                public void onRespone(String msg, Object response) {
                    banner = (List<HomeBannerBean>) response;
                    // Each image is shown through Glide with a cross-fade, and a click passes the
                    // banner's type and data to bannerSkip.
                    holder.studyImageCycleView.setImageResources(banner, new ImageCycleView.ImageCycleViewListener() {
                        @Override
                        public void displayImage(String imageURL, ImageView imageView) {
                            Glide.with(mContext).load(imageURL).crossFade().into(imageView);
                            LLog.d("banner_url", imageURL);
                        }

                        @Override
                        public void onImageClick(HomeBannerBean info, int postion, View imageView) {
                            int type = info.getType();
                            bannerSkip(type, info, holder);
                        }

                    });
                }
            }, new SPFailuredListener() {
                @Override
                public void onRespone(String msg, int errorCode) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                }
            });

            // The roll pager advances every 1000 ms with 500 ms transitions, and its hint dots are
            // yellow and white.
            holder.mRollViewPager.setPlayDelay(1000);
            holder.mRollViewPager.setAnimationDurtion(500);
            holder.mRollViewPager.setAdapter(new TestNormalAdapter());
            holder.mRollViewPager.setHintView(new ColorPointHintView(mContext, Color.YELLOW, Color.WHITE));
            // Cleared after setup so later rebinds of the header do not repeat the banner request.
            isone = false;
        }
    }
    /**
     * Fills the category grid, four columns wide, only when the response is a non-empty ArrayList.
     * Any other response leaves the grid unchanged.
     */
    private void classifyData(final HomePlaneAdapter.TittleViewHolder holder) {
        final HomeClassifyAdapter classifyAdapter = new HomeClassifyAdapter(mContext);
        SPHomeRequest.getClassifyData(mContext, 1, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                if (response != null && response instanceof ArrayList ){

                    if (((ArrayList) response).size()>0){

                        List<ClassifyBean> classifyBeen = (List<ClassifyBean>) response;
                        holder.m_classify.setLayoutManager(new GridLayoutManager(mContext,4));
                        classifyAdapter.setData(classifyBeen);
                        holder.m_classify.setAdapter(classifyAdapter);
                    }

                }


            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // The failure toast uses the main activity instance rather than mContext.
                SPDialogUtils.showToast(MainActivity.getmInstance(),msg);
            }
        });
    }
    private void setImageCycleView(ImageCycleView imageCycleView) {
        this.imageCycleView = imageCycleView;
    }

    /**
     * Returns the cycle view stored during the first header bind, or null before that bind, so
     * callers can reach it.
     */
    public ImageCycleView getImageCycleView() {
        return imageCycleView;
    }

    private void bannerSkip(int type, HomeBannerBean info, HomePlaneAdapter.TittleViewHolder holder) {
        new Intent();
    }

    /**
     * Empties the brand list without notifying. The next setData call triggers the refresh.
     */
    public void clearData() {
        mData.clear();
    }

    /**
     * Appends the given items and rebinds all four rows, which also reruns the category request
     * and, when a key is stored, the offer request.
     */
    public void setData(List<GroomBrandBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Static pages for the roll pager. Each entry of imgs becomes one ImageView, cropped to fill
     * the page.
     */
    class TestNormalAdapter extends StaticPagerAdapter {
        private int[] imgs = {};

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setImageResource(imgs[position]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getCount() {
            // The page count follows the array length.
            return imgs.length;
        }
    }
}
