/*
 * Prize tiers from first to consolation, each with the int code that DrawMatch stores as its
 * prizeType.
 */
package model;

public enum PrizeType {
    DrawPrizeTypeFirstPrize(1),
    DrawPrizeTypeSecondPrize(2),
    DrawPrizeTypeThirdPrize(3),
    DrawPrizeTypeStarterPrize(4),
    DrawPrizeTypeConsolationPrize(5);

    private final int value;

    PrizeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
