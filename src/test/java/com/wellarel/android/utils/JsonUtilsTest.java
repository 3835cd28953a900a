/*
 * Checks JsonUtils.parseResponse on a status/message/data envelope. With a full envelope, data
 * comes back as a JSON string in resultStr, whose fields getJsonField reads. Without data, status
 * and message still come through and resultStr stays null.
 */
package com.wellarel.android.utils;

import static org.junit.Assert.assertEquals;

import com.wellarel.android.net.ResponseData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

	@Test
	public void parseResponseReadsTheEnvelope() throws Exception {
		ResponseData data = JsonUtils.parseResponse(new JSONObject(
				"{\"status\":1,\"message\":\"ok\",\"data\":{\"money\":\"12.50\"}}"));
		assertEquals(1, data.status);
		assertEquals("ok", data.message);
		assertEquals("12.50", JsonUtils.getJsonField(data.resultStr, "money"));
	}

	@Test
	public void parseResponseKeepsFieldsReadBeforeAMissingOne() throws Exception {
		ResponseData data = JsonUtils.parseResponse(new JSONObject("{\"status\":0,\"message\":\"bad\"}"));
		assertEquals(0, data.status);
		assertEquals("bad", data.message);
		assertEquals(null, data.resultStr);
	}
}
