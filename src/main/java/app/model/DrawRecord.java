/*
 * A mutable holder for one draw: its number, date, first, second and third prizes, and the starter
 * and consolation lists, each filled through a setter. There is no constructor that takes values,
 * so a field stays null or 0 until its setter is called.
 */
package app.model;

import java.util.List;

/** One draw as read back from the database. Equality is identity (DrawManager.indexOf relies on it). */
public class DrawRecord {
    private int drawNumber;
    /**
     * Kept as text, e.g. "2030-01-01", and not as a timestamp.
     */
    private String date;
    private String firstPrize;
    private String secondPrize;
    private String thirdPrize;
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * changing it elsewhere changes this record.
     */
    private List<String> starterPrizes;
    private List<String> consolationPrizes;

    public int getDrawNumber() {
        return drawNumber;
    }

    public void setDrawNumber(int drawNumber) {
        this.drawNumber = drawNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFirstPrize() {
        return firstPrize;
    }

    public void setFirstPrize(String firstPrize) {
        this.firstPrize = firstPrize;
    }

    public String getSecondPrize() {
        return secondPrize;
    }

    public void setSecondPrize(String secondPrize) {
        this.secondPrize = secondPrize;
    }

    public String getThirdPrize() {
        return thirdPrize;
    }

    public void setThirdPrize(String thirdPrize) {
        this.thirdPrize = thirdPrize;
    }

    public List<String> getStarterPrizes() {
        return starterPrizes;
    }

    public void setStarterPrizes(List<String> starterPrizes) {
        this.starterPrizes = starterPrizes;
    }

    public List<String> getConsolationPrizes() {
        return consolationPrizes;
    }

    public void setConsolationPrizes(List<String> consolationPrizes) {
        this.consolationPrizes = consolationPrizes;
    }
}
