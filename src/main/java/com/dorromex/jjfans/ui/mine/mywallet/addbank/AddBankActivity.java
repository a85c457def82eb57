/*
 * Collects a new bank card's bank, branch, account number, holder name and region, then posts them
 * to the server. The bank comes from a dialog over the banks string array and the region from a
 * city picker, while the branch, number and name are typed in. Tapping OK runs checkData first and
 * calls addBank only when every field has text. addBank sends the values with the stored token as
 * one JSON string and closes the screen once the server answers with success.
 */
package com.dorromex.jjfans.ui.mine.mywallet.addbank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.lzy.okgo.model.HttpParams;
import com.soubao.tpshop.utils.SPStringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AddBankActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_name_detail)
    EditText tvBankNameDetail;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_bank);
        // ButterKnife.bind must follow setContentView because it looks the annotated views up in
        // the inflated layout; every bound field is null until this runs, so the title can only be
        // set after it.
        ButterKnife.bind(this);
        tvTitle.setText("添加银行卡");
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.iv_left, R.id.layout_bank, R.id.layout_address, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.layout_bank:
                // The array is final so the dialog's listener can read it; which is the tapped
                // index, so picking the third row puts banks[2] into tvBankName.
                final String[] banks = getResources().getStringArray(R.array.banks);
                new AlertDialog.Builder(this).setItems(banks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvBankName.setText(banks[which]);
                    }
                }).show();
                break;
            case R.id.layout_address:
                CityPickerView picker = new CityPickerView.Builder(this).title("地址选择")
                        .textColor(Color.parseColor("#000000")).build();
                picker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // Joins the province, city and district names with no separator, so a pick
                        // of province A, city B and district C shows ABC; checkData later only
                        // tests that this text is not empty.
                        tvAddress.setText(province.getName() + city.getName() + district.getName());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                picker.show();
                break;
            case R.id.btn_ok:
                // Nothing is sent unless checkData passes; otherwise it has already shown a toast
                // naming the first missing field.
                if (checkData()) {
                    addBank();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks the five fields in screen order, each paired by index with a tip: bank, branch, card
     * number, holder name, region. It stops at the first empty one, so with a bank chosen and no
     * branch typed, i reaches 1, the branch tip is shown and false is returned. Only emptiness is
     * checked, not the format of the number or the name.
     */
    private boolean checkData() {
        TextView[] fields = {tvBankName, tvBankNameDetail, edtAccount, edtName, tvAddress};
        String[] tips = {"请选择银行", "请输入开户支行", "请输入银行卡号", "请输入持卡人姓名", "请选择开户地区"};
        for (int i = 0; i < fields.length; i++) {
            if (SPStringUtils.isEmpty(fields[i].getText().toString())) {
                showToast(tips[i]);
                return false;
            }
        }
        return true;
    }

    private void addBank() {
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        // All values travel inside one JSON object under the code parameter, with the saved login
        // token alongside the card fields.
        jsonObject.put("token", PreferencesUtils.getString(ctx, "token"));
        jsonObject.put("bank_name", tvBankName.getText().toString());
        jsonObject.put("bank_branch", tvBankNameDetail.getText().toString());
        jsonObject.put("bank_account", edtAccount.getText().toString());
        jsonObject.put("account_name", edtName.getText().toString());
        jsonObject.put("address", tvAddress.getText().toString());
        params.put("code", jsonObject.toString());
        OkGoRequest.post("https://app.example/Member/MemberBankApi/add", ctx, params, new JsonCallback<LazyResponse<Void>>() {
            @Override
            public void onSuccess(LazyResponse<Void> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // Shows the server's info text and closes the screen; the card list screen reloads
                // in its onRestart when it comes back into view.
                showToast(been.getInfo());
                finish();
            }
        });
    }
}
