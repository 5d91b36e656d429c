/*
 * Collects order, phone-binding, account, feedback and comment actions as static methods. Each
 * method assembles a BasicNameValuePair list and forwards it to the inherited GetJson helper with
 * a module, controller, action, integer code, string flag and the caller's Handler.
 * Caller-supplied strings are passed through DesCipher.DesEncrypt. Where the current user is
 * involved, the id comes from a new UserInfo and is added unencrypted. No method reads a reply or
 * keeps state, so each call is independent and the order of calls is left to the caller.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderRequests extends BaseRequest {


	/**
	 * 查询是否已经验证 判断是否已经绑定手机
	 * 
	 * @param context
	 * @param showLoading
	 * @param handler
	 */
	public static void GetStatus(Context context, boolean showLoading,
			Handler handler) {

		// Sends only the current user's id, with code 4 and flag "0"; isTogetherPlayByUid uses the
		// same shape and the same code.
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		GetJson(context, "Home", "Order", "getUserPhone", 4, list, showLoading,
				"0", false, handler);

	}

	/**
	 * 根据手机号码和验证码得到信息
	 * 
	 * @param context
	 * @param phone
	 * @param code
	 * @param showLoading
	 * @param handler
	 */
	public static void checkIdentifyingCode(Context context, String phone,
			String code, boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// phone and code are encrypted separately. savePhoneByUid sends the identical three fields
		// but to Home/User instead of Home/Order.
		list.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(phone)));
		list.add(new BasicNameValuePair("code", DesCipher.DesEncrypt(code)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		// Uses code 1 and flag "1", the same pair savePhoneByUid passes, so the two calls differ
		// only in controller and action.
		GetJson(context, "Home", "Order", "checkIdentifyingCode", 1, list,
				showLoading, "1", false, handler);
	}

	/**
	 * 绑定员工手机号码
	 * 
	 * @param context
	 * @param phone
	 * @param code
	 * @param showLoading
	 * @param handler
	 */
	public static void savePhoneByUid(Context context, String phone,
			String code, boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(phone)));
		list.add(new BasicNameValuePair("code", DesCipher.DesEncrypt(code)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		GetJson(context, "Home", "User", "savePhoneByUid", 1, list,
				showLoading, "1", false, handler);

	}

	/**
	 * 分钟计费模式下,订单申请在线
	 * 
	 * @param context
	 * @param id
	 * @param uid
	 * @param showLoading
	 * @param handler
	 */
	public static void openMinuteCharging(Context context, String id,
			String uid, boolean showLoading, Handler handler) {

		// Here uid is a caller argument and is encrypted, whereas most methods in this class read
		// it unencrypted from UserInfo.
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(uid)));
		// Uses code 1 and flag "1" on the Home/Order module.
		GetJson(context, "Home", "Order", "openMinuteCharging", 1, list,
				showLoading, "1", false, handler);

	}

	/**
	 * 根据订单ID获取信息
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void getOrderInfo(Context context, String id,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// Sends only the encrypted id, with no uid, using flag "0".
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));

		GetJson(context, "Home", "Order", "getOrderInfo", 1, list,
				showLoading, "0", false, handler);

	}

	/**
	 * 获取用户金额明细
	 * 
	 * @param context
	 * @param lastid
	 * @param showLoading
	 * @param handler
	 */
	public static void userAccountDetail(Context context, String lastid,
			boolean showLoading, Handler handler) {

		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// userAccountDetail and anchorAccountDetail build the same lastid and uid pair and differ
		// only in their Home/Account action name.
		list.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		// Uses code 1 and flag "0", the same as anchorAccountDetail below.
		GetJson(context, "Home", "Account", "userAccountDetail", 1, list,
				showLoading, "0", false, handler);
	}

	/**
	 * 获取员工金额明细
	 * 
	 * @param context
	 * @param lastid
	 * @param showLoading
	 * @param handler
	 */
	public static void anchorAccountDetail(Context context, String lastid,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home", "Account", "anchorAccountDetail", 1, list,
				showLoading, "0", false, handler);
	}

	/**
	 * 拒绝 现实订单或者 抢单 用户操作
	 * 
	 * @param context
	 * @param id
	 * @param rejectdesc
	 * @param showLoading
	 * @param handler
	 */
	public static void realityOrder(Context context, String id,
			String rejectdesc, boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// rejectdesc is encrypted like id; both come from the caller, while uid is added last from
		// UserInfo.
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("rejectdesc", DesCipher
				.DesEncrypt(rejectdesc)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		// Uses code 1 and flag "1".
		GetJson(context, "Home", "Order", "realityOrder", 1, list, showLoading,
				"1", false, handler);
	}

	/**
	 * 现实订单支付 或者 抢单支付 用户操作
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void buyRealityOrder(Context context, String id,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// Sends id plus the current uid with code 2 and flag "1". modifyOrderKeepType,
		// togetherPlay, acceptOrder and anchorConfirmed build the same two fields and differ in
		// action and code (5, 3, 2, 3).
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		GetJson(context, "Home", "Order", "buyRealityOrder", 2, list,
				showLoading, "1", false, handler);

	}

	/**
	 * 修改订单信息转换成抢单钮的操作
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void modifyOrderKeepType(Context context, String id,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		GetJson(context, "Home", "Order", "modifyOrderKeepType", 5, list,
				showLoading, "1", false, handler);

	}

	/**
	 * 根据用户id查看员工是否一起游玩
	 * 
	 * @param context
	 * @param showLoading
	 * @param handler
	 */
	public static void isTogetherPlayByUid(Context context, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();

		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		// Uses code 4 and flag "0", matching getUserPhone.
		GetJson(context, "Home", "Order", "isTogetherPlayByUid", 4, list,
				showLoading, "0", false, handler);

	}

	/**
	 * 获取客服详情
	 * 
	 * @param context
	 * @param showLoading
	 * @param handler
	 */
	public static void csDetail(Context context, boolean showLoading,
			Handler handler) {
		// The list stays empty, so csDetail sends no fields at all, only the action with code 2
		// and flag "0".
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();

		GetJson(context, "Home", "Order", "csDetail", 2, list, showLoading,
				"0", false, handler);

	}

	/**
	 * 员工拒绝或同意一起游玩操作
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void togetherPlay(Context context, String id,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home", "Order", "togetherPlay", 3, list,
				showLoading, "1", false, handler);

	}

	/**
	 * 抢单订单置过期操作
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void orderExpire(Context context, String id,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// Only the encrypted id is sent, without a uid, using code 4 and flag "0".
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		GetJson(context, "Home", "Order", "orderExpire", 4, list,
				showLoading, "0", false, handler);

	}

	/**
	 * 主播同意或者拒绝 抢单
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void acceptOrder(Context context, String id,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		// Uses code 2 and flag "1", like buyRealityOrder.
		GetJson(context, "Home", "Order", "acceptOrder", 2, list, showLoading,
				"1", false, handler);

	}

	/**
	 * 员工申请在线
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void anchorConfirmed(Context context, String id,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));

		// Uses code 3 and flag "1", like togetherPlay.
		GetJson(context, "Home", "Order", "anchorConfirmed", 3, list,
				showLoading, "1", false, handler);

	}

	/**
	 * 用户下订单
	 * 
	 * @param context
	 * @param anchorid
	 * @param type
	 * @param gameid
	 * @param hours
	 * @param rpkrecord_id
	 * @param showLoading
	 * @param handler
	 */
	public static void addAnchorOrder(Context context, String anchorid,
			String type, String gameid, String hours, String rpkrecord_id,
			boolean showLoading, Handler handler) {

		// All five caller values are encrypted one by one in this fixed order before the
		// unencrypted uid is added. Each must be a string, so a number of hours is passed as text
		// such as "2".
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("anchorid", DesCipher
				.DesEncrypt(anchorid)));
		list.add(new BasicNameValuePair("type", DesCipher.DesEncrypt(type)));
		list.add(new BasicNameValuePair("gameid", DesCipher.DesEncrypt(gameid)));
		list.add(new BasicNameValuePair("hours", DesCipher.DesEncrypt(hours)));
		list.add(new BasicNameValuePair("rpkrecord_id", DesCipher
				.DesEncrypt(rpkrecord_id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		// Uses code 1 and flag "1".
		GetJson(context, "Home", "Order", "addAnchorOrder", 1, list,
				showLoading, "1", false, handler);
	}

	/**
	 * 订单评价
	 * 
	 * @param context
	 * @param id
	 * @param score
	 * @param content
	 * @param showLoading
	 * @param handler
	 */
	public static void addOrderComment(Context context, String id,
			String score, String content, boolean showLoading, Handler handler) {

		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// score is a String, so a numeric rating must be converted by the caller before it is
		// encrypted along with id and content.
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("score", DesCipher.DesEncrypt(score)));
		list.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		// This call goes to the Home/OrderComment module rather than Home/Order, with code 1 and
		// flag "1".
		GetJson(context, "Home", "OrderComment", "addOrderComment", 1, list,
				showLoading, "1", false, handler);
	}

	/**
	 * 违规订单后的员工投诉
	 * 
	 * @param context
	 * @param id
	 * @param acceptdesc
	 * @param showLoading
	 * @param handler
	 */
	public static void addOrderComplain(Context context, String id,
			String acceptdesc, boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// acceptdesc carries the complaint text and is encrypted alongside id.
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("acceptdesc", DesCipher
				.DesEncrypt(acceptdesc)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		// Uses code 1 and flag "1".
		GetJson(context, "Home", "Order", "addOrderComplain", 1, list,
				showLoading, "1", false, handler);
	}

	/**
	 * 查询订单列表 ————心愿单（无订单选手列表）
	 * 
	 * @param context
	 * @param lastid
	 * @param showLoading
	 * @param handler
	 */
	public static void getAnchorOrderList(Context context, String lastid,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// getAnchorOrderList and getUserOrderList send identical lastid and uid fields and differ
		// only in the action name.
		list.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		// Uses code 1 and flag "0", as getUserOrderList does.
		GetJson(context, "Home", "Order", "getAnchorOrderList", 1, list,
				showLoading, "0", false, handler);
	}

	/**
	 * 根据用户ID查看用户的订单
	 * 
	 * @param context
	 * @param lastid
	 * @param showLoading
	 * @param handler
	 */
	public static void getUserOrderList(Context context, String lastid,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("lastid", DesCipher.DesEncrypt(lastid)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home", "Order", "getUserOrderList", 1, list,
				showLoading, "0", false, handler);
	}

	/**
	 * 意见反馈
	 * 
	 * @param context
	 * @param type
	 * @param content
	 * @param showLoading
	 * @param handler
	 */
	public static void addUserFeedback(Context context, String type,
			String content, boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// type and content are both encrypted strings; this call goes to Home/User rather than
		// Home/Order.
		list.add(new BasicNameValuePair("type", DesCipher.DesEncrypt(type)));
		list.add(new BasicNameValuePair("content", DesCipher
				.DesEncrypt(content)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		// Uses code 1 and flag "1".
		GetJson(context, "Home", "User", "addUserFeedback", 1, list,
				showLoading, "1", false, handler);
	}

	/**
	 * 订单评价列表
	 * 
	 * @param context
	 * @param id
	 * @param page
	 * @param showLoading
	 * @param handler
	 */
	public static void orderCommentList(Context context, String id,
			String page, boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(id)));
		// page arrives as a String here, so unlike GetInfo in NewsRequests no conversion happens
		// before encryption.
		list.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(page)));
		// Goes to Home/OrderComment with code 1 and flag "0".
		GetJson(context, "Home", "OrderComment", "orderCommentList", 1, list,
				showLoading, "0", false, handler);

	}

	public static void orderEnd(Context context, String id, String data,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(data)));
		// Both caller values are encrypted, and the request uses code 2 and flag "1".
		GetJson(context, "Home", "Order", "orderEnd", 2, list,
				showLoading, "1", false, handler);

	}
}
