/*
 * Image view that reports a size it stores itself, not what its parent offers, and can rescale
 * that size together with its margins. It fills the PlayerView role with a mode but no playback:
 * show, hide, dismiss and setPlaybackState do nothing.
 */
package com.elderix.sdk.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.banner.card.PlayerView;
import com.elderix.sdk.banner.card.ProgressListener;

public class ScalableImageView extends ImageView implements PlayerView, ProgressListener
{
	private PlayerView.Mode mode = PlayerView.Mode.NORMAL;

	private int width = 0;
	private int height = 0;
	
	public ScalableImageView(Context context, int w, int h) {
		super(context);
		this.width = w;
		this.height = h;
	}
	
	public ScalableImageView(Context context, int w, int h, PlayerView.Mode m) {
		this( context, w, h );
		this.mode = m;
	}

	@Override
	public PlayerView.Mode getMode()
	{
		return this.mode;
	}

	@Override
	public void dismiss() {
	}
	
	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void setPlaybackState(int s) {
	}
	
	public void setWidth( int w )
	{
		this.width = w;
	}

	public void setHeight( int h )
	{
		this.height = h;
	}

	/**
	 * Needs RelativeLayout params. Each size and margin is multiplied and floored, so width 300 at
	 * 0.75 gives 225 and margin 15 gives 11. The new size is also copied into width and height so
	 * that onMeasure reports it.
	 */
	@Override
	public void scaleLayout( double scaleW, double scaleH ) {
		// scale layout params
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.getLayoutParams();
		lp.width = (int)Math.floor( lp.width * scaleW );
		lp.height = (int)Math.floor( lp.height * scaleH );
		lp.leftMargin = ( lp.leftMargin != 0 ) 	? ( (int)Math.floor( lp.leftMargin * scaleW )  ) 	: 0;
		lp.topMargin = ( lp.topMargin != 0 ) 		? ( (int)Math.floor( lp.topMargin * scaleH )  	)	: 0;
		lp.rightMargin = ( lp.rightMargin != 0 ) 	? ( (int)Math.floor( lp.rightMargin * scaleW ) )	: 0;
		lp.bottomMargin = ( lp.bottomMargin != 0 ) 	? ( (int)Math.floor( lp.bottomMargin * scaleH ))	: 0;
			
		this.setWidth(lp.width);
		this.setHeight(lp.height);
			
		this.setLayoutParams( lp );
	}

	/**
	 * Ignores both measure specs and reports the stored width and height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(this.width, this.height);
	}
}
