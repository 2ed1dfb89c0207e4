/*
 * Holds eight int values for one archipelago as an immutable value object. toString, equals and
 * hashCode all cover the same eight fields in declaration order. Nothing is validated or derived
 * in the constructor, so any int, including zero and negatives, is stored as given.
 */
package app.game.model;

public final class ArchipelagoData {

    public final int name;

    public final int nameBgColor;

    public final int nameBg1;

    public final int nameBg2;

    public final int clouds;

    public final int mapBg;

    public final int islandsFree;

    public final int islandsPro;

    public ArchipelagoData(int name, int nameBgColor, int nameBg1, int nameBg2, int clouds, int mapBg, int islandsFree, int islandsPro) {
        this.name = name;
        this.nameBgColor = nameBgColor;
        this.nameBg1 = nameBg1;
        this.nameBg2 = nameBg2;
        this.clouds = clouds;
        this.mapBg = mapBg;
        this.islandsFree = islandsFree;
        this.islandsPro = islandsPro;
    }

    @Override
    public String toString() {
        return "ArchipelagoData(name=" + this.name + ", nameBgColor=" + this.nameBgColor + ", nameBg1=" + this.nameBg1 + ", nameBg2=" + this.nameBg2 + ", clouds=" + this.clouds + ", mapBg=" + this.mapBg + ", islandsFree=" + this.islandsFree + ", islandsPro=" + this.islandsPro + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ArchipelagoData)) return false;
        ArchipelagoData other = (ArchipelagoData) o;
        // Equality is field by field over all eight ints, and the first differing field ends the
        // comparison, so two instances are equal only when every value matches.
        if (this.name != other.name) return false;
        if (this.nameBgColor != other.nameBgColor) return false;
        if (this.nameBg1 != other.nameBg1) return false;
        if (this.nameBg2 != other.nameBg2) return false;
        if (this.clouds != other.clouds) return false;
        if (this.mapBg != other.mapBg) return false;
        if (this.islandsFree != other.islandsFree) return false;
        //noinspection RedundantIfStatement
        if (this.islandsPro != other.islandsPro) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiply-by-31 scheme in declaration order, wrapping silently
        // on int overflow; for example, with only mapBg = 1 and every other field 0, the result is
        // 1 * 31 * 31 = 961.
        int result = this.name;
        result = result * 31 + this.nameBgColor;
        result = result * 31 + this.nameBg1;
        result = result * 31 + this.nameBg2;
        result = result * 31 + this.clouds;
        result = result * 31 + this.mapBg;
        result = result * 31 + this.islandsFree;
        result = result * 31 + this.islandsPro;
        return result;
    }
}
