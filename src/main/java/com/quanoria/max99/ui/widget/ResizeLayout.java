package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quanoria.max99.ui.model.OnSizeChanged;
import com.quanoria.max99.util.LogUtils;

import de.greenrobot.event.EventBus;

public class ResizeLayout extends RelativeLayout {
    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        LogUtils.debug(">>> height : " + height + ", oldHeight : " + oldHeight);
        EventBus.getDefault().post(new OnSizeChanged(width, height, oldWidth, oldHeight));
    }
}
