/*
 * Builds the request parameters for the feed ("Explore") endpoints and the user-centre list, then
 * passes each request to the inherited GetJson helper together with a handler that receives the
 * reply. Every text parameter except the current user's id goes through DesEncrypt first. That id
 * is read from a fresh UserInfo on the given context and is sent as stored. Only GetDetailInfo
 * works on a reply: it turns the string in a handler Message into a DongTaiItem. The calls that
 * add, reply to or like pass "1" as the request-type argument, while the list and detail reads
 * pass "0".
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态接口
 */
public class ExploreApi extends BaseRequest
{

    /**
     * Posts a comment with the given content on feed entry eid as the current user; nothing is
     * returned, and the reply reaches the caller only through handler.
     */
    public static void AddPL(Context context, String eid, String content,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("eid", DesCipher.DesEncrypt(eid)));
        params.add(new BasicNameValuePair("content", DesCipher
                .DesEncrypt(content)));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        GetJson(context, "Home", "Explore",
                "addExploreComments", 6, params,
                showDialog, "1", false, handler);
    }

    /**
     * Requests page p of the comments on entry eid; unlike the write calls, it sends no user id.
     */
    public static void GetCommentList(Context context, String eid, int p,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("eid", DesCipher.DesEncrypt(eid)));
        // The page number is turned into text before encryption, so p = 2 is sent as the encrypted
        // form of "2".
        params.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p + "")));
        GetJson(context, "Home", "Explore",
                "exploreCommentsList", 1, params,
                showDialog, "0", false, handler);
    }

    /**
     * Requests one entry's detail along with the current user's id; GetDetailInfo can turn the
     * reply into an item.
     */
    public static void GetDetail(Context context, String eid,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("eid", DesCipher.DesEncrypt(eid)));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        GetJson(context, "Home", "Explore",
                "exploreDetail", 2, params, showDialog,
                "0", false, handler);
    }

    /**
     * Never returns null: it starts from an empty DongTaiItem and replaces it only when the reply
     * parses, has a status above zero and has a non-null "res" object.
     */
    public static DongTaiItem GetDetailInfo(Context context, Message msg)
    {
        DongTaiItem DataInfo = new DongTaiItem();
        if (msg != null)
        {
            try
            {
                // An empty reply string fails to parse here; the exception is caught below, and
                // the caller gets the empty item.
                JSONObject jsonObj = new JSONObject((String) msg.obj);
                int status = jsonObj.getInt("status");
                if (status > 0)
                {
                    if (!jsonObj.isNull("res"))
                    {
                        JSONObject objectJson = jsonObj.getJSONObject("res");
                        // Mapping the JSON fields is left to the inherited Reflect helper, and its
                        // result is cast to the requested class.
                        DataInfo = (DongTaiItem) Reflect(objectJson, DongTaiItem.class);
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
     * Requests page p of the general feed list; no user id is sent.
     */
    public static void GetInfo(Context context, int p, boolean showDialog,
            Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p + "")));
        GetJson(context, "Home", "Explore",
                "exploreList", 2, params, showDialog,
                "0", false, handler);
    }

    /**
     * Requests page p of the current user's own list from the User controller, taking the user's
     * id from stored info.
     */
    public static void GetInfoUser(Context context, int p, boolean showDialog,
            Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p + "")));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        GetJson(context, "Home", "User",
                "userCenterList", 2, params, showDialog,
                "0", false, handler);
    }

    /**
     * Makes the same userCenterList call as GetInfoUser, but for the uid the caller gives, which
     * is encrypted like the other parameters.
     */
    public static void GetInfoother(Context context, int p, String uid,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(p + "")));
        params.add(new BasicNameValuePair("uid", DesCipher.DesEncrypt(uid)));
        GetJson(context, "Home", "User",
                "userCenterList", 2, params, showDialog,
                "0", false, handler);
    }

    /**
     * Replies to comment cid on entry eid. It differs from AddPL only in the extra cid and the
     * action name.
     */
    public static void PL(Context context, String eid, String cid,
            String content, boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("eid", DesCipher.DesEncrypt(eid)));
        params.add(new BasicNameValuePair("cid", DesCipher.DesEncrypt(cid)));
        params.add(new BasicNameValuePair("content", DesCipher
                .DesEncrypt(content)));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        GetJson(context, "Home", "Explore",
                "replyComments", 6, params,
                showDialog, "1", false, handler);
    }

    /**
     * Likes comment id on entry eid as the current user.
     */
    public static void Zanpl(Context context, String eid, String id,
            boolean showDialog, Handler handler)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("eid", DesCipher.DesEncrypt(eid)));
        params.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        GetJson(context, "Home", "Explore",
                "exploreCommentsLike", 5, params,
                showDialog, "1", false, handler);
    }

    /**
     * Likes the entry eid itself rather than one of its comments.
     */
    public static void zan(Context context, String eid, boolean showDialog, Handler handler) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("eid", DesCipher
                .DesEncrypt(eid)));
        params.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        GetJson(context, "Home", "Explore",
                "exploreLike", 8, params,
                showDialog, "1", false, handler);
        
    }
}
