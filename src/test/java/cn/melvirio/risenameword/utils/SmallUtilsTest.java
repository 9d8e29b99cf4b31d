/*
 * Tests FileUtil's recursive folder size and size text, OrtherUtils's Chinese month names, and
 * MyGallyPageTransformer's scaling. The files live in a JUnit temporary folder that is removed
 * after each test.
 */
package cn.melvirio.risenameword.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.melvirio.risenameword.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

public class SmallUtilsTest extends AppTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes that many zero bytes, replacing any earlier content, and returns the same file.
	 */
	private static File write(File file, int bytes) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[bytes]);
		}
		return file;
	}

	@Test
	public void folderSizeAndItsText() throws IOException {
		File dir = tmp.newFolder("cache");
		write(new File(dir, "a.jpg"), 1000);
		File sub = new File(dir, "img");
		sub.mkdir();
		write(new File(sub, "b.jpg"), 2000);
		// 子文件夹本身的长度也算进去
		assertEquals(3000 + sub.length(), FileUtil.getDirSize(dir));
		// A plain file, not a folder, is expected to give 0, not its 1000 bytes.
		assertEquals(0, FileUtil.getDirSize(new File(dir, "a.jpg")));

		assertEquals("512.00B", FileUtil.formatFileSize(512));
		// 1536 / 1024 = 1.5 gives "1.50KB"; the gigabyte unit is "G", not "GB".
		assertEquals("1.50KB", FileUtil.formatFileSize(1536));
		assertEquals("5.00MB", FileUtil.formatFileSize(5L * 1048576));
		assertEquals("3.00G", FileUtil.formatFileSize(3L * 1073741824));
	}

	@Test
	public void monthNames() {
		assertEquals("一月份", OrtherUtils.getChineneMonth(1));
		assertEquals("十一月份", OrtherUtils.getChineneMonth(11));
		assertEquals("十二月份", OrtherUtils.getChineneMonth(12));
		assertEquals("", OrtherUtils.getChineneMonth(0));
		assertEquals("", OrtherUtils.getChineneMonth(13));
	}

	@Test
	public void galleryPagesShrinkOffCentre() {
		MyGallyPageTransformer transformer = new MyGallyPageTransformer();
		View page = new View(RuntimeEnvironment.getApplication());
		// Each pair is a position and its expected scale. They fit scale = max(0.85, 1 −
		// |position|): for example, 0.1 gives 0.9, while 0.5 gives 0.5, which is raised to 0.85.
		float[][] cases = { { 0f, 1f }, { 0.1f, 0.9f }, { -0.1f, 0.9f }, { 0.5f, 0.85f }, { -1f, 0.85f }, { 2f, 0.85f } };
		for (float[] c : cases) {
			transformer.transformPage(page, c[0]);
			assertEquals(c[1], page.getScaleX(), 1e-6);
			assertEquals(c[1], page.getScaleY(), 1e-6);
		}
	}
}
