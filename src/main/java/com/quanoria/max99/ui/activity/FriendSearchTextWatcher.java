/*
 * Filters MyWeiyouActivity's friend list as the search text changes. It keeps the friends whose
 * nickname, in pinyin form, starts with the pinyin form of the query, and points the adapter at
 * either the filtered list or the full list.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quanoria.max99.util.PinyinUtil;

class FriendSearchTextWatcher implements TextWatcher {
  final MyWeiyouActivity activity;
  final EditText input;

  FriendSearchTextWatcher(MyWeiyouActivity activity, EditText input) {
  this.activity = activity;
  this.input = input;
  }

  @Override public void afterTextChanged(Editable s) {
  // filteredFriends is rebuilt from empty on every edit, so matches from earlier keystrokes never
  // linger.
  activity.filteredFriends.clear();
  String filter = input.getText().toString();
  if (!filter.equals("")) {
      for (int i = 0; i < activity.friends.size(); i++) {
          // Both sides go through PinyinUtil.getPingYin, so the prefix test compares converted
          // forms. The query is converted again on each loop pass.
          if (PinyinUtil.getPingYin(activity.friends.get(i).getNickname()).startsWith(PinyinUtil.getPingYin(filter))) {
              activity.filteredFriends.add(activity.friends.get(i));
          }
      }
      activity.tv_empty.setText("没有找到该好友");
      activity.adapter.setitem(activity.filteredFriends);
      activity.adapter.notifyDataSetChanged();
  } else {
      // An empty query restores the full friends list and switches the empty-state message to the
      // no-friends text.
      activity.tv_empty.setText("您还没有好友，请先去添加好友");
      activity.adapter.setitem(activity.friends);
      activity.adapter.notifyDataSetChanged();
  }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
