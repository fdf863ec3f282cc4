package app.manager;

import java.util.ArrayList;
import java.util.List;

import app.db.DrawRepository;
import app.model.DrawRecord;

/** The draws the Home pager has loaded so far, newest first, fetched a page of 10 at a time. */
public class DrawManager {
    private static final DrawManager instance = new DrawManager();
    private final List<DrawRecord> draws = new ArrayList<>();
    private boolean loaded;

    public static DrawManager getInstance() {
        return instance;
    }

    public void refresh() {
        draws.addAll(DrawRepository.getInstance().getDraws(draws.size()));
    }

    public int size() {
        return draws.size();
    }

    public int getCount() {
        return DrawRepository.getInstance().countDraws();
    }

    public DrawRecord getDraw(int index) {
        return draws.get(index);
    }

    // By identity: after clearDraws() and refresh() the old records are gone, so their pages
    // report -1 (POSITION_NONE) and the pager rebuilds them.
    public int indexOf(DrawRecord record) {
        return draws.indexOf(record);
    }

    public void clearDraws() {
        draws.clear();
    }

    public void setLoading(boolean loading) {
        loaded = loading;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
