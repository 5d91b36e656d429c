/*
 * Process-wide singleton that wires the chat SDK and its UI kit to the app. init must run first:
 * only when the UI kit initializes does it store the context, load the contact cache from
 * ContactDao, install profile and notification providers, register connection and event listeners,
 * and register the order-status receiver; until then context, userInfo and easeUI stay unset. The
 * static contacts map is the contact cache that the listener, provider and handler classes read,
 * and saveContact keeps it and the database in step. Logout ends any call, then hands off to the
 * SDK.
 */
package com.quanoria.max99.thirdparty.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;
import com.quanoria.max99.ui.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ChatHelper {

    /**
     * Keyed by chat user name; replaced wholesale by init and setContactList, and updated one
     * entry at a time by saveContact.
     */
    static Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();
    EaseUI easeUI;
    protected EMEventListener eventListener = null;
    private EMConnectionListener connectionListener;
    private static ChatHelper instance = null;
    private String currentUserName;
    Context context;
    UserInfo userInfo;
    /**
     * Built with the helper, so it uses the looper of the thread that first calls getInstance.
     */
    Handler handler = new ContactHandler(this);
    private BroadcastReceiver orderReceiver = new OrderStatusReceiver(this);

    private ChatHelper() {
    }

    /**
     * The signed-in user's own id, turned into a string (id 42 gives "42"), gets a fresh EaseUser
     * filled from UserInfo; any other name comes from the contact cache and yields null when
     * absent. Needs init to have set userInfo.
     */
    final EaseUser getUser(String username) {

        EaseUser user = new EaseUser(username);
        if (username.equals(userInfo.getUidd() + "")) {
            user.setAvatar(userInfo.getAvatar());
            user.setNick(userInfo.getNickname());
        } else {
            user = contacts.get(username);
        }
        return user;

    }

    /**
     * ChatHelper single instance
     */
    public synchronized static ChatHelper getInstance() {
        // The class lock makes concurrent first calls share one instance.
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /**
     * set global listener 设置全局监听
     */

    protected void registerProviders() {

        easeUI.setUserProfileProvider(new ProfileProvider(this));

        easeUI.getNotifier().setNotificationInfoProvider(new NotificationInfoProvider(this));
    }

    /**
     * set global connect listener
     */
    protected void registerConnectionListener() {
        connectionListener = new ConnectionListener(this);
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        // The event listener is registered together with the connection listener, once per call.
        registerEventListener2();
    }

    // Called when the account is logged in elsewhere; nothing is done here.
    protected void onConnectionConflict() {
    }

    // Called when the account has been removed; nothing is done here.
    protected void onAccountRemoved() {
    }

    // registers the global chat event listener
    protected void registerEventListener2() {
        eventListener = new ChatEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
    }

    void endCall2() {
        try {
            EMChatManager.getInstance().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Never returns null: an unset name is stored as an empty string. ContactDbHelper builds its
     * database file name from this value.
     */
    public String getCurrentUsernName() {
        if (currentUserName == null) {
            currentUserName = "";
        }
        return currentUserName;
    }

    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    public void init(Context context) {

        EaseUI easeui = EaseUI.getInstance();

        // Every step below runs only when the UI kit init succeeds; on failure the helper's fields
        // stay unset.
        boolean success = easeui.init(context);

        if (success) {
            this.context = context;

            EMChat.getInstance().setDebugMode(false);
            userInfo = new UserInfo(this.context);
            // Contacts load before the listeners are registered, so the first new-message event
            // already sees the stored contacts.
            contacts = ContactDao.getInstance().getContactList();
            easeUI = EaseUI.getInstance();
            registerProviders();
            registerConnectionListener();
            IntentFilter orderFilter = new IntentFilter("ORDER_STATUS_BROADCAST");
            // Receives the broadcast ChatEventListener sends for command messages.
            this.context.registerReceiver(orderReceiver, orderFilter);
            EMChat.getInstance().setAppInited();
        }
    }

    /**
     * 判断是否已登录
     */
    public boolean isLoggedIn() {
        return EMChat.getInstance().isLoggedIn();
    }

    /**
     * 退出登录
     *
     * @param unbindDeviceToken 是否解绑推送Token
     * @param callback       退出登录回调
     */
    public void logout(boolean unbindDeviceToken,
                       final EMCallBack callback) {

        // The call is ended first; endCall2 prints and swallows any exception, so logout still
        // proceeds.
        endCall2();

        EMChatManager.getInstance().logout(unbindDeviceToken,
                new LogoutCallBack(this, callback));
    }

    public void popActivity(Activity activity) {
        easeUI.popActivity(activity);
    }

    public void pushActivity(Activity activity) {
        easeUI.pushActivity(activity);
    }

    public void saveContact(EaseUser user) {

        ContactDao.getInstance().saveContact(user);
        // Database first, then cache, under the same user name key, so saving the same name twice
        // replaces both entries.
        contacts.put(user.getUsername(), user);
    }

    public void setContactList(Map<String, EaseUser> contactList) {
        // Swaps the cache reference only; the database is not written.
        contacts = contactList;
    }


    public void setCurrentUserName(String username) {
        this.currentUserName = username;
    }

}
