package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.Layouts;
import res.ViewIds;

/**
 * Holds the title and image views of a list item.
 */
public class ImageTextViewHolder extends RecyclerView.ViewHolder {
    /**
     * Runs after super(), so itemView is already the inflated imageTextItem layout.
     */
    private TextView titleView = (TextView)itemView.findViewById(ViewIds.title);
    private ImageView iconView = (ImageView)itemView.findViewById(ViewIds.image);

    public ImageTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views itself.
        super(inflater.inflate(Layouts.imageTextItem, parent, false));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
