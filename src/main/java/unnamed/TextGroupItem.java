/*
 * A big text and a small text offered together as one group.
 */
package unnamed;

public class TextGroupItem {

    public String bigText;
    public String smallText;

    public TextGroupItem(String bigText, String smallText) {
        this.bigText = bigText;
        this.smallText = smallText;
    }
}
