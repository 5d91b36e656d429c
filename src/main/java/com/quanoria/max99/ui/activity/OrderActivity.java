/*
 * Lets a user place an hourly order for a game, choosing online or offline mode, a number of hours
 * and an optional voucher, then submits it to the server. Prices arrive as intent extras in
 * hundredths of a yuan and are shown divided by 100 with integer division. Each change of hours or
 * mode goes through refreshPrice, which asks the server for usable vouchers for the new total; the
 * handler's case 2 then rewrites the voucher and total labels. A voucher picked by hand comes back
 * through onActivityResult, and the order button sends the current mode, game, hours and voucher
 * record, with the reply handled in case 1.
 */
package com.quanoria.max99.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.http.api.RedpacketRequest;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.RedPacketItem;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
	OrderActivity activity;
	RadioGroup lineGroup;
	RadioButton onlineRadio, offlineRadio;
	TextView priceText, hoursText, totalText, gameText, lineText, redPacketText, redPacketCountText, totalAmountText,
			redPacketAmountText;
	JSONArray games;
	int selectedGame = 0;
	Button orderButton;
	TextView minusButton, plusButton;
	String gameId = "0";
	/**
	 * Mode sent with the order, "0" for online and "1" for offline; it also decides which price
	 * refreshPrice uses.
	 */
	String lineType = "0";
	/**
	 * Hours ordered, starting at 1; the minus button refuses to go below 1, and hoursText mirrors
	 * this after each refreshPrice.
	 */
	int hours = 1;
	String userId;
	String gameJson;
	/**
	 * Per-hour prices as strings in hundredths of a yuan, parsed with Integer.valueOf wherever
	 * used; a value of "0" means that mode is not offered.
	 */
	String offlinePrice, onlinePrice;
	List<RedPacketItem> redPackets = new ArrayList<RedPacketItem>();
	String rebateMoney, redPacketRecordId;
	String yesCount = "0", noCount = "0";
	/**
	 * Per-hour price in hundredths for the current mode, set only in refreshPrice; hours *
	 * pricePerHour is the pre-voucher total sent to the voucher query and the voucher picker.
	 */
	int pricePerHour = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn:
			order();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		activity = this;

		findViewById(R.id.img_back).setOnClickListener(this);

		orderButton = (Button) findViewById(R.id.btn);
		orderButton.setOnClickListener(this);

		gameText = (TextView) findViewById(R.id.tv_game);
		priceText = (TextView) findViewById(R.id.tv_price);
		onlineRadio = (RadioButton) findViewById(R.id.rb1);
		offlineRadio = (RadioButton) findViewById(R.id.rb2);
		// All four extras are read without checks, so the launching screen must supply uid, game,
		// offline and online.
		userId = getIntent().getExtras().getString("uid");
		gameJson = getIntent().getExtras().getString("game");
		offlinePrice = getIntent().getExtras().getString("offline");
		onlinePrice = getIntent().getExtras().getString("online");
		minusButton = (TextView) findViewById(R.id.tv_minus);
		plusButton = (TextView) findViewById(R.id.tv_plus);
		hoursText = (TextView) findViewById(R.id.tv_hours);
		totalText = (TextView) findViewById(R.id.tv_count);
		lineGroup = (RadioGroup) findViewById(R.id.rg);
		lineText = (TextView) findViewById(R.id.tv_line);
		redPacketText = (TextView) findViewById(R.id.tv_djq);
		redPacketCountText = (TextView) findViewById(R.id.tv_djq_count);
		totalAmountText = (TextView) findViewById(R.id.tv_zong);
		redPacketAmountText = (TextView) findViewById(R.id.tv_red);

		// Must run after every view is bound and every extra is read, since it parses the prices,
		// wires the listeners and fires the first voucher query.
		handleBackPress();

	}

	/**
	 * Chooses which modes to offer from the two prices, selects the first game, installs the
	 * listeners and ends with refreshPrice so the voucher labels fill in once. When both prices
	 * are nonzero the radio group is shown with the online price, matching the default lineType of
	 * "0".
	 */
	private void handleBackPress() {
		if ("0".equals(onlinePrice)) {
			// Integer division drops fractions of a yuan: an offline price of "2550" shows as
			// 25元/小时.
			priceText.setText((Integer.valueOf(offlinePrice) / 100) + "元/小时");
			totalText.setText((Integer.valueOf(offlinePrice) / 100) + "元");
			lineText.setVisibility(View.VISIBLE);
			lineGroup.setVisibility(View.GONE);
			lineText.setText("线下");
			lineType = "1";
		} else if ("0".equals(offlinePrice)) {
			priceText.setText((Integer.valueOf(onlinePrice) / 100) + "元/小时");
			totalText.setText((Integer.valueOf(onlinePrice) / 100) + "元");
			lineText.setVisibility(View.VISIBLE);
			lineGroup.setVisibility(View.GONE);
			lineText.setText("线上");
			lineType = "0";
		} else {
			lineText.setVisibility(View.GONE);
			lineGroup.setVisibility(View.VISIBLE);
			priceText.setText((Integer.valueOf(onlinePrice) / 100) + "元/小时");
			totalText.setText((Integer.valueOf(onlinePrice) / 100) + "元");
		}

		// The first game in the array becomes the default; if parsing fails, gameId keeps "0".
		try {
			games = new JSONArray(gameJson);
			gameText.setText(games.getJSONObject(0).getString("gamename"));
			gameId = games.getJSONObject(0).getString("gameid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		onlineRadio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				priceText.setText((Integer.valueOf(onlinePrice) / 100) + "元/小时");
				lineType = "0";
				refreshPrice();
			}
		});
		offlineRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				priceText.setText((Integer.valueOf(offlinePrice) / 100) + "元/小时");
				lineType = "1";
				refreshPrice();

			}
		});
		findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Labels are built in array order, so the index the dialog returns maps straight
				// back to the same JSON entry.
				String[] items = new String[games.length()];
				for (int i = 0; i < items.length; i++) {
					try {
						items[i] = games.getJSONObject(i).getString("gamename");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				new AlertDialog.Builder(activity).setTitle("选择游戏").setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						selectedGame = which;
						try {
							gameText.setText(games.getJSONObject(which).getString("gamename"));
							gameId = games.getJSONObject(which).getString("gameid");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				}).show();
			}
		});

		plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the count back from hoursText rather than the field; refreshPrice keeps
				// the two equal.
				hours = (Integer.valueOf(hoursText.getText().toString())) + 1;
				refreshPrice();
			}
		});
		minusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At "1" only a toast is shown, so hours stays 1 and no voucher query is sent.
				if ("1".equals(hoursText.getText().toString())) {
					showToast("一起玩时长必须大于1个小时");
				} else {
					hours = (Integer.valueOf(hoursText.getText().toString())) - 1;
					refreshPrice();
				}
			}
		});

		findViewById(R.id.ll_djq).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the voucher picker with the current counts, the pre-voucher total and the
				// applied record id; the choice returns through onActivityResult with request code
				// 10.
				Intent intent = new Intent(activity, MyCommentActivity.class);
				intent.putExtra("redpacket", "1");
				intent.putExtra("yescount", yesCount);
				intent.putExtra("nocount", noCount);
				intent.putExtra("money", hours * pricePerHour + "");
				intent.putExtra("id", redPacketRecordId);
				startActivityForResult(intent, 10);

			}
		});

		refreshPrice();
	}

	/**
	 * Shows the hours, picks the per-hour price for lineType and asks the server for vouchers
	 * matching the new total; the reply lands in handler case 2, which also rewrites totalText.
	 * Example: online price "3000" and 2 hours send "6000".
	 */
	void refreshPrice() {
		hoursText.setText("" + hours);
		if (lineType.equals("0")) {
			pricePerHour = Integer.valueOf(onlinePrice);
		} else {
			pricePerHour = Integer.valueOf(offlinePrice);
		}
		RedpacketRequest.redpacketCount(activity, hours * pricePerHour + "", true, handler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10:
				// An empty rebateMoney means the user chose no voucher, so the record id is
				// cleared and order() then sends an empty id.
				if (CommonUtils.StrIsNull(data.getStringExtra("rebateMoney"))) {
					redPacketRecordId = "";
					rebateMoney = "";
					redPacketText.setText("不使用代金券");
					totalAmountText.setText("");

					redPacketAmountText.setText("");
					totalText.setText((hours * pricePerHour) / 100 + "元");
				} else {
					rebateMoney = data.getStringExtra("rebateMoney");
					redPacketRecordId = data.getStringExtra("rpkrecord_id");
					redPacketText.setText((Integer.valueOf(rebateMoney)) / 100 + "元");
					totalAmountText.setText("总金额 " + (hours * pricePerHour) / 100 + " - ");
					redPacketAmountText.setText("代金券 " + (Integer.valueOf(rebateMoney)) / 100);
					// Total minus voucher, both in hundredths, divided once at the end: 2 hours at
					// "3000" with a "1000" voucher gives (6000 - 1000) / 100 = 50元.
					totalText.setText(((hours * pricePerHour) - Integer.valueOf(rebateMoney)) / 100 + "元");
				}

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Dispatches replies by msg.what: 1 for the order sent by order(), 2 for the voucher query
	 * from refreshPrice, and 5, which moves on to OrderYzmActivity; replies are JSON strings in
	 * msg.obj.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				if (msg.obj != null) {
					try {

						JSONObject obj = new JSONObject((String) msg.obj);
						// A positive status means the order was created; its id from res goes to
						// OrderWaitActivity and this screen closes.
						if (obj.getInt("status") > 0) {
							String orderId = obj.getString("res");
							Intent intent = new Intent(activity, OrderWaitActivity.class);
							intent.putExtra("id", orderId);
							startActivity(intent);
							finish();
						} else if (!obj.isNull("error")) {
							// An error containing the insufficient-balance phrase offers a jump to
							// PayActivity, whose second button takes no action; any other error is
							// shown as a long toast.
							if (obj.getString("error").contains("余额不足")) {
								CommonUtils.createDoubleButtonDialog(activity, "提示", "您的余额不足，是否立即充值?", "立即充值", "稍后再去",
										new OnFinishClickListener() {

											@Override
											public void onFinishClick() {
												startActivity(new Intent(activity, PayActivity.class));

											}
										}, new OnFinishClickListener() {

											@Override
											public void onFinishClick() {

											}
										});
							} else {
								Toast.makeText(activity, obj.getString("error"), Toast.LENGTH_LONG).show();
							}

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			case 2:// 红包数量

				if (UserRequest.getMsg(activity, msg)) {
					try {
						JSONObject obj = new JSONObject((String) msg.obj);
						if (obj.getInt("status") > 0) {
							JSONObject res = obj.getJSONObject("res");
							// Fields missing from the reply keep their earlier values; a count of
							// "0" clears the voucher below.
							if (!res.isNull("yesCount")) {
								yesCount = res.getString("yesCount");
							}
							if (!res.isNull("noCount")) {
								noCount = res.getString("noCount");
							}
							if (!res.isNull("rebateMoney")) {
								rebateMoney = res.getString("rebateMoney");
							}
							// When present, the reply's record replaces one picked by hand, so
							// changing hours or mode swaps the choice for the server's voucher.
							if (!res.isNull("rpkrecord_id")) {
								redPacketRecordId = res.getString("rpkrecord_id");
							}

							redPacketCountText.setText(yesCount + "张可用");
							// With no usable vouchers, the record and amount are cleared so
							// order() sends none; otherwise the current rebateMoney is applied
							// with the same arithmetic as onActivityResult.
							if (yesCount.equals("0")) {
								redPacketText.setText("无可用代金券");
								redPacketRecordId = "";
								rebateMoney = "";
								totalAmountText.setText("");
								redPacketAmountText.setText("");
								totalText.setText((hours * pricePerHour) / 100 + "元");
							} else {
								redPacketText.setText((Integer.valueOf(rebateMoney)) / 100 + "元");
								totalAmountText.setText("总金额 " + (hours * pricePerHour) / 100 + " - ");
								redPacketAmountText.setText("代金券 " + (Integer.valueOf(rebateMoney)) / 100);
								totalText.setText(((hours * pricePerHour) - Integer.valueOf(rebateMoney)) / 100 + "元");
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 5:
				if (UserRequest.getMsg(activity, msg)) {
					Intent intent = new Intent(activity, OrderYzmActivity.class);
					// Forwards every extra this screen received, unchanged, before closing.
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sends the state as it stands; redPacketRecordId is "" once a voucher has been cleared.
	 */
	public void order() {
		OrderRequests.addAnchorOrder(activity, userId, lineType, gameId, hours + "", redPacketRecordId, true, handler);
	}
}
