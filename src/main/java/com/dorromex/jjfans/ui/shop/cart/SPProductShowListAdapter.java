/*
 * Binds a list of order products to rows that show a thumbnail, name, spec, quantity and price,
 * plus two optional action buttons. setData replaces the list and refreshes it, and getView reuses
 * rows through ViewHolder. For each row it decides whether each button shows from the product's
 * fields and the three flags passed to the constructor. Button clicks do no work here: they post a
 * Message carrying the product to the caller's Handler, code 22 for the comment button and 21 for
 * the return button, so the Handler's owner has to handle both codes.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;
import com.dorromex.jjfans.util.LLog;
import com.soubao.tpshop.utils.SPCommonUtils;
import com.soubao.tpshop.utils.SPStringUtils;

import java.util.List;

public class SPProductShowListAdapter extends BaseAdapter {
    private List<SPProduct> mProductLst;
    private Context mContext;
    private Handler mHandler;
    private String TAG = "SPProductShowListAdapter";
    private int comment_btn;
    private int rebate_status;
    private int return_btn;

    /**
     * The three ints stay fixed for the adapter's lifetime: comment_btn must be 1 for any comment
     * button to show, and a rebate_status of 3 blocks a new return request.
     */
    public SPProductShowListAdapter(Context context, Handler mHandler,int comment_btn,int return_btn,int rebate_status){
        this.comment_btn = comment_btn;
        this.rebate_status = rebate_status;
        this.return_btn = return_btn;
        mContext = context;
        this.mHandler = mHandler;
    }

    /**
     * A null list is ignored, so the previous rows stay; otherwise the reference itself is stored
     * and the view is told to rebind.
     */
    public void setData(List<SPProduct> productLst){
        if(productLst != null){
            mProductLst = productLst;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mProductLst == null?0:mProductLst.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductLst == null?null:mProductLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 only when no list has been set; otherwise the product's goods id is converted
        // to a long.
        return mProductLst == null?-1:Long.valueOf(mProductLst.get(position).getGoods_id());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; its child views are cached in a
        // ViewHolder stored as the tag, so reused rows skip findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_show_list_item,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.picIngv = (ImageView) convertView.findViewById(R.id.product_pic_imgv);
            viewHolder.nameTxtv = (TextView) convertView.findViewById(R.id.product_name_txtv);
            viewHolder.specTxtv = (TextView) convertView.findViewById(R.id.product_spec_txtv);
            viewHolder.countTxtv = (TextView) convertView.findViewById(R.id.product_count_txtv);
            viewHolder.priceTxtv = (TextView) convertView.findViewById(R.id.product_price_txtv);
            viewHolder.applyReturnBtn = (Button) convertView.findViewById(R.id.product_apply_return_btn);
            viewHolder.commentBtn = (Button) convertView.findViewById(R.id.product_apply_comment_btn);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SPProduct product = mProductLst.get(position);
        // Passes a URL template with width, height and goods_id placeholders, together with the
        // goods id, to SPCommonUtils.getThumbnail to build the image address.
        String thumlUrl = SPCommonUtils.getThumbnail("http://mall.example//index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", String.valueOf(product.getGoods_id()));
        // Glide shows the placeholder drawable while loading and caches the source image on disk.
        Glide.with(mContext).load(thumlUrl).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.picIngv);
        if(!SPStringUtils.isEmpty(product.getGoods_name())){
            viewHolder.nameTxtv.setText(product.getGoods_name());
        }
        // The spec is cleared explicitly when empty because the row may be a recycled one still
        // showing another product's spec.
        if(!SPStringUtils.isEmpty(product.getSpec_key_name())){
            viewHolder.specTxtv.setText(product.getSpec_key_name());
        }else{
            viewHolder.specTxtv.setText("");
        }
        viewHolder.countTxtv.setText("x" + product.getGoods_num());
        if(!SPStringUtils.isEmpty(product.getGoods_price())){
            viewHolder.priceTxtv.setText("¥" + product.getGoods_price());
        }
        LLog.e("btn",comment_btn+"==="+return_btn+"==="+rebate_status);
        // Visibility is set on every path, including the catch, because a recycled row may still
        // show the button from an earlier product. The comment button shows only when is_comment
        // is "0" and comment_btn is 1. If reading is_comment throws, for example when it is null,
        // the button is hidden and the row still renders.
        try {
            if(product.getIs_comment().equals("0") && comment_btn == 1){
                viewHolder.commentBtn.setVisibility(View.VISIBLE);
                viewHolder.commentBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mHandler != null){
                            // obtainMessage takes a pooled Message already targeted at this
                            // Handler. The captured final product is the one bound on this pass,
                            // because setOnClickListener replaces the listener left on a recycled
                            // button.
                            Message msg = mHandler.obtainMessage(22);
                            msg.obj = product;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
            }else{
                viewHolder.commentBtn.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            viewHolder.commentBtn.setVisibility(View.INVISIBLE);
        }
        // Worked cases: return_btn "1", apply_return 0 and rebate_status 2 give the first label.
        // return_btn "1" with apply_return 1 gives the second label whatever rebate_status is.
        // return_btn "1", apply_return 0 and rebate_status 3 match neither branch, so the button
        // is hidden. Both labels send code 21, so the Handler can tell them apart only through the
        // product's fields.
        try {
            if("1".equals(product.getReturn_btn()) && rebate_status != 3 && product.getApply_return() == 0){
                viewHolder.applyReturnBtn.setVisibility(View.VISIBLE);
                viewHolder.applyReturnBtn.setText("申请售后");
                viewHolder.applyReturnBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mHandler != null){
                            Message msg = mHandler.obtainMessage(21);
                            msg.obj = product;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
            }else if("1".equals(product.getReturn_btn()) && product.getApply_return() == 1){
                viewHolder.applyReturnBtn.setVisibility(View.VISIBLE);
                viewHolder.applyReturnBtn.setText("售后详情");
                viewHolder.applyReturnBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mHandler != null){
                            Message msg = mHandler.obtainMessage(21);
                            msg.obj = product;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
            }else{
                viewHolder.applyReturnBtn.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            viewHolder.applyReturnBtn.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds a row's child views so they are looked up once per inflated row.
     */
    class ViewHolder{
        ImageView picIngv;
        TextView nameTxtv;
        TextView specTxtv;
        TextView countTxtv;
        TextView priceTxtv;
        Button applyReturnBtn;
        Button commentBtn;
    }
}
