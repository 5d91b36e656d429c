/*
 * Shows a full-width dialog pinned to the top of the window that collects a keyword and passes it
 * to the subclass's search method. Both the search button and the keyboard's search action reject
 * an empty entry with a toast, and the cancel button dismisses the dialog. searchEdit is assigned
 * only in onCreate, so both listeners depend on the dialog having been shown first.
 */
package com.quanoria.max99.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;

@SuppressWarnings({ "deprecation", "unused" })
public abstract class SearchDialog extends Dialog implements View.OnClickListener {

	Context context;
	EditText searchEdit;
	
	public SearchDialog(Context context) {
		// The dialog theme is applied here; onCreate then sets the enter and exit animations and
		// the width separately.
		super(context, R.style.Theme_dialog);
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		case R.id.tv_search:
			String key = searchEdit.getText().toString();
			
			// TextUtils.isEmpty is true only for null or a zero-length string, so an entry of just
			// spaces such as " " still reaches search.
			if(TextUtils.isEmpty(key)){
				Toast.makeText(context, " 请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
			}else{
				search(key);
			}
			
			break;
			
		case R.id.tv_cancel:
			dismiss();
			break;
			
		default: break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_search_train_camp);
		
		Window window = getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
		
		Display display = window.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window width is set to the full display width, so the dialog spans the screen
		// instead of wrapping its content.
		lp.width = display.getWidth();
		lp.gravity = Gravity.TOP;
		window.setAttributes(lp);
		
		searchEdit = (EditText) findViewById(R.id.et_search);
		
		findViewById(R.id.tv_search).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				switch(actionId){
				
				case EditorInfo.IME_ACTION_SEARCH:
					String key = searchEdit.getText().toString();
				
					if(TextUtils.isEmpty(key)){
						Toast.makeText(context, " 请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
					}else{
						search(key);
					}
					
					// The search action is consumed even when the entry is empty, so the keyboard
					// does not run its default action after the toast.
					return true;
					
				default: break;
				}
				
				return false;
			}
		});
	}

	// Called only with a non-empty keyword; this class does not dismiss the dialog after calling
	// it.
	public abstract void search(String keyword);
}
