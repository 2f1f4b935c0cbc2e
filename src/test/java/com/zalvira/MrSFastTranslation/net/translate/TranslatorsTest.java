package com.zalvira.MrSFastTranslation.net.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalvira.MrSFastTranslation.net.translate.concat.ConcatTranslator;
import com.zalvira.MrSFastTranslation.net.translate.firstresult.FirstResultTranslator;
import com.zalvira.MrSFastTranslation.net.translate.multiline.MultiLineTranslator;
import com.zalvira.MrSFastTranslation.net.translate.textfield.TextFieldTranslator;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * xUtils' HTTP manager is swapped for one that keeps each request (method, params, callback), so that
 * the tests hand the translators' callbacks the replies, shaped as the code reads them. Every hidden
 * name in a reply is "", as the code reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatorsTest {
    final List<Object[]> requests = new ArrayList<>();
    final List<Object> heard = new ArrayList<>();
    final TranslateListener listener = new TranslateListener() {
        public void onResult(String result) {
            heard.add(result);
        }

        public void onError(Throwable t) {
            heard.add(t);
        }
    };

    @Before
    public void keepRequests() {
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, m, args) -> {
                    requests.add(new Object[]{m.getName(), args[0], args[1]});
                    return null;
                }));
    }

    @After
    public void realHttp() {
        x.Ext.setHttpManager(null);
    }

    @SuppressWarnings("unchecked")
    private <T> CommonCallback<T> callback(int i) {
        return (CommonCallback<T>) requests.get(i)[2];
    }

    private String sent(int i) {
        StringBuilder s = new StringBuilder(requests.get(i)[0] + ":");
        for (KeyValue kv : ((RequestParams) requests.get(i)[1]).getBodyParams()) s.append(kv.value).append('|');
        return s.toString();
    }

    private String heard(int i) {
        Object o = heard.get(i);
        return o instanceof Throwable ? o.getClass().getSimpleName() + ":" + ((Throwable) o).getMessage() : (String) o;
    }

    @Test
    public void detectionReplyPicksTheLanguagesOrPassesTheErrorOn() throws Exception {
        TranslatorBase engine = new TranslatorBase() {
            public void translate(String text, Language src, Language target, TranslateListener l) {
                heard.add(text + ":" + src + ">" + target + (l == listener));
            }
        };
        engine.setTargetLanguage(Language.JA).translate("Hi", listener);
        assertEquals("post:Hi|", sent(0));
        callback(0).onSuccess(new JSONObject("{\"\":\"\"}"));
        assertNull(engine.targetLanguage);
        engine.translate("Hi", listener);
        CommonCallback<JSONObject> detection = callback(1);
        detection.onSuccess(new JSONObject("{\"\":\"\"}"));
        detection.onSuccess(new JSONObject("{\"\":\"ko\"}"));
        detection.onSuccess(new JSONObject("{}"));
        detection.onSuccess(null);
        Throwable down = new Throwable();
        detection.onError(down, false);
        Callback.CancelledException cancelled = new Callback.CancelledException("");
        detection.onCancelled(cancelled);
        assertEquals("Hi:ZH>JAtrue", heard(0));
        assertEquals("Hi:ZH>ENtrue", heard(1));
        assertEquals("Throwable:", heard(2));
        assertTrue(heard.get(3) instanceof JSONException);
        assertSame(down, heard.get(4));
        assertSame(cancelled, heard.get(5));
        assertEquals(6, heard.size());
    }

    @Test
    public void enginesAskAfterDetectionAndParseTheirReplies() throws Exception {
        String records = "{\"\":{\"\":[{\"\":\"Hel\"},{\"\":\"lo\"}]}}";
        // Hidden strings: each first result starts with the hidden (empty) error prefix, xUtils drops query
        // parameters with an empty name, and the empty pattern puts a line break around every character.
        Object[][] engines = {
                {new FirstResultTranslator(), "get:", "{\"\":[\"Hello\"]}", "Throwable:"},
                {new ConcatTranslator(), "post:||Hi|", records, "Hello"},
                {new MultiLineTranslator(), "post:||Hi|||", records, "Hel\nlo"},
                {new TextFieldTranslator(), "post:||Hi|", "{\"\":{\"\":\"Hi\"}}", "\r\nH\r\ni\r\n"}};
        for (Object[] e : engines) {
            requests.clear();
            heard.clear();
            ((TranslatorBase) e[0]).setTargetLanguage(Language.KO).translate("Hi", listener);
            callback(0).onSuccess(new JSONObject("{\"\":\"\"}"));
            assertEquals(e[1], sent(1));
            CommonCallback<String> reply = callback(1);
            reply.onSuccess((String) e[2]);
            reply.onSuccess("{}");
            Throwable down = new Throwable();
            reply.onError(down, false);
            reply.onCancelled(null);
            assertEquals(e[3], heard(0));
            assertTrue(heard.get(1) instanceof JSONException);
            assertSame(down, heard.get(2));
            assertEquals(3, heard.size());
        }
    }
}
