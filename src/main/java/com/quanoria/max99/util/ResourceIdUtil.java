/*
 * Looks up resource ids by name at run time through Resources.getIdentifier. There is one method
 * per resource type: array, color, drawable, id, layout, string and style. Each one searches only
 * the context's own package. getIdentifier returns 0 when no resource matches, so callers should
 * check for 0 before using the id. Name lookup is slower than using the generated R constants.
 */
package com.quanoria.max99.util;

import android.content.Context;

public class ResourceIdUtil
{
    public static int getArrayId(Context context, String resourceIdName) {
        return context.getResources().getIdentifier(resourceIdName, "array",
                context.getPackageName());
    }

    public static int getColorId(Context context, String resourceIdName) {
        return context.getResources().getIdentifier(resourceIdName, "color",
                context.getPackageName());
    }

    public static int getDrawableId(Context context, String resourceIdName) {
        return context.getResources().getIdentifier(resourceIdName, "drawable",
                context.getPackageName());
    }

    public static int getId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String resourceIdName) {
        return context.getResources().getIdentifier(resourceIdName, "layout",
                context.getPackageName());
    }

    public static int getStringId(Context context, String resourceIdName) {
        return context.getResources().getIdentifier(resourceIdName, "string",
                context.getPackageName());
    }

    public static int getStyleId(Context context, String resourceIdName) {
        return context.getResources().getIdentifier(resourceIdName, "style",
                context.getPackageName());
    }
}
