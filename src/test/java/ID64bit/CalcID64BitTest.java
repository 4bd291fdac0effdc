/*
 * Checks CalcID64Bit conversions of a long ID to boolean, byte and string forms, its set-bit
 * count, and file import, round-tripping IDs written with longToByteListID through a temporary
 * file.
 */
package ID64bit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CalcID64BitTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void convertsBetweenForms() {
		// Sign bit plus low bits, so the round trip covers both ends of the long.
		long x = 0x8000000000000005L;
		assertEquals(x, CalcID64Bit.boolListToLong(CalcID64Bit.longToBoolListID(x)));
		// Low byte first: 0x0102 gives 2 then 1, padded with zeros to eight bytes.
		assertArrayEquals(new byte[] { 2, 1, 0, 0, 0, 0, 0, 0 }, CalcID64Bit.longToByteListID(0x0102L));
		assertEquals(new String(new char[61]).replace('\0', '0') + "101", CalcID64Bit.longToString(5));
	}

	@Test
	public void countsSetBits() {
		assertEquals(3, CalcID64Bit.countFragOfLong(0x8000000000000011L));
	}

	@Test
	public void importsWholeIdsAndDropsStrayBytes() throws IOException {
		File file = folder.newFile("ids.bin");
		FileOutputStream out = new FileOutputStream(file);
		out.write(CalcID64Bit.longToByteListID(0x8000000000000011L));
		out.write(CalcID64Bit.longToByteListID(0x0102L));
		// Three stray bytes fall short of an 8-byte ID, so only two IDs come back.
		out.write(new byte[] { 7, 7, 7 });
		out.close();

		Iterator<Long> ids = CalcID64Bit.Import64BitBinaryData(file.getPath());
		assertEquals(0x8000000000000011L, (long) ids.next());
		assertEquals(0x0102L, (long) ids.next());
		assertFalse(ids.hasNext());

		try {
			// The missing file must fail at the call itself, before any iteration.
			CalcID64Bit.Import64BitBinaryData(new File(folder.getRoot(), "none.bin").getPath());
			fail();
		} catch (UncheckedIOException expected) {
		}
	}
}
