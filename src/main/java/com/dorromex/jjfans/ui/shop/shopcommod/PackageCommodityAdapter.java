package com.dorromex.jjfans.ui.shop.shopcommod;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Shows one row per group name in strings, each row holding a grid of the options in list whose
 * spec name matches that group.
 */
public class PackageCommodityAdapter extends RecyclerView.Adapter<PackageCommodityAdapter.ViewHolder> {

    List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> list;
    private Context mContext;
    private static final int TYPE_HEADER = 0;
    private static final int LOAD_MORE = 2;
    private Map<String, String> groupMap;
    private Map<String, String> specMap;
    int i=0;


    List<String> strings;
    List<GoodsDetailsBean.SpecGoodsPriceBean> specGoodsPriceBeen;

    /**
     * The activity is stored as the Context and later cast back to PackageCommodity in
     * onBindViewHolder, so it must be that activity.
     */
    public PackageCommodityAdapter(PackageCommodity packageCommodity) {
        mContext = packageCommodity;
    }

    /**
     * Does not call notifyDataSetChanged; the caller refreshes the list after setting data.
     */
    public void setData(List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> list, List<String> strings, List<GoodsDetailsBean.SpecGoodsPriceBean> specGoodsPriceBeen) {
        this.list = list;
        this.strings = strings;
        this.specGoodsPriceBeen = specGoodsPriceBeen;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> packagebean=new ArrayList<>();

        String name= strings.get(position);
        holder.m_name.setText(name+":");

        PackageCommodity pack = (PackageCommodity) this.mContext;

        // Only the first option of each group is checked and reported as the group's default,
        // and only while the group has no recorded pick; later matches are only added to the grid.
        for (int i = 0; i <list.size() ; i++) {
            GoodsDetailsBean.GoodsBean.GoodsSpecListBean goodsSpecListBean=list.get(i);
            if (name.equals(goodsSpecListBean.getSpec_name())){
                if (packagebean.size()<1) {
                    // This sets the flag on the shared bean in list. A rebound row keeps the
                    // user's pick, because the group is then in the activity's groupMap.
                    if (!pack.getGroupMap().containsKey(name)) {
                        goodsSpecListBean.setIsChecked(1);
                        setMapData(pack,goodsSpecListBean);
                    }
                    packagebean.add(goodsSpecListBean);
                }else {
                    packagebean.add(goodsSpecListBean);
                }
            }
        }
        initGridView(holder,packagebean);
    }

    private void initGridView(ViewHolder holder,List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> packagebean) {
        // Four columns per row, with a new grid adapter on every bind.
        holder.m_gv.setLayoutManager(new GridLayoutManager(mContext, 4));
        GridAdapter adapter=new GridAdapter(mContext,packagebean,specGoodsPriceBeen,strings);
        holder.m_gv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The row count comes from strings but is zero while list is null, so both lists must be
        // set together.
        return list != null ? strings.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView m_name;
        RecyclerView m_gv;

        public ViewHolder(View itemView) {
            super(itemView);
            m_name = (TextView) itemView.findViewById(R.id.m_name);
            m_gv = (RecyclerView) itemView.findViewById(R.id.m_gv);
        }
    }

    /**
     * Records the default spec of a group and passes the matching price and spec info to the activity.
     */
    private void setMapData(PackageCommodity pack,GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean) {
        // Both maps belong to the activity and are shared by all rows, so each bound row adds its
        // group's default to the same maps.
        groupMap = pack.getGroupMap();
        String specinfo = "";
        specMap = pack.getSpecMap();
        String group = "";
        // The first group seeds the maps with its own id and text; the joined id key and spec text
        // are built from the second group on.
        if (groupMap.size() >= 1) {
            groupMap.put(bean.getSpec_name(), bean.getItem_id() + "");
            specMap.put(bean.getSpec_name(), bean.getItem());

            int size=0;
            int size2=0;
            // Ids are joined in map iteration order, e.g. ids 12 and 5 give "12_5" or "5_12".
            for (Map.Entry<String, String> entry : groupMap.entrySet()) {
                if (size < groupMap.size() - 1) {
                    group = group + entry.getValue() + "_";
                } else {
                    group = group + entry.getValue();
                }
                size++;
                Log.e("GridAdapter", "key= " + entry.getKey() + " and value= " + entry.getValue());
            }
        // Spec values are joined with commas, e.g. "Red,L".
        for (Map.Entry<String, String> entry : specMap.entrySet()) {
            if (size2 < specMap.size() - 1) {
                specinfo = specinfo + entry.getValue() + ",";
            } else {
                specinfo = specinfo + entry.getValue();
            }
            size2++;
            Log.e("GridAdapter", "key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        } else {
            groupMap.put(bean.getSpec_name(), bean.getItem_id() + "");
            specMap.put(bean.getSpec_name(), bean.getItem());
            group = bean.getItem_id() + "";
            specinfo = bean.getItem();
        }
        // Sorts the ids as numbers, so "12_5" becomes "5_12" and "12_5_7" becomes "5_7_12"
        // whatever the map order. Ids that are not numbers throw, and the exception leaves key as
        // built.
        String key = group;
        String[] array = key.split("_");
        try {
            Arrays.sort(array, PackageCommodity.BY_NUMBER);
            key = TextUtils.join("_", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every price entry whose key matches updates the activity; if none matches, the shown
        // price is left as it was.
        for (int s = 0; s < specGoodsPriceBeen.size(); s++) {
            GoodsDetailsBean.SpecGoodsPriceBean spec = specGoodsPriceBeen.get(s);
            if (key.equals(spec.getKey())) {
                pack.setData(bean.getSrc(), "" + spec.getPrice(), spec.getRmb_price() + "");
            }
        }

        Log.e("GridAdapter", key);
        // "5_12" becomes "5,12" for the activity.
        String specKey = key.replace("_", ",");
        pack.getSpec(specKey);
        pack.getSpecinfo(specinfo);
    }

}
