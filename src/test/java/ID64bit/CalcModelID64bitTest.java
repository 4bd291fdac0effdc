/*
 * Checks the bit transforms of CalcModelID64bit on IDs built by bits: quarter-turn rotation,
 * left-right mirroring, the other-parity outline form, and that getModelID maps a turned, mirrored
 * and shifted model to one value.
 */
package ID64bit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalcModelID64bitTest {
	/**
	 * Sets each listed index; 1L keeps shifts of 32 and above from wrapping as an int shift would.
	 */
	private static long bits(int... indexes) {
		long id = 0;
		for (int i : indexes) {
			id |= 1L << i;
		}
		return id;
	}

	@Test
	public void rotatesQuarterTurn() {
		assertEquals(bits(48), CalcModelID64bit.getRotationId(bits(0)));
		assertEquals(bits(32, 36), CalcModelID64bit.getRotationId(bits(16, 17)));
	}

	@Test
	public void mirrorsLeftToRight() {
		assertEquals(bits(17, 32), CalcModelID64bit.getReverseId(bits(16, 49)));
	}

	@Test
	public void findsOtherParityFormOfWholeTiles() {
		assertEquals(bits(16, 4), CalcModelID64bit.getOutlineModelID(bits(35, 50)));
		// 空のID、表にないビット、片方だけのペア、離れすぎたタイル
		assertEquals(0, CalcModelID64bit.getOutlineModelID(0));
		assertEquals(0, CalcModelID64bit.getOutlineModelID(bits(0)));
		assertEquals(0, CalcModelID64bit.getOutlineModelID(bits(35)));
		assertEquals(0, CalcModelID64bit.getOutlineModelID(bits(34, 49, 61, 46)));
	}

	@Test
	public void congruentModelsShareOneId() {
		assertEquals(0L, (long) CalcModelID64bit.getModelID(0));

		long model = bits(0, 17, 37);
		// Rotated, mirrored, then shifted 4 bit positions, it must still share the model ID.
		long moved = CalcModelID64bit.getReverseId(CalcModelID64bit.getRotationId(model)) << 4;
		assertEquals(CalcModelID64bit.getModelID(model), CalcModelID64bit.getModelID(moved));

		long shape = bits(53, 38, 22, 10, 21, 9);
		long shifted = bits(22, 10, 58, 43, 57, 42);
		assertEquals(CalcModelID64bit.getModelID(shape), CalcModelID64bit.getModelID(shifted));
	}
}
