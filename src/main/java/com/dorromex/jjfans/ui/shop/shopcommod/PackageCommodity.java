/*
 * Lets the user pick spec options and a quantity, then either sends an add request or hands the
 * choice back to the caller, in a window stretched to full width. loadViewLayout reads the
 * GoodsDetailsBean from the "package" extra and the "type" extra. processLogic builds the distinct
 * spec names and gives them, with the option and price lists, to PackageCommodityAdapter. Adapters
 * report picks through getGroupMap, getSpecMap, setData, getSpec and getSpecinfo, which fill spec
 * and info. m_close then sends the request with or without spec, while m_close_icon returns num,
 * info and spec as the activity result.
 */
package com.dorromex.jjfans.ui.shop.shopcommod;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.GoodsDetailsBean;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;
import com.dorromex.jjfans.util.GlideCircleTransform;
import com.dorromex.jjfans.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageCommodity extends BaseActivity {
    /** Orders spec ids as numbers, so "12_5_7" sorts to "5_7_12"; an id that is not a number throws. */
    static final Comparator<String> BY_NUMBER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Integer.compare is used rather than subtraction, so two far-apart ids cannot
            // overflow the result.
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
    };

    @BindView(R.id.m_ware_info)
    TextView mWareInfo;
    @BindView(R.id.m_jp_price)
    TextView mJpPrice;
    @BindView(R.id.lv)
    RecyclerView lv;

    private String type;
    /**
     * "-1" means no pick has been recorded yet. PackageCommodityAdapter and GridAdapter replace it
     * with the comma-joined ids of the recorded picks.
     */
    private String spec = "-1";
    /**
     * Comma-joined option names, set through getSpecinfo; null until that is called.
     */
    private String info;
    private PackageCommodityAdapter adapter;
    @BindView(R.id.m_image)
    ImageView mImage;
    @BindView(R.id.m_price)
    TextView mPrice;
    @BindView(R.id.m_postage)
    TextView mPostage;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.m_close_icon)
    ImageView mCloseIcon;
    @BindView(R.id.m_close)
    Button mClose;
    private GoodsDetailsBean goodsDetailsBeen;
    private List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> goodsSpecListBeen;
    /**
     * Spec name to option id, and spec name to option name; the adapters write straight into these
     * instances.
     */
    private Map<String, String> groupMap = new HashMap<>();
    private Map<String, String> specMap = new HashMap<>();
    private FullyLinearLayoutManager mLikeLayoutManager;
    private List<GoodsDetailsBean.SpecGoodsPriceBean> specGoodsPriceBeen;
    /**
     * Distinct spec names in list order, filled in processLogic.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.m_ll_bj)
    RelativeLayout mLlBj;
    @BindView(R.id.cart_minus_btn)
    Button cartMinusBtn;
    @BindView(R.id.cart_count_dtxtv)
    EditText cartCountDtxtv;
    @BindView(R.id.cart_plus_btn)
    Button cartPlusBtn;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_package_commodity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        goodsDetailsBeen = (GoodsDetailsBean) intent.getSerializableExtra("package");
        type = intent.getStringExtra("type");

        // A missing extra or null goods throws here, and both lists fall back to empty; a spec
        // list the bean returns as null without throwing stays null and is checked in
        // processLogic.
        try {
            goodsSpecListBeen = goodsDetailsBeen.getGoods().getGoods_spec_list();
            specGoodsPriceBeen = goodsDetailsBeen.getSpec_goods_price();
        } catch (Exception e) {
            goodsSpecListBeen = new ArrayList<>();
            specGoodsPriceBeen = new ArrayList<>();
        }
    }

    @Override
    protected void processLogic() {
        // type "0" is the add-to-cart mode; any other value is buy-now, which opens MainActivity
        // after a successful request.
        if (type.equals("0")) {
            mClose.setText("加入购物车");
        } else {
            mClose.setText("立即购买");
        }
        // The decor padding is removed and the window set to full width and content height.
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        adapter = new PackageCommodityAdapter(this);

        if (goodsSpecListBeen != null) {
            // Names are compared only with the previous option, so each spec's options must be
            // adjacent: [color, color, size] gives [color, size], but [color, size, color] gives
            // [color, size, color].
            for (int i = 0; i < goodsSpecListBeen.size(); i++) {
                if (i == 0) {
                    String name = goodsSpecListBeen.get(i).getSpec_name();
                    list.add(name);
                } else {
                    String name = goodsSpecListBeen.get(i - 1).getSpec_name();
                    String name1 = goodsSpecListBeen.get(i).getSpec_name();
                    if (!name.equals(name1)) {
                        list.add(name1);
                    }
                }
            }
        }

        mLikeLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(mLikeLayoutManager);
        adapter.setData(goodsSpecListBeen, list, specGoodsPriceBeen);

        lv.setAdapter(adapter);
        // Name, prices and image start from the goods; setData later replaces prices and image
        // once a pick matches a price entry.
        if (goodsDetailsBeen != null && goodsDetailsBeen.getGoods() != null) {
            mWareInfo.setText(goodsDetailsBeen.getGoods().getGoods_name());
            mJpPrice.setText("JP￥" + goodsDetailsBeen.getGoods().getShop_price());
            mPrice.setText("RMB¥" + goodsDetailsBeen.getGoods().getRmb_price());
            // The goods image path is appended to a fixed base address and loaded with a
            // placeholder and GlideCircleTransform; DiskCacheStrategy.SOURCE keeps the downloaded
            // original in Glide's disk cache.
            Glide.with(this).load("http://mall.example/" + goodsDetailsBeen.getGoods().getOriginal_img())
                    .placeholder(R.drawable.default_pic)
                    .transform(new GlideCircleTransform(this, 40))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mImage);
        }

    }

    /**
     * Called by GridAdapter on a price match; prices are always replaced, while an empty or null
     * img keeps the current image.
     */
    public void setData(String img, String jp, String rmb) {
        mJpPrice.setText("JP￥" + jp);
        mPrice.setText("RMB¥" + rmb);
        if (!TextUtils.isEmpty(img)) {
            Glide.with(this).load(img)
                    .placeholder(R.drawable.default_pic)
                    .transform(new GlideCircleTransform(this, 40))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mImage);
        }

    }

    /**
     * Returns the live map rather than a copy, so GridAdapter's puts land here.
     */
    public Map<String, String> getGroupMap() {

        return groupMap;
    }

    public Map<String, String> getSpecMap() {

        return specMap;
    }

    /**
     * Despite its name, a setter: stores the comma-joined option ids that the m_close and
     * m_close_icon branches read.
     */
    public void getSpec(String spec) {

        this.spec = spec;

    }

    /**
     * Stores the comma-joined option names that m_close_icon returns as "info".
     */
    public void getSpecinfo(String info) {

        this.info = info;

    }

    @OnClick({R.id.m_close, R.id.m_close_icon, R.id.cart_minus_btn, R.id.cart_plus_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_close:
                // Without goods there is nothing to add.
                if (goodsDetailsBeen == null || goodsDetailsBeen.getGoods() == null) {
                    break;
                }
                // With no spec recorded (the initial "-1", which goods without specs keep, or an
                // empty one), the request is sent without a spec.
                if (spec.equals("") || spec == "-1") {
                    initNet();
                } else {
                    initNetData();
                }
                break;

            case R.id.m_close_icon:
                // Returns the quantity, spec names and ids to the caller.
                String goodsnum = cartCountDtxtv.getText().toString().trim();
                Intent intent = new Intent();
                // num is the trimmed field text itself, not quantity(), so an emptied field comes
                // back empty; if no pick was recorded, info is null and spec is "-1".
                intent.putExtra("num", goodsnum);
                intent.putExtra("info", info);
                intent.putExtra("spec", spec);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.cart_minus_btn:
                // The quantity floor is 1: pressing minus at 1, or with no number in the field,
                // only shows a toast.
                if (quantity() <= 1) {
                    Toast.makeText(PackageCommodity.this, "不能少于一件", Toast.LENGTH_SHORT).show();
                } else {
                    int nums = quantity();
                    nums--;
                    cartCountDtxtv.setText(String.valueOf(nums));
                }
                break;
            case R.id.cart_plus_btn:
                // A field without a number counts as 1, so plus then shows 2.
                int nums = quantity();
                nums++;
                cartCountDtxtv.setText(String.valueOf(nums));
                break;
            default:
                break;
        }
    }

    /**
     * The quantity in the field, or 1 when the field holds no number (it was cleared, or the
     * number is too long).
     */
    private int quantity() {
        try {
            return Integer.parseInt(cartCountDtxtv.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private void initNet() {
        // Sends goods id and quantity with no spec through shopGoodsOperations.
        String goodsId = goodsDetailsBeen.getGoods().getGoods_id() + "";
        int nums = quantity();
        String count = nums + "";

        SPShopRequest.shopGoodsOperations(PackageCommodity.this, goodsId, count, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                Toast.makeText(PackageCommodity.this, msg, Toast.LENGTH_SHORT).show();
                // In add-to-cart mode the screen just closes. Otherwise MainActivity opens with
                // index 3, and NEW_TASK with CLEAR_TASK replaces the whole task, so MainActivity
                // becomes its only activity.
                if (type.equals("0")) {
                    finish();
                } else {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("index", 3);
                    intent.setClass(PackageCommodity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // Only the exact message "token错误" opens LoginActivity and closes this screen; any
                // other failure message is shown as a toast.
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(PackageCommodity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(PackageCommodity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initNetData() {
        String goodsId = goodsDetailsBeen.getGoods().getGoods_id() + "";
        // Uses the same numeric sort as GridAdapter: "12,5" becomes "5,12", "12,5,7" becomes
        // "5,7,12". Ids that are not numbers throw, and spec is kept unchanged.
        String temp[] = spec.split(",");

        try {
            Arrays.sort(temp, BY_NUMBER);
            // spec keeps the sorted form after this, so a later m_close_icon returns it sorted.
            spec = TextUtils.join(",", temp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int nums = quantity();
        String count = nums + "";
        // Sends the sorted spec, goods id and quantity through shopGoodsOperation; success follows
        // the same two modes as initNet.
        SPShopRequest.shopGoodsOperation(PackageCommodity.this, spec, goodsId,
                count,
                new SPSuccessListener() {

                    @Override
                    public void onRespone(String msg, Object response) {
                        Toast.makeText(PackageCommodity.this, msg, Toast.LENGTH_SHORT).show();
                        if (type.equals("0")) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("index", 3);
                            intent.setClass(PackageCommodity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }

                    }
                }, new SPFailuredListener() {
                    @Override
                    public void onRespone(String msg, int errorCode) {
                        // Every failure here, a token error included, is only shown as a toast,
                        // unlike initNet.
                        Toast.makeText(PackageCommodity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
