/*
 * Shows one shop product. onCreate reads the goods ID and a display name from the launch intent,
 * binds views, registers a cart-change receiver and calls init, which fires separate requests for
 * the cart badge, the user's collections, the goods detail, related goods, coupons and a
 * recent-order ticker. The detail callback fills the gallery banner, spec summary, comments and
 * descriptive fields, then requests category-matched goods by its cat_id. Cart, group and buy-now
 * taps open PackageCommodity with request code 14, whose result sets num1, info and spec. The
 * collect button picks add or remove from the cached mine_collect flag, which both collection
 * callbacks update.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shop.cart.CartActivity;
import com.dorromex.jjfans.ui.shop.order.ShopLookBigImgActivity;
import com.dorromex.jjfans.ui.shop.shopcommod.PackageCommodity;
import com.dorromex.jjfans.ui.shopneed.base.SPBaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;
import com.dorromex.jjfans.ui.shopneed.home.SPHomeRequest;
import com.dorromex.jjfans.ui.shopneed.shopbean.GoodsDetailsBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilInterfixBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilOtherBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.NewOrderBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPGoodsComment;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProductAttribute;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProductCondition;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProductSpec;
import com.dorromex.jjfans.ui.shopneed.shopbean.ShopCouponBean;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;
import com.dorromex.jjfans.ui.shopneed.sun.SPSunRequest;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.SPDialogUtils;
import com.dorromex.jjfans.util.SPShopUtils;
import com.dorromex.jjfans.util.SharedPreferencesUtils;
import com.dorromex.jjfans.util.ToastUtils;
import com.dorromex.jjfans.view.FullyLinearLayoutManager;
import com.dorromex.jjfans.view.SPArrowRowView;
import com.dorromex.jjfans.view.bannerview.ImageCycleViewTwo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soubao.tpshop.utils.SPStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.next.slidebottompanel.SlideBottomPanel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPProductDetailActivity extends SPBaseActivity {
    /**
     * Assigned in onCreate and returned by getInstance, so it refers to the most recently created
     * detail screen.
     */
    private static SPProductDetailActivity instance;
    /**
     * Built in setNewOrder and scheduled on timer; each run posts one message to the ticker
     * handler.
     */
    private TimerTask task;
    /**
     * Filled by the category request in getInterfixData and shown through interfixAdapter in the
     * two-column staggered grid.
     */
    private List<HomeDeatilInterfixBean> interfixBeen;
    /**
     * Filled by getHomeDetailOtherData in initMyData and shown through groomAdapter in the
     * horizontal list.
     */
    private List<HomeDeatilOtherBean> otherBeen;
    private GroomAdapter groomAdapter;
    private InterfixAdapter interfixAdapter;
    private SunGoodsAdapter sunGoodsAdapter;
    /**
     * Horizontal manager for the groom list, created in likeList.
     */
    private FullyLinearLayoutManager mLayoutManager;
    /**
     * Vertical manager for the comment list, created in sunList.
     */
    private FullyLinearLayoutManager mLikeLayoutManager;
    @BindView(R.id.img_shopcart)
    ImageView imgShopCart;//购物车
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.m_group)
    LinearLayout m_group;//搭配选购
    @BindView(R.id.m_groom_recyclerview)
    RecyclerView m_groom_recyclerview;
    @BindView(R.id.m_grid_recyclerview)
    RecyclerView m_grid_recyclerview;
    @BindView(R.id.m_sun_recyclerview)
    RecyclerView m_sun_recyclerview;
    @BindView(R.id.m_spec)
    TextView m_spec;//规格
    @BindView(R.id.m_ll_home)
    LinearLayout m_ll_home;
    @BindView(R.id.m_home_image)
    ImageView m_home_image;
    @BindView(R.id.m_tv_home)
    TextView m_tv_home;
    @BindView(R.id.m_brand_list)
    ImageView m_brand_list;//品牌图片
    @BindView(R.id.m_free_of_duty)
    TextView m_free_of_duty;//品优
    @BindView(R.id.m_yuanjia)
    TextView m_yuanjia;//原价
    @BindView(R.id.m_yhj)
    LinearLayout m_yhj;//优惠券
    @BindView(R.id.m_text_yhj)
    TextView m_text_yhj;
    @BindView(R.id.m_coupon)
    TextView m_coupon;

    @BindView(R.id.m_ll_info)
    LinearLayout m_ll_info;
    @BindView(R.id.m_ll_baoyou)
    LinearLayout m_ll_baoyou;//包邮
    @BindView(R.id.m_ll_baoshui)
    LinearLayout m_ll_baoshui;//包税
    @BindView(R.id.m_ll_zhiyou)
    LinearLayout m_ll_zhiyou;//直邮
    @BindView(R.id.m_ll_baojia)
    LinearLayout m_ll_baojia;
    @BindView(R.id.txt_baoyou)
    TextView txt_baoyou;

    @BindView(R.id.m_commodity_choice)
    ImageView m_commodity_choice;//添加
    @BindView(R.id.m_goods_desc)
    TextView m_goods_desc;//商品简述
    @BindView(R.id.m_other_like)
    LinearLayout m_other_like;
    LinearLayout m_ll_band;
    @BindView(R.id.m_purchase)
    TextView m_purchase;//直接购买
    @BindView(R.id.roll_view_pager)
    RollPagerView mRollViewPager;
    @BindView(R.id.m_web)
    WebView m_web;
    @BindView(R.id.m_more_note)
    TextView m_more_note;
    @BindView(R.id.m_sunll)
    LinearLayout m_sunll;
    @BindView(R.id.product_comment_aview)
    SPArrowRowView commentARView;
    @BindView(R.id.product_detail_aview)
    SPArrowRowView detailARView;
    @BindView(R.id.product_attr_aview)
    SPArrowRowView attrARView;
    @BindView(R.id.product_attr_lstv)
    ListView attrLstv;
    @BindView(R.id.product_spec_aview)
    SPArrowRowView specAview;
    @BindView(R.id.product_cart_btn)
    TextView cartBtn;
    @BindView(R.id.details_name_txtv)
    TextView nameTxtv;
    @BindView(R.id.details_keywords_txtv)
    TextView keywordsTxtv;
    @BindView(R.id.details_orignal_price_txtv)
    TextView orignalPriceTxtv;
    @BindView(R.id.details_now_price_txtv)
    TextView nowPriceTxtv;
    @BindView(R.id.study_imageCycleView)
    ImageCycleViewTwo studyImageCycleView;
    private String TAG = "SPProductDetailActivity";
    @BindView(R.id.product_like_txtv)
    TextView likeTxtv;
    @BindView(R.id.product_like_imgv)
    ImageView likeImgv;
    @BindView(R.id.productcart_count)
    TextView cartCountTxtv;//购物车数量
    /**
     * Index of the next recent-order entry the ticker shows. It advances once per tick, and the
     * timer stops once it reaches 5 or the end of the list.
     */
    int i = 0;
    /**
     * One Timer serves the whole activity. A cancelled java.util.Timer throws
     * IllegalStateException on any later schedule call, so once the ticker or onDestroy cancels
     * it, setNewOrder cannot start it again on this instance.
     */
    private final Timer timer = new Timer();
    /**
     * True until the first successful detail response. The banner is built only then, so reloads
     * from onRestart keep the existing banner.
     */
    Boolean isone = true;
    /**
     * Last cart count text read by loadCartCount. It is reset to an empty string when the num
     * field cannot be read.
     */
    String num = "";
    @BindView(R.id.sbv)
    SlideBottomPanel sbottomPanel;
    @BindView(R.id.layout_qq)
    LinearLayout layout_qq;

    /**
     * Sale flag from getProductDetails; a value of 0 shows a toast and finishes the screen.
     */
    private int is_on_sale = 1;//是否再卖

    /**
     * Comma-separated spec item ids returned by PackageCommodity. When non-empty, it replaces
     * spec1 in initNetData and initNetData2.
     */
    private String spec = "";//规格
    /**
     * Quantity text returned by PackageCommodity together with info and spec.
     */
    private String num1;
    private String name, info;
    /**
     * Read from the same goodsID extra as mGoodsID. The requests in initMyData, collect and
     * noCollect use this copy, while getProductDetails parses mGoodsID.
     */
    private String goodsId;
    /**
     * Raw attribute list from the goods detail. While it is empty, the spec row only shows a
     * no-data toast.
     */
    private String attrListBeen;//规格数据

    /**
     * Share fields are filled by getProductDetails, which appends the goods id and .html to the
     * base shareUrl and logs the result.
     */
    String shareImgPath = "";
    String shareUrl = "http://www.mall.example/index.php/Home/Goods/goodsInfo/id/";
    String goodsName = "";

    public static SPProductDetailActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // the content view; binding first would find no views.
        this.setContentView(R.layout.product_detail_font);
        ButterKnife.bind(this);
        // The cart icon is made visible here; tapping it opens CartActivity through onViewClicked.
        imgShopCart.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                mGoodsID = intent.getStringExtra("goodsID");
                name = intent.getStringExtra("name");
                // Keeps the part before the first middle dot, so Green Tea·Gift Box becomes Green
                // Tea. A missing name extra makes split throw on null, and the catch falls back to
                // the fixed product-details title.
                name = name.split("·")[0];
            } catch (Exception e) {
                name = "商品详情";
            }
            setCustomerTitle(true, true, name);
            LLog.e("goodsID_detail", mGoodsID);
        }
        // The header text view gets the fixed product-details title whatever name was passed.
        tvTitle.setText("商品详情");
        // This registration pairs with the unregisterReceiver call in onDestroy. Each matching
        // broadcast makes the receiver reload the cart badge.
        IntentFilter filter = new IntentFilter("com.soubao.tpshop.shoprcart_change");
        mShopCartChangeReceiver = new ShopCartChangeReceiver();
        registerReceiver(mShopCartChangeReceiver, filter);
        instance = this;
        // Profile values kept for the customer-service entry opened from layout_qq.
        nickName = PreferencesUtils.getString(this, "nickname");
        photo = PreferencesUtils.getString(this, "photo_my");
        // init runs after the receiver is registered and instance is set, so the first round of
        // requests starts with both in place.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticker tasks. Unregistering matches the registration made in
        // onCreate.
        timer.cancel();
        unregisterReceiver(mShopCartChangeReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 14 is used by every launch of PackageCommodity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 14:
                    // PackageCommodity returns the quantity, display info and chosen spec item
                    // ids. spec later overrides spec1 when the cart or buy request is sent.
                    num1 = data.getStringExtra("num");
                    info = data.getStringExtra("info");
                    spec = data.getStringExtra("spec");
                    // Without info, the spec row keeps the summary set by setSpecData. With info
                    // Red and num1 2, it reads Redx2.
                    if (info != null) {
                        m_spec.setText(info + "x" + num1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void init() {


        // Starts with the bottom attribute panel collapsed; the attribute row in onViewClicked
        // opens it.
        if (sbottomPanel.isPanelShowing()) {
            sbottomPanel.hide();
        }
        // Starts with an empty attribute list and spec map. getProductDetails fills the list and
        // dealProductSpec refills the map.
        mAttrLst = new ArrayList<>();
        //new 一个String类型的HashMap
        selectSpecMap = new HashMap<>();
        mAttrListAdapter = new SPProductAttrListAdapter(this);
        attrLstv.setAdapter(mAttrListAdapter);

        Intent intent = getIntent();
        // goodsId falls back to an empty string when there is no launch intent.
        if (intent != null) {
            goodsId = intent.getStringExtra("goodsID");
        } else {
            goodsId = "";
        }
        // The detail callback in initMyData uses sunGoodsAdapter, which sunList creates at the end
        // of initMyData, so that callback must not run before initMyData returns.
        loadCartCount();//购物车数量
        refreshCollectDatta();
        initMyData();
        initAnimationData();
        initSubViews();
        initEvent();
        initData();
    }

    /**
     * 下平下单用户信息
     */
    private void initAnimationData() {
        // An Integer -1 response means there are no recent orders. Any other response is cast to a
        // NewOrderBean list and handed to the ticker.
        SPHomeRequest.getNewOrderData(this, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                if (!response.equals(-1)) {
                    final List<NewOrderBean> newOrderBeen = (List<NewOrderBean>) response;
                    setNewOrder(newOrderBeen);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private List<GoodsDetailsBean.GalleryBean> galleryBeen;

    /**
     * 初始化绑定广告视图数据
     */
    public void initBannnerData() {
        // Gathers each gallery image URL. An exception while reading stops the loop and keeps the
        // URLs gathered so far.
        final List<String> gallerys = new ArrayList<>();
        if (galleryBeen != null && galleryBeen.size() > 0) {
            try {
                for (int i = 0; i < galleryBeen.size(); i++) {
                    String url = galleryBeen.get(i).getImage_url();
                    gallerys.add(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // With no URLs, the banner views are left untouched.
        if (gallerys.size() > 0) {
            studyImageCycleView.setImageResources(gallerys,
                    new ImageCycleViewTwo.ImageCycleViewListener() {
                        @Override
                        public void displayImage(String imageURL, ImageView imageView) {
                            Glide.with(SPProductDetailActivity.this).load(imageURL).crossFade().into(imageView);
                            ImageLoader.getInstance().displayImage(imageURL, imageView);
                            LLog.d("banner_url", imageURL);
                        }

                        @Override
                        public void onImageClick(String info, int postion, View imageView) {
                            // Opens the full-size viewer with every gallery URL and the tapped
                            // index, so it can start on the same picture.
                            Intent intent = new Intent(SPProductDetailActivity.this, ShopLookBigImgActivity.class);//点击进入大图界面
                            intent.putStringArrayListExtra("imgBeen", (ArrayList<String>) gallerys);
                            intent.putExtra("position", postion);
                            startActivity(intent);
                        }
                    });
            // The roll pager gets a zero play delay, a 500 ms page animation, TestNormalAdapter
            // and yellow-on-white dot hints.
            mRollViewPager.setPlayDelay(0);
            mRollViewPager.setAnimationDurtion(500);
            mRollViewPager.setAdapter(new TestNormalAdapter());
            mRollViewPager.setHintView(new ColorPointHintView(this, Color.YELLOW, Color.WHITE));
        }
    }

    private GoodsDetailsBean goodsDetailsBeen;


    private void myAnimation() {
        // Slides m_ll_home from 100 pixels below its place up to its place over 1000 ms. When the
        // slide ends the strip is hidden, so each ticker message shows it for about one second.
        Animation mAnimation = new TranslateAnimation(0, 0, 100, 0);
        mAnimation.setDuration(1000);
        m_ll_home.setAnimation(mAnimation);
        mAnimation.startNow();
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                m_ll_home.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 初始化商品数据
     */
    private void initMyData() {
        // The loading toast is hidden by the detail success path or by the non-token failure path;
        // a token error goes to login instead.
        showLoadingSmallToast();
        // Empty string when no token is stored. The same token feeds the detail and coupon
        // requests.
        String Token = PreferencesUtils.getString(getApplicationContext(), "token", "");
        SPHomeRequest.getGoodsDetailData(this, Token, goodsId, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                goodsDetailsBeen = (GoodsDetailsBean) response;
                try {
                    // Any exception while reading the gallery leaves galleryBeen as an empty list,
                    // so initBannnerData skips the banner.
                    if (goodsDetailsBeen.getGallery().size() > 0 && goodsDetailsBeen.getGallery() != null) {
                        galleryBeen = goodsDetailsBeen.getGallery();
                    } else {
                        galleryBeen = new ArrayList<>();
                    }
                } catch (Exception e) {
                    galleryBeen = new ArrayList<>();
                }
                // The banner is built once per activity. Reloads from onRestart reach this
                // callback again with isone already false.
                if (isone) {
                    initBannnerData();
                    isone = false;
                }
                // cat_id is kept for getInterfixData at the end of this callback.
                attrListBeen = goodsDetailsBeen.getGoods().getGoods_attr_list();
                cat_id = (goodsDetailsBeen.getGoods().getCat_id());
                try {
                    // setSpecData runs only for a non-null spec list. If it throws, for instance
                    // on an empty list where get(0) fails, the catch resets goodsSpecListBeen to
                    // an empty list and m_spec keeps its earlier text.
                    if (goodsDetailsBeen.getGoods() != null && goodsDetailsBeen.getGoods().getGoods_spec_list() != null) {
                        goodsSpecListBeen = goodsDetailsBeen.getGoods().getGoods_spec_list();
                        setSpecData();
                    } else {
                        goodsSpecListBeen = new ArrayList<>();
                    }
                } catch (Exception e) {
                    goodsSpecListBeen = new ArrayList<>();
                }

                // The comment field holds JSON text. Three characters or fewer, such as [], counts
                // as no comments: the list is emptied and the comment block and more link are
                // hidden. Longer text is parsed into CommentMyBean items by fastjson.
                String comment = goodsDetailsBeen.getComment();
                if (comment.length()>3) {
                    commentBeen = JSON.parseArray(comment, CommentMyBean.class);
                } else {
                    commentBeen = new ArrayList<>();
                    m_sunll.setVisibility(View.GONE);
                    m_more_note.setVisibility(View.GONE);
                }
                sunGoodsAdapter.setData(commentBeen);
                m_sun_recyclerview.setAdapter(sunGoodsAdapter);
                hideLoadingSmallToast();
                dealModel();
                setDetialData(goodsDetailsBeen);
                // Category items are requested only after the detail is known, because they are
                // keyed by its cat_id.
                getInterfixData(cat_id);
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // A token-error message sends the user to LoginActivity and closes this screen;
                // every other message is shown as a toast. The other failure handlers in this
                // class repeat this split.
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    hideLoadingSmallToast();
                    Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        SPHomeRequest.getHomeDetailOtherData(this, goodsId , new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // A -1 string response means no items, and the list keeps its previous adapter.
                if (!response.equals("-1")) {
                    otherBeen = (List<HomeDeatilOtherBean>) response;
                    groomAdapter = new GroomAdapter(SPProductDetailActivity.this);
                    groomAdapter.setData(otherBeen);
                    m_groom_recyclerview.setAdapter(groomAdapter);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        SPShopRequest.shopGoodsCoupon(Token,goodsId, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // A -1 string hides the coupon row and label. Otherwise only the first coupon's
                // name is shown.
                if (response.equals("-1")) {
                    m_yhj.setVisibility(View.GONE);
                    m_coupon.setVisibility(View.GONE);
                } else {
                    List<ShopCouponBean> shopCouponBeen = (List<ShopCouponBean>) response;
                    m_yhj.setVisibility(View.VISIBLE);
                    m_coupon.setVisibility(View.VISIBLE);
                    m_text_yhj.setText(shopCouponBeen.get(0).getName());
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Other failures hide the coupon row and show the message as a toast.
                    m_yhj.setVisibility(View.GONE);
                    ToastUtils.showShort(getApplicationContext(), msg);
                }
            }
        });
        // These calls only attach layout managers and create sunGoodsAdapter. The request
        // callbacks then attach adapters to the same RecyclerViews.
        sunList();
        likeList();
        noteList();
    }

    private void setNewOrder(final List<NewOrderBean> newOrderBeen) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // nextInt(10) gives 0 to 9, so the text claims 1 to 10 seconds ago; a draw of 4
                // reads 5 seconds.
                int a = new Random().nextInt(10);
                // Entries are read at the shared index i, which this handler advances after each
                // message.
                m_tv_home.setText("最新订单来自" + newOrderBeen.get(i).getOrder_addr() + "小伙伴" + (a + 1) + "秒前");
                try {
                    // Failures while loading the order image are ignored, so the text and the
                    // slide still show.
                    Glide.with(SPProductDetailActivity.this).load("http://img.mall.example/" + newOrderBeen.get(i).getGoods_img()).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(m_home_image);
                } catch (Exception e) {

                }

                // The slide starts before the strip becomes visible, and its end listener hides
                // the strip again.
                myAnimation();
                m_ll_home.setVisibility(View.VISIBLE);
                i++;
                // At most five ticks, i from 0 to 4, then the timer stops; a shorter list stops it
                // after its last entry.
                if (i == 5 || i == newOrderBeen.size()) {
                    timer.cancel();
                }
            }
        };
        // Handler() binds to the looper of the thread that calls setNewOrder. The timer thread
        // only posts messages to it and does not touch the views itself.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick comes after 3000 ms, then one every 3000 ms until the handler cancels the
        // timer.
        timer.schedule(task, 3000, 3000);
    }

    private int cat_id;

    /**
     * 搭配商品
     */
    private void getInterfixData(int cat_id) {
        SPHomeRequest.getHomeInterfixGoodsData(this, cat_id + "", new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // Each response gets a new adapter, set on the grid.
                interfixBeen = (List<HomeDeatilInterfixBean>) response;
                interfixAdapter = new InterfixAdapter(SPProductDetailActivity.this);
                interfixAdapter.setData(interfixBeen);
                m_grid_recyclerview.setAdapter(interfixAdapter);
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setDetialData(GoodsDetailsBean goodsDetailsBeen) {
        // An empty remark hides the description line instead of showing blank text.
        if (TextUtils.isEmpty(goodsDetailsBeen.getGoods().getGoods_remark())) {
            m_goods_desc.setVisibility(View.GONE);
        } else {
            m_goods_desc.setText("" + goodsDetailsBeen.getGoods().getGoods_remark());
        }
        // Renders goods_content as UTF-8 HTML with no base URL.
        m_web.loadDataWithBaseURL(null, goodsDetailsBeen.getGoods().getGoods_content(), "text/html", "utf-8", null);
        nameTxtv.setText(goodsDetailsBeen.getGoods().getGoods_name());
        // shop_price fills the original-price view and rmb_price fills the current-price view,
        // both prefixed with RMB¥. onDataLoadFinish and refreshPriceView can later overwrite these
        // views.
        orignalPriceTxtv.setText("RMB¥" + goodsDetailsBeen.getGoods().getShop_price());
        nowPriceTxtv.setText("RMB¥" + goodsDetailsBeen.getGoods().getRmb_price());
        // INVISIBLE rather than GONE keeps the space of the struck-through source price when
        // prom_type is 0.
        if (goodsDetailsBeen.getGoods().getProm_type() == 0) {
            m_yuanjia.setVisibility(View.INVISIBLE);
        } else {
            m_yuanjia.setVisibility(View.VISIBLE);
        }

        // The collect icon and label follow mine_collect, the same flag the like click reads.
        if (goodsDetailsBeen.getGoods().getMine_collect()) {
            likeImgv.setBackgroundResource(R.drawable.collection0);
            likeTxtv.setText("已收藏");
        } else {
            likeImgv.setBackgroundResource(R.drawable.collection);
            likeTxtv.setText("未收藏");
        }
        m_yuanjia.setText("¥" + goodsDetailsBeen.getGoods().getSrc_price());
        m_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // is_free only toggles the quality tag; INVISIBLE keeps its space.
        int type = goodsDetailsBeen.getGoods().getIs_free();
        if (type == 0) {
            m_free_of_duty.setVisibility(View.INVISIBLE);
        } else {
            m_free_of_duty.setVisibility(View.VISIBLE);
        }
        // brand_id 0 means no brand, so the logo view leaves the layout. Otherwise Glide loads the
        // logo with a placeholder and source-level disk caching.
        if (goodsDetailsBeen.getGoods().getBrand_id() == 0) {
            m_brand_list.setVisibility(View.GONE);
        } else {
            m_brand_list.setVisibility(View.VISIBLE);
            Glide.with(this).load("http://img.mall.example/" + goodsDetailsBeen.getGoods().getBrand_logo()).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(m_brand_list);
        }
        int Is_free_shipping = goodsDetailsBeen.getGoods().getIs_free();
        int if_from_free = goodsDetailsBeen.getGoods().getIf_from_free(); //是否报税 0：不报税   1：报税
        int if_7day_return = goodsDetailsBeen.getGoods().getIf_7day_return(); //是否报价  0：不报价    1：报价
        int if_only_quality_return = goodsDetailsBeen.getGoods().getIf_only_quality_return();//是否支持只退不换，0 ：不支持   1：支持
        int if_from_japan = goodsDetailsBeen.getGoods().getIf_from_japan();//是否直邮  0 ：不直邮      1：直邮
        int if_mine = goodsDetailsBeen.getGoods().getIf_mine();//是否是自营  0：非自营   1：自营
        int is_free_shipping = goodsDetailsBeen.getGoods().getIs_free_shipping();// 是否包邮0表示不包邮1表示包邮

        // The info row disappears only when the shipping, tax, direct-mail and 7-day flags are all
        // 0. Otherwise each tag is toggled on its own. For example, is_free_shipping 0 with
        // if_from_japan 1 shows the not-free-shipping text and the direct-mail tag, and hides the
        // tax and 7-day tags.
        if (is_free_shipping==0&&if_from_free==0&&if_from_japan==0&&if_7day_return==0){
            m_ll_info.setVisibility(View.GONE);
        }else {
            if (is_free_shipping==0){
                txt_baoyou.setText("不包邮");
            }else {
                txt_baoyou.setText("包邮");
            }
            if (if_from_free == 0) {
                m_ll_baoshui.setVisibility(View.GONE);
            } else {
                m_ll_baoshui.setVisibility(View.VISIBLE);
            }

            if (if_from_japan == 0) {
                m_ll_zhiyou.setVisibility(View.GONE);
            } else {
                m_ll_zhiyou.setVisibility(View.VISIBLE);
            }
            if (if_7day_return == 0) {
                m_ll_baojia.setVisibility(View.GONE);
            } else {
                m_ll_baojia.setVisibility(View.VISIBLE);
            }
        }
        m_ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    private List<CommentMyBean> commentBeen;
    private List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> goodsSpecListBeen;


    /**
     * Builds the spec summary from the first item of each run of equal spec names. With (Color,
     * Red, 11), (Color, Blue, 12), (Size, L, 21), group becomes RedL and spec1 becomes 11,21, with
     * a trailing comma. A name that reappears after another name starts a new run and adds again.
     * The list must not be empty, because get(0) runs first.
     */
    private void setSpecData() {
        String group = goodsSpecListBeen.get(0).getItem();
        String s = goodsSpecListBeen.get(0).getSpec_name();
        spec1 = goodsSpecListBeen.get(0).getItem_id() + ",";
        for (int i = 0; i < goodsSpecListBeen.size(); i++) {
            String s2 = goodsSpecListBeen.get(i).getSpec_name();
            if (!s.equals(s2)) {
                group = group + goodsSpecListBeen.get(i).getItem();
                spec1 = spec1 + goodsSpecListBeen.get(i).getItem_id() + ",";
                s = s2;
            }
        }
        m_spec.setText(group);
    }

    private void sunList() {
        // Vertical list for buyer comments, filled by the detail callback.
        mLikeLayoutManager = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
        m_sun_recyclerview.setLayoutManager(mLikeLayoutManager);
        sunGoodsAdapter = new SunGoodsAdapter(this);
    }

    private void likeList() {
        // Holds the goods loaded by getHomeDetailOtherData.
        mLayoutManager = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.HORIZONTAL, false);
        m_groom_recyclerview.setLayoutManager(mLayoutManager);//横向滚动
    }

    private void noteList() {
        // Two-column vertical staggered grid for the category-matched goods from getInterfixData.
        m_grid_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void initSubViews() {
    }

    /**
     * 收藏与直接购买事件
     */
    @Override
    public void initData() {
        // The click chooses its direction from the cached mine_collect flag, which the request
        // callbacks keep in step with the server. Before the detail has loaded it does nothing.
        likeImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsDetailsBeen == null) {
                    return;
                }
                if (goodsDetailsBeen.getGoods().getMine_collect()) {
                    noCollect();
                } else {
                    collect();
                }
            }
        });
        // This listener replaces the click handler that ButterKnife set on m_purchase at bind
        // time, because a view keeps only one OnClickListener. Type 1 marks the buy-now path, and
        // the result comes back through request code 14.
        m_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("package", goodsDetailsBeen);
                mIntent.putExtra("type", "1");
                mIntent.setClass(SPProductDetailActivity.this, PackageCommodity.class);
                startActivityForResult(mIntent, 14);
            }
        });
    }

    /**
     * Comma-terminated item-id list that setSpecData builds from the default spec items. Cart and
     * buy requests send it as the spec unless spec is set.
     */
    private String spec1;

    /**
     * 立即购买
     */
    private void initNetData2() {
        if (!TextUtils.isEmpty(spec)) {
            spec1 = spec;
        }
        // The quantity sent is 1, whatever num1 holds.
        SPShopRequest.shopGoodsOperation(this, spec1, goodsId, "1", new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                Intent intent = new Intent();
                intent.putExtra("index", 3);
                intent.setClass(SPProductDetailActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task first, so Back from MainActivity does
                // not return to this screen. MainActivity receives index 3.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void noCollect() {
        String Token = PreferencesUtils.getString(getApplicationContext(), "token", "");
        // Type 1 removes the goods from the collection list; collect sends 0 with the same
        // request.
        String type = "1";
        SPSunRequest.getGoodsData(this, Token, goodsId + "", type, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // On success the label, icon and cached mine_collect switch to not collected, so
                // the next click calls collect.
                likeTxtv.setText("未收藏");
                likeImgv.setBackgroundResource(R.drawable.collection);
                goodsDetailsBeen.getGoods().setMine_collect(false);
                Toast.makeText(SPProductDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Any failure other than a token error restores the collected state in both
                    // the view and mine_collect.
                    likeImgv.setBackgroundResource(R.drawable.collection0);
                    likeTxtv.setText("已收藏");
                    goodsDetailsBeen.getGoods().setMine_collect(true);
                    Toast.makeText(SPProductDetailActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void collect() {
        String Token = PreferencesUtils.getString(getApplicationContext(), "token", "");
        String type = "0";
        SPSunRequest.getGoodsData(this, Token, goodsId + "", type, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                likeTxtv.setText("已收藏");
                likeImgv.setBackgroundResource(R.drawable.collection0);
                goodsDetailsBeen.getGoods().setMine_collect(true);
                Toast.makeText(SPProductDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Restores the not-collected state on failure, so the view and the cached flag
                    // stay in step.
                    likeImgv.setBackgroundResource(R.drawable.collection);
                    goodsDetailsBeen.getGoods().setMine_collect(false);
                    likeTxtv.setText("未收藏");
                    Toast.makeText(SPProductDetailActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCollectButton();
    }

    @Override
    public void initEvent() {
        /**
         * 客服
         */
        layout_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row stays unclickable until onRestart, so further taps are ignored until the
                // user leaves and returns.
                layout_qq.setClickable(false);
                getSupportEmchat();
            }
        });
    }

    String nickName;
    String photo;

    private void getSupportEmchat() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen makes the customer-service row clickable again. It also reloads
        // the detail, related goods and coupon, and the calls at the end of initMyData rebuild the
        // list managers and the comment adapter.
        layout_qq.setClickable(true);
        initMyData();
    }


    //获取商品详情
    public void getProductDetails() {
        //商品详情条件
        SPProductCondition condition = new SPProductCondition();
        // A null ID is sent as -1. A non-numeric ID makes Integer.valueOf throw before the request
        // is made.
        if (mGoodsID == null) {
            condition.goodsID = -1;

        } else {
           condition.goodsID = Integer.valueOf(mGoodsID);
        }
        showLoadingToast();
        SPShopRequest.getProductByID(condition, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                hideLoadingToast();
                try {
                    mDataJson = (JSONObject) response;
                    // The product entry sets the sale flag and the share data. When is_on_sale is
                    // 0 finish is called, but the rest of this callback still runs.
                    if (mDataJson != null && mDataJson.has("product")) {
                        mProduct = (SPProduct) mDataJson.get("product");
                        if(mProduct!=null){
                            is_on_sale = mProduct.getIs_on_sale();
                            if(is_on_sale==0){
                                Toast.makeText(SPProductDetailActivity.this,"该商品已下架",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                            shareImgPath = mProduct.getOriginal_img();
                            // Appends the goods id and .html, so id 42 adds 42.html.
                            shareUrl = shareUrl + mProduct.getGoods_id() + ".html";
                            goodsName = mProduct.getGoods_name();
                            LLog.e("shareImgPath", shareImgPath+"---"+shareUrl+goodsName);
                        }
                    }

                    // Gallery, price and comments are each read only when the JSON carries that
                    // key. priceJson feeds refreshPriceView.
                    if (mDataJson != null && mDataJson.has("gallery")) {
                        mGalleryArray = mDataJson.getJSONArray("gallery");
                    }

                    if (mDataJson != null && mDataJson.has("price")) {
                        priceJson = mDataJson.getJSONObject("price");
                    }

                    if (mDataJson != null && mDataJson.has("comments")) {
                        mComments = (List<SPGoodsComment>) mDataJson.get("comments");
                        mCommentCount = mComments.size();
                    }

                    dealModel();

                    // Any exception in this block, including a null mProduct here, is shown as a
                    // toast. onDataLoadFinish runs either way.
                    if (mProduct.getAttr_list() != null) {
                        attrARView.setVisibility(View.VISIBLE);
                        mAttrLst = mProduct.getAttr_list();
                        mAttrListAdapter.setData(mAttrLst);
                        mAttrListAdapter.notifyDataSetChanged();
                    } else {
                        attrARView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                onDataLoadFinish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                hideLoadingToast();
                SPDialogUtils.showToast(SPProductDetailActivity.this, msg);
            }
        });
    }


    //商品详情
    @OnClick({R.id.img_shopcart, R.id.btnLeft, R.id.product_spec_aview, R.id.product_cart_btn, R.id.product_detail_aview, R.id.product_attr_aview, R.id.product_comment_aview, R.id.m_commodity_choice, R.id.m_first_purchases, R.id.m_group, R.id.m_coupon, R.id.m_spec, R.id.m_purchase})
    public void onViewClicked(View view) {
        // Handles the header back button, cart icon, group row, spec row, attribute row, detail
        // and comment rows, and the cart button.
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.img_shopcart:
                Intent intent11 = new Intent(this, CartActivity.class);
                startActivity(intent11);
                break;
            case R.id.m_group:
                // The group row opens PackageCommodity with type 0, like the cart button, and uses
                // the same request code 14.
                Intent mIntents = new Intent();
                mIntents.putExtra("package", goodsDetailsBeen);
                mIntents.putExtra("type", "0");
                mIntents.setClass(this, PackageCommodity.class);
                startActivityForResult(mIntents, 14);
                break;
            case R.id.product_spec_aview:
                //规格
                if (TextUtils.isEmpty(attrListBeen)){
                    Toast.makeText(this, "暂无票价信息", Toast.LENGTH_SHORT).show();
                }else{
                    Intent spec = new Intent();
                }
                break;
            case R.id.product_attr_aview:
                // Slides up the bottom panel that holds the attribute list.
                sbottomPanel.displayPanel();
                break;
            case R.id.product_detail_aview:
                // 0 asks startupDetailActivity for the detail view and 1 asks for comments.
                startupDetailActivity(0);
                break;
            case R.id.product_comment_aview:
                startupDetailActivity(1);
                break;
            case R.id.product_cart_btn:
                Intent mIntent = new Intent();
                mIntent.putExtra("type", "0");
                mIntent.putExtra("package", goodsDetailsBeen);
                mIntent.setClass(this, PackageCommodity.class);
                startActivityForResult(mIntent, 14);
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void initNetData() {
        // Uses the same spec choice as initNetData2, but on success only the server message is
        // toasted and the screen stays open.
        if (!TextUtils.isEmpty(spec)) {
            spec1 = spec;
        }
        SPShopRequest.shopGoodsOperation(this, spec1, goodsId, "1", new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 商品详情、评论、规格
     */
    public void startupDetailActivity(int type) {
    }

    public void onDataLoadFinish() {
        // The label first shows mCommentCount from the comments array. When a product is present,
        // the product's own comment_count replaces it.
        String commentTxt = getString(R.string.product_details_comment) + "(" +
                mCommentCount + ")";
        commentARView.setText(commentTxt);
        if (mProduct != null) {
            //标题
            nameTxtv.setText(mProduct.getGoods_name());
            keywordsTxtv.setText(mProduct.getGoods_remark());
            //设置原价
            orignalPriceTxtv.setText("价格：￥" + mProduct.getMarket_price());
            nowPriceTxtv.setText("¥" + mProduct.getShop_price());
            // price keeps the plain shop price. refreshPriceView may later overwrite nowPriceTxtv
            // with a spec-dependent price.
            price = mProduct.getShop_price();
            commentARView.setText("累计评价(" + mProduct.getComment_count() + ")");
        }
    }

    private String price = "";

    public void refreshCollectButton() {
    }

    private Map<String, String> selectSpecMap;//被选中的规格参数Map,将规格的Id存入

    public void refreshCollectDatta() {
        // Stores the user's collected goods in the application-wide goodsCollects list, then
        // refreshes the button. A failure leaves the old list.
        String Token = PreferencesUtils.getString(getApplicationContext(), "token", "");
        SPPersonRequest.getGoodsCollectWithSuccess(Token, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                SPMobileApplication.getInstance().goodsCollects = (List) response;
                refreshCollectButton();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {

            }
        });
    }


    ShopCartChangeReceiver mShopCartChangeReceiver;
    List<String> mData;

    /**
     * Static pager adapter that makes one center-cropped, full-size ImageView per resource id in
     * imgs; the page count is the array length.
     */
    class TestNormalAdapter extends StaticPagerAdapter {
        private int[] imgs = {

        };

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
            return imgs.length;
        }
    }

    class ShopCartChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the cart-change action reloads the badge.
            if (action.equals("com.soubao.tpshop.shoprcart_change")) {
                loadCartCount();
            }
        }
    }

    SPProductAttrListAdapter mAttrListAdapter;
    List<SPProductAttribute> mAttrLst;
    private String currShopPrice;//当前选中的价格,根据价格梯度和批量购买数获取
    private JSONArray formDataArray;
    private int gallerySize;//轮播图数组
    private int galleryIndex;
    private JSONArray mGalleryArray;
    private String mGoodsID;
    private JSONObject specJson;
    private JSONObject priceJson;
    private SPProduct mProduct;
    private int mCommentCount;
    private List<SPGoodsComment> mComments;

    /**
     * 加载购物车
     */
    public void loadCartCount() {//显示购物车里面的商品数量
        String Token = (String) SharedPreferencesUtils.getParam(this, "Token", "");
        // Sends formDataArray with the token stored under the key token.
        SPShopRequest.getShopCartList(formDataArray, PreferencesUtils.getString(this, "token", ""), new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                mDataJson = (JSONObject) response;
                // Without a num field, the badge is left as it was. A count of 3 shows 3, and 0 or
                // less hides the badge. An unreadable num resets num and hides the badge.
                if (mDataJson.has("num")) {
                    try {
                        num = mDataJson.getString("num");
                        int count = Integer.parseInt(num);
                        if (count <= 0) {
                            cartCountTxtv.setVisibility(View.GONE);
                        } else {
                            cartCountTxtv.setVisibility(View.VISIBLE);
                            cartCountTxtv.setText(String.valueOf(count));
                        }
                    } catch (JSONException e) {
                        num="";
                        e.printStackTrace();
                        cartCountTxtv.setVisibility(View.GONE);
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
            }
        });
    }


    /**
     * 处理商品包含的规格
     */
    public void dealProductSpec() {

        // Groups the product's spec_list by spec name in specJson, each key holding a List of
        // SPProductSpec. An item already in its list, judged by equals, is not added twice. Color
        // Red, Color Blue and Size L give Color [Red, Blue] and Size [L].
        specJson = new JSONObject();
        try {
            if (mProduct != null && mProduct.getGoods_spec_list() != null && mProduct.getSpec_list().size() > 0) {
                for (SPProductSpec productSpec : mProduct.getSpec_list()) {
                    List<SPProductSpec> specList;
                    if (specJson.has(productSpec.getSpec_name())) {
                        specList = (List<SPProductSpec>) specJson.get(productSpec.getSpec_name());
                        if (!specList.contains(productSpec)) {
                            specList.add(productSpec);
                        }
                    } else {
                        specList = new ArrayList<>();
                        specList.add(productSpec);
                    }
                    specJson.put(productSpec.getSpec_name(), specList);
                }
            }

            // The selection is rebuilt from scratch: each spec name gets the item id of its first
            // entry. The example above yields Color mapped to Red's id and Size mapped to L's id.
            selectSpecMap.clear();
            //默认第一个规格
            for (Iterator iterator = specJson.keys(); iterator.hasNext(); ) {
                String specName = (String) iterator.next();
                List<SPProductSpec> specList = (List<SPProductSpec>) specJson.get(specName);
                if (specList != null && specList.size() > 0) {
                    SPProductSpec spec = specList.get(0);
                    selectSpecMap.put(specName, String.valueOf(spec.getItem_id()));
                }
            }

            // Reprices with the default selection; any exception in this method is only printed.
            refreshPriceView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新价格
     */
    public void refreshPriceView() {
        if (selectSpecMap != null || selectSpecMap.size() > 0) {
            // Passes priceJson from getProductDetails and the selected item ids to
            // SPShopUtils.getShopprice. An empty result falls back to the product's shop price,
            // and if reading that throws, to 0.00.
            currShopPrice = SPShopUtils.getShopprice(priceJson, selectSpecMap.values());
            if (SPStringUtils.isEmpty(currShopPrice)) {
                try {
                    currShopPrice = mProduct.getShop_price();
                } catch (Exception e) {
                    e.printStackTrace();
                    currShopPrice = "0.00";
                }
            }
            nowPriceTxtv.setText("现价: ¥" + currShopPrice);
        }
    }

    public void updateSelectSpec(Map<String, String> selectSpecMaps) {
        // Stores the caller's map itself, not a copy, then reprices. Later changes the caller
        // makes to that map show on the next refresh.
        this.selectSpecMap = selectSpecMaps;
        refreshPriceView();
    }
}
