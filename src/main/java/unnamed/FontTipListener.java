/*
 * Callbacks for the missing-font tip: fetch the font, or close the tip.
 */
package unnamed;

public interface FontTipListener {
    void onDownload();

    void onDismiss();
}
