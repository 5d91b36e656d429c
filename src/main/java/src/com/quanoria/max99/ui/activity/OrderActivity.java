/*
 * Builds the booking form for a game-companion order from intent extras: the target user's uid, a
 * JSON array describing the game, and online and offline hourly prices as strings.
 * exitOnDoubleBack fixes the order type from whichever price is "0", fills the views and wires the
 * listeners. refreshTotal then sends quantity × unit price to RedPacketApi. A coupon choice comes
 * back through onActivityResult with request code 10 and sets rebateMoney and rebateRecordId. The
 * order button passes these fields to OrderApi.addAnchorOrder, and both API calls deliver their
 * replies to responseHandler.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.http.api.RedPacketApi;
import com.quanoria.max99.ui.model.RedPacketItem;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 下单页面
 *
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

	OrderActivity activity;
	int mode = 0;
	/**
	 * Stays "0" if the game JSON cannot be parsed in exitOnDoubleBack.
	 */
	String gameId = "0";
	String orderType = "0"; // 类型 0:线上陪玩 1:线下陪玩
	int quantity = 1; // 数量
	List<RedPacketItem> redPacketList = new ArrayList<RedPacketItem>();

	/**
	 * Null until a coupon result arrives and "" after the user declines one; order() sends it as
	 * it stands.
	 */
	String rebateRecordId;
	String rebateMoney;
	String userId;
	String gameJson;
	String offlinePrice;
	String onlinePrice;
	TextView gameNameText;
	Button orderButton;
	TextView priceHourText2;
	TextView priceHourText;
	RadioButton onlineRadio;
	RadioButton offlineRadio;
	TextView countText;
	TextView couponMoneyText;
	TextView feeText;
	TextView totalAmountText;
	TextView couponLabelText;
	String selectedCoupon = "0";
	String pendingPrice = "0";
	/**
	 * Set only by refreshTotal; onActivityResult reuses it, so the discount maths depends on
	 * refreshTotal having run first.
	 */
	int unitPrice = 0;
	/**
	 * Receives the replies of both the red-packet count request and the order submission.
	 */
	Handler responseHandler = new OrderHandler(this);
	TextView hourSelectView;
	TextView couponSelector;
	TextView statusText;
	JSONArray gameArray;
	RadioGroup typeGroup;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);

		activity = this;

		findViewById(R.id.button_close).setOnClickListener(this);
		orderButton = (Button) findViewById(R.id.button_button);
		orderButton.setOnClickListener(this);
		gameNameText = (TextView) findViewById(R.id.game_name);
		priceHourText2 = (TextView) findViewById(R.id.player_info);
		onlineRadio = (RadioButton) findViewById(R.id.radio_0);
		offlineRadio = (RadioButton) findViewById(R.id.radio_1);
		// Prices are kept as strings because exitOnDoubleBack compares them with "0" and
		// refreshTotal parses them later.
		userId = getIntent().getExtras().getString("uid");
		gameJson = getIntent().getExtras().getString("game");
		offlinePrice = getIntent().getExtras().getString("offline");
		onlinePrice = getIntent().getExtras().getString("online");

		hourSelectView = (TextView) findViewById(R.id.playing_hour);
		couponSelector = (TextView) findViewById(R.id.hour_consution);
		countText = (TextView) findViewById(R.id.count);
		priceHourText = (TextView) findViewById(R.id.price_hour);
		typeGroup = (RadioGroup) findViewById(R.id.radiogroup_type);
		statusText = (TextView) findViewById(R.id.status);
		couponMoneyText = (TextView) findViewById(R.id.coupon_money);
		feeText = (TextView) findViewById(R.id.fee_text);
		totalAmountText = (TextView) findViewById(R.id.total_amount);
		couponLabelText = (TextView) findViewById(R.id.coupon_label);

		// Must run after every findViewById above, because it writes into those views and attaches
		// their listeners.
		exitOnDoubleBack();
	}

	private void exitOnDoubleBack() {

		// An online price of "0" means only offline play is offered, so the type choice is hidden
		// and orderType is forced to "1".
		if ("0".equals(onlinePrice)) {
			priceHourText2.setText(offlinePrice + "金币/时");
			priceHourText.setText(offlinePrice + "金币");
			statusText.setVisibility(View.VISIBLE);
			typeGroup.setVisibility(View.GONE);
			statusText.setText("线下");

			orderType = "1";

		} else if ("0".equals(offlinePrice)) {
			priceHourText2.setText(onlinePrice + "金币/时");
			priceHourText.setText(onlinePrice + "金币");
			statusText.setVisibility(View.VISIBLE);
			typeGroup.setVisibility(View.GONE);
			statusText.setText("线上");

			orderType = "0";
		} else {
			statusText.setVisibility(View.GONE);
			typeGroup.setVisibility(View.VISIBLE);
			priceHourText2.setText(onlinePrice + "金币/时");
			priceHourText.setText(onlinePrice + "金币");
		}

		// Only the first element of the game array is read; on a JSONException the game name stays
		// unset and gameId keeps "0".
		try {
			gameArray = new JSONArray(gameJson);
			gameNameText.setText(gameArray.getJSONObject(0).getString("gamename"));
			gameId = gameArray.getJSONObject(0).getString("gameid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		onlineRadio.setOnClickListener(new OrderSortFirstListener(this));

		offlineRadio.setOnClickListener(new OrderSortSecondListener(this));

		findViewById(R.id.game_choose).setOnClickListener(new OrderGameDialogClickListener(this));

		// The listener attached to couponSelector is a PlayHourIncreaseListener, and
		// hourSelectView gets a PlayHourDecreaseListener.
		couponSelector.setOnClickListener(new PlayHourIncreaseListener(this));

		hourSelectView.setOnClickListener(new PlayHourDecreaseListener(this));

		findViewById(R.id.linearlayout_select).setOnClickListener(new RedPacketClickListener(this));

		// Called last so the first total uses the orderType already settled above.
		refreshTotal();
	}

	/**
	 * Picks the unit price for the current orderType and asks for red-packet data for the total;
	 * for example, quantity 2 with online price "30" sends "60". Integer.valueOf throws
	 * NumberFormatException if the chosen price is not plain integer text.
	 */
	final void refreshTotal() {
		countText.setText(quantity + "");
		if (orderType.equals("0")) {
			unitPrice = Integer.valueOf(onlinePrice);
		} else
			unitPrice = Integer.valueOf(offlinePrice);
		RedPacketApi.redpacketCount(activity, (quantity * unitPrice) + "", true, responseHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10:

				// With a coupon, for example quantity 2, unit price 30 and rebateMoney "10", the
				// summary reads "总金额 60 - " and the price shows "50金币".
				if (!CommonUtils.StrIsNull(data.getStringExtra("rebateMoney"))) {
					rebateMoney = data.getStringExtra("rebateMoney");
					rebateRecordId = data.getStringExtra("rpkrecord_id");
					couponMoneyText.setText(rebateMoney + "金币");
					totalAmountText.setText("总金额 " + quantity * unitPrice + " - ");
					couponLabelText.setText("代金券 " + rebateMoney);

					priceHourText.setText((quantity * unitPrice - Integer.valueOf(rebateMoney)) + "金币");
				} else {
					// Clearing both fields to "" makes order() submit an empty record id and
					// restores the undiscounted total.
					rebateRecordId = "";
					rebateMoney = "";
					couponMoneyText.setText("不使用代金券");
					totalAmountText.setText("");
					couponLabelText.setText("");
					priceHourText.setText((quantity * unitPrice) + "金币");
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Sends the form exactly as it stands in the fields, including any coupon record id set by
	 * onActivityResult.
	 */
	public void order() {

		OrderApi.addAnchorOrder(activity, userId, orderType, gameId, "" + quantity, rebateRecordId, true, responseHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_button:
			order();
			break;
		case R.id.button_close:
			finish();
			break;
		default:
			break;
		}
	}
}
