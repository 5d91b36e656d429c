/*
 * Builds the anchor requests against the Home module's Anchor controller. Each method gathers its
 * arguments into a name-value list and passes it to BaseRequest.GetJson with caching off. The uid
 * comes from the stored UserInfo and is sent as is. Every other caller-supplied value is run
 * through DesCipher.DesEncrypt, and those calls are flagged with isencrypt "1". The lookups that
 * send nothing or only uid use "0".
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AnchorRequest extends BaseRequest {

	
	//主播申请提交 
	public static void anchorApply(Context mContext,String realname,String phone,
			String province,String cityid,String cityname,
			String idcard,String idphoto,
			String price,String offlineprice,String game,boolean ShowDialog, Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		 params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
		 // The phone value is read from the stored UserInfo and encrypted like the other fields.
		 // Each field goes under the server's key name, so the id card and photo are sent as
		 // id_card and id_photo.
		 params.add(new BasicNameValuePair("phone",DesCipher.DesEncrypt(new UserInfo(mContext).getPhone())));
		 params.add(new BasicNameValuePair("realname",DesCipher.DesEncrypt(realname)));
		 params.add(new BasicNameValuePair("province",DesCipher.DesEncrypt(province)));
		 params.add(new BasicNameValuePair("cityid",DesCipher.DesEncrypt(cityid)));
		 params.add(new BasicNameValuePair("cityname",(DesCipher.DesEncrypt(cityname))));
		 params.add(new BasicNameValuePair("id_card",DesCipher.DesEncrypt(idcard)));
		 params.add(new BasicNameValuePair("id_photo",(DesCipher.DesEncrypt(idphoto))));
		 params.add(new BasicNameValuePair("price",DesCipher.DesEncrypt(price)));
		 params.add(new BasicNameValuePair("offlineprice",DesCipher.DesEncrypt(offlineprice)));
		 params.add(new BasicNameValuePair("game",DesCipher.DesEncrypt(game)));

		GetJson(mContext, "Home", "Anchor", "anchorApply",1, params,  ShowDialog,"1", false, mHandler);
	}


	
	//主播游戏技能申请  
		public static void operationGameService( Context mContext,String id,String game,boolean ShowDialog, Handler mHandler) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
		
				params.add(new BasicNameValuePair("game",DesCipher.DesEncrypt(game)));
				params.add(new BasicNameValuePair("id",DesCipher.DesEncrypt(id)));
				
			GetJson(mContext, "Home", "Anchor", "operationGameService",1, params, ShowDialog,"1",  false, mHandler);
		}

	
		//游戏详情  
				public static void gameDetail( Context mContext,boolean ShowDialog, Handler mHandler) {
					// An empty list is passed, so no uid or other field is sent from here;
					// regionDetail below does the same.
					GetJson(mContext, "Home", "Anchor", "gameDetail",1, new ArrayList<BasicNameValuePair>(), ShowDialog,"0",  false, mHandler);
				}		
				
				//地区详情  
				public static void regionDetail( Context mContext,boolean ShowDialog, Handler mHandler) {
					GetJson(mContext, "Home", "Anchor", "regionDetail",1, new ArrayList<BasicNameValuePair>(), ShowDialog,"0",  false, mHandler);
				}		
				
			
				//主播游戏技能申请历史  
				public static void gameServiceList( Context mContext,boolean ShowDialog, Handler mHandler) {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
					
					// Only uid is sent, so the history asked for is the one belonging to the user
					// held in UserInfo.
					GetJson(mContext, "Home", "Anchor", "gameServiceList", 1,params , ShowDialog,"0",  false, mHandler);
				}
				
				//删除主播游戏技能  
				public static void deleteGameService(Context mContext,String id,boolean ShowDialog, Handler mHandler) {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("uid",new UserInfo(mContext).getId()));
					
					// The skill id is encrypted while uid stays plain; this delete uses request
					// code 2, while every other anchor call uses 1.
					params.add(new BasicNameValuePair("id",DesCipher.DesEncrypt(id)));
				
					GetJson(mContext, "Home", "Anchor", "deleteGameService", 2,params , ShowDialog,"1",  false, mHandler);
				}					
				
}
