/*
 * Checks the text helpers by example. HiddenUtil mode 1 drops +86 and the spaces, keeps the first
 * three and last four digits and puts five asterisks between them. Mode 2 keeps the first three
 * characters of an e-mail followed by five asterisks. Input too short gives only the asterisks.
 * JsonUtil returns an empty string for a JSON null and 0 for a missing key.
 */
package com.example.androidutil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {
	@Test
	public void hiddenMasksPhoneAndEmail() {
		assertEquals("138*****5678", HiddenUtil.hidden("+86 138 1234 5678", 1));
		assertEquals("abc*****", HiddenUtil.hidden("abcdef@mail.com", 2));
		assertEquals("*****", HiddenUtil.hidden("ab", 1));
	}

	@Test
	public void jsonDefaultsForNullAndMissingKeys() throws Exception {
		JSONObject js = new JSONObject("{\"s\":\"x\",\"n\":7,\"z\":null}");
		assertEquals("x", JsonUtil.getStringValue(js, "s"));
		assertEquals(7, JsonUtil.getIntValue(js, "n"));
		assertEquals("", JsonUtil.getStringValue(js, "z"));
		assertEquals(0, JsonUtil.getIntValue(js, "missing"));
	}

	@Test
	public void valueIsLastTrimmedMatchOrNull() {
		// The last match's group is returned trimmed, so "a= 1;a= 2 ;" gives 2. No match gives
		// null.
		assertEquals("2", MatchUtil.getValue("a= 1;a= 2 ;", "a=([^;]*)"));
		assertNull(MatchUtil.getValue("b=1", "a=(\\d)"));
		assertEquals("2", StringUtil.getValue("a=1;a=2", "a=(\\d)"));
	}

	@Test
	public void stringHelpers() {
		// Spaces and the characters ; # * are removed.
		assertEquals("1381234", StringUtil.deleteIt("138 1234;#*"));
		assertEquals("aGk=\n", StringUtil.base64Encode("hi"));
		assertEquals("\\u41\\u4e2d", StringUtil.string2Unicode("A中"));
	}
}
