/*
 * Shows five city slots, each a button with a name and a status label, filled from the city data
 * that VocalPresenter fetches, and opens TicketActivity for the tapped city. getLayout binds the
 * views, attaches the presenter and starts the request. The presenter later calls refresh with the
 * data object, which is kept in object so that onClick can read the id and name of the chosen
 * slot. Slots are keyed by the strings "0" to "4" in that object.
 */
package com.dorromex.jjfans.ui.vocal;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class VocalConcertFragment extends BaseFragment implements VocalContract.View {
    @BindView(R.id.relayout_citymanager)
    RelativeLayout relayout_citymanager;
    @BindView(R.id.iv_citymanager)
    ImageView iv_citymanager;
    @BindView(R.id.btn_city1)
    Button btn_city1;
    @BindView(R.id.btn_city2)
    Button btn_city2;
    @BindView(R.id.btn_city3)
    Button btn_city3;
    @BindView(R.id.btn_city4)
    Button btn_city4;
    @BindView(R.id.btn_city5)
    Button btn_city5;
    @BindView(R.id.tv_status1)
    TextView tv_status1;
    @BindView(R.id.tv_status2)
    TextView tv_status2;
    @BindView(R.id.tv_status3)
    TextView tv_status3;
    @BindView(R.id.tv_status4)
    TextView tv_status4;
    @BindView(R.id.tv_status5)
    TextView tv_status5;
    /**
     * The data object from the last refresh; it is null until the city request succeeds, which is
     * what onClick checks.
     */
    JSONObject object;
    /**
     * Handle returned by ButterKnife.bind, needed to release the bound views.
     */
    Unbinder unbinder;
    VocalContract.Presenter presenter;

    @Override
    protected void processLogic() {

    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_vocal, null);
        // Binding comes before the request so that the buttons and labels are set when refresh
        // writes to them.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new VocalPresenter(context);
        // attachView must come before getCity, because getCity calls showLoading on the view
        // straight away.
        presenter.attachView(this);
        presenter.getCity();
        return rootView;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }


    @Override
    public void refresh(JSONObject object) {
        try {
            // Stored first, so the slots become clickable even if a later key is missing. A
            // missing slot or field throws JSONException, which stops the remaining updates and is
            // only logged. For example, data holding only keys "0" to "2" fills three buttons,
            // then fails at "3", leaving the last two buttons and all five labels unchanged.
            this.object=object;
            btn_city1.setText(object.getJSONObject("0").getString("city_name"));
            btn_city2.setText(object.getJSONObject("1").getString("city_name"));
            btn_city3.setText(object.getJSONObject("2").getString("city_name"));
            btn_city4.setText(object.getJSONObject("3").getString("city_name"));
            btn_city5.setText(object.getJSONObject("4").getString("city_name"));
            // The status labels show the is_open value exactly as returned, without mapping it to
            // other text.
            tv_status1.setText(object.getJSONObject("0").getString("is_open"));
            tv_status2.setText(object.getJSONObject("1").getString("is_open"));
            tv_status3.setText(object.getJSONObject("2").getString("is_open"));
            tv_status4.setText(object.getJSONObject("3").getString("is_open"));
            tv_status5.setText(object.getJSONObject("4").getString("is_open"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_city1, R.id.btn_city2, R.id.btn_city3, R.id.btn_city4, R.id.btn_city5})
    public void onClick(View view) {
        // Until the city request has answered there is no slot to open.
        if (object == null) {
            return;
        }
        Intent intent = null;
        // Each button reads the slot one below its own number, for example btn_city3 reads slot
        // "2", and passes that slot's id as cityid and its city_name to TicketActivity.
        switch (view.getId()) {
            case R.id.btn_city1:
                intent = new Intent(context, TicketActivity.class);
                // A JSONException here is only logged; the intent is still started, carrying
                // whichever extras were put before the failure.
                try {
                    intent.putExtra("cityid", object.getJSONObject("0").getString("id"));
                    intent.putExtra("city_name", object.getJSONObject("0").getString("city_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_city2:
                intent = new Intent(context, TicketActivity.class);
                try {
                    intent.putExtra("cityid", object.getJSONObject("1").getString("id"));
                    intent.putExtra("city_name",object.getJSONObject("1").getString("city_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_city3:
                intent = new Intent(context, TicketActivity.class);
                try {
                    intent.putExtra("cityid", object.getJSONObject("2").getString("id"));
                    intent.putExtra("city_name", object.getJSONObject("2").getString("city_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_city4:
                intent = new Intent(context, TicketActivity.class);
                try {
                    intent.putExtra("cityid", object.getJSONObject("3").getString("id"));
                    intent.putExtra("city_name", object.getJSONObject("3").getString("city_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_city5:
                intent = new Intent(context, TicketActivity.class);
                try {
                    intent.putExtra("cityid", object.getJSONObject("4").getString("id"));
                    intent.putExtra("city_name", object.getJSONObject("4").getString("city_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // intent stays null only for a view id not listed in the switch.
        if(intent!=null){
            startActivity(intent);
        }
    }
}
