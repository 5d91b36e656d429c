/*
 * Runs one HTTP request off the UI thread and returns the decrypted reply to a Handler. The custom
 * execute overload must be called first: it builds the request URL, stores the parameters,
 * context, handler and callback code in fields, and prepares a progress dialog. It then starts the
 * task, or, with no network, sends a null message and shows a toast instead. doInBackground posts
 * or gets, decrypts and may save the reply. onPostExecute closes the dialog and sends the text as
 * msg.obj, with the callback code as msg.what.
 */
package com.quanoria.lol.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.lol.until.DES;
import com.quanoria.lol.until.Until;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class JsonAsnyTask extends AsyncTask<String, String, String> {

	private ProgressDialog mProgressDialog;
	private boolean mIsShowDialog = false;
	private int mCallBackCode;
	private Handler mCallBack;
	private List<BasicNameValuePair> mMap;
	Context mContext;
	private String plocalname = "";
	private boolean mIsReadLocal = false;

	@Override
	protected void onPreExecute() {
		if (mIsShowDialog) {
			mProgressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		}catch (IllegalArgumentException e) {
		}
		mCallBack.sendMessage(Message.obtain(mCallBack, mCallBackCode, result));
	}

	@Override
	protected String doInBackground(String... params) {
		String vResult = "";
		// params[1] selects the method: "1" posts and "0" gets; any other value leaves the empty
		// string, which is then decrypted.
		if (params[1].equals("1")) {
			vResult = NetWork.getPostHttpClient(mMap, params[0]);
		} else if (params[1].equals("0")) {
			vResult = NetWork.getHttp(mMap, params[0]);
		}
		vResult = DES.DesDecrypt(vResult);
		if (mIsReadLocal) {
			Until.writeFileSdcard(mContext, plocalname, vResult);
		}
		Until.Log(vResult);
		return vResult;
	}

	public JsonAsnyTask execute(Context pContext, int pCallBackCode,
			String pTag1, String pTag2, String pTag3,
			List<BasicNameValuePair> pList, boolean pIsShowDialog,
			boolean pIsReadLocation, String pLocationName, Handler pHandler) {
		String vUrl = String.format("http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s",
				(URLEncoder.encode(pTag1)), (URLEncoder.encode(pTag2)),
				(URLEncoder.encode(pTag3)),
				(URLEncoder.encode(DES.DesEncrypt(ConnectionUntil.getCID(pContext)))),URLEncoder.encode(DES.DesEncrypt(System.currentTimeMillis()/1000+"")));
		// When pIsReadLocation is true, the reply is saved under the joined tags; for example
		// "Home", "Index" and "banner" give "HomeIndexbanner".
		plocalname = pTag1 + pTag2 + pTag3;
		mIsShowDialog = pIsShowDialog;
		mIsReadLocal = pIsReadLocation;
		mCallBack = pHandler;
		mContext = pContext;
		mMap = pList;
		mCallBackCode = pCallBackCode;
		if (mProgressDialog == null
				|| mProgressDialog.getContext() != pContext) {
			mProgressDialog = new ProgressDialog(pContext);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage("正在连接。。。");
		}
		if (NetWork.isNetworkAvailable(pContext)) {
			// pLocationName reaches doInBackground as params[1], the GET/POST selector.
			execute(vUrl, pLocationName);
		} else {
			pHandler.sendMessage(Message.obtain(pHandler, pCallBackCode, null));
			Toast.makeText(pContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
		}
		return null;
	}

}
