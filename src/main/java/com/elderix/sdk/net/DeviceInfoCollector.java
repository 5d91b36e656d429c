/*
 * Gathers device, app, storage, cache and stored ad-state details into one JSON request body, and
 * separately checks that the host app's manifest declares the permissions, components and metadata
 * key the SDK expects. buildRequestJson is static and draws on the static helpers below plus
 * AdProvider, AdManager and TimeUtil, while the caller supplies the session, stored state lists
 * and raw JSON strings. checkManifest fills the instance's permissionMap and buildManifestReport
 * then reads it, so the report lists missing entries only after checkManifest has run on the same
 * instance.
 */
package com.elderix.sdk.net;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elderix.sdk.config.SdkInfo;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.model.AdConstants.AdStatus;
import com.elderix.sdk.model.AdFreqcapState;
import com.elderix.sdk.model.AdState;
import com.elderix.sdk.model.RequestHistory;

public class DeviceInfoCollector {

    /**
     * Maps each required manifest entry to whether it was found; only checkManifest adds keys, and
     * markDeclaredComponents only flips keys already present to true.
     */
    private Map<String, Boolean> permissionMap = new HashMap<String, Boolean>();

    /**
     * A null list, map, history or JSON string becomes an empty array or object instead of
     * dropping the key, so every key is still written. JSONException propagates when a raw JSON
     * string argument does not parse.
     */
    public static JSONObject buildRequestJson(final Context context, final String session, final String crystalId, final SparseArray<String> preference, final RequestHistory rirdHitHis, final Map<String, Integer> numRirdEvent
                    , final String servingConf, final String pluginHints, final String adList, final List<AdState> adStateList, final List<AdFreqcapState> adFreqcapStateList
                    , final List<String> userTag) throws JSONException {
        JSONObject jsonBody = new JSONObject();
        final AdProvider adProvider = AdProvider.getInstance(context);

        // Static Info
        jsonBody.put("device_id", session);
        jsonBody.put("crystal_id", crystalId);
        jsonBody.put("ot", 0);
        jsonBody.put("level", TimeUtil.getLevel());
        jsonBody.put("screen_width", TimeUtil.getScreenWidth());
        jsonBody.put("screen_height", TimeUtil.getScreenHeight());
        jsonBody.put("dpi", TimeUtil.getDpi());
        jsonBody.put("cr", DeviceInfoCollector.getSimOperator(context));
        jsonBody.put("mf", getManufacturer());
        jsonBody.put("dm",getDeviceModel());
        // The external maximum is measured on the creative directory, while both internal figures
        // use the app cache directory.
        jsonBody.put("max_external_storage", AdProvider.getMaxStorage(adProvider.getCreativeDir()));
        jsonBody.put("available_external_storage", adProvider.getAvailableExternalStorage());
        jsonBody.put("max_internal_storage", AdProvider.getMaxStorage( context.getCacheDir().getAbsolutePath() ));
        jsonBody.put("available_internal_storage", AdProvider.getAvailableStorage(context.getCacheDir().getAbsolutePath()));
        jsonBody.put("asset_storage", AdProvider.getDirSize(adProvider.getAssetDir()));
        jsonBody.put("creative_storage", AdProvider.getDirSize(adProvider.getCreativeDir()));
        jsonBody.put("sv", DeviceInfoCollector.getSdkVersion());
        jsonBody.put("av", DeviceInfoCollector.getAppVersionCode(context));

        // Dynamic Status
        jsonBody.put("maximum_heap_size", Runtime.getRuntime().maxMemory());
        // Both values come from the shared AdManager bitmap cache, so the request reports its
        // current fill against its capacity.
        jsonBody.put("bitmap_cache_size", AdManager.getInstance(context).getBitmapCache().getSize());
        jsonBody.put("bitmap_maximum_cache_size", AdManager.getInstance(context).getBitmapCache().getMaxSize());

        // DB Info
        JSONArray dbInfoJson = new JSONArray();
        
        // DB Info - AdState
        JSONObject adStateObj = new JSONObject();
        JSONArray adStateJsonArray = new JSONArray();
        if(adStateList != null) {
            for(AdState state : adStateList) {
                JSONObject adStateJson = new JSONObject();
                adStateJson.put("adid", state.getAdId());
                adStateJson.put("last_view", state.getLastView());
                // The stored int is used as an ordinal into AdStatus, so the enum's declaration
                // order must match the stored values; for example, a stored 0 sends the name of
                // the first constant.
                adStateJson.put("state", AdStatus.values()[state.getState()].toString());
                adStateJsonArray.put(adStateJson);
            }
        }
        adStateObj.put("adstate", adStateJsonArray);
        dbInfoJson.put(adStateObj);
        
        // DB Info - AdFreqcapState
        JSONObject adFreqcapObj = new JSONObject();
        JSONArray adFreqcapJsonArray = new JSONArray();
        if(adFreqcapStateList != null) {
            for(AdFreqcapState state : adFreqcapStateList) {
                JSONObject adStateJson = new JSONObject();
                adStateJson.put("adid", state.getAdId());
                adStateJson.put("slidingWindow", state.getSlidingWindow());
                adStateJson.put("firstView", state.getFirstView());
                adStateJson.put("impressions", state.getImpressions());
                adFreqcapJsonArray.put(adStateJson);
            }
        }
        adFreqcapObj.put("adFreqcapState", adFreqcapJsonArray);
        dbInfoJson.put(adFreqcapObj);
        
        // DB Info - Pref
        JSONObject prefObj = new JSONObject();
        JSONArray prefJsonArray = new JSONArray();
        if (preference != null) {
            int size = preference.size();
            // The SparseArray is walked by index; keyAt gives the int key, which is then looked up
            // again to get its value.
            for (int i = 0; i < size; i++) {
                JSONObject prefJson = new JSONObject();
                int key = preference.keyAt(i);
                prefJson.put("id", key);
                prefJson.put("value", preference.get(key));
                prefJsonArray.put(prefJson);
            }
        }
        prefObj.put("preference", prefJsonArray);
        dbInfoJson.put(prefObj);

        // db_info is an array of three single-key objects in fixed order: adstate, then
        // adFreqcapState, then preference.
        jsonBody.put("db_info", dbInfoJson);

        // File list
        JSONArray fileInfoJson = new JSONArray();
        // The file list is filled only when external storage is available and the creative
        // directory exists; otherwise storage_info is an empty array.
        if (AdProvider.isExternalStorageAvailable()) {
            File dir = new File( adProvider.getCreativeDir());
            if( dir.exists() ) {
                File files[] = dir.listFiles();
                // listFiles returns null on an I/O error or when the path is not a directory, so
                // an empty array stands in and the loop adds nothing.
                if (files == null) {
                    files = new File[0];
                }
                for (File f : files) {
                    JSONObject finfo = new JSONObject();
                    finfo.put("name", f.getName());
                    finfo.put("size", f.length());
                    finfo.put("updated_time", f.lastModified());
                    fileInfoJson.put(finfo);
                }
            }
        }
        jsonBody.put("storage_info", fileInfoJson);
        
        // user tag
        JSONArray userTags = new JSONArray();
        if (userTag != null) {
            for (int i = 0, size = userTag.size(); i < size; ++i) {
                userTags.put(userTag.get(i));
            }
        }
        jsonBody.put("userTags", userTags);

        // Req Info
        JSONObject reqInfo = new JSONObject();
        if (rirdHitHis != null) {
            reqInfo.put("stored", RequestHistory.toJson(rirdHitHis));
        } else {
            reqInfo.put("stored", new JSONObject());
        }

        // pending maps each URL key to its integer count, copied one entry at a time.
        if (numRirdEvent != null) {
            JSONObject numRirdHit = new JSONObject();
            for (String url : numRirdEvent.keySet()) {
                numRirdHit.put(url, numRirdEvent.get(url));
            }
            reqInfo.put("pending", numRirdHit);
        } else {
            reqInfo.put("pending", new JSONObject());
        }
        jsonBody.put("req_info", reqInfo);

        // Serving Config
        JSONObject servingConfObj = new JSONObject(servingConf == null ? "{}" : servingConf);
        jsonBody.put("serving_cfg", servingConfObj);
        
        // Plugin Hints
        JSONObject hintsObj = new JSONObject(pluginHints == null ? "{}" : pluginHints);
        jsonBody.put("ph_cfg", hintsObj);
        
        // AdList Hints
        JSONObject adListObj = new JSONObject(adList == null ? "{}" : adList);
        jsonBody.put("ad_list", adListObj);

        return jsonBody;
    }

    /**
     * Sets entries of cmpMap to true when they appear in cmpArray; names not already in the map
     * are ignored, so only required entries are tracked. The "permission" type treats cmpArray as
     * String[]; any other type treats it as ActivityInfo[] compared by class name, which covers
     * both activities and receivers. A null array leaves the map unchanged.
     */
    private void markDeclaredComponents(Map<String, Boolean> cmpMap, String type, Object cmpArray) {
        if(cmpArray != null){
            if(type.equals("permission")){
                for(String str : (String[])cmpArray){
                    if(cmpMap.containsKey(str)){
                        cmpMap.put(str, true);
                    }
                }
            }else{
                for(ActivityInfo aInfo : (ActivityInfo[])cmpArray){
                    if(cmpMap.containsKey(aInfo.name)){
                        cmpMap.put(aInfo.name, true);
                    }
                }
            }
        }
    }

    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the CRYSTAL_ID metadata string only if it is exactly 32 characters. A value that
     * StringUtils.isEmpty rejects, a length such as 31, a missing metadata bundle or any exception
     * during the lookup all yield null.
     */
    public static String getCrystalId( final Context context ) {
        String crystalId = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;

            crystalId = metaData.getString( "CRYSTAL_ID" );
            if( StringUtils.isEmpty(crystalId) || crystalId.length() != 32 ) {
                crystalId = null;
            }
        } catch ( Exception e ) { }
        return crystalId;
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }

    /**
     * Returns "0.0.0" when context is null or the package is not found; otherwise returns the
     * package's versionName.
     */
    public static String getAppVersionName( final Context context ) {
        String version = "0.0.0";
        try {
            if( context != null ) {
                final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
            }
        } catch(PackageManager.NameNotFoundException e) {}

        return version;
    }

    /**
     * Returns 0 when context is null or the package is not found; otherwise returns the package's
     * versionCode.
     */
    public static int getAppVersionCode( final Context context ) {
        int version = 0;
        try {
            if( context != null ) {
                final PackageInfo pInfo = context.getPackageManager().getPackageInfo( context.getPackageName(), 0);
                version = pInfo.versionCode;
            }
        } catch(PackageManager.NameNotFoundException e) { }
        return version;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getSdkVersion() {
        return SdkInfo.versionCode;
    }

    /**
     * Returns the SIM operator code only when the SIM state is READY. Every other state, a null
     * context or an exception while querying the telephony service returns null.
     */
    public static String getSimOperator( final Context context ) {
        if( context != null ) {
            String simdd = null;
            try {
                TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                final int simState = telMgr.getSimState();
                switch( simState ) {
                    case TelephonyManager.SIM_STATE_READY:
                        simdd = telMgr.getSimOperator();
                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                    case TelephonyManager.SIM_STATE_ABSENT:
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    default:
                        break;
                }

            }catch(Exception ex){ }
            return simdd;
        }
        return null;
    }

    /**
     * Lists each entry still false in permissionMap between two banner lines, in HashMap iteration
     * order, which is unspecified. Before checkManifest runs the map is empty, so only the banners
     * are produced.
     */
    public String buildManifestReport() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n\n=================\n\n");
        builder.append("Please adds these properties in the AndroidManifest.xml as bellow : \n\n");
        for (String k : permissionMap.keySet()) {
            if (!permissionMap.get(k)) {
                builder.append(k).append("\n");
            }
        }
        builder.append("=================\n\n");

        return builder.toString();
    }

    /**
     * Resets six required entries to false, marks the ones found among the package's requested
     * permissions, activities and receivers, then sets the metadata entry from getCrystalId.
     * Returns false if any entry is still false; a null context skips every check and returns
     * true.
     */
    public boolean checkManifest( final Context context ) {
        if( context != null ) {
            permissionMap.put("android.permission.INTERNET", false);
            permissionMap.put("android.permission.ACCESS_NETWORK_STATE", false);
            permissionMap.put("android.permission.WRITE_EXTERNAL_STORAGE", false);

            // Component entries are matched against ActivityInfo.name, which holds a fully
            // qualified class name, so these keys must be written in full.
            permissionMap.put("com.torrobex.sdk.WebViewActivity", false);
            permissionMap.put("com.torrobex.sdk.ScheduleReceiver", false);

            permissionMap.put("CRYSTAL_ID", false);

            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            try {
                PackageInfo pInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                if(pInfo != null){
                    markDeclaredComponents(permissionMap, "permission", pInfo.requestedPermissions);
                }

                pInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                if(pInfo != null){
                    markDeclaredComponents(permissionMap, "activity", pInfo.activities);
                }

                pInfo = pm.getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
                if(pInfo != null){
                    markDeclaredComponents(permissionMap, "receiver", pInfo.receivers);
                }

                String crystalId = getCrystalId(context);
                permissionMap.put("CRYSTAL_ID", crystalId != null);
            } catch (Exception ex) {
                Logger.error( ex );
            }

            for (String k : permissionMap.keySet()) {
                if (permissionMap.get(k) != true) {
                    return false;
                }
            }
        }

        return true;
    }
}
