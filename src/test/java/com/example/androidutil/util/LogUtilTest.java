/*
 * Tests LogUtil's file and Logcat forms. Writing to a path whose logs folder does not exist yet is
 * expected to create it and add one line per call: the message followed directly by a
 * four-digit-year date and a time to the second. The one-argument form logs under the tag LogUtil,
 * and a number or null message is logged as its string form.
 */
package com.example.androidutil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileGetsOneTimestampedLinePerCall() throws Exception {
		File file = new File(folder.getRoot(), "logs/app.log");
		LogUtil.e(file.getPath(), "one");
		LogUtil.e(file.getPath(), "two");
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).matches("one\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(lines.get(1).matches("two\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void messagesReachTheLog() {
		LogUtil.e("Tag", 5);
		LogUtil.e(null);
		assertEquals("5", ShadowLog.getLogsForTag("Tag").get(0).msg);
		assertEquals("null", ShadowLog.getLogsForTag("LogUtil").get(0).msg);
	}
}
