/*
 * Fills a form from the SPConsigneeAddress passed in. The user can pick province, city and
 * district with CityPickerView and toggle the default flag. On submit it checks that no field is
 * blank, then posts the address, including the passed object's address id, through
 * SPPersonRequest.saveUserAddressWithParameter. On failure the screen stays open and shows the
 * server's message.
 */
package com.dorromex.jjfans.ui.shop.address;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPConsigneeAddress;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;
import com.dorromex.jjfans.view.SwitchButton;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import butterknife.ButterKnife;

/**
 * Edits the address passed as "consignee"; a save returns result 101.
 */
public class SPConsigneeAddressEditActivity extends BaseActivity {

    EditText consigneeEdtv;
    EditText mobileEdtv;
    EditText addressEdtv;
    EditText consigneeZipcode;
    SwitchButton setdefaultSth;
    Button submitBtn;
    TextView consignee_address_city;

    private SPConsigneeAddress consignee;
    private boolean isDefault;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        setActivity_title_name("编辑收货地址");
    }

    @Override
    protected void processLogic() {
        // Without the extra, a new empty SPConsigneeAddress is used, so the getters below and
        // getAddress_id at save time have an object to call.
        consignee = (SPConsigneeAddress) getIntent().getSerializableExtra("consignee");
        if (consignee == null) {
            consignee = new SPConsigneeAddress();
        }
        consigneeEdtv.setText(consignee.getConsignee());
        mobileEdtv.setText(consignee.getMobile());
        addressEdtv.setText(consignee.getAddress());
        consigneeZipcode.setText(consignee.getZipcode());
        consignee_address_city.setText(consignee.getAdd_site());
        // Only the exact string "1" counts as default; null, "0" or anything else starts the
        // switch off, and the listener keeps isDefault in step with every later toggle.
        isDefault = "1".equals(consignee.getIs_default());
        setdefaultSth.setSwitchOn(isDefault);
        setdefaultSth.setOnChangeListener(new SwitchButton.OnChangeListener() {
            @Override
            public void onChange(SwitchButton sb, boolean state) {
                isDefault = state;
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.consignee_address_city:
                CityPickerView picker = new CityPickerView.Builder(this).title("地址选择")
                        .textColor(Color.parseColor("#000000")).build();
                picker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The three names are joined with no separator, so 广东省, 深圳市 and 南山区 give
                        // "广东省深圳市南山区", and this joined text is what save sends.
                        consignee_address_city.setText(province.getName() + city.getName() + district.getName());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                picker.show();
                break;
            case R.id.submit_btn:
                save();
                break;
        }
    }

    private void save() {
        // The four text fields are checked in this order, and the first one that is empty after
        // trimming stops the save, with its hint as the message: an empty mobile field shows the
        // mobile field's hint.
        EditText[] fields = {consigneeEdtv, mobileEdtv, addressEdtv, consigneeZipcode};
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, field.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The city text is checked without trimming, and only after the four fields have passed.
        if (consignee_address_city.getText().toString().isEmpty()) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Field values go out as typed, without trimming, and the default flag is sent as "1" or
        // "0".
        SPPersonRequest.saveUserAddressWithParameter(SPHttpRequest.token(), consigneeEdtv.getText().toString(),
                addressEdtv.getText().toString(), mobileEdtv.getText().toString(), consigneeZipcode.getText().toString(),
                consignee.getAddress_id(), isDefault ? "1" : "0", consignee_address_city.getText().toString(),
                new SPSuccessListener() {
                    @Override
                    public void onRespone(String msg, Object response) {
                        Toast.makeText(SPConsigneeAddressEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // No data intent is attached; the list screen reloads on any result, so it
                        // needs nothing back.
                        setResult(101);
                        finish();
                    }
                }, new SPFailuredListener() {
                    @Override
                    public void onRespone(String msg, int errorCode) {
                        Toast.makeText(SPConsigneeAddressEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
