/*
 * Builds and enqueues the like requests on the shared AppApiService: adding a like, cancelling
 * one, and fetching the two paged like lists. Each method encrypts its arguments and a
 * seconds-based timestamp with DesCipher before passing them along with fixed module, controller
 * and action names. Nothing is returned to the caller. Each call is handed to its matching
 * callback, which reports the outcome by posting on EventBus, so callers subscribe there instead
 * of waiting on these methods.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;
import com.quanoria.max99.util.StringUtil;

public class LikeApi {

	/**
	 * Precondition: objectId and type must be non-empty, otherwise IllegalArgumentException is
	 * thrown before any network work starts.
	 */
	public void postLike(String uid, String objectId, String type) {

		if (StringUtil.isEmpty(objectId) || StringUtil.isEmpty(type)) {
			throw new IllegalArgumentException("objectId and objectType can not be null");
		}

		AppApiService quanoriaApiService = ApiClient.getQuanoriaApiService();
		final String aid = DesCipher.DesEncrypt("2");
		// The timestamp is whole seconds: for example, 12345678 ms divided by 1000 becomes "12345"
		// before encryption.
		final String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		// An empty uid is sent as an empty string instead of being encrypted, so a like can be
		// posted without a user.
		final String muid = StringUtil.isEmpty(uid)?"":DesCipher.DesEncrypt(uid);
		final String mobjectId = DesCipher.DesEncrypt(objectId);
		final String mobjectType = DesCipher.DesEncrypt(type);

		final String url = "http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=like";
		LogUtil.debug(url);
		// The callback keeps the plain objectId and type so that its success event can name the
		// object without decrypting anything.
		quanoriaApiService.postLike("Home", "Like", "like", aid, t, muid, mobjectId, mobjectType)
				.enqueue(new PostLikeCallback(this, objectId, type));
	}

	/**
	 * Applies the same checks and encryption as postLike, but calls the cancelLike action and
	 * hands the reply to CancelLikeCallback.
	 */
	public void cancelLike(String uid, String objectId, String type) {
		if (StringUtil.isEmpty(objectId) || StringUtil.isEmpty(type)) {
			throw new IllegalArgumentException("objectId and objectType can not be null");
		}

		AppApiService quanoriaApiService = ApiClient.getQuanoriaApiService();
		final String aid = DesCipher.DesEncrypt("2");
		final String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		final String muid = StringUtil.isEmpty(uid)?"":DesCipher.DesEncrypt(uid);
		final String mobjectId = DesCipher.DesEncrypt(objectId);
		final String mobjectType = DesCipher.DesEncrypt(type);

		final String url = "http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=cancelLike";
		LogUtil.debug(url);
		quanoriaApiService.cancelLike("Home", "Like", "cancelLike", aid, t, muid, mobjectId, mobjectType)
				.enqueue(new CancelLikeCallback(this, objectId, type));
	}

	/**
	 * Unlike postLike, this method does no empty check on uid and always encrypts it. The page
	 * number is turned into text first, so page 2 becomes "2". NewLikeListCallback posts the
	 * result as a CircleCommentListInfo marked 3.
	 */
	public void fetchNewLikeList(String uid,int page) {
		AppApiService quanoriaApiService = ApiClient.getQuanoriaApiService();
		final String aid = DesCipher.DesEncrypt("2");
		final String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		final String muid = DesCipher.DesEncrypt(uid);
		final String p = DesCipher.DesEncrypt(page + "");
		
		final String url = "http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=newLikeList"
				+ "&uid="+muid+"&p="+p;
		LogUtil.debug(url);
		quanoriaApiService.newLikeList("Home", "Like", "newLikeList", aid, t, muid,p)
				.enqueue(new NewLikeListCallback(this));
	}
	
	/**
	 * Mirrors fetchNewLikeList for the newBeLikeList action. NewBeLikeListCallback marks its
	 * result 4, so the two lists stay distinct on the same event type.
	 */
	public void fetchNewBeLikeList(String uid,int page) {
		AppApiService quanoriaApiService = ApiClient.getQuanoriaApiService();
		final String aid = DesCipher.DesEncrypt("2");
		final String t = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
		final String muid = DesCipher.DesEncrypt(uid);
		final String p = DesCipher.DesEncrypt(page + "");
		
		final String url = "http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=newBeLikeList"
				+ "&uid="+muid+"&p="+p;
		LogUtil.debug(url);
		quanoriaApiService.newBeLikeList("Home", "Like", "newBeLikeList", aid, t, muid,p)
				.enqueue(new NewBeLikeListCallback(this));
	}
}
