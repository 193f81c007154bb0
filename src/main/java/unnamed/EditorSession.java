/*
 * A process-wide singleton holding one bitmap reference that edit screens read and replace. The
 * accept handlers store their rendered result here before finishing.
 */
package unnamed;

import android.graphics.Bitmap;

/** The photo being edited, shared by the editor's screens. */
public class EditorSession {

    /**
     * Created eagerly, so getInstance never returns null; the bitmap itself starts out null.
     */
    private static final EditorSession instance = new EditorSession();
    private Bitmap sourceBitmap;

    public static EditorSession getInstance() {
        return instance;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }
}
