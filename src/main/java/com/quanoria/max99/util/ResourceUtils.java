/*
 * Looks up resource IDs by name at run time in the app's own package, with one method for each
 * resource type. Each method calls Resources.getIdentifier, which returns 0 when nothing matches.
 * The -1 start value is therefore always overwritten, and a missing name gives 0, not -1.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils {

    public static int getArrayId(Context context, String resName) {
        int resId = -1;
        Resources sysResources = context.getResources();
        // The name is given bare, without a type prefix: "colors" finds an array declared as
        // colors. Only the app's own package is searched.
        resId = sysResources.getIdentifier(resName, "array", context.getPackageName());
        return resId;
    }

    public static int getColorId(Context context, String resName) {
        int resId = -1;
        Resources sysResources = context.getResources();
        resId = sysResources.getIdentifier(resName, "color", context.getPackageName());
        return resId;
    }
    
    public static int getDrawableId(Context context, String resName) {
        int resId = -1;
        Resources sysResources = context.getResources();
        resId = sysResources.getIdentifier(resName, "drawable", context.getPackageName());
        return resId;
    }
    
    public static int getId(Context context, String resName) {
        int resId = -1;
        Resources sysResources = context.getResources();
        // Resolves view IDs declared as @+id/name.
        resId = sysResources.getIdentifier(resName, "id", context.getPackageName());
        return resId;
    }
    
    public static int getLayoutId(Context context, String resName) {
        int resId = -1;
        Resources sysResources = context.getResources();
        resId = sysResources.getIdentifier(resName, "layout", context.getPackageName());
        return resId;
    }
    
    public static int getStringId(Context context, String resName) {
        int resId = -1;
        Resources sysResources = context.getResources();
        resId = sysResources.getIdentifier(resName, "string", context.getPackageName());
        return resId;
    }
    
    public static int getStyleId(Context context, String resName) {
        int resId = -1;
        Resources sysResources = context.getResources();
        resId = sysResources.getIdentifier(resName, "style", context.getPackageName());
        return resId;
    }
}
