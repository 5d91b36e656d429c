/*
 * Reports device and push-registration details to the Home/Cms endpoints and asks about version
 * updates. Get sends the full device profile, and GetUid sends only the device code, the uid and
 * the two stored push ids. Getsanfz sends only the device code, and update sends the app version
 * code and the analytics channel. Every value except uid is encrypted with DesCipher, and each
 * call builds its own list and hands it, with the handler, to the inherited GetJson.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;
import com.quanoria.max99.util.PrefsHelper;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DeviceApi extends JsonMapper {

    public static void Get(Context context, boolean load, Handler mh) {
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        CommonUtils commonUtils=new CommonUtils(context);
        PrefsHelper prefs=new PrefsHelper(context);
        parameters.add(new BasicNameValuePair("devicecode", DesCipher.DesEncrypt(commonUtils.getIMEI())));
        // The source value is the constant "2" for every device.
        parameters.add(new BasicNameValuePair("source", DesCipher.DesEncrypt("2")));
        // Build.BRAND and Build.MODEL are already Strings, so toString just returns them; the
        // brand is what goes under the "phone" key.
        parameters.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(android.os.Build.BRAND.toString())));
        parameters.add(new BasicNameValuePair("model", DesCipher.DesEncrypt(android.os.Build.MODEL.toString())));
        parameters.add(new BasicNameValuePair("version", DesCipher.DesEncrypt(android.os.Build.VERSION.RELEASE)));
        parameters.add(new BasicNameValuePair("channel", DesCipher.DesEncrypt(CommonUtils.getzip(context))));
        parameters.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        // A missing push id preference falls back to an empty string, and that empty text is still
        // encrypted and sent.
        parameters.add(new BasicNameValuePair("channelid", DesCipher.DesEncrypt(prefs.getValue("bchannelId", ""))));
        parameters.add(new BasicNameValuePair("buserid", DesCipher.DesEncrypt(prefs.getValue("bduserId", ""))));
        GetJson(context, "Home", "Cms", "recordUserDetail", 1, parameters, load,
                "1", false, mh);
    }
    public static void GetUid(Context context, boolean load, Handler mh) {
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        CommonUtils commonUtils=new CommonUtils(context);
        PrefsHelper prefs=new PrefsHelper(context);
        parameters.add(new BasicNameValuePair("devicecode", DesCipher.DesEncrypt(commonUtils.getIMEI())));
        parameters.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
        parameters.add(new BasicNameValuePair("channelid", DesCipher.DesEncrypt(prefs.getValue("bchannelId", ""))));
        parameters.add(new BasicNameValuePair("buserid", DesCipher.DesEncrypt(prefs.getValue("bduserId", ""))));
        // Writes the unencrypted values to the debug log before the request is sent.
        LogUtil.debug("devicecode = "+commonUtils.getIMEI()+", uid = "+new UserInfo(context).getUidd()+", channelid = "+prefs.getValue("bchannelId", "")+", bduserid = "+prefs.getValue("bduserId", ""));
        GetJson(context, "Home", "Cms", "upRecordUserDetailByCode", 1, parameters, load,
                "1", false, mh);
    }
    public static void Getsanfz(Context context, boolean load, Handler mh) {
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        CommonUtils commonUtils=new CommonUtils(context);
        parameters.add(new BasicNameValuePair("devicecode", DesCipher.DesEncrypt(commonUtils.getIMEI())));
        // The device code is read twice, once for the parameter and once for CommonUtils.Log.
        CommonUtils.Log(commonUtils.getIMEI());
        GetJson(context, "Home", "Cms", "upRecordMinutes", 1, parameters, load,
                "1", false, mh);
    }
    public static void update(Context context, boolean load, Handler mh) {
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        // The int version code is joined with an empty string to make text, so code 15 becomes
        // "15" before encryption.
        parameters.add(new BasicNameValuePair("versionid", DesCipher.DesEncrypt(CommonUtils.getAppVersionCode(context)+"")));
        parameters.add(new BasicNameValuePair("channel", DesCipher.DesEncrypt(AnalyticsConfig.getChannel(context))));
        GetJson(context, "Home", "Cms", "updateVersion", 1, parameters, load,
                "0", false, mh);
    }
}
