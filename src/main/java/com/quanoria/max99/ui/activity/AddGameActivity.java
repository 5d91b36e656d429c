package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.GameItem;

/**
 * 添加/修改游戏服务: the game in the "item" extra with its area, role name, rank, dan grading and
 * position. With a "type" extra the game is saved on the server, else it is added to the
 * application's list (ShsqEndActivity.gameList).
 */
public class AddGameActivity extends BaseActivity {
	AddGameActivity activity;
	Context context;
	GameItem game;
	EditText serviceAreaEdit, roleNameEdit, rankEdit, danGradingEdit, positionEdit;
	Handler handler = new AddGameHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_game);
		activity = this;
		context = this;
		game = (GameItem) getIntent().getSerializableExtra("item");
		((TextView) findViewById(R.id.tv_title)).setText(game.getGamename());
		serviceAreaEdit = (EditText) findViewById(R.id.et_area);
		roleNameEdit = (EditText) findViewById(R.id.et_name);
		rankEdit = (EditText) findViewById(R.id.et_rank);
		danGradingEdit = (EditText) findViewById(R.id.et_dan);
		positionEdit = (EditText) findViewById(R.id.et_position);
		serviceAreaEdit.setText(game.getService_area());
		roleNameEdit.setText(game.getRolename());
		rankEdit.setText(game.getRank());
		danGradingEdit.setText(game.getDan_grading());
		positionEdit.setText(game.getPosition());
		findViewById(R.id.img_left).setOnClickListener(new AddGameBackListener(this));
		findViewById(R.id.btn).setOnClickListener(new AddGameClickListener(this));
	}
}
