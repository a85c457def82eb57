/*
 * Shows the shipping methods in SPMobileApplication.jsonArray as a single-choice list and checks
 * the one whose "code" matches SPMobileApplication.json. A tap writes the tapped JSON object back
 * into that shared json field and finishes with result 1. The caller therefore reads the choice
 * from the application object, not from an Intent.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Picks the shipping method among SPMobileApplication.jsonArray; the pick goes back in
 * SPMobileApplication.json with result 1.
 */
public class SPChooseLogisticActivity extends BaseActivity {

    ListView listView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_logistic);
        ButterKnife.bind(this);
        setActivity_title_name("配送方式");
    }

    @Override
    protected void processLogic() {
        final JSONArray delivers = SPMobileApplication.getInstance().jsonArray;
        JSONObject current = SPMobileApplication.getInstance().json;
        List<String> names = new ArrayList<>();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A null array leaves the list empty; optString gives an empty string for an entry without
        // "name".
        for (int i = 0; delivers != null && i < delivers.length(); i++) {
            JSONObject deliver = delivers.optJSONObject(i);
            names.add(deliver.optString("name"));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // Matching is by the "code" field; names has one entry per array item, so looping over
        // names.size() keeps each index inside the array.
        for (int i = 0; current != null && i < names.size(); i++) {
            if (delivers.optJSONObject(i).optString("code").equals(current.optString("code"))) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SPMobileApplication.getInstance().json = delivers.optJSONObject(position);
                setResult(1);
                finish();
            }
        });
    }
}
