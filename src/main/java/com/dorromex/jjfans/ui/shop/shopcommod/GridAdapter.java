/*
 * Shows the options of one spec as checkboxes and, on a tap, works out which priced variant the
 * picks point to. The Context must be a PackageCommodity. A tap marks only that option as checked
 * and records spec name to option id and name in the host's shared groupMap and specMap. It then
 * joins the recorded ids into a key sorted by number and looks the key up in the spec price list.
 * A match pushes the option image and prices to the host through setData, and the sorted ids and
 * option names go back through getSpec and getSpecinfo.
 */
package com.dorromex.jjfans.ui.shop.shopcommod;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.GoodsDetailsBean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private Context mContext;

    private Map<String, String> groupMap;
    private Map<String, String> specMap;
    int i = 0;
    String group = "";
    Boolean isChecked = false;
    List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> list;
    List<String> strings;
    List<GoodsDetailsBean.SpecGoodsPriceBean> specGoodsPriceBeen;

    public GridAdapter(Context mContext, List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> list,
                       List<GoodsDetailsBean.SpecGoodsPriceBean> specGoodsPriceBeen,
                       List<String> strings) {
        this.mContext = mContext;
        this.list = list;
        this.specGoodsPriceBeen = specGoodsPriceBeen;
        this.strings = strings;
    }

    /**
     * 以位置作为条目ID
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GridAdapter.ViewHolder holder, int position) {

        // The item's isChecked flag (1 checked, anything else unchecked) decides the box state;
        // each bind rewrites the box from it, so a recycled holder does not carry over an old
        // state.
        final GoodsDetailsBean.GoodsBean.GoodsSpecListBean goodsSpecListBean = list.get(position);
        holder.m_name.setText(goodsSpecListBean.getItem());
        // The listener is replaced before the setChecked calls below, so the programmatic check
        // fires this bind's listener and the text color follows the box.
        holder.m_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中颜色
                    holder.m_name.setTextColor(Color.parseColor("#55347B"));
                } else {
                    //正常情况下的颜色(非选中)
                    holder.m_name.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        if (goodsSpecListBean.getIsChecked() == 1) {
            holder.m_name.setChecked(true);
            //选中颜色
            holder.m_name.setTextColor(Color.parseColor("#55347B"));
        } else {
            holder.m_name.setChecked(false);
            //正常情况下的颜色(非选中)
            holder.m_name.setTextColor(Color.parseColor("#333333"));
        }

        // A spec with a single option is shown checked and gets groupId "_" plus its item id, e.g.
        // item 7 gives "_7"; this does not write to the host's maps, which are only filled by a
        // tap.
        if (position == 0 && list.size() == 1) {
            //只有一个规格时默认选中
            holder.m_name.setChecked(true);
            String id = "_" + goodsSpecListBean.getItem_id();
            goodsSpecListBean.setGroupId(id);
        }

        holder.m_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast throws ClassCastException if the adapter was built with any other
                // Context.
                PackageCommodity mPackageCommodityActivity = ((PackageCommodity) mContext);

                // All options are cleared first so that after the rebind only the tapped one is
                // checked. The CheckBox toggles itself on click, but notifyDataSetChanged redraws
                // it from isChecked, so tapping an already checked option leaves it checked.
                for (int i = 0; i < list.size(); i++) {
                    GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean = list.get(i);
                    //记录所有item数据
                    bean.setIsChecked(0);
                    list.set(i, bean);
                }
                GoodsDetailsBean.GoodsBean.GoodsSpecListBean listBean = list.get(position);
                setMapData(mPackageCommodityActivity, listBean);
                listBean.setIsChecked(1);
                list.set(position, listBean);
                notifyDataSetChanged();
            }
        });
    }

    private void setMapData(PackageCommodity mPackageCommodityActivity, GoodsDetailsBean.GoodsBean.GoodsSpecListBean listBean) {
        String keys = "";
        String values = "";
        // These are the host's own map instances. Picks made in other spec rows stay in them, and
        // a new pick under the same spec name overwrites the earlier id and name.
        groupMap = mPackageCommodityActivity.getGroupMap();
        specMap = mPackageCommodityActivity.getSpecMap();
        // An empty groupMap means this is the first pick. The maps are filled, and keys and values
        // hold just this pick's id and name.
        if (groupMap.size() >= 1) {
            groupMap.put(listBean.getSpec_name(), String.valueOf(listBean.getItem_id()));
            specMap.put(listBean.getSpec_name(), listBean.getItem());

            int i = 0;
            // keys joins the ids with "_" in HashMap iteration order, e.g. {color=12, size=5} may
            // give "12_5"; that order is not fixed, which is why the ids are sorted below before
            // the price lookup.
            for (Map.Entry<String, String> entry : groupMap.entrySet()) {
                if (i < groupMap.size() - 1) {
                    keys = keys + entry.getValue() + "_";
                } else {
                    keys = keys + entry.getValue();
                }
                i++;
                Log.e("GridAdapter", "key= " + entry.getKey() + " and value= "
                        + entry.getValue());
            }

            int j = 0;
            // values joins the option names with "," in the map's iteration order; unlike keys it
            // is not sorted afterwards.
            for (Map.Entry<String, String> entry : specMap.entrySet()) {
                if (j < specMap.size() - 1) {
                    values = values + entry.getValue() + ",";
                } else {
                    values = values + entry.getValue();
                }
                j++;
                Log.e("GridAdapter", "key= " + entry.getKey() + " and value= "
                        + entry.getValue());
            }

        } else {

            groupMap.put(listBean.getSpec_name(), String.valueOf(listBean.getItem_id()));
            specMap.put(listBean.getSpec_name(), listBean.getItem());
            keys = String.valueOf(listBean.getItem_id());
            values = listBean.getItem();
        }

        //对key进行排序

        String[] temps = keys.split("_");
        try {
            // The ids are sorted as numbers: "12_5" becomes "5_12", "12_5_7" becomes "5_7_12". Ids
            // that are not numbers throw, and keys is kept as it is.
            Arrays.sort(temps, PackageCommodity.BY_NUMBER);
            keys = TextUtils.join("_", temps);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //拿处理后的key在价格列表中查找对应价格

        for (int i = 0; i < specGoodsPriceBeen.size(); i++) {
            // Each price entry whose key equals the sorted key, e.g. "5_12", updates the host's
            // prices and image; with no match the shown price and image stay as they were.
            GoodsDetailsBean.SpecGoodsPriceBean bean = specGoodsPriceBeen.get(i);
            if (keys.equals(bean.getKey())) {
                mPackageCommodityActivity.setData(listBean.getSrc(), "" + bean.getPrice(), bean.getRmb_price() + "");
            }
        }
        Log.e("GridAdapter", keys);
        String keysvalus = "";
        // The host gets the ids comma-joined, so "5_12" becomes "5,12", and the names as built
        // above.
        keysvalus = keys.replace("_", ",");

        mPackageCommodityActivity.getSpec(keysvalus);
        mPackageCommodityActivity.getSpecinfo(values);
    }

    @Override
    public int getItemCount() {

        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox m_name;

        public ViewHolder(View itemView) {
            super(itemView);
            m_name = (CheckBox) itemView.findViewById(R.id.m_name);
        }
    }

    public void setData(List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> tags) {
        // Replaces the list without notifying, so the view changes only after a later notify or
        // setAdapter.
        this.list = tags;
    }

}
