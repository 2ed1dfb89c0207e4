/*
 * Two color themes, plus a switcher that publishes one theme's colors as a shared list. Both
 * constants get the same fixed colors and differ only in colorOrigin. ThemeSwitcher.apply writes
 * two pieces of shared static state: it sets Theme.current to Dark, then fills
 * ElementColors.colors from that theme's fields. ElementColors.colors holds these values only
 * after apply has run. Because apply resets current first, the list is built from Dark's values
 * even if current was set to Light beforehand.
 */
package app.quiz.tables;

import kotlin.collections.CollectionsKt;

import elements.ElementColors;

/**
 * Each constant passes only its colorOrigin, and the constructor fills in every other color.
 */
public enum Theme {
    Dark(-1710618),
    Light(-12432810);

    /**
     * A single shared switcher instance, reached through Theme.switcher.
     */
    public static final ThemeSwitcher switcher = new ThemeSwitcher();
    /**
     * Mutable static selection that starts as Dark. apply overwrites it before reading it.
     */
    public static Theme current = Theme.Dark;


    /**
     * All eleven colors are final and set once in the constructor. Every field except colorOrigin
     * gets the same literal for Dark and Light.
     */
    public final int colorBackground;
    public final int colorHighlight;
    public final int colorTitle;
    public final int colorOrigin;
    public final int colorStroke;
    public final int colorMuted;
    public final int colorSelection;
    public final int colorShadow;
    public final int colorAccent;
    public final int colorWarning;
    public final int colorPanel;

    public static final class ThemeSwitcher {
        /**
         * Sets current to Dark no matter what it held, then builds the list from Dark's fields.
         * The only Dark-specific value in the result is colorOrigin.
         */
        public final void apply() {
            Theme.current = Theme.Dark;
            // The mapping is carried by position in the list, not by name, so inserting, removing
            // or reordering an entry shifts every later position. The list repeats a group of
            // title, highlight, stroke and panel, each followed by a run of one color. colorOrigin
            // appears only in the last seven entries, so those are the only entries that would
            // differ between the themes.
            ElementColors.colors = CollectionsKt.listOf(new Integer[]
                    {
                            Theme.current.colorBackground, Theme.current.colorHighlight, Theme.current.colorStroke, Theme.current.colorPanel, Theme.current.colorShadow, Theme.current.colorBackground, Theme.current.colorBackground, Theme.current.colorBackground,
                            Theme.current.colorTitle, Theme.current.colorHighlight, Theme.current.colorStroke, Theme.current.colorPanel, Theme.current.colorAccent, Theme.current.colorShadow, Theme.current.colorBackground, Theme.current.colorBackground, Theme.current.colorTitle, Theme.current.colorHighlight, Theme.current.colorStroke,
                            Theme.current.colorPanel, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted,
                            Theme.current.colorAccent, Theme.current.colorShadow, Theme.current.colorShadow, Theme.current.colorBackground, Theme.current.colorTitle, Theme.current.colorHighlight, Theme.current.colorStroke, Theme.current.colorPanel, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted,
                            Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorAccent, Theme.current.colorAccent, Theme.current.colorShadow, Theme.current.colorShadow,
                            Theme.current.colorTitle, Theme.current.colorHighlight, Theme.current.colorStroke, Theme.current.colorPanel, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection,
                            Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorSelection, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted,
                            Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorAccent, Theme.current.colorAccent, Theme.current.colorAccent, Theme.current.colorShadow, Theme.current.colorTitle,
                            Theme.current.colorHighlight, Theme.current.colorStroke, Theme.current.colorPanel, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning,
                            Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorWarning, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted,
                            Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorMuted, Theme.current.colorAccent, Theme.current.colorAccent, Theme.current.colorAccent, Theme.current.colorAccent, Theme.current.colorTitle, Theme.current.colorHighlight,
                            Theme.current.colorStroke, Theme.current.colorPanel, Theme.current.colorOrigin, Theme.current.colorOrigin, Theme.current.colorOrigin, Theme.current.colorOrigin, Theme.current.colorOrigin, Theme.current.colorOrigin, Theme.current.colorOrigin
                    }
            );
        }
    }

    /**
     * Enum constructors run once per constant when the class loads, so each color is fixed for the
     * life of the process.
     */
    Theme(int colorOrigin) {
        this.colorPanel = -14447953;
        this.colorBackground = -672219;
        this.colorStroke = -2353901;
        this.colorTitle = -16089278;
        this.colorHighlight = -10080613;
        this.colorAccent = -16749151;
        this.colorShadow = -3924419;
        this.colorSelection = -3186366;
        this.colorMuted = -1409273;
        this.colorWarning = -11505092;

        // colorOrigin is the only field taken from the argument: Dark and Light pass different
        // values here.
        this.colorOrigin = colorOrigin;
    }

}
