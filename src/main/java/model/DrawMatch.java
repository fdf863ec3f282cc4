package model;

/** A draw in which a searched number won; prizeType is a PrizeType value. */
public class DrawMatch {
    private int number;
    private String date;
    private int prizeType;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }
}
