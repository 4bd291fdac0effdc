/*
 * Pairs two bit indices of a shape code with the tile at (tileX, tileY) that they stand for
 * together; the values are set only at construction.
 */
package ID64bit;

public class RelationWithModelAndTile{
	private int modelPartA = 0;
	private int modelPartB = 0;
	private int tileX = 0;
	private int tileY = 0;

	public RelationWithModelAndTile(int a, int b, int x, int y){
		modelPartA =a;
		modelPartB = b;
		tileX = x;
		tileY = y;
	}

	public int getModelPartA() {
		return modelPartA;
	}

	public int getModelPartB() {
		return modelPartB;
	}

	public int getTileX() {
		return tileX;
	}

	public int getTileY() {
		return tileY;
	}
}
