/*
 * Builds and sends user requests through the shared AppApiService: two paged comment list fetches
 * and email registration. Each method passes a fixed value, the current time in seconds and its
 * own arguments through DesCipher.DesEncrypt. It logs a URL and enqueues the call with a callback
 * that gets this manager and posts results on EventBus.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;

/**
 * 用户相关的网络接口访问
 */
public class UserApiManager {


	/**
	 * Results arrive later through CommentReceivedCallback, not as a return value.
	 */
	public void fetchReceivedCommentList(String uid, int page) {
		AppApiService service = ApiClient.getQuanoriaApiService();
		String aid = DesCipher.DesEncrypt("2");
		// Integer division turns milliseconds into whole seconds before DesEncrypt; for example,
		// 5999 ms becomes "5".
		String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		String enUid = DesCipher.DesEncrypt(uid);
		String p = DesCipher.DesEncrypt(String.valueOf(page));
		// This string is built only for the debug log; the request itself is formed from the
		// service call's arguments.
		String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=User&a=newGetCommentList&uid="
				+ enUid + "&p=" + p;
		LogUtil.debug(url);
		// enqueue returns at once; the reply is handled on the callback.
		service.newGetCommentList("Home", "User", "newGetCommentList", aid, t, enUid, p)
				.enqueue(new CommentReceivedCallback(this));
	}

	/**
	 * Follows the same steps as the received list, but with the newCommentList action and
	 * CommentSentCallback, which tags the list as type 2.
	 */
	public void fetchSentCommentList(String uid, int page) {
		AppApiService service = ApiClient.getQuanoriaApiService();
		String aid = DesCipher.DesEncrypt("2");
		// The timestamp is taken fresh on each call, in whole seconds.
		String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		String enUid = DesCipher.DesEncrypt(uid);
		String p = DesCipher.DesEncrypt(String.valueOf(page));
		String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=User&a=newCommentList&uid="
				+ enUid + "&p=" + p;
		LogUtil.debug(url);
		service.newCommentList("Home", "User", "newCommentList", aid, t, enUid, p)
				.enqueue(new CommentSentCallback(this));
	}

	/**
	 * 邮箱用户注册
	 * @param email
	 * @param password
     */
	public void registerWithEmail(String email, String password) {
		AppApiService service = ApiClient.getQuanoriaApiService();
		String aid = DesCipher.DesEncrypt("2");
		String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		// Email and password each go through DesEncrypt before being handed to the service.
		String enEmail = DesCipher.DesEncrypt(email);
		String enPassword = DesCipher.DesEncrypt(password);
		// the password is masked so it never reaches the log
		String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=User&a=emailRegister&email="
				+ email + "&password=***";
		LogUtil.debug(url);
		// The reply goes to UserRegisterCallback, which posts UserData or CommonErrorData.
		service.registerWithEmail("Home", "User", "emailRegister", aid, t, enEmail, enPassword)
				.enqueue(new UserRegisterCallback(this));
	}
}
