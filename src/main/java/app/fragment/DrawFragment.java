/*
 * Renders one draw record (its number, date, first three prizes, ten starter prizes and ten
 * consolation prizes) into an inflated layout. A fragment is built by one of two factories, which
 * store either a list index or a draw number plus a number to look for. onCreateView reads those
 * arguments and fetches the record, from the draw manager by index or from the repository by draw
 * number, and onViewCreated then binds it, so the two must run in that order. When a look-up
 * number is present, each prize cell that equals it is tinted with the primary colour and the
 * others with the primary text colour. In that case the side arrow buttons are also hidden and the
 * next-draw line is left unset.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import app.db.DrawRepository;
import app.manager.DrawManager;
import app.manager.NextDrawInfo;
import app.model.DrawRecord;
import co.fingerjoy.sg4d.R;

/**
 * The arguments fix one of two modes: browsing mode, which holds only an index, and look-up mode,
 * which holds a draw number and a number to match.
 */
public class DrawFragment extends Fragment {
    /**
     * Argument keys. A fragment from newInstanceByIndex carries only the index key, and one from
     * newInstanceByNumber carries only the other two, which is how onCreateView tells them apart.
     */
    private static final String ARG_DRAW_INDEX = "co.fingerjoy.sg4d.index_number";
    private static final String ARG_DRAW_NUMBER = "co.fingerjoy.sg4d.draw_number";
    private static final String ARG_FOURD_NUMBER = "co.fingerjoy.sg4d.fourd_number";
    /**
     * Record being shown. It is null until onCreateView has loaded it, and both onViewCreated and
     * callers of getDrawResult depend on that having happened.
     */
    private DrawRecord drawResult;
    /**
     * Number to highlight, which stays null in browsing mode. Every highlighting branch tests it
     * with TextUtils.isEmpty, so an empty string behaves exactly like null.
     */
    private String fourDNumber;


    /**
     * The framework recreates fragments through this no-argument constructor, so state has to
     * travel in the arguments Bundle set by the factories rather than in constructor parameters.
     */
    public DrawFragment() {

    }

    /**
     * Browsing-mode factory. The index is later passed to DrawManager.getDraw, so it means a
     * position in the manager's current list, not a draw number.
     */
    public static DrawFragment newInstanceByIndex(int index) {
        DrawFragment fragment = new DrawFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_DRAW_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Look-up-mode factory. drawNo must be greater than zero to select this mode; with 0 or a
     * negative value onCreateView ignores it and, finding no index key, falls back to position 0
     * of the draw manager.
     */
    public static DrawFragment newInstanceByNumber(int drawNo, String fourDNumber) {
        DrawFragment fragment = new DrawFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_DRAW_NUMBER, drawNo);
        bundle.putString(ARG_FOURD_NUMBER, fourDNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used by the pager adapter to find where this page's record now sits; it returns null if
     * called before onCreateView.
     */
    public DrawRecord getDrawResult() {
        return drawResult;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The record is loaded here rather than in onCreate, so it is read again each time the view is
     * rebuilt, for example when the pager recreates the page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing draw number reads as 0. For example, draw number 2345 with look-up number 1234
        // takes the first branch and looks up draw 2345 in the repository. Index 3 alone gives no
        // = 0, takes the second branch and reads position 3 from the manager.
        int no = getArguments().getInt(ARG_DRAW_NUMBER, 0);
        if (no > 0) {
            fourDNumber = getArguments().getString(ARG_FOURD_NUMBER);
            drawResult = DrawRepository.getInstance().findDraw(no);
        } else {
            int index = getArguments().getInt(ARG_DRAW_INDEX, 0);
            drawResult = DrawManager.getInstance().getDraw(index);
        }
        return inflater.inflate(R.layout.fragment_draw, container, false);
    }

    /**
     * Binds drawResult into the views. It assumes onCreateView has already set it and that the
     * layout contains every id looked up here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView drawNumberView = view.findViewById(R.id.draw_number);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is, so draw 4321 always
        // shows as Draw No. 4321.
        drawNumberView.setText(String.format(Locale.ENGLISH, "Draw No. %d", drawResult.getDrawNumber()));
        TextView drawDateView = view.findViewById(R.id.draw_date);
        drawDateView.setText(drawResult.getDate());

        ImageButton leftButton = view.findViewById(R.id.left_button);
        // In look-up mode both arrows become INVISIBLE rather than GONE, so they are no longer
        // shown but still take their space and the header does not shift.
        if (!TextUtils.isEmpty(fourDNumber)){
            leftButton.setVisibility(View.INVISIBLE);
        }
        ImageButton rightButton = view.findViewById(R.id.right_button);
        if (!TextUtils.isEmpty(fourDNumber)) {
            rightButton.setVisibility(View.INVISIBLE);
        }

        TextView firstPrizeValueView = view.findViewById(R.id.first_prize_value);
        firstPrizeValueView.setText(drawResult.getFirstPrize());
        // This highlight pattern repeats for every prize cell. Only when a look-up number is set,
        // an exact, case-sensitive match of the whole string gets colorPrimary and anything else
        // gets colorPrimaryText. For example, 1234 against 1234 is tinted, but 1234 against 0123
        // is not. With no look-up number the layout's own colour is kept.
        if (!TextUtils.isEmpty(fourDNumber)){
            if (fourDNumber.contentEquals(drawResult.getFirstPrize())){
                firstPrizeValueView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                firstPrizeValueView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        TextView secondPrizeValueView = view.findViewById(R.id.second_prize_value);
        secondPrizeValueView.setText(drawResult.getSecondPrize());
        if (!TextUtils.isEmpty(fourDNumber)){
            if (fourDNumber.contentEquals(drawResult.getSecondPrize())){
                secondPrizeValueView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                secondPrizeValueView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        TextView thirdPrizeValueView = view.findViewById(R.id.third_prize_value);
        thirdPrizeValueView.setText(drawResult.getThirdPrize());
        if (!TextUtils.isEmpty(fourDNumber)){
            if (fourDNumber.contentEquals(drawResult.getThirdPrize())) {
                thirdPrizeValueView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                thirdPrizeValueView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        // The starter and consolation blocks are container views, and their cells are found inside
        // them by the helper methods below.
        View startPrizesView = view.findViewById(R.id.start_prizes);
        bindStarterPrizes(drawResult, startPrizesView);

        View consolationPrizesView = view.findViewById(R.id.consolation_prizes);
        bindConsolationPrizes(drawResult, consolationPrizesView);

        TextView nextDrawDateView = view.findViewById(R.id.next_draw);
        // The next-draw line is filled only in browsing mode, and only once NextDrawInfo holds a
        // non-empty date; otherwise the TextView keeps what the layout gives it.
        if (TextUtils.isEmpty(fourDNumber)) {
            if (!TextUtils.isEmpty(NextDrawInfo.getInstance().getDate())) {
                nextDrawDateView.setText(String.format("Next Draw: %s", NextDrawInfo.getInstance().getDate()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills starter_prize_1 to starter_prize_10 from list positions 0 to 9 in order, using the
     * same highlight rule as the top prizes. The starter list must hold at least ten entries or
     * get() throws, and entries past the tenth are not shown. It reads fourDNumber from the field,
     * so it must run after onCreateView.
     */
    private void bindStarterPrizes(final DrawRecord draw, View view) {
        TextView starterPrize1 = view.findViewById(R.id.starter_prize_1);
        starterPrize1.setText(draw.getStarterPrizes().get(0));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(0))) {
                starterPrize1.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize2 = view.findViewById(R.id.starter_prize_2);
        starterPrize2.setText(draw.getStarterPrizes().get(1));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(1))){
                starterPrize2.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize3 = view.findViewById(R.id.starter_prize_3);
        starterPrize3.setText(draw.getStarterPrizes().get(2));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(2))){
                starterPrize3.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize4 = view.findViewById(R.id.starter_prize_4);
        starterPrize4.setText(draw.getStarterPrizes().get(3));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(3))){
                starterPrize4.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize5 = view.findViewById(R.id.starter_prize_5);
        starterPrize5.setText(draw.getStarterPrizes().get(4));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(4))) {
                starterPrize5.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize6 = view.findViewById(R.id.starter_prize_6);
        starterPrize6.setText(draw.getStarterPrizes().get(5));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(5))){
                starterPrize6.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize7 = view.findViewById(R.id.starter_prize_7);
        starterPrize7.setText(draw.getStarterPrizes().get(6));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(6))){
                starterPrize7.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize7.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize8 = view.findViewById(R.id.starter_prize_8);
        starterPrize8.setText(draw.getStarterPrizes().get(7));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(7))){
                starterPrize8.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize8.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize9 = view.findViewById(R.id.starter_prize_9);
        starterPrize9.setText(draw.getStarterPrizes().get(8));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(8))){
                starterPrize9.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize9.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView starterPrize10 = view.findViewById(R.id.starter_prize_10);
        starterPrize10.setText(draw.getStarterPrizes().get(9));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getStarterPrizes().get(9))){
                starterPrize10.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                starterPrize10.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
    }

    /**
     * Same ten-cell binding for consolation prizes: consolation_prize_N shows list position N-1,
     * so consolation_prize_7 shows get(6). A list shorter than ten throws
     * IndexOutOfBoundsException.
     */
    private void bindConsolationPrizes(final DrawRecord draw, View view) {
        TextView consolationPrize1 = view.findViewById(R.id.consolation_prize_1);
        consolationPrize1.setText(draw.getConsolationPrizes().get(0));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(0))){
                consolationPrize1.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize2 = view.findViewById(R.id.consolation_prize_2);
        consolationPrize2.setText(draw.getConsolationPrizes().get(1));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(1))){
                consolationPrize2.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize3 = view.findViewById(R.id.consolation_prize_3);
        consolationPrize3.setText(draw.getConsolationPrizes().get(2));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(2))){
                consolationPrize3.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize4 = view.findViewById(R.id.consolation_prize_4);
        consolationPrize4.setText(draw.getConsolationPrizes().get(3));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(3))){
                consolationPrize4.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize5 = view.findViewById(R.id.consolation_prize_5);
        consolationPrize5.setText(draw.getConsolationPrizes().get(4));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(4))){
                consolationPrize5.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize6 = view.findViewById(R.id.consolation_prize_6);
        consolationPrize6.setText(draw.getConsolationPrizes().get(5));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(5))){
                consolationPrize6.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize7 = view.findViewById(R.id.consolation_prize_7);
        consolationPrize7.setText(draw.getConsolationPrizes().get(6));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(6))) {
                consolationPrize7.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize7.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize8 = view.findViewById(R.id.consolation_prize_8);
        consolationPrize8.setText(draw.getConsolationPrizes().get(7));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(7))){
                consolationPrize8.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize8.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize9 = view.findViewById(R.id.consolation_prize_9);
        consolationPrize9.setText(draw.getConsolationPrizes().get(8));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(8))){
                consolationPrize9.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize9.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
        TextView consolationPrize10 = view.findViewById(R.id.consolation_prize_10);
        consolationPrize10.setText(draw.getConsolationPrizes().get(9));
        if (!TextUtils.isEmpty(fourDNumber)) {
            if (fourDNumber.contentEquals(draw.getConsolationPrizes().get(9))){
                consolationPrize10.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                consolationPrize10.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }
    }

}
