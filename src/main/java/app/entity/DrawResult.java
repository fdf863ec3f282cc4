package app.entity;

/**
 * One draw as JSON gives it (seed file and results server). starter and consolation are the text
 * of a JSON array of numbers; timestamp is the date's midnight in epoch seconds (DateTimeUtils).
 */
public class DrawResult {
    private int number;
    private String date;
    private String first;
    private String second;
    private String third;
    private String starter;
    private String consolation;
    private int timestamp;

    public int getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getStarter() {
        return starter;
    }

    public String getConsolation() {
        return consolation;
    }

    public int getTimestamp() {
        return timestamp;
    }
}
