/*
 * Runs a keyword search and shows its results as tabbed pages. Pressing the search action or Enter
 * sends the non-empty text through SearchReq.Get, and the reply comes back to mHandler. When the
 * reply's status is positive, the handler rebuilds three tab labels with their counts and calls
 * notifytab. notifytab puts a new pager adapter on the pager and tab strip and hides the keyboard.
 * The cancel view finishes the host activity.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.lol.adapter.SearchPagerAdapter;
import com.quanoria.lol.network.SearchReq;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views are assigned in onCreateView and styled in onActivityCreated, so that order of
 * lifecycle calls is what keeps the fields non-null.
 */
@SuppressLint("ValidFragment")
public class SearchFragment extends Fragment {

	private SearchPagerAdapter mPagerAdapter;
	
	PagerSlidingTabStrip mTabStrip;
	ViewPagerEx mViewPager;
	
	EditText et;
	/**
	 * Holds the tab titles passed to each new adapter; it is cleared and refilled on every
	 * successful reply.
	 */
	List<String> mList=new ArrayList<String>();
	
	public static SearchFragment newInstance() {
		SearchFragment newFragment = new SearchFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_fragment,null);
		view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		mTabStrip=(PagerSlidingTabStrip)view.findViewById(R.id.tabs);
		mViewPager=(ViewPagerEx)view.findViewById(R.id.pager);
		et=(EditText)view.findViewById(R.id.et);
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The soft keyboard sends an action id with a null event, while a hardware Enter
				// sends an event, so the null check comes before reading the key code.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            		// Empty input shows a toast and falls through to return false, so the key
            		// event is not consumed.
            		if(Until.StrIsNull(et.getText().toString())){
            			Toast.makeText(getActivity(), "请输入搜索关键字~", Toast.LENGTH_LONG).show();
            		}else {
						// The JSON reply is expected on mHandler as message what 1, with the
						// string in obj.
						SearchReq.Get(getActivity(),et.getText().toString(), true, mHandler);
						return true;
					}
                }
                return false;
			}
		});
		return view;
	}
	
	private void notifytab(){
		// The keyword is read again here, so the pages use whatever text is in the box when the
		// reply arrives.
		mPagerAdapter =new SearchPagerAdapter(getChildFragmentManager(),mList,et.getText().toString());
    	mViewPager.setAdapter(mPagerAdapter);
    	mTabStrip.setViewPager(mViewPager);
    	InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the edit text's window token.
        imm.hideSoftInputFromWindow(et.getWindowToken(),0);
	}
	
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
	        switch (msg.what) {
	        case 1:
	        	if(msg.obj!=null){
					JSONObject vJsonObject;
					try {
						vJsonObject = new JSONObject((String)msg.obj);
						// When status is zero or negative, or parsing throws, mList and the
						// current tabs stay as they were.
						if(vJsonObject.getInt("status")>0){
							JSONObject vObject=vJsonObject.getJSONObject("res");
							mList.clear();
							// Each label wraps one count from res. For example, a newCount of 3
							// gives a first tab reading 新闻(3); getString also turns numeric JSON
							// values into text.
							mList.add("新闻("+vObject.getString("newCount")+")");
							mList.add("视频("+vObject.getString("videoCount")+")");
							mList.add("商城("+vObject.getString("mallCount")+")");
							notifytab();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
		        }
	            break;
	        }
		}
	};
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mTabStrip.setBackgroundColor(getResources().getColor(R.color.main_tab_bottom));
		mTabStrip.setSelectTextColor(getResources().getColor(R.color.tab_indicator_color));
		mTabStrip.setTextColor(getResources().getColor(R.color.tab_indicator_color1));
		mTabStrip.setIndicatorColor(getResources().getColor(R.color.green));
	}
}
