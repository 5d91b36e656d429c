/*
 * Runs the app's request layer under Robolectric against an echo route that setUp registers, which
 * answers with the gid parameter, the HTTP method and a fresh store id. request() sends a GetJson
 * call for that route, and the main-looper handler copies every reply Message into replies for the
 * tests to inspect. The tests check three things: the HTTP method chosen for each httpType, that a
 * cached reply is served without the backend logging a new call, and that a refused retrofit call
 * reaches EventBus subscribers as a failed CommonInfo.
 */
package com.quanoria.max99.corehttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.quanoria.max99.http.FeedBackApiManager;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.stub.backend.Reply;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The request layer that every job's requests go through: handler requests, their cache, and the retrofit clients. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private AppDriver d;
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so a copy is kept; storing
            // msg itself would leave entries whose what and obj have been cleared.
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        d = new AppDriver();
        d.backend.routes.on("Core/Test/echo", (req, store) -> {
            JsonObject o = new JsonObject();
            o.addProperty("gid", req.get("gid"));
            o.addProperty("method", req.method);
            // n differs on every call the route serves, so two replies with equal n prove the
            // second was not computed again.
            o.addProperty("n", store.nextId());
            return Reply.res(o);
        });
    }

    private void request(String httpType, boolean useCache) {
        List<BasicNameValuePair> params = new ArrayList<>();
        // gid goes out encrypted, but the route echoes req.get("gid") and the tests expect "42",
        // so the plain value has to reach the route.
        params.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt("42")));
        // The 7 comes back as each reply's Message.what, which the first test asserts.
        BaseRequest.GetJson(d.app(), "Core", "Test", "echo", 7, params, false, httpType, useCache, handler);
    }

    private JSONObject res(Message m) throws Exception {
        // Replies carry the raw JSON text in obj, with the route's object under "res".
        return new JSONObject((String) m.obj).getJSONObject("res");
    }

    @Test
    public void handlerRequestsReachTheServerDecodedAndAnswerUnderTheirCode() throws Exception {
        request("0", false);
        request("1", false);
        assertTrue(d.runUntil(() -> replies.size() == 2, 10000));
        for (Message m : replies) {
            assertEquals(7, m.what);
            assertEquals("42", res(m).getString("gid"));
        }
        // Indexing replies by position assumes the replies arrive in the order the two requests
        // were sent.
        assertEquals("GET", res(replies.get(0)).getString("method"));
        assertEquals("POST", res(replies.get(1)).getString("method"));
    }

    @Test
    public void aCachedReplyIsServedFromTheFileWithoutAskingTheServer() throws Exception {
        request("0", true);
        assertTrue(d.runUntil(() -> replies.size() == 1, 10000));
        // Taken after the first reply, so any further call to the server would raise the log size
        // checked below.
        int served = d.backend.log.size();
        request("0", true);
        assertTrue(d.runUntil(() -> replies.size() == 2, 10000));
        assertEquals(served, d.backend.log.size());
        assertEquals(res(replies.get(0)).getString("n"), res(replies.get(1)).getString("n"));
    }

    public static class Events {
        /**
         * EventBus finds onEvent by name through reflection, which is why the class and method are
         * public.
         */
        final List<CommonInfo> infos = new ArrayList<>();

        public void onEvent(CommonInfo info) {
            infos.add(info);
        }
    }

    @Test
    public void aRefusedRetrofitRequestPostsItsMessageAsAFailedCommonInfo() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The empty fields make the call be refused before any reply; the assertions expect
            // the refusal text to arrive as the message of a failed CommonInfo.
            new FeedBackApiManager().saveQuestion("0", "", "", "", "text", "", "", "");
            assertTrue(d.runUntil(() -> !events.infos.isEmpty(), 10000));
            assertFalse(events.infos.get(0).isSuccess());
            assertEquals("请选择问题类型", events.infos.get(0).getMessage());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
