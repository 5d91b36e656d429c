/*
 * Wraps the Home/Anchor endpoints. Each static method builds a fresh parameter list and hands it,
 * with the handler, to the inherited GetJson, so calls share no state. Caller-supplied values go
 * through DesCipher.DesEncrypt before sending, while the uid read from UserInfo is added as it is.
 * The two lookups send no parameters at all. The write operations pass "1" where the reads pass
 * "0" in the same argument slot.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AnchorApi extends JsonMapper {
    public static void gameServiceList(Context context, boolean load,Handler mh){
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        UserInfo info=new UserInfo(context);
        parameters.add(new BasicNameValuePair("uid",info.getId()));
        GetJson(context, "Home", "Anchor", "gameServiceList", 1, parameters, load,
                "0", false, mh);
    }
    /**
     * No user or filter is sent, so every caller issues the same request; gameDetail below differs
     * only in the action name.
     */
    public static void regionDetail(Context context, boolean load,Handler mh){
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        GetJson(context, "Home", "Anchor", "regionDetail", 1, parameters, load,
                "0", false, mh);
    }
    public static void gameDetail(Context context, boolean load,Handler mh){
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        GetJson(context, "Home", "Anchor", "gameDetail", 1, parameters, load,
                "0", false, mh);
    }
    /**
     * The id and the game are encrypted separately. A null argument is handed to DesEncrypt as it
     * is, so DesEncrypt decides what the server receives.
     */
    public static void operationGameService(Context context,String id,String game,boolean load,Handler mh){
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        UserInfo info=new UserInfo(context);
        parameters.add(new BasicNameValuePair("uid",info.getId()));
        parameters.add(new BasicNameValuePair("game", DesCipher.DesEncrypt(game)));
        parameters.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
        GetJson(context, "Home", "Anchor", "operationGameService", 1, parameters, load,
                "1", false, mh);
    }
    /**
     * Passes 2 in the numeric slot where the other Anchor calls pass 1, and sends only the entry
     * id and the uid.
     */
    public static void deleteGameService(Context context,String id,boolean load,Handler mh){
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        UserInfo info=new UserInfo(context);
        parameters.add(new BasicNameValuePair("uid",info.getId()));
        parameters.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
        GetJson(context, "Home", "Anchor", "deleteGameService", 2, parameters, load,
                "1", false, mh);
    }
    /**
     * Sends eleven pairs: the plain uid, the phone stored for the account, and nine caller values,
     * each encrypted on its own in the order listed. Adding a field means adding one more
     * encrypted pair before the GetJson call.
     */
    public static void anchorApply(Context context,String realname,String tel,String province,String cityid,String cityname,
                    String id_card,String id_photo,String price,String offlineprice, String game,boolean load,Handler mh){
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        UserInfo info=new UserInfo(context);
        parameters.add(new BasicNameValuePair("uid",info.getId()));
        // the stored account phone is sent; the tel argument is not used
        parameters.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(new UserInfo(context).getPhone())));
        parameters.add(new BasicNameValuePair("realname", DesCipher.DesEncrypt(realname)));
        parameters.add(new BasicNameValuePair("province", DesCipher.DesEncrypt(province)));
        parameters.add(new BasicNameValuePair("cityid", DesCipher.DesEncrypt(cityid)));
        parameters.add(new BasicNameValuePair("cityname", DesCipher.DesEncrypt(cityname)));
        parameters.add(new BasicNameValuePair("id_card", DesCipher.DesEncrypt(id_card)));
        parameters.add(new BasicNameValuePair("id_photo", DesCipher.DesEncrypt(id_photo)));
        parameters.add(new BasicNameValuePair("price", DesCipher.DesEncrypt(price)));
        parameters.add(new BasicNameValuePair("offlineprice",DesCipher.DesEncrypt(offlineprice)));
        parameters.add(new BasicNameValuePair("game", DesCipher.DesEncrypt(game)));

        GetJson(context, "Home", "Anchor", "anchorApply", 1, parameters, load,
                "1", false, mh);
    }
}
