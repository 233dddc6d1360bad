package app.common.event;

/**
 * Posted when the user picked another text size for articles; carries the font setting.
 */
public class FontChangeEvent {
    public String font;

    public FontChangeEvent(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }
}
