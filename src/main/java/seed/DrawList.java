package seed;

import java.util.List;

import app.entity.DrawResult;

/** The seed file's top-level object: {"draws": [...]}. */
public class DrawList {
    private List<DrawResult> draws;

    public List<DrawResult> getDraws() {
        return draws;
    }
}
