/*
 * Tests JsonCallback.parseJson on its own. A typed anonymous subclass turns JSON into a LoginBean,
 * while bodies that are not JSON come back as null rather than throwing.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvitia.bean.base.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    /**
     * The type argument LoginBean is fixed here, in an anonymous subclass; onSuccess stays empty
     * because only parsing is tested.
     */
    private final JsonCallback<LoginBean> callback = new JsonCallback<LoginBean>() {
        @Override
        public void onSuccess(LoginBean result) {
        }
    };

    @Test
    public void parseJsonReadsTheSubclassType() {
        LoginBean bean = callback.parseJson("{\"success\":1,\"msg\":\"登录成功\"}");
        assertEquals(1, bean.getSuccess());
        assertEquals("登录成功", bean.getMsg());
    }

    @Test
    public void parseJsonGivesNullForBadJson() {
        assertNull(callback.parseJson("<html>502</html>"));
        assertNull(callback.parseJson(""));
    }
}
