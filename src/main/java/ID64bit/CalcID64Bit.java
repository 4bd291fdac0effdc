/*
 * Converts a 64-bit long to and from a bit array, to bytes and to binary text, and reads a binary
 * file as longs. Boolean index i stands for bit i, so index 0 is the lowest bit.
 */
package ID64bit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 総合的に広範に使うユーティリティクラス
 *
 */
public class CalcID64Bit {
	/**
	 * boolの64要素配列からそのまま64bit数にする
	 * @param id
	 * @return
	 */
	static public long boolListToLong(boolean[] id) {
		long longId = 0;
		long bit = 1;
		// Index 63 sets the sign bit, so the array needs 64 elements and the result may be
		// negative.
		for (int i = 0; i < 64; i++) {
			if (id[i]) {
				longId |= bit;
			}
			bit <<= 1;
		}
		return longId;
	}

	/**
	 * 64bit数をbool配列にする
	 * @param id
	 * @return
	 */
	static public boolean[] longToBoolListID(long id) {
		boolean[] reID = new boolean[64];
		long mask = 1;

		for (int i = 0; i < 64; i++) {
			reID[i] = (id & mask) == 1;
			id = id >>> 1;
		}
		return reID;
	}

	/**
	 * 64bit数のうち1の数を数える
	 */
	public static int countFragOfLong(long id) {
		int reVal = 0;
		long mask = 1;

		for (int i = 0; i < 64; i++) {
			if ((id & mask) == 1) {
				reVal++;
			}
			id = id >>> 1;
		}

		return reVal;
	}

	/**
	 * 64bit数を8要素のbyte配列にする
	 * @param id
	 * @return
	 */
	static public byte[] longToByteListID(long id) {
		byte[] byteID = new byte[8];

		for (int i = 0; i < byteID.length; i++) {
			// Index k gets the byte at shift 8*k, lowest byte first: 0x0102 gives {2, 1, 0, 0, 0,
			// 0, 0, 0}.
			byteID[8 - 1 - i] = (byte) (id >>> 8 * (8 - (i + 1)));
		}

		return byteID;
	}

	public static String longToString(long id) {
		String binary = (Long.toBinaryString(id));
		// Leading zeros pad the text to 64 digits, and here the first character is the highest
		// bit.
		binary = String.format("%64s", binary).replaceAll(" ", "0");

		return binary;
	}

	/**
	 * 全てバイナリの二値ファイルから64bit数値を吐き出す
	 * @param path
	 * @return
	 */
	public static Iterator<Long> Import64BitBinaryData(String path) {
		ArrayList<Long> reList = new ArrayList<Long>();
		try {
			FileInputStream fis = new FileInputStream(path);
			long val = 0;
			long longId = 0;

			// バイナリーファイルから8バイトずつ読み込み、Longに変換して返す処理
			for (int i = 0; (val = fis.read()) != -1; i++) {
				// Each group of eight bytes is read lowest byte first, and a trailing group
				// shorter than eight bytes is dropped.
				val <<= (i % 8) * 8;
				longId |= val;
				if ((i + 1) % 8 == 0) {
					reList.add(longId);
					longId = 0;
				}
			}

			fis.close();

		} catch (IOException ex) {
			// 読めないファイルや読み込みエラーは呼び出し元へ伝える
			throw new UncheckedIOException(ex);
		}

		return reList.iterator();
	}
}
