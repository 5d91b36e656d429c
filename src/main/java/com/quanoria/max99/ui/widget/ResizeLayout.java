package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.ui.model.KeyBoardState;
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
        // The keyboard as the screens read it: more than 100 dp below the window is it up (-3), growing back is it
        // closed (-2), the first layout is neither. Posted to come after this layout pass, so that the views the
        // screens then show or hide are laid out.
        final int state = getRootView().getHeight() - height > DensityUtil.dip2px(getContext(), 100) ? -3 : height > oldHeight ? -2 : 0;
        if (oldHeight > 0 && state != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new KeyBoardState(state));
                }
            });
        }
    }
}
