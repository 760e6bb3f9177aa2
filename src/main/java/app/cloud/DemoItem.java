/*
 * An immutable holder of one title string, read through the field or getTitle.
 */
package app.cloud;

/**
 * One entry of the demo list; its title is the text of the entry's button.
 */
public final class DemoItem {
    public final String title;

    public DemoItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
