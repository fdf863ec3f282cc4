package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.fingerjoy.sg4d.R;

/**
 * Holds the title and image views of a list item.
 */
public class ImageTextViewHolder extends RecyclerView.ViewHolder {
    /**
     * Runs after super(), so itemView is already the inflated list_item_image_text layout.
     */
    private TextView titleView = itemView.findViewById(R.id.title);
    private ImageView iconView = itemView.findViewById(R.id.image);

    public ImageTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views itself.
        super(inflater.inflate(R.layout.list_item_image_text, parent, false));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
