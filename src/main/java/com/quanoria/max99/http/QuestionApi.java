/*
 * Sends the three question requests through the shared AppApiService: fetching the category list,
 * fetching a user's questions, and saving a new question. Each method encrypts its arguments and a
 * seconds-based timestamp with DesCipher, passes them with fixed "Api" and "Question" names, and
 * enqueues a callback. The results reach callers only as EventBus posts from QuestionCatCallback,
 * UserQuestionCallback or SaveQuestionCallback.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;

public class QuestionApi {

	/**
	 * Sends no user data, only the encrypted app id and timestamp. The categories arrive as a List
	 * of FeedBackCatData.
	 */
	public void getQuestionCat() {
		AppApiService quanoriaApiService = ApiClient.getQuanoriaApiService();
		final String aid = DesCipher.DesEncrypt("2");
		final String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");

		final String url = "http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Question&a=getQuestionCat";
		LogUtil.debug(url);
		quanoriaApiService.getQuestionCat("Api", "Question", "getQuestionCat", aid, t)
				.enqueue(new QuestionCatCallback(this));

	}

	/**
	 * The uid is encrypted without an empty check. The user's questions arrive as a List of
	 * FeedBackDetialData.
	 */
	public void getUserQuestion(String uid) {
		AppApiService quanoriaApiService = ApiClient.getQuanoriaApiService();
		final String aid = DesCipher.DesEncrypt("2");
		final String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		final String muid = DesCipher.DesEncrypt(uid);

		final String url = "http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=contentList";
		LogUtil.debug(url);
		quanoriaApiService.getUserQuestion("Api", "Question", "getUserQuestion", aid, t, muid)
				.enqueue(new UserQuestionCallback(this));

	}

	/**
	 * All eight arguments are encrypted without checks, including the four image slots.
	 */
	public void saveQuestion(String uid, String info, String image1, String image2, String image3, String image4,
			String qtime, String cid) {
		AppApiService quanoriaApiService = ApiClient.getQuanoriaApiService();
		final String aid = DesCipher.DesEncrypt("2");
		final String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		final String muid = DesCipher.DesEncrypt(uid);
		final String minfo = DesCipher.DesEncrypt(info);
		final String mimage1 = DesCipher.DesEncrypt(image1);
		final String mimage2 = DesCipher.DesEncrypt(image2);
		final String mimage3 = DesCipher.DesEncrypt(image3);
		final String mimage4 = DesCipher.DesEncrypt(image4);
		final String mqtime = DesCipher.DesEncrypt(qtime);
		final String mcid = DesCipher.DesEncrypt(cid);

		final String url = "http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=contentList";
		LogUtil.debug(url);
		// The service method takes its parameters by position, so the order must stay uid, info,
		// image1 to image4, qtime, cid.
		quanoriaApiService.saveQuestion("Api", "Question", "saveQuestion", aid, t, muid, minfo, mimage1,
				mimage2, mimage3, mimage4, mqtime, mcid).enqueue(new SaveQuestionCallback(this));

	}
}
