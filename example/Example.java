/*
 * Prints, for each 64-bit ID read from the file named by args[0], its binary string, set-bit count
 * and model ID.
 */
import java.util.Iterator;

import ID64bit.CalcID64Bit;
import ID64bit.CalcModelID64bit;

/**
 * バイナリファイルのIDごとに、2進表記、1の数、代表IDを表示する例
 */
public class Example {
	public static void main(String[] args) {
		Iterator<Long> ids = CalcID64Bit.Import64BitBinaryData(args[0]);
		while (ids.hasNext()) {
			long id = ids.next();
			System.out.println(CalcID64Bit.longToString(id) + " " + CalcID64Bit.countFragOfLong(id) + " "
					+ CalcModelID64bit.getModelID(id));
		}
	}
}
