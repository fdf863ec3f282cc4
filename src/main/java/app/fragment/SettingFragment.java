/*
 * Shows a fixed three-row settings list: a feedback row that opens an email composer, a review row
 * that opens the app's store page, and a centred version row. onViewCreated sets up the
 * RecyclerView and attaches the adapter. The adapter maps positions to view types, picks a holder
 * class for each type, and binds each row's text and click action by its position.
 */
package app.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ImageTextViewHolder;
import app.ui.SimpleTextViewHolder;
import app.util.RecyclerViewStyler;
import co.fingerjoy.sg4d.R;

public class SettingFragment extends Fragment {
    private RecyclerView settingsList;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Needs settingsList to be assigned already, so it is only called from onViewCreated after
     * findViewById.
     */
    private void setupAdapter() {
        settingsList.setAdapter(new SettingsAdapter());
    }

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.title_setting);
        }
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        settingsList = view.findViewById(R.id.setting_recycler_view);
        settingsList.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewStyler.apply(getContext(), settingsList);
        setupAdapter();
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
     * The rows are fixed: positions 0 and 1 are view type 0 and position 2 is type 1. For that
     * reason getItemCount, getItemViewType and both binding methods must be changed together.
     */
    private class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The holder class follows the view type, which is what makes the casts in
            // onBindViewHolder hold: type 0 gets ImageTextViewHolder and any other type gets
            // SimpleTextViewHolder.
            if (viewType == 0) {
                return new ImageTextViewHolder(inflater, parent);
            }
            return new SimpleTextViewHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                ImageTextViewHolder textHolder = (ImageTextViewHolder) holder;
                // Within type 0, the position picks the row: 0 is feedback and 1 is review.
                switch (position) {
                    case 0:
                        textHolder.setTitle(getString(R.string.setting_feedback));
                        textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_SENDTO with a bare mailto: URI limits the handlers to
                                // email apps, and the recipient and subject travel as extras. If
                                // no app can handle it, startActivity throws
                                // ActivityNotFoundException, which is caught and reported with a
                                // toast.
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:"));
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                                intent.putExtra(Intent.EXTRA_SUBJECT, String.format("[SG4D v%s]", "2.6"));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getContext(), R.string.setting_email_app_not_found, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                    case 1:
                        textHolder.setTitle(getString(R.string.setting_review));
                        textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = "https://play.google.com/store/apps/details?id=co.fingerjoy.sg4d";
                                // The store page is opened with ACTION_VIEW by whatever app
                                // handles that link.
                                Uri storeUrl = Uri.parse(url).buildUpon().build();
                                Intent intent = new Intent(Intent.ACTION_VIEW, storeUrl);
                                startActivity(intent);
                            }
                        });
                        break;
                }
            } else if (viewType == 1) {
                SimpleTextViewHolder textHolder = (SimpleTextViewHolder) holder;
                // Position 2, the only type-1 row, shows the version text centred.
                textHolder.getTextView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textHolder.setText(String.format("VERSION %s", "2.6"));
            }
        }

        @Override
        public int getItemCount() {
            // Three rows: positions 0, 1 and 2.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0 || position == 1) {
                return 0;
            }
            return 1;
        }
    }
}
