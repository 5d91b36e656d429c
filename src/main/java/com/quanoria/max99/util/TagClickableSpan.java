/*
 * Clickable text span that stores its own text in the clicked widget's tag, then forwards the
 * click to the supplied listener. This lets one listener serve many spans by reading getTag(). The
 * span is drawn without an underline.
 */
package com.quanoria.max99.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TagClickableSpan extends ClickableSpan implements View.OnClickListener
{
    private final View.OnClickListener clickListener;
    String text = "";

    public TagClickableSpan(View.OnClickListener listener, String text)
    {
        clickListener = listener;
        this.text = text;
    }

    @Override
    public void onClick(View widget)
    {
        // 在tag中存入该字符串
        widget.setTag(text);
        // Runs after setTag, so the listener always sees this span's text.
        clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        // Keeps the link colour set by super and turns off only the underline.
        ds.setUnderlineText(false);
    }
}
