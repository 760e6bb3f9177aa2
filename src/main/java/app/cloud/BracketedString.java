/*
 * Immutable wrapper that prints its string between angle brackets, so "a" becomes "<a>".
 */
package app.cloud;

public final class BracketedString {
    public final String contents;

    public BracketedString(String str) {
        this.contents = str;
    }

    public String toString() {
        return "<" + this.contents + '>';
    }
}
