/*
 * Turns a circle's post-list reply into one CircleDynamicListInfo for the UI. JsonUtil maps the
 * JSON body to CircleDynamicListData. Its pinned list and then its common list are copied field by
 * field into CircleDynamicInfo objects, which all go into a single list. The circle's follow flag,
 * its tid and the is_final marker are added, and the wrapper is posted on the default EventBus.
 * Nothing is posted when the request fails, the reply is non-2xx, the body is empty, or
 * circle_info is missing.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.CircleDynamicDetailData;
import com.quanoria.max99.http.model.CircleDynamicListData;
import com.quanoria.max99.http.model.CircleDynamicListDetailData;
import com.quanoria.max99.ui.model.CircleDynamicInfo;
import com.quanoria.max99.ui.model.CircleDynamicListInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CircleDynamicListCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;

	CircleDynamicListCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(Throwable t) {
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		// Non-2xx replies are dropped here, and onFailure is empty, so subscribers receive no
		// event in either case.
		if (response.isSuccess()) {
			try {
				String payload = response.body().string();

				// Add order sets the order of the posted list: all pinned entries first, then all
				// common entries, each group in server order.
				List<CircleDynamicInfo> circleDynamicListInfos = new ArrayList<CircleDynamicInfo>();
				// 解析json（取值）
				if (!TextUtils.isEmpty(payload)) {
					CircleDynamicListData circleDynamicListData = JsonUtil
							.getObjectData(payload, CircleDynamicListData.class);

					// Declared outside the null check so the follow flag and the final post can
					// still test it when the mapped data is null. It then stays null and no event
					// is sent.
					CircleDynamicDetailData circle_info = null;
					if (circleDynamicListData != null) {
						// 置顶数据
						List<CircleDynamicListDetailData> top_list = circleDynamicListData.getTop_list();
						
						// 圈子信息
						circle_info = circleDynamicListData.getCircle_info();
						
						// A missing pinned list adds no items, and the common list below is still
						// processed.
						if (top_list != null) {
							for (CircleDynamicListDetailData circleDynamicListDetailData : top_list) {
								// 封装数据
								CircleDynamicInfo circleDynamicInfo = new CircleDynamicInfo();
								// Pinned entries carry true here, and common entries get false in
								// the second loop.
								circleDynamicInfo.setIsTop(true);
								
								String content = circleDynamicListDetailData.getContent();
								// Null or empty content is stored as an empty string, so the info
								// object never holds null text here. The avatar below follows the
								// same rule.
								if (!TextUtils.isEmpty(content)) {
									circleDynamicInfo.setContent(content);
								} else {
									circleDynamicInfo.setContent("");
								}
								
								circleDynamicInfo.setName(circleDynamicListDetailData.getNickname());
								circleDynamicInfo.setTime(circleDynamicListDetailData.getCreatetime());
								
								String avatar = circleDynamicListDetailData.getAvatar();
								if (!TextUtils.isEmpty(avatar)) {
									circleDynamicInfo.setUrl_avatar(avatar);
								} else {
									circleDynamicInfo.setUrl_avatar("");
								}
								
								boolean isCare = false;
								// 2已关注
								String is_care = circleDynamicListDetailData.getIsAtt();
								// The author follow state is true only for the exact string "2".
								// Any other value, including "1", null or empty, means not
								// followed. The raw code is still kept through setIsAtt further
								// down.
								if ("2".equals(is_care)) {
									isCare = true;
								}
								
								circleDynamicInfo.setIsCare(isCare); // 是否关注（用户）

								boolean isPraise = false;
								// 是否点了赞
								String is_praise = circleDynamicListDetailData.getIsLike();
								// Like and collect use a different code from follow: only "1"
								// means yes, so null, "0" or "2" give false.
								if ("1".equals(is_praise)) {
									isPraise = true;
								}
								circleDynamicInfo.setIsPraise(isPraise);

								boolean isCollect = false;
								// 是否收藏
								String isC = circleDynamicListDetailData.getIsCollect();
								if ("1".equals(isC)) {
									isCollect = true;
								}
								circleDynamicInfo.setIsCollect(isCollect);
								
								// Reply and praise counts are copied as the server sent them, with
								// no parsing or defaulting.
								circleDynamicInfo.setReplyCount(circleDynamicListDetailData.getCommentcount());
								circleDynamicInfo.setPraiseCount(circleDynamicListDetailData.getLikecount());

								// The circle follow flag comes from the shared circle_info, so
								// every item in one reply gets the same value. It is true only
								// when is_follow is exactly "1".
								boolean isCircleCare = false;
								if (circle_info != null) {
									String is_follow = circle_info.getIs_follow(); // 是否关注（圈子）
									if (!TextUtils.isEmpty(is_follow) && "1".equals(is_follow)) {
										isCircleCare = true;
									}
								}
								circleDynamicInfo.setIsCircleCare(isCircleCare); // 是否关注（圈子）

								// Pinned items get the full image list as url_img, while common
								// items below get at most three.
								circleDynamicInfo.setUrl_img(circleDynamicListDetailData.getContentimgs());

								circleDynamicInfo.setUid(circleDynamicListDetailData.getUid()); // 个人用户的UID
								circleDynamicInfo.setId(circleDynamicListDetailData.getId());
								
								circleDynamicInfo.setTransmitId(circleDynamicListDetailData.getTransmitid());
								circleDynamicInfo.setTransmitdel(circleDynamicListDetailData.getTransmitdel());

								circleDynamicInfo.setNickName(circleDynamicListDetailData.getNickname());
								circleDynamicInfo.setRankimg(circleDynamicListDetailData.getRank_img());

								circleDynamicInfo.setIsAtt(circleDynamicListDetailData.getIsAtt());

								circleDynamicInfo.setAddress(circleDynamicListDetailData.getAddress());
								circleDynamicInfo.setLat(circleDynamicListDetailData.getLat());
								circleDynamicInfo.setLon(circleDynamicListDetailData.getLon());
								
								circleDynamicInfo.setIsAd(circleDynamicListDetailData.getIsAd());
								
								// The liked-user image collection is stored as its toString()
								// text, not as a list.
								circleDynamicInfo.setLikeuimg(circleDynamicListDetailData.getLikeuimg().toString());
								
								circleDynamicInfo.setTransmitcount(circleDynamicListDetailData.getTransmitcount());
								
								circleDynamicInfo.setCreatetime(circleDynamicListDetailData.getCreatetime());
								
								circleDynamicInfo.setIdentityUrl(circleDynamicListDetailData.getIdentity_url());
								
								circleDynamicInfo.setContentImgs(circleDynamicListDetailData.getContentimgs());
								circleDynamicInfo.setContentimgsthumb(circleDynamicListDetailData.getContentimgsthumb());
								circleDynamicInfo.setTransmitcontentimgs(circleDynamicListDetailData.getTransmitcontentimgs());
								circleDynamicInfo.setTransmitcontentimgsthumb(circleDynamicListDetailData.getTransmitcontentimgsthumb());
								circleDynamicInfo.setTagnames(circleDynamicListDetailData.getTagnames());
								circleDynamicInfo.setRelevanceuid(circleDynamicListDetailData.getRelevanceuid());
								circleDynamicInfo.setTransmitnickname(circleDynamicListDetailData.getTransmitnickname());
								circleDynamicInfo.setTransmitcontent(circleDynamicListDetailData.getTransmitcontent());
								circleDynamicInfo.setTransmitId(circleDynamicListDetailData.getTransmitid());
								circleDynamicListInfos.add(circleDynamicInfo);
							}
						}
						
						
						
						// 普通数据
						List<CircleDynamicListDetailData> common_list = circleDynamicListData.getCommon_list();
						
						// Common entries use the same mapping as pinned ones, except that isTop is
						// false and the image list is trimmed for url_img.
						if (common_list != null) {
							for (CircleDynamicListDetailData circleDynamicListDetailData : common_list) {
								// 封装数据
								CircleDynamicInfo circleDynamicInfo = new CircleDynamicInfo();
								circleDynamicInfo.setIsTop(false);
								
								String content = circleDynamicListDetailData.getContent();
								if (!TextUtils.isEmpty(content)) {
									circleDynamicInfo.setContent(content);
								} else {
									circleDynamicInfo.setContent("");
								}
								
								
								circleDynamicInfo.setName(circleDynamicListDetailData.getNickname());
								circleDynamicInfo.setTime(circleDynamicListDetailData.getCreatetime());
								
								String avatar = circleDynamicListDetailData.getAvatar();
								if (!TextUtils.isEmpty(avatar)) {
									circleDynamicInfo.setUrl_avatar(avatar);
								} else {
									circleDynamicInfo.setUrl_avatar("");
								}
								
								
								
								
								boolean isCare = false;
								// 2已关注
								String is_care = circleDynamicListDetailData.getIsAtt();
								if ("2".equals(is_care)) {
									isCare = true;
								}
								
								circleDynamicInfo.setIsCare(isCare);

								boolean isPraise = false;
								// 是否点了赞
								String is_praise = circleDynamicListDetailData.getIsLike();
								if ("1".equals(is_praise)) {
									isPraise = true;
								}
								circleDynamicInfo.setIsPraise(isPraise);

								boolean isCollect = false;
								// 是否收藏
								String isC = circleDynamicListDetailData.getIsCollect();
								if ("1".equals(isC)) {
									isCollect = true;
								}
								circleDynamicInfo.setIsCollect(isCollect);
								
								circleDynamicInfo.setReplyCount(circleDynamicListDetailData.getCommentcount());
								circleDynamicInfo.setPraiseCount(circleDynamicListDetailData.getLikecount());

								boolean isCircleCare = false;
								if (circle_info != null) {
									String is_follow = circle_info.getIs_follow(); // 是否关注（圈子）
									if (!TextUtils.isEmpty(is_follow) && "1".equals(is_follow)) {
										isCircleCare = true;
									}
								}
								circleDynamicInfo.setIsCircleCare(isCircleCare);

								// url_imgcount records the full count before trimming. For
								// example, with 5 images it is "5" while url_img holds only the
								// first 3. A list of 3 or fewer passes through unchanged.
								List<String> contentimgs = circleDynamicListDetailData.getContentimgs();
								circleDynamicInfo.setUrl_imgcount("" + contentimgs.size());
								if (contentimgs.size() > 3) {
									// subList returns a view of the first three elements.
									// setContentImgs further down calls the getter again and so
									// still receives the full list.
									contentimgs = contentimgs.subList(0, 3);
								}
								circleDynamicInfo.setUid(circleDynamicListDetailData.getUid());
								circleDynamicInfo.setId(circleDynamicListDetailData.getId());
								circleDynamicInfo.setUrl_img(contentimgs);
								
								circleDynamicInfo.setTransmitId(circleDynamicListDetailData.getTransmitid());
								circleDynamicInfo.setTransmitdel(circleDynamicListDetailData.getTransmitdel());

								circleDynamicInfo.setNickName(circleDynamicListDetailData.getNickname());
								circleDynamicInfo.setRankimg(circleDynamicListDetailData.getRank_img());

								circleDynamicInfo.setIsAtt(circleDynamicListDetailData.getIsAtt());

								circleDynamicInfo.setAddress(circleDynamicListDetailData.getAddress());
								circleDynamicInfo.setLat(circleDynamicListDetailData.getLat());
								circleDynamicInfo.setLon(circleDynamicListDetailData.getLon());
								
								circleDynamicInfo.setIsAd(circleDynamicListDetailData.getIsAd());
								
								circleDynamicInfo.setLikeuimg(circleDynamicListDetailData.getLikeuimg().toString());
								
								circleDynamicInfo.setTransmitcount(circleDynamicListDetailData.getTransmitcount());
								
								circleDynamicInfo.setCreatetime(circleDynamicListDetailData.getCreatetime());
								
								circleDynamicInfo.setIdentityUrl(circleDynamicListDetailData.getIdentity_url());
								
								circleDynamicInfo.setContentImgs(circleDynamicListDetailData.getContentimgs());
								circleDynamicInfo.setContentimgsthumb(circleDynamicListDetailData.getContentimgsthumb());
								circleDynamicInfo.setTransmitcontentimgs(circleDynamicListDetailData.getTransmitcontentimgs());
								circleDynamicInfo.setTransmitcontentimgsthumb(circleDynamicListDetailData.getTransmitcontentimgsthumb());
								circleDynamicInfo.setTagnames(circleDynamicListDetailData.getTagnames());
								circleDynamicInfo.setRelevanceuid(circleDynamicListDetailData.getRelevanceuid());
								circleDynamicInfo.setTransmitcontent(circleDynamicListDetailData.getTransmitcontent());
								circleDynamicInfo.setTransmitnickname(circleDynamicListDetailData.getTransmitnickname());
								circleDynamicInfo.setTransmitId(circleDynamicListDetailData.getTransmitid());
								circleDynamicListInfos.add(circleDynamicInfo);
							}
						}
					}
					
					// Recomputes the circle follow flag once for the wrapper, using the same exact
					// "1" rule applied to each item.
					boolean iscare = false;
					if (circle_info != null) {
						String is_follow = circle_info.getIs_follow(); // 是否关注（圈子）
						if (!TextUtils.isEmpty(is_follow) && "1".equals(is_follow)) {
							iscare = true;
						}
					}

					// islast stays 0 unless is_final is a non-empty digit string. "1" gives 1,
					// while "-1" or "yes" fail isDigitsOnly and leave 0. A digit string beyond int
					// range makes parseInt throw NumberFormatException, which the IOException
					// catch does not handle.
					int islast = 0;
					if (circleDynamicListData != null) {
						String is_final = circleDynamicListData.getIs_final(); // 是否是最后一条数据
						if (!TextUtils.isEmpty(is_final) && TextUtils.isDigitsOnly(is_final)) {
							islast = Integer.parseInt(is_final);
						}
					}

					// The tid is printed as the text "null" when circle_info is absent, so the log
					// line can always be built.
					LogUtil.debug(
							"lists size : " + circleDynamicListInfos.size()
							+ ", tid : " + (circle_info != null ? circle_info.getTid() : "null")
							+ ", iscare : " + iscare);
					
					if (circle_info != null) {
						// Arguments in constructor order: the circle follow flag, the circle tid,
						// the combined pinned-plus-common list and the islast marker.
						CircleDynamicListInfo circleDynamicListInfo = new CircleDynamicListInfo(iscare, circle_info.getTid(), circleDynamicListInfos, islast);
						
						// 通过EventBus发送给调用周方
						EventBus.getDefault().post(circleDynamicListInfo);
					}
				}
			} catch (IOException e) {
				// An IOException while reading the body is printed, and no event is posted.
				e.printStackTrace();
			}
		}
	}
}
