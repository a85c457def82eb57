/*
 * Asks for one line of text: the "placeHolder" extra becomes the field's hint, and the "validate"
 * extra is shown as a note beside it. Any click on onButtonClick returns the trimmed text under
 * "value" with result 100 and closes the screen. An empty field returns an empty string.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * Asks for one line of text (extras "placeHolder" and "validate"); ok returns it as "value" with
 * result 100.
 */
public class SPTextFieldViewActivity extends BaseActivity {

    EditText valueEtv;
    TextView validateTxtv;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_text_field);
        ButterKnife.bind(this);
        setActivity_title_name("发票抬头");
    }

    @Override
    protected void processLogic() {
        valueEtv.setHint(getIntent().getStringExtra("placeHolder"));
        validateTxtv.setText(getIntent().getStringExtra("validate"));
    }

    public void onButtonClick(View view) {
        setResult(100, new Intent().putExtra("value", valueEtv.getText().toString().trim()));
        finish();
    }
}
