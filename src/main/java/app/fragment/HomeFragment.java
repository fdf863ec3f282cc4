/*
 * Hosts a swipeable pager of draw pages backed by the shared DrawManager, and fetches newer
 * results from the network into DrawRepository. onCreate starts a fetch when the manager reports
 * it is not loaded, and the refresh menu item starts another. On success each returned result is
 * saved, the manager is cleared and refreshed, and the pager adapter is told to re-check its
 * pages. The adapter reads counts and records from DrawManager and creates DrawFragment pages by
 * index, so the manager is the state shared between the fetch and the pages.
 */
package app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.callback.ResultCallback;
import app.db.DrawRepository;
import app.entity.DrawResult;
import app.manager.DrawManager;
import app.manager.NextDrawInfo;
import app.model.DrawRecord;
import app.network.ResultService;
import app.response.ResultResponse;
import co.fingerjoy.sg4d.R;

public class HomeFragment extends Fragment {
    private ViewPager drawPager;
    private DrawPagerAdapter pagerAdapter;
    private ProgressDialog loadingDialog;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a rotation, so a fetch still running reaches the recreated view's pager.
        setRetainInstance(true);
        if (!DrawManager.getInstance().isLoaded()) {
            fetchLatestResults();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for the options menu so that onCreateOptionsMenu adds the refresh item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.title_home);
        }
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each created view and stored in the field, which the fetch
        // callbacks later notify.
        pagerAdapter = new DrawPagerAdapter(getChildFragmentManager());
        drawPager = view.findViewById(R.id.draw_container);
        drawPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to the view's activity; a fetch answering later finds it dismissed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_refresh) {
            fetchLatestResults();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public class DrawPagerAdapter extends FragmentStatePagerAdapter {
        public DrawPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public int getCount() {
            return DrawManager.getInstance().getCount();
        }

        @Override
        public Fragment getItem(int position) {
            // The manager is asked to refresh once the requested page reaches the end of what is
            // loaded. With size() of 10, positions 9 and above trigger it, while position 8 does
            // not.
            if (position + 1 >= DrawManager.getInstance().size()) {
                DrawManager.getInstance().refresh();
            }
            return DrawFragment.newInstanceByIndex(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Called for each live page after notifyDataSetChanged. A page whose record is still
            // in the manager keeps or moves to that index, and one whose record is gone returns
            // POSITION_NONE, so the pager removes it and builds a new page.
            DrawRecord result = ((DrawFragment) object).getDrawResult();
            int index = DrawManager.getInstance().indexOf(result);
            if (index >= 0) {
                return index;
            }
            return POSITION_NONE;
        }
    }

    private void fetchLatestResults() {
        // The dialog is stored in the field so that onDestroyView and both callbacks can dismiss
        // it.
        loadingDialog = ProgressDialog.show(getContext(), null, "Loading...");
        // The request is keyed by the repository's next draw number, which is read once before the
        // call is issued.
        final int nextDraw = DrawRepository.getInstance().nextDrawNumber();
        ResultService.getInstance().fetchResults(nextDraw, new ResultCallback<ResultResponse>() {
            @Override
            public void onFailure(String errorMessage) {
                loadingDialog.dismiss();
                // getContext is null once the fragment is detached, so the toast is skipped if the
                // answer arrives after that.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Failed with Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(ResultResponse response) {
                NextDrawInfo.getInstance().setDate(response.getNextDrawDate());
                ArrayList<DrawResult> results = response.getResults();
                if (results.size() > 0) {
                    for (DrawResult result : results) {
                        Log.v("HomeFragment", String.valueOf(result.getNumber()));
                        DrawRepository.getInstance().saveDraw(result);
                    }
                    // The manager's list is rebuilt only after every new draw has been saved, and
                    // before the pager re-checks its pages.
                    DrawManager.getInstance().clearDraws();
                    DrawManager.getInstance().refresh();
                    pagerAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "New Result", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty result list still notifies the adapter and dismisses the dialog,
                    // then shows a toast that the data is already the latest.
                    pagerAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Latest Result", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The loading flag is set right after the request is issued, without waiting for its
        // answer.
        DrawManager.getInstance().setLoading(true);
    }
}
