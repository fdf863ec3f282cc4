package app.manager;

/** The next draw's date as the results server last reported it. */
public class NextDrawInfo {
    private static final NextDrawInfo instance = new NextDrawInfo();
    private String date;

    public static NextDrawInfo getInstance() {
        return instance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
