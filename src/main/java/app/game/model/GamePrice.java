/*
 * Holds a default price plus one price slot per category, and resolves the price for a category
 * number. The only constructor sets the default and leaves every category slot at 0. Because the
 * fields are final, forCategory returns defPrice for every input.
 */
package app.game.model;

public final class GamePrice {

    public final int defPrice;
    public final int namePrice;
    public final int symbolPrice;
    public final int numberPrice;
    public final int periodPrice;
    public final int massPrice;

    public GamePrice(int defPrice) {
        this.defPrice = defPrice;
        this.namePrice = 0;
        this.symbolPrice = 0;
        this.numberPrice = 0;
        this.periodPrice = 0;
        this.massPrice = 0;
    }

    /**
     * Maps types 0 to 4 to the name, symbol, number, period and mass slots, and maps any other
     * value, negatives included, to defPrice; a zero slot is then replaced by the default. For new
     * GamePrice(50), forCategory(2) reads numberPrice 0 and returns 50, and forCategory(9) returns
     * 50 straight from the default branch.
     */
    public final int forCategory(int type) {
        int typePrice;
        switch (type) {
            case 0:
                typePrice = this.namePrice;
                break;
            case 1:
                typePrice = this.symbolPrice;
                break;
            case 2:
                typePrice = this.numberPrice;
                break;
            case 3:
                typePrice = this.periodPrice;
                break;
            case 4:
                typePrice = this.massPrice;
                break;
            default:
                typePrice = this.defPrice;
        }

        int price = typePrice;
        // an unset type price falls back to the default one
        if (price == 0) {
            price = this.defPrice;
        }

        return price;
    }

    @Override
    public String toString() {
        return "GamePrice(defPrice=" + this.defPrice + ", namePrice=" + this.namePrice + ", symbolPrice=" + this.symbolPrice + ", numberPrice=" + this.numberPrice + ", periodPrice=" + this.periodPrice + ", massPrice=" + this.massPrice + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GamePrice)) return false;
        GamePrice other = (GamePrice) o;
        if (this.defPrice != other.defPrice) return false;
        if (this.namePrice != other.namePrice) return false;
        if (this.symbolPrice != other.symbolPrice) return false;
        if (this.numberPrice != other.numberPrice) return false;
        if (this.periodPrice != other.periodPrice) return false;
        //noinspection RedundantIfStatement
        if (this.massPrice != other.massPrice) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with defPrice and folds the five category slots with factor 31; since the
        // constructor leaves them at 0, the hash is defPrice * 31^5 wrapped to int, and defPrice
        // 50 gives 1431457550.
        int result = this.defPrice;
        result = result * 31 + this.namePrice;
        result = result * 31 + this.symbolPrice;
        result = result * 31 + this.numberPrice;
        result = result * 31 + this.periodPrice;
        result = result * 31 + this.massPrice;
        return result;
    }
}
