/*
 * Builds the parameters for the Live controller's banner, list, detail, comment and test requests
 * and passes each to the inherited GetJson helper with a reply handler. Text parameters are
 * DES-encrypted, while the current user's id is read from stored user info and sent as stored. Two
 * parsers turn reply text into models: GetDetailInfo reads one LiveItem from a handler Message,
 * and getInfoGrid reads a list of game groups, each holding its own list of LiveItems.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.model.LiveNewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播接口
 */
public class LiveApi extends BaseRequest {

    /**
     * Requests the banners for game group gid.
     */
    public static void GetBanner(Context context, String gid, boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(gid)));
        GetJson(context, "Home", "Live",
                "liveBannerByGId", 1, params, showDialog,
                "0",false, handler);
    }
    
    /**
     * Requests comments for live room liveId, sending pid alongside it as given.
     */
    public static void GetCommentList(Context context, String liveId, String pid,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("lid", DesCipher.DesEncrypt(liveId)));
        params.add(new BasicNameValuePair("pid", DesCipher.DesEncrypt(pid)));
        GetJson(context, "Home", "Live",
                "liveCommentsList", 2, params, showDialog,
                "0",false, handler);
    }

    public static void GetDetail(Context context,String id,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("lid", DesCipher.DesEncrypt(id)));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        // Besides lid and uid, the request carries a field named liveDetail with the encrypted
        // value "2".
        params.add(new BasicNameValuePair("liveDetail", DesCipher.DesEncrypt("2")));
        GetJson(context, "Home", "Live",
                "liveDetail", 1, params, showDialog,
                "0",false, handler);
    }

    /**
     * Never returns null. The caller gets an empty LiveItem unless the reply parses, has a status
     * above zero and has a non-null res object; parse errors are only printed.
     */
    public static LiveItem GetDetailInfo(Context context, Message msg)
    {
        LiveItem DataInfo = new LiveItem();
        if (msg != null)
        {
            try
            {
                JSONObject jsonObj = new JSONObject((String) msg.obj);
                int status = jsonObj.getInt("status");
                if (status > 0)
                {
                    if (!jsonObj.isNull("res"))
                    {
                        JSONObject objectJson = jsonObj.getJSONObject("res");
                        DataInfo = (LiveItem) Reflect(objectJson, LiveItem.class);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return DataInfo;
    }

    /**
     * Requests page p of live rooms for category catid, which is sent under the name gid.
     */
    public static void GetInfo(Context context, String catid, int p,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p + "")));
        params.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(catid)));
        GetJson(context, "Home", "Live",
                "liveListByGId", 2, params, showDialog,
                "0",false, handler);
    }
    
    /**
     * Makes the same liveListByGId call as GetInfo, but without a page number.
     */
    public static void GetInfoNew(Context context, String catid,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(catid)));
        GetJson(context, "Home", "Live",
                "liveListByGId", 2, params, showDialog,
                "0",false, handler);
    }
    
    /**
     * 添加直播间评论
     */
    public static void PL(Context context, String lid, String content, boolean showDialog, Handler handler) {
        // Adding a comment is the only call in this class that passes "1" as the request-type
        // argument.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("lid", DesCipher.DesEncrypt(lid)));
        params.add(new BasicNameValuePair("content", DesCipher.DesEncrypt(content)));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        GetJson(context, "Home", "Live", "addLiveCommentsById",
                6, params, showDialog, "1", false, handler);
    }
    
    
    
    /**
     * 解析网格数据
     */
    public static List<LiveNewItem> getInfoGrid(Context context, String result){
        // Returns an empty list for null or empty text, for a failed parse, or for a status of
        // zero or below.
        List<LiveNewItem> mList = new ArrayList<LiveNewItem>();
        if (result != null && result.length() > 0)
        {
            try
            {
                JSONObject jObject = new JSONObject(result);
                int status = jObject.getInt("status");
                // res is read before status is checked, so a reply without a res array throws here
                // and yields an empty list even when status is positive.
                JSONArray jArray = jObject.getJSONArray("res");
                if (status > 0)
                {
                    // Each element becomes one group: gameid and gamename fill its id and name,
                    // and its list array is mapped item by item into LiveItems.
                    for(int i=0;i<jArray.length();i++){
                        LiveNewItem liveItem = new LiveNewItem();
                        JSONObject itemObj = jArray.getJSONObject(i);
                        liveItem.setId(itemObj.getString("gameid"));
                        liveItem.setName(itemObj.getString("gamename"));
                        JSONArray arr = itemObj.getJSONArray("list");
                        List<LiveItem> mList2 = new ArrayList<LiveItem>();
                        for(int j=0;j<arr.length();j++){
                            JSONObject itemObj2 = arr.getJSONObject(j);
                            LiveItem item2 = (LiveItem) Reflect(itemObj2, LiveItem.class);
                            mList2.add(item2);
                        }
                        liveItem.setmList(mList2);
                        mList.add(liveItem);
                    }
                }
            }
            catch (JSONException e)
            {
                // A JSONException partway through keeps the groups already added. With three
                // groups and a bad second one, the result holds only the first.
                e.printStackTrace();
            }
        }
        return mList;
    }
    
    /**
     * Sends an empty parameter list to the test action.
     */
    public static void test(Context context, boolean showDialog, Handler handler) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        GetJson(context, "Home", "Live", "test",
                10, params, showDialog, "0", false, handler);
    }
    
    
}
