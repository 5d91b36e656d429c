/*
 * Robolectric tests of the app's chat. Each test signs a user in through UserInfo and LoginHelper,
 * then sends a message by typing into ChatActivity and tapping its button. It then checks the
 * result in MsgActivity's conversation list, in the latest posted notification, or in ContactDao's
 * contact list. ContactDao and ChatHelper are process-wide singletons, so setUp reopens the
 * database and hands ChatHelper its list before any sign-in.
 */
package com.quanoria.max99.stubs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.thirdparty.chat.ContactDao;
import com.quanoria.max99.thirdparty.chat.LoginHelper;
import com.quanoria.max99.ui.activity.ChatActivity;
import com.quanoria.max99.ui.activity.MsgActivity;
import com.quanoria.max99.ui.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat through the app's thirdparty.chat package and the in-process chat replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        // The contact database is a process-wide singleton: reopen it in this test's application.
        ContactDao.getInstance().closeDB();
        // ChatHelper gets the contacts read from the reopened database, so it starts from this
        // test's data.
        ChatHelper.getInstance().setContactList(ContactDao.getInstance().getContactList());
    }

    /**
     * The id and nickname are stored before LoginHelper.login runs; the first test shows that a
     * login with no stored user leaves ChatHelper signed out.
     */
    private void signIn(String uid, String nickname) {
        UserInfo info = new UserInfo(d.app());
        info.setId(uid);
        info.setNickname(nickname);
        new LoginHelper(d.app()).login();
    }

    /**
     * The recipient goes in the "userId" extra, and 300 ms lets the screen settle. The first
     * EditText and the first Button found depth-first under the container are used. The finished
     * screen is destroyed on a later driver run.
     */
    private void sendInChat(String toUid, String text) {
        Activity chat = d.start(new Intent(d.app(), ChatActivity.class).putExtra("userId", toUid));
        d.run(300);
        ViewGroup screen = (ViewGroup) chat.findViewById(R.id.container);
        find(screen, EditText.class).setText(text);
        // A hidden or too-small button fails here instead of being clicked anyway.
        AppDriver.assertTappable(find(screen, Button.class));
        find(screen, Button.class).performClick();
        chat.finish();
    }

    @Test
    public void sentMessageShowsInTheMessageCentre() {
        new LoginHelper(d.app()).login();
        // A login before any user is stored must not sign in to chat.
        assertFalse(ChatHelper.getInstance().isLoggedIn());
        signIn("1001", "Alice");
        assertTrue(ChatHelper.getInstance().isLoggedIn());
        sendInChat("1002", "你好");

        MsgActivity msg = (MsgActivity) d.start(new Intent(d.app(), MsgActivity.class));
        // The inner ListView's adapter counts header rows too, hence the wait for more than two
        // rows.
        ListView list = ((PullToRefreshListView) msg.findViewById(R.id.listview)).getRefreshableView();
        // Rows: the pull-to-refresh header, the category header, then the conversation.
        assertTrue(d.runUntil(() -> list.getAdapter().getCount() > 2
                && "Bob".equals(text(list.getAdapter().getView(2, null, list), R.id.tv_name)), 5000));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("你好", text(row, R.id.tv_info));
        // The test expects no unread count on a conversation the signed-in user sent into.
        assertEquals(View.GONE, row.findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void openMessageCentreReloadsWhenAMessageArrives() {
        signIn("1001", "Alice");
        MsgActivity msg = (MsgActivity) d.start(new Intent(d.app(), MsgActivity.class));
        ListView list = ((PullToRefreshListView) msg.findViewById(R.id.listview)).getRefreshableView();
        d.run(500);
        // Counted after half a second, once the first load has filled the list.
        int before = list.getAdapter().getCount();
        // Without a chat server, a message to oneself is the one that arrives while signed in.
        sendInChat("1001", "备忘");
        // The self-sent message adds exactly one row, which is expected at the first conversation
        // position.
        assertTrue(d.runUntil(() -> list.getAdapter().getCount() == before + 1, 5000));
        assertEquals("备忘", text(list.getAdapter().getView(2, null, list), R.id.tv_info));
    }

    @Test
    public void offlineMessageIsNotifiedAtSignIn() {
        signIn("1002", "Bob");
        sendInChat("1001", "[ab]到了[abcd]");
        // Bob leaves chat, so the message is still waiting when Alice signs in.
        ChatHelper.getInstance().logout(false, null);

        signIn("1001", "Alice");
        // Gives the delivery at sign-in time a moment to post its notification.
        d.run(200);
        // An unknown sender is shown by id; only 2-3 character tokens become the face marker.
        assertEquals("1002: [表情]到了[abcd]", latestNotificationText());
    }

    @Test
    public void newMessageFromAnUnknownSenderKeepsTheSendersProfile() {
        // Without a chat server, a message to oneself is the one that arrives while signed in.
        signIn("1001", "Alice");
        // Alice is not a stored contact before her own message arrives.
        assertFalse(ContactDao.getInstance().getContactList().containsKey("1001"));
        sendInChat("1001", "备忘");
        assertTrue(d.runUntil(() -> ContactDao.getInstance().getContactList().containsKey("1001"), 5000));
        assertEquals("Alice", ContactDao.getInstance().getContactList().get("1001").getNick());
        assertEquals("Alice: 备忘", latestNotificationText());
    }

    /**
     * With no notification posted, get throws IndexOutOfBoundsException; a missing text comes back
     * as "null".
     */
    private String latestNotificationText() {
        NotificationManager manager = (NotificationManager) d.app().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> all = shadowOf(manager).getAllNotifications();
        return String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String text(View row, int id) {
        // Throws if the id is missing under the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
