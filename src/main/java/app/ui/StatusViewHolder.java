package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.fingerjoy.sg4d.Application;
import co.fingerjoy.sg4d.R;

/**
 * Holds the title and status icon views of a list item.
 */
public class StatusViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after super(), so itemView already holds the inflated list_item_status
     * layout here.
     */
    private TextView titleView = itemView.findViewById(R.id.title);
    private ImageView iconView = itemView.findViewById(R.id.status_icon);

    public StatusViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.list_item_status, parent, false));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setActive(boolean isActive) {
        if(isActive) {
            iconView.setVisibility(View.VISIBLE);
            // The active color is read from resources through the app-wide context.
            titleView.setTextColor(Application.getInstance().getResources()
                    .getColor(R.color.colorActiveText));
        } else {
            // INVISIBLE keeps the icon's space, so the title does not shift when toggling.
            iconView.setVisibility(View.INVISIBLE);
            titleView.setTextColor(Color.BLACK);
        }
    }
}
