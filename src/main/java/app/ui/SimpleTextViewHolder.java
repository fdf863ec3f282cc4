package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.fingerjoy.sg4d.R;

/**
 * Holds the text view of a list item that shows a single string.
 */
public class SimpleTextViewHolder extends RecyclerView.ViewHolder {
    private TextView textView = itemView.findViewById(R.id.text);

    public SimpleTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Parent supplies layout params only, and RecyclerView attaches the inflated view itself.
        super(inflater.inflate(R.layout.list_item_simple_text, parent, false));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Exposes the view for changes beyond its text.
     */
    public TextView getTextView() {
        return textView;
    }
}
