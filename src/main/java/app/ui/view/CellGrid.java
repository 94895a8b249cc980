/*
 * Holds a rows-by-columns grid as one flat array, with a new q0_2 object created for every slot.
 */
package app.ui.view;

public final class CellGrid {
    public final androidx.recyclerview.widget.q0_2[] items;
    public final int rows;
    public final int columns;

    public CellGrid(final int rows, final int columns) {
        this.rows = rows;
        this.columns = columns;
        // Slot count is the product; for example, 3 rows by 4 columns gives 12 slots, a zero
        // dimension gives an empty array, and a negative product throws
        // NegativeArraySizeException.
        final int n = rows * columns;
        final androidx.recyclerview.widget.q0_2[] items = new androidx.recyclerview.widget.q0_2[n];
        for (int i = 0; i < n; ++i) {
            items[i] = new androidx.recyclerview.widget.q0_2();
        }
        this.items = items;
    }
}
