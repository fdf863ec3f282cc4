/*
 * The results server's JSON reply as Gson reads it: the next draw's date and the list of draws
 * returned.
 */
package app.response;

import java.util.ArrayList;

import app.entity.DrawResult;

public class ResultResponse {
    private String nextDrawDate;
    private ArrayList<DrawResult> results;

    public String getNextDrawDate() {
        return nextDrawDate;
    }

    public ArrayList<DrawResult> getResults() {
        return results;
    }
}
