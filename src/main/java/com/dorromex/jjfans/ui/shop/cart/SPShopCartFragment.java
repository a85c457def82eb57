/*
 * Shows the signed-in user's cart and keeps it in step with the server. Each count or selection
 * change is sent as a JSON array of line changes to the same request that returns the cart, so the
 * screen redraws from the server's answer. onResume loads the cart, loadCart stores its products
 * and totals, and refreshView redraws the labels, the check-all icon and the rows. An edit flag
 * switches the bottom button between deleting marked lines and checking out. One shared failure
 * listener sends a token error to login.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cart: change a line's count, select lines, delete lines (swipe, or mark them in edit
 * mode), and check the selected lines out.
 */
public class SPShopCartFragment extends Fragment implements SPShopcartListAdapter.ShopCarClickListener {

    private SPShopcartListAdapter mAdapter;
    /**
     * Lines from the last cart reply; it starts empty so refreshView and allSelected work before
     * the first load.
     */
    private List<SPProduct> mProducts = new ArrayList<>();
    /**
     * Totals from the last reply ("rmb", "jpy", "postage"); while it is null the total shows 0.
     */
    private JSONObject mTotal;
    /**
     * True in edit mode: the bottom button deletes marked lines, and ticking a line sends nothing
     * to the server.
     */
    private boolean mEditing;
    private View mEmptyView;
    private ImageView mCheckAllBtn;
    private TextView mTotalTxtv;
    private TextView mEditTxtv;
    private Button mBuyBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcart, container, false);
        ListView listView = (ListView) view.findViewById(R.id.shopcart_listv);
        mEmptyView = view.findViewById(R.id.empty_lstv);
        mCheckAllBtn = (ImageView) view.findViewById(R.id.checkall_btn);
        mTotalTxtv = (TextView) view.findViewById(R.id.totalfee_txtv);
        mEditTxtv = (TextView) view.findViewById(R.id.edit_txtv);
        mBuyBtn = (Button) view.findViewById(R.id.buy_btn);
        mAdapter = new SPShopcartListAdapter(getActivity(), this);
        listView.setAdapter(mAdapter);
        view.findViewById(R.id.back_imgv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mCheckAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });
        mEditTxtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each mode switch clears every delete mark, so marks never carry over from an
                // earlier edit session.
                mEditing = !mEditing;
                for (SPProduct product : mProducts) {
                    product.setToBeDelete(false);
                }
                mAdapter.setDifAction(mEditing ? SPShopcartListAdapter.EDIT : SPShopcartListAdapter.SHOP);
                refreshView();
            }
        });
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditing) {
                    deleteMarked();
                } else {
                    checkout();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the cart again, with no changes, every time the fragment resumes.
        loadCart(null);
    }

    /** Loads the cart after applying changes (null: none). */
    private void loadCart(JSONArray changes) {
        // One request both applies the changes (if any) and returns the updated cart, so saving
        // and refreshing take a single round trip.
        SPShopRequest.getShopCartList(changes, SPHttpRequest.token(), new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                JSONObject cart = (JSONObject) response;
                // The reply's "products" entry holds a List of SPProduct, which replaces
                // mProducts.
                mProducts = (List<SPProduct>) cart.opt("products");
                mTotal = cart.optJSONObject("total_price");
                mAdapter.setData(mProducts);
                refreshView();
            }
        }, failure());
    }

    private SPFailuredListener failure() {
        return new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // The fragment can be detached before the reply comes; then there is no activity
                // to toast on or finish.
                if (getActivity() == null) {
                    return;
                }
                // This exact message marks a rejected token: the login screen opens and the host
                // activity closes.
                if (msg.equals("token错误")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private void refreshView() {
        mEmptyView.setVisibility(mProducts.isEmpty() ? View.VISIBLE : View.GONE);
        mEditTxtv.setText(mEditing ? "完成" : "编辑");
        mBuyBtn.setText(mEditing ? "删除" : "去结算");
        mCheckAllBtn.setImageResource(allSelected() ? R.drawable.icon_checked : R.drawable.icon_checkno);
        mTotalTxtv.setText("合计:RMB¥" + (mTotal == null ? "0" : mTotal.optString("rmb")));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True only when the cart has at least one line and every line has selected == 1; an empty
     * cart counts as not all selected, so its icon shows unchecked.
     */
    private boolean allSelected() {
        for (SPProduct product : mProducts) {
            if (product.getSelected() != 1) {
                return false;
            }
        }
        return !mProducts.isEmpty();
    }

    /**
     * Builds a one-element change array for a line: its cart_id, the new count and the new
     * selection flag (1 or 0); the checked exception from put is swallowed.
     */
    private static JSONArray change(SPProduct product, int count, int selected) {
        JSONObject line = new JSONObject();
        try {
            line.put("cart_id", product.getCart_id());
            line.put("goods_num", count);
            line.put("selected", selected);
        } catch (Exception ignored) {
        }
        return new JSONArray().put(line);
    }

    private void checkAll() {
        // Check-all toggles: if every line is selected, all are deselected, otherwise all are
        // selected; e.g. with 2 of 3 selected, all 3 are sent with selected=1.
        int selected = allSelected() ? 0 : 1;
        JSONArray changes = new JSONArray();
        for (SPProduct product : mProducts) {
            // Takes the single element that change() builds, so all lines go in one request, each
            // with its current count.
            changes.put(change(product, product.getGoods_num(), selected).opt(0));
        }
        loadCart(changes);
    }

    @Override
    public void minuProductFromCart(SPProduct product) {
        // A line's count stops at 1; going lower is refused with a toast, and a line is removed
        // only through delete.
        if (product.getGoods_num() <= 1) {
            Toast.makeText(getActivity(), "不能少于一件", Toast.LENGTH_SHORT).show();
        } else {
            loadCart(change(product, product.getGoods_num() - 1, product.getSelected()));
        }
    }

    @Override
    public void plusProductFromCart(SPProduct product) {
        loadCart(change(product, product.getGoods_num() + 1, product.getSelected()));
    }

    @Override
    public void onItemClick(SPProduct product) {
        startActivity(new Intent(getActivity(), SPProductDetailActivity.class)
                .putExtra("goodsID", product.getGoods_id()).putExtra("name", product.getGoods_name()));
    }

    @Override
    public void deleteProductFromCart(SPProduct product) {
        delete(product.getCart_id());
    }

    @Override
    public void checkProductFromCart(SPProduct product, boolean isCheck) {
        // In edit mode a tick is sent to no server; the view is only redrawn so the rows and the
        // check-all icon reflect the adapter's state.
        if (mEditing) {
            refreshView();
        } else {
            loadCart(change(product, product.getGoods_num(), isCheck ? 1 : 0));
        }
    }

    private void deleteMarked() {
        StringBuilder ids = new StringBuilder();
        for (SPProduct product : mProducts) {
            if (product.isToBeDelete()) {
                // Marked cart ids are joined with commas and no leading comma: marks on ids 5 and
                // 8 give "5,8".
                ids.append(ids.length() == 0 ? "" : ",").append(product.getCart_id());
            }
        }
        if (ids.length() == 0) {
            Toast.makeText(getActivity(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
        } else {
            delete(ids.toString());
        }
    }

    /**
     * Takes one id or a comma-joined list and reloads the whole cart once the delete succeeds.
     */
    private void delete(String cartIds) {
        SPShopRequest.deleteShopCartProductWithIds(getActivity(), cartIds, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                loadCart(null);
            }
        }, failure());
    }

    private void checkout() {
        boolean any = false;
        for (SPProduct product : mProducts) {
            any |= product.getSelected() == 1;
        }
        // Checkout needs at least one selected line.
        if (!any) {
            Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // Totals from the last cart reply go to the order screen as strings: "postage" under
        // yunfei, plus jpy and rmb.
        startActivity(new Intent(getActivity(), SPConfirmOrderActivity.class)
                .putExtra("yunfei", mTotal.optString("postage"))
                .putExtra("jpy", mTotal.optString("jpy"))
                .putExtra("rmb", mTotal.optString("rmb")));
    }
}
