/*
 * Finds a representative value for a 64-bit shape code by trying its quarter turns and mirror
 * images and keeping the largest. The bits form four 16-cell layers, each a 4x4 grid at index
 * 16*layer + 4*y + x. getRotationId and getReverseId move the cells inside a box that runs from
 * the origin to the furthest set cell, and they also permute the layers. getOutlineModelID reads
 * the bit pairs in the relation table as tiles on a 6x6 grid, shifts that tile group to a fixed
 * place and rebuilds a code, which getModelID then turns and mirrors as well.
 */
package ID64bit;

/**
 * 64bitIDのパッと見で見つけ難いような計算を手助けしてくれるクラスです
 *
 */
public class CalcModelID64bit extends CalcID64Bit {

	/**
	 * モデルとタイルの接触情報をまとめたもの
	 */
	private static RelationWithModelAndTile[] RelationWithModelAndTileList = {
			new RelationWithModelAndTile(35, 50, 2, 0),
			new RelationWithModelAndTile(19, 7, 3, 0),

			new RelationWithModelAndTile(34, 49, 1, 1),
			new RelationWithModelAndTile(18, 6, 2, 1),
			new RelationWithModelAndTile(54, 39, 3, 1),
			new RelationWithModelAndTile(23, 11, 4, 1),

			new RelationWithModelAndTile(33, 48, 0, 2),
			new RelationWithModelAndTile(17, 5, 1, 2),
			new RelationWithModelAndTile(53, 38, 2, 2),
			new RelationWithModelAndTile(22, 10, 3, 2),
			new RelationWithModelAndTile(58, 43, 4, 2),
			new RelationWithModelAndTile(27, 15, 5, 2),

			new RelationWithModelAndTile(16, 4, 0, 3),
			new RelationWithModelAndTile(52, 37, 1, 3),
			new RelationWithModelAndTile(21, 9, 2, 3),
			new RelationWithModelAndTile(57, 42, 3, 3),
			new RelationWithModelAndTile(26, 14, 4, 3),
			new RelationWithModelAndTile(62, 47, 5, 3),

			new RelationWithModelAndTile(20, 8, 1, 4),
			new RelationWithModelAndTile(56, 41, 2, 4),
			new RelationWithModelAndTile(25, 13, 3, 4),
			new RelationWithModelAndTile(61, 46, 4, 4),

			new RelationWithModelAndTile(24, 12, 2, 5),
			new RelationWithModelAndTile(60, 45, 3, 5)
	};

	/**
	 * タイルと関連しないモデル部分を格納した配列
	 */
	private static int[] ModelNotRelationWithTile = {
			0
			,1,2,3
			,28,29,30,31,32
			,36
			,40
			,44
			,51
			,55
			,59
			,63
	};
		
	/**
	 * 合同変形のうち最大のIDを代表として返す
	 * @param id
	 * @return
	 */
	public static Long getModelID(long id) {
		if (id == 0) {
			return id;
		}

		// Four quarter turns come before any comparison, and each turn recomputes the box from the
		// origin to the furthest set cell.
		long reID = CalcModelID64bit.getRotationId(id);
			 reID = CalcModelID64bit.getRotationId(reID);
			 reID = CalcModelID64bit.getRotationId(reID);
			 reID = CalcModelID64bit.getRotationId(reID);

		// 平行四辺形な形を取っている場合の正方形に直したIDを求める
		long eqID = getOutlineModelID(reID);
		// A zero from getOutlineModelID means no tile form was found, so eqID is then left out of
		// every comparison.
		boolean doHaveOutlineID = (eqID != 0x0000000000000000L);

		// 正方形に平行四辺形な形取ってる場合はこれを4回回転させる
		if (doHaveOutlineID) {
			eqID = CalcModelID64bit.getRotationId(eqID);
			eqID = CalcModelID64bit.getRotationId(eqID);
			eqID = CalcModelID64bit.getRotationId(eqID);
			eqID = CalcModelID64bit.getRotationId(eqID);
		}

		// 鏡像、もと形を合わせて合同変形を全て試す
		long nextReID = Long.MIN_VALUE;
		// Steps 0 and 4 mirror and the other steps turn a quarter, giving eight forms of reID, and
		// of eqID when it exists.
		for (int i = 0; i < 8; i++) {
			if (i % 4 == 0) {
				reID = CalcModelID64bit.getReverseId(reID);
				if (doHaveOutlineID) {
					eqID = CalcModelID64bit.getReverseId(eqID);
				}
			} else {
				reID = CalcModelID64bit.getRotationId(reID);
				if (doHaveOutlineID) {
					eqID = CalcModelID64bit.getRotationId(eqID);
				}
			}
			// Math.max compares signed values, so a code with bit 63 set ranks below any code
			// without it.
			nextReID = Math.max(nextReID, reID);
			if (doHaveOutlineID) {
				nextReID = Math.max(nextReID, eqID);
			}
		}
		reID = nextReID;

		return reID;
	}

	/**
	 * コアIDを90度回転させる
	 * @param id
	 * @return
	 */
	public static long getRotationId(long id) {
		long reID = 0;
		boolean[] boolID = longToBoolListID(id);
		boolean[] boolIdNext = new boolean[64];
		for (int i = 0; i < boolIdNext.length; i++) {
			boolIdNext[i] = false;
		}
		// w and h end as one more than the largest x and y of a set cell in any layer, which gives
		// a box from the origin; with no set cell both are 1.
		int w = 0;
		int h = 0;

		// 横幅、縦幅を求める
		for (int iy = 0; iy < 4; iy++) {
			for(int i=0;i<4;i++){
				for (int ix = 0; ix < 4; ix++) {
					if (boolID[16 * i + iy * 4 + ix]) {
						if (w < ix) {
							w = ix;
						}
						if (h < iy) {
							h = iy;
						}
					}
				}
			}
		}

		w++;
		h++;

		for (int ix = 0; ix < w; ix++) {
			for (int iy = 0; iy < h; iy++) {
				// A cell at (x, y) moves to (h-1-y, x): with h = 3, (1, 0) goes to (2, 1). New
				// layers 0, 1, 2 and 3 take old layers 2, 3, 1 and 0, a cycle that brings each
				// layer back after four turns.
				int nx = h - 1 - iy;
				int ny = ix;
				boolIdNext[nx + ny * 4 + 16 * 0] = boolID[ix + iy * 4 + 16 * 2];
				boolIdNext[nx + ny * 4 + 16 * 1] = boolID[ix + iy * 4 + 16 * 3];
				boolIdNext[nx + ny * 4 + 16 * 2] = boolID[ix + iy * 4 + 16 * 1];
				boolIdNext[nx + ny * 4 + 16 * 3] = boolID[ix + iy * 4 + 16 * 0];
			}
		}

		reID = boolListToLong(boolIdNext);
		return reID;

	}

	/**
	 * コアIDを左右反転させる
	 * @param id
	 * @return
	 */
	public static long getReverseId(long id) {
		long reID = 0;
		boolean[] boolID = longToBoolListID(id);
		boolean[] boolIdNext = new boolean[64];
		for (int i = 0; i < boolIdNext.length; i++) {
			boolIdNext[i] = false;
		}
		int w = 0;
		int h = 0;

		// 横幅、縦幅を求める
		for (int iy = 0; iy < 4; iy++) {
			for(int i=0;i<4;i++){
				for (int ix = 0; ix < 4; ix++) {

					if (boolID[16 * i + iy * 4 + ix]) {
						if (w < ix) {
							w = ix;
						}
						if (h < iy) {
							h = iy;
						}
					}
				}
			}
		}

		w++;
		h++;

		for (int ix = 0; ix < w; ix++) {
			for (int iy = 0; iy < h; iy++) {
				// Mirrors x inside the box, so with w = 3, x = 0 becomes 2. Layers 0 and 1 keep
				// their place while layers 2 and 3 swap.
				int nx = w - 1 - ix;
				int ny = iy;
				boolIdNext[nx + ny * 4 + 16 * 0] = boolID[ix + iy * 4 + 0];
				boolIdNext[nx + ny * 4 + 16 * 1] = boolID[ix + iy * 4 + 16 * 1];
				boolIdNext[nx + ny * 4 + 16 * 2] = boolID[ix + iy * 4 + 16 * 3];
				boolIdNext[nx + ny * 4 + 16 * 3] = boolID[ix + iy * 4 + 16 * 2];
			}
		}

		reID = boolListToLong(boolIdNext);
		return reID;

	}
	
	/**
	 * 平行四辺形の左半分か右半分に広がるIDの場合に正方形のIDを求める。
	 * @param id
	 * @return
	 */
	public static long getOutlineModelID(long id) {
		long reID = 0;
		boolean[] modelID = longToBoolListID(id);
		boolean[][] squareTilingID = new boolean[6][6];
		boolean[][] squareTilingOtherID = new boolean[6][6];
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				squareTilingID[i][j] = false;
				squareTilingOtherID[i][j] = false;
			}
		}

		// 辺に接触しない部分が含まれるなら平行四辺形のパターンではない
		boolean beNotSquareTiling = false;
		// A set bit at any index that no tile uses rules out the tile form.
		for (int i = 0; i < CalcModelID64bit.ModelNotRelationWithTile.length; i++) {
			beNotSquareTiling |= modelID[ModelNotRelationWithTile[i]];
		}

		int cx = Integer.MAX_VALUE;
		int cy = Integer.MAX_VALUE;
		int sx = Integer.MIN_VALUE;
		int sy = Integer.MIN_VALUE;

		if (!beNotSquareTiling) {
			for (int i = 0; i < RelationWithModelAndTileList.length; i++) {
				RelationWithModelAndTile rel = RelationWithModelAndTileList[i];

				// A tile counts only when both of its bits are set. If exactly one is set, the
				// form is ruled out and the scan stops. cx, cy, sx and sy grow to the box of the
				// tiles found.
				if ((modelID[rel.getModelPartA()] & modelID[rel.getModelPartB()])) {
					squareTilingID[rel.getTileX()][rel.getTileY()] = true;
					cx = Math.min(cx, rel.getTileX());
					cy = Math.min(cy, rel.getTileY());
					sx = Math.max(sx, rel.getTileX());
					sy = Math.max(sy, rel.getTileY());
				}
				else if((modelID[rel.getModelPartA()] | modelID[rel.getModelPartB()])){
					beNotSquareTiling = true;
					break;
				}
				else{
					squareTilingID[rel.getTileX()][rel.getTileY()] = false;
				}
			}
		}

		// With no tile found, cx stays above sx, and the check below then returns 0.
		int width = sx - cx + 1;
		int height = sy - cy + 1;

		// 平行四辺形になってるか（タイルが1枚もなければ対象外）
		if (!beNotSquareTiling && cx <= sx && (width + height <= 7)) {

			// 移動用変数
			int dx = 0;
			int dy = 0;

			// The first branch whose limits fit wins. Since width + height ≤ 7, the branch that
			// allows height up to k and width up to 7 - k always matches. (cx%2) - (cy%2) is
			// nonzero when cx and cy differ in parity.
			if (width <= 6 && height <= 1) {

				// タイルの色が違う
				if ((cx%2) - (cy%2) != 0) {
					dx = 0;
					dy = 2;
				}
				// タイルの色が同じ
				else {
					dx = 0;
					dy = 3;
				}
			} else if (width <= 5 && height <= 2) {

				// タイルの色が違う
				if ((cx%2) - (cy%2) != 0) {
					dx = 0;
					dy = 2;
				}
				// タイルの色が同じ
				else {
					dx = 1;
					dy = 2;
				}

			} else if (width <= 4 && height <= 3) {
				// タイルの色が違う
				if ((cx%2) - (cy%2) != 0) {
					dx = 1;
					dy = 1;
				}
				// タイルの色が同じ
				else {
					dx = 1;
					dy = 2;
				}
			} else if (width <= 3 && height <= 4) {
				// タイルの色が違う
				if ((cx%2) - (cy%2) != 0) {
					dx = 1;
					dy = 1;
				}
				// タイルの色が同じ
				else {
					dx = 2;
					dy = 1;
				}
			} else if (width <= 2 && height <= 5) {
				// タイルの色が違う
				if ((cx%2) - (cy%2) != 0) {
					dx = 2;
					dy = 0;
				}
				// タイルの色が同じ
				else {
					dx = 2;
					dy = 1;
				}
			} else if (width <= 1 && height <= 6) {
				// タイルの色が違う
				if ((cx%2) - (cy%2) != 0) {
					dx = 2;
					dy = 0;
				}
				// タイルの色が同じ
				else {
					dx = 3;
					dy = 0;
				}
			}

			for (int ix = 0; ix < width; ix++) {
				for (int iy = 0; iy < height; iy++) {
					// Moves the box corner (cx, cy) to (dx, dy). For example, tiles (2, 0) and (3,
					// 0) alone give width 2, height 1 and the same parity, so (dx, dy) = (0, 3)
					// and they land on (0, 3) and (1, 3).
					squareTilingOtherID[dx + ix][dy + iy] = squareTilingID[cx
							+ ix][cy + iy];
				}
			}

			for (int i = 0; i < CalcModelID64bit.RelationWithModelAndTileList.length; i++) {
				RelationWithModelAndTile rel = CalcModelID64bit.RelationWithModelAndTileList[i];
				// Both bits of every pair are rewritten from the shifted grid, so in the example
				// bits 35, 50, 19 and 7 clear while bits 16, 4, 52 and 37 are set.
				modelID[rel.getModelPartA()] = squareTilingOtherID[rel
						.getTileX()][rel.getTileY()];
				modelID[rel.getModelPartB()] = squareTilingOtherID[rel
						.getTileX()][rel.getTileY()];
			}

			reID = boolListToLong(modelID);
		}

		return reID;

	}

}
