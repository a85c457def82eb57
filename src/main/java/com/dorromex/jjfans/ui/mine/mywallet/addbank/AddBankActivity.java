package com.dorromex.jjfans.ui.mine.mywallet.addbank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;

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
            default:
                break;
        }
    }
}
