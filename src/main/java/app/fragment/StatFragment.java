/*
 * Finds every past draw in which a typed four-character number won, and lists each one as a row of
 * date, number and prize in a three-column grid. The editor search action, the search button and
 * the switch all run performSearch. performSearch asks DrawRepository for matches and stores them
 * in the draws field, which the adapter reads by position. The adapter is bound once in
 * onViewCreated and afterwards is only told to refresh, so draws must be replaced before
 * notifyDataSetChanged is called. Tapping a data cell opens DrawItemActivity for that row's
 * number.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.fingerjoy.sg4d.R;
import co.fingerjoy.sg4d.ui.DrawItemActivity;

import app.db.DrawRepository;
import model.DrawMatch;
import model.PrizeType;
import util.DateTimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatFragment extends Fragment {

    /**
     * The view whose visibility follows the result. It is set INVISIBLE rather than GONE, so it
     * keeps its space in the layout when a search finds nothing.
     */
    private ViewGroup resultContainer;
    private RecyclerView resultList;
    private DividerItemDecoration verticalDivider;
    private DividerItemDecoration horizontalDivider;
    private Button searchButton;
    private Switch drawSwitch;
    private EditText searchEditText;
    /**
     * Null until the first search that passes the length check; the adapter reports zero cells
     * while it is null. Input rejected by the length check leaves the previous list, and the grid,
     * as they were.
     */
    private List<DrawMatch> draws;

    public StatFragment() {
        // Required empty public constructor
    }

    /**
     * Hides the soft keyboard from whichever view holds focus, and does nothing when no view is
     * focused. It calls getActivity() without a check, so it must only run while the fragment is
     * attached.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            View currentFocusedView = this.getActivity().getCurrentFocus();
            if (currentFocusedView != null) {
                inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        }
    }

    /**
     * The arguments bundle is always empty; onActivityCreated reads the arguments but uses nothing
     * from them.
     */
    public static StatFragment newInstance() {
        StatFragment fragment = new StatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every explicit search, on switch toggles and from onResume. With showError false, a bad
     * length or an empty result fails silently and only hides the grid.
     */
    private void performSearch(boolean showError){
        // hide keyboard
        hideKeyboard();

        String fourDigits = searchEditText.getText().toString();
        // Only the length is checked, and an empty string already fails it. Any four characters,
        // digits or not, are passed on to findWins.
        if (TextUtils.isEmpty(fourDigits) || fourDigits.length() != 4) {
            if (showError) {
                showErrorDialog(R.string.stat_error_length);
            }
            return;
        }

        // The switch state goes to findWins as its second argument, so the same text can give a
        // different list when the switch is flipped.
        this.draws = DrawRepository.getInstance().findWins(searchEditText.getText().toString(), drawSwitch.isChecked());
        if (this.draws.size() > 0) {
            // Both branches notify the adapter, so an empty result still shrinks the grid to its
            // three header cells before the container is hidden.
            resultList.getAdapter().notifyDataSetChanged();
            resultContainer.setVisibility(View.VISIBLE);
        } else {
            resultList.getAdapter().notifyDataSetChanged();
            resultContainer.setVisibility(View.INVISIBLE);
            if (showError) {
                showErrorDialog(R.string.stat_error_result);
            }
        }
    }

    private void bindAdapter() {
        // Binding is skipped when the fragment is not added, because the adapter's bind code calls
        // getResources and getContext, which need an attached fragment.
        if (!this.isAdded()) {
            return;
        }

        resultList.setAdapter(new StatFragment.StatAdapter());
    }

    /**
     * Takes a string resource id for the message. The OK button only closes the dialog.
     */
    private void showErrorDialog(int messageId) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, a valid four-character query is searched again with errors suppressed,
        // so the grid is refreshed when returning from DrawItemActivity. This is skipped while the
        // switch is checked.
        String fourDigits = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(fourDigits) && fourDigits.length() == 4) {
            if (!drawSwitch.isChecked()) {
                performSearch(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchEditText = view.findViewById(R.id.stat_search_edit_text);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key, so Enter triggers a search
                // as well. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // search in DB and reload
                    performSearch(true);
                    return true;
                }

                return false;
            }
        });

        searchButton = view.findViewById(R.id.stat_search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch(true);
            }
        });

        drawSwitch = view.findViewById(R.id.stat_switch);
        // The listener runs on every toggle and shows errors, so flipping the switch with an empty
        // or short query opens the length error dialog.
        drawSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performSearch(true);
            }
        });


        resultContainer = view.findViewById(R.id.stat_recycler_view_host);
        resultList = view.findViewById(R.id.stat_recycler_view);
        // Three columns match the adapter's date, number and prize cells. Cells fill row by row,
        // so every three positions make up one draw.
        resultList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // One decoration draws dividers between rows and the other between columns, both using the
        // same drawable.
        verticalDivider = new DividerItemDecoration(resultList.getContext(),
                GridLayoutManager.VERTICAL);
        verticalDivider.setDrawable(getContext().getResources().getDrawable(R.drawable.ic_draw_divider));
        resultList.addItemDecoration(verticalDivider);

        horizontalDivider = new DividerItemDecoration(resultList.getContext(),
                GridLayoutManager.HORIZONTAL);
        horizontalDivider.setDrawable(getContext().getResources().getDrawable(R.drawable.ic_draw_divider));
        resultList.addItemDecoration(horizontalDivider);

        // Bound last, once the layout manager and decorations are set. draws is still null at this
        // point, so the grid starts empty.
        bindAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setTitle(R.string.title_stat);
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stat, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Flattens the draws list into grid cells: three header cells, then three cells for each draw.
     */
    private class StatAdapter extends RecyclerView.Adapter<StatViewHolder> {

        @Override
        public StatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new StatViewHolder(layoutInflater, parent);
        }

        @Override
        public int getItemCount() {
            if (draws == null) {
                return 0;
            }

            // Example: two matching draws give 3 + 2 × 3 = 9 cells.
            return 3 + (draws.size() * 3);
        }

        @Override
        public void onBindViewHolder(StatViewHolder holder, int position) {
            if (position < 3) {
                if (position == 0) {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 16, getContext().getResources().getString(R.string.stat_draw_date));
                } else if (position == 1) {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 16, getContext().getResources().getString(R.string.stat_draw_number));
                } else {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 16, getContext().getResources().getString(R.string.stat_draw_prize));
                }
                // A recycled data cell must not carry its draw's click into the header.
                holder.itemView.setOnClickListener(null);
                return;
            }

            // Example: position 7 gives item 4, so row 1 and column 1, which is the number of the
            // second draw.
            int item = position - 3;
            int row = item / 3;
            int col = item % 3;
            if (row < draws.size()) {
                DrawMatch record = draws.get(row);
                if (col == 0) {
                    Date itemDate = DateTimeUtils.toDate(record.getDate());
                    // Locale.US keeps the digits ASCII whatever the device locale; the zone is the
                    // one DateTimeUtils reads draw dates in, so the day shown is the draw's own.
                    DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    format.setTimeZone(DateTimeUtils.ZONE);
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 17, format.format(itemDate));
                } else if (col == 1) {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 17, String.format(Locale.US, "%d", record.getNumber()));
                } else {
                    // Prize types are compared by their integer values. First, second and third
                    // prizes use the primary colour; starter and consolation prizes use the normal
                    // text colour.
                    if (record.getPrizeType() == PrizeType.DrawPrizeTypeFirstPrize.getValue()) {
                        holder.bindText(getResources().getColor(R.color.colorPrimary), 17, getString(R.string.stat_first_prize));
                    } else if (record.getPrizeType() == PrizeType.DrawPrizeTypeSecondPrize.getValue()) {
                        holder.bindText(getResources().getColor(R.color.colorPrimary), 17, getString(R.string.stat_second_prize));
                    } else if (record.getPrizeType() == PrizeType.DrawPrizeTypeThirdPrize.getValue()) {
                        holder.bindText(getResources().getColor(R.color.colorPrimary), 17, getString(R.string.stat_third_prize));
                    } else if (record.getPrizeType() == PrizeType.DrawPrizeTypeStarterPrize.getValue()) {
                        holder.bindText(getResources().getColor(R.color.colorPrimaryText), 17, getString(R.string.stat_starter_prize));
                    } else if (record.getPrizeType() == PrizeType.DrawPrizeTypeConsolationPrize.getValue()) {
                        holder.bindText(getResources().getColor(R.color.colorPrimaryText), 17, getString(R.string.stat_consolation_prize));
                    }
                }

                // All three cells of a row get the same listener, so tapping any of them opens the
                // same draw.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search box is read when the cell is tapped, not when the search ran,
                        // so text edited since the search is what gets passed on.
                        Intent intent = DrawItemActivity.createIntent(getActivity(), record.getNumber(), searchEditText.getText().toString());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * A single text cell. bindText sets the colour, the size in sp and the text on every bind, so
     * no recycled cell keeps old styling.
     */
    private class StatViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public StatViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(
                    R.layout.list_item_draw, parent, false));
            textView = itemView.findViewById(R.id.draw_text_view);
        }

        public void bindText(int color, float textSize, String text) {
            textView.setTextColor(color);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setText(text);
        }
    }
}
