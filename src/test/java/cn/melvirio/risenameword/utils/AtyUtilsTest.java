/*
 * Checks AtyUtils on date-string conversions for one birth time, an hour's roll-over on leap day,
 * and the rejection of an empty time. It also checks two-decimal formatting and that islogin
 * follows whether QiMing.mID is empty.
 */
package cn.melvirio.risenameword.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.melvirio.risenameword.app.QiMing;

import org.junit.Test;

public class AtyUtilsTest {

	@Test
	public void birthTimeFormsAgree() {
		String full = AtyUtils.getFormatData2("2024-02-10 08:30");
		assertEquals("2024-02-10 08:30:00", full);
		assertEquals(full, AtyUtils.ms2DateOnlyDay(AtyUtils.dateToHoa(full)));
		assertEquals("2024-02-10 08:30", AtyUtils.getFormatData1(full));
		assertEquals("2024-02-10", AtyUtils.getFormatData4(full));
		assertEquals("02-10", AtyUtils.getFormatData3(full));
		assertEquals("2024年02月10日 08:30", AtyUtils.getFormatData5(full));
	}

	@Test
	public void correctedTimeCrossesMonthEdge() {
		// One hour is 60 * 60 * 1000 ms; added to 23:30 on leap day 2020-02-29, it crosses into 1
		// March.
		long ms = AtyUtils.dateToHoa(AtyUtils.getFormatData2("2020-02-29 23:30")) + 60 * 60 * 1000;
		String full = AtyUtils.ms2DateOnlyDay(ms);
		assertEquals("2020-03-01 00:30:00", full);
		assertEquals("03-01", AtyUtils.getFormatData3(full));
	}

	@Test(expected = IllegalArgumentException.class)
	public void noBirthTimeIsRefused() {
		AtyUtils.getFormatData2("");
	}

	@Test
	public void twoDecimalsAndLogin() {
		assertEquals("19.90", AtyUtils.get2Point(19.9));
		// 2 / 3.0 = 0.666… is expected as 0.67, so the value is rounded rather than cut off.
		assertEquals("0.67", AtyUtils.get2Point(2 / 3.0));
		QiMing.mID = "";
		assertFalse(AtyUtils.islogin());
		QiMing.mID = "7";
		assertTrue(AtyUtils.islogin());
		QiMing.mID = "";
	}
}
