/*
 * Lets the user enter a consignee address and save it to the server, or delete it. loadViewLayout
 * reads two intent extras. "type" decides whether the delete button shows. An optional serialized
 * "consignee" prefills the fields; without it, a new address starts with is_default "0". The
 * default switch writes is_default into the consignee as soon as it changes, while the text fields
 * are copied in only when checkData runs at save. Saving sends every field, with the stored token,
 * through SPPersonRequest.saveUserAddressWithParameter and finishes with result code 101. Deleting
 * asks for confirmation and then calls delConsigneeAddressByID with the address id.
 */
package com.dorromex.jjfans.ui.shop.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shop.SPIViewController;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPConsigneeAddress;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.KeyboardUtils;
import com.dorromex.jjfans.view.CostomHintDialog;
import com.dorromex.jjfans.view.SwitchButton;
import com.soubao.tpshop.utils.SPStringUtils;

public class AddAdressActivity extends BaseActivity implements SPIViewController {


    @BindView(R.id.consignee_zipcode_title_txtv)
    EditText consigneeZipcode;
    @BindView(R.id.consignee_setdefault_sth)
    SwitchButton setdefaultSth;
    @BindView(R.id.consignee_address_city)
    TextView consignee_address_city;

    @BindView(R.id.m_del_address)
    TextView mDelAddress;

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnRight)
    Button btnRight;

    @BindView(R.id.consignee_name_edtv)
    EditText consigneeEdtv;

    @BindView(R.id.consignee_mobile_edtv)
    EditText mobileEdtv;

    @BindView(R.id.consignee_address_edtv)
    EditText addressEdtv;

    @BindView(R.id.consignee_name_txtv)
    TextView consigneeNameTxtv;

    @BindView(R.id.consignee_region_txtv)
    TextView consigneeRegionTxtv;

    @BindView(R.id.consignee_address_txtv)
    TextView consigneeAddressTxtv;

    @BindView(R.id.consignee_mobile_txtv)
    TextView consigneeMobileTxtv;

    @BindView(R.id.consignee_arrow_imgv)
    ImageView consigneeArrowImgv;


    /**
     * The bean the form reads from and writes to. Its address_id is never set in this class, so it
     * keeps the passed-in value or whatever a new bean holds.
     */
    private SPConsigneeAddress consignee;
    /**
     * Value of the "type" extra. "0" hides the delete button, and any other value shows it.
     */
    private String type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_address);
        type = getIntent().getStringExtra("type");

        // Must come after setContentView and before any bound view is used. Otherwise the
        // @BindView fields would still be null.
        ButterKnife.bind(this);
        btnRight.setVisibility(View.VISIBLE);
        if(type.equals("0")){
            mDelAddress.setVisibility(View.GONE);
        }else{
            mDelAddress.setVisibility(View.VISIBLE);
        }

        tvTitle.setText("添加收货地址");
        btnRight.setText("保存");


        if (getIntent() != null && getIntent().getSerializableExtra("consignee") != null) {
            consignee = (SPConsigneeAddress) getIntent().getSerializableExtra("consignee");
        }

        // No usable extra means a new address marked not-default. The switch is left in whatever
        // state the layout gives it.
        if (consignee == null) {
            consignee = new SPConsigneeAddress();
            consignee.setIs_default("0");
        } else {
            consigneeEdtv.setText(consignee.getConsignee());
            mobileEdtv.setText(consignee.getMobile());
            addressEdtv.setText(consignee.getAddress());
            consigneeZipcode.setText(consignee.getZipcode());
            consignee_address_city.setText(consignee.getAdd_site());
            // Only the string "1" turns the switch on. Null and every other value leave it off.
            if ("1".equals(consignee.getIs_default()))
                setdefaultSth.setSwitchOn(true);
            else
                setdefaultSth.setSwitchOn(false);
        }
    }

    @Override
    protected void processLogic() {
        // is_default is written straight into the consignee on each toggle. The text fields wait
        // for checkData instead.
        setdefaultSth.setOnChangeListener(new SwitchButton.OnChangeListener() {

            @Override
            public void onChange(SwitchButton sb, boolean state) {
                if (state) {
                    consignee.setIs_default("1");
                } else {
                    consignee.setIs_default("0");
                }
            }
        });
    }

    /**
     * 获取当前应用的版本名称
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Checks name, mobile, detailed address, region and zipcode in that order, copying each filled
     * value into consignee. It stops at the first empty field with a toast and returns false. For
     * example, with name and mobile filled but the address empty, consignee receives name and
     * mobile, the toast asks for the address, and the result is false.
     */
    private boolean checkData() {
        if (SPStringUtils.isEmpty(consigneeEdtv.getText().toString())) {
            showToast("请输入收货人");
            return false;
        } else {
            consignee.setConsignee(consigneeEdtv.getText().toString());
        }

        if (SPStringUtils.isEmpty(mobileEdtv.getText().toString())) {
            showToast("请输入联系方式");
            return false;
        } else {
            consignee.setMobile(mobileEdtv.getText().toString());
        }

        if (SPStringUtils.isEmpty(addressEdtv.getText().toString())) {
            showToast("请输入详细地址");
            return false;
        } else {
            consignee.setAddress(addressEdtv.getText().toString());
        }

        if (SPStringUtils.isEmpty(consignee_address_city.getText().toString())) {
            showToast("请选择收货地址");
            return false;
        } else {
            consignee.setAdd_site(consignee_address_city.getText().toString());
        }

        if (SPStringUtils.isEmpty(consigneeZipcode.getText().toString())) {
            showToast("请输入邮政编码");
            return false;
        } else {
            consignee.setZipcode(consigneeZipcode.getText().toString());
        }
        return true;
    }

    @OnClick({R.id.consignee_address_city, R.id.m_del_address, R.id.btnLeft, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consignee_address_city:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtils.hideSoftInput(this);

                // The picker opens with a preset province, city and district selected. The
                // listener is attached right after show, before the user can pick anything.
                CityPickerView cityPicker = new CityPickerView.Builder(this)
                        .textSize(14)
                        .title("地址选择")
                        .titleTextColor("#585858")
                        .backgroundPop(0xa0000000)
                        .titleBackgroundColor("#f5f5f5")
                        .titleTextColor("#585858")
                        .backgroundPop(0xa0000000)
                        .confirTextColor("#55347b")
                        .cancelTextColor("#55347b")
                        .province("山东省")
                        .city("临沂市")
                        .district("河东区")
                        .textColor(Color.parseColor("#000000"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10)
                        .onlyShowProvinceAndCity(false)
                        .build();
                cityPicker.show();
                //监听选择点
                cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The three names are joined with no separator, so 山东省, 临沂市 and 河东区 become
                        // "山东省临沂市河东区". This text is what checkData later copies into add_site.
                        consignee_address_city.setText(province.getName() + city.getName() + district.getName());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.m_del_address:
                myDialog();
                break;
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnRight:
                if (checkData()) {
                    // The token is read with an empty-string default. All other values come from
                    // consignee, which checkData has just filled from the form.
                    String Token = PreferencesUtils.getString(this.getApplicationContext(), "token", "");
                    String consignee_put = consignee.getConsignee();
                    String address = consignee.getAddress();
                    String mobile = consignee.getMobile();
                    String zipcode = consignee.getZipcode();
                    String address_id = consignee.getAddress_id();
                    String is_default = consignee.getIs_default();
                    String consignee_address_city = consignee.getAdd_site();
                    // address_id is sent as passed in for an edit, or unset for a new address.
                    SPPersonRequest.saveUserAddressWithParameter(Token
                            , consignee_put
                            , address
                            , mobile
                            , zipcode
                            , address_id
                            , is_default
                            , consignee_address_city, new SPSuccessListener() {
                                @Override
                                public void onRespone(String msg, Object response) {
                                    showToast(msg);
                                    // Result code 101 tells the starting activity that a save
                                    // succeeded before this screen closes.
                                    setResult(101);
                                    finish();
                                }
                            }, new SPFailuredListener(this) {
                                @Override
                                public void onRespone(String msg, int errorCode) {
                                    // A token error sends the user to the login screen and closes
                                    // this form. Any other failure only shows the message.
                                    if (msg.equals("token错误")) {
                                        Intent intent = new Intent(AddAdressActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        showToast(msg);
                                    }
                                }
                            });
                }
                break;
        }
    }

    private void myDialog() {
        CostomHintDialog.Builder builder = new CostomHintDialog.Builder(this);
        builder.setMessage("确定要删除吗");

        // The dialog is dismissed before the delete request starts, so it does not stay open while
        // waiting for the response.
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delAddress();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }


    /**
     * Deletes using the consignee's address_id and the stored token. On success it shows a toast
     * and finishes without setting a result code. On failure it only shows the server message.
     */
    private void delAddress() {
        String token= PreferencesUtils.getString(this,"token");
        SPPersonRequest.delConsigneeAddressByID(
                token,
                consignee.getAddress_id(), new SPSuccessListener() {
                    @Override
                    public void onRespone(String msg, Object response) {
                        Toast.makeText(AddAdressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, new SPFailuredListener() {
                    @Override
                    public void onRespone(String msg, int errorCode) {
                        Toast.makeText(AddAdressActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void gotoLoginPage() {

    }

    @Override
    public void gotoLoginPage(String from) {

    }



}
