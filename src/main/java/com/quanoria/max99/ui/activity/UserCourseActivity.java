/*
 * Hosts a new UserCourseFragment in the course_content container of its layout.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.UserCourseFragment;

public class UserCourseActivity extends BaseActivity{
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_usercourse);
			
			UserCourseFragment fragment = new UserCourseFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// Replace rather than add, so a fragment restored after recreation is swapped out
			// instead of stacked.
			transaction.replace(R.id.course_content,fragment);
			transaction.commit();
		}
}
