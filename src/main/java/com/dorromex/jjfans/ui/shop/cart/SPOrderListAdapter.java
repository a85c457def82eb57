/*
 * Binds a list of SPOrder objects to order_list_item rows on the order-list screen. Each row shows
 * prices, the order number, a status label and either a thumbnail gallery or a single product's
 * details, plus two action buttons chosen by status. getView turns the order's status code into
 * the shared flag field and reads it back within the same call to pick the button labels and
 * handlers. Actions first ask for confirmation in a CostomHintDialog, then call SPPersonRequest,
 * and on success call refreshData on the hosting activity, so the context passed in must be an
 * SPOrderListActivity. Thumbnail and button-gallery taps are sent as Messages to the Handler given
 * to the constructor.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.shop.order.LogisticsActivity;
import com.dorromex.jjfans.ui.shop.order.OrderDeteiledActivity;
import com.dorromex.jjfans.ui.shop.order.SPOrderListActivity;
import com.dorromex.jjfans.ui.shop.pay.SPPayListActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.OrderButtonModel;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPOrder;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.view.CostomHintDialog;

import java.util.ArrayList;
import java.util.List;

public class SPOrderListAdapter extends BaseAdapter implements View.OnClickListener {
	private String TAG = "SPOrderListAdapter";
	private int selectIndex;
	private Context mContext;
	/**
	 * Held by reference as given to setData and stays null until setData receives a non-null list,
	 * which is why getCount and getItemId check for null.
	 */
	private List<SPOrder> mOrders;
	/**
	 * May be null; both click forwarders check for null and then do nothing.
	 */
	private Handler mHandler;
	/**
	 * Scratch value written by getView for the row being bound and read later in the same call: 1
	 * to 7 for the known status codes, 0 for any other.
	 */
	int flag = 0;

	/**
	 * The context is later cast to SPOrderListActivity in getView and in the request callbacks, so
	 * any other Context type fails with ClassCastException.
	 */
	public SPOrderListAdapter(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	/**
	 * A null list is ignored, so the rows already shown stay in place; a non-null list replaces
	 * the data and triggers a rebind of the visible rows.
	 */
	public void setData(List<SPOrder> orders) {
		if (orders != null) {
			this.mOrders = orders;
			notifyDataSetChanged();
		}
	}

	/**
	 * Reports zero rows before the first non-null setData.
	 */
	public int getCount() {
		return null == mOrders ? 0 : mOrders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; any other position must be in range, or the list
		// get throws.
		return (null != mOrders && mOrders.size() > 0) ? mOrders
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the order id as the row id by widening it to a long, so an order id of 42 gives
		// 42L; returns -1 only while no list has been set.
		return null == mOrders ? -1 : Long.valueOf(mOrders.get(position)
				.getOrder_id());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.order_list_item, parent, false);
			holder = new ViewHolder();
			holder.orderProductScrollv = (HorizontalScrollView) convertView
					.findViewById(R.id.order_product_scrollv);
			holder.productListGalleryLyaout = (LinearLayout) convertView
					.findViewById(R.id.product_list_gallery_lyaout);
			
			holder.m_ll = (LinearLayout) convertView.findViewById(R.id.m_ll);
			
			holder.orderButtonScrollv = (HorizontalScrollView) convertView
					.findViewById(R.id.order_button_scrollv);
			holder.orderButtonGalleryLyaout = (LinearLayout) convertView
					.findViewById(R.id.order_button_gallery_lyaout);
			holder.orderProductRlayout = (RelativeLayout) convertView
					.findViewById(R.id.order_product_rlayout);
			holder.orderPicImgv = (ImageView) convertView
					.findViewById(R.id.order_pic_imgv);
			holder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			holder.order_num = (TextView) convertView
					.findViewById(R.id.order_num);
			holder.order_status = (TextView) convertView
					.findViewById(R.id.order_status);
			
			holder.tv_price_my = (TextView) convertView
					.findViewById(R.id.tv_price_my);

			holder.tv_price_jb = (TextView) convertView
					.findViewById(R.id.tv_price_jb);
			

			holder.commodity_num = (TextView) convertView
					.findViewById(R.id.commodity_num);
			holder.actual_price = (TextView) convertView
					.findViewById(R.id.actual_price);
			holder.actual_jb_price = (TextView) convertView
					.findViewById(R.id.actual_jb_price);
			
			holder.button_left = (TextView) convertView
					.findViewById(R.id.button_left);
			holder.button_right = (TextView) convertView
					.findViewById(R.id.button_right);
			
			
			
			holder.orderProductNameTxtv = (TextView) convertView
					.findViewById(R.id.order_product_name_txtv);
			holder.orderProductDetailTxtv = (TextView) convertView
					.findViewById(R.id.order_product_detail_txtv);
			holder.orderButtonLayout = (LinearLayout) convertView
					.findViewById(R.id.order_button_layout);
			// Storing the holder in the view's tag lets recycled rows skip all the findViewById
			// lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Kept final so the click handlers below can finish the activity after navigating away.
		final SPOrderListActivity orderListActivity = (SPOrderListActivity) mContext;
		SPOrder order = mOrders.get(position);
		// --------------------------支付主数据---------------------------------------
				String orderAmout = order.getOrder_amount();

				// Per-item prices come from the first goods entry, so every order must have at
				// least one goods entry or get(0) throws.
				final SPOrder.GoodsListBean goodsListBean = order.getGoods_list().get(0);
				
					// Values are shown exactly as the server sends them, with a fixed currency
					// prefix and no number formatting: a price of "12.50" is shown as "RMB¥12.50".
					holder.tv_price_jb.setText("RMB¥"+goodsListBean.getMember_goods_price());
					holder.tv_price_my.setText("RMB¥"+goodsListBean.getRmb_price());
					holder.actual_jb_price.setText("RMB¥"+order.getOrder_amount());	
					holder.actual_price.setText("RMB¥"+order.getRmb_price());		
				

				// 订单编号
				holder.order_num.setText(order.getOrder_sn());
				// 订单状态
				if (order.getOrder_status_code().equals("WAITPAY")){
					// Each known status code sets the label text and color and picks a flag:
					// WAITPAY 1, WAITRECEIVE 2, WAITSEND 3, WAITCCOMMENT 4, FINISH 5, CANCEL 6,
					// CANCELLED 7. The button block below switches on that flag.
					holder.order_status.setText(order.getOrder_status_desc());
					holder.order_status.setTextColor(Color.parseColor("#55347B"));
					flag = 1;
					
				}else if(order.getOrder_status_code().equals("WAITSEND")){
					holder.order_status.setText(order.getOrder_status_desc());
					holder.order_status.setTextColor(Color.parseColor("#55347B"));
					flag = 3;
				}else if(order.getOrder_status_code().equals("WAITRECEIVE")){
					holder.order_status.setTextColor(Color.parseColor("#55347B"));
					holder.order_status.setText(order.getOrder_status_desc());
					flag = 2;
				}else if(order.getOrder_status_code().equals("WAITCCOMMENT")){
					holder.order_status.setTextColor(Color.parseColor("#55347B"));
					flag = 4;
					holder.order_status.setText(order.getOrder_status_desc());
				}else if(order.getOrder_status_code().equals("FINISH")){
					holder.order_status.setTextColor(Color.parseColor("#aeaeae"));
					flag = 5;
					holder.order_status.setText(order.getOrder_status_desc());
				}else if(order.getOrder_status_code().equals("CANCEL")){
					holder.order_status.setTextColor(Color.parseColor("#aeaeae"));
					flag = 6;
					holder.order_status.setText(order.getOrder_status_desc());
				}else if(order.getOrder_status_code().equals("CANCELLED")){
					holder.order_status.setTextColor(Color.parseColor("#aeaeae"));
					flag = 7;
					holder.order_status.setText(order.getOrder_status_desc());
				}else{
					// With flag 0 the button block hides both action buttons.
					flag = 0;
				}
				
				// Total item quantity across the order, used in the summary line.
				int count = 0;
				// Several goods entries get the scrollable thumbnail gallery, and their quantities
				// are added up: entries with quantities 2 and 3 give a count of 5.
				if (order.getGoods_list() != null
						&& order.getGoods_list().size() > 1) {
					// 订单中商品数量大于1，只显示商品的滚动条
					buildProductPreviewGallery(
							holder.productListGalleryLyaout,
							order.getGoods_list(),position);
				
					
					for (int i = 0; i < order.getGoods_list().size(); i++) {
						count += order.getGoods_list().get(i).getGoods_num();
						LLog.e("count", ""+order.getGoods_list().get(i).getGoods_num());
					}
					// Exactly one of the gallery and the single-product layout is visible in each
					// branch, so a recycled row never shows both.
					holder.orderProductScrollv.setVisibility(View.VISIBLE);
					holder.orderProductRlayout.setVisibility(View.GONE);
				} else {
					// A single goods entry shows its name, an "x" quantity such as "x3", and its
					// image.
					if (order.getGoods_list() != null
							&& order.getGoods_list().size() == 1) {
						// 订单中只有一种商品，显示商品的详细信息
						SPOrder.GoodsListBean product = order.getGoods_list().get(0);
						holder.orderProductNameTxtv.setText(product.getGoods_name());
						holder.commodity_num.setText("x"+order.getGoods_list().get(0)
								.getGoods_num());
						String url = product.getOriginal_img();
						
						// The image path is appended to a fixed host prefix. The placeholder shows
						// while Glide loads, and the source image is kept in Glide's disk cache.
						Glide.with(mContext)
								.load("http://shop.example/"+url)
								.placeholder(R.drawable.icon_product_null)
	                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(holder.orderPicImgv);
						// For one entry the count is just its quantity, so 3 gives "共3件商品".
						count = product.getGoods_num();
					}
					holder.orderProductScrollv.setVisibility(View.GONE);
					holder.orderProductRlayout.setVisibility(View.VISIBLE);
				}
				holder.tv_state.setText(order.getOrder_status_desc());
				
				// Count 5 with an order_amount of "99.00" gives "共5件商品 实付款:¥99.00".
				String goodsInfo = "共" + count + "件商品 实付款:¥" + orderAmout;
				holder.orderProductDetailTxtv.setText(goodsInfo);
				
				
				// 订单按钮

				if(flag == 6){
					//删除订单
					holder.button_left.setVisibility(View.VISIBLE);
					// For CANCEL the left button deletes the order and the right button orders the
					// same goods again.
					holder.button_right.setVisibility(View.VISIBLE);
					holder.button_right.setText("再来一单");
					holder.button_left.setText("删除订单");
					holder.button_right.setBackgroundResource(R.drawable.button_bg);
					holder.button_right.setTextColor(Color.parseColor("#55347B"));
					holder.button_left.setTextColor(Color.parseColor("#55347B"));
					holder.button_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Re-order request by order id. On success it restarts MainActivity
							// with extra index 3 and finishes this list; on failure it toasts the
							// server's message.
							SPPersonRequest.getComeData(mContext, order.getOrder_id() + "",
									new SPSuccessListener() {
										@Override
										public void onRespone(String msg, Object obj) {
											Intent intent = new Intent();
											intent.putExtra("index",3);
											intent.setClass(mContext, MainActivity.class);
											// NEW_TASK together with CLEAR_TASK removes the
											// existing back stack, so MainActivity becomes the
											// root of a fresh task.
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											mContext .startActivity(intent);
											orderListActivity.finish();
									
										}
									},
									new SPFailuredListener() {
										@Override
										public void onRespone(String msg, int errorCode) {
											Toast.makeText(mContext,msg , Toast.LENGTH_SHORT).show();
										}
									});
						}
					});
					holder.button_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String id = order.getOrder_id()+"";
							// delReceive only opens a confirmation dialog; nothing is sent unless
							// the user confirms.
							delReceive(id);
						}
					});
				}else if(flag == 1){// 未付款
					
					// Unpaid orders get cancel on the left and pay on the right.
					holder.button_left.setVisibility(View.VISIBLE);
					holder.button_right.setVisibility(View.VISIBLE);
					holder.button_left.setText("取消订单");
					holder.button_right.setText("立即支付");
					holder.button_right.setTextColor(Color.parseColor("#ffffff"));
					holder.button_right.setBackgroundResource(R.drawable.button_bg4);
					holder.button_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) { 
							final int orderId = order.getOrder_id();
							// quxiao asks for confirmation and then hands the id to initNetData.
							quxiao(orderId+"");
						}
					});
					
					
					
					holder.button_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The pay screen receives the order number, the amount and the order
							// id as a String; the list activity is then finished.
							Intent intent = new Intent();
							intent.putExtra("orderSn", order.getOrder_sn());
							intent.putExtra("order_amount", order.getOrder_amount());
	      					intent.putExtra("order_id", order.getOrder_id()+"");
							intent.setClass(mContext, SPPayListActivity.class);
							mContext.startActivity(intent);
							orderListActivity.finish();
							
						}
					});
					
				}else if(flag == 3){
					holder.button_left.setVisibility(View.INVISIBLE);
					holder.button_right.setVisibility(View.INVISIBLE);
					holder.button_right.setText("我要催单");
					holder.button_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(mContext, "我要催单点击事件", Toast.LENGTH_SHORT).show();
						}
					});
				}else if(flag == 4){// 待评价
					// For WAITCCOMMENT and FINISH both buttons are hidden.
					holder.button_left.setVisibility(View.INVISIBLE);
					holder.button_right.setVisibility(View.INVISIBLE);
				}else if(flag == 5){// 交易完成
					holder.button_left.setVisibility(View.INVISIBLE);
					holder.button_right.setVisibility(View.INVISIBLE);
				}
				else if(flag == 2){// 待收货
					// Orders awaiting receipt get view-logistics on the left and confirm-receipt
					// on the right.
					holder.button_left.setVisibility(View.VISIBLE);
					holder.button_right.setVisibility(View.VISIBLE);
					holder.button_left.setText("查看物流");
					holder.button_right.setText("确认收货");
					holder.button_right.setTextColor(Color.parseColor("#ffffff"));
					holder.button_right.setBackgroundResource(R.drawable.button_bg4);
					holder.button_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 查看物流点击事件
							Intent payIntent = new Intent(mContext, LogisticsActivity.class);
							payIntent.putExtra("name",order.getShipping_name());
							// The order id goes to LogisticsActivity as an int extra, while the
							// detail screen below receives it as a String, so each receiver must
							// read the matching type.
							payIntent.putExtra("order_id",order.getOrder_id());
							mContext.startActivity(payIntent);
						}
					});
					
					holder.button_right.setOnClickListener(new View.OnClickListener() {
							
						@Override
						public void onClick(View v) {
							// 确认收货点击事件
							String id = order.getOrder_id()+"";
							// confirmReceive asks for confirmation before it sends the request.
							confirmReceive(id);
							
						}
					});
					
				}else if(flag == 7){//删除订单 再来一单
					// CANCELLED rows get the same delete and re-order actions as flag 6, with the
					// same request and navigation.
					holder.button_left.setText("删除订单");
					holder.button_left.setVisibility(View.VISIBLE);
					holder.button_right.setVisibility(View.VISIBLE);
					holder.button_right.setText("再来一单");
					holder.button_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String id = order.getOrder_id()+"";
							delReceive(id);
						}
					});
					holder.button_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SPPersonRequest.getComeData(mContext, order.getOrder_id() + "",
									new SPSuccessListener() {
										@Override
										public void onRespone(String msg, Object obj) {
											Intent intent = new Intent();
											intent.putExtra("index",3);
											intent.setClass(mContext, MainActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											mContext .startActivity(intent);
											orderListActivity.finish();
										}
									},
									new SPFailuredListener() {
										@Override
										public void onRespone(String msg, int errorCode) {
											Toast.makeText(mContext,msg , Toast.LENGTH_SHORT).show();
										}
									});
						}
					});
				}else{
					// Flag 0 (unknown status) hides both buttons.
					holder.button_left.setVisibility(View.INVISIBLE);
					holder.button_right.setVisibility(View.INVISIBLE);
				}
				// Tapping the row body opens the order detail screen with the order id as a String
				// and the shipping name.
				holder.m_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, OrderDeteiledActivity.class);
						Log.e("SPOrderListAdapter","order.getOrder_id():"+order.getOrder_id());
						intent.putExtra("order_id",order.getOrder_id()+"");
						intent.putExtra("name",order.getShipping_name());
						mContext.startActivity(intent);
					}
				});

		return convertView;
	}
	/**
	 * Shows a confirmation dialog. Confirming dismisses it and calls confirmOrderWithOrderID; on
	 * success the activity reloads its list and a success toast appears. A failure shows a fixed
	 * failure toast instead of the server's message.
	 */
	public void confirmReceive(final String order_id){
		CostomHintDialog.Builder builder = new CostomHintDialog.Builder(mContext);
		builder.setMessage("确定收货吗?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						SPPersonRequest.confirmOrderWithOrderID(mContext, order_id, new SPSuccessListener() {
									@Override
									public void onRespone(String msg, Object obj) {
										((SPOrderListActivity) mContext).refreshData();
										Toast.makeText(mContext, "收货成功", Toast.LENGTH_SHORT).show();
									}
								},
								new SPFailuredListener() {
									@Override
									public void onRespone(String msg, int errorCode) {
										Toast.makeText(mContext, "收货失败", Toast.LENGTH_SHORT).show();
									}
								});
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
	 * Delete flow: confirming calls getDelData, and on success the activity reloads without a
	 * toast. A failure toasts the server's message.
	 */
	public void delReceive(final String order_id){
		CostomHintDialog.Builder builder = new CostomHintDialog.Builder(mContext);
		builder.setMessage("确定删除订单吗?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						SPPersonRequest.getDelData(mContext, order_id,
								new SPSuccessListener() {
									@Override
									public void onRespone(String msg, Object obj) {
										((SPOrderListActivity) mContext).refreshData();
									}
								},
								new SPFailuredListener() {
					        @Override
					        public void onRespone(String msg, int errorCode) {
					        	Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					        }
						});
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
	 * Cancel flow: the dialog only gathers confirmation, and initNetData does the actual request.
	 */
	public void quxiao(final String order_id){
		CostomHintDialog.Builder builder = new CostomHintDialog.Builder(mContext);
		builder.setMessage("确定取消订单吗?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						initNetData(order_id);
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
	 * Unlike the other requests, this one takes the token stored in preferences under "token"
	 * instead of the context. On success it toasts and then asks the activity to reload; on
	 * failure it toasts the server's message.
	 */
	private void initNetData(String orderId){
		SPPersonRequest.cancelOrderWithOrderID(PreferencesUtils.getString(mContext, "token", ""),
				orderId,
				new SPSuccessListener() {
					@Override
					public void onRespone(String msg, Object obj) {
						Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
						((SPOrderListActivity) mContext).refreshData();
					}
				},
				new SPFailuredListener() {
					
					@Override
					public void onRespone(String msg, int errorCode) {
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				});
		
	}
	/**
	 * Attached to gallery thumbnails, whose tag is the row position. A tap in row 2 parses tag 2
	 * and sends message what 11 with mOrders.get(2) as obj.
	 */
	public View.OnClickListener orderButtonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// 商品滑动条上的按钮点击事件
			int position = Integer.valueOf(v.getTag().toString());
			
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage(11);
				SPOrder order = mOrders.get(position);
				msg.obj = order;
				mHandler.sendMessage(msg);
			}
		}
	};

	/**
	 * Used by buttons from buildProductButtonGallery, which carry two keyed tags: key_tag_index1
	 * holds the action code and key_tag_index2 the row position. The message's what is replaced by
	 * the action code, so a button tagged 668 in row 4 sends what 668 with mOrders.get(4).
	 */
	@Override
	public void onClick(View v) {
		// 订单滑动条上的按钮点击事件
		int tag = Integer.valueOf(v.getTag(R.id.key_tag_index1).toString());
		int position = Integer
				.valueOf(v.getTag(R.id.key_tag_index2).toString());

		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(10);
			SPOrder order = mOrders.get(position);
			msg.obj = order;
			msg.what = tag;
			mHandler.sendMessage(msg);
		}

	}

	/**
	 * Old thumbnails are removed first because recycled rows keep their earlier children. Each
	 * thumbnail is tagged with the row position, not its product index, so any thumbnail tap
	 * reports the whole order.
	 */
	private void buildProductPreviewGallery(LinearLayout gallery,
                                            List<SPOrder.GoodsListBean> products, int position) {
		gallery.removeAllViews();
		for (int i = 0; i < products.size(); i++) {
			String url = products.get(i).getOriginal_img();
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.activity_index_gallery_item, gallery, false);
			view.setOnClickListener(orderButtonClickListener);
			view.setTag(position);
			ImageView img = (ImageView) view
					.findViewById(R.id.id_index_gallery_item_image);
			Glide.with(mContext).load("http://shop.example/"+url)
					.placeholder(R.drawable.icon_product_null)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(img);
			gallery.addView(view);
		}
	}

	/**
	 * Clears the gallery and then adds buttons in list order. A null or empty list yields one
	 * default button tagged 703. setFocusable(false) keeps these buttons from taking focus away
	 * from the list row.
	 */
	private void buildProductButtonGallery(LinearLayout gallery,
			List<OrderButtonModel> buttonModels, int position) {
		gallery.removeAllViews();

		if (buttonModels == null || buttonModels.size() <= 0) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.order_button_gallery_item, gallery, false);
			Button button = (Button) view
					.findViewById(R.id.id_index_gallery_item_button);
			button.setText("查看详情");
			button.setFocusable(false);
			button.setTag(R.id.key_tag_index1, 703);
			button.setTag(R.id.key_tag_index2, position);
			button.setBackgroundResource(R.drawable.tag_button_bg_unchecked);
			button.setOnClickListener(this);
			gallery.addView(view);
		} else {

			for (int i = 0; i < buttonModels.size(); i++) {
				OrderButtonModel buttonModel = buttonModels.get(i);
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.order_button_gallery_item, gallery, false);
				Button button = (Button) view
						.findViewById(R.id.id_index_gallery_item_button);
				button.setText(buttonModel.getText());
				button.setFocusable(false);
				button.setTag(R.id.key_tag_index1, buttonModel.getTag());
				button.setTag(R.id.key_tag_index2, position);
				// Lit models get the checked background, and all others get the unchecked one.
				if (buttonModel.isLight()) {
					button.setBackgroundResource(R.drawable.tag_button_bg_checked);
				} else {
					button.setBackgroundResource(R.drawable.tag_button_bg_unchecked);
				}

				button.setOnClickListener(this);
				gallery.addView(view);
			}

		}

	}

	/**
	 * Builds button models from the order's server flags, in the fixed order pay, cancel, receive,
	 * shipping, adding one only when its flag equals 1. For example, pay_btn 1 and cancel_btn 1
	 * give a lit pay button tagged 667 followed by an unlit cancel button tagged 666. If no flag
	 * is set the list is empty.
	 */
	public List<OrderButtonModel> getOrderButtonModelByOrder(SPOrder order) {
		List<OrderButtonModel> buttons = new ArrayList<OrderButtonModel>();
		if (order.getPay_btn() == 1) {
			OrderButtonModel payModel = new OrderButtonModel("支付",
					667, true);
			buttons.add(payModel);
		}
		if (order.getCancel_btn() == 1) {
			OrderButtonModel cancelModel = new OrderButtonModel("取消订单",
					666, false);
			buttons.add(cancelModel);
		}
		if (order.getReceive_btn() == 1) {
			OrderButtonModel cancelModel = new OrderButtonModel("确认收货",
					668, true);
			buttons.add(cancelModel);
		}
		if (order.getShipping_btn() == 1) {
			OrderButtonModel cancelModel = new OrderButtonModel("查看物流",
					669, true);
			buttons.add(cancelModel);
		}
		return buttons;
	}

	/**
	 * Caches the child views of one inflated row; created once per inflation and read back through
	 * the row view's tag.
	 */
	class ViewHolder {
		
		private LinearLayout m_ll ,productListGalleryLyaout;
		
		 private TextView tv_price_my,tv_price_jb;
		
		private LinearLayout orderButtonGalleryLyaout;
		private TextView order_num, order_status;
		private TextView orderProductNameTxtv,button_left,button_right;
		private TextView orderProductDetailTxtv, commodity_num, actual_price,
		actual_jb_price,tv_state ;
		private LinearLayout orderButtonLayout;
		private ImageView orderPicImgv;
		private RelativeLayout orderProductRlayout;
		private HorizontalScrollView orderProductScrollv,
				orderButtonScrollv;
	}

}
