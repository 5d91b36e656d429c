/*
 * Hosts one of four list screens in the content_frame container, picked by which extra the
 * launching intent carries, and commits that single fragment replacement in onCreate.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.MyCommentFragment;
import com.quanoria.max99.ui.fragment.MyRedPacketFragment;
import com.quanoria.max99.ui.fragment.OrderFragment;
import com.quanoria.max99.ui.fragment.UserLikeFragment;

/**
 * @类描述：评论列表
 */
public class MyCommentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mainfragment);
        Intent intent = getIntent();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Extras are tested in this order and only their presence matters, not their values, so an
        // intent that carries both order and type shows the order list.
        if(intent.hasExtra("order")){
            transaction.replace(R.id.content_frame, new OrderFragment());
        }else if(intent.hasExtra("type")){
            transaction.replace(R.id.content_frame, new UserLikeFragment());
        }else if(intent.hasExtra("redpacket")){
            // The four string extras go straight to the fragment, and any that is absent arrives
            // as null.
            transaction.replace(R.id.content_frame, new MyRedPacketFragment(getIntent().getStringExtra("yescount"),getIntent().getStringExtra("nocount"),getIntent().getStringExtra("id"),getIntent().getStringExtra("money")));
        }
        else{
            transaction.replace(R.id.content_frame, new MyCommentFragment());
        }

        transaction.commit();
    }
}
