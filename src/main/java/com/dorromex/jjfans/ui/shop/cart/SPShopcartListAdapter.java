/*
 * Drives the shopping-cart list, where each row shows a product with quantity buttons, a check
 * mark and a swipe-to-reveal delete button. getView tags every clickable child with the row
 * position and routes all clicks to this adapter's onClick. onClick looks the product up again and
 * forwards it to the ShopCarClickListener; the adapter changes product state itself only for the
 * delete mark in edit mode. difAction switches the check mark between the edit-mode delete mark
 * and the shop-mode selected flag, and mMenu remembers the swiped-open row so that touching
 * another row can close it.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;
import com.dorromex.jjfans.view.CusSlidingDeleteItemView;

import java.util.List;

public class SPShopcartListAdapter extends BaseAdapter implements View.OnClickListener, CusSlidingDeleteItemView.IonSlidingButtonListener {
    /**
     * Mode values for setDifAction; difAction starts at 0, so the adapter begins in SHOP mode.
     */
    public static int EDIT = 1;
    public static int SHOP = 0;

    private List<SPProduct> mProducts;
    private Activity mContext;
    private ShopCarClickListener mShopCarClickListener;
    private CusSlidingDeleteItemView mMenu = null;
    private int difAction = 0;

    /**
     * Changing the mode does not refresh any rows; check marks follow the new mode on the next
     * getView, for example after notifyDataSetChanged.
     */
    public void setDifAction(int difAction) {
        this.difAction = difAction;
    }

    /**
     * Returns the list instance last passed to setData, or null before any data arrives.
     */
    public List<SPProduct> getmProducts() {
        return mProducts;
    }

    private String TAG = "SPShopcartListAdapter";

    private Handler mHandler;

    public SPShopcartListAdapter(Activity context, ShopCarClickListener shopCarClickListener) {
        this.mContext = context;
        this.mShopCarClickListener = shopCarClickListener;
    }


    /**
     * A null list is ignored and the current rows stay.
     */
    public void setData(List<SPProduct> productLst) {
        if (productLst != null) {
            mProducts = productLst;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mProducts == null ? 0 : mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts == null ? null : mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 only when there is no list; otherwise the goods id goes through
        // Integer.valueOf and is widened to long.
        return mProducts == null ? -1 : Integer.valueOf(mProducts.get(position).getGoods_id());
    }

    //用每个item的position作为它所代表的tag
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shopcart_list_item, parent, false);
            viewHolder.nameTxtv = (TextView) convertView.findViewById(R.id.name_txtv);
            viewHolder.picImgv = (ImageView) convertView.findViewById(R.id.pic_imgv);
            viewHolder.m_rmb_price = (TextView) convertView.findViewById(R.id.m_rmb_price);
            viewHolder.marketPriceTxtv = (TextView) convertView.findViewById(R.id.market_price_txtv);
            viewHolder.cartCountTxtv = (EditText) convertView.findViewById(R.id.cart_count_dtxtv);
            viewHolder.minusBtn = (Button) convertView.findViewById(R.id.cart_minus_btn);
            viewHolder.plusBtn = (Button) convertView.findViewById(R.id.cart_plus_btn);
            viewHolder.checkBtn = (ImageView) convertView.findViewById(R.id.check_btn);
            viewHolder.group_item = (RelativeLayout) convertView.findViewById(R.id.group_item);
            viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.itemView = (CusSlidingDeleteItemView) convertView.findViewById(R.id.item_view);
            viewHolder.spec_one_txtv = (TextView) convertView.findViewById(R.id.spec_one_txtv);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These setters run on every bind, not only on inflation, so a recycled row gets the
        // screen width, the sliding listener and fresh tags for its new position.
        viewHolder.group_item.getLayoutParams().width = basicParamInit();
        viewHolder.itemView.setSlidingButtonListener(this);
        // The delete button height is 140 dp, converted to pixels for this screen by dip2px.
        viewHolder.tvDelete.getLayoutParams().height = dip2px(140);
        // Each tag is the row's current position, which onClick parses back to find the product.
        // Tags must be refreshed on every bind, or a reused row would act on the product it showed
        // before.
        viewHolder.group_item.setTag(position);
        viewHolder.minusBtn.setTag(position);
        viewHolder.plusBtn.setTag(position);
        viewHolder.checkBtn.setTag(position);
        viewHolder.tvDelete.setTag(position);
        // One shared listener serves all five views, and onClick tells them apart by view id.
        viewHolder.minusBtn.setOnClickListener(this);
        viewHolder.plusBtn.setOnClickListener(this);
        viewHolder.checkBtn.setOnClickListener(this);
        viewHolder.tvDelete.setOnClickListener(this);
        viewHolder.group_item.setOnClickListener(this);


        SPProduct product = mProducts.get(position);
        viewHolder.nameTxtv.setText(product.getGoods_name());
        viewHolder.m_rmb_price.setText("RMB" + "¥" + product.getRmb_member_goods_price());
        viewHolder.cartCountTxtv.setText(String.valueOf(product.getGoods_num()));
        if (product.getProm_type() == 0) {
        }
        // Adds strike-through to the paint flags already set.
        viewHolder.marketPriceTxtv.getPaint().setFlags(viewHolder.marketPriceTxtv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //选择规格
        if (product.getSpec_key_name() != null && !"".equals(product.getSpec_key_name())) {
            viewHolder.spec_one_txtv.setText(product.getSpec_key_name());
        } else {
            viewHolder.spec_one_txtv.setText("");
        }

        // In EDIT mode the check mark reflects isToBeDelete; otherwise it reflects getSelected,
        // where only 1 counts as checked.
        if (difAction == EDIT) {
            if (product.isToBeDelete()) {
                viewHolder.checkBtn.setImageResource(R.drawable.icon_checked);
            } else {
                viewHolder.checkBtn.setImageResource(R.drawable.icon_checkno);
            }
        } else {
            if (product.getSelected() == 1) {
                viewHolder.checkBtn.setImageResource(R.drawable.icon_checked);
            } else {
                viewHolder.checkBtn.setImageResource(R.drawable.icon_checkno);
            }
        }


        String thumlUrl = product.getOriginal_img();
        // The product's original image path is appended to the base address, and the error
        // drawable is shown if loading fails.
        Glide.with(mContext).load("http://mall.example/"  + thumlUrl).error(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.picImgv);
        return convertView;
    }

    class ViewHolder {
        public ViewHolder() {
        }

        RelativeLayout group_item;
        ImageView checkBtn;
        ImageView picImgv;
        TextView nameTxtv;
        TextView spec_one_txtv;
        TextView m_rmb_price;
        TextView shopPriceTxtv;
        TextView marketPriceTxtv;
        EditText cartCountTxtv;
        Button minusBtn;
        Button plusBtn;
        CusSlidingDeleteItemView itemView;
        TextView tvDelete;
    }

    /**
     * Reads the current display width in pixels on each call through the Activity's window
     * manager, which is why the adapter holds an Activity rather than a plain Context.
     */
    private int basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }


    @Override
    public void onClick(View v) {
        // A view without a tag falls back to position 0. An out-of-range position leaves product
        // null, and that null is passed on to the listener.
        int position = 0;
        if (v.getTag() != null && v.getTag().toString() != null) {
            position = Integer.valueOf(v.getTag().toString());
        }
        SPProduct product = null;
        if (mProducts != null && position < mProducts.size() && position >= 0) {
            product = mProducts.get(position);
        }
        switch (v.getId()) {
            case R.id.cart_minus_btn:
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.minuProductFromCart(product);
                }
                break;
            case R.id.cart_plus_btn:
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.plusProductFromCart(product);
                }
                break;

            // The open swipe menu is closed before the delete callback, so mMenu is cleared before
            // the row is removed.
            case R.id.tv_delete:
                closeMenu();
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.deleteProductFromCart(product);
                }
                break;
            case R.id.group_item:
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.onItemClick(product);
                }
                break;
            case R.id.check_btn:
                // Edit mode flips isToBeDelete here and reports the new value. Shop mode leaves
                // the product untouched and reports the opposite of its current selection, so
                // selected 1 gives false and 0 gives true; the listener is left to apply the
                // change.
                if (difAction == EDIT) {
                    product.setToBeDelete(!product.isToBeDelete());
                    if (mShopCarClickListener != null) {
                        mShopCarClickListener.checkProductFromCart(product, product.isToBeDelete());
                    }
                } else {

                    boolean isCheck = product.getSelected() == 1 ? false : true;
                    if (mShopCarClickListener != null) {
                        mShopCarClickListener.checkProductFromCart(product, isCheck);
                    }
                }
                break;
        }
    }


    /**
     * Each callback receives the product that onClick looked up, which can be null when the tagged
     * position is out of range.
     */
    public interface ShopCarClickListener {
        void minuProductFromCart(SPProduct product);

        void plusProductFromCart(SPProduct product);

        void onItemClick(SPProduct product);

        void deleteProductFromCart(SPProduct product);

        void checkProductFromCart(SPProduct product, boolean isCheck);


    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (CusSlidingDeleteItemView) view;
    }

    @Override
    public void onDownOrMove(CusSlidingDeleteItemView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // mMenu is cleared after closing so that menuIsOpen reports false and a repeated call does
        // nothing.
        if (mMenu != null) {
            mMenu.closeMenu();
            mMenu = null;
        }
    }

    /**
     * The open state is tracked only by whether mMenu is set.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        Log.i("asd", "mMenuΪnull");
        return false;
    }

    /**
     * Converts dp to pixels and rounds half up: 140 dp at density 2.625 gives 367.5, plus 0.5 is
     * 368.0, and the cast yields 368.
     */
    private int dip2px(float dip) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mContext.getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }
}
