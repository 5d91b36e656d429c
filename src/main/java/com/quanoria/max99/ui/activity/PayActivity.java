/*
 * Lets the user top up a balance by picking one of five preset amounts or typing a custom one,
 * choosing a channel, and creating a pay order through PayRequests.createPayOrder. selectedIndex
 * is shared state: it decides which grid cell PayAmountAdapter highlights and where the pay button
 * takes the amount from. The order reply comes back to payHandler as what 1, which passes the
 * order number and cash to Alipay or WechatPay according to payType at that moment. A what 3
 * message reads a balance from "res.money" and stores it through UserInfo.setGold.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AccountRequest;
import com.quanoria.max99.http.api.PayRequests;
import com.quanoria.max99.thirdparty.alipay.Alipay;
import com.quanoria.max99.thirdparty.wechatpay.WechatPay;
import com.quanoria.max99.ui.model.PayItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.MyGridView;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
	PayActivity activity;
	Button payButton;
	RadioButton alipayRadio,wechatRadio;
	EditText amountEdit;
	MyGridView gridView;
	PayAmountAdapter amountAdapter;
	/**
	 * Six labels against five values: index 5 is the custom slot and has no preset value, which is
	 * why the pay button tests selectedIndex<5 before indexing amountValues.
	 */
	String amountLabels[] = { "20.00元","50.00元","100.00元","200.00元","500.00元","自定义" };
	String amountValues[] = { "20","50","100","200","500" };
	/**
	 * Index into amountLabels; starting at 0 preselects the first preset, and PayAmountAdapter
	 * highlights the cell whose position equals this.
	 */
	int selectedIndex = 0 ;
	int payType = 0 ;//0:微信 1:支付宝
	String orderNote = ""; 
	/* 获取当前支付订单信息 */
	PayItem payItem;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		activity = this;
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		payButton = (Button)findViewById(R.id.btn);
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String amount = "";
				// Indices 0 to 4 are presets and take their amount from amountValues; only index 5
				// reads the custom field.
				if(selectedIndex<5){
					amount = amountValues[selectedIndex];
				}else{
					if(amountEdit.getText().toString().equals("")){
						showToast("请输入充值金额");
						return;
					}	
					amount = amountEdit.getText().toString();	
					// Custom amounts must parse to between 1 and 200000; 0 or anything larger
					// shows a toast and sends no order.
					if(Integer.valueOf(amount) > 200000 || Integer.valueOf(amount) == 0 ){
						showToast("目前仅支持1~200000元之间的充值");
						return;
					}
				}
				// The amount goes out twice, multiplied by 100 and as typed; for example preset
				// index 2 sends "10000" and "100", with payType as "0" or "1".
				PayRequests.createPayOrder(activity,payType+"",Integer.valueOf(amount)*100+"",amount,true, payHandler);
			}
		});
		alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
		wechatRadio = (RadioButton) findViewById(R.id.rb_wechat);
		// Only the Alipay radio has a listener, so payType becomes 1 when it is checked and drops
		// back to 0 whenever it is unchecked.
		alipayRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					payType = 1;
				}else{
					payType = 0;
				}
			}
		});
		amountEdit = (EditText)findViewById(R.id.et);
		amountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the custom text into label slot 5 so that cell reads, for example,
				// "35元"; clearing the field restores the default label, and either way the grid is
				// redrawn.
				if(!amountEdit.getText().toString().equals("")){
					amountLabels[5] = amountEdit.getText().toString()+"元";
					amountAdapter.notifyDataSetChanged();	
				}else{
					amountLabels[5] = "自定义";
					amountAdapter.notifyDataSetChanged();
				}
			}
		});
		gridView = (MyGridView) findViewById(R.id.gridview);
		amountAdapter = new PayAmountAdapter(this);
		gridView.setAdapter(amountAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// Set before notifyDataSetChanged so getView recolors the cells around the new
				// selection.
				selectedIndex = position; 
				// Only the custom cell shows the ll_et input row; picking any preset hides it
				// again.
				if(position == 5){
					findViewById(R.id.ll_et).setVisibility(View.VISIBLE);
					amountAdapter.notifyDataSetChanged();
				}
				else{
					findViewById(R.id.ll_et).setVisibility(View.GONE);
					amountAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	/**
	 * Reads the activity's amountLabels and selectedIndex directly, so the grid always has six
	 * cells and repaints whenever either changes and notify is called.
	 */
	public class PayAmountAdapter extends BaseAdapter {
		
		private Context context;
		
		public PayAmountAdapter(Context context) {
			this.context=context;
		}

		@Override
		public int getCount() {
			return amountLabels.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the label.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final AmountViewHolder viewHolder;
			// The TextView is looked up only on first inflation and cached in the tag; recycled
			// views reuse it.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_pay, null);
				viewHolder =new AmountViewHolder();
				viewHolder.label=(TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder=(AmountViewHolder) convertView.getTag();
			}
			viewHolder.label.setText(amountLabels[position]);
			// Both branches set background and text color, so a recycled cell never keeps the
			// highlight from a previous selection.
			if(position == selectedIndex){
				viewHolder.label.setBackgroundResource(R.drawable.bg_pay_check);
				viewHolder.label.setTextColor(getResources().getColor(R.color.white));
			}
			else{
				viewHolder.label.setBackgroundResource(R.drawable.bg_pay);
				viewHolder.label.setTextColor(getResources().getColor(R.color.gray1));
			}
			return convertView;
		}
		public final class AmountViewHolder {
			public TextView label;
		}
	}
	/**
	 * Receives both the balance reply (what 3) and the created order (what 1); other codes are
	 * ignored.
	 */
	Handler payHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:	//充值余额
				// Parsing happens only when AccountRequest.getMsg returns true for the message.
				if(AccountRequest.getMsg(activity, msg)){
					String money = null;
					JSONObject json;
					try {
						json = new JSONObject((String)msg.obj);
						json = json.getJSONObject("res");
						money = json.getString("money");
						UserInfo userInfo = new UserInfo(activity);
						userInfo.setGold(money);
						// The stored money is divided by 100 for display; for example "12345"
						// shows as 123.45.
						showToast("充值成功,当前余额:"+Double.valueOf(money)/100);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}	
				break;
			case 1:
				if(msg.obj != null){
					// The order JSON becomes a PayItem; a null result means no payment is started.
					payItem = (PayItem) PayRequests.getObjectInto(activity, (String)msg.obj,PayItem.class);
					if(payItem != null){
						// payType is read when the reply arrives, so the channel selected at that
						// moment is used; Alipay gets cash unchanged, while WeChat gets cash times
						// 100, so "50" becomes "5000".
						if(payType == 1){
							new Alipay(activity).pay("余额充值", "余额充值", payItem.getCash(), payItem.getOrderno(),payHandler);
						}
						else if(payType == 0 ){
							new WechatPay(activity, payItem.getOrderno(), Integer.valueOf(payItem.getCash())*100+"");
						}
					}
				}
				break;
			}
		};
	};
}
