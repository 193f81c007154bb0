/*
 * Callback for a picked colour, passed as an int.
 */
package unnamed;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
